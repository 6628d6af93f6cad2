package com.altavio.allchampion.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 让获得焦点的子 View 最后绘制，从而显示在其他子 View 的上方
 */
public class BringToFrontHelper {
    /**
     * Defaults to -1, so until bringChildToFront is called, the natural drawing order is kept.
     */
    private int mFocusChildIndex = -1;

    public void bringChildToFront(ViewGroup viewGroup, View view) {
        // When the view is not a child, this is -1 and the natural drawing order is kept.
        mFocusChildIndex = viewGroup.indexOfChild(view);
        if (mFocusChildIndex != -1) {
            viewGroup.postInvalidate();
        }
    }

    /**
     * 供 ViewGroup 的 getChildDrawingOrder 调用
     *
     * @param childCount
     * @param i
     * @return 第 i 次绘制的子 View 索引
     */
    public int getChildDrawingOrder(int childCount, int i) {
        // Swaps the focused child with the last draw slot. With 5 children and focus 1, the order
        // is 0, 4, 2, 3, 1.
        if (mFocusChildIndex != -1) {
            if (i == childCount - 1) {
                if (mFocusChildIndex > childCount - 1) {
                    //子 View 数量减少时修正焦点索引
                    mFocusChildIndex = childCount - 1;
                }
                return mFocusChildIndex;
            }
            if (i == mFocusChildIndex) {
                return childCount - 1;
            }
        }
        if (childCount > i) {
            return i;
        } else {
            //超出边界时取最后一个
            return childCount - 1;
        }
    }
}
