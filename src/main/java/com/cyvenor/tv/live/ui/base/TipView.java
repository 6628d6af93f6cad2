package com.cyvenor.tv.live.ui.base;

import android.view.KeyEvent;
import android.view.View;

/**
 * A tip shown over the live player (channel info, channel tip, image tip, play bill). The panel
 * hands it keys while it shows and hides it again; a tip overrides only what it does differently.
 */
public interface TipView {

    View getView();

    void refresh();

    boolean isShowing();

    boolean onKeyEvent(KeyEvent event);

    default boolean isCancelable() {
        return true;
    }

    default boolean canTakeFocus() {
        return false;
    }

    default boolean consumesKeyEvents() {
        return false;
    }

    default void hide(boolean isAnimated) {
        getView().setVisibility(View.GONE);
    }

    default void dismiss(boolean isAnimated) {
        hide(isAnimated);
    }
}
