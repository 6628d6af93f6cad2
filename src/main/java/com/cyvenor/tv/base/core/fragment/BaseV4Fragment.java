/*
 * Base fragment that builds its view through createContentView and, once onActivityCreated fires,
 * runs initView and then initData. Like BaseFragment, it calls onPageStay on every onResume with
 * zero and on every onPause with the time since that resume. interceptBackPressed lets a page
 * claim the back key.
 */
package com.cyvenor.tv.base.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util2.DateUtils;

public abstract class BaseV4Fragment extends Fragment {
    private boolean isFirstResume = true; // 第一次运行 hook onPause
    protected View rootView; // 根视图
    private long resumeTime;

    public abstract void initView();// 初始化视图

    public abstract void initData(); // 加载业务数据

    public abstract View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);// 构建视图

    private void initComponents() {
        initView();
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are set up before data loads, because initComponents calls initView first.
        initComponents();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = createContentView(inflater, container, savedInstanceState);
        rootView = contentView;
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageStay(DateUtils.systemTime() - resumeTime, isFirstResume);
        isFirstResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStay(0L, isFirstResume);
        resumeTime = DateUtils.systemTime();
    }

    /**
     * 当前页面驻留 hook
     * @param duration 间隔
     * @param isFirstResume 第一次onResume
     */
    protected void onPageStay(long duration, boolean isFirstResume) {
        // hook
    }

    /**
     * Returns false by default, so the back key stays with the host unless a page overrides this.
     */
    public boolean interceptBackPressed() {
        return false;
    }
}
