/*
 * Binds result tab labels, where a tab's selected state follows focus: it turns selected, bold and
 * enlarged when focused and reverts when focus leaves. markKeepSelected lets the current tab stay
 * selected when focus leaves it, until any tab gains focus again.
 */
package com.cyvenor.tv.search.voicesearch.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.sdk.search.bean.result.TabItemBean;
import com.cyvenor.tv.search.R;

import app.util2.StringUtils;

import java.util.List;

public class ResultTabAdapter extends TvRecyclerAdapter<ResultTabAdapter.TabViewHolder, TabItemBean> {

    /**
     * Shared by all holders of this adapter; set by markKeepSelected and cleared in onFocusGained.
     */
    private boolean keepSelected;
    public ResultTabAdapter(Context ctx, List<TabItemBean> data) {
        super(ctx, data);
    }

    @Override
    protected void onBindItem(TabViewHolder holder, int pos) {
        TabItemBean item = items.get(pos);
        // Beans with no name are skipped, so the recycled view keeps whatever it showed before.
        if(item == null || StringUtils.isEmpty(item.getName())) {
            return ;
        }
        // Selected state on bind comes from the base adapter's focused position, so a rebind keeps
        // the highlight on that tab.
        if(getFocusedPosition() == pos) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        holder.tabText.setText(item.getName());
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.search_voice_tab_item_layout, parent, false);
        return new TabViewHolder(itemView);
    }

    public void markKeepSelected() {
        keepSelected = true;
    }

    class TabViewHolder extends TvRecyclerViewHolder {

        private TextView tabText;
        private ImageView underline;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.search_tab_tv);
            underline = itemView.findViewById(R.id.search_tab_underline);
        }

        @Override
        public void onFocusGained() {
            tabText.animate().scaleX(1.2f).scaleY(1.2f);
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Gaining focus clears the flag, so a keep request lasts only until the next focus
            // loss.
            keepSelected = false;
            itemView.setSelected(true);
        }

        @Override
        public void onFocusLost() {
            if(!keepSelected) {
                itemView.setSelected(false);
            }
            tabText.animate().scaleX(1f).scaleY(1f);
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
