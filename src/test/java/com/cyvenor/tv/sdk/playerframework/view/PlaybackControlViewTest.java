/*
 * Inflates the playback layout into an activity and binds it to an ICorePlayer made by Recorder.
 * It notes the child count, then detaches the view, reattaches it and binds the same player again.
 * The child count must not change, so a second bind must not add another copy of the panel's
 * views.
 */
package com.cyvenor.tv.sdk.playerframework.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util2.AppContextHolder;

import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.sdk.playerframework.R;

import testutil.Recorder;

/**
 * The playback panel bound again after a release, as its release asks to restore the controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackControlViewTest {

    @Test
    public void bindAfterReleaseKeepsOneTitle() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // Passing false keeps inflate from attaching the view, so it is added to root just once,
        // by hand.
        PlaybackControlView view = (PlaybackControlView) LayoutInflater.from(activity)
                .inflate(R.layout.sdkplayer_playback_layout, root, false);
        root.addView(view);
        ICorePlayer player = new Recorder().as(ICorePlayer.class);
        view.bindPlayer(player, null, null, null, null, new Handler(Looper.getMainLooper()));
        // Baseline taken after the first bind, so it already includes whatever binding adds.
        int children = view.getChildCount();

        // Removing and re-adding the view runs its detach and attach before the second bind.
        root.removeView(view);
        root.addView(view);
        view.bindPlayer(player, null, null, null, null, new Handler(Looper.getMainLooper()));

        assertEquals(children, view.getChildCount());
    }
}
