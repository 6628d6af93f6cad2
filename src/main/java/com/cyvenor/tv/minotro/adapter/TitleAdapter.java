/*
 * Shows each SLayerItem's type name as a plain, unfocusable text row. setItems copies the list in,
 * and a null entry shows as empty text.
 */
package com.cyvenor.tv.minotro.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.minotro.R;
import com.cyvenor.tv.minotro.http.bean.SLayerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The row titles of the filter pop-up, one per second-level group, beside the rows of TagAdapter.
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleHolder> {

    private final Context context;
    private final List<SLayerItem> items = new ArrayList<>();

    public TitleAdapter(Context context) {
        this.context = context;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        TitleHolder(TextView titleView) {
            super(titleView);
            this.titleView = titleView;
        }
    }

    public void setItems(List<SLayerItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Each title is as tall as a tag view, so title n stays level with tag row n of the
        // neighbouring list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(R.dimen.minotro_tag_view_height)));
        view.setTextColor(context.getResources().getColor(R.color.minotro_text_normal_color));
        // Titles never take focus, so the D-pad moves only among the tag rows.
        view.setFocusable(false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        SLayerItem item = items.get(position);
        holder.titleView.setText(item == null ? "" : item.getTypeName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
