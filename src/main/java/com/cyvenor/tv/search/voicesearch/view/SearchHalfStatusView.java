/*
 * A ScaleRelativeLayout that inflates its own status layout in every constructor. It exposes an
 * icon, a title and left and right buttons. Callers set the status and buttons, then show() makes
 * the view visible and focuses the left button, and hide() sets it GONE.
 */
package com.cyvenor.tv.search.voicesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.search.R;

import app.util2.StringUtils;

public class SearchHalfStatusView extends ScaleRelativeLayout {

    private TextView titleView;

    private ImageView iconView;

    private TextView leftButton;

    private TextView rightButton;

    private View rootView;

    public SearchHalfStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchHalfStatusView(Context context) {
        super(context);
        initViews();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Called from each constructor after super, so the child fields are set before any setter
     * runs. Inflating with attachToRoot true returns this layout, so rootView is this view itself.
     */
    protected void initViews() {
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.search_voice_half_status_layout, this, true);
        iconView = rootView.findViewById(R.id.search_status_icon);
        titleView = rootView.findViewById(R.id.search_status_title);
        leftButton = rootView.findViewById(R.id.search_status_btn_left);
        rightButton = rootView.findViewById(R.id.search_status_btn_right);
    }

    public SearchHalfStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The icon is set whenever iconView exists; null or empty content clears the title, whose
     * visibility is unchanged.
     */
    public void setStatus(int iconResId, String content) {
        if (iconView != null) {
            iconView.setImageResource(iconResId);
        }
        if (!StringUtils.isEmpty(content)) {
            titleView.setText(content);
        } else {
            titleView.setText("");
        }
    }

    /**
     * Empty text hides the button and clears it, while the listener is applied either way, null
     * included.
     */
    public void setLeftButton(String text, OnClickListener listener) {
        if (!StringUtils.isEmpty(text)) {
            leftButton.setText(text);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setText("");
            leftButton.setVisibility(View.GONE);
        }
        leftButton.setOnClickListener(listener);
    }

    /**
     * Uses the same rule as the left button.
     */
    public void setRightButton(String text, OnClickListener listener) {
        if (!StringUtils.isEmpty(text)) {
            rightButton.setText(text);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
            rightButton.setText("");
        }
        rightButton.setOnClickListener(listener);
    }

    /**
     * Focus goes to the left button, so a left button hidden by empty text cannot take focus.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        leftButton.requestFocus();
    }
}
