package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.SurfaceView;
import com.rallerel.media.p2p.P2pMgr;
import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.render.SurfaceRenderView;
import com.rallerel.media.player.render.TextureRenderView;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.utils.SurfaceViewUtil;
import com.rallerel.media.report.ReportManager;
import com.rallerel.media.utils.NumericUtil;

public class MediaPlayerCore {

    /**
     * MediaPlayer version info.
     */
    public String versionInfo = "ImgoMediaPlayer for Android 5.6.4 20230921";
    public int videoWidth;
    public int videoHeight;

    public static final String TAG;

    /**
     * Default http connect timeout 5s.
     */
    public String connectTimeout = "5000000";
    /**
     * Default receive timeout 10s.
     */
    public String receiveTimeout = "10000000";
    public long retryCount = 2L;

    /**
     * native player
     */
    public ImgoMediaPlayerLib nativePlayer = null;

    /**
     * real player
     */
    public MediaPlayerApi player = null;

    public boolean autoPlay;
    public boolean imgoHwSpeedMode = false;

    public ReportManager statReporter;
    public boolean isAudioEffectOn = false;

    /**
     * direct SurfaceHolder
     * why: render,get take shot, need SurfaceHolder
     */
    public IMgtvRenderView.ISurfaceHolder renderSurfaceHolder = null;

    public boolean featureEnabled = false;
    public boolean seekPending = false;
    public boolean prepared = false;
    public int audioStreamType = 0;
    public boolean isBufferSizeLimited = false;

    public boolean stopped = false;

    /**
     * Clears task state before validating, so even a rejected source (-20 or -10) has already
     * reset it. Codes: 0 ok, -20 blank url, -10 unknown readType, -11 other exception, 400198
     * illegal state, 400199 out of memory.
     */
    public int switchSmoothSource(SmoothMediaSource source) {
        clearTaskState();
        DebugLog.i(buildLogTag(), "switchSmoothSource " + source);
        try {
            String url = source.url;
            // A url that is empty after trimming is rejected before any switch is attempted.
            if (url == null || "".equals(url.trim())) {
                return -20;
            }

            switch (source.readType) {
                case 0:
                    player.smoothSwitchVideoSource(source.url,
                            source.getKey(),
                            source.getSwitchMod(),
                            source.getLevel(),
                            source.getArg(),
                            source.getTsFlowTag());
                    break;
                case 1:
                    // Read type 1 hands the player proxyUrl instead of url.
                    player.smoothSwitchVideoSource(source.proxyUrl,
                            source.getKey(),
                            source.getSwitchMod(),
                            source.getLevel(),
                            source.getArg(),
                            source.getTsFlowTag());
                    break;
                case 2:
                    // The timeout strings are parsed as microseconds: "5000000" is 5,000,000 µs,
                    // or 5 s to connect, and "10000000" is 10 s to receive.
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(NumericUtil.parseInt(connectTimeout))
                            .setReciveDataTimeOutUs(NumericUtil.parseInt(receiveTimeout));
                    MGTVP2pDirectMediaDataSource p2pDirectDataSource =
                            new MGTVP2pDirectMediaDataSource(this,
                                    source.getUrl(),
                                    source.getReadType(),
                                    null, config);
                    p2pDirectDataSource.setLogTag("smooth");
                    p2pDirectDataSource.setInfoListener(new IMGTVMediaDataSource.IInfoListener() {
                        @Override
                        public void onSourceInfoUpdate(Object info) {
                            String ip = P2pMgr.getCdnIpFromSourceInfo(info);
                            // The player is looked up again on each callback rather than captured,
                            // because info can arrive later, when the player may be null.
                            if (MediaPlayerCore.getPlayer(MediaPlayerCore.this) != null) {
                                DebugLog.d(MediaPlayerCore.tagOf(MediaPlayerCore.this),
                                        "setDataSource onSourceInfoUpdate cdnip:" + ip);
                                MediaPlayerCore.getPlayer(MediaPlayerCore.this).setLastIP(ip);
                            }
                        }
                    });
                    // The new source is stored on the SmoothMediaSource first, and the switch is
                    // then given that stored instance.
                    source.setP2pDirectSource(p2pDirectDataSource);
                    player.smoothSwitchVideoSource(source.getP2pDirectSource(),
                            source.url,
                            source.getKey(),
                            source.getSwitchMod(),
                            source.getLevel(),
                            source.getArg(),
                            source.getTsFlowTag());
                    break;
                default:
                    return -10;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 400198;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return 400199;
        } catch (Exception e) {
            return -11;
        }
        return 0;
    }

    /**
     * 截屏功能
     *
     * @param destWidth  指定输出图片的宽
     * @param destHeight 指定输出图片的高
     * @return
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public Bitmap getSnapshot(int destWidth, int destHeight) {
        // -1 means "use the video size". The request is then clamped so the snapshot is never
        // larger than the video. With a 1280x720 video, 1920x-1 gives 1280x720 and 640x-1 gives
        // 640x720; aspect ratio is not kept.
        if (destWidth == -1) {
            destWidth = videoWidth;
        }
        if (destHeight == -1) {
            destHeight = videoHeight;
        }
        //check destWidth and destHeight
        if (destWidth < 0 || destHeight < 0) {
            DebugLog.e(buildLogTag(), "chodison setting video scale w/h is invalid,w:"
                    + destWidth + ",h:"
                    + destHeight);
            return null;
        }
        // With no known video size there is nothing to grab, so null is returned before any render
        // view is touched.
        if ((videoWidth == 0) || (videoHeight == 0)) {
            DebugLog.e(buildLogTag(), "chodison current video w/h is 0");
            return null;
        } else {
            if (videoWidth < destWidth) {
                destWidth = videoWidth;
            }
            if (videoHeight < destHeight) {
                destHeight = videoHeight;
            }
        }

        // A texture or surface render view is tried first. A failure there returns null and does
        // not fall through to the native grab.
        if (renderSurfaceHolder != null) {
            IMgtvRenderView renderView = renderSurfaceHolder.getRenderView();
            if (renderView instanceof TextureRenderView) {
                try {
                    return ((TextureRenderView) renderView).getBitmap(destWidth, destHeight);
                } catch (Exception e) {
                    DebugLog.e(buildLogTag(), "skip getSnapshot14 TextureRenderView getBitmap cause:" + e.getMessage());
                    e.printStackTrace();
                    return null;
                }
            } else if (renderView instanceof SurfaceRenderView) {
                if (renderView.getView() instanceof SurfaceView) {
                    // Below API 24 a SurfaceRenderView is skipped and control falls to the native
                    // frame grab.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            return SurfaceViewUtil.getSnapshot((SurfaceView) renderView.getView(), destWidth, destHeight);
                        } catch (Exception e) {
                            DebugLog.e(buildLogTag(), "skip getSnapshot14 TextureRenderView getBitmap cause:" + e.getMessage());
                            e.printStackTrace();
                            return null;
                        }
                    }
                }
            }
        }

        if (!(player instanceof ImgoMediaPlayerLib)) {
            return null;
        }
        // Fall back to the native player's frame grab
        int[] pixels = new int[destWidth * destHeight];
        int r = ((ImgoMediaPlayerLib) player).getPicture32(destWidth, destHeight, pixels);
        if (r <= 0) {
            DebugLog.e(buildLogTag(), "chodison getPicture32 failed ");
            return null;
        } else {
            return Bitmap.createBitmap(pixels, destWidth, destHeight, Bitmap.Config.ARGB_8888);
        }
    }

    public void seek(int seekTo) {
        // Before prepare, the seek is flagged as pending but is still forwarded to the player.
        if (!prepared) {
            seekPending = true;
        }
        player.seekTo(seekTo);
    }

    /**
     * 设置音频流类型
     */
    public void setAudioStream(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setNetBroken(boolean isBroken) {
        // Only the native player supports this; with any other player the call does nothing.
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).setNETIsBroken(isBroken);
        }
    }

    public void setScreenOn(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public static boolean getStopped(MediaPlayerCore core) {
        return core.stopped;
    }

    /**
     * Static accessor that returns the value it stores.
     */
    public static boolean setPrepared(MediaPlayerCore core, boolean value) {
        core.prepared = value;
        return value;
    }

    /**
     * Returns -1 when the active player is not the native one.
     */
    public int setKeyFrameInfo(byte[] jsonBuf) {
        int ret = -1;
        final MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ret = ((ImgoMediaPlayerLib) player).setKeyFrameInfoFileBuf(jsonBuf);
        }
        return ret;
    }

    /**
     * 设置统计回调
     *
     * @param statReport StatReport对象。
     */
    public MediaPlayerCore setStatReporter(final ReportManager statReport) {
        // Returns this so calls can be chained.
        this.statReporter = statReport;
        return this;
    }

    /**
     * Only the native player is affected; with any other player the call does nothing.
     */
    public void triggerCrashTest(int type) {
        final MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) player).nativeCrashTest(type);
        }
    }
}
