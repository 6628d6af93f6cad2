package com.cyvenor.tv.base.core.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.base.core.BaseConfig;

/**
 * A page of the channel home. The host activity shows and hides it with resumeFragment and
 * pauseFragment and lends it its loading view and its border handling; the page hands its page
 * info to the page trail.
 * The pages name the same hooks differently. Each name passes on to the next one, so a page
 * overrides whichever name it uses and still runs when the host calls the first.
 */
public abstract class ChannelBaseFragment extends BaseV4Fragment {
    private FragmentLoadingListener loadingListener;
    private FragmentBorderListener borderListener;
    /**
     * True while the host shows this page, from onPageShow to onPageHide.
     */
    protected boolean pageVisible;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return onCreateContentView(inflater, parent, savedInstanceState);
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateRootView(inflater, container, savedInstanceState);
    }

    public View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createRootView(inflater, container, savedInstanceState);
    }

    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initView() {
        setup();
    }

    public void setup() {
        setupChannel();
    }

    public void setupChannel() {
    }

    @Override
    public void initData() {
        loadData();
    }

    public void loadData() {
    }

    public void setLoadingListener(FragmentLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setBorderListener(FragmentBorderListener borderListener) {
        this.borderListener = borderListener;
    }

    protected void showLoading() {
        if (loadingListener != null) {
            loadingListener.showLoading();
        }
    }

    protected void hideLoading() {
        if (loadingListener != null) {
            loadingListener.hideLoading();
        }
    }

    protected void showLoadingView() {
        showLoading();
    }

    protected void hideLoadingView() {
        hideLoading();
    }

    public void onLoadComplete() {
    }

    /**
     * Focus left the page at its top edge; views are the focused views there.
     */
    protected void focusOutUp(View... views) {
        if (borderListener != null) {
            borderListener.onTopBorder(views);
        }
    }

    protected void focusOutDown(View... views) {
        if (borderListener != null) {
            borderListener.onBottomBorder(views);
        }
    }

    protected void focusOutLeft(View... views) {
        if (borderListener != null) {
            borderListener.onLeftBorder(views);
        }
    }

    protected void focusOutRight(View... views) {
        if (borderListener != null) {
            borderListener.onRightBorder(views);
        }
    }

    /**
     * The host shows this page; from and to are the pages before and after the switch.
     */
    public void resumeFragment(int from, int to) {
        onPageSelected(from, to);
    }

    public void pauseFragment(int from, int to) {
        onPageUnselected(from, to);
    }

    public void onPageSelected(int from, int to) {
        onPageShow(from, to);
    }

    public void onPageUnselected(int from, int to) {
        onPageHide(from, to);
    }

    public void onPageShow(int from, int to) {
        pageVisible = true;
        onPageEnter(from, to);
    }

    public void onPageHide(int from, int to) {
        pageVisible = false;
        onPageLeave(from, to);
    }

    public void onPageEnter(int from, int to) {
    }

    public void onPageLeave(int from, int to) {
    }

    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onPause() {
        super.onPause();
        onActivityPause();
    }

    /**
     * The host activity is pausing, and this page with it.
     */
    public void onActivityPause() {
    }

    /**
     * Keys the host passes on; true when the page used the key.
     */
    public boolean handleKeyEvent(KeyEvent event, boolean fromTab) {
        return onKeyEvent(event, fromTab);
    }

    public boolean onKeyEvent(KeyEvent event, boolean fromTab) {
        return false;
    }

    public boolean onBackPressed() {
        return interceptBackPressed();
    }

    /**
     * Null when the page has no page info.
     */
    public BaseConfig.PageInfo getPageInfo() {
        return null;
    }

    public String getPageId() {
        return null;
    }

    /**
     * Hands the page info to the page trail, where the next page reads where the user came from.
     */
    protected void reportPageInfo(BaseConfig.PageInfo pageInfo) {
        BaseConfig.getInstance().setPageInfo(pageInfo);
    }

    protected void updatePageInfo(BaseConfig.PageInfo pageInfo) {
        reportPageInfo(pageInfo);
    }

    protected void addActItems(BaseConfig.PageInfo pageInfo) {
        reportPageInfo(pageInfo);
    }

    /**
     * Hook for pages that send their own stay reports.
     */
    public void disableReport() {
    }

    public void refreshData() {
        onRefreshData();
    }

    public void onRefreshData() {
    }

    public void releaseData() {
        onReleaseData();
    }

    public void onReleaseData() {
    }
}
