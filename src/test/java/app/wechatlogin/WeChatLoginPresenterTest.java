package app.wechatlogin;

import static org.junit.Assert.assertEquals;
import static testutil.LoopbackServer.waitUntil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import testutil.StandInStart;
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
        StandInStart.takeKeys();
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
