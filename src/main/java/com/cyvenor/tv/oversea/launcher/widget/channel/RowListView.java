/*
 * A single row combining a head view with a HorizontalRecyclerView. bindRow shares a FocusStatus
 * with the list, loads the row bean's item list, and scrolls to the bean's saved index. As focus
 * moves between items, requestChildFocus records the adapter position in focusedIndex, the
 * FocusStatus and the bean, and the adapter observer shifts that index when items are inserted or
 * removed. Row focus effects grow the row's bottom padding and move the list down by half of the
 * focused item's extra height, either animated or applied at once. setViewInfoState must be called
 * before drawing, key handling or item creation, since all three read it.
 */
package com.cyvenor.tv.oversea.launcher.widget.channel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.FixedFocusLayoutManager;
import com.cyvenor.tv.lib.baseview.HeadFootRecyclerView;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.sdk.desktop.view.ItemElementView;
import com.cyvenor.tv.sdk.desktop.widget.BaseRowBean;
import com.cyvenor.tv.sdk.desktop.widget.FocusStatus;
import com.cyvenor.tv.sdk.templateview.R;

import log.Logger;

import java.util.List;

/**
 * 包含行头和水平列表的行视图
 */
public class RowListView<T extends BaseRowBean> extends ScaleRelativeLayout {
    private static final String TAG = "RowListView";

    private ViewGroup headContainer; //列表head
    private View rowHeadView; //列表header

    private HorizontalRecyclerView dataRecyclerView;
    private BaseRowBean rowData;
    /**
     * Adapter position of the focused item in this row. It is -1 when the focused view has no
     * adapter position.
     */
    private int focusedIndex;
    private FocusStatus focusStatus;
    private RowAdapter rowAdapter;  //数据复用的基础

    private ViewInfoState viewInfoState;      //横向内容数据内容构造
    /**
     * The same list instance is given to rowAdapter, so both index the same items.
     */
    private List rowItems;                //横向内容数据

    //动画专用的字段
    private Interpolator scrollInterpolator = HeadFootRecyclerView.scrollInterpolator;
    private ValueAnimator focusAnimator;
    private Rect tmpRect = new Rect();

    /**
     * Sets the title only when the head is a TextView and the data is a BaseRowBean; any other
     * head view is left untouched.
     */
    private VerticalRecyclerView.OnRowHeadDataBindHandler defaultBinder = new VerticalRecyclerView.OnRowHeadDataBindHandler() {
        @Override
        public void bindHead(View headView, Object object) {
            if (headView instanceof TextView && object instanceof BaseRowBean) {
                String title = ((BaseRowBean) object).getRowTitle();
                ((TextView) headView).setText(title);
            }
        }
    };
    /**
     * Replaced by the handler in ViewInfoState when one is supplied.
     */
    private VerticalRecyclerView.OnRowHeadDataBindHandler binder = defaultBinder;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //点击时无额外处理
        }
    };

    /**
     * Attached to every item view in onBindViewHolder. Both ACTION_DOWN and ACTION_UP of
     * DPAD_RIGHT on the last item and DPAD_LEFT on the first are consumed, so focus never leaves
     * the row sideways. In a one-item row, both directions are consumed.
     */
    public OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            //在两端时消耗向外的左右键事件
            int count = dataRecyclerView.getAdapter().getItemCount();
            if (focusedIndex == count - 1) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                }
            }
            if (focusedIndex == 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                return true;
            }


            //交给外部的按键处理器
            if (viewInfoState.keyHandler != null) {
                // The focused item's bean is passed to the handler, or null when focusedIndex is
                // outside the item list.
                return viewInfoState.keyHandler.onKeyProcess(v, keyCode, event,
                        rowItems != null && focusedIndex >= 0 && rowItems.size() > focusedIndex ? rowItems.get(focusedIndex) : null);
            }
            return false;
        }
    };

    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            // Insertions at or before the focused item shift it. Example: focused 5 with 2
            // inserted at 3 becomes 7.
            if (positionStart <= focusedIndex) {
                focusedIndex += itemCount;
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            // Only a range lying wholly before the focused item shifts it. For example, focused 7
            // with 2 removed at 3 gives end 5, which is 7 or less, so the index becomes 5. A range
            // that includes the focused item leaves focusedIndex unchanged.
            int endPosition = positionStart + itemCount;
            if (endPosition <= focusedIndex) {
                focusedIndex -= itemCount;
            }
        }
    };


    public RowListView(Context context) {
        super(context);
    }

    public RowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created lazily once. The 0-to-1 value is never read; the animator only supplies 150 ms of
     * frames. On each frame it reads the focused child's current scaleY, which its own scale
     * animation is driving. For example, height 200 at scaleY 1.1 gives padding 20 and
     * translationY 10, with integer division.
     */
    private void prepareFocusAnimator() {
        if (focusAnimator == null) {

            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int paddingBottom = 0;
                    View focusChild = dataRecyclerView.findNearestFocusChild();
                    if (focusChild == null) {
                        Logger.e(TAG, "HorizontalRecycler find nearly focus child is null");
                        return;
                    }
                    paddingBottom = (int) (focusChild.getHeight() * (focusChild.getScaleY() - 1f));


                    dataRecyclerView.setTranslationY(paddingBottom / 2);
                    RowListView.this.setPadding(
                            0,
                            0,
                            0,
                            paddingBottom
                    );
                    // Needed because the padding change alters the row's measured height in its
                    // parent.
                    requestLayout();
                }
            });
            animator.setDuration(150);
            focusAnimator = animator;
        }
    }

    /**
     * Ignored when the adapter has not been created in onFinishInflate yet, or when there is no
     * data.
     */
    private void setUpRowListViewData(T data) {
        if (data == null || rowAdapter == null) {
            Logger.d("data or adapter is illegal");
            return;
        }
        rowData = data;
        if (binder != null) {
            binder.bindHead(rowHeadView, rowData);
        }
        rowItems = rowData.getRowItemList();
        rowAdapter.setItems(rowItems);
        rowAdapter.notifyDataSetChanged();
        LinearLayoutManager lm = (LinearLayoutManager) dataRecyclerView.getLayoutManager();
        // Restores the row's saved scroll position, placing the saved item at the list's
        // first-item padding offset.
        lm.scrollToPositionWithOffset(rowData.getIndex(), dataRecyclerView.getFirstItemPadding());
    }


    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Pushed on every draw so a change in viewInfoState takes effect without rebinding.
        dataRecyclerView.setEnableDisplayPartlyVisibleView(viewInfoState.displayPartVisible);
        super.dispatchDraw(canvas);
    }

    public HorizontalRecyclerView getHorizontailRecyclerView() {
        return dataRecyclerView;
    }

    /**
     * Requires bindRow to have run, since it reads rowData.
     */
    public String getRowUniqueId() {
        return rowData.getUniqueId();
    }

    ViewInfoState getViewInfoState() {
        return viewInfoState;
    }

    /**
     * 连接窗口：注册观察者
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so focusedIndex tracks inserts and removals only while
        // the row is attached.
        rowAdapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * 分离窗口：注销观察者
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rowAdapter.unregisterAdapterDataObserver(dataObserver);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //恒定值的初始化
        dataRecyclerView = findViewById(R.id.data_module);
        headContainer = findViewById(R.id.head_container);
        rowHeadView = findViewById(R.id.row_head);

        FixedFocusLayoutManager fml = new FixedFocusLayoutManager(getContext());
        fml.setOrientation(LinearLayoutManager.HORIZONTAL);
        fml.setItemPrefetchEnabled(true);
        fml.setInitialPrefetchItemCount(6);
        dataRecyclerView.setLayoutManager(fml);
        // With a view cache of 0, off-screen items go straight to the recycled pool.
        // setViewInfoState may replace that pool with one shared across rows.
        dataRecyclerView.setItemViewCacheSize(0);
        rowAdapter = new RowAdapter();
        dataRecyclerView.setAdapter(rowAdapter);
    }

    public void onFocusProgress(float progress) {
        //焦点进度变化时无额外处理
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Null arguments are ignored entirely, and the parent is not notified either.
        if (child == null || focused == null) {
            return;
        }

        //记录获焦子项的位置
        if (child instanceof HorizontalRecyclerView) {
            RecyclerView recyclerView = dataRecyclerView;
            if (recyclerView == null) {
                return;
            }
            View container = recyclerView.findContainingItemView(focused);
            if (container == null) {
                return;
            }
            int pos = dataRecyclerView.getChildAdapterPosition(container);
            focusedIndex = pos;
            // With no adapter position, nothing further is recorded and the parent is not
            // notified.
            if (focusedIndex == -1) {
                return;
            }

            if (focusStatus != null) {
                focusStatus.focusIndex = pos;
            }
            rowData.setIndex(pos);

            View focusView = focused;
            focusView.setOnClickListener(clickListener);
        }

        //只有焦点发生变化才会通知父容器进行处理
        if (getFocusedChild() != child) {
            super.requestChildFocus(child, focused);
        }
    }

    /**
     * 设置行的显示配置
     */
    void setViewInfoState(ViewInfoState viewInfoState) {
        this.viewInfoState = viewInfoState;
        dataRecyclerView.setDisplayOption(this.viewInfoState.displayOption);
        dataRecyclerView.setShadowColor(this.viewInfoState.shadowColor);
        dataRecyclerView.setRecycledViewPool(this.viewInfoState.recycledViewPool);
        // A custom head layout replaces the first child of the head container, and later binding
        // targets it.
        if (this.viewInfoState.rowHeadLayoutResource != 0) {
            View view = LayoutInflater.from(getContext()).inflate(this.viewInfoState.rowHeadLayoutResource, this, false);
            if (view != null) {
                headContainer.removeViewAt(0);
                headContainer.addView(view);
                rowHeadView = view;
            }
        }
        if (this.viewInfoState.onRowHeadDataBindHandler != null) {
            binder = this.viewInfoState.onRowHeadDataBindHandler;
        }
    }

    /**
     * Grows the focused item and runs the padding animator forward. reverseFocusAnimation runs
     * both effects back.
     */
    void startFocusAnimation() {

        View focusChild = dataRecyclerView.getFocusedChild();
        if (focusChild != null) {
            dataRecyclerView.performFocusInAnimation(focusChild);
        }

        prepareFocusAnimator();
        focusAnimator.start();
    }

    void reverseFocusAnimation() {
        View focusChild = dataRecyclerView.findNearestFocusChild();
        if (focusChild != null) {
            dataRecyclerView.performFocusOutAnimation(focusChild);
        }

        prepareFocusAnimator();
        // reverse on an animator that is not running plays it from its end value back to its
        // start.
        focusAnimator.reverse();
    }

    /**
     * Instant version of the focus effect: it sets padding and translation from the focused item's
     * extra height without animating. It cancels the animator first so a running one does not
     * overwrite these values.
     */
    void applyFocusedState() {
        prepareFocusAnimator();
        focusAnimator.cancel();
        int dy = 0;
        if (dataRecyclerView.findNearestFocusChild() instanceof ItemElementView) {
            dy = ((ItemElementView) dataRecyclerView.findNearestFocusChild()).getExtraScaledHeight();
        }
        dataRecyclerView.setTranslationY(dy / 2);
        dataRecyclerView.scaleFocusedChild();
        setPadding(
                0,
                0,
                0,
                dy
        );
        requestLayout();
    }

    /**
     * Clears every focus effect at once: scale, translations and padding.
     */
    void resetFocusState() {
        prepareFocusAnimator();
        focusAnimator.cancel();
        headContainer.setTranslationY(0);
        dataRecyclerView.setTranslationY(0);
        dataRecyclerView.resetFocusedChildScale();
        setPadding(
                0, 0, 0, 0
        );
        requestLayout();
    }

    /**
     * 将数据绑定至列表呈现
     */
    public void bindRow(BaseRowBean rowData, FocusStatus focusStatus) {
        this.focusStatus = focusStatus;
        dataRecyclerView.bindFocusStatus(focusStatus);
        // Unchecked cast; the bean is used only through BaseRowBean methods.
        setUpRowListViewData((T) rowData);
    }

    /**
     * Every item uses the default view type and is inflated from viewInfoState.itemLayoutResource.
     * Binding only attaches the key listener and tags the view with its position.
     */
    class RowAdapter extends RecyclerView.Adapter {
        private List rowItems;

        private void setItems(List items) {
            this.rowItems = items;
        }

        @Override
        public final int getItemCount() {
            return rowItems == null ? 0 : rowItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            holder.itemView.setOnKeyListener(keyListener);
            if (rowItems != null && rowItems.size() > position) {
                rowItems.get(position);
                holder.itemView.setTag(R.id.vertical_recycler_view_item_position, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            int layout = viewInfoState.itemLayoutResource;
            // Raises the pool limit for this view type to 10 each time a holder is created.
            dataRecyclerView.getRecycledViewPool().setMaxRecycledViews(viewType, 10);
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            //回收时无额外处理
        }
    }
}
