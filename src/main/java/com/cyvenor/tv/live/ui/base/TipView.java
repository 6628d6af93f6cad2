package com.cyvenor.tv.live.ui.base;

import android.view.KeyEvent;
import android.view.View;

/**
 * A tip shown over the live player (channel info, channel tip, image tip, channel list, play
 * bill). The panel hands it keys while it shows and hides it again; a tip overrides only what it
 * does differently.
 */
public interface TipView {

    View getView();

    void refresh();

    default boolean isShowing() {
        return getView().getVisibility() == View.VISIBLE;
    }

    default boolean isVisibleState() {
        return isShowing();
    }

    default boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    default boolean isNavigationKey(KeyEvent event) {
        return false;
    }

    default boolean isFocusInterceptEnabled() {
        return false;
    }

    default boolean isCancelable() {
        return true;
    }

    default boolean canTakeFocus() {
        return false;
    }

    default boolean consumesKeyEvents() {
        return false;
    }

    /**
     * Back while the tip shows; true when the tip used it.
     */
    default boolean hideOnBack() {
        hide(true);
        return true;
    }

    default void hide(boolean isAnimated) {
        getView().setVisibility(View.GONE);
    }

    default void dismiss(boolean isAnimated) {
        hide(isAnimated);
    }

    default void hideList(boolean forceHide) {
        hide(false);
    }
}
