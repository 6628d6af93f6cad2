/*
 * Shows the channels of one category as single-line, left-aligned text items and colours the
 * selected item white. Each item shows its number, padded to three places by LiveDataUtils, and
 * then its name. getSelectedName reads the name back from the same selected position, so it
 * follows whatever selection the caller last set.
 */
package com.cyvenor.tv.live.ui.categorychannellistview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel.CategoryBean.ChannelsBean;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.sdk.recyclerview.PlayBillAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

/**
 * 频道列表适配器
 * One text item for each channel of a category, its number (three digits) before its name; the
 * selected (playing) channel shows white.
 */
public class CategorySubAdapter extends PlayBillAdapter<TvRecyclerViewHolder, ChannelsBean> {

    public CategorySubAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * The name of the selected channel, null when none is selected.
     */
    public String getSelectedName() {
        int position = getSelectedPosition();
        // A selection of -1, as CategoryLinkageController sets when the playing channel is not in
        // this category, returns null here instead of throwing; so does a position past a shrunk
        // list.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        ChannelsBean channel = items.get(position);
        return channel == null ? null : channel.getName();
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScaleTextView textView = new ScaleTextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        // Reuses the category list's holder, whose focus callbacks do nothing.
        return new CategoryMainAdapter.TextHolder(textView);
    }

    @Override
    protected void onBindItem(TvRecyclerViewHolder holder, int position) {
        ChannelsBean channel = items.get(position);
        ScaleTextView textView = (ScaleTextView) holder.itemView;
        String text = "";
        if (channel != null) {
            String number = channel.getChannel_number();
            // Without a number only the name shows, with no leading space; in both forms the name
            // passes through LiveDataUtils.safeText.
            text = StringUtils.isEmpty(number) ? LiveDataUtils.safeText(channel.getName())
                    : LiveDataUtils.padNumber(number, 3) + " " + LiveDataUtils.safeText(channel.getName());
        }
        textView.setText(text);
        // Selection, not focus, decides the colour, so the playing channel stays white while focus
        // moves over the others.
        boolean selected = position == getSelectedPosition();
        textView.setSelected(selected);
        textView.setTextColor(context.getResources().getColor(selected
                ? R.color.ottlive_white : R.color.ottlive_category_list_normal_text_color));
    }
}
