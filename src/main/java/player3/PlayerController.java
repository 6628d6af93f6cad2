/*
 * Base strategy bound to one BaseInVideoView: subclasses must configure the player, report an
 * aspect ratio and handle info codes. Custom errors default to unhandled, reset and onPrepared do
 * nothing, and flow bytes default to 0.
 */
package player3;

import com.rallerel.media.player.MgtvMediaPlayer;

abstract class PlayerController {

    final BaseInVideoView owner;

    PlayerController(BaseInVideoView view) {
        this.owner = view;
    }

    protected abstract void configurePlayer();

    protected abstract MgtvMediaPlayer.Ratio getVideoRatio();

    /**
     * 处理SDK扩展的错误信息
     *
     * @return 是否处理
     */
    protected boolean onCustomError(int what, int extra) {
        return false;
    }

    protected abstract boolean onInfo(int what, int extra);

    protected void reset() {
    }

    protected void onPrepared() {

    }

    protected long getFlowBytes() {
        return 0L;
    }
}
