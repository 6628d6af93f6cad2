/*
 * An image view that calls its show listener each time the view itself turns VISIBLE. It holds one
 * listener at a time, and each setOnShowListener call replaces it.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScaleImageView;

/**
 * Recommendation banner of the small player page. The show listener hears each time the banner
 * becomes visible.
 */
public class RecommendBannerView extends ScaleImageView {

    private OnShowListener onShowListener;

    public RecommendBannerView(Context context) {
        super(context);
    }

    public RecommendBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnShowListener(OnShowListener listener) {
        this.onShowListener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of ancestors also reach this method, so changedView == this keeps
        // only the banner's own. While the listener is null, nothing fires.
        if (changedView == this && visibility == VISIBLE && onShowListener != null) {
            onShowListener.onShow();
        }
    }

    /**
     * With no abstract method this is not a functional interface, so a listener must be a class
     * that overrides onShow rather than a lambda.
     */
    public interface OnShowListener {
        default void onShow() {
        }
    }
}
