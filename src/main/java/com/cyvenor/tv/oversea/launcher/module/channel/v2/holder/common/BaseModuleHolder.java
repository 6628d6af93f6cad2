/*
 * Row module that shows a row bean's items in a horizontal recycler view. bindRow links the
 * recycler to the row's focus status, a fresh FixedFocusLayoutManager, one shared inner adapter
 * and a decoration, then scrolls to the row's saved index. The adapter inflates getItemLayoutId
 * for every item into an anonymous AbstractHolder, which forwards initView to initItemView and
 * bindItem to bindItemView. Subclasses therefore supply only the layout, view setup and per-item
 * binding. Subclasses must also assign recyclerView and titleView before bindRow, because they are
 * set nowhere here. Item clicks and focus gains reach the inherited listeners with the item
 * position, the row size and this module's layout position.
 */
package com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.FixedFocusLayoutManager;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.OverseaChannelAdapter;
import com.cyvenor.tv.sdk.desktop.template.BaseModule;
import com.cyvenor.tv.sdk.desktop.template.BaseViewHolder;
import com.cyvenor.tv.sdk.desktop.widget.BaseRowBean;
import com.cyvenor.tv.sdk.desktop.widget.FocusStatus;
import com.cyvenor.tv.sdk.desktop.widget.HorizontalRecyclerView;
import com.cyvenor.tv.sdk.desktop.widget.TvItemDecoration;

import java.util.List;

import app.ui.helper.DrawUtils;

public abstract class BaseModuleHolder<K, T extends BaseRowBean<K>> extends BaseModule<T> {

    /**
     * Used both as the scroll offset of the row's index item and as the layout manager's
     * selected-item offset, so the focused item sits at the same inset.
     */
    public static final int ITEM_FOCUS_OFFSET = DrawUtils.scaleSize(90);
    public static final int ITEM_SPACING = DrawUtils.scaleSize(10);
    private OverseaChannelAdapter.TitleVisibilityProvider itemListener;

    public void setItemListener(OverseaChannelAdapter.TitleVisibilityProvider itemListener) {
        this.itemListener = itemListener;
    }

    protected HorizontalRecyclerView recyclerView;
    protected ScaleTextView titleView;
    /**
     * Optional; it receives the containing item view, not the inner view whose focus changed.
     */
    protected View.OnFocusChangeListener focusChangeListener;

    /**
     * One adapter per module that reads rowBean on every call, so rebinding a row reuses it
     * without creating a new one.
     */
    private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        // Wires click and focus callbacks of the item, then binds its data
        public void bindHolder(final BaseViewHolder holder, int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Maps the clicked view to its direct child of the recycler, whose adapter
                        // position is then reported.
                        View item = recyclerView.findContainingItemView(v);
                        int itemPosition = recyclerView.getChildAdapterPosition(item);
                        itemClickListener.onSelect(rowBean, itemPosition, rowBean.getRowItemList().size(), BaseModuleHolder.this.getLayoutPosition());
                    }
                }
            });
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    View item = recyclerView.findContainingItemView(v);
                    // A view that is no longer inside the recycler has no item, so no listener is
                    // called.
                    if (item == null) {
                        return;
                    }
                    if (focusChangeListener != null) {
                        focusChangeListener.onFocusChange(item, hasFocus);
                    }
                    // Only focus gains are reported to itemFocusListener; focusChangeListener also
                    // gets losses.
                    if (hasFocus && itemFocusListener != null) {
                        int itemPosition = recyclerView.getChildAdapterPosition(item);
                        itemFocusListener.onFocus(rowBean, itemPosition, rowBean.getRowItemList().size(), BaseModuleHolder.this.getLayoutPosition());
                    }
                }
            });

            final List itemList = rowBean.getRowItemList();
            // The anonymous holder's bindData is empty, so the real binding happens in bindItem
            // below.
            holder.bindData(itemList.get(position));

            // Holders created by onCreateViewHolder always pass this check.
            if (holder instanceof AbstractHolder) {
                ((AbstractHolder) holder).bindItem(holder, position, itemList.get(position));
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AbstractHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false)) {
                @Override
                public void bindItem(BaseViewHolder baseViewHolder, int position, Object o) {
                    // Unchecked cast under erasure; list items are assumed to be K.
                    bindItemView(baseViewHolder, position, (K) o);

                }

                @Override
                public void initView(View itemView) {
                    initItemView(itemView);
                }

                @Override
                public void bindData(Object t) {
                }
            };
        }

        @Override
        public int getItemCount() {
            // Zero when no row has been bound or its list is null.
            return rowBean == null || rowBean.getRowItemList() == null ? 0 : rowBean.getRowItemList().size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Assumes every holder came from onCreateViewHolder, which always returns a
            // BaseViewHolder.
            bindHolder((BaseViewHolder) holder, position);
        }
    };

    private RecyclerView.ItemDecoration itemDecoration;

    public BaseModuleHolder(View itemView) {
        super(itemView);
    }

    public abstract void initItemView(View itemView);

    public abstract int getItemLayoutId();

    public abstract void bindItemView(BaseViewHolder baseViewHolder, int position, K o);

    @Override
    public void bindRow(BaseRowBean rowBean, int position) {
        super.bindRow(rowBean, position);
        // Carries the row's saved index so the recycler knows which item should take focus.
        FocusStatus focusStatus = new FocusStatus();
        focusStatus.focusIndex = rowBean.getIndex();
        focusStatus.moduleData = rowBean;
        recyclerView.bindFocusStatus(focusStatus);
        // A new layout manager per bind resets any scroll state left from the previous row.
        FixedFocusLayoutManager layoutmanager = new FixedFocusLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setAdapter(adapter);
        // Removing the previous decoration keeps spacing from stacking when the holder is bound
        // again.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        // An override that returns null leaves the row undecorated; otherwise the second call's
        // instance is the one added and later removed.
        if (createItemDecoration() != null) {
            itemDecoration = createItemDecoration();
            recyclerView.addItemDecoration(itemDecoration);
        }
        // For example, index 3 places item 3 at ITEM_FOCUS_OFFSET scaled pixels from the start.
        layoutmanager.scrollToPositionWithOffset(rowBean.getIndex(), ITEM_FOCUS_OFFSET);
        layoutmanager.setSelectedItemOffset(ITEM_FOCUS_OFFSET);
        // With no items the title is not set, so the view keeps whatever text it had before.
        if (rowBean.getRowItemList() != null && rowBean.getRowItemList().size() > 0) {
            titleView.setText(rowBean.getRowTitle());
        }
    }

    public HorizontalRecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Default decoration built from the two scaled constants; subclasses may override it.
        TvItemDecoration tvItemDecoration = new TvItemDecoration(ITEM_SPACING, 0, ITEM_FOCUS_OFFSET, 0);
        tvItemDecoration.enableExcludeEdge(true);
        return tvItemDecoration;
    }
}
