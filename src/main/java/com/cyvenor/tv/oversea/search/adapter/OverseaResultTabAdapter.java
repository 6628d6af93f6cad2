/*
 * Shows search-result category tabs in a TV recycler list, writing each entry's type name into a
 * tab and marking the tab at the adapter's focused position as selected. Holders react to focus by
 * scaling the title to 1.2 and making it bold, then restoring it when focus leaves. A single
 * adapter-wide lock flag decides whether a tab that loses focus keeps its selected look, so
 * calling lockSelection before focus moves away leaves the current category highlighted.
 */
package com.cyvenor.tv.oversea.search.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.tv.oversea.search.entity.SearchResultEntity;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.search.R;

import java.util.List;

import app.util2.StringUtils;

public class OverseaResultTabAdapter
        extends TvRecyclerAdapter<OverseaResultTabAdapter.TabHolder, SearchResultEntity.TypeListBean> {
    /**
     * Shared by every holder. lockSelection sets it, any holder's onFocusGained clears it, and
     * onFocusLost reads it.
     */
    private boolean selectionLocked;

    public OverseaResultTabAdapter(Context context, List<SearchResultEntity.TypeListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindItem(TabHolder tabHolder, final int position) {
        SearchResultEntity.TypeListBean bean = items.get(position);
        // Entries that are null or have an empty name are skipped, so a recycled view keeps the
        // selection state and text of its previous tab.
        if (bean != null && !StringUtils.isEmpty(bean.getTypeName())) {
            if (getFocusedPosition() == position) {
                tabHolder.itemView.setSelected(true);
            } else {
                tabHolder.itemView.setSelected(false);
            }
            tabHolder.titleView.setText(bean.getTypeName());
        }
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.oversea_search_voice_tab_item_layout, parent, false);
        return new TabHolder(view);
    }

    class TabHolder extends TvRecyclerViewHolder {
        private TextView titleView;
        private ImageView underlineView;

        public TabHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.search_tab_tv);
            underlineView = itemView.findViewById(R.id.search_tab_underline);
        }

        @Override
        public void onFocusGained() {
            // Focus grows the title to 120 percent, and onFocusLost animates it back to 1.
            titleView.animate().scaleX(1.2f).scaleY(1.2f);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            selectionLocked = false;
            itemView.setSelected(true);
        }

        @Override
        public void onFocusLost() {
            // When locked, the tab stays selected after focus moves elsewhere, for example down
            // into the result list.
            if (!selectionLocked) {
                itemView.setSelected(false);
            }
            titleView.animate().scaleX(1f).scaleY(1f);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Lasts only until the next tab gains focus, which resets the flag.
     */
    public void lockSelection() {
        selectionLocked = true;
    }
}
