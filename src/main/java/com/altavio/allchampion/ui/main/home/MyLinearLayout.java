/*
 * A vertical container that scrolls its own content with a Scroller when focus moves between rows.
 * Callers report the row index of a newly focused child through onChildChanged, which picks a
 * scroll distance and starts a DURATION-millisecond animation. invalidate then drives
 * computeScroll, which moves the content frame by frame. The last child bounds how far the content
 * scrolls down.
 */
package com.altavio.allchampion.ui.main.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.altavio.allchampion.R;

public class MyLinearLayout extends LinearLayout {
    public static final int DURATION = 400;
    /**
     * Package-visible, so MainActivity can start its own scroll-to-top animation on it.
     */
    Scroller mScroller;
    /**
     * Row index last handled. Because it starts at 0, the first focus in row 0 scrolls nothing.
     */
    private int lastIndex =0;
    /**
     * The last child, refreshed on every measure pass; onChildChanged needs at least one measure
     * pass before it runs.
     */
    private View tialView;
    /**
     * Reused buffer for screen coordinates; index 1 holds y.
     */
    private int[] postion = new int[2];
    public MyLinearLayout(Context context) {
        super(context);
        initView();
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        mScroller = new Scroller(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        tialView = getChildAt(getChildCount()-1);

    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.e("ttttt", "gaubFocus  ==" + gainFocus + "dircetion ==" + direction + " previouslyFocusedRect  ==" + previouslyFocusedRect);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Consumes every long press that reaches this layout.
        return true;
    }

    /**
     * Does nothing when index equals lastIndex. Moving down, it scrolls by the focused view's
     * height, or by x170 when that view sits above x80 on screen. If that would lift the last
     * child above the screen bottom, it scrolls only enough to align the last child's bottom with
     * the screen bottom. Moving up, it either returns to offset 0 or brings the view to x100 on
     * screen.
     */
    public void onChildChanged(View v,int index){

        if(index == lastIndex)
        return;
        v.getLocationOnScreen(postion);
        int currentY = mScroller.getCurrY();
        int finalY = mScroller.getFinalY();
        // Stops any running animation. Since scrollY changes only in computeScroll, the new scroll
        // starts from where the content actually is.
        mScroller.abortAnimation();

        mScroller.forceFinished(true);
        if(index > lastIndex){

            //向上滑动
            int height = v.getHeight();
            v.getLocationOnScreen(postion);
            int currentTopY = postion[1] - v.getHeight();
            if( currentTopY < getResources().getDimension(R.dimen.x80))
                height = (int)getResources().getDimension(R.dimen.x170);

            //计算 扫平底部距离
            tialView.getLocationOnScreen(postion);
            int currentBoundY = postion[1]-height;
            //底部的距离令在屏幕以下时 底部VIEW
            if(currentBoundY > getResources().getDisplayMetrics().heightPixels - tialView.getHeight()){

                mScroller.startScroll(0, getScrollY(), 0,height, DURATION);
            }

            else {
                int needHeight = postion[1] - getResources().getDisplayMetrics().heightPixels;
                mScroller.startScroll(0, getScrollY(), 0, needHeight + tialView.getHeight(), DURATION);

            }
        }else{
            // postion still holds v's location from the first getLocationOnScreen call, because
            // only the downward branch overwrites it.
            int state = (int) (postion[1] - getResources().getDimension(R.dimen.x100));
            //哪怕就是头部被截，都将其展现出来
            int curY = getScrollY() - v.getHeight();
            // Example: with scrollY 200 and a view height of 300, curY is -100, so subValue is
            // -(300 - 100) = -200 and the content returns to offset 0. Otherwise subValue is v's y
            // minus x100, which moves v's top to x100 on screen.
            int subValue = curY<=0?-(v.getHeight()+curY):state;
            mScroller.startScroll(0, getScrollY(), 0,subValue, DURATION);
        }
        //记录索引
        lastIndex = index;
        invalidate();
    }
    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends or is aborted, which stops the
        // invalidate loop.
        if (mScroller.computeScrollOffset()) {
            //实现VIEW 的位移
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
}
