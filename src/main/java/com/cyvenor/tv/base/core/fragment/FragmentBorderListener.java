package com.cyvenor.tv.base.core.fragment;

import android.view.View;

/**
 * The host of a fragment is told when focus reaches an edge of the fragment's content; views are
 * the focused views at that edge.
 */
public interface FragmentBorderListener {
    void onTopBorder(View... views);

    void onBottomBorder(View... views);

    void onLeftBorder(View... views);

    void onRightBorder(View... views);
}
