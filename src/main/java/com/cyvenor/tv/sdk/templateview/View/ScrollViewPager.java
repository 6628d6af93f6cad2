/*
 * Runs page scrolls for a set duration with a set interpolator by putting its own Scroller into
 * the base ViewPager through reflection. Each change of interpolator or duration installs a fresh
 * DurationScroller, and the pager is made non-focusable when it is created.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab翻页组件
 */
public class ScrollViewPager extends ViewPager {
    private Context context;

    /**
     * Milliseconds for page scrolls; it is read each time a scroll starts.
     */
    private int scrollDuration = 300;

    private boolean looping = false;

    private Interpolator interpolator;

    public List items = new ArrayList();

    private int pageOffset = 0;

    public ScrollViewPager(Context context) {
        super(context);
        init(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        installScroller();
        setFocusable(false);
    }

    protected void installScroller() {
        // If the field lookup or the assignment fails, the stack trace is printed and the pager
        // keeps the scroller it had.
        try {
            Field f = ViewPager.class.getDeclaredField("i"); // scroller
            f.setAccessible(true);
            // A null interpolator, whether at first or after setInterpolator(null), falls back to
            // accelerate-decelerate.
            if (null == interpolator) {
                interpolator = new AccelerateDecelerateInterpolator();
            }
            DurationScroller scroller = new DurationScroller(context, interpolator);
            f.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        installScroller();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        installScroller();
    }

    class DurationScroller extends Scroller {

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is dropped in favour of scrollDuration, so scrolls started
            // with an explicit duration take the same time as the others.
            super.startScroll(startX, startY, dx, dy, scrollDuration);

        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);

        }
    }
}
