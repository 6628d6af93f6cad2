package com.cyvenor.tv.ott.pay.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import app.jumper.PageJumper;

import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * The QR pay page: it shows the QR code of the first product and polls it, and the code stays
 * unpaid; its agreement text opens the agreement page, which loads the server's agreement. No
 * route of the app names this page (the pay jump opens the Google Play page), so it is opened with
 * the pay jump's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OttPayOpenVipActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInStart.stop();
    }

    private static OttPayOpenVipActivity open() throws Exception {
        StandInStart.start();
        PageJumper.openPay(new PayJumperParams.PayJumperParamsBuilder().build());
        Intent intent = Screens.nextStarted();
        intent.setClassName(intent.getComponent().getPackageName(), OttPayOpenVipActivity.class.getName());
        return Screens.open(intent);
    }

    @Test
    public void qrCodeShowsAndStaysUnpaid() throws Exception {
        OttPayOpenVipActivity activity = open();
        ImageView qrcode = activity.findViewById(R.id.ott_pay_qrcode_vip_iv);
        LoopbackServer.waitUntil(() -> qrcode.getDrawable() != null);
        LoopbackServer.waitUntil(() -> StandInServer.get().served().stream()
                .filter(s -> s.equals("/client/qrcode/pollingqrcode 200")).count() >= 2);
        assertFalse(activity.isFinishing());
        assertFalse(activity.isPayProcessing());
    }

    @Test
    public void agreementPageLoadsTheServersAgreement() throws Exception {
        OttPayOpenVipActivity activity = open();
        OttPayAgreementAcitvity agreement = Screens.openBy(
                () -> activity.findViewById(R.id.ott_pay_qrcode_vip_agreement_tv).performClick());
        WebView page = agreement.findViewById(R.id.ott_pay_aggrement_webview);
        LoopbackServer.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("client/store/vip/protocol?name=vip"));
    }
}
