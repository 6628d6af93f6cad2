/*
 * Wraps a single MediaPlayerCore built in the constructor and forwards playback and query calls to
 * it, while recording per-play report data around those calls. The constructor installs its own
 * info and string-info listeners on the core. The first info 3 after a data source marks the play
 * as rendered, records fstime and starts the PlayTicker. Info 8 strings feed downloaded byte
 * counts into the traffic statistics. Both listeners then hand the event to whichever listener the
 * app set. Call order matters: setDataSource resets the per-play state, and prepareAsync stamps
 * the time fstime is measured from. After that, start, pause, stop, reset and release start or
 * halt the ticker.
 */
package com.rallerel.media.player;

import android.content.Context;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.global.PlayerReferenceObserver;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.report.ReportParams;

import java.io.IOException;

/**
 * The player of the library: it drives a MediaPlayerCore, keeps what the reports need about the
 * play (URLs, data source, first frame, play time, traffic) and hands the core's callbacks on.
 * Values the native player never reported read as 0 or "".
 */
public class MgtvMediaPlayer {

    /** The format facts of the source being played. */
    public static class DataSourceInfo {
        /**
         * A plain holder filled through its setters; the player's getVideoFormat, getAudioFormat
         * and getFileFormat read through it and return null until setDataSourceInfo has stored
         * one.
         */
        private String videoFormat;
        private String fileFormat;
        private String audioFormat;
        private int videoWidth;
        private int videoHeight;
        private String bitRate;
        private int audioChannel;
        private AudioChildInfo audioChildInfo;

        public String getVideoFormat() {
            return videoFormat;
        }

        public void setVideoFormat(String videoFormat) {
            this.videoFormat = videoFormat;
        }

        public String getFileFormat() {
            return fileFormat;
        }

        public void setFileFormat(String fileFormat) {
            this.fileFormat = fileFormat;
        }

        public String getAudioFormat() {
            return audioFormat;
        }

        public void setAudioFormat(String audioFormat) {
            this.audioFormat = audioFormat;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public String getBitRate() {
            return bitRate;
        }

        public void setBitRate(String bitRate) {
            this.bitRate = bitRate;
        }

        public int getAudioChannel() {
            return audioChannel;
        }

        /** The separate audio track of the source, or null when it has none. */
        public AudioChildInfo getAudioChildInfo() {
            return audioChildInfo;
        }
    }

    /** A separate audio track of a source. */
    public static class AudioChildInfo {
        private String licenseUrl;

        public String getLicenseUrl() {
            return licenseUrl;
        }
    }

    /** A width to height ratio, such as a display aspect ratio. */
    public static class Ratio {
        /**
         * Kept exactly as given, with no reduction or check, so den can be 0; test it before
         * dividing.
         */
        public int num;
        public int den;

        public Ratio(int num, int den) {
            this.num = num;
            this.den = den;
        }
    }

    /** Process-wide switches of the player. */
    public static class GlobalConfig {
        /** Picks a HEVC MediaCodec without checking that it takes the stream's profile. */
        public static boolean sSelectMediaCodecHevcNoProfileCheck = false;
    }

    /** Whether a prepared player starts at once (default) or first loads data with A/V held. */
    public enum Prepared4StartMode {
        MODE_PREPARED4START_DEFAULT, MODE_PREPARED4START_LOADDATA_DISAV
    }

    /** How a hardware-decoded play fell back to software, if it did. */
    public enum Hw2SwType {
        NONE, HW_2_SW_RESET, HW_2_SW_DEFAULT
    }

    /** Counts whole seconds of playing, paused while the player is not playing. */
    public static class PlayTicker {
        /**
         * playedMs banks the milliseconds of finished runs. runningSince is the elapsedRealtime at
         * which the current run began, or -1 while stopped. elapsedRealtime is monotonic, so
         * wall-clock changes do not skew the count.
         */
        private long playedMs;
        private long runningSince = -1L;

        void start() {
            // The guard makes start idempotent: a second start while running keeps the first start
            // time, so no span is counted twice.
            if (runningSince < 0) {
                runningSince = SystemClock.elapsedRealtime();
            }
        }

        void stop() {
            // Banks the open span and marks the ticker stopped; calling stop while stopped does
            // nothing. Example: started at 10000 ms and stopped at 13500 ms adds 3500 ms.
            if (runningSince >= 0) {
                playedMs += SystemClock.elapsedRealtime() - runningSince;
                runningSince = -1L;
            }
        }

        void reset() {
            // Drops both the banked time and any open span, and leaves the ticker stopped, so
            // counting resumes only on a later start.
            playedMs = 0;
            runningSince = -1L;
        }

        public long getTickCount() {
            long ms = playedMs;
            // Adds the open span without stopping the ticker, then truncates to whole seconds.
            // Example: 3500 ms banked plus a run open for 2700 ms gives 6200 ms, which reads as 6.
            if (runningSince >= 0) {
                ms += SystemClock.elapsedRealtime() - runningSince;
            }
            return ms / 1000;
        }
    }

    // Report fields the native player fills in; they stay empty without it.
    public String hdrInfo = "";
    public String p2pfailreason = "";
    public int vsri = 0;
    public String vsrver = "";
    public String vsrvkver = "";
    public String vsrnpuver = "";
    public int wadls = 0;
    public String waev = "";

    private final Context context;
    private final MediaPlayerCore core;
    private final PlayTicker playTicker = new PlayTicker();
    /**
     * Reset on every setDataSource and fed every byte count, so it covers only the current source.
     */
    private final FlowDataStatistic innerFlowDataStatistic = new FlowDataStatistic();
    /**
     * Optional external statistic set through setFlowDataStatistic; it gets the same byte counts
     * but is never reset by this class.
     */
    private FlowDataStatistic flowDataStatistic;
    private DataSourceInfo dataSourceInfo;
    private ReportParams.VideoType videoType = ReportParams.VideoType.NONE;
    private Hw2SwType hw2SwType = Hw2SwType.NONE;
    private boolean hardware;
    private boolean live;
    private String originUrl;
    private String playingUrl;
    /**
     * Starts as "" and setLastIP ignores null, so getLastIP never returns null.
     */
    private String lastIP = "";
    /**
     * Stays -1 until the first prepareAsync; while it is -1, the first frame leaves fstime as "".
     */
    private long prepareStartMs = -1L;
    private String fstime = "";
    /**
     * False from each setDataSource until the first info 3 after it; it gates both the fstime
     * capture and whether start() restarts the ticker.
     */
    private boolean rendered;
    /**
     * Records which setVideoFrameClockNotify overload ran last; the fields of the other form keep
     * their old values.
     */
    private int videoFrameClockNotifyType;
    private int videoFrameClockNotifyMs;
    private long videoFrameClockNotifyTimeStart;
    private long videoFrameClockNotifyTimeEnd;
    private MgtvPlayerListener.OnFrameListener innerFrameListener;
    private MgtvPlayerListener.OnAVPlayListener onAVPlayListener;
    private MgtvPlayerListener.OnInfoListener infoListener;
    private MgtvPlayerListener.OnInfoStringListener infoStringListener;

    /** playerType: 0 the system player, 1 the native player, 2 the native player with MediaCodec. */
    public MgtvMediaPlayer(Context context, int playerType) {
        this.context = context;
        // Only type 2 counts as hardware at construction. setHardware later changes just this
        // flag, not the core.
        this.hardware = playerType == 2;
        this.core = new MediaPlayerCore(playerType, context);
        core.setPlayerHandle(this);
        core.setOnInfoListener(new MgtvPlayerListener.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                // Handled once per data source, because rendered latches it. Later info 3 events
                // neither overwrite fstime nor restart anything here. Example: prepareAsync at
                // 5000 ms and info 3 at 5840 ms gives fstime "840".
                if (what == 3 && !rendered) {
                    rendered = true;
                    if (prepareStartMs >= 0) {
                        fstime = String.valueOf(SystemClock.elapsedRealtime() - prepareStartMs);
                    }
                    // The ticker first starts on the first frame rather than on start(), so time
                    // spent before the picture appears is never counted as played.
                    playTicker.start();
                }
                // Internal bookkeeping runs before the app's listener, and the result is false
                // when no listener is set.
                return infoListener != null && infoListener.onInfo(what, extra);
            }
        });
        core.setOnInfoStringListener(new MgtvPlayerListener.OnInfoStringListener() {
            @Override
            public boolean onInfo(int what, String extra) {
                // Info 8 is "<downloaded bytes>-<cached ms>".
                if (what == 8 && extra != null) {
                    // Example: "1048576-3000" has its dash at index 7, so 1048576 bytes are added
                    // to both statistics. With no dash, the whole string is parsed. A non-numeric
                    // prefix throws, which skips the counting, but the event is still forwarded
                    // below.
                    int dash = extra.indexOf('-');
                    try {
                        long bytes = Long.parseLong(dash < 0 ? extra : extra.substring(0, dash));
                        innerFlowDataStatistic.addBytes(bytes);
                        if (flowDataStatistic != null) {
                            flowDataStatistic.addBytes(bytes);
                        }
                    } catch (NumberFormatException ignored) {
                        // not a byte count
                    }
                }
                return infoStringListener != null && infoStringListener.onInfo(what, extra);
            }
        });
        PlayerReferenceObserver.add(this);
    }

    public static String getH265Decoder(boolean hardwareOnly) {
        return MediaCodecHelp.getH265Decoder(hardwareOnly);
    }

    public MediaPlayerCore getImgoMediaPlayer() {
        return core;
    }

    public Context getContext() {
        return context;
    }

    public void setDataSource(String url) throws IOException {
        // The per-play state is reset before the core call, so if setDataSource2 throws
        // IOException, the URLs and counters already describe the new source.
        originUrl = url;
        playingUrl = url;
        rendered = false;
        fstime = "";
        playTicker.reset();
        innerFlowDataStatistic.reset();
        core.setDataSource2(url);
    }

    public void prepareAsync() {
        // Stamped before the core call, so fstime also covers the core's own prepare work.
        prepareStartMs = SystemClock.elapsedRealtime();
        core.prepareWithDrm();
    }

    public void start() {
        core.start();
        // Before the first frame this does not tick, because the info 3 handler starts the ticker;
        // after it, resuming playback resumes counting.
        if (rendered) {
            playTicker.start();
        }
    }

    public void pause() {
        core.pausePlayback();
        // The ticker stops after the core call; PlayTicker.stop is idempotent, so repeated pauses
        // or a pause after stop are harmless.
        playTicker.stop();
    }

    public void stop() {
        core.stopPlayback();
        playTicker.stop();
    }

    public void seekTo(int msec) {
        core.seek(msec);
    }

    public void reset() {
        // Stops but does not zero the ticker, and leaves rendered set; both are cleared only by
        // the next setDataSource.
        playTicker.stop();
        core.resetPlayer();
    }

    public void release() {
        playTicker.stop();
        core.release();
    }

    public void setDisplay(SurfaceHolder holder) {
        core.setDisplay(holder);
    }

    public void setSurface(Surface surface) {
        core.setSurface(surface);
    }

    public void setRenderHolder(IMgtvRenderView.ISurfaceHolder holder) {
        core.setRenderHolder(holder, 0);
    }

    public void setOnInfoListener(MgtvPlayerListener.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnInfoStringListener(MgtvPlayerListener.OnInfoStringListener listener) {
        infoStringListener = listener;
    }

    public void setInnerFrameListener(MgtvPlayerListener.OnFrameListener listener) {
        innerFrameListener = listener;
    }

    public MgtvPlayerListener.OnFrameListener getInnerFrameListener() {
        return innerFrameListener;
    }

    public void setOnAVPlayListener(MgtvPlayerListener.OnAVPlayListener listener) {
        onAVPlayListener = listener;
    }

    public MgtvPlayerListener.OnAVPlayListener getOnAVPlayListener() {
        return onAVPlayListener;
    }

    public boolean isPlaying() {
        return core.isPlaying();
    }

    public int getCurrentPosition() {
        return core.getCurrentPosition();
    }

    public int getDuration() {
        return core.getDuration();
    }

    public int getVideoWidth() {
        return core.getVideoWidth();
    }

    public int getVideoHeight() {
        return core.getVideoHeight();
    }

    /** The display aspect ratio the player reports, 0:0 while unknown. */
    public Ratio getVideoDAR() {
        return new Ratio(core.getVideoDarNum(), core.getVideoDarDen());
    }

    public float getPropertyFloat(int property, float defaultValue) {
        return core.getFloatProperty(property, defaultValue);
    }

    public IDrmSession getDrmSession() {
        return core.getDrmSession();
    }

    public int getPlayerType() {
        return core.getPlayerType();
    }

    public int getPlayerMode() {
        return core.getDecodeMode();
    }

    public boolean isHardware() {
        return hardware;
    }

    public void setHardware(boolean hardware) {
        this.hardware = hardware;
    }

    public Hw2SwType getHw2SwType() {
        return hw2SwType;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isRendered() {
        return rendered;
    }

    public PlayTicker getPlayTicker() {
        return playTicker;
    }

    /** Milliseconds from prepare to the first frame, "" before it. */
    public String getFstime() {
        return fstime;
    }

    public void setDataSourceInfo(DataSourceInfo info) {
        dataSourceInfo = info;
    }

    public DataSourceInfo getDataSourceInfo() {
        return dataSourceInfo;
    }

    public String getVideoFormat() {
        return dataSourceInfo == null ? null : dataSourceInfo.getVideoFormat();
    }

    public String getAudioFormat() {
        return dataSourceInfo == null ? null : dataSourceInfo.getAudioFormat();
    }

    public String getFileFormat() {
        return dataSourceInfo == null ? null : dataSourceInfo.getFileFormat();
    }

    public void setVideoType(ReportParams.VideoType videoType) {
        this.videoType = videoType;
    }

    public ReportParams.VideoType getVideoType() {
        return videoType;
    }

    /** The URL the app asked for. */
    public String getPlayingOriginUrl() {
        return originUrl;
    }

    /** The URL the player plays, after any proxy or DRM rewrite. */
    public String getPlayingUrl() {
        String current = core.getCurrentUrl();
        // Prefers the URL the core reports and falls back to the one given to setDataSource when
        // the core returns null.
        return current != null ? current : playingUrl;
    }

    public String getLastRequestUrl() {
        return core.getSourceUrl();
    }

    public void setLastIP(String ip) {
        if (ip != null) {
            lastIP = ip;
        }
    }

    public String getLastIP() {
        return lastIP;
    }

    public int getRenderViewType() {
        IMgtvRenderView.ISurfaceHolder holder = core.renderSurfaceHolder;
        // 0 when no render holder is bound; otherwise the core classifies the holder's view.
        return holder == null ? 0 : core.getRenderViewType(holder.getRenderView());
    }

    public int getDataSourceTypeOrdinal() {
        return core.getP2pMode();
    }

    public String getCurrentVideoDecoderName() {
        return MediaPlayerCore.getCurrentVideoDecoderName(core);
    }

    public String getCodecName() {
        // Returns the same value as getCurrentVideoDecoderName.
        return MediaPlayerCore.getCurrentVideoDecoderName(core);
    }

    public String getCurrentDrmMetodName() {
        return MediaPlayerCore.getCurrentDrmMethodName(core);
    }

    public String getLastTsSkipErrFileName() {
        return MediaPlayerCore.getLastSegInfoErrFileName(core);
    }

    public String getLastTsSkipErrExtra() {
        return MediaPlayerCore.getCurrentHLSSegSizeInfo(core);
    }

    public String getFpsMsg() {
        // The decode rate comes first and the output rate second, joined by an underscore.
        return core.getDecodeFps() + "_" + core.getVideoOutputFps();
    }

    public int getSwitchP2ps() {
        return core.getP2pState();
    }

    public void setFlowDataStatistic(FlowDataStatistic statistic) {
        flowDataStatistic = statistic;
    }

    public FlowDataStatistic getInnerFlowDataStatistic() {
        return innerFlowDataStatistic;
    }

    public long getVVbuft() {
        return core.getAvCachedTimeMs();
    }

    public long getLastDlSize() {
        return core.getAvCachedBytes();
    }

    public float getRecordMaxPlaySpeed() {
        return core.getPlaybackSpeed();
    }

    public void setVideoFrameClockNotify(int timeMs) {
        // Type 1 is the single-time form; the start and end values of an earlier type 2 call
        // remain stored, and only the type tells which form applies.
        videoFrameClockNotifyType = 1;
        videoFrameClockNotifyMs = timeMs;
        core.setVideoFrameTimeMs(timeMs);
    }

    public void setVideoFrameClockNotify(long start, long end) {
        // Type 2 is the start and end form; videoFrameClockNotifyMs from an earlier type 1 call is
        // left as it was.
        videoFrameClockNotifyType = 2;
        videoFrameClockNotifyTimeStart = start;
        videoFrameClockNotifyTimeEnd = end;
        core.setVideoFrameTimeClockNotify(start, end);
    }

    /** 0 none, 1 one time (getVideoFrameClockNotifyMs), 2 a start and end time. */
    public int getVideoFrameClockNotifyType() {
        return videoFrameClockNotifyType;
    }

    public int getVideoFrameClockNotifyMs() {
        return videoFrameClockNotifyMs;
    }

    public long getmVideoFrameClockNotifyTimeStart() {
        return videoFrameClockNotifyTimeStart;
    }

    public long getmVideoFrameClockNotifyTimeEnd() {
        return videoFrameClockNotifyTimeEnd;
    }

    // Figures only the native player measures; this build has none of them.

    public String[] getCacheTsPaths() {
        // Null rather than an empty array, so callers must check before iterating.
        return null;
    }

    public String getCurrentDnsDsc() {
        return "";
    }

    public int getImp4dh() {
        return 0;
    }

    public int getMpx() {
        return 0;
    }

    public int getMaxDnsType() {
        return 0;
    }

    public long getMaxDnsMs() {
        return 0L;
    }

    public int getLastDnsType() {
        return 0;
    }

    public int getLastIPCount() {
        return 0;
    }

    public int getLastIpIndex() {
        return 0;
    }

    public long getNetdSVCTimeMs() {
        return 0L;
    }

    public String getMediaCodecColorFormat() {
        return "";
    }

    public int getSourceRetryCount() {
        return (int) MediaPlayerCore.getRetryCounter(core);
    }

    public int getSourceRetryCode() {
        return MediaPlayerCore.getIoTypeCode(core);
    }

    public boolean isInitMp4Error() {
        return false;
    }

    public boolean isNetworkChangeWhilePlaying() {
        return false;
    }
}
