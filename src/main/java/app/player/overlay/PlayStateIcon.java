package app.player.overlay;

import android.view.View;
import android.widget.ImageView;

import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.sdk.playerframework.R;

import app.function.ResourcesFunction;
import app.player.quality.UiEventListener;

/**
 * Shows or hides a playback state icon (pause, play, fast-forward, rewind).
 * The pause, fast-forward and rewind icons can be replaced through the
 * {@link ResourcesFunction}.
 */
public class PlayStateIcon {

    /** Resource id for the pause icon; replaced by the resources function's id when set. */
    public static int pauseIconId = R.drawable.sdkplayer_playback_paused;

    /** Resource id for the play icon. */
    public static int playIconId = R.drawable.sdkplayer_playback_played;

    /** Resource id for the fast-forward icon; replaced by the resources function's id when set. */
    public static int forwardIconId = R.drawable.sdkplayer_playback_fast_forward;

    /** Resource id for the rewind icon; replaced by the resources function's id when set. */
    public static int rewindIconId = R.drawable.sdkplayer_playback_rewind;

    private ImageView iconView;
    private ICorePlayer player;
    private UiEventListener menuListener;
    private ResourcesFunction resources;

    public PlayStateIcon(ResourcesFunction resources, ICorePlayer player, ImageView iconView) {
        this.player = player;
        this.iconView = iconView;
        this.resources = resources;
        if (resources != null) {
            // These ids are static, so an override applies to every instance and stays after this
            // one is gone. A zero id from the resources function keeps the current value, and the
            // play icon is never replaced.
            if ( resources.getPauseId()!=0) pauseIconId = this.resources.getPauseId();
            if ( this.resources.getForwardId()!=0) forwardIconId = this.resources.getForwardId();
            if ( this.resources.getRewindId()!=0) rewindIconId = this.resources.getRewindId();
        }
    }

    public void hide() {
        if (iconView == null) {
            return;
        }
        // INVISIBLE keeps the icon's layout space, so showing it again does not shift surrounding
        // views.
        iconView.setVisibility(View.INVISIBLE);
    }

    public void setMenuListener(UiEventListener listener) {
        this.menuListener = listener;
    }

    /**
     * The id is a drawable resource id, normally one of the static fields above.
     */
    public void show(int id) {
        if (iconView == null) {
            return;
        }
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(id);
    }
}
