/*
 * Shows each category as one centred, single-line text item and colours it by the adapter's
 * selected position: white for the selected category, the normal list colour for the rest. Focus
 * does not change an item's look, because the holder's focus callbacks are empty, so the white
 * item moves only when a new selected position is set and the items are bound again.
 */
package com.cyvenor.tv.live.ui.categorychannellistview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.sdk.recyclerview.PlayBillAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

/**
 * 分类列表适配器
 * One text item for each category; the selected category shows white, the others grey.
 */
public class CategoryMainAdapter extends PlayBillAdapter<TvRecyclerViewHolder, CategoryChannelListModel.CategoryBean> {

    /**
     * The raw list is read back as CategoryBean when binding, so it should hold only categories or
     * nulls.
     */
    public CategoryMainAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScaleTextView textView = new ScaleTextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        return new TextHolder(textView);
    }

    @Override
    protected void onBindItem(TvRecyclerViewHolder holder, int position) {
        CategoryChannelListModel.CategoryBean category = items.get(position);
        ScaleTextView textView = (ScaleTextView) holder.itemView;
        // A null category still binds an empty text, so a reused view does not keep an older name.
        textView.setText(category == null ? "" : category.getName());
        // A selected position outside the items, such as -1, leaves every item grey.
        boolean selected = position == getSelectedPosition();
        textView.setSelected(selected);
        textView.setTextColor(context.getResources().getColor(selected
                ? R.color.ottlive_white : R.color.ottlive_category_list_normal_text_color));
    }

    /**
     * Package-visible so CategorySubAdapter builds its items with the same holder.
     */
    static class TextHolder extends TvRecyclerViewHolder {

        TextHolder(ScaleTextView itemView) {
            super(itemView);
        }

        @Override
        public void onFocusGained() {
        }

        @Override
        public void onFocusLost() {
        }
    }
}
