/*
 * Holds the adapter's item count taken in setAdapter plus a current view and position that callers
 * set and read; nothing here updates those two on its own.
 */
package com.cyvenor.tv.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;

public class OttPersonalBaseRecyclerview extends ScaleRecyclerView {

    /**
     * Read once when the adapter is attached: an adapter holding 5 items gives 5 even after it
     * grows to 8, unless setAllCount is called.
     */
    protected int allCount;
    protected View curView;
    protected int currentPos;
    public OttPersonalBaseRecyclerview(Context context) {
        super(context);
    }
    public OttPersonalBaseRecyclerview(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OttPersonalBaseRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        allCount = adapter.getItemCount();
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public View getCurView() {
        return curView;
    }

    public void setCurView(View curView) {
        this.curView = curView;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }
}
