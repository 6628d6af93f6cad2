package com.cyvenor.tv.sdk.desktop.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.util2.AppContextHolder;

/**
 * The player's loading view: while on screen its two circles move apart and turn; taken off the
 * screen it stops and shows the single still circle, and put back it moves again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerLoadingViewTest {

    /** Moves the clock frame by frame, so the animations advance as on a device. */
    private static void play(int millis) {
        for (int i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Draws the view and counts the circles it draws. */
    private static int circlesDrawn(PlayerLoadingView view) {
        int[] circles = {0};
        view.onDraw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles[0]++;
            }
        });
        return circles[0];
    }

    @Test
    public void detachStopsTheAnimationAndAttachStartsItAgain() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        // Frames come only as the clock is moved, so a running animation can't keep the looper busy.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PlayerLoadingView loading = new PlayerLoadingView(activity);

        root.addView(loading);
        play(500);
        assertEquals(2, circlesDrawn(loading));

        root.removeView(loading);
        play(1000);
        assertEquals(1, circlesDrawn(loading));

        root.addView(loading);
        play(500);
        assertEquals(2, circlesDrawn(loading));
    }
}
