/*
 * Vertical list of module rows that animates its rows as focus enters or leaves the list and as
 * the layout changes. A global focus listener, registered only while attached, runs a gain
 * animation on the row that receives focus from outside and a loss animation on the row that gives
 * it up. A shared animator helper drives every visible row with one fraction, kept in
 * mAnimatorFraction so rows laid out later start at the same point. A ChildHelper is handed to
 * BaseVerticalLayoutManager when it is set, so the layout manager can ask for row heights and pass
 * row moves back here. The internal scroller is swapped by reflection so programmatic scrolls take
 * a duration scaled to the distance.
 */
package com.cyvenor.tv.sdk.desktop.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.FixedFocusLayoutManager;
import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;

import java.lang.reflect.Field;

import anim.LayoutManagerCommonLogic;
import anim.SortableItem;

/**
 * 纵向模块列表，子View获得/失去焦点时做展开/收起动画
 */
public class VerticalRecyclerView extends ScaleRecyclerView {
    /**
     * 滚动动画的最长时间
     */
    private int MAX_DURATION = 1000;
    /**
     * Created in the constructor and shared with the layout manager through setLayoutManager; its
     * callbacks read this list's focus state and animation flags.
     */
    private ChildHelper mChildHelper;
    /**
     * 复原动画更新的百分比[0,1]
     */
    protected float mAnimatorFraction;
    /**
     * 是否对可见或部分可见的子View做缩放动画
     */
    private boolean mPartlyVisibleItemAnim = true;
    /**
     * 做展开动画，可以打开
     */
    private boolean mEnableExpandAnim = true;
    /**
     * Each frame stores the current fraction and pushes it to every attached child; with expand
     * animation off, children get 1f instead. Children are cast to BaseRowView, so every child of
     * this list has to be one.
     */
    private LayoutManagerCommonLogic mAnimationHelp = LayoutManagerCommonLogic.create(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int nChildCount = getChildCount();
            mAnimatorFraction = animation.getAnimatedFraction();
            for (int i = 0; i < nChildCount; i++) {
                BaseRowView aChild = (BaseRowView) getChildAt(i);
                aChild.onProcessAnimator(mEnableExpandAnim ? mAnimatorFraction : 1f, mPartlyVisibleItemAnim);
            }
        }
    });

    /**
     * Set only through setModuleAdapter and returned by getAdapter; requestChildFocus reports
     * selection changes to it.
     */
    private BaseModuleAdapter mAdapter;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * sQuinticInterpolator is already set when initScrollDuration runs, because instance field
     * initialisers run right after the super call and before the rest of the constructor.
     */
    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollDuration();
        mChildHelper = new ChildHelper(new ChildHelper.Callback() {
            @Override
            public int getFakerHeight(View view) {
                // Returns 0 for a null view, the row's own reported height for a BaseRowView, and
                // the measured height for any other view.
                if (view == null) {
                    return 0;
                }
                if (view instanceof BaseRowView) {
                    return ((BaseRowView) view).getFakerHeight();
                } else {
                    return view.getHeight();
                }
            }

            @Override
            public boolean isParentFocused() {
                return hasFocus();
            }

            /**
             * 子节点发生变化时，让焦点及其后的子节点做相应的移动处理
             */
            @Override
            public void onChildChange(BaseRowView changedView, int offset) {
                // Only the focused row and rows after it are moved: with focus on adapter position
                // 3, a change at position 2 is ignored while one at 3 or 5 is passed on together
                // with the row's top and bottom decoration heights.
                int mTopDecor = getLayoutManager().getTopDecorationHeight(changedView);
                int mBottomDecor = getLayoutManager().getBottomDecorationHeight(changedView);
                int childPos = getChildAdapterPosition(changedView);
                if (childPos >= getChildAdapterPosition(getFocusedChild())) {
                    changedView.onChildMove(offset, mTopDecor, mBottomDecor);
                }
            }

            /**
             * 可以动画放大时并且部分子View可视的处理
             */
            @Override
            public void onPreHandlerView(BaseRowView baseRowView) {
                // Gives a row being laid out the current shared fraction, or 1f when expand
                // animation is off, so it matches rows already driven by mAnimationHelp.
                baseRowView.onProcessAnimator(mEnableExpandAnim ? mAnimatorFraction : 1f, mPartlyVisibleItemAnim);
            }
        });
    }

    private void exeGainFocusLogic(final BaseRowView view) {
        // Runs from 0 to 1 with the default interpolator, passing the animator's fraction and the
        // row's current top to the row on each frame.
        ValueAnimator vaGainFocus = ValueAnimator.ofFloat(0f, 1f);
        vaGainFocus.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                view.onAnimationChange(value, view.getTop());
            }
        });
        vaGainFocus.start();
    }

    private void exeLossFocusLogic(final BaseRowView view) {
        // Loss-of-focus counterpart, declared from 1 to 0 with the SortableItem interpolator; like
        // the gain path it hands the row the animator's fraction together with its current top.
        ValueAnimator vaGainFocus = ValueAnimator.ofFloat(1f, 0f);
        vaGainFocus.setInterpolator(new SortableItem());
        vaGainFocus.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                view.onAnimationChange(value, view.getTop());
            }
        });
        vaGainFocus.start();
    }

    /**
     * 初始化加速effect
     */
    private void initScrollDuration() {
        // Each scroll gets 500 ms per screen length of travel, plus one step: with a height of
        // 1080, dy 500 gives 500 ms and dy 2500 gives 3 × 500 = 1500 ms, which MAX_DURATION cuts
        // to 1000. With a layout manager that is not a LinearLayoutManager, the caller's duration
        // is kept but still capped.
        OverScroller scroller = new OverScroller(getContext(), sQuinticInterpolator) {
            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    boolean horizontal = ((LinearLayoutManager) layoutManager)
                            .getOrientation() == LinearLayoutManager.HORIZONTAL;
                    int totalSpace = horizontal ? getWidth() : getHeight();
                    int delta = horizontal ? dx : dy;
                    int multi = Math.abs(delta) / totalSpace + 1;
                    duration = multi * 500;
                }
                super.startScroll(startX, startY, dx, dy, Math.min(duration, MAX_DURATION));
            }
        };
        try {
            // Reaches RecyclerView's private mViewFlinger and replaces its mScroller; if either
            // field is missing or inaccessible, the exception is printed and the default scroller
            // stays in use.
            Field recycledViewPool = RecyclerView.class.getDeclaredField("mViewFlinger");
            recycledViewPool.setAccessible(true);
            Object viewFlinger = recycledViewPool.get(this);
            if (viewFlinger != null) {
                Field scrollerField = viewFlinger.getClass().getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                scrollerField.set(viewFlinger, scroller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断view是否为其子view
     */
    private boolean isDescendantView(View view) {
        if (view == null) {
            return false;
        }
        // Walks up the parent chain starting from the view's parent, so the list itself never
        // counts as its own descendant.
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();

        }
        return false;
    }

    public void enableExpandAnim(boolean expandableAnim) {
        mEnableExpandAnim = expandableAnim;
    }

    public void enablePartlyVisibleItemAnim(boolean partlyVisibleItemAnim) {
        mPartlyVisibleItemAnim = partlyVisibleItemAnim;
    }

    //焦点监听
    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            OnFocusChangeListener userFocusListener = getOnFocusChangeListener();

            // Only focus crossing the list's boundary matters: a move between two rows, or between
            // two views outside the list, returns early. On entry the row holding the new focus
            // gets the gain animation. On exit the row that held the old focus gets the loss
            // animation. Then any user OnFocusChangeListener is told whether focus is now inside.
            boolean lastFocusIsSon = isDescendantView(oldFocus);
            boolean currentFocusIsSon = isDescendantView(newFocus);
            if (lastFocusIsSon == currentFocusIsSon) {
                return;
            } else {
                if (currentFocusIsSon) {
                    exeGainFocusLogic((BaseRowView) findContainingItemView(newFocus));
                }
                if (lastFocusIsSon) {
                    exeLossFocusLogic((BaseRowView) findContainingItemView(oldFocus));
                }
                if (userFocusListener == null) {
                    return;
                }
                userFocusListener.onFocusChange(VerticalRecyclerView.this, currentFocusIsSon);
            }
        }
    };
    /**
     * 将该子View之后的所有子View上下偏移指定距离
     */
    void onDescendantChange(View child, int top) {
        // Offsets every child after the given one by the same amount without a new layout pass; if
        // the view is not a child, indexOfChild gives -1 and all children are shifted.
        final int childCount = getChildCount();
        int childposition = indexOfChild(child);
        for (int i = childposition + 1; i < childCount; i++) {
            getChildAt(i).offsetTopAndBottom(top);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the listener is registered only
        // while the list is attached.
        getViewTreeObserver().addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
    }

    @Override
    public void onViewRemoved(View child) {
        // After the framework removal, the child is reset through BaseRowView, the type every
        // child of this list is cast to.
        super.onViewRemoved(child);
        ((BaseRowView) child).reset();
    }

    /**
     * 子View获得焦点时通知适配器选中对应模块
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // Checked before super so getFocusedChild still returns the previous row; the adapter is
        // notified only when focus moves to a different row, not when it moves within the same
        // row.
        if (getFocusedChild() != child && child != null) {
            mAdapter.onModuleSelected(getChildAdapterPosition(child));
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public BaseModuleAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 这里是设置拖动动画的插值器，返回一个[0,1]的插值
     */
    private Interpolator sQuinticInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Quintic ease-out f(t) = (t-1)^5 + 1: f(0)=0, f(0.5)=0.96875 and f(1)=1, so a scroll
            // covers most of its distance early and slows toward the end.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    /**
     * 开始缩小动画
     */
    public void startContractAnimator() {
        // Both animator starts delegate to mAnimationHelp, whose update listener above applies
        // each frame to all children.
        mAnimationHelp.startContract();
    }

    /**
     * 开始展开动画
     */
    public void startExpandAnimator() {
        mAnimationHelp.startExpand();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // The helper is attached before super so the layout manager has it from its first layout;
        // other layout manager types get no helper.
        if (layout instanceof BaseVerticalLayoutManager) {
            ((BaseVerticalLayoutManager) layout).setChildHelper(mChildHelper);
        }
        super.setLayoutManager(layout);
    }

    public void setModuleAdapter(BaseModuleAdapter adapter) {
        // A null adapter is ignored and the previous one stays; otherwise the adapter gets its
        // back-reference before RecyclerView receives it.
        if (adapter == null) {
            return;
        }
        mAdapter = (adapter);
        mAdapter.setRecyclerView(this);
        super.setAdapter(adapter);

    }
    /**
     * Layout manager side of ChildHelper: without a helper it reports a height of 0 and ignores
     * move and pre-handle calls.
     */
    public static class BaseVerticalLayoutManager extends FixedFocusLayoutManager {
        protected ChildHelper mChildHelper;

        public BaseVerticalLayoutManager(Context context) {
            super(context);
        }

        public BaseVerticalLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public BaseVerticalLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        int getFakerHeight(View child) {
            return mChildHelper != null ? mChildHelper.getFakerHeight(child) : 0;
        }

        void onChildMove(View child, int offset) {
            if (mChildHelper == null) {
                return;
            }
            // Moves are forwarded only while the list holds focus, and only for BaseRowView
            // children.
            if (mChildHelper.isParentFocused() && child != null && child instanceof BaseRowView) {
                mChildHelper.onChildChange((BaseRowView) child, offset);
            }

        }

        void onPreHandlerView(View child) {
            if (mChildHelper == null) {
                return;
            }
            if (child != null && child instanceof BaseRowView) {
                mChildHelper.onPreHandlerView((BaseRowView) child);
            }
        }

        void setChildHelper(ChildHelper childHelper) {
            mChildHelper = childHelper;
        }
    }
}
