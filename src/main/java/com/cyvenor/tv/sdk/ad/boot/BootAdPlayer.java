/*
 * Contract for a boot ad player: prepare attaches the views, tracker and event listener that play
 * later uses. play starts a URL from a start position, and reset ends playback.
 */
package com.cyvenor.tv.sdk.ad.boot;

import android.content.Context;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.ad.api.BootAdEventListener;
import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;

import app.ad.report.BootAdTracker;

public interface BootAdPlayer {

    void prepare(ViewGroup root, ViewGroup videogroup, BootAdTracker reporter,
                 BootAdEventListener eventListener);

    void play(String url, int playTime, BootAdBean bean, Context context);

    int getDuration();

    int getPosition();

    void reset();

}
