package testutil;

import android.app.Activity;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.widget.MgtvVideoView;

import org.robolectric.util.ReflectionHelpers;

/**
 * Reads what a screen's player plays.
 */
public final class Players {
    private Players() {
    }

    /** The URL that the first shown video view of the screen was asked to play, or "". */
    public static String playingUrl(Activity activity) {
        MgtvVideoView view = Screens.find(activity.getWindow().getDecorView(), MgtvVideoView.class);
        MgtvMediaPlayer player = view == null ? null : ReflectionHelpers.getField(view, "player");
        return player == null ? "" : String.valueOf(player.getPlayingOriginUrl());
    }
}
