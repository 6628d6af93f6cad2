package com.cyvenor.tv.base.core.fragment;

/**
 * The host of a fragment shows and hides the loading view for it.
 */
public interface FragmentLoadingListener {
    void showLoading();

    void hideLoading();
}
