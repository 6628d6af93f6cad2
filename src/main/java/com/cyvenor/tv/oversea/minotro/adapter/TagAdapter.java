/*
 * Shows tag names as tabs in a TV recycler list and keeps the focused tab marked selected. When a
 * holder gains focus, its name grows and turns bold and the tab is selected. When it loses focus,
 * the name shrinks back and the tab is deselected unless lockSelection was called after the last
 * focus gain. The lock flag is one field shared by all holders, so onFocusGained on any tab clears
 * it.
 */
package com.cyvenor.tv.oversea.minotro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.tv.oversea.minotro.entity.MinotroTagResultEntity;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.search.R;

import java.util.List;

import app.util2.StringUtils;

public class TagAdapter extends TvRecyclerAdapter<TagAdapter.TabViewHolder, MinotroTagResultEntity.Tag> {
    /**
     * Set by lockSelection and cleared by every onFocusGained; while true, onFocusLost leaves the
     * tab selected.
     */
    private boolean selectionLocked;

    public TagAdapter(Context context, List<MinotroTagResultEntity.Tag> items) {
        super(context, items);
    }

    @Override
    protected void onBindItem(TabViewHolder holder, int position) {
        // A null tag leaves the holder untouched.
        MinotroTagResultEntity.Tag item = items.get(position);
        if (item == null) return;
        // An empty show name clears the text and still sets the selected state, so a reused holder
        // keeps none of its previous values.
        if (!StringUtils.isEmpty(item.getTagShowName())) {
            if (getFocusedPosition() == position) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
            holder.nameView.setText(item.getTagShowName());
        } else {
            // Same selection rule as the branch above: only the row at getFocusedPosition is
            // selected, so a reused holder never keeps a stale selected state.
            holder.itemView.setSelected(getFocusedPosition() == position);
            holder.nameView.setText("");
        }
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.oversea_search_voice_tab_item_layout, parent, false);
        return new TabViewHolder(view);
    }

    class TabViewHolder extends TvRecyclerViewHolder {
        private TextView nameView;
        private ImageView underlineView;

        public TabViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.search_tab_tv);
            underlineView = itemView.findViewById(R.id.search_tab_underline);
        }

        @Override
        public void onFocusGained() {
            nameView.animate().scaleX(1.2f).scaleY(1.2f);
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Clearing the lock here means a lock only protects the one focus loss that follows
            // it.
            selectionLocked = false;
            itemView.setSelected(true);
        }

        @Override
        public void onFocusLost() {
            if (!selectionLocked) {
                itemView.setSelected(false);
            }
            nameView.animate().scaleX(1.0f).scaleY(1.0f);
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Call while a tab has focus and before focus leaves it; the next onFocusLost then keeps that
     * tab selected.
     */
    public void lockSelection() {
        selectionLocked = true;
    }
}
