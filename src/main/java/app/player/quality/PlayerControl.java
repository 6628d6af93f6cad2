/*
 * Declares the control surface a player view exposes on top of ICorePlayer: attaching to two
 * container views, showing and hiding, forwarding key events, and taking quality, speed, subtitle
 * and index choices along with listeners for playback, menu, state, seek bar and player-switch
 * events.
 */
package app.player.quality;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import java.util.List;

public interface PlayerControl extends ICorePlayer {
    void attachViews(ViewGroup primary, ViewGroup secondary);

    void hide();

    void pauseView();

    void prepareOverlay();

    void releaseView();

    void resume();

    @Override
    void setEnableSubtitle(boolean enabled);

    void setIndex(int index);

    void setPlaybackViewListener(UiEventListener.PlaybackViewListener listener);

    void setMenuListener(UiEventListener.MenuListener listener);

    void setQuality(QualityInfo quality);

    void setQualityIndex(int index);

    void setQualityList(List qualityList);

    void setPlayerSwitchListener(UiEventListener.PlayerSwitchListener listener);

    void setSpeedIndex(int index);

    void setStateListener(UiEventListener.StateListener listener);

    void setSeekBarListener(UiEventListener.SeekBarListener listener);

    void show();

    /**
     * The boolean result follows the Android key-dispatch convention of true when the event was
     * consumed.
     */
    boolean dispatchKeyEvent(KeyEvent event);

    boolean isFullScreen();

    boolean isSubtitleEnabled();

    void onResume();
}
