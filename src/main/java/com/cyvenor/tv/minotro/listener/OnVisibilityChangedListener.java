package com.cyvenor.tv.minotro.listener;

/**
 * Told when the filter pop-up is shown (View.VISIBLE) or hidden (View.GONE).
 */
public interface OnVisibilityChangedListener {
    void onVisibilityChanged(int visibility);
}
