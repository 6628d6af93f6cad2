/*
 * ViewPager that never pages by key events and can be told to stop intercepting gestures. By
 * default it also ignores touch-downs that start in a top band of the screen, made of the status
 * bar plus a top area height.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.base.util.DimenUtils;

public class ChannelViewPager extends ViewPager {

    private int topAreaHeight;

    public ChannelViewPager(Context context) {
        super(context);
        calculateTopAreaHeight(context);
    }

    public ChannelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        calculateTopAreaHeight(context);
    }

    /**
     * 计算状态栏和顶部区域的高度和
     */
    private void calculateTopAreaHeight(Context context) {
        // Looks up the platform's status bar height resource; if it is not found, the height
        // counts as 0. Example: a 48 px status bar plus a 120 px top area gives 168, so a down at
        // raw Y 150 is dropped.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        topAreaHeight = statusBarHeight + DimenUtils.getDimension(context,
                R.dimen.channel_home_top_area_height);
    }

    /**
     * False by default, which keeps the top-band filter active; setDispatchTabTouchEvent(true)
     * turns the filter off.
     */
    private boolean dispatchTabTouchEnabled = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //触摸点y坐标值小于top_area_height时，不分发触屏事件
        if (!dispatchTabTouchEnabled && (ev != null && ev.getRawY() <= topAreaHeight && ev.getAction() == MotionEvent.ACTION_DOWN)) {
            // Only ACTION_DOWN is tested, and against raw screen Y, so the check does not depend
            // on where the pager sits. Returning false on the down declines the whole gesture.
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setDispatchTabTouchEvent(boolean enable) {
        dispatchTabTouchEnabled = enable;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        //屏蔽ViewPager自带的按键处理
        return false;
    }

    private boolean interceptTouchEnabled = true;

    /**
     * 设置是否拦截手势
     */
    public void setInterceptTouchEnabled(boolean enabled) {
        interceptTouchEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When interception is disabled, super is not even called, so the pager never takes a
        // gesture over from its children.
        return interceptTouchEnabled && super.onInterceptTouchEvent(event);
    }


}
