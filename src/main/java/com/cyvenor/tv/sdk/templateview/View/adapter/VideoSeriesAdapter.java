/*
 * Shows one page of up to 20 episode items, laid out as two rows of 10, out of a longer list, and
 * moves between pages on D-pad presses at the grid edges. Positions are relative to the current
 * page, so the list index is pageIndex * 20 + position. Each bind gives a position a key listener
 * according to where it sits in the grid. Those listeners change pageIndex, tell the
 * PageNavigator, rebind, and set focusIndex so that the item at that position requests focus when
 * it is bound. Clicks store the absolute selectedPosition and pass the item to the OnItemClick
 * listener.
 */
package com.cyvenor.tv.sdk.templateview.View.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.templateview.R;
import com.cyvenor.tv.sdk.templateview.View.viewholder.SeirseViewHolder;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import app.cardview.LorleRioPresenter;
import log.Logger;
import app.spec.ItemSpec;
import app.util2.AppContextHolder;
import app.util2.StringUtils;

public class VideoSeriesAdapter extends RecyclerView.Adapter<SeirseViewHolder> {

    private OnItemClick itemClickListener;
    private int pageSize = 20;
    private List mDataList = new ArrayList();
    /**
     * Zero-based page shown; getItemCount and every list lookup depend on it.
     */
    private int pageIndex = 0;
    private PageNavigator navigator;
    /**
     * Page-relative position that requests focus when bound; -1 means none.
     */
    private int focusIndex = -1;
    /**
     * Page-relative position of the last item to gain focus.
     */
    private int lastFocusedPosition = -1;
    /**
     * Absolute list index of the last clicked item, clamped to the list bounds.
     */
    private int selectedPosition = -1;
    private LorleRioPresenter.FocusListener focusChangeListener;
    /**
     * Animation-clock time of the last shake, used to throttle shakeView.
     */
    private long lastShakeTime = 0;
    private boolean autoFocusEnabled = true;

    /**
     * Host callbacks: paging queries, the view a DOWN press moves focus to for a page, and notice
     * of the new page index after this adapter has already changed its own.
     */
    public interface PageNavigator {
        boolean hasPreviousPage();

        boolean hasNextPage();

        View getItemView(int index);

        void setPage(int pageIndex);
    }

    public VideoSeriesAdapter() {
        super();
        // getItemId returns the page-relative position, so ids repeat across pages.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void blockParentFocus(View paramView) {
        if (paramView == null) {
            return;
        }

        // Makes the parent focusable and stops its children from taking focus; used when no DOWN
        // target exists.
        ViewGroup parent = (ViewGroup) paramView.getParent();
        if (parent == null) {
            return;
        }
        parent.setFocusable(true);
        parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    private void setKeyListeners(SeirseViewHolder viewHolder, int position) {
        Logger.d("VideoSeriesAdapter", "initKeyListener position = " + position + ", pageSize = " + pageSize + ", pageIndex = " + pageIndex + ", totalPage = " + getPageCount() + ", mDataList.size() = " + mDataList.size());

        // Cleared first so that a recycled holder does not keep a listener from another position.
        viewHolder.itemView.setOnKeyListener(null);
        // A last page of up to 10 items is a single row: with 45 items, page 2 shows 5, so
        // position 0 gets leftColumnKeyListener, position 4 gets rightColumnKeyListener and
        // positions 1 to 3 get downKeyListener.
        if (pageIndex == getPageCount() - 1 && getItemCount() <= 10) { // There is just only one row in the last page
            if (position == 0) {
                viewHolder.itemView.setOnKeyListener(leftColumnKeyListener);
            } else if (position == (getItemCount() % 20) - 1) {  // The last item of the last row
                viewHolder.itemView.setOnKeyListener(rightColumnKeyListener);
            } else {
                viewHolder.itemView.setOnKeyListener(downKeyListener);
            }
        } else {
            // With idx = position + 1, idx % 10 gives the column: position 0 (idx 1) is the page's
            // top-left edge, 9 (idx 10) the top-right edge, 10 (idx 11) the lower left column and
            // 19 (idx 20) the lower right column.
            int idx = position + 1;
            int modulus = idx % 10;
            if (modulus == 1) { // The first column
                if (idx % 20 == 1) { // The first item of the first row
                    viewHolder.itemView.setOnKeyListener(leftEdgeKeyListener);
                } else {
                    viewHolder.itemView.setOnKeyListener(leftColumnKeyListener);
                }

            } else if (modulus == 0) { // The last column
                if (idx % 20 == 0) { // The last item of the second row
                    viewHolder.itemView.setOnKeyListener(rightColumnKeyListener);
                } else {
                    viewHolder.itemView.setOnKeyListener(rightEdgeKeyListener);
                }

            } else {
                // Second-row middle items get the DOWN handler, or the right-column handler if the
                // item ends the list; first-row middle items get no listener unless they end the
                // list, which gives them the right-edge handler.
                if (idx > 10) { // not in the first row
                    viewHolder.itemView.setOnKeyListener(downKeyListener);
                    // if the last one of current page
                    if (mDataList != null && idx + pageIndex * 20 == mDataList.size()) {
                        viewHolder.itemView.setOnKeyListener(rightColumnKeyListener);
                    }
                } else {
                    // if the last one of current page
                    if (mDataList != null && idx + pageIndex * 20 == mDataList.size()) {
                        viewHolder.itemView.setOnKeyListener(rightEdgeKeyListener);
                    }
                }
            }
        }

    }

    private void setClickListener(final SeirseViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the page-relative position into a list index, so page 1, position 3 gives
                // 23, then clamps it into the list.
                selectedPosition = pageIndex * 20 + position;
                if (selectedPosition < 0) {
                    selectedPosition = 0;
                } else if (selectedPosition > mDataList.size() - 1) {
                    selectedPosition = mDataList.size() - 1;
                }
                focusIndex = position;
                if (itemClickListener != null) {
                    itemClickListener.onClick(AppContextHolder.getAppContext(),
                            (ItemData) mDataList.get(selectedPosition));
                }

                // Rebinding lets the clicked position, now focusIndex, request focus again.
                notifyDataSetChanged();
            }
        });
    }

    private void setFocusListener(SeirseViewHolder holder, final int position) {
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Records only gains of focus; every change, gain or loss, is forwarded.
                    lastFocusedPosition = position;
                }
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChanged(v, hasFocus);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull final SeirseViewHolder holder, final int position) {

        // Listeners are reattached on every bind because the key handler depends on the current
        // page and the list size.
        setKeyListeners(holder, position);
        setFocusListener(holder, position);
        setClickListener(holder, position);

        if (mDataList == null) {
            return;
        }

        Logger.d("VideoSeriesAdapter", "onBindViewHolder mFocusIndex = " + focusIndex + ", position = " + position);
        // Page-relative position plus the page offset selects the item, which is also stored as
        // the view's tag.
        final ItemData data = (ItemData) mDataList.get(pageIndex * 20 + position);
        holder.itemView.setTag(data);

        // An empty episode number clears the text, so a recycled holder does not keep the previous
        // number.
        if (!StringUtils.isEmpty(data.getVideoNo())) {
            holder.getItemText().setText(data.getVideoNo());
        } else {
            holder.getItemText().setText("");
        }
        // This is how page switches and clicks land focus: the key listeners and the click handler
        // set focusIndex, then the rebind requests focus here unless auto focus is off.
        if (focusIndex == position && autoFocusEnabled) {
            Logger.d("VideoSeriesAdapter", "data.isPlaying mFocusIndex = " + focusIndex);
            holder.itemView.requestFocus();
        }

        if (data.isPlaying()) {
            holder.getPlayingFlag().setVisibility(View.VISIBLE);
        } else {
            holder.getPlayingFlag().setVisibility(View.GONE);
        }

        ItemSpec tag = data.getItemCorner();
        // A corner spec with code 1 shows the VIP label in the spec's colour, hidden when the spec
        // has no label; any other case hides the tag.
        if (tag != null && tag.getCode() == 1 && holder.getVipTag() != null) { // vip's flag...
            holder.getVipTag().setSolidColor(tag.getColor());
            if (!StringUtils.isEmpty(tag.getLabel())) {
                holder.getVipTag().setText(tag.getLabel());
                holder.getVipTag().setVisibility(View.VISIBLE);
            } else {
                holder.getVipTag().setVisibility(View.GONE);
            }
        } else if (holder.getVipTag() != null) {
            holder.getVipTag().setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public SeirseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sdk_temptaleview_page_item, null);
        return new SeirseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Items on the current page: with 45 items, page 0 gives 20 and page 2 gives 45 - 40 = 5.
        return (pageIndex + 1) * 20 > mDataList.size() ? mDataList.size() - pageIndex * 20 : 20;
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    public void setFocusChangeListener(LorleRioPresenter.FocusListener listener) {
        this.focusChangeListener = listener;
    }

    /**
     * Resets focusIndex so that the rebind of the new page does not pull focus.
     */
    public void setPageIndex(int index) {
        Logger.d("VideoSeriesAdapter", "setPageIndex pageIndex = " + index);
        this.pageIndex = index;
        this.focusIndex = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int index) {
        selectedPosition = index;
    }

    public void setNavigator(PageNavigator pageNavigator) {
        navigator = pageNavigator;
    }

    public int getFocusedPosition() {
        return lastFocusedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getPageCount() {
        // Rounds up: 40 items give 2 pages, 45 give 3, and an empty list gives 0.
        if (mDataList.size() % 20 == 0) {
            return mDataList.size() / 20;
        }
        return mDataList.size() / 20 + 1;
    }

    public void shakeView(View view, Context context) {
        // Shakes at most once per 500 ms of animation time.
        if (AnimationUtils.currentAnimationTimeMillis() - lastShakeTime > 500) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.sdk_templateview_shake));
            lastShakeTime = AnimationUtils.currentAnimationTimeMillis();
        }
    }

    /**
     * Top-left item: LEFT always consumes the key, either going to the previous page with focus on
     * position 9, the end of its first row, or shaking when there is no previous page.
     */
    private View.OnKeyListener leftEdgeKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (navigator != null && navigator.hasPreviousPage()) {
                    // pageIndex changes before setPage and the rebind; notifyDataSetChanged only
                    // schedules rebinding, so the focusIndex set just after is in place when the
                    // items bind.
                    navigator.setPage(--pageIndex);
                    VideoSeriesAdapter.this.notifyDataSetChanged();
                    focusIndex = 9;
                } else {
                    if (v != null) {
                        shakeView(v, v.getContext());
                    }
                }

                return true;
            }
            return false;
        }
    };

    /**
     * Lower-left item: LEFT goes to the previous page's position 19 or shakes; DOWN focuses the
     * navigator's view for this page and consumes the key, or else blocks the parent's children
     * and lets the key pass on.
     */
    private View.OnKeyListener leftColumnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (navigator != null && navigator.hasPreviousPage()) {
                        navigator.setPage(--pageIndex);
                        VideoSeriesAdapter.this.notifyDataSetChanged();
                        focusIndex = 19;
                    } else {
                        if (v != null) {
                            shakeView(v, v.getContext());
                        }
                    }

                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (navigator != null && navigator.getItemView(pageIndex) != null) {
                        navigator.getItemView(pageIndex).requestFocus();
                        return true;
                    } else {
                        blockParentFocus(v);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Returns whether the navigator's view took focus; without one, the parent's children are
     * blocked and the key is not consumed.
     */
    private View.OnKeyListener downKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (navigator != null && navigator.getItemView(pageIndex) != null) {
                    return navigator.getItemView(pageIndex).requestFocus();
                } else {
                    blockParentFocus(v);
                }

            }
            return false;
        }
    };

    /**
     * Top-right item: RIGHT goes to the next page with focus on position 0, or shakes on the last
     * page; either way the key is consumed.
     */
    private View.OnKeyListener rightEdgeKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (navigator != null && navigator.hasNextPage()) {
                    navigator.setPage(++VideoSeriesAdapter.this.pageIndex);
                    VideoSeriesAdapter.this.notifyDataSetChanged();
                    VideoSeriesAdapter.this.focusIndex = 0;
                } else if (v != null) {
                    shakeView(v, v.getContext());
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Used for position 19, for a second-row item that ends the list, and for the last item of a
     * one-row last page: RIGHT pages forward or shakes, and DOWN behaves as in
     * leftColumnKeyListener.
     */
    private View.OnKeyListener rightColumnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (navigator != null && navigator.hasNextPage()) {
                        navigator.setPage(++pageIndex);
                        VideoSeriesAdapter.this.notifyDataSetChanged();
                        // On the new page, focus starts the second row at position 10 unless 10 or
                        // fewer items remain. For example, 45 items on page 2 leave 5, so focus
                        // goes to 0.
                        if (mDataList != null && mDataList.size() - pageIndex * 20 <= 10) {
                            focusIndex = 0;
                        } else {
                            focusIndex = 10;
                        }
                    } else if (v != null) {
                        shakeView(v, v.getContext());
                    }
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (navigator != null && navigator.getItemView(pageIndex) != null) {
                        navigator.getItemView(pageIndex).requestFocus();
                        return true;
                    } else {
                        blockParentFocus(v);
                    }
                }
            }
            return false;
        }
    };

    /**
     * When false, binding never requests focus for focusIndex.
     */
    public void setAutoFocusEnabled(boolean value) {
        this.autoFocusEnabled = value;
    }

    /**
     * Takes effect on the next bind of that position; nothing is rebound here.
     */
    public void setFocusIndex(int index) {
        Logger.d("VideoSeriesAdapter", "setFocusIndex focusIndex = " + index);
        this.focusIndex = index;
    }

    /**
     * A null list keeps the current one; no change is notified, so callers see the new data only
     * after a rebind.
     */
    public void setDataList(List dataList) {
        if (dataList != null) {
            this.mDataList = dataList;
        }
    }

    /**
     * 更新数据和页码
     */
    public void setDataListAndPage(List dataList, int pageIndex) {
        // Unlike setPageIndex, this neither resets focusIndex nor requests a rebind.
        if (dataList != null) {
            this.mDataList = dataList;
        }
        this.pageIndex = pageIndex;
    }
}
