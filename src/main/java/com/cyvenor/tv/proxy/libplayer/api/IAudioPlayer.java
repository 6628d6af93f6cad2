package com.cyvenor.tv.proxy.libplayer.api;

import android.content.Context;

import com.cyvenor.tv.proxy.libplayer.model.AudioInfo;
import com.cyvenor.tv.proxy.libplayer.model.EndType;

/**
 * 播放器接口
 */
public interface IAudioPlayer {

    /**
     * Takes a Context; isPlayerInited reports whether this has happened. seekTo takes a plain int
     * with no unit stated, while forward and rewind name their argument in seconds.
     */
    void init(Context context);

    boolean isPlayerInited();

    /**
     * 销毁播放器
     */
    void destroyAll();

    /**
     * 销毁播放器
     */
    void destroyAll(EndType endType);

    /**
     * 开始播放
     *
     * @param url 链接地址
     */
    void open(String url);

    /**
     * 开始播放
     *
     * @param url  链接地址
     * @param time 开始播放的位置
     */
    void open(String url, int time);

    /**
     * 开始播放
     *
     * @param audioInfo 音频信息
     */
    void open(AudioInfo audioInfo);

    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停音频
     */
    void pause();

    /**
     * 释放相应资源
     */
    void release();

    /**
     * 获取当前正在播的音频
     *
     * @return 正在播放的音频地址
     */
    String getPath();

    /**
     * 是否正在播放
     *
     * @return 资源是否正在播放
     */
    boolean isPlaying();

    /**
     * 是否准备好
     *
     * @return 资源是否准备好
     */
    boolean isPrepared();

    /**
     * 是否已经播放首帧
     *
     * @return 是否已经播放首帧
     */
    boolean hasFirstFrame();

    /**
     * 获取播放总时长
     */
    int getDuration();

    /**
     * 获取片源总时长
     */
    int getDurationMedia();

    /**
     * 获取播放时间
     *
     * @return 资源播放位置
     */
    int getCurrentPosition();

    /**
     * 设置播放位置
     *
     * @param time 要播放的资源位置
     */
    void seekTo(int time);

    /**
     * 快进
     *
     * @param second 要快进的时间
     */
    void forward(int second);

    /**
     * 快退
     *
     * @param second 要快退的时间
     */
    void rewind(int second);

    /**
     * 增加事件接口
     *
     * @param eventListener 事件接口
     */
    void addListener(EventListener eventListener);

    /**
     * 清除事件接口
     *
     * @param eventListener 事件接口
     */
    void rmListener(EventListener eventListener);
}
