/*
 * Shows the first-level filter categories as focusable tags and keeps one selected index. The
 * selection moves either silently through setSelectedItem or by focus, which also tells the
 * listener; both redraw only the old and new rows.
 */
package com.cyvenor.tv.minotro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.minotro.http.bean.FLayerItem;
import com.cyvenor.tv.minotro.listener.OnCategoryChangedListener;
import com.cyvenor.tv.minotro.view.MinotroTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-level categories of the filter pop-up, side by side. Focusing another category selects
 * it and tells the listener with its index.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private final Context context;
    /**
     * A copy of the given list; setItems does not notify, so the view must be refreshed after it.
     */
    private final List<FLayerItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first category shows as selected before any choice.
     */
    private int selectedPosition;
    private OnCategoryChangedListener onCategoryChangedListener;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final MinotroTagView tagView;

        CategoryHolder(MinotroTagView tagView) {
            super(tagView);
            this.tagView = tagView;
        }
    }

    public void setItems(List<FLayerItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public FLayerItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Marks the category at index as selected without telling the listener.
     */
    public void setSelectedItem(FLayerItem item, int index) {
        // Redraws the old and the new row so only one shows as selected.
        int old = selectedPosition;
        selectedPosition = index;
        notifyItemChanged(old);
        notifyItemChanged(index);
    }

    public void setOnCategoryChangedListener(OnCategoryChangedListener listener) {
        onCategoryChangedListener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MinotroTagView view = new MinotroTagView(context);
        view.setFocusable(true);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        FLayerItem item = items.get(position);
        // A null item shows empty text.
        holder.tagView.setText(item == null ? "" : item.getFstlvlName());
        holder.tagView.setSelected(position == selectedPosition);
        holder.tagView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The position is read when focus arrives, not the one bound, since rows can move
                // after binding.
                int pos = holder.getAdapterPosition();
                // Losing focus keeps the selection, and focusing the category already selected
                // does not notify again.
                if (!hasFocus || pos == RecyclerView.NO_POSITION || pos == selectedPosition) {
                    return;
                }
                int old = selectedPosition;
                selectedPosition = pos;
                // The old row is redrawn through the adapter, while the focused tag is marked
                // directly.
                notifyItemChanged(old);
                holder.tagView.setSelected(true);
                if (onCategoryChangedListener != null) {
                    onCategoryChangedListener.onCategoryChanged(items.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
