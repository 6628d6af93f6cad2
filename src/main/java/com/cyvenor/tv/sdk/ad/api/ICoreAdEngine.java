package com.cyvenor.tv.sdk.ad.api;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;

/**
 * Controls shared by live and VOD ad engines: player binding, view layout, key handling, and pause
 * and resume of each ad kind.
 */
public interface ICoreAdEngine {

    /**
     * 设置播放器
     *
     * @param player 播放器
     */
    void setPlayer(ICorePlayer player);

    /**
     * 添加监听器，以获取广告引擎返回的事件
     *
     * @param listener 监听器
     */
    void addListener(AdEventListener listener);

    /**
     * 更新视频画面区域
     *
     * @param viewSize 视频画面区域
     */
    void updateViewSize(Rect viewSize);

    /**
     * 设置适应方式
     *
     * @param adjustType 适应方式
     */
    void setAdjustType(AdjustType adjustType);

    /**
     * 开关前贴中OK键能力
     *
     * @param enable 开关
     */
    void setFrontPressOkEnable(boolean enable);

    /**
     * 设置回调给中插广告
     *
     * @param callback 回调
     */
    void setMidResultAdCallback(OnMidAdResultCallBack callback);


    /**
     * 前贴广告是否展示提示
     *
     * @param enable 展示与否
     */
    @Deprecated
    void setFrontTipsEnable(boolean enable);

    /**
     * 开关中插中OK键能力
     *
     * @param enable 开关
     */
    void setMidPressOkEnable(boolean enable);

    /**
     * 设置视频播放的回调
     *
     * @param callback 回调
     */
    void setVideoPlayCallback(VideoPlayAdCallback callback);

    /**
     * 处理暂停提示视图的变化
     * @param needAnim 是否需要动画
     */
    void dealChangePauseTipView(boolean needAnim);

    /**
     * 处理固定时间中插广告的显示
     */
    void dealShowFixMidAd();

    /**
     * 处理中插广告的显示
     */
    void dealShowMidAd();

    /**
     * 分发按键事件给广告
     */
    boolean dispatchKeyEvent(KeyEvent event);

    /**
     * 隐藏浮层广告
     */
    void hideFloatAd();

    /**
     * 隐藏前贴提示
     */
    @Deprecated
    void hideFrontTips();

    /**
     * 隐藏暂停广告
     */
    void hidePauseAd();

    /**
     * view初始化传递进来
     *
     * @param view 广告容器
     */
    void initView(ViewGroup view);

    /**
     * 是否在前贴广告过程中
     */
    boolean isInFrontAdProcess();

    /**
     * 是否在中插广告过程中
     */
    boolean isInMidAdProcess();

    /**
     * Whether an origin ad is currently being processed.
     */
    boolean isInOriginAdProcess();

    /**
     * 暂停浮层广告
     */
    void pauseFloatAd();

    /**
     * 暂停前贴广告
     */
    void pauseFrontAd();

    /**
     * 暂停中插广告
     */
    void pauseMidAd();

    /**
     * Pauses the origin ad.
     */
    void pauseOriginAd();

    /**
     * 暂停暂停广告
     */
    void pausePauseAd();

    /**
     * 释放广告引擎
     *
     * @param type 类型
     */
    void release(int type);

    /**
     * 恢复浮层广告
     */
    void resumeFloatAd();

    /**
     * 恢复前贴广告
     */
    void resumeFrontAd();

    /**
     * 恢复中插广告
     */
    void resumeMidAd();

    /**
     * Resumes the origin ad.
     */
    void resumeOriginAd();

    /**
     * 恢复暂停广告
     */
    void resumePauseAd();

    /**
     * 是否显示down键的提示
     */
    void setPressDownTipVisible(boolean visible);

    /**
     * 显示暂停广告
     */
    void showPauseAd();

    /**
     * 启动浮层广告
     */
    void startFloatAd();

    /**
     * 获取固定中插广告的播放时间
     */
    int getFixedMidPlayTime();
}
