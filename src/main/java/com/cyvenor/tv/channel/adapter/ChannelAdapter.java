/*
 * Flattens a list of template items into one RecyclerView adapter range: each BaseSection takes as
 * many positions as its getItemCount, and other items take none. Every position call first walks
 * the list to find the owning section and the offset inside it, then hands view type, binding,
 * span size and offsets to that section with that offset. View types are recorded against the
 * section that reported them in getItemViewType, which RecyclerView calls before
 * onCreateViewHolder, so creation can be routed back to that section.
 */
package com.cyvenor.tv.channel.adapter;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.channel.listener.ChannelModuleListener;
import com.cyvenor.tv.channel.views.ItemOffsetHelper;
import com.cyvenor.tv.channel.views.item.OneAddFourView;
import com.cyvenor.tv.channel.views.sections.BaseSection;
import com.cyvenor.tv.channel.views.sections.OneBigHorSection;
import com.cyvenor.tv.sdk.templateview.item.TemplateItem;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.sdk.templateview.item.TemplateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel list: one section per module, each taking as many adapter positions as it has
 * cells. getItem gives the section that holds a position and getColumnIndex the cell's place in
 * it.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TemplateAdapter, ItemOffsetHelper {

    /**
     * This view type is built here directly, without asking a section, so it needs no owner entry.
     */
    private static final int TYPE_ONE_BIG_HOR = 18;

    private final List<TemplateItem> items = new ArrayList<>();

    /**
     * The section that last gave each view type, which makes the views of a type the adapter
     * does not know.
     */
    private final SparseArray<BaseSection<?>> typeOwners = new SparseArray<>();

    /**
     * Passed to each OneAddFourView at bind; stays null until setModuleListener is called.
     */
    private ChannelModuleListener moduleListener;

    public void setModuleListener(ChannelModuleListener listener) {
        moduleListener = listener;
    }

    public void addItem(TemplateItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    /**
     * Inserts the section at a module position; a position past the end appends.
     */
    public void addItem(int position, TemplateItem item) {
        if (item == null) {
            return;
        }
        // A negative position also appends instead of throwing.
        if (position < 0 || position > items.size()) {
            items.add(item);
        } else {
            items.add(position, item);
        }
    }

    public TemplateItem getHeaderItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int getSectionIndex(TemplateItem item) {
        return items.indexOf(item);
    }

    public TemplateItem getItem(int position) {
        int index = findSection(position);
        return index < 0 ? null : items.get(index);
    }

    public int getColumnIndex(int position) {
        int index = findSection(position);
        // Example: sections of 3, 0 and 4 cells give positions 0-2 to the first and 3-6 to the
        // third, so position 5 returns 5 - 3 = 2.
        return index < 0 ? -1 : position - getStart(index);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (TemplateItem item : items) {
            count += countOf(item);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        BaseSection<?> section = sectionAt(position);
        if (section == null) {
            // Positions outside every section report type 0.
            return 0;
        }
        int type = section.getItemViewType(getColumnIndex(position));
        // A later section giving the same type replaces the earlier owner, so sections sharing a
        // type share one creator.
        typeOwners.put(type, section);
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE_BIG_HOR) {
            return new OneBigHorSection.OneBigHorViewHolder(new OneBigHorSection.OneBigHorView(parent.getContext()));
        }
        BaseSection<?> owner = typeOwners.get(viewType);
        RecyclerView.ViewHolder holder = owner == null ? null : owner.onCreateViewHolder(parent, viewType);
        if (holder == null) {
            // A type with no recorded owner, or whose owner returns no holder, fails here rather
            // than binding a null holder.
            throw new IllegalStateException("no view for type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseSection<?> section = sectionAt(position);
        if (section == null) {
            return;
        }
        // The player controller is set before the section binds, so the view holds the listener
        // when its data arrives.
        if (holder.itemView instanceof OneAddFourView) {
            ((OneAddFourView) holder.itemView).setPlayerController(moduleListener);
        }
        section.onBindViewHolder(holder, getColumnIndex(position));
        // bindData runs last, after the section has set the holder's data.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindData();
        }
    }

    @Override
    public int getSpanSize(int position) {
        BaseSection<?> section = sectionAt(position);
        // Positions without a section take the full row width.
        return section == null ? BaseSection.TOTAL_SPAN : section.getSpanSize(getColumnIndex(position));
    }

    @Override
    public void getItemOffsets(int position, Rect outRect) {
        BaseSection<?> section = sectionAt(position);
        if (section != null) {
            section.getItemOffsets(getColumnIndex(position), outRect);
        }
    }

    private BaseSection<?> sectionAt(int position) {
        TemplateItem item = getItem(position);
        return item instanceof BaseSection ? (BaseSection<?>) item : null;
    }

    /**
     * Linear scan that adds up each item's cell count; empty sections are passed over because no
     * position falls below their start plus zero.
     */
    private int findSection(int position) {
        if (position < 0) {
            return -1;
        }
        int start = 0;
        for (int i = 0; i < items.size(); i++) {
            int count = countOf(items.get(i));
            if (position < start + count) {
                return i;
            }
            start += count;
        }
        return -1;
    }

    private int getStart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += countOf(items.get(i));
        }
        return start;
    }

    private static int countOf(TemplateItem item) {
        return item instanceof BaseSection ? ((BaseSection<?>) item).getItemCount() : 0;
    }
}
