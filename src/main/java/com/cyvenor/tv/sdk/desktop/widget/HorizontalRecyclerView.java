/*
 * Shows one row's items side by side and keeps the row's focused position in a shared FocusStatus,
 * so focus comes back to the same item when the row is entered again or redrawn. Focus changes
 * record that index and animate the old child down and the new one up in scale, while
 * requestChildChange lets the vertical list set the scale directly. Each draw first shifts the
 * children sideways according to the DisplayOption mode, restores focus if the list itself holds
 * it, and then draws, optionally adding gradient shadows beside the focused child. Back or Escape
 * returns to the first item before the key is allowed through.
 */
package com.cyvenor.tv.sdk.desktop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.desktop.view.ItemElementView;
import com.cyvenor.tv.sdk.templateview.R;

import java.util.ArrayList;

import app.util2.AppContextHolder;

public class HorizontalRecyclerView extends ScaleRecyclerView {
    /**
     * Length in milliseconds of the focus scale animations.
     */
    private static final int DUATION = 150;
    /**
     * Computed once, when the class loads, from a dimension scaled by ScreenAdapter, so the
     * application context must already be available by then.
     */
    private static final int SHADOW_WIDTH;

    private final int NO_FOCUS_INDEX = -1;
    /**
     * Shared with BaseRowView, which reads the row data from it; dispatchKeyEvent and
     * tryRestoreFocus use it without a null check, so bindFocusStatus must run first.
     */
    FocusStatus<BaseRowBean> mFocusStatus;
    private Drawable mLeftShadow;
    private Drawable mRightShadow;
    private DisplayOption option;
    /**
     * While true, requestLayout calls are dropped; each child focus request clears it.
     */
    private boolean mForbidRequestLayout = false;
    /**
     * Records that a Back press was consumed, so that its matching key-up is consumed as well.
     */
    private boolean mConsumeKeyEvent = false;

    /**
     * Alpha given to children whose layout bounds cross either edge of the list.
     */
    private float mPartlyVisibleItemAlpha = 1f;

    static {
        int widthDefault = AppContextHolder.getAppContext().getResources().getDimensionPixelOffset(R.dimen.sdk_templateview_default_focus_shadow_width);
        int widthAdapted = ScreenAdapter.getInstance().scaleHorizontal(widthDefault);
        SHADOW_WIDTH = widthAdapted;
    }

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Turns the stored adapter position into a child index, e.g. first visible 3 and focus 5 gives
     * child 2; it returns -1 when that item is off screen or the layout manager is not linear.
     */
    private int getFocusChildIndex() {
        int index = -1;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager ll = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = ll.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ll.findLastVisibleItemPosition();
            if (mFocusStatus != null && firstVisibleItemPosition <= mFocusStatus.focusIndex && mFocusStatus.focusIndex <= lastVisibleItemPosition) {
                index = mFocusStatus.focusIndex - firstVisibleItemPosition;
            }
        }
        return index;
    }

    /**
     * Focus moves to the list itself first, so after the scroll, tryRestoreFocus can hand it to
     * item 0 on the next draw.
     */
    private void handleBackToFirst() {
        autoAdjustFocus();
        scrollToPosition(0);
        mFocusStatus.focusIndex = 0;
    }

    private void makeChildDefault() {
    }

    /**
     * {滚动距离逐渐叠加}
     */
    private void makeChildAway() {
        // Each child is shifted by the extra width of all the children before it, e.g. with three
        // 100-pixel children and the first at scale 1.2, the second and third both move 20 to the
        // right.
        int childCount = getChildCount();
        float sumTransition = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getWidth();
            float scaleX = child.getScaleX();
            float plusWidth = (scaleX - 1) * childWidth;
            child.setTranslationX(sumTransition);
            sumTransition += plusWidth;
        }
    }

    private void makeChildLeftRightShadow(@Nullable final View child, Canvas canvas) {
        if (child == null) {
            return;
        }
        final int layoutWidth = child.getWidth();
        final int top = child.getTop();
        final int bottom = child.getBottom();
        final int leftToRight = (int) child.getX();
        final int adapterPosition = getChildAdapterPosition(child);
        // Scaling grows around the centre, so each scaled edge lies dx/2 outside the layout edge,
        // and the shadows are placed beyond those edges.
        int dx = (int) ((child.getScaleX() - 1) * layoutWidth);
        //  左边的shadow
        if (mLeftShadow != null && (adapterPosition != 0)) {
            int startLeft = leftToRight - dx / 2;
            mLeftShadow.setBounds(startLeft - SHADOW_WIDTH, top, startLeft, bottom);
            mLeftShadow.draw(canvas);
        }
        // 右边的shadow
        if (mRightShadow != null && (adapterPosition != (getAdapter().getItemCount() - 1))) {
            int startLeft = leftToRight + layoutWidth + dx / 2;
            mRightShadow.setBounds(startLeft, top, startLeft + SHADOW_WIDTH, bottom);
            mRightShadow.draw(canvas);
        }
    }

    /**
     * {滚动距离逐渐叠进}
     * Each child keeps its left edge and pushes the later ones by its extra width. Children left
     * of the focused one then move right, and children right of it move left, by the decoration
     * widths between them and it, so the gaps around the focused child close.
     */
    private void makeChildNear() {
        int childCount = getChildCount();
        LayoutManager lm = getLayoutManager();
        View focusView = getFocusedChild();
        int focusIndex = focusView != null ? indexOfChild(focusView) : -1;
        float sumTransition = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getWidth();
            float scaleX = child.getScaleX();
            float plusWidth = (scaleX - 1) * childWidth;
            // Half of the child's own growth is added because it grows around its centre and so
            // spreads to both sides.
            float transition = sumTransition + plusWidth / 2;
            if (focusIndex != -1 && i < focusIndex) {
                transition += lm.getLeftDecorationWidth(focusView) + lm.getRightDecorationWidth(child);
            } else if (focusIndex != -1 && i > focusIndex) {
                transition -= lm.getLeftDecorationWidth(child) + lm.getRightDecorationWidth(focusView);
            }
            // Negative shifts are clamped to 0, so no child moves left of its layout position.
            child.setTranslationX(transition < 0 ? 0 : transition);
            sumTransition += plusWidth;
        }
    }

    /**
     * Writes the new adapter position into both FocusStatus and the row data; a child without a
     * position (-1) leaves both unchanged.
     */
    private void processFocusIndexChange(View child) {
        if (child == null) {
            return;
        }
        int pos = getChildAdapterPosition(child);
        if (pos == NO_FOCUS_INDEX) {
            return;
        }
        if (mFocusStatus != null) {
            mFocusStatus.focusIndex = pos;
            mFocusStatus.moduleData.setIndex(pos);
        }
    }

    /**
     * Runs only while the list itself holds focus, as after autoAdjustFocus, and hands focus to
     * the child at the stored index, or to the last item if that is attached, updating the index
     * to match. On success the list stops taking focus itself, so this step does not repeat.
     */
    private void tryRestoreFocus() {
        if (isFocused()) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                int pos = getLayoutManager().getPosition(child);
                boolean last = pos == getAdapter().getItemCount() - 1;
                if (mFocusStatus.focusIndex == pos || last) {
                    mFocusStatus.focusIndex = pos;
                    if (child.requestFocus()) {
                        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        setFocusable(false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * With no focused child and the remembered item on screen, only that item is offered to focus
     * search, so entering the row lands on it rather than on the geometrically nearest item.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        View focuseChild = getFocusedChild();
        if (focuseChild == null) {
            // 没有焦点子View时，优先返回focusIndex对应的子View。
            int index = getFocusChildIndex();
            View restoreView = getChildAt(index);
            if (index != NO_FOCUS_INDEX) {
                views.add(restoreView);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    /**
     * Making the list focusable ahead of its children pulls focus onto the list itself and shrinks
     * the previous item; tryRestoreFocus later passes focus back to a child.
     */
    public void autoAdjustFocus() {
        setFocusable(true);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        performFocusOutAnimation(findNearestFocusChild());
        requestFocus();
    }

    public void bindFocusStatus(FocusStatus status) {
        mFocusStatus = status;
    }

    /**
     * Translations are applied before super.dispatchDraw so that children are drawn where they now
     * sit, and shadows are drawn afterwards, on top of them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (option != null) {
            if (option.mDisplayMode == DisplayOption.DisplayMode.NEAR) {
                makeChildNear();
            } else if (option.mDisplayMode == DisplayOption.DisplayMode.AWAY) {
                makeChildAway();
            } else {
                makeChildDefault();
            }
        }
        tryRestoreFocus();
        super.dispatchDraw(canvas);
        if (option != null && option.displayShadow) {
            makeChildLeftRightShadow(getFocusedChild(), canvas);
        }
    }

    /**
     * On any item but the first, Back or Escape key-down jumps to item 0 and its key-up is
     * swallowed too, e.g. at item 4 the first press only returns to item 0, and a further press at
     * item 0 is passed on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (mFocusStatus.focusIndex != 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                handleBackToFirst();
                mConsumeKeyEvent = true;
                return true;
            } else if (mConsumeKeyEvent && event.getAction() == KeyEvent.ACTION_UP) {
                mConsumeKeyEvent = false;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The test uses layout bounds, so translation or scale does not change which children are
     * treated as partly visible.
     */
    @Override
    public boolean drawChild(Canvas canvas, final View child, long drawingTime) {
        if (child.getLeft() < 0 || child.getRight() > getWidth()) {
            child.setAlpha(mPartlyVisibleItemAlpha);
        } else {
            child.setAlpha(1f);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    View findNearestFocusChild() {
        int childIndex = getFocusChildIndex();
        return getChildAt(childIndex);
    }

    public int getNextFocusPosition() {
        return mFocusStatus != null ? mFocusStatus.focusIndex : 0;
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // Without an item animator, inserts such as those from notifyModuleDataChange take effect
        // at once, with no animation.
        setItemAnimator(null);
    }

    /**
     * Tries the remembered item first and falls back to the default search when it is off screen
     * or refuses focus.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, android.graphics.Rect previouslyFocused) {
        // 优先让focusIndex对应的子View获取焦点。
        int index = getFocusChildIndex();
        View restoreView = getChildAt(index);
        if (index != NO_FOCUS_INDEX && restoreView.requestFocus(direction, previouslyFocused)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocused);
    }

    /**
     * Removed views can be reused for other items, so the shift and scale applied here are reset.
     */
    @Override
    public void onViewRemoved(View child) {
        //重置位移和缩放
        super.onViewRemoved(child);
        child.setTranslationX(0);
        child.setScaleX(1F);
        child.setScaleY(1F);
    }

    /**
     * The target scale adds the item's extra size, e.g. width 200 with an extra 20 scales to 1.1;
     * each frame invalidates the list too, so translations and shadows follow the animation.
     */
    void performFocusInAnimation(View child) {
        if (child == null) {
            return;
        }
        float addW = 0;
        float addH = 0;
        if (child instanceof ItemElementView) {
            ItemElementView itemElementView = (ItemElementView) child;
            addW = itemElementView.getExtraScaledWidth();
            addH = itemElementView.getExtraScaledHeight();
        }
        child.animate().cancel();
        int childWidth = child.getWidth();
        int childHeight = child.getHeight();
        float sx = ((float) childWidth + addW) / childWidth;
        float sy = ((float) childHeight + addH) / childHeight;
        ViewCompat.animate(child).scaleX(sx).scaleY(sy).setDuration(DUATION)
                .setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(View view) {
                        invalidate();
                        view.invalidate();
                    }
                }).start();
    }

    void performFocusOutAnimation(View child) {
        if (child == null) {
            return;
        }
        child.animate().cancel();
        ViewCompat.animate(child).scaleX(1.f).scaleY(1.f).setDuration(DUATION).setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(View view) {
                invalidate();
                view.invalidate();
            }
        }).start();
    }

    /**
     * A focused child being detached would take focus with it, so focus is first moved to the list
     * itself.
     */
    @Override
    protected void removeDetachedView(View child, boolean animate) {
        if (child == getFocusedChild()) {
            autoAdjustFocus();
        }
        super.removeDetachedView(child, animate);
    }

    /**
     * Sets the scale at once, with no animation, as a share of the extra size, e.g. width 200,
     * extra 20 and value 0.5 gives 210 / 200 = 1.05.
     */
    void requestChildChange(float value) {
        View child = findNearestFocusChild();
        if (child == null) {
            return;
        }
        float addW = 0;
        float addH = 0;
        if (child instanceof ItemElementView) {
            ItemElementView itemElementView = (ItemElementView) child;
            addW = itemElementView.getExtraScaledWidth();
            addH = itemElementView.getExtraScaledHeight();
        }
        int childWidth = child.getWidth();
        int childHeight = child.getHeight();
        float sx = ((float) childWidth + addW * value) / childWidth;
        float sy = ((float) childHeight + addH * value) / childHeight;
        child.setScaleX(sx);
        child.setScaleY(sy);
        invalidate();
        child.invalidate();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The index is recorded before the early return, so it stays current even when the focused
        // view does not change.
        processFocusIndexChange(child);
        View preChild = getFocusedChild();
        if (preChild == focused) {
            return;
        }
        // Animations run only when focus moves within a list that already has it.
        if (hasFocus()) {
            performFocusOutAnimation(preChild);
            performFocusInAnimation(child);
        }
        // A focus change always re-enables layout requests.
        setForbidRequestLayout(false);
        super.requestChildFocus(child, focused);
    }

    @Override
    public void requestLayout() {
        if (mForbidRequestLayout) {
            return;
        }
        super.requestLayout();
    }

    public void setDisplayOption(DisplayOption option) {
        this.option = option;
    }

    public void setForbidRequestLayout(boolean forbidRequestLayout) {
        mForbidRequestLayout = forbidRequestLayout;
    }

    public void setNextFocusPosition(int pos) {
        if (mFocusStatus != null) {
            mFocusStatus.focusIndex = pos;
        }
    }

    void setPartlyVisibleItemAlpha(float partlyVisibleItemAlpha) {
        mPartlyVisibleItemAlpha = partlyVisibleItemAlpha;
    }

    void setShadowColor(int shadowColor) {
        // Each gradient is opaque on the side next to the item and fades to transparent away from
        // it.
        mLeftShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.TRANSPARENT, shadowColor});
        mRightShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{Color.TRANSPARENT, shadowColor});
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
