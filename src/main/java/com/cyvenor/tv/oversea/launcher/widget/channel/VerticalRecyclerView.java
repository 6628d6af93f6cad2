/*
 * Shows a vertical list in which each adapter item is a RowListView inflated from a layout and
 * bound to one BaseRowBean together with a per-holder FocusStatus. init installs
 * VerticalLayoutManager and the RowAdapter through super, while the public setLayoutManager and
 * setAdapter overrides do nothing. Every row receives the same ViewInfoState, so the setters here
 * change shared settings for all rows. requestChildFocus plays row focus animations by direction
 * of movement and registers a global focus listener on first focus. That listener reverses the
 * animation and notifies the view's OnFocusChangeListener when focus leaves; onDetachedFromWindow
 * unregisters it.
 */
package com.cyvenor.tv.oversea.launcher.widget.channel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.HeadFootRecyclerView;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.sdk.desktop.widget.BaseRowBean;
import com.cyvenor.tv.sdk.desktop.widget.DisplayOption;
import com.cyvenor.tv.sdk.desktop.widget.FocusStatus;
import com.cyvenor.tv.sdk.desktop.widget.IKeyHandler;

import java.util.List;

import anim.LayoutManagerCommonLogic;

/**
 * T bounds the row list; binding only uses the BaseRowBean part of each entry.
 */
public class VerticalRecyclerView<T extends BaseRowBean> extends HeadFootRecyclerView {

    /**
     * Created in init; setNeedFoldAni forwards to it.
     */
    private VerticalLayoutManager layoutManager;
    /**
     * Stored as given, not copied; the adapter reads it on every count and bind, so edits show
     * after a notify call.
     */
    private List<T> rowData;
    private RowAdapter rowAdapter;
    // 是否需要fold动画，默认true
    private boolean needFoldAni = true;

    /**
     * Item count is 0 while no row list has been set.
     */
    class RowAdapter extends RecyclerView.Adapter {

        /**
         * A null entry returns before binding, so a recycled view keeps whatever it last
         * displayed.
         */
        public void bindRow(RowViewHolder holder, int position) {
            int rowIndex = position;

            if (VerticalRecyclerView.this.rowData.get(position) == null) {
                return;
            }
            holder.bindData(VerticalRecyclerView.this.rowData.get(position),
                    rowIndex);
        }

        @Override
        public int getItemCount() {
            return rowData == null ? 0 : rowData.size();
        }

        @Override
        public RowViewHolder onCreateViewHolder(ViewGroup parent,
                        int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Applied to the pool installed in init on every create, allowing 5 idle rows per view
            // type.
            getRecycledViewPool().setMaxRecycledViews(viewType, 5);
            RowListView rowListView = (RowListView) inflater.inflate(
                            R.layout.sdk_templateview_row, parent,
                            false);
            // Every row gets the same ViewInfoState instance, so later setter calls reach rows
            // already created.
            rowListView.setViewInfoState(viewInfoState);

            return new RowViewHolder(rowListView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                        int position) {
            bindRow((RowViewHolder) holder, position);
        }

    }

    /**
     * Its FocusStatus is created once per holder and overwritten on each bind.
     */
    class RowViewHolder extends RecyclerView.ViewHolder {

        private FocusStatus focusStatus = new FocusStatus();

        private RowViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * focusIndex comes from the bean's own index and parentIndex from the adapter position;
         * the bean is also stored as the view tag.
         */
        private void bindData(BaseRowBean rowData, int rowIndex) {
            focusStatus.focusIndex = rowData.getIndex();
            focusStatus.parentIndex = rowIndex;
            focusStatus.moduleData = rowData;

            itemView.setTag(rowData);
            ((RowListView) itemView).bindRow(rowData, focusStatus);
            ((RowListView) itemView).getHorizontailRecyclerView().setForbidRequestLayout(true);
        }

    }

    /**
     * Created in init before the adapter is attached, since onCreateViewHolder and addView read
     * it.
     */
    private ViewInfoState viewInfoState;

    /**
     * On every animation frame, stores the fraction in the shared state and pushes it to each
     * attached row's inner list and focus progress.
     */
    private LayoutManagerCommonLogic rowAnimatorUpdater = LayoutManagerCommonLogic
            .create(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    viewInfoState.animFraction = animator.getAnimatedFraction();
                    for (int i = 0, n = getChildCount(); i < n; i++) {
                        RowListView row = (RowListView) getChildAt(i);
                        row.getHorizontailRecyclerView().updateAnimation();
                        row.onFocusProgress(animator.getAnimatedFraction());
                    }
                }
            });

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context,
                            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context,
                            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view cache size of 0 sends rows leaving the screen straight to the new pool, and the
     * prefetch count is 5. The managers are installed through super because this class's own
     * setters are empty.
     */
    @Override
    public void init(Context context, @Nullable AttributeSet attrs) {
        super.init(context, attrs);

        layoutManager = new VerticalLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        setRecycledViewPool(pool);
        layoutManager.setInitialPrefetchItemCount(5);
        setItemViewCacheSize(0);
        super.setLayoutManager(layoutManager);
        rowAdapter = new RowAdapter();

        viewInfoState = new ViewInfoState();
        viewInfoState.shadowColor = getResources().getColor(
                        com.cyvenor.tv.sdk.templateview.R.color.sdk_templateview_vertical_recycler_view_shadow_end_color);

        super.setAdapter(rowAdapter);
    }

  
    /**
     * Called when the layout manager attaches a row; the collapse translation and fade from an
     * earlier use are cleared first, and layoutDecoratedWithMargins reapplies them.
     */
    @Override
    public void addView(View child, int index) {
        child.setTranslationY(0);
        child.setAlpha(1);
        if (child instanceof RowListView && viewInfoState.transitioning) {
            // Rows are not expected to be added while transitioning.
            throw new NullPointerException();
        }
        super.addView(child, index);
    }

    /**
     * Walks up the parents until it reaches this view, runs out, or meets a parent that is not a
     * View; true only when it reaches this view.
     */
    private boolean isDescendant(View child) {
        if (child == null) {
            return false;
        }
        ViewParent p = child.getParent();
        while (p != null && p != this && p instanceof View) {
            p = ((View) p).getParent();
        }
        return p == this;
    }

    /**
     * A target from findNextFocusUp wins only when it has something focusable; otherwise the
     * default search decides.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocus = findNextFocusUp(focused, direction);
        if (nextFocus != null && nextFocus.hasFocusable()) {
            return nextFocus;
        } else {
            return super.focusSearch(focused, direction);
        }
    }

    /**
     * Returns a view only for FOCUS_UP from the row at adapter position 0 when nextFocusUpId is
     * set; the id is looked up from the root view, so the target may sit outside this list.
     * Returns null while no child has focus.
     */
    public View findNextFocusUp(View focused, int direction) {
        View parent = getFocusedChild();
        if (parent == null) {
            return null;
        }
        int position = getChildAdapterPosition(parent);
        /*
         * previous focus view: first item in recycler view and motion is up
         */
        if (position == 0 && direction == View.FOCUS_UP
                && getNextFocusUpId() != View.NO_ID) {

            View view = getRootView().findViewById(getNextFocusUpId());
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Shows the given rows, one RowListView per entry, in list order.
     */
    public void setRowData(List<T> rowData) {
        // Every row is rebound from the new list.
        this.rowData = rowData;
        rowAdapter.notifyDataSetChanged();
    }

    public void setLayoutAdapter(RowLayoutAdapter layoutAdapter) {
    }
    
    /**
     * Stored in the shared state for the rows to read.
     */
    public final void setRowHeadLayoutResource(int rowHeadLayoutResource) {
        viewInfoState.rowHeadLayoutResource = rowHeadLayoutResource;
    }

    @Deprecated
    public final void setItemLayoutResource(int itemLayoutResource) {
        viewInfoState.itemLayoutResource = itemLayoutResource;
    }

    /**
     * Defaults to true in ViewInfoState.
     */
    public void setDisplayPartVisibleView(boolean displayPartVisible) {
        viewInfoState.displayPartVisible = displayPartVisible;
    }

    public final void setOnRowHeadDataBindHandler(OnRowHeadDataBindHandler onRowHeadDataBindHandler) {
        viewInfoState.onRowHeadDataBindHandler = onRowHeadDataBindHandler;
    }
    
    public final void setOnItemDataBindHandler(OnItemDataBindHandler onItemDataBindHandler) {
    }
    
    public final void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
    }
    
    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
    }

    public final void setRowAnimatorUpdateListener(
                        OnRowAnimatorUpdateListener animatorUpdateListener) {
    }

    public void setDisplayOption(DisplayOption displayOption) {
        viewInfoState.displayOption = displayOption;
    }

    public void setItemShadowColor(int color) {
        viewInfoState.shadowColor = color;
    }

    public void setKeyHandler(IKeyHandler handler) {
        viewInfoState.keyHandler = handler;
    }

    /**
     * The flag is forwarded only once init has created the layout manager.
     */
    public void setNeedFoldAni(boolean needFoldAni) {
        this.needFoldAni = needFoldAni;
        if (layoutManager != null) {
            layoutManager.setEnableFoldAni(needFoldAni);
        }
    }

    /**
     * Has no effect; the layout manager is fixed to the one built in init.
     */
    @Override
    @Deprecated
    public final void setLayoutManager(RecyclerView.LayoutManager layout) {
    }

    /**
     * Has no effect; RowAdapter, attached in init, stays the adapter.
     */
    @Override
    @Deprecated
    public final void setAdapter(RecyclerView.Adapter adapter) {
    }

    public interface OnRowHeadDataBindHandler {
        void bindHead(View headView, Object rowData);
    }
    
    public interface OnItemDataBindHandler {
    }
    
    public interface OnItemClickedListener {
    }
    
    public interface OnItemSelectedListener {
    }
    
    public interface OnRowAnimatorUpdateListener {
    }

    /**
     * Runs for every focus change in the window. Loss is when the old focus was inside this list
     * and no child now holds focus: the list redraws, the row that held focus reverses its
     * animation, and the listener gets false. When the old focus came from outside, it reports
     * true if a child now holds focus. Moves between rows report nothing.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener globalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged (View oldFocus, View newFocus) {
            boolean focused = getFocusedChild() != null;
            if (oldFocus != null && isDescendant(oldFocus)) {
                if(!focused) {
                    invalidate();
                    View itemView = findContainingItemView(oldFocus);
                    if (itemView != null) {
                        ((RowListView)itemView).reverseFocusAnimation();
                    }
                    if(getOnFocusChangeListener() != null) {
                        getOnFocusChangeListener().onFocusChange(VerticalRecyclerView.this, false);
                    }
                }
            } else { // Gain focus
                if(focused) {
                    if(getOnFocusChangeListener() != null) {
                        getOnFocusChangeListener().onFocusChange(VerticalRecyclerView.this, true);
                    }
                }
            }
        }
    };

    /**
     * Unregisters the listener so the tree observer stops calling it after detach;
     * requestChildFocus registers it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusChangeListener);
    }

    /**
     * Child indices follow adapter order, so a higher index is a lower row. Gaining focus, or
     * moving down, plays the start animation on the new row. Moving up reverses the old row's
     * animation and shows the new row as focused at once. Refocusing the same child returns early,
     * before the superclass call.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        View oldFocused = getFocusedChild();
        int oldFocusIndex = indexOfChild(oldFocused);
        int focusIndex = indexOfChild(child);
        // Removing before adding keeps at most one registration of the listener.
        if(getFocusedChild() == null) {
            getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusChangeListener);
            getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusChangeListener);
        }

        if(getFocusedChild() != child) {
            invalidate();
        }

        if (oldFocused == child) {
            return;
        }

        if(oldFocused == null) { // Gain focus
            ((RowListView)child).startFocusAnimation();
        } else {
            if(focusIndex > oldFocusIndex) {  // focus move prev to next
                ((RowListView)child).startFocusAnimation();
            } else {
                ((RowListView)oldFocused).reverseFocusAnimation();
                ((RowListView)child).applyFocusedState();
            }
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * When focus sits on any row except adapter position 0, every attached row's focus state is
     * reset before the scroll. The scroll itself ends in VerticalLayoutManager, which only records
     * a pending position.
     */
    @Override
    public void scrollToPosition(int position) {
        View focusedChild = getFocusedChild();
        // Reset row item focus state if scroll
        if (focusedChild != null && getChildAdapterPosition(focusedChild) != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                ((RowListView) getChildAt(i)).resetFocusState();
            }
        }

        super.scrollToPosition(position);
    }
}
