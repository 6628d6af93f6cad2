package app.wechatlogin;

import static org.junit.Assert.assertEquals;
import static testutil.LoopbackServer.waitUntil;

import com.cyvenor.tv.base.network.security.model.SecretKeyModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.crypto.keys.SecretKeys;
import standin.StandInServer;
import testutil.Recorder;

/**
 * Scan-to-login: the presenter shows the user centre's QR code, polls it until the scan hands over
 * a ticket, and the login ends with the user passed to the view.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
        // the first commit's request keys are placeholders: take the stand-in's key groups
        for (int i = 0; i < 10; i++) {
            String[] k = StandInServer.get().clientKeys(i);
            SecretKeyModel m = (SecretKeyModel) SecretKeys.keyModels.get(i);
            m.setRequestEncryptKey(k[0]);
            m.setResponseEncryptKey(k[1]);
            m.setSignKey(k[2]);
        }
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    @Test
    public void scannedCodeLogsTheUserIn() throws Exception {
        Recorder view = new Recorder();
        new WeChatLoginPresenter(view.as(WeChatLoginView.class)).requestQrCode();
        waitUntil(() -> view.calls.size() >= 2);

        assertEquals("[showQrCode " + StandInServer.get().baseUrl() + "qrlogin?rcode=standin-qr-1, passUserInfo]",
                view.calls.toString());
    }
}
