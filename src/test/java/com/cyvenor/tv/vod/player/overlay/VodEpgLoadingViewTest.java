/*
 * Builds the loading view inside a set-up Robolectric activity and counts its dots by handing
 * onDraw a Canvas whose drawCircle only increments a counter. The main looper is paused, so the
 * view's timing moves only when the test idles it. The counts show that dots follow elapsed time,
 * not the number of draws or of VISIBLE calls.
 */
package com.cyvenor.tv.vod.player.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util2.AppContextHolder;

/**
 * The episode list's loading dots: one more dot every 300 ms, however often the view is drawn or
 * shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VodEpgLoadingViewTest {

    /** Draws the view and counts the dots it draws. */
    private static int dotsDrawn(VodEpgLoadingView view) {
        // A one-element array, because the anonymous Canvas can change a captured local only
        // through its contents.
        int[] dots = {0};
        view.onDraw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots[0]++;
            }
        });
        return dots[0];
    }

    @Test
    public void redrawsAndShowsDoNotHurryTheDots() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VodEpgLoadingView loading = new VodEpgLoadingView(activity);
        loading.setVisibility(View.VISIBLE);
        assertEquals(0, dotsDrawn(loading));
        // Setting VISIBLE again on a view that is already visible must not start a second ticker;
        // one would give more than one dot at 310 ms.
        loading.setVisibility(View.VISIBLE);

        // 310 ms passes one 300 ms step with 10 ms to spare, so one dot; the next 300 ms reach 610
        // ms, which is two steps and two dots.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(310));
        assertEquals(1, dotsDrawn(loading));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, dotsDrawn(loading));
    }
}
