/*
 * Base fragment that times how long a page stays resumed and passes page and event data to shared
 * singletons. onCreateView stores the application context, then calls the subclass's
 * createContentView and keeps its result in rootView. Each onResume and onPause calls the
 * onPageStay hook, while setPageInfo and sendEvent forward to BaseConfig and InfoManager.
 */
package com.cyvenor.tv.base.core.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvenor.tv.base.core.BaseConfig;

import app.util2.AppContextHolder;
import app.util2.DateUtils;
import app.util2.InfoManager;

/**
 * 作用：页面统计辅助
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Stays true through the first onResume and the first onPause, so both calls of the first
     * visit report true; onPause then clears it for good.
     */
    private boolean isFirstResume = true;
    protected View rootView; // 根视图
    protected long resumeTime;

    public abstract View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle bundle);// 构建视图

    protected void onPageStay(long duration, boolean isFirstResume) {} // hook，在onResume与onPause时回调

    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppContextHolder.initAppContext(container.getContext().getApplicationContext());
        View contentView = createContentView(inflater, container, savedInstanceState);
        rootView = contentView;
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stay length is the current time minus the last onResume time, in DateUtils.systemTime
        // units: resumed at 1000 and paused at 4000 gives 3000.
        onPageStay(DateUtils.systemTime() - resumeTime, isFirstResume);
        isFirstResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStay(0L, isFirstResume);
        resumeTime = DateUtils.systemTime();
    }

    // 发送埋点信息
    protected void setPageInfo(BaseConfig.PageInfo pageInfo) {
        BaseConfig.getInstance().setPageInfo(pageInfo);
    }

    protected void sendEvent(InfoManager.DeviceData deviceData) {
        InfoManager.getInstance().setInfo(deviceData);
    }
}
