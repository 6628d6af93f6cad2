/*
 * Holds a copy of the second-level groups with a parallel list of the option index last clicked in
 * each row, -1 for none, and rebuilds every row's tag views on each bind. A click updates that
 * list and the row's tags in place, then hands the listener a FilterItem carrying the option, its
 * group and both indexes.
 */
package com.cyvenor.tv.minotro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.minotro.R;
import com.cyvenor.tv.minotro.http.bean.SLayerItem;
import com.cyvenor.tv.minotro.http.bean.TLayerItem;
import com.cyvenor.tv.minotro.listener.OnItemSelectedListener;
import com.cyvenor.tv.minotro.presenter.bean.FilterBean;
import com.cyvenor.tv.minotro.presenter.bean.FilterItem;
import com.cyvenor.tv.minotro.view.MinotroTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * The option rows of the filter pop-up: one row per second-level group, its third-level options
 * side by side. A row shows as selected the option that the filter bean holds for it, else the
 * one last chosen in it, else the option at the selected index. Choosing an option hands a
 * FilterItem to the listener.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.RowHolder> {

    private final Context context;
    private final List<SLayerItem> items = new ArrayList<>();
    /**
     * Always the same length as items, since setItems rebuilds both together.
     */
    private final List<Integer> chosen = new ArrayList<>();
    /**
     * Fallback for rows with no filter entry and no click; defaults to 0.
     */
    private int selectedIndex;
    private FilterBean filterBean;
    private OnItemSelectedListener<FilterItem> onItemSelectedListener;

    public TagAdapter(Context context) {
        this.context = context;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }

    public void setItems(List<SLayerItem> list) {
        items.clear();
        chosen.clear();
        if (list != null) {
            items.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                chosen.add(-1);
            }
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * A null bean clears the remembered clicks, so every row falls back to selectedIndex; a
     * non-null bean keeps them but takes precedence in selectionOf.
     */
    public void setFilterBean(FilterBean bean) {
        filterBean = bean;
        if (bean == null) {
            for (int i = 0; i < chosen.size(); i++) {
                chosen.set(i, -1);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<FilterItem> listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Rows wrap their content in width and take a fixed height from the tag view dimension.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(R.dimen.minotro_tag_view_height)));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        // Rows are recycled, so old tags are removed first; a null group or option list leaves the
        // row empty.
        holder.row.removeAllViews();
        final SLayerItem group = items.get(position);
        if (group == null || group.getItems() == null) {
            return;
        }
        int selected = selectionOf(position);
        List<TLayerItem> options = group.getItems();
        for (int i = 0; i < options.size(); i++) {
            final TLayerItem option = options.get(i);
            final int index = i;
            MinotroTagView tagView = new MinotroTagView(context);
            tagView.setFocusable(true);
            tagView.setText(option == null ? "" : option.getTagName());
            tagView.setSelected(i == selected);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read at click time, since rows can move after binding.
                    int row = holder.getAdapterPosition();
                    if (row == RecyclerView.NO_POSITION || option == null) {
                        return;
                    }
                    // Remembered so later binds still show this option when the filter bean has no
                    // entry for the row.
                    chosen.set(row, index);
                    // Clicking option 2 of four marks only child 2, without rebinding the row.
                    for (int c = 0; c < holder.row.getChildCount(); c++) {
                        holder.row.getChildAt(c).setSelected(c == index);
                    }
                    // The option itself is given its group's EName before it is handed on.
                    option.setParentEName(group.getEName());
                    FilterItem item = new FilterItem();
                    item.setIndex(index);
                    item.setParentIndex(row);
                    item.setItem(option);
                    item.setParent(group);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(item);
                    }
                }
            });
            holder.row.addView(tagView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The filter bean's first entry for the row wins; with an entry of parentIndex 1 and index 3,
     * row 1 shows option 3 even if option 0 was clicked. A result beyond the row's options leaves
     * no tag selected.
     */
    private int selectionOf(int row) {
        if (filterBean != null && filterBean.getFilterItemList() != null) {
            for (FilterItem item : filterBean.getFilterItemList()) {
                if (item != null && item.getParentIndex() == row) {
                    return item.getIndex();
                }
            }
        }
        // The size check keeps a row past the list from reading outside it.
        if (row < chosen.size() && chosen.get(row) >= 0) {
            return chosen.get(row);
        }
        return selectedIndex;
    }
}
