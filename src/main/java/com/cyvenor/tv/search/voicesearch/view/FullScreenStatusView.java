/*
 * Builds a full-screen status overlay by inflating its layout once and adding it to the given
 * container at match-parent size. The overlay stays hidden until show() is called. Callers fill a
 * main and a secondary message and up to two buttons, and any part given empty text is hidden.
 * show() makes the overlay visible and moves focus to the positive button. hide() and isShowing()
 * only change or read the root's visibility, and the overlay stays attached to the container.
 */
package com.cyvenor.tv.search.voicesearch.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.search.R;

import app.util2.StringUtils;

/**
 * The voice search full screen status view.
 */
public class FullScreenStatusView {

    /**
     * Used only to get a LayoutInflater in initViews.
     */
    private Context context;

    /**
     * Receives the overlay in initViews; the overlay is never removed from it here.
     */
    private ViewGroup container;

    /**
     * Null only before initViews runs; hide(), isShowing() and show() guard against that.
     */
    private View rootView;

    private TextView topTipText;

    private TextView contentText;

    private TextView subContentText;

    /**
     * The positive button.
     */
    private TextView positiveButton;

    /**
     * The negative button.
     */
    private TextView negativeButton;

    public FullScreenStatusView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        initViews();
    }

    /**
     * Runs from the constructor after context and container are set. The layout is inflated with a
     * null parent, so explicit MATCH_PARENT params are supplied to addView.
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.search_voice_full_screen_layout,
                null);
        topTipText = rootView.findViewById(R.id.full_status_top_tip_tv);
        contentText = rootView.findViewById(R.id.full_status_content_msg_tv);
        subContentText = rootView.findViewById(R.id.full_status_content_sub_msg_tv);
        positiveButton = rootView.findViewById(R.id.full_status_positive_bt);
        negativeButton = rootView.findViewById(R.id.full_status_negative_bt);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Starts GONE so the overlay does not cover the container until show().
        rootView.setVisibility(View.GONE);
        container.addView(rootView, params);
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        boolean result = false;
        if (rootView != null) {
            result = rootView.getVisibility() == View.VISIBLE;
        }
        return result;
    }

    /**
     * Null or empty text clears the view and sets it GONE so it takes no space; each line is
     * handled on its own.
     */
    public void setContent(String content, String subContent) {
        if (!StringUtils.isEmpty(content)) {
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setText("");
            contentText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(subContent)) {
            subContentText.setText(subContent);
            subContentText.setVisibility(View.VISIBLE);
        } else {
            subContentText.setText("");
            subContentText.setVisibility(View.GONE);
        }
    }

    /**
     * The click listener is set even when the button is hidden; passing null removes click
     * handling.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        if (!StringUtils.isEmpty(text)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
        } else {
            positiveButton.setVisibility(View.GONE);
            positiveButton.setText("");
        }
        positiveButton.setOnClickListener(listener);
        positiveButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    container.getFocusedChild();
                }
            }
        });
    }

    /**
     * Follows the same empty-text rule as the positive button, without a focus listener.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        if (!StringUtils.isEmpty(text)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
        } else {
            negativeButton.setVisibility(View.GONE);
            negativeButton.setText("");
        }
        negativeButton.setOnClickListener(listener);
    }

    public void setTopTipVisible(boolean visible) {
        if (visible) {
            topTipText.setVisibility(View.VISIBLE);
        } else {
            topTipText.setVisibility(View.GONE);
        }
    }

    /**
     * Focus goes to the positive button; if setPositiveButton hid it, the request cannot give it
     * focus.
     */
    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (positiveButton != null) {
            positiveButton.requestFocus();
        }
    }
}
