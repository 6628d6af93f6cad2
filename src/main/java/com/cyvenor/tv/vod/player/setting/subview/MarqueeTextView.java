/*
 * A text view that always reports itself as focused, so that TextView behaviour tied to focus,
 * such as marquee scrolling of ellipsized text, runs without real focus.
 */
package com.cyvenor.tv.vod.player.setting.subview;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleTextView;

public class MarqueeTextView extends ScaleTextView {

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
