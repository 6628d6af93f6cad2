/*
 * Hosts the player menu. initMenu creates a MenuViewController that drives this layout with the
 * core player, the quality state and the resource and info functions, and hands it a listener that
 * forwards adjust requests to the player. Touch events go to the controller before normal
 * dispatch, and key events play a sound when a child consumes them. initMenu must run before
 * setOnMenuEventListener, because the listener is dropped while no controller exists.
 */
package com.cyvenor.tv.sdk.playerframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.function.InfoModelFunction;
import app.function.ResourcesFunction;

import app.player.overlay.MenuViewController;

import app.player.quality.QualityState;
import app.player.quality.UiEventListener;

import app.ui.helper.ViewKeyHelper;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;

public class PlayMenuView extends ScaleRelativeLayout {
    private MenuViewController menuController;

    public PlayMenuView(Context context) {
        super(context);
    }

    public PlayMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The method returns true for every key except an unconsumed volume up or down. Other
        // unconsumed keys are therefore reported as handled and stop here, while those two volume
        // keys are reported as not handled.
        boolean isConsume = super.dispatchKeyEvent(event);
        if (isConsume) {
            ViewKeyHelper.playKeySound(this, event);
        }
        // volume keys that were not consumed are passed on
        return isConsume || event == null || (event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN
                && event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_UP);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (menuController != null) {
            // The controller's result is ignored, and the event always continues to normal
            // dispatch.
            menuController.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void initMenu(ICorePlayer corePlayer, ResourcesFunction resourcesFunction, InfoModelFunction infoModelFuntion, QualityState mQualityState) {
        menuController = new MenuViewController(this, corePlayer, mQualityState, resourcesFunction, infoModelFuntion, adjustListener);
    }

    public void setOnMenuEventListener(UiEventListener listener) {
        if (menuController != null) {
            menuController.setEventListener(listener);
        }
    }


    public interface PlayerAdjustListener {
        void onAdjust(ICorePlayer player, AdjustType type);
    }

    /**
     * Initialised with the instance, so it is already set when initMenu passes it to the
     * controller. A null player is skipped.
     */
    private final PlayerAdjustListener adjustListener = new PlayerAdjustListener() {
        @Override
        public void onAdjust(ICorePlayer player, AdjustType type) {
            if (player != null) {
                player.adjust(type);
            }
        }
    };
}
