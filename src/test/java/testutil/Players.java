package testutil;

import android.app.Activity;

import app.jumper.PageJumper;

import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.vod.activity.VodPlayerActivity;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.widget.MgtvVideoView;

import org.robolectric.util.ReflectionHelpers;

/**
 * Reads what a screen's player plays.
 */
public final class Players {
    private Players() {
    }

    /**
     * Opens the full-screen player on the clip's part by the app's jump and plays through the front
     * ad, its stand-in clip a minute long.
     */
    public static VodPlayerActivity openFullScreen(int clipId, int partId) throws InterruptedException {
        VodJumpParams params = new VodJumpParams();
        params.setClipId(clipId);
        params.setPartId(partId);
        params.setFullScreen(true);
        VodPlayerActivity activity = Screens.openBy(() -> PageJumper.openVodPlayer(params));
        Screens.playFor(61);
        return activity;
    }

    /** The URL that the first shown video view of the screen was asked to play, or "". */
    public static String playingUrl(Activity activity) {
        MgtvVideoView view = Screens.find(activity.getWindow().getDecorView(), MgtvVideoView.class);
        MgtvMediaPlayer player = view == null ? null : ReflectionHelpers.getField(view, "player");
        return player == null ? "" : String.valueOf(player.getPlayingOriginUrl());
    }
}
