/*
 * Decides whether the screensaver must stay hidden. It takes the activity that ActivityHelper
 * reports as current and compares its runtime class name with a fixed set of fully qualified
 * names.
 */
package activity;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.cyvenor.tv.base.core.activity.manager.ActivityHelper;

import screensaver.ActivityChecker;

/**
 * The screensaver stays hidden over video, over the start screens and over itself, and while no
 * activity is in front.
 */
public enum HideActivityChecker implements ActivityChecker {
    INSTANCE;

    /**
     * The names must match exactly, so a subclass of a listed activity does not count as hidden.
     */
    private final Set<String> hideActivities = new HashSet<>(Arrays.asList(
            "com.cyvenor.tv.launcher.LauncherActivity",
            "com.cyvenor.tv.launcher.BootAdActivity",
            "com.cyvenor.tv.screensaver.ScreenSaverActivity",
            "com.cyvenor.tv.vod.activity.VodPlayerActivity",
            "com.cyvenor.tv.video.player.BriefVodPlayerActivity",
            "com.cyvenor.tv.live.activity.LiveFullModeActivity",
            "com.cyvenor.tv.shortvideo.activity.ShortVideoContentActivity"));

    @Override
    public boolean isHideActivity() {
        Activity activity = ActivityHelper.getCurrentActivity();
        // getName gives the binary name, so a nested activity class would have to be listed with
        // its '$' form.
        return activity == null || hideActivities.contains(activity.getClass().getName());
    }
}
