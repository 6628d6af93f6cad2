/*
 * Backs a D-pad menu list whose rows are Tags, RankDataBeans, or any other type shown by its
 * toString. selectedPosition is shared by focus, click and bind. Focus moves it and notifies both
 * rank listeners. A click compares against it before moving it. Binding draws each row's selected
 * state from it. Each bind installs fresh listeners that read the holder's current adapter
 * position, so a recycled row reports the item it shows now.
 */
package com.cyvenor.tv.minotro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.minotro.http.bean.RankDataBean;
import com.cyvenor.tv.minotro.http.bean.Tag;
import com.cyvenor.tv.minotro.listener.OnItemSelectedListener;
import com.cyvenor.tv.minotro.listener.OnPageLoadListener;
import com.cyvenor.tv.minotro.listener.RankDataListener;
import com.cyvenor.tv.minotro.view.MinotroTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * The left menu of the category and ranking pages: a Tag or a RankDataBean per row. Focusing a row
 * selects it and tells the data listeners; pressing OK on a row tells the selection listener, and
 * pressing it on the row already selected asks the callback to load that list again from page 1.
 */
public class TagListAdapter<T> extends RecyclerView.Adapter<TagListAdapter.TagHolder> {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    /**
     * Index of the highlighted row; it starts at 0, so the first row is drawn selected until focus
     * or setSelectedPosition moves it.
     */
    private int selectedPosition;

    private OnItemSelectedListener<T> onItemSelectedListener;
    private RankDataListener<T> rankDataListener;
    private com.cyvenor.tv.minotro.callback.RankDataListener<T> rankListener;
    private OnPageLoadListener callback;

    public TagListAdapter(Context context) {
        this.context = context;
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final MinotroTagView tagView;

        TagHolder(MinotroTagView tagView) {
            super(tagView);
            this.tagView = tagView;
        }
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; null
     * leaves the menu empty.
     */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void setDataList(List<T> data) {
        setData(data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    public void setRankDataListener(RankDataListener<T> listener) {
        rankDataListener = listener;
    }

    /**
     * Same name as the overload above but takes the callback package's interface; a call with a
     * bare null matches both and does not compile.
     */
    public void setRankDataListener(com.cyvenor.tv.minotro.callback.RankDataListener<T> listener) {
        rankListener = listener;
    }

    public void setCallback(OnPageLoadListener callback) {
        this.callback = callback;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MinotroTagView view = new MinotroTagView(context);
        // Rows must take focus, because focus is what selects a row.
        view.setFocusable(true);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        T item = items.get(position);
        holder.tagView.setText(nameOf(item));
        holder.tagView.setSelected(position == selectedPosition);
        holder.tagView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The position given to onBindViewHolder can be stale after inserts or removals,
                // so the current one is read; NO_POSITION means the row is on its way out.
                int pos = holder.getAdapterPosition();
                if (!hasFocus || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                int old = selectedPosition;
                selectedPosition = pos;
                // Only the old row needs a rebind to drop its highlight; the focused view is
                // marked at once instead of waiting for its own rebind.
                if (old != pos) {
                    notifyItemChanged(old);
                    v.setSelected(true);
                }
                T focused = items.get(pos);
                // Both rank listeners hear every focus gain, even when focus returns to the row
                // already selected.
                if (rankDataListener != null) {
                    rankDataListener.onItemChanged(focused);
                }
                if (rankListener != null) {
                    rankListener.onRankData(focused);
                }
            }
        });
        holder.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Compared before selectedPosition moves, so OK on row 2 while row 2 is selected
                // counts as a repeat and reloads page 1.
                boolean same = pos == selectedPosition;
                selectedPosition = pos;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(items.get(pos));
                }
                if (same && callback != null) {
                    callback.loadVideoPageAt(1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A Tag shows its tag name, a RankDataBean its ctxt, null an empty string, and anything else
     * its toString.
     */
    private String nameOf(T item) {
        if (item instanceof Tag) {
            return ((Tag) item).getTagName();
        }
        if (item instanceof RankDataBean) {
            return ((RankDataBean) item).getCtxt();
        }
        return item == null ? "" : item.toString();
    }
}
