/*
 * Hosts MineFragment in a bare FragmentActivity and clicks each of its two tiles. The intents
 * recorded through Screens.nextStarted show which activity each click starts.
 */
package com.cyvenor.tv.channel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.util2.AppContextHolder;

import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testutil.Screens;

/**
 * The mine page of the channel home: its setting tile opens the settings page and its about tile
 * opens the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void settingAndAboutTilesOpenTheirPages() {
        // The app context holder is set before the fragment is created, for code that reads it.
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container gets a fixed id so the transaction can target it. commitNow attaches the
        // fragment synchronously, and idling the main looper runs any work it posted.
        container.setId(0x7f0a0002);
        activity.setContentView(container);
        MineFragment fragment = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(0x7f0a0002, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        // Empties the queue of started intents until nextStarted returns null, so the nextStarted
        // after each click returns only what that click started.
        while (Screens.nextStarted() != null) {
            // drop anything started while the page came up
        }

        fragment.getView().findViewById(R.id.channel_fragment_mine_setting_view).performClick();
        Intent setting = Screens.nextStarted();
        assertNotNull("the setting tile started nothing", setting);
        // The setting tile's target is checked against SettingActivity's class, and the about
        // tile's target as a class-name string.
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());

        fragment.getView().findViewById(R.id.channel_fragment_mine_about_view).performClick();
        Intent about = Screens.nextStarted();
        assertNotNull("the about tile started nothing", about);
        assertEquals("com.cyvenor.tv.ott.setting.intern.activity.OttOverseaAboutActivity",
                about.getComponent().getClassName());
    }
}
