package com.altavio.allchampion.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Shop navigation button: moving the focus onto it with the remote chooses it, as a click does.
 */
public class ShopRadioButton extends RadioButton {

    public ShopRadioButton(Context context) {
        super(context);
        setFocusable(true);
    }

    public ShopRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && !isChecked()) {
            performClick();
        }
    }
}
