package com.cyvenor.tv.sdk.ad.ui;

import android.view.ViewGroup;

import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;

/**
 * show receives the container to attach to and the model to display.
 */
public interface FloatAdView {

    void show(final ViewGroup parent, final FloatAdModel advert);

    void hide();

    boolean isShowing();

    boolean isEnabled();

    void reset();

    FloatAdModel getModel();
}
