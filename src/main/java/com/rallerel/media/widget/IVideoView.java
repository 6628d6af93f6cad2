/*
 * Declares what a video view offers its callers. It has listener setters through which playback
 * events reach the app, path setters that begin a play, and transport controls. It also has
 * queries of position and picture, and setters for decoding, network, reporting, DRM, audio effect
 * and subtitle options. Configuration is read when a view is built, and the nested listener
 * interfaces are the types the setters take.
 */
package com.rallerel.media.widget;

import android.graphics.Bitmap;

import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.report.ReportParams;

/**
 * A view that plays a video: it owns the player and the surface the picture is drawn on.
 */
public interface IVideoView {

    /** How a video view is built: renderViewType 0 draws on a surface view, 1 on a texture view. */
    class Configuration {
        /**
         * 1 is the starting value, so an untouched Configuration gives a texture view;
         * MgtvVideoView also uses 1 when it gets no Configuration at all.
         */
        private int renderViewType = 1;

        public int getRenderViewType() {
            return renderViewType;
        }

        public void setRenderViewType(int renderViewType) {
            this.renderViewType = renderViewType;
        }
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion(int what, int extra);
    }

    interface OnInfoListener {
        /**
         * Returns whether the event was handled; MgtvVideoView answers false while no listener is
         * set.
         */
        boolean onInfo(int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnBufferingTimeoutListener {
        /**
         * Returns whether the timeout was handled; MgtvVideoView answers true while no listener is
         * set, the opposite default to errors and info.
         */
        boolean onBufferingTimeout(int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnChangeSourceListener {
        /**
         * The three callbacks relay the info, complete and failed events of the player's own
         * source switch.
         */
        void onChangeSourceInfo(String url, int what, int extra);

        void onChangeSourceSuccess(String url, int what, int extra);

        void onChangeSourceFailed(String url, int what, int extra);
    }

    interface OnSwitchSmoothSourceListener {
        /** Before a switch starts; true when the listener changed the source (such as its URL). */
        boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source);

        void onSwitchSmoothSourceInfo(SmoothMediaSource source, int info);

        void onSwitchSmoothSourceSuccess(SmoothMediaSource source);

        /**
         * Fail comes from the player after a switch has begun; Error is sent at once by
         * MgtvVideoView when its player refuses the switch, always with extra 0.
         */
        void onSwitchSmoothSourceFail(SmoothMediaSource source, int errorCode, int extra);

        void onSwitchSmoothSourceError(SmoothMediaSource source, int errorCode, int extra);
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnBufferingTimeoutListener(OnBufferingTimeoutListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnChangeSourceListener(OnChangeSourceListener listener);

    void setOnSwitchSmoothSourceListener(OnSwitchSmoothSourceListener listener);

    void setOnWarningListener(MgtvPlayerListener.OnWarningListener listener);

    void setSubtitleCallback(ISubtitle.SubtitleCallback callback);

    /**
     * In MgtvVideoView each path setter drops the current player and prepares a new one, so
     * options read at that moment must be set before calling it.
     */
    void setVideoPath(String path);

    /** Plays url; key names the source to the P2P layer, headers go with the requests. */
    void setVideoPath(String key, java.util.Map<String, String> headers, String url);

    void setAudioPath(String path);

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    /**
     * Milliseconds.
     */
    void seekTo(int msec);

    void seekTo(int msec, boolean accurate);

    boolean isPlaying();

    boolean isPrepared();

    int getCurrentPosition();

    /** The position without waiting for a seek to settle. */
    int getCurrentPositionUnsafe();

    int getDuration();

    long getBufferedPositionMs();

    int getVideoWidth();

    int getVideoHeight();

    MgtvMediaPlayer.Ratio getVideoDAR();

    String getLastIP();

    boolean isHardware();

    boolean isSupportedSnapshot();

    Bitmap getSnapshot(int width, int height);

    void setAspectRatio(int aspectRatio);

    void setVolume(float left, float right);

    void setPlaybackSpeed(float speed);

    /**
     * In MgtvVideoView this is applied as a seek after every prepare, not only the first one.
     */
    void setStartPosMs(int positionMs);

    void setFileStartTimeFloatS(int seconds);

    void setBufferTimeout(int timeoutMs);

    void setPrepared4StartMode(MgtvMediaPlayer.Prepared4StartMode mode);

    void startAVDecoder();

    /**
     * This and the next three are read in MgtvVideoView when a path is set, so they shape the next
     * play rather than the current one.
     */
    void useSystemPlayer(boolean system);

    void setPlayerHardwareMode(boolean hardware);

    void setForceDecodeMode(boolean force);

    void setMediacodecRecreateformat(boolean recreate, boolean flushRecreate);

    void setReadDataSourceType(int type);

    void setDnsFamilyType(int type);

    void setSmoothSwitchMode(int mode);

    void switchSmoothSource(SmoothMediaSource source);

    /**
     * Unlike the options above, MgtvVideoView applies this to the current player as well as
     * storing it.
     */
    void setLiveMode(boolean live);

    void setLiveReopen();

    void setTsFlowTag(String tsFlowTag);

    void setKeyInfoData(byte[] data, int vu, int quality);

    void setSmoothKeyFrameInfo(byte[] data, String vid, String definition);

    /**
     * MgtvVideoView keeps the params for later players and gives them to the current one; null
     * resets the player's video type to NONE.
     */
    void setReportParams(ReportParams params);

    ReportParams getReportParams();

    void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo info);

    void setFlowDataStatistic(FlowDataStatistic statistic);

    void bindDrmSession(IDrmSession session);

    boolean isMgtvAudioEffectValid();

    void setMgtvAudioEffectEnable(boolean enable);

    void setMgtvAudioEffectConfig(byte[] config);

    void setSubtitleSource(SubtitleSource source);

    void removeSubtitleSource();

    void enableSubtitle(boolean enable);
}
