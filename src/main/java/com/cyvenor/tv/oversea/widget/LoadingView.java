/*
 * Overlay that shows a spinner, an error with retry and optional check-network text, or an empty
 * state, and toggles an optional content view opposite to itself. showLoading and showEmpty hide
 * the content and set its alpha to 0. hideLoading makes the content visible, fades it to full
 * alpha over 400 ms and hides the overlay. showError hides the content and moves focus to retry.
 * setContentView must be called before these for the content to be toggled at all.
 */
package com.cyvenor.tv.oversea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.oversea.common.R;

public class LoadingView extends ScaleRelativeLayout {

    /**
     * When null, each state change alters only the overlay and its children.
     */
    private View contentView;

    private ScaleTextView hintText;
    private ScaleTextView retryText;
    private ScaleTextView checkNetworkText;
    private ProgressBar loadingIcon;

    /**
     * Set to true only by setOnCheckNetWorkClickListener; nothing resets it.
     */
    private boolean checkNetworkEnabled = false;

    public LoadingView(Context context) {
        super(context);
        initViews(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates loading_view into this view itself, and every constructor runs it, so the four
     * child fields are filled once construction finishes.
     */
    private void initViews(Context context) {
        inflate(getContext(), R.layout.loading_view, this);

        hintText = findViewById(R.id.tv_hint);
        retryText = findViewById(R.id.tv_retry);
        checkNetworkText = findViewById(R.id.tv_check_network);
        loadingIcon = findViewById(R.id.loading_icon);
    }

    /**
     * 隐藏动画
     */
    public void hideLoading() {
        // The fade starts from the content's current alpha, which is 0 after showLoading or
        // showEmpty, so it fades in from transparent.
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
            contentView.animate().alpha(1).setDuration(400);
        }
        setVisibility(GONE);
    }

    public void showError(String hint) {
        hintText.setText(hint);
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        loadingIcon.setVisibility(GONE);
        hintText.setVisibility(VISIBLE);

        retryText.setVisibility(VISIBLE);
        // Otherwise the check-network text keeps its earlier visibility, which showLoading and
        // showEmpty set to GONE.
        if (checkNetworkEnabled) {
            checkNetworkText.setVisibility(VISIBLE);
        }

        // Focus goes to retry so the remote's confirm key reaches the retry listener straight
        // away.
        retryText.requestFocus();
    }

    public void showLoading() {
        if (contentView != null) {
            contentView.setVisibility(GONE);
            // Setting alpha to 0 here gives hideLoading's fade a transparent starting point.
            contentView.setAlpha(0);
        }
        setVisibility(VISIBLE);
        loadingIcon.setVisibility(VISIBLE);

        hintText.setVisibility(GONE);
        retryText.setVisibility(GONE);
        checkNetworkText.setVisibility(GONE);
    }

    /**
     * Same as showLoading except the spinner is hidden too, so the overlay is visible with none of
     * its four children shown.
     */
    public void showEmpty() {
        if (contentView != null) {
            contentView.setVisibility(GONE);
            contentView.setAlpha(0);
        }
        setVisibility(VISIBLE);
        loadingIcon.setVisibility(GONE);

        hintText.setVisibility(GONE);
        retryText.setVisibility(GONE);
        checkNetworkText.setVisibility(GONE);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Enabling only takes effect on the next showError, because visibility is applied there and
     * not here.
     */
    public void setOnCheckNetWorkClickListener(OnClickListener checkNetWorkClickListener) {
        checkNetworkEnabled = true;
        checkNetworkText.setOnClickListener(checkNetWorkClickListener);
    }

    public void setOnRetryClickListener(OnClickListener retryClickListener) {
        retryText.setOnClickListener(retryClickListener);
    }
}
