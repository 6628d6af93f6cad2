/*
 * Error view for the channel page: it inflates its layout into itself and keeps the info text
 * view. All constructors chain to the three-argument one. setErrorInfo replaces the shown text,
 * but a null or empty message leaves the previous text in place, so this method cannot clear it.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import app.util2.StringUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;

/**
 * Error view in channel page.
 */
public class ChannelErrorView extends ScaleRelativeLayout {

    private ScaleTextView infoText;


    public ChannelErrorView(Context context) {
        this(context, null);
    }

    public ChannelErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelErrorView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        LayoutInflater.from(context).inflate(R.layout.channel_error_view, this);
        infoText = findViewById(R.id.channel_error_info);
        ScaleTextView iconView = findViewById(R.id.channel_error_icon);
    }

    public void setErrorInfo(String error) {
        if (null == infoText || StringUtils.isEmpty(error)) {
            return;
        }
        infoText.setText(error);
    }

}
