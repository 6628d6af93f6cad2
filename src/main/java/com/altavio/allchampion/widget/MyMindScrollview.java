/*
 * Forwards the three standard ScrollView constructors and adds no behaviour, so it can be inflated
 * from layout XML like a plain ScrollView.
 */
package com.altavio.allchampion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the home screen.
 */
public class MyMindScrollview extends ScrollView {

    public MyMindScrollview(Context context) {
        super(context);
    }

    public MyMindScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMindScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
