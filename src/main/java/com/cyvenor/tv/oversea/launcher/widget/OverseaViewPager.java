/*
 * A ViewPager whose arrow-key paging is turned off; touch paging and page changes made from code
 * are left to ViewPager.
 */
package com.cyvenor.tv.oversea.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class OverseaViewPager extends ViewPager {

    public OverseaViewPager(@NonNull Context context) {
        super(context);
    }

    public OverseaViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * ViewPager calls this for plain D-pad left/right and Tab when no child consumed the key;
     * returning false leaves the page unchanged and the key unhandled.
     */
    @Override
    public boolean arrowScroll(int direction) {
        return false;
    }
}
