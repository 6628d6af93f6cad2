package com.cyvenor.tv.sdk.ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.cyvenor.tv.adapter.userpay.userpayobserver.PayResultInfo;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.parse.xml.AdXmlResult;
import com.cyvenor.tv.sdk.ad.parse.xml.GetAdInfoSAXParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ad.report.AdReporterImpl;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;

/**
 * The front ad before a video: OK on the playing ad pauses it and opens the pay page, and a
 * successful payment reported back by that page ends the ad with end type 2 (paid).
 */
@RunWith(RobolectricTestRunner.class)
public class FrontAdControllerTest {

    @Test
    public void okThenSuccessfulPaymentEndsTheAdAsPaid() throws Exception {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The XML holds one Ad of type front with one linear creative lasting 15 s and one mp4
        // media file; getFrontAd picks this ad later.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"><Ad id=\"1\" type=\"front\">"
                + "<InLine><Creatives><Creative><Linear><Duration>00:00:15</Duration><MediaFiles>"
                + "<MediaFile type=\"video/mp4\" width=\"1920\" height=\"1080\">http://127.0.0.1/ad/front.mp4</MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        AdXmlResult ads = new GetAdInfoSAXParser<AdXmlResult>().parser(xml.getBytes(StandardCharsets.UTF_8));

        // A copy-on-write list lets the listener add events while the test thread streams over
        // them.
        List<Object[]> events = new CopyOnWriteArrayList<>();
        FrontAdController front = new FrontAdController(new AdReporterImpl(), 2);
        front.setEventListener((type, data) -> events.add(new Object[] {type, data}));
        front.attachTo(container, new AdjustType(0));
        front.play(ads.getFrontAd());
        // Idling inside the poll runs work posted to the main looper between checks; Robolectric's
        // paused looper would otherwise never run it.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return events.stream().anyMatch(e -> e[0] == AdEventType.EVENT_TYPE_AD_FRONT_FIRST_VIDEO_FIRST_FRAME);
        });

        // A true return means the controller consumed the OK press.
        assertTrue(front.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        PayResultInfo paid = new PayResultInfo();
        paid.setPaySucResult(1);
        UserPayManager.getInstance().notifyPayResult(paid);
        // Runs any work that the pay notice posted to the main looper before the events are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The first completed event is taken, and orElseThrow turns its absence into a readable
        // failure.
        Object[] completed = events.stream().filter(e -> e[0] == AdEventType.EVENT_TYPE_AD_FRONT_COMPLETED)
                .findFirst().orElseThrow(() -> new AssertionError("the ad did not end after payment"));
        // The event's data is an array, and its first element is compared with 2 as a boxed
        // Integer.
        assertEquals(2, ((Object[]) completed[1])[0]);
        // Ending the ad removes every view it added to the container.
        assertEquals(0, container.getChildCount());
    }
}
