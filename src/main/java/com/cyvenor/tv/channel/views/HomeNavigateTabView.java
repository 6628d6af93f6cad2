/*
 * Horizontal tab strip, built as a recycler view and tied to a ViewPager so that tab focus and
 * pager pages follow each other. setupWithViewPager registers the internal TabPageListener on the
 * pager and builds the adapter from the titles. A focused tab calls setCurrentItem, and the
 * pager's onPageSelected comes back to update currentPosition, lastPosition and the tab
 * backgrounds before forwarding to the outside pageChangeListener. pageSwitching is raised on
 * selection and cleared on the next scroll callback, and keys are swallowed in between. Scrolling
 * recomputes whether the optional left and right arrows show.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.base.core.DeviceUtil;
import app.util2.StringUtils;
import log.Logger;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.common.manager.TabIdManager;
import com.cyvenor.tv.channel.data.bean.TitleDataModel;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.SpacesItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.base.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNavigateTabView extends TvRecyclerView {
    /**
     * One instance for the view's lifetime. It is the listener put on the pager, and it is also
     * called directly for selections the pager would not report.
     */
    private final TabPageListener tabPageListener = new TabPageListener();
    private View leftArrow;
    private View rightArrow;
    private ViewPager viewPager;
    private Context context;
    private ItemAdapter itemAdapter;
    private TvLinearLayoutManager layoutManager;
    private int itemCount;
    /**
     * Outside listener that receives every pager callback forwarded by TabPageListener; null means
     * none.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * True from onPageSelected until the next onPageScrolled, or cleared at once after a direct
     * onPageSelected call.
     */
    private boolean pageSwitching;
    /**
     * -1 means no tab has been focused or selected yet; setTitles resets both to -1.
     */
    private int lastPosition = -1;
    private int currentPosition = -1;

    private int itemMargin;//左右间距
    private boolean includeEdge = true;// 是否包含边框，如果是包含，就需要在头尾添加空间

    public HomeNavigateTabView(Context context) {
        this(context, null);
    }

    public HomeNavigateTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNavigateTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips its own drawing by default; this turns drawing back on.
        setWillNotDraw(false);
        initView(context, attrs, defStyle);
    }

    /**
     * While a page switch is in progress, every key event is reported as handled without reaching
     * the tabs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //转场的时候屏蔽按键
        return pageSwitching || super.dispatchKeyEvent(event);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        setRecordFocusable(true);
        // Children may draw outside their own bounds, e.g. when a focused tab scales up.
        setClipChildren(false);
        setClipToPadding(true);

        itemMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.channel_home_navigate_item_inner_margin);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeNavigateTabView);
            includeEdge = typedArray.getBoolean(R.styleable.HomeNavigateTabView_include_edge, true);
            typedArray.recycle();
        }

        // The first decoration spaces tabs by itemMargin and adds edge space when includeEdge is
        // true. updateArrowVisibility relies on that same edge space to detect the ends.
        addItemDecoration(new SpacesItemDecoration(itemMargin, includeEdge));

        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each tab also gets a fixed top offset taken from a dimension resource.
                super.getItemOffsets(rect, view, parent, state);
                //与底框
                rect.top = DimenUtils.getDimension(context, R.dimen.channel_home_navigate_item_inner_padding_v);
            }

        });

        setBorderListener(new BorderListener() {
            @Override
            public boolean onLeftBorder() {
                return false;
            }

            @Override
            public boolean onRightBorder() {
                return false;
            }

            @Override
            public boolean onTopBorder() {
                return true;
            }

            @Override
            public boolean onBottomBorder() {
                return true;
            }
        });

        // Arrow visibility is recomputed on every scroll step.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateArrowVisibility();
            }
        });
    }

    public void setupWithViewPager(ViewPager viewPager, List<TitleDataModel> titleList) {
        this.viewPager = viewPager;
        // Precondition: the pager must already have its adapter. Otherwise IllegalStateException
        // is thrown before any listener is set.
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // This single-listener setter replaces any listener set on the pager earlier. Outside code
        // gets the callbacks through this view's setOnPageChangeListener instead.
        viewPager.setOnPageChangeListener(tabPageListener);
        setTitles(titleList);
    }


    /**
     * 设置左右箭头，滚动时根据是否到达边缘显示或隐藏
     *
     * @param leftArrow
     * @param rightArrow
     */
    public void setArrows(View leftArrow, View rightArrow) {
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    public void setTitles(List<TitleDataModel> titleList) {
        if (null == titleList) {
            return;
        }

        // Reset so that the first focus on tab 0 is treated as the initial selection in the focus
        // handler.
        currentPosition = -1;
        lastPosition = -1;

        // Each call builds a fresh adapter and layout manager, so the titles are replaced as a
        // whole.
        itemAdapter = new ItemAdapter(titleList);
        itemCount = itemAdapter.getItemCount();

        layoutManager = new TvLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setFocusLoop(true);
        layoutManager.setFocusLoop(true);

        setLayoutManager(layoutManager);
        setAdapter(itemAdapter);

    }

    private void updateArrowVisibility() {
        if (leftArrow == null || rightArrow == null) {
            return;
        }

        boolean isLeftEdge = false, isRightEdge = false;

        // Left edge means the first item is visible and its left side sits exactly at the padding
        // plus the scaled margin when includeEdge is set. E.g. padding 20 and a margin that scales
        // to 15 need left == 35.
        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        if (first >= 0 && first == 0) {
            View child = getChildAt(0);
            if (child != null && child.getLeft() == getPaddingLeft() + (includeEdge?DimenUtils.scaleSize(itemMargin):0))  {
                isLeftEdge = true;
            }
        }
        // Right edge means the last adapter item is visible and its right side lies within the
        // width minus the right padding and the same scaled margin.
        if (last >= 0 && last == itemCount - 1) {
            if (last >= first) {
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(last);
                View child = (null == holder) ? null : holder.itemView;
                if (child != null && child.getRight() <= getWidth() - getPaddingRight() - (includeEdge?DimenUtils.scaleSize(itemMargin):0)) {
                    isRightEdge = true;
                }
            }
        }

        // Each arrow is hidden at its matching edge and shown otherwise.
        leftArrow.setVisibility(isLeftEdge ? GONE : VISIBLE);
        rightArrow.setVisibility(isRightEdge ? GONE : VISIBLE);
    }

    private class ItemAdapter extends RecyclerView.Adapter<TabViewHolder> {
        /**
         * Holds its own copy of the list references, so later changes to the caller's list do not
         * reach the adapter.
         */
        private List<TitleDataModel> titles = new ArrayList<>();

        public ItemAdapter(List<TitleDataModel> titles) {
            this.titles.clear();
            if (null != titles) {
                this.titles.addAll(titles);
            }
            setHasStableIds(true);
        }

        @Override
        public void onBindViewHolder(final TabViewHolder holder, final int position) {
            // Out-of-range positions and null titles leave the holder as it was bound before.
            if (titles.size() > position && position >= 0) {
                final TitleDataModel titleData = titles.get(position);
                if (titleData == null) {
                    return;
                }
                // Only the tab at currentPosition is drawn as selected when bound. The icon is set
                // only when the channel icon is non-empty.
                holder.titleItemView.setBackgroundState(position == currentPosition ? NavigateTabItemView.TabState.SELECT_STATE : NavigateTabItemView.TabState.NORMAL_STATE);
                holder.titleItemView.setTitleText(titleData.getTitle());
                if (!StringUtils.isEmpty(titleData.getChannelIcon())) {
                    holder.titleItemView.setImage(titleData.getChannelIcon());
                }
                holder.titleItemView.setId(TabIdManager.getInstance().getTabId(position));
                // The listener captures the position at bind time and just moves the pager there.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(position);
                        }
                    }
                });
                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Gaining focus shifts currentPosition into lastPosition and records this
                        // tab. Touch devices show the selected state; other devices show the focus
                        // state plus a scale animation.
                        if (hasFocus) {
                            lastPosition = currentPosition;
                            currentPosition = position;
                            if (DeviceUtil.isTouchDevice()) {
                                holder.titleItemView.setBackgroundState(NavigateTabItemView.TabState.SELECT_STATE);
                            } else {
                                holder.titleItemView.setBackgroundState(NavigateTabItemView.TabState.FOCUS_STATE);
                                holder.titleItemView.startFocusScale();
                            }

                            //初始化的情况，优先处理
                            if (lastPosition < 0 && position == 0 && tabPageListener != null) {
                                // First focus on tab 0 right after setup: the pager is already on
                                // page 0, and setCurrentItem(0) would report no selection. So the
                                // listener is called directly, and pageSwitching is cleared
                                // because no scroll callback will follow.
                                tabPageListener.onPageSelected(position);
                                pageSwitching = false;
                            } else if (lastPosition != position && viewPager != null) {
                                // Otherwise a move to another tab switches the page. E.g. focus
                                // moving from 2 to 3 sets last 2 and current 3; the resulting
                                // onPageSelected(3) keeps both and resets tab 2 to normal.
                                viewPager.setCurrentItem(position);
                            }
                        } else {
                            // On focus loss, a non-touch device keeps the tab marked selected
                            // because it is still the current page; touch devices return it to
                            // normal.
                            holder.titleItemView.setBackgroundState(DeviceUtil.isTouchDevice() ? NavigateTabItemView.TabState.NORMAL_STATE : NavigateTabItemView.TabState.SELECT_STATE);
                            holder.titleItemView.stopFocusScale();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabViewHolder(new NavigateTabItemView(parent.getContext()));
        }

        @Override
        public long getItemId(int position) {
            // Positions double as the stable ids.
            return position;
        }
    }

    private class TabViewHolder extends RecyclerView.ViewHolder {
        private NavigateTabItemView titleItemView;

        public TabViewHolder(NavigateTabItemView itemView) {
            super(itemView);
            this.titleItemView = itemView;
        }
    }

    /**
     * Negative positions and calls before setTitles do nothing. On touch devices a different
     * position is selected directly without moving focus. Otherwise focus moves to the tab, and
     * its focus handler then switches the page.
     */
    public void selectPosition(int position) {
        if (layoutManager != null && position >= 0) {
            if(DeviceUtil.isTouchDevice()){
                if(tabPageListener!=null && currentPosition!=position){
                    tabPageListener.onPageSelected(position);
                    pageSwitching = false;
                    return;
                }
            }

            layoutManager.setChildFocusAt(position,this);
        }
    }

    /**
     * 将子View滚动到可见区域
     *
     * @param childView
     */
    public void requestChildOnScreen(@Nullable View childView) {
        // Asks the layout manager to bring the tab into view; onPageSelected uses this when the
        // newly selected tab does not hold focus.
        if (childView != null && layoutManager != null) {
            layoutManager.requestChildRectangleOnScreen(this, childView, null, true, true);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public View getViewAtPosition(int position) {
        RecyclerView.ViewHolder holder = this.findViewHolderForAdapterPosition(position);
        // Null when the position has no laid-out view.
        return holder == null ? null : holder.itemView;
    }

    private class TabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            // Any scroll progress ends the switch and lets keys through again.
            pageSwitching = false;
        }

        @Override
        public void onPageSelected(int position) {
            // lastPosition changes only when the page differs from currentPosition. So when the
            // focus handler has already recorded the move, its lastPosition is kept.
            if (position != currentPosition) {
                lastPosition = currentPosition;
                currentPosition = position;
            }
            pageSwitching = true;
            Logger.i("HomeNavigateView", "onPageSelected mCurrentPosition = " + currentPosition + ",mLastPosition:" + lastPosition);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
            // Tabs outside the laid-out range, and position -1, give null here; they get their
            // state on the next bind instead.
            View curView = layoutManager.findViewByPosition(position);
            View lastView = layoutManager.findViewByPosition(lastPosition);

            //当前的变成选中状态
            if (curView instanceof NavigateTabItemView) {
                // A tab without focus, or any tab on a touch device, is marked selected and
                // scrolled into view. A focused tab on a non-touch device keeps the focus state.
                if (DeviceUtil.isTouchDevice() || !curView.hasFocus()) {
                    ((NavigateTabItemView) curView).setBackgroundState(NavigateTabItemView.TabState.SELECT_STATE);
                    requestChildOnScreen(curView);
                } else {
                    ((NavigateTabItemView) curView).setBackgroundState(NavigateTabItemView.TabState.FOCUS_STATE);
                }
            }

            //之前的变成非选中状态
            if (lastView instanceof NavigateTabItemView) {
                ((NavigateTabItemView) lastView).setBackgroundState(NavigateTabItemView.TabState.NORMAL_STATE);
            }
        }
    }
}
