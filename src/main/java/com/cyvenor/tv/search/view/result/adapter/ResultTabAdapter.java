/*
 * Adapter for category tabs whose labels take one of three colors: normal, highlight for the
 * selected tab without focus, and focus. markFocusPending sets a flag that makes the next tab to
 * lose focus keep the highlight color instead of going back to normal. The flag is cleared when
 * new data arrives or when any tab gains focus.
 */
package com.cyvenor.tv.search.view.result.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.sdk.search.bean.result.TabItemBean;
import com.cyvenor.tv.search.R;

import java.util.List;

import app.util2.FocusUtil;

import app.ui.helper.DrawUtils;

import templateview.ViewHelper;

/**
 * 分类Tab适配器
 */
public class ResultTabAdapter extends TvRecyclerAdapter<ResultTabAdapter.TabViewHolder, TabItemBean> {
    private int normalTextColor;
    private int highlightTextColor;
    private int focusTextColor;
    /**
     * While true, a tab that loses focus turns highlight instead of normal.
     */
    private boolean focusPending;

    public ResultTabAdapter(Context context, List items) {
        super(context, items);
        normalTextColor = ViewHelper.getColorCompat(context, R.color.search_item_text_normal);
        highlightTextColor = ViewHelper.getColorCompat(context, R.color.search_orange);
        focusTextColor = ViewHelper.getColorCompat(context, R.color.search_item_text_focus);
    }

    @Override
    public void updateData(List datas) {
        // Cleared before replacing the data so that the highlight does not carry over to the new
        // tab list.
        focusPending = false;
        super.updateData(datas);
    }

    @Override
    protected void onBindItem(TabViewHolder holder, int position) {
        TabItemBean data = items.get(position);
        if (data == null) {
            return;
        }
        // The focused row keeps the focus color if it already has it and is otherwise shown
        // highlighted; every other row is set to normal.
        if (getFocusedPosition() == position) {
            if (holder.tabText.getCurrentTextColor() != focusTextColor) {
                holder.tabText.setTextColor(highlightTextColor);
            }
        } else {
            holder.tabText.setTextColor(normalTextColor);
        }
        holder.tabText.setText(data.getName());
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.search_tab_item_layout, parent, false);
        // Half the item height gives pill-shaped ends; for example, a 60-pixel tab gets a radius
        // of 30.
        int radii = DrawUtils.scaleDimenFromContext(context, R.dimen.search_result_tab_item_height) / 2;
        Drawable pressableDrawable = ViewHelper.createStrokedPressableDrawable(context, radii,
                R.color.transparent);
        ViewHelper.setBackgroundCompat(v, pressableDrawable);
        return new TabViewHolder(v);
    }

    public void markFocusPending() {
        this.focusPending = true;
    }

    class TabViewHolder extends TvRecyclerViewHolder {

        private TextView tabText;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.search_tab_tv);
        }

        @Override
        public void onFocusGained() {
            FocusUtil.applyFocusStyle(tabText, true);
            tabText.setTextColor(focusTextColor);
            // Clearing here means a later focus loss falls back to the normal color unless
            // markFocusPending is called again.
            focusPending = false;
        }

        @Override
        public void onFocusLost() {
            FocusUtil.applyFocusStyle(tabText,false);
            if (!focusPending) {
                tabText.setTextColor(normalTextColor);
            } else {
                tabText.setTextColor(highlightTextColor);
            }
        }
    }

}
