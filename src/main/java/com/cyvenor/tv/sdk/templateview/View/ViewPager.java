package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The template kit's pager. A page may carry PageLayoutParams whose offset moves it horizontally
 * from where the pager lays it out.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof PageLayoutParams) {
                PageLayoutParams lp = (PageLayoutParams) child.getLayoutParams();
                if (!lp.isDecor && lp.offset != 0) {
                    child.offsetLeftAndRight(lp.offset);
                }
            }
        }
    }

    /**
     * Page params with a horizontal offset in pixels.
     */
    public static class PageLayoutParams extends androidx.viewpager.widget.ViewPager.LayoutParams {
        public int offset;

        public PageLayoutParams() {
            super();
        }
    }
}
