/*
 * A list view that records which adapter position holds focus and reports each change to a
 * listener. It can also move focus to a child by index once the current UI-thread work has
 * finished.
 */
package com.cyvenor.tv.vod.player.setting.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;

import listener.ItemSelectedListener;
import log.Logger;

/**
 * 重定义获取焦点的问题
 */
public class SettingEpisodeRecyclerView extends VodChildRecyclerView {

    /**
     * The last adapter position reported as selected. It starts at 0, so the first focus landing
     * on position 0 sends no callback.
     */
    protected int selectedPosition;
    private ItemSelectedListener itemSelectedListener;

    public SettingEpisodeRecyclerView(Context context) {
        this(context, null);
    }

    public SettingEpisodeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingEpisodeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取某个索引位置的焦点
     */
    public void focusChildAt(final int position) {
        // The lookup is posted so that it runs after the work already queued on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                // The index is clamped to the attached children, not to adapter positions. With 5
                // children, 8 becomes 4. With none, it becomes -1 and then 0, getChildAt returns
                // null, and the list itself takes focus.
                int tmp = position;
                int count = getChildCount();
                if (tmp >= count) {
                    tmp = count - 1;
                }
                if (tmp < 0) {
                    tmp = 0;
                }
                View child = getChildAt(tmp);
                if (child != null) {
                    child.requestFocus();
                } else {
                    Logger.e("SettingEpisodeRecyclerView","getFocus failed for :" + tmp);
                    requestFocus();
                }
            }
        });
    }


    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // A child that is being removed or recycled has no adapter position, so focus moving onto
        // it changes nothing.
        int index = getChildAdapterPosition(child);
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        if (selectedPosition != index) {
            selectedPosition = index;
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(index);
            }
        }
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
