/*
 * Declares the contract for a player overlay control panel: attaching to an ICorePlayer and a
 * parent view, showing, hiding, resetting and releasing it, key dispatch, menu visibility, and
 * setters that push playback settings such as speed, volume, quality, subtitles and scaling into
 * the panel. Only signatures are declared here.
 */
package app.player.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.ViewGroup;

import app.player.quality.UiEventListener;

import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import java.util.List;

public interface ControlPanel {
    void attach(ICorePlayer player, Rect rect, UiEventListener glassTaskInter, Context context);

    void setParentView(ViewGroup parentView);

    void show();

    void hide();

    void release();

    boolean isShowing();

    void reset();

    boolean dispatchKeyEvent(KeyEvent event);

    void adjust(AdjustType adjustType);

    void setSpeed(int speed);

    void showMenu();

    void hideMenu();

    boolean isMenuShowing();

    void refreshTabs();

    void setVolume(float volume);

    void setQuality(QualityInfo quality);

    void setSubtitleList(List subtitles);

    void setSubtitleIndex(int index);

    void setEnableSubtitle(boolean enable);

    void setScaling(int scaling);

    void clearQuality();
}
