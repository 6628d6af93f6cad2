/*
 * Shows two linked lists side by side, a main list whose selection decides what a sub list holds,
 * and moves D-pad focus between them. A selection change in the main list is debounced through
 * scrollHandler. Only after 300 ms without a newer change does the sub-data listener refill the
 * sub adapter, and the sub list then scrolls to its selected item. Edge keys go to two
 * BorderListener objects: left and right move focus between the lists or pass it to an outer
 * listener, while up and down past the sub list's ends step the main selection. Main-list
 * selection changes are posted through scrollMainTo so they run after layout, and release drops
 * listeners and pending messages on detach.
 */
package com.cyvenor.tv.live.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.cyvenor.tv.base.core.DeviceUtil;
import log.Logger;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.live.R;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.PlayBillAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

/**
 * 联动控件。
 */
public class LinkageView extends ScaleLinearLayout implements Animation.AnimationListener {

    protected Context context;

    private TvRecyclerView mainRV;
    private TvRecyclerView subRV;

    private PlayBillAdapter mainAdapter;
    private PlayBillAdapter subAdapter;

    private TvLinearLayoutManager mainLayoutManager;
    private TvLinearLayoutManager subLayoutManager;

    /**
     * Item view recorded when focus reaches a list edge; requestContentFocus falls back to it when
     * the sub list's selected item is not laid out.
     */
    private View focusedView;

    /**
     * Offset passed to scrollToPositionWithOffset when the debounced refresh scrolls the sub list;
     * set by setOffsetAndScroll and 0 until then.
     */
    private int scrollOffset;

    /**
     * View that holds focus while the sub list is refilled after an up or down step; while it has
     * focus dispatchKeyEvent swallows every key except Back.
     */
    private View focusKeeper;

    private OnMainItemSelectedListener mainItemSelectedListener;

    // 主布局动画放缩
    private Animation shakeAnimation;

    // 触边监听
    private BorderListener borderListener;

    // 主列表选中变化时是否联动刷新子列表
    private boolean mainScrollSuppressed = true;

    // 子列表是否已完成联动刷新
    private boolean subScrollReady = true;

    // 当前没有动画在执行
    private boolean animationIdle = true;

    private OnSubDataUpdateListener subDataUpdateListener;

    private OnSubItemClickListener subItemClickedListener;

    /**
     * Container around the main list; on touch devices it takes the main background instead of the
     * list itself.
     */
    private View mainRVContainer;

    public interface OnMainItemSelectedListener {
        void onMainItemSelected(TvRecyclerView recyclerView, int position, boolean selected);
    }

    /**
     * 子界面数据更改
     */
    public interface OnSubDataUpdateListener {
        void onSubDataUpdate(PlayBillAdapter adapter, int position);
    }

    public interface OnSubItemClickListener {
        void onSubItemClick(int mainPosition, int subPosition);
    }

    /**
     * In touch mode a focused main item is selected, the sub list is reset to item 0 and refilled
     * at once; with keys, syncSubPosition hands focus to the sub list instead.
     */
    private final PlayBillAdapter.OnItemFocusListener mainSelectedListener = new PlayBillAdapter.OnItemFocusListener() {
        @Override
        public void onItemFocus(int index) {
            if (isInTouchMode()) {
                setPosition(index, 0, false);
                if (subDataUpdateListener != null) {
                    subDataUpdateListener.onSubDataUpdate(subAdapter, index);
                }
            } else {
                syncSubPosition();
            }
        }
    };

    /**
     * Handles only what == 1, sent by mainScrollListener with the main position in arg1. The null
     * checks cover a message arriving after views or adapters are gone. A negative selected sub
     * position is clamped to 0, so the sub list ends with either its selected item or item 0
     * marked. Setting subScrollReady here lets the main list's right edge move focus into the sub
     * list again.
     */
    private final Handler scrollHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (1 == msg.what) {
                int mainPosition = msg.arg1;
                if (subDataUpdateListener != null && mainRV != null && subRV != null && subAdapter != null && subLayoutManager != null) {
                    subDataUpdateListener.onSubDataUpdate(subAdapter, mainPosition);
                    int specialPosition = subAdapter.getSelectedPosition();
                    if (specialPosition < 0) {
                        specialPosition = 0;
                    }
                    subLayoutManager.scrollToPositionWithOffset(specialPosition, scrollOffset);
                    subAdapter.setSelectedPosition(specialPosition);
                    subScrollReady = true;
                }
            }
        }
    };

    private BorderListener mainBorderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            // Up at the main list's edge shakes it or reports to the outer listener, then
            // reselects position 0.
            onBorderUp(true);
            scrollMainTo(0, false);
            return true;
        }

        @Override
        public boolean onBottomBorder() {
            onBorderDown(true);
            return true;
        }

        @Override
        public boolean onLeftBorder() {
            // Remembers the focused main item so requestContentFocus can restore it after focus
            // returns from outside this view.
            RecyclerView.ViewHolder viewHolder = mainRV.findViewHolderForAdapterPosition(mainAdapter.getFocusedPosition());
            if (viewHolder != null) {
                focusedView = viewHolder.itemView;
            }
            if (borderListener != null) {
                borderListener.onLeftBorder();
            }
            return true;
        }

        @Override
        public boolean onRightBorder() {
            // While a debounced refresh is pending the right key is consumed without moving focus,
            // so focus can't enter a sub list that still holds the previous main item's data.
            if (subScrollReady) {
                syncSubPosition();
            }
            return true;
        }
    };

    private BorderListener subBorderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            if (!(mainRV == null || mainAdapter == null || subRV == null || subAdapter == null)) {
                int currentMainPosition = mainAdapter.getFocusedPosition();
                // At the main list's top edge there is no earlier main item, so only the border
                // feedback runs.
                if (mainRV.isTopBorderPosition(currentMainPosition)) {
                    onBorderUp(false);
                } else {
                    // Steps the main selection up by one: main at 3 becomes 2, the sub list is
                    // refilled for 2 and focus goes to its last item, continuing upward from the
                    // top of the next list.
                    currentMainPosition--;
                    moveSubSelection(currentMainPosition + 1, currentMainPosition, true);
                    if (subDataUpdateListener != null) {
                        subDataUpdateListener.onSubDataUpdate(subAdapter, currentMainPosition);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onBottomBorder() {
            if (!(mainRV == null || mainAdapter == null || subRV == null || subAdapter == null)) {
                int currentMainPosition = mainAdapter.getFocusedPosition();
                // Mirror of the top case: main at 3 becomes 4, the sub list is refilled for 4 and
                // focus lands on its first item.
                if (mainRV.isBottomBorderPosition(currentMainPosition)) {
                    onBorderDown(false);
                } else {
                    moveSubSelection(currentMainPosition, currentMainPosition + 1, false);
                }
            }
            return true;
        }

        @Override
        public boolean onLeftBorder() {
            if (!(mainRV == null || mainAdapter == null)) {
                // Clearing the flag makes mainScrollListener skip the next selection event, so
                // reselecting the main item as focus returns to it does not refill the sub list;
                // the listener then sets the flag back.
                mainScrollSuppressed = false;
                mainLayoutManager.setChildFocusAt(mainAdapter.getFocusedPosition(), mainRV);
            }
            return true;
        }

        @Override
        public boolean onRightBorder() {
            // Records the focused sub item, then returns the outer listener's answer so it decides
            // whether the key is consumed; without an outer listener the key is consumed.
            RecyclerView.ViewHolder viewHolder = subRV.findViewHolderForAdapterPosition(subAdapter.getFocusedPosition());
            if (viewHolder != null) {
                focusedView = viewHolder.itemView;
            }
            if (borderListener != null) {
                return borderListener.onRightBorder();
            }
            return true;
        }
    };

    /**
     * Fires when a sub item gains focus and reports the pair (focused main position, sub position)
     * to the click listener.
     */
    private PlayBillAdapter.OnItemFocusListener subSelectedListener = new PlayBillAdapter.OnItemFocusListener() {
        @Override
        public void onItemFocus(int position) {
            if (subItemClickedListener != null && mainAdapter != null) {
                subItemClickedListener.onSubItemClick(mainAdapter.getFocusedPosition(), position);
            }
        }
    };

    /**
     * Each selection cancels any pending message and schedules a new one 300 ms later, so moving
     * quickly from row 2 through 3 and 4 to 5 refills the sub list once, for 5. When the flag is
     * false the event is ignored once and both flags return to true.
     */
    private PlayBillAdapter.OnItemSelectedListener mainScrollListener = new PlayBillAdapter.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            if (mainScrollSuppressed) {
                subScrollReady = false;
                scrollHandler.removeCallbacksAndMessages(null);
                Message message = Message.obtain();
                message.arg1 = index;
                message.what = 1;
                scrollHandler.sendMessageDelayed(message, 300);
                return;
            }
            mainScrollSuppressed = true;
            subScrollReady = true;
        }
    };

    /**
     * Returns the sub list's selected item view only when it is laid out; null when the adapter or
     * manager is unset, nothing is selected (negative position) or the item is off screen.
     */
    private View getSpecialView() {
        if (subAdapter == null || subLayoutManager == null) {
            return null;
        }
        int specialPos = subAdapter.getSelectedPosition();
        if (specialPos < 0) {
            return null;
        }
        return subLayoutManager.findViewByPosition(specialPos);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back still passes while focusKeeper holds focus; all other keys are consumed.
        if (focusKeeper == null || !focusKeeper.hasFocus() || event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    public TvRecyclerView getMainRV() {
        return this.mainRV;
    }

    public TvRecyclerView getSubRV() {
        return this.subRV;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Together with onAnimationStart this keeps animationIdle true only between shake runs, so
        // border feedback never restarts a shake that is still playing.
        animationIdle = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animationIdle = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.d("LinkageView", "onDetachedFromWindow --- ");
        super.onDetachedFromWindow();
        // Runs release after the view leaves the window, which also drops any refresh still
        // scheduled.
        release();
    }

    public void setBorderListener(BorderListener listener) {
        this.borderListener = listener;
    }

    public void setMainItemSelectedChangeListener(OnMainItemSelectedListener listener) {
        this.mainItemSelectedListener = listener;
    }

    public void setMainRVBackgroundResource(@DrawableRes int drawable) {
        // Touch devices put the background on the container around the main list; other devices
        // put it on the list itself.
        if (DeviceUtil.isTouchDevice()) {
            if (this.mainRVContainer != null) {
                this.mainRVContainer.setBackgroundResource(drawable);
            }
        } else if (this.mainRV != null) {
            this.mainRV.setBackgroundResource(drawable);
        }
    }

    public void setScrollBarEnabled(boolean isEnabled) {
        if (this.subRV != null) {
            this.subRV.setVerticalScrollBarEnabled(isEnabled);
        }
    }

    public void setSelectedItemAtCentered(boolean centered) {
        if (this.mainLayoutManager != null) {
            this.mainLayoutManager.setBorderEnabled(centered);
        }
        if (this.subLayoutManager != null) {
            this.subLayoutManager.setBorderEnabled(centered);
        }
    }

    public void setSubItemClickedListener(OnSubItemClickListener listener) {
        this.subItemClickedListener = listener;
    }

    public void setSubRVBackgroundResource(@DrawableRes int drawable) {
        if (this.subRV != null) {
            this.subRV.setBackgroundResource(drawable);
        }
    }

    public void setSubRVDataUpDateListener(OnSubDataUpdateListener listener) {
        this.subDataUpdateListener = listener;
    }

    private void clearMainSelection() {
        if (this.mainRV != null && this.mainAdapter != null && this.mainLayoutManager != null) {
            // Walks every adapter position from last to first, but findViewByPosition returns null
            // for items not laid out, so only visible rows are unselected; each unselected row is
            // reported to the listener with selected false.
            for (int i = this.mainAdapter.getItemCount() - 1; i >= 0; i--) {
                View itemView = this.mainLayoutManager.findViewByPosition(i);
                if (itemView != null && itemView.isSelected()) {
                    itemView.setSelected(false);
                    if (this.mainItemSelectedListener != null) {
                        this.mainItemSelectedListener.onMainItemSelected(this.mainRV, i, false);
                    }
                }
            }
        }
    }

    public LinkageView(Context context) {
        super(context);
        initViews();
    }

    public LinkageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public LinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        this.context = getContext();
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(this.context).inflate(R.layout.ottlive_linkage_view, this, true);
        this.mainRV = findViewById(R.id.ottlive_main_rv);
        this.subRV = findViewById(R.id.ottlive_sub_rv);
        this.focusKeeper = findViewById(R.id.ottlive_focus_keep_stv);
        this.mainRVContainer = findViewById(R.id.ottlive_main_rv_container);
        // Item animators are removed so refills and selection changes redraw without change
        // animations.
        this.mainRV.setItemAnimator(null);
        this.subRV.setItemAnimator(null);
        this.mainRV.setClipToPadding(true);
        this.subRV.setClipToPadding(true);
        this.mainRV.setBorderListener(this.mainBorderListener);
        this.subRV.setBorderListener(this.subBorderListener);
        this.mainLayoutManager = new TvLinearLayoutManager(this.context, 1, false);
        this.subLayoutManager = new TvLinearLayoutManager(this.context, 1, false);
        this.mainRV.setLayoutManager(this.mainLayoutManager);
        this.subRV.setLayoutManager(this.subLayoutManager);
        // Starts hidden until show is called, with selected items centered; setOffsetAndScroll
        // turns centering off.
        setVisibility(View.GONE);
        setDrawingCacheEnabled(true);
        setSelectedItemAtCentered(true);
        this.shakeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.ottlive_anim_shake_y);
        // The view listens to its own shake animation to track animationIdle.
        this.shakeAnimation.setAnimationListener(this);
    }

    private void syncSubPosition() {
        if (subRV != null && subAdapter != null && mainRV != null && mainAdapter != null) {
            int specialPos;
            // Focus in the sub list goes to the selected item if it is laid out, otherwise to the
            // adapter's focused position; the main list then reselects its focused item so its
            // highlight matches.
            View specialView = getSpecialView();
            if (specialView != null) {
                specialPos = subAdapter.getSelectedPosition();
            } else {
                specialPos = subAdapter.getFocusedPosition();
            }
            subLayoutManager.setChildFocusAt(specialPos, subRV);
            scrollMainTo(mainAdapter.getFocusedPosition(), false);
        }
    }

    /**
     * Clears listeners and removes handler messages, so a refresh scheduled in the last 300 ms
     * never runs after detach; subScrollReady is reset to true.
     */
    private void release() {
        borderListener = null;
        focusKeeper = null;
        subScrollReady = true;
        focusedView = null;
        mainBorderListener = null;
        mainItemSelectedListener = null;
        scrollHandler.removeCallbacksAndMessages(null);
        subDataUpdateListener = null;
        subBorderListener = null;
        subItemClickedListener = null;
    }

    public void requestContentFocus() {
        // Tries three targets in order, stopping at the first that takes focus: the selected sub
        // item, the view recorded at the last edge, then the first child attached to the sub list.
        // If none takes focus, nothing changes.
        boolean focused = false;
        View specialView = getSpecialView();
        if (specialView != null) {
            focused = specialView.requestFocus();
        }
        if (!(focused || focusedView == null)) {
            focused = focusedView.requestFocus();
        }
        if (!(focused || subRV == null)) {
            View child = subRV.getChildAt(0);
            if (child != null) {
                child.requestFocus();
            }
        }
    }

    public void requestKeepFocus() {
        if (this.focusKeeper != null) {
            this.focusKeeper.requestFocus();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void onBorderUp(boolean isMain) {
        // With an outer border listener the event is reported to it instead of shaking; otherwise
        // the list that hit the edge shakes, unless a shake is running. In both cases that list's
        // focused item is recorded in focusedView.
        if (this.borderListener != null) {
            this.borderListener.onTopBorder();
        } else if (isMain && this.mainRV != null && this.animationIdle) {
            this.mainRV.startAnimation(this.shakeAnimation);
        } else if (!isMain && this.subRV != null && this.animationIdle) {
            this.subRV.startAnimation(this.shakeAnimation);
        }
        RecyclerView.ViewHolder viewHolder;
        if (isMain) {
            viewHolder = this.mainRV.findViewHolderForAdapterPosition(this.mainAdapter.getFocusedPosition());
            if (viewHolder != null) {
                this.focusedView = viewHolder.itemView;
                return;
            }
            return;
        }
        viewHolder = this.subRV.findViewHolderForAdapterPosition(this.subAdapter.getFocusedPosition());
        if (viewHolder != null) {
            this.focusedView = viewHolder.itemView;
        }
    }

    public void setSubMargins(int left, int top, int right, int bottom) {
        if (this.subRV != null) {
            ViewGroup.LayoutParams params = this.subRV.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            }
        }
    }

    public void setSubPadding(int left, int top, int right, int bottom) {
        if (this.subRV != null) {
            this.subRV.setPadding(left, top, right, bottom);
        }
    }

    private void onBorderDown(boolean isMain) {
        // Same steps as onBorderUp for the bottom edge, reporting onBottomBorder to the outer
        // listener.
        if (this.borderListener != null) {
            this.borderListener.onBottomBorder();
        } else if (isMain && this.mainRV != null && this.animationIdle) {
            this.mainRV.startAnimation(this.shakeAnimation);
        } else if (!isMain && this.subRV != null && this.animationIdle) {
            this.subRV.startAnimation(this.shakeAnimation);
        }
        RecyclerView.ViewHolder viewHolder;
        if (isMain) {
            viewHolder = this.mainRV.findViewHolderForAdapterPosition(this.mainAdapter.getFocusedPosition());
            if (viewHolder != null) {
                this.focusedView = viewHolder.itemView;
                return;
            }
            return;
        }
        viewHolder = this.subRV.findViewHolderForAdapterPosition(this.subAdapter.getFocusedPosition());
        if (viewHolder != null) {
            this.focusedView = viewHolder.itemView;
        }
    }

    public void setMainPadding(int left, int top, int right, int bottom) {
        if (this.mainRV != null) {
            this.mainRV.setPadding(left, top, right, bottom);
        }
    }

    private void moveSubSelection(final int fromPosition, final int newPosition, boolean toTail) {
        // Order matters: the main list is moved and reselected first, focus is parked on
        // focusKeeper so keys are swallowed during the refill, and only then is the sub data
        // replaced for newPosition.
        scrollMainTo(newPosition, true);
        if (this.mainItemSelectedListener != null) {
            this.mainItemSelectedListener.onMainItemSelected(this.mainRV, fromPosition, false);
        }
        this.mainAdapter.setSelectedPosition(newPosition);
        requestKeepFocus();
        if (this.subDataUpdateListener != null) {
            this.subDataUpdateListener.onSubDataUpdate(this.subAdapter, newPosition);
        }
        // toTail picks the last sub item, so 10 items give 9; otherwise item 0. An empty sub list
        // with toTail gives -1.
        final int currentFocusPosition = toTail ? this.subAdapter.getItemCount() - 1 : 0;

        this.subRV.scrollToPosition(currentFocusPosition);
        // Focus is set in a post after scrollToPosition so the target row has been laid out by
        // then.
        post(new Runnable() {
            @Override
            public void run() {
                subLayoutManager.setChildFocusAt(currentFocusPosition, subRV);
            }
        });
    }

    /**
     * 设置主、子列表的数据适配器。
     *
     * @param mainAdapter 主控件数据适配器
     * @param subAdapter 子控件数据适配器
     */
    public void setAdapters(PlayBillAdapter mainAdapter, PlayBillAdapter subAdapter) {
        // Passing null for either adapter clears that list's adapter and skips its listener setup.
        this.mainAdapter = mainAdapter;
        this.subAdapter = subAdapter;
        this.mainRV.setAdapter(mainAdapter);
        this.subRV.setAdapter(subAdapter);
        if (this.mainAdapter != null) {
            this.mainAdapter.setOnItemSelectedListener(this.mainScrollListener);

            // Each adapter gets the long-press handler of the list that shows it.
            this.mainAdapter.setLongPressHandler(this.mainRV.getLongPressHandler());

            this.mainAdapter.setOnItemFocusListener(this.mainSelectedListener);
        }
        if (this.subAdapter != null) {
            this.subAdapter.setOnItemFocusListener(this.subSelectedListener);

            this.subAdapter.setLongPressHandler(this.subRV.getLongPressHandler());
        }
    }

    public void setOffsetAndScroll(int offset, int time) {
        // Turns centering off and gives both layout managers the offset and duration; the offset
        // is also kept for the debounced sub scroll.
        setSelectedItemAtCentered(false);
        this.scrollOffset = offset;
        if (this.mainLayoutManager != null) {
            this.mainLayoutManager.setFocusPadding(offset, time);
        }
        if (this.subLayoutManager != null) {
            this.subLayoutManager.setFocusPadding(offset, time);
        }
    }

    /**
     * Posted so it applies after pending layout. If adapters are not set yet it only logs.
     * isScroll passes subRV to setChildFocusAt, otherwise null is passed.
     */
    public void setPosition(final int mainPosition, final int subPosition, final boolean isScroll) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mainRV == null || mainAdapter == null || subAdapter == null || mainLayoutManager == null || subLayoutManager == null) {
                    Logger.e("LinkageView", "data error ,setPosition fail --- ");
                    return;
                }
                // The main list gets no RecyclerView argument here; its movement comes from
                // scrollMainTo at the end, which scrolls smoothly.
                mainLayoutManager.setChildFocusAt(mainPosition, null);
                subLayoutManager.setChildFocusAt(subPosition, isScroll ? subRV : null);
                mainAdapter.setSelectedPosition(mainPosition);
                subAdapter.setSelectedPosition(subPosition);
                scrollMainTo(mainPosition, true);
            }
        });
    }

    private void scrollMainTo(final int scrollPosition, final boolean isSmooth) {
        // Posted to the main list so it runs after pending layout. Highlighted rows are cleared
        // before the new selection, so only scrollPosition ends up selected, and the listener
        // hears true for it after the move.
        this.mainRV.post(new Runnable() {
            @Override
            public void run() {
                clearMainSelection();
                mainRV.selectPosition(scrollPosition, isSmooth, 2);
                if (mainItemSelectedListener != null) {
                    mainItemSelectedListener.onMainItemSelected(mainRV, scrollPosition, true);
                }
            }
        });
    }

    /**
     * Each decoration goes to its own list; repeated calls stack further decorations.
     */
    public void addDecorations(RecyclerView.ItemDecoration mainMDecoration, RecyclerView.ItemDecoration subMDecoration) {
        if (this.mainRV != null) {
            this.mainRV.addItemDecoration(mainMDecoration);
        }
        if (this.subRV != null) {
            this.subRV.addItemDecoration(subMDecoration);
        }
    }
}
