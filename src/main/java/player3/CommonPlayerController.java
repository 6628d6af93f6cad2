/*
 * Player controller variant that makes the owner's view use the system player, reports no aspect
 * ratio, and maps media info codes to owner callbacks. For code 3 it records in shared preferences
 * that an info-based first frame was seen and calls onPlayerFirstFrame on the main thread.
 * onPrepared asks the owner for a fallback first-frame check only while neither preference flag is
 * set and targetState is not 4.
 */
package player3;

import android.os.Looper;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.widget.IVideoView;
import com.cyvenor.tv.lib.coreplayer.util.SharePreferTools;

import app.util2.HandlerUtils;
import log.Logger;

public class CommonPlayerController extends PlayerController {
    CommonPlayerController(BaseInVideoView view) {
        super(view);
    }
    @Override
    protected void configurePlayer() {
        IVideoView videoView = owner.videoView;
        if (videoView == null) {
            return;
        }
        videoView.useSystemPlayer(true);
    }

    @Override
    protected MgtvMediaPlayer.Ratio getVideoRatio() {
        return null;
    }

    @Override
    protected boolean onInfo(int what, int extra) {
        switch (what) {
            case 3:
                if (!SharePreferTools.getHasFirstFrameInfo()) {
                    SharePreferTools.setHasFirstFrameInfo(true);
                }
                // Runs inline on the main thread; from other threads it posts to the main handler
                // instead.
                if(Looper.getMainLooper() == Looper.myLooper()) {
                    owner.onPlayerFirstFrame();
                }else{
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted task checks the owner and its view again because the view
                            // may be gone before the task runs.
                            if(owner != null && owner.videoView != null) {
                                owner.onPlayerFirstFrame();
                            }
                        }
                    });
                }
                break;
            case 802:
                owner.onPlayerBufferingUpdate(extra);
                break;
            case 701:
                owner.onPlayerBufferStart(extra);
                break;
            case 702:
                owner.onPlayerBufferEnd();
                break;
        }
        // Returns true for every code, including ones with no branch.
        return true;
    }

    @Override
    protected void onPrepared() {
        if (!SharePreferTools.getHasFirstFrameInfo() && !SharePreferTools.getHasFirstFrameJudgeTime()) {
            if (owner.targetState != 4) {
                Logger.debug("CommonPlayerController", "on prepared call onPlayerFirstFrame.");
                owner.requestFirstFrameCheck();
            }
        }
    }
}
