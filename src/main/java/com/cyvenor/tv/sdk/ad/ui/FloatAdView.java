package com.cyvenor.tv.sdk.ad.ui;

import android.view.ViewGroup;

import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;

/**
 * attach receives the container to show in and the model to display; show puts it on screen.
 */
public interface FloatAdView {

    void attach(ViewGroup parent, FloatAdModel advert);

    void show();

    /**
     * Returns whether the ad was on screen.
     */
    boolean hide();

    boolean isShowing();

    void reset();

    FloatAdModel getFloatAdModel();
}
