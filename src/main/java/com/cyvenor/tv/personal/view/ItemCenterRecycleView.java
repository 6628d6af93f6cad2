/*
 * Animates a given item of the list into a band centred on the list's height. scrollToItemCenter
 * works out how far the item's edge lies from that band and starts a 500 ms Scroller;
 * computeScroll then applies each frame's change with scrollBy until the Scroller finishes.
 */
package com.cyvenor.tv.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;

public class ItemCenterRecycleView extends ScaleRecyclerView {

    private Scroller scroller;
    /**
     * Scroller Y from the previous frame, so each frame scrolls only by the change since then.
     */
    private int lastScrollY = 0;
    private void initScroller(Context context) {
        scroller = new Scroller(context);
    }

    public ItemCenterRecycleView(Context context) {
        super(context);
        initScroller(context);
    }

    public ItemCenterRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public ItemCenterRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }
    /**
     * num is an adapter position; subtracting the first visible position gives the child index,
     * clamped at 0. Example: height 1000 and child height 200 give a band from 400 to 600; a child
     * with top 700 scrolls from 700 by -300, one with top 100 and bottom 300 scrolls from 300 by
     * +300, and a child already inside the band does not move.
     */
    public void scrollToItemCenter(int num){
        int halfRecycleViewHeight = getHeight()/2;
        int forst = ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
        int temp = num - forst;
        if (temp < 0) {
            temp = 0;
        }
        View child = getChildAt(temp);
        int halfChildHeight = child.getHeight() / 2;
        // 子项居中时的上下边界
        int centerTop = halfRecycleViewHeight - halfChildHeight;
        int centerBottom = halfRecycleViewHeight + halfChildHeight;

        int lastscr = child.getTop();
        if (lastscr > centerTop) {
            lastScrollY = lastscr;
            scroller.startScroll(0, lastscr, 0, centerTop - lastscr,500);
            // Forces a redraw so computeScroll runs and starts reading frames from the Scroller.
            postInvalidate();
        } else {
            if (child.getBottom() < centerBottom) {
                lastscr = child.getBottom();
                lastScrollY = lastscr;
                scroller.startScroll(0, lastscr, 0, centerBottom - lastscr, 500);
                postInvalidate();
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if(scroller!=null){
            if (scroller.computeScrollOffset())
            {
                //这里调用View的scrollBy()完成实际的滚动
                scrollBy(0,lastScrollY-scroller.getCurrY());
                // scrollBy(0, previous - current) moves the content against the Scroller's travel:
                // going from 700 towards 400 gives positive steps that lift the child by 300 in
                // total.
                lastScrollY = scroller.getCurrY();
                //必须调用该方法，否则不一定能看到滚动效果
                postInvalidate();
            }
        }

    }
}
