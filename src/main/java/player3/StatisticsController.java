/*
 * Controller for the SDK's own player rather than the system player, which also counts traffic
 * through a FlowDataStatistic attached to the view. configurePlayer chooses hardware or software
 * decoding and the forced decode mode from the owner's config and data source. onCustomError turns
 * two groups of SDK error codes into owner errors, and onInfo maps info codes to owner callbacks
 * and events. reset clears the statistic, and getFlowBytes reads it.
 */
package player3;

import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.widget.IVideoView;
import com.cyvenor.tv.lib.coreplayer.util.DevicesFilter;
import com.cyvenor.tv.proxy.libplayer.api.EventType;

import log.Logger;

class StatisticsController extends PlayerController {

    private final String separator = "_";
    /**
     * Attached to the view in configurePlayer; reset and getFlowBytes act on this same instance.
     */
    private final FlowDataStatistic flowStatistic = new FlowDataStatistic();

    StatisticsController(BaseInVideoView view) {
        super(view);
    }

    @Override
    protected void configurePlayer() {
        IVideoView videoView = owner.videoView;
        if (videoView == null) {
            return;
        }
        videoView.useSystemPlayer(false);
        // Because && binds tighter than ||, either a soft player config or a soft dual-player data
        // source alone selects software decoding; hardware mode is set to the opposite.
        boolean soft = owner.playerConfig != null && owner.playerConfig.isSoft()
                || owner.getDataSource() != null && owner.getDataSource().isDualPlayerSoft();
        videoView.setPlayerHardwareMode(!soft);
        videoView.setFlowDataStatistic(flowStatistic);
        if(DevicesFilter.isNotCheckHEVCProfile()){
            Logger.info(owner.logTag, "set NotCheckHEVCProfile.");
            // This is a static global flag, so once set it applies to every player in the process
            // and nothing here clears it.
            MgtvMediaPlayer.GlobalConfig.sSelectMediaCodecHevcNoProfileCheck = true;
        }
        // Software decoding always turns forced decode off; otherwise forced decode is on only
        // when the data source asks for it.
        if (soft) {
            Logger.info(owner.logTag, "configForceHW soft!");
            videoView.setForceDecodeMode(false);
        } else if (owner.getDataSource() != null && owner.getDataSource().shouldForceDecode()) {
            Logger.info(owner.logTag, "configForceHW true!");
            videoView.setForceDecodeMode(true);
        } else {
            Logger.info(owner.logTag, "configForceHW false!");
            videoView.setForceDecodeMode(false);
        }
    }

    @Override
    protected MgtvMediaPlayer.Ratio getVideoRatio() {
        IVideoView videoView = owner.videoView;
        if (videoView == null) {
            return null;
        }
        return videoView.getVideoDAR();
    }

    @Override
    protected boolean onCustomError(int what, int extra) {
        // Example: what 30020 with extra -5 reports 7002005 with extra text 30020_-5. Codes 30030
        // to 30032 go to onPlayerError as 7002003. Any other code returns false, leaving it to the
        // caller.
        if (what == 30010
                || what == 30020 ||
                what == 30011) {
            owner.notifyInternalError(7002005, what + separator + extra,
                    false, true);
            return true;
        } else if (what == 30030 ||
                what == 30031 ||
                what == 30032) {
            owner.onPlayerError(7002003, what + separator + extra);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onInfo(int what, int extra) {
        switch (what) {
            case 4:
                // Code 4 tells the owner its start position has been applied.
                owner.markStartPosUsed();
                break;
            case 900:
                owner.onPlayerFirstFrame();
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
            case 10022:
                // The event carries a boolean: true only when extra is 1.
                owner.dispatchEvent(EventType.EVENT_TYPE_WANOS_AUDIO_EFFECT,
                        extra == 1);
                break;
            case 2850:
                owner.dispatchEvent(EventType.EVENT_TYPE_AV_SYNC_ERROR);
                break;
            case 10011:
                Logger.info(owner.logTag, "----->EVENT_TYPE_SPEED_RENDER_WARNING");
                owner.dispatchEvent(EventType.EVENT_TYPE_SPEED_RENDER_WARNING);
                break;
        }
        // Returns true for every code, including ones with no branch.
        return true;
    }

    @Override
    protected void reset() {
        flowStatistic.reset();
    }

    @Override
    protected long getFlowBytes() {
        // Reports the byte count the statistic has measured for its current interval.
        return flowStatistic.getDynamicIntervalBytes();
    }
}
