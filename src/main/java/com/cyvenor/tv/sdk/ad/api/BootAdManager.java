/*
 * Process-wide entry point for the boot ad that forwards each call to the single presenter created
 * along with the singleton. To show a cached ad, showCacheAd hands the presenter its container
 * before asking it to play; release frees the presenter's resources.
 */
package com.cyvenor.tv.sdk.ad.api;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.ad.boot.BootAdPresenter;

/**
 * 开机广告管理入口
 */

public class BootAdManager {
  private IBootAdPresenter mBootAdPresenter;
  private static volatile BootAdManager sInstance;

  private BootAdManager() {
    mBootAdPresenter = new BootAdPresenter();
  }

  /**
   * 获取开机广告管理单例
   */
  public static synchronized BootAdManager getInstance() {
    // Double-checked creation inside a synchronized method, so only one instance is built.
    if (sInstance == null) {
      synchronized (BootAdManager.class) {
        if (sInstance == null) {
          sInstance = new BootAdManager();
        }
      }
    }
    return sInstance;
  }

  /**
   * 开机广告按键处理
   * @param event KeyEvent
   */
  public boolean dispatchKeyEvent(KeyEvent event) {
    return mBootAdPresenter.dispatchKeyEvent(event);
  }
  
  /**
   * 查询缓存信息
   */
  public void getCacheInfo(OnGetBootAdCacheCallBack cb) {
    mBootAdPresenter.getCacheInfo(cb);
  }

  /**
   * 释放资源
   */
  public void release() {
    mBootAdPresenter.release();
  }

  /**
   * 请求开机广告
   */
  public void requestAd() {
    mBootAdPresenter.requestAd();
  }

  /**
   * 展示缓存的开机广告
   *
   * @param container 广告展示容器
   * @param callBack  播放结果回调
   */
  public void showCacheAd(ViewGroup container, OnBootAdResultCallBack callBack, Context context) {
    // The container is handed over before playback is requested, so the presenter already has it
    // when showCacheAd runs.
    mBootAdPresenter.initView(container);
    mBootAdPresenter.showCacheAd(callBack, context);
  }
}
