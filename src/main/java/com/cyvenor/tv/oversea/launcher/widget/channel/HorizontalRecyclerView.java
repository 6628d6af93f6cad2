/*
 * A horizontal TV row list that remembers its focused adapter position in a shared FocusStatus,
 * scales the focused item up with short animations, and shifts the other children on every draw so
 * enlarged items do not overlap their neighbours. dispatchDraw drives each frame in a fixed order:
 * it picks a positioning pass from the DisplayOption mode, tries to hand focus back to the
 * remembered item, draws the children, and then paints gradient shadows beside the focused child.
 * Focus arriving from outside is steered to the remembered child when that child is on screen.
 * BACK or ESCAPE first returns the list to position 0 before the key is allowed to propagate.
 */
package com.cyvenor.tv.oversea.launcher.widget.channel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppContextHolder;
import app.util2.ScreenUtils;

import com.cyvenor.tv.lib.baseview.HeadFootRecyclerView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.desktop.view.ItemElementView;
import com.cyvenor.tv.sdk.desktop.widget.DisplayOption;
import com.cyvenor.tv.sdk.desktop.widget.FocusStatus;
import com.cyvenor.tv.sdk.templateview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平的RecyclerView
 */
public class HorizontalRecyclerView extends HeadFootRecyclerView {

    /**
     * Computed once when the class loads, from a dimension resource scaled for screen width, and
     * shared by every instance.
     */
    private static final int shadowWidth;

    static {
        // Needs AppContextHolder to already hold an application context when this class is first
        // loaded, because the static block reads resources from it.
        int srcShadowWidth = AppContextHolder.getAppContext().getResources().getDimensionPixelOffset(
                R.dimen.sdk_templateview_default_focus_shadow_width);
        shadowWidth = ScreenAdapter.getInstance().scaleHorizontal(srcShadowWidth);
    }

    /**
     * Sentinel meaning "no child to force focus onto". getChildAt returns null for it, so
     * findNearestFocusChild yields null in that case.
     */
    private final int defaultFocusIndex = -1;
    private DisplayOption displayOption;
    private FocusStatus focusStatus;
    /**
     * Reused scratch rect so that visibility checks during drawing do not allocate.
     */
    private Rect visibleRect = new Rect();
    /**
     * When false, drawChild makes children that are not fully inside the screen width invisible by
     * setting their alpha to 0.
     */
    private boolean partlyVisibleEnabled = true;


    /**
     * While true, requestLayout returns without doing anything. requestChildFocus sets it back to
     * false on every focus change.
     */
    private boolean forbidRequestLayout = false; //是否禁用requestLayout,默认为false
    /**
     * Set when a BACK ACTION_DOWN is consumed, so that the matching ACTION_UP is consumed too.
     */
    private boolean handlingBack = false;  //是否处于处理返回键的过程中
    /**
     * The same list instance is handed out by getPartlyVisibleViewList, so callers see later
     * refreshes.
     */
    private List<View> partlyVisibleViews;
    private Drawable leftShadow;
    private Drawable rightShadow;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        partlyVisibleViews = new ArrayList<View>();
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // With no item animator, adapter changes take effect immediately, without RecyclerView's
        // default change and move animations.
        setItemAnimator(null);
    }

    /**
     * 获取需要设置focus的孩子索引
     */
    private int getFocusChildIndex() {
        // Converts the adapter position stored in focusStatus into a child index by subtracting
        // the first visible position. For example, first visible 3 and focusIndex 5 give child
        // index 2. It returns -1 when focusStatus is null, the layout manager is not linear, or
        // the remembered item is off screen.
        LayoutManager lm = getLayoutManager();
        if (lm != null && lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            final int firstVisibleItem = llm.findFirstVisibleItemPosition();
            final int lastVisibleItem = llm.findLastVisibleItemPosition();
            if (focusStatus != null && focusStatus.focusIndex >= firstVisibleItem && focusStatus.focusIndex <= lastVisibleItem) {
                return focusStatus.focusIndex - firstVisibleItem;
            }
        }
        return defaultFocusIndex;
    }

    /**
     * 处理返回键，将滚动位置放到第一位
     */
    private void handleBackToFirst() {
        // autoAdjustFocus moves focus onto the list itself and animates the old item back to
        // normal size. Setting focusIndex to 0 then lets tryRestoreFocus, on the next draw, hand
        // focus to item 0 once the scroll has brought it in.
        autoAdjustFocus();
        scrollToPosition(0);
        focusStatus.focusIndex = 0;
    }

    /**
     * 孩子是否在屏幕可见区域
     */
    private boolean isChildInScreen(View child) {
        //孩子在整个View（含padding）中的可见区域
        child.getDrawingRect(visibleRect);
        //将该区域映射到HorizontalRecyclerView的单独坐标系上
        offsetDescendantRectToMyCoords(child, visibleRect);
        // The left edge is in this view's coordinates but is checked against the full screen
        // width, so a child counts as on screen only when it lies within [0, screenWidth] measured
        // from this view's left edge.
        return visibleRect.left >= 0 && visibleRect.right <= ScreenUtils.getScreenWidth();
    }

    /**
     * 在Away模式下，绘制子view
     */
    private void makeChildAway() {

        // Scaling happens about the centre, so each child is shifted right by the extra width of
        // all earlier children plus half of its own. For example, with widths of 100, child 0 at
        // scale 1.2 adds 20 and gets translation 10, and child 1 at scale 1 gets translation 20.
        // Neighbours are pushed away rather than overlapped.
        final int childCount = getChildCount();
        float preZoomWidth = 0;

        //更新孩子位置，因为自带一个缩放，缩放点是中心点。所以缩放的宽高需要处理
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            //当前孩子缩放之前位置
            int nonZoomWidth = child.getWidth();
            //当前孩子被放大的宽度
            float zoomWidth = (child.getScaleX() - 1) * nonZoomWidth;
            //当前孩子的位置为 之前孩子的位置的累加+本身被放大的宽度/2
            child.setTranslationX(preZoomWidth + zoomWidth / 2);
            //累加
            preZoomWidth += zoomWidth;
        }
    }

    /**
     * 绘制孩子的阴影
     */
    private void makeChildLeftRightShadow(View child, Canvas canvas) {
        if (child == null) {
            return;
        }

        int width = child.getWidth();
        int top = child.getTop();
        int bottom = child.getBottom();
        //注意由于孩子的缩放导致的自身translateX = (1 - 缩放比例) * width / 2
        int left = (int) child.getX();
        int right = width + left;
        int position = getChildAdapterPosition(child);
        int zoomWidth = (int) ((child.getScaleX() - 1) * width);


        // Both drawables stay null until setShadowColor is called, and no shadow is drawn until
        // then.
        if (leftShadow != null) {
            //注意如果是第一个不用绘制左边渐变阴影
            if (position == 0) {
            } else {
                // The strip is shadowWidth wide and ends at the scaled left edge. For example,
                // left 200, width 100 and scale 1.2 give zoomWidth 20, so the strip runs from
                // 190-shadowWidth to 190.
                int leftDrawLeft = left - zoomWidth / 2 - shadowWidth;
                int leftDrawRight = left - zoomWidth / 2;
                leftShadow.setBounds(leftDrawLeft, top, leftDrawRight, bottom);
                leftShadow.draw(canvas);
            }
        }

        if (rightShadow != null) {
            //注意如果是最后一个不用绘制右边边渐变阴影
            if (position == getAdapter().getItemCount() - 1) {
            } else {
                int rightDrawLeft = right + zoomWidth / 2;
                int rightDrawRight = rightDrawLeft + shadowWidth;
                rightShadow.setBounds(rightDrawLeft, top, rightDrawRight, bottom);
                rightShadow.draw(canvas);
            }
        }
    }

    /**
     * 在NEAR模式下，绘制子view
     */
    private void makeChildNear() {
        // Uses the same accumulated offsets as the AWAY pass, then tightens the row around the
        // focused child. Children to its left are pushed right by the focused left decoration plus
        // their own right decoration, and children to its right are pulled left by their own left
        // decoration plus the focused right decoration. focusIndex here is a child index, not an
        // adapter position.
        final int childCount = getChildCount();
        LayoutManager lm = getLayoutManager();
        View focusView = getFocusedChild();
        // With no focused child, every child falls into the last branch and gets the plain AWAY
        // offset.
        int focusIndex = focusView != null ?
                indexOfChild(focusView) : -1;
        int leftDecorationSize = focusView != null ?
                lm.getLeftDecorationWidth(focusView) : 0;
        int rightDecorationSize = focusView != null ?
                lm.getRightDecorationWidth(focusView) : 0;

        float preZoomWidth = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            //当前孩子缩放之前位置
            int nonZoomWidth = child.getWidth();
            //当前孩子被放大的宽度
            float zoomWidth = (child.getScaleX() - 1) * nonZoomWidth;
            float currentPos = preZoomWidth + zoomWidth / 2;

            //在此模式下会根据获焦view进行两边压缩
            float newPos;
            if (focusIndex != -1 && i == focusIndex) {
                newPos = currentPos;
            } else if (focusIndex != -1 && i < focusIndex) {
                //只需要处理focusIndex左边的孩子，聚焦index左边孩子需要计算它的rightDecorationSize + 左边孩子的缩放偏移 + leftDecorationSize
                int currentLeftDecorationSize = lm.getRightDecorationWidth(child);
                newPos = currentPos + leftDecorationSize + currentLeftDecorationSize;
            } else if (focusIndex != -1 && i > focusIndex) {
                //只需要处理聚焦view的右边个个元素。右边孩子需要负leftDecorationSize + 右边孩子的缩放偏移 + rightDecorationSize
                int currentRightDecorationSize = lm.getLeftDecorationWidth(child);
                newPos = currentPos - currentRightDecorationSize - rightDecorationSize;
            } else {
                newPos = currentPos;
            }

            //将child移动合理的位置
            child.setTranslationX(newPos < 0 ? 0 : newPos);

            //累加
            preZoomWidth += zoomWidth;
        }
    }

    /**
     * 尝试恢复焦点
     */
    private void tryRestoreFocus() {
        // Acts only while the list itself holds focus, as after autoAdjustFocus. It takes the
        // first attached child whose adapter position matches the remembered index or is the last
        // item. Once that child accepts focus, the list stops being focusable and lets descendants
        // take focus first.
        if (!isFocused()) {
            return;
        }
        int totalChildren = getChildCount();
        for (int i = 0; i < totalChildren; ++i) {
            View child = getChildAt(i);
            int childPos = getLayoutManager().getPosition(child);
            boolean isLastItem = childPos == getAdapter().getItemCount() - 1;
            if (focusStatus.focusIndex == childPos || isLastItem) {
                // Records the chosen position so that a fallback to the last item becomes the
                // remembered index.
                focusStatus.focusIndex = childPos;
                if (child.requestFocus()) {
                    setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    setFocusable(false);
                    break;
                }
            }
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // When focus enters from outside, only the remembered child is offered, so directional
        // focus search lands on it instead of the geometrically nearest child.
        if (getFocusedChild() == null) {
            int index = getFocusChildIndex();
            if (index != defaultFocusIndex) {
                views.add(getChildAt(index));
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public void addView(View child, int index) {
        //重置子view残留的translateX
        child.setTranslationX(0);
        // Recycled views keep the translationX from an earlier positioning pass, so it is cleared
        // before they are attached.
        super.addView(child, index);
    }

    public void autoAdjustFocus() {
        // Making the list focusable and taking focus before its descendants lets requestFocus land
        // on the list itself, while the previously focused item shrinks back to scale 1.
        setFocusable(true);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        performFocusOutAnimation(findNearestFocusChild());
        requestFocus();
    }

    public void bindFocusStatus(FocusStatus status) {
        // The same object is written by RowListView, so both agree on the remembered position.
        focusStatus = status;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Translations are recomputed every frame before the children are drawn. The per-frame
        // invalidate from the scale animations therefore moves the neighbours in step with the
        // growing item.
        if (displayOption != null) {
            if (displayOption.mDisplayMode == DisplayOption.DisplayMode.NEAR) {
                makeChildNear();
            } else if (displayOption.mDisplayMode == DisplayOption.DisplayMode.AWAY) {
                makeChildAway();
            } else {
                makeChildDefault();
            }
        }

        tryRestoreFocus();
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so the shadows sit on top of the children.
        if (displayOption != null && displayOption.displayShadow) {
            makeChildLeftRightShadow(getFocusedChild(), canvas);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Away from the first item, ACTION_DOWN scrolls back and is consumed, and the paired
        // ACTION_UP is swallowed through handlingBack. At item 0 the key goes to super, so a host
        // can treat it as a normal back. For example, at focusIndex 4 the first BACK returns to 0
        // and the second passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (focusStatus.focusIndex != 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                handleBackToFirst();
                handlingBack = true;
                return true;
            }
            if (handlingBack && event.getAction() == KeyEvent.ACTION_UP) {
                handlingBack = false;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        //当前子view完全在屏幕区域内,设置alpha为0xFF;否则根据设置，显示/隐藏部分可见的子view
        if (isChildInScreen(child)) {
            if (child.getAlpha() != 1f) {
                child.setAlpha(1f);
            }
        } else {
            // Partly visible children keep their current alpha when display is enabled. Only fully
            // visible children are restored to 1.
            if (!partlyVisibleEnabled) {
                //隐藏部分可见的子view
                child.setAlpha(0f);
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Returns null when the remembered item is not currently attached on screen.
     */
    View findNearestFocusChild() {
        return getChildAt(getFocusChildIndex());
    }

    public int getNextFocusPosition() {
        // Falls back to 0 when no FocusStatus has been bound.
        return focusStatus != null ? focusStatus.focusIndex : 0;
    }

    /**
     * 获取部分可见view列表
     */
    public List<View> getPartlyVisibleViewList() {
        return partlyVisibleViews;
    }

    /**
     * 重新收集部分可见的子view
     */
    void updatePartlyVisibleViews() {
        // Only off-screen children are collected. Fully visible ones are also given back alpha 1
        // here.
        partlyVisibleViews.clear();
        //HorizontalRecyclerView的可能部分可见的子view
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (!isChildInScreen(child)) {
                //当前子view为部分可见的view
                //记录部分可见view,用于后续功能处理
                partlyVisibleViews.add(child);
            } else {
                //当前子view完全在屏幕区域内,设置alpha为0xFF
                if (child.getAlpha() != 1f) {
                    child.setAlpha(1f);
                }
            }
        }
    }

    void resetFocusedChildScale() {
        View focusView = findNearestFocusChild();
        if (focusView == null) {
            return;
        }

        //重置因子View焦点进行了放大的动作
        focusView.setScaleX(1);
        focusView.setScaleY(1);
    }

    /**
     * This is the instant, non-animated form of performFocusInAnimation. The scale makes the child
     * grow by exactly its extra pixels; for example, width 200 with 20 extra gives scaleX 1.1.
     * Children that are not ItemElementView get scale 1. Any running animation is cancelled first
     * so it cannot overwrite the value.
     */
    void scaleFocusedChild() {
        float dx = 0;
        float dy = 0;
        View focusChild = findNearestFocusChild();
        if (focusChild == null) {
            return;
        }

        if (focusChild instanceof ItemElementView) {
            final ItemElementView v = (ItemElementView) focusChild;
            dx = v.getExtraScaledWidth();
            dy = v.getExtraScaledHeight();
        }
        focusChild.animate().cancel();
        final int w = focusChild.getWidth();
        final int h = focusChild.getHeight();
        focusChild.setScaleX((w + dx) / w);
        focusChild.setScaleY((h + dy) / h);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        //计算出需要获焦的节点
        int focusIndex = getFocusChildIndex();
        // Returns true only if the remembered child actually accepts focus; otherwise default
        // descendant search runs.
        if (focusIndex != defaultFocusIndex && getChildAt(focusIndex).requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        //如果没有需要获焦的节点，则自行处理
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    void performFocusInAnimation(View child) {
        if (child == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        if (child instanceof ItemElementView) {
            final ItemElementView v = (ItemElementView) child;
            dx = v.getExtraScaledWidth();
            dy = v.getExtraScaledHeight();
        }
        child.animate().cancel();
        final int w = child.getWidth();
        final int h = child.getHeight();
        // The update listener invalidates the list on each frame so dispatchDraw recomputes
        // neighbour translations and shadows as the scale changes.
        ViewCompat.animate(child)
                .scaleX((w + dx) / w)
                .scaleY((h + dy) / h)
                .setDuration(150)
                .setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(View view) {
                        HorizontalRecyclerView.this.invalidate();
                        view.invalidate();
                    }
                }).start();
    }

    /**
     * Cancels any running scale animation, then animates back to scale 1 over the same 150 ms,
     * invalidating the list on each frame.
     */
    void performFocusOutAnimation(View child) {
        if (child == null) {
            return;
        }
        child.animate().cancel();
        ViewCompat.animate(child)
                .scaleX(1)
                .scaleY(1)
                .setDuration(150)
                .setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(View view) {
                        HorizontalRecyclerView.this.invalidate();
                        view.invalidate();
                    }
                }).start();

    }

    @Override
    public void requestChildFocus(View child, View focused) {
        //如果焦点孩子没有发生变化，则不处理
        View focusChild = getFocusedChild();
        // Returning without calling super means an unchanged focus is not reported up the
        // hierarchy again.
        if (focusChild == focused) {
            return;
        }

        //如果当前存在焦点
        if (hasFocus()) {
            performFocusOutAnimation(focusChild);
            performFocusInAnimation(child);
        }
        //恢复允许requestLayout
        setForbidRequestLayout(false);
        super.requestChildFocus(child, focused);
    }

    @Override
    public void requestLayout() {
        // Layout requests are dropped while suppressed, including those made by children.
        if (forbidRequestLayout) {
            return;
        }
        super.requestLayout();
    }

    void setDisplayOption(DisplayOption displayOption) {
        this.displayOption = displayOption;
    }

    /**
     * 设置是否显示部分可见的子view
     *
     * @param enable true enable Display PartlyVisible View.
     */
    public void setEnableDisplayPartlyVisibleView(boolean enable) {
        this.partlyVisibleEnabled = enable;
    }

    public void setForbidRequestLayout(boolean isForbid) {
        forbidRequestLayout = isForbid;
    }

    public void setNextFocusPosition(int nextFocusPosition) {
        if (focusStatus != null) {
            focusStatus.focusIndex = nextFocusPosition;
        }
    }

    void setShadowColor(int startColor) {
        // A colour int of 0 is fully transparent. The left shadow therefore fades from clear at
        // its outer edge to startColor next to the child, and the right shadow is its mirror.
        int[] colors = {0, startColor};
        leftShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        rightShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
    }

    /**
     * Leaves translations as addView set them, at 0.
     */
    private void makeChildDefault() {
        //默认模式下不调整子view位置
    }
}
