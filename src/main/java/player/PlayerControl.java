/*
 * Declares the contract for a video player wrapper, so callers can drive playback without
 * depending on a concrete player. A caller prepares it with init and attachView, gives it a source
 * with setDataSource, then controls and queries playback, while listeners for events, source and
 * state are plugged in through setters. Only signatures are declared here, so threading, units and
 * checks on call order are left to each implementation.
 */
package player;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import app.player2.PlayParams;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.EndType;
import com.cyvenor.tv.proxy.libplayer.model.QualitySourceInfo;
import player2.PlayerConfigWrapper;

public interface PlayerControl {
    void adjust(final AdjustType adjustType);

    void attachView(final ViewGroup container);

    void forward(final int seconds);

    int getCurrentPosition();

    int getCurrentPositionUnSafe();

    Bitmap getCurrentScreenShot(final int width, final int height);

    int getDuration();

    int getDurationMedia();

    String getLastIp();

    boolean hasFirstFrame();

    long getBufferPosition();

    void init(final Context context);

    boolean isHardware();

    boolean isInPlaybackState();

    boolean isPlayerInited();

    boolean isPlaying();

    boolean isPrepared();

    boolean isWanosAudioReady();

    void pause();

    void release();

    void resetPlay(final EndType endType);

    void rewind(final int seconds);

    void seekTo(final int seekTo);

    void setIgnoreConfigAdjustType(final boolean ignore);

    /**
     * Takes a local-source flag, an FLV header as raw bytes, the source URI and a start position
     * in one call.
     */
    void setDataSource(final boolean isLocalSource, final byte[] flvHeader, final String sourceUri,
                       final int playPosition);

    void setEnableSubtitle(final boolean enableSubtitle);

    void setEventListener(final EventListener eventListener);

    void setLiveMode(final boolean isLiveMode);

    void setLiveReOpen();

    void setPreLoadMode(final boolean enable);

    void setNeedDealAudioFocus(final boolean needDealAudioFocus);

    void setPlaybackSpeed(final float speedFactor);

    /**
     * The source listener is typed as PlayParams, so implementations receive that object.
     */
    void setPlayerSourceListener(final PlayParams playerSourceListener);

    /**
     * The state listener is typed as PlayerConfigWrapper.
     */
    void setPlayerStateListener(final PlayerConfigWrapper stateListener);

    void setVoiceRecordState(final int voiceRecordState);

    /**
     * Left and right channel volumes are set separately as floats.
     */
    void setVolume(final float leftVolume, final float rightVolume);

    void setWanosAudioEnable(final boolean enable);

    void start();

    void stopPlayback();

    void switchQuality(final QualitySourceInfo qualitySourceInfo);
}
