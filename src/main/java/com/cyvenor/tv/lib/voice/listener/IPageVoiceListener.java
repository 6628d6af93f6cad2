/*
 * Single callback a page implements to stop its voice handling.
 */
package com.cyvenor.tv.lib.voice.listener;

/**
 * 页面的语音监听；跳转到其他页面前会先收到 onPageVoiceStop
 */
public interface IPageVoiceListener {
    void onPageVoiceStop();
}
