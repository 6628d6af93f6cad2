/*
 * Shows a vertical list that creates every adapter item as a child view and shows at most
 * childMaxNum of them at a time, by scrolling the layout itself one item height per step.
 * setAdapterAndPos builds the children, marks the selected one and positions the window. moveUp
 * and moveDown then step curFocusPos, scroll when the focus leaves the window, and refresh the
 * optional head and foot arrow views. At either end the arrow shakes; when no arrow is set, the
 * focus wraps to the other end. Child indexes equal adapter positions, which the focus and scroll
 * math relies on.
 */
package com.cyvenor.tv.sdk.playerframework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.playerframework.R;

public class VerticalListView extends LinearLayout {

    public interface UpdateViewListener {

    }

    private BaseAdapter adapter;
    /**
     * Read from XML and defaults to 0 when the attribute is absent.
     */
    private int childMaxNum;
    /**
     * The smaller of the adapter count and childMaxNum; for example, 12 items with a maximum of 5
     * gives 5.
     */
    private int visibleCount;
    private int curFocusPos;
    private View selectedView;
    private View focusedView;
    private View headView;
    private View footView;
    /**
     * Taken once from the first item's params height plus its vertical margins, then scaled; later
     * adapters reuse the same value.
     */
    private int itemHeight;
    private int firstVisibleChild;
    /**
     * -1 by default; when it is 0, moveUp will not move the focus from item 1 to item 0.
     */
    private int focusAnchor = -1;

    public VerticalListView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public VerticalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void hideView(View view) {
        if (view == null) {
            return;
        }
        // Clearing the animation first removes a fill-after shake that would otherwise keep the
        // arrow transformed.
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.sdkplayer_VerticalListView);
            childMaxNum = attributes.getInteger(R.styleable.sdkplayer_VerticalListView_sdkplayer_VerticalListView_ChildMaxNum, 0);
            attributes.recycle();
        }
        setOrientation(VERTICAL);
    }

    /**
     * Places the window so the focused item sits in its bottom row. For example, with 5 visible
     * rows and focus 7, the first visible item is 3 and scrollY is 3 * itemHeight. When every item
     * fits, the list is centred and both arrows are hidden.
     */
    private void layoutFromPos(int focusPosition) {
        if (focusPosition < 0) {
            focusPosition = 0;
        }
        curFocusPos = focusPosition;
        computeFirstVisible();

        if (adapter.getCount() <= visibleCount) {
            hideView(headView);
            hideView(footView);
            setGravity(Gravity.CENTER);
        } else {
            updateArrows();
            setGravity(Gravity.CENTER_HORIZONTAL);
            this.scrollTo(getScrollX(), firstVisibleChild * itemHeight);
        }
    }

    private int getCurFocusPos() {
        return curFocusPos;
    }

    private int getFirstVisibleChild() {
        return firstVisibleChild;
    }

    private int getLastVisibleChild() {
        return firstVisibleChild + visibleCount - 1;
    }

    private void clearChildren() {
        scrollTo(0, 0);
        removeAllViews();
    }

    /**
     * Puts curFocusPos in the last visible row, clamped at 0; focus 2 with 5 rows gives 0.
     */
    private void computeFirstVisible() {
        firstVisibleChild = curFocusPos - visibleCount + 1;
        firstVisibleChild = (firstVisibleChild < 0) ? 0 : firstVisibleChild;
    }

    private void requestFocusOnCurrent() {
        // Works only because the child index equals the adapter position.
        focusedView = getChildAt(curFocusPos);
        focusedView.requestFocus();
    }

    /**
     * Selected means more items lie below. With 10 items, 5 rows and the window starting at 5,
     * itemPos is 9, which equals count - 1, so the arrow is not selected.
     */
    private void updateFootArrow(int itemPos) {
        if (null == footView) {
            return;
        }

        if (adapter.getCount() <= visibleCount) {
            footView.setVisibility(INVISIBLE);
        } else {
            footView.setVisibility(VISIBLE);
            if (itemPos >= adapter.getCount() - 1) {
                footView.setSelected(false);
            } else {
                footView.setSelected(true);
            }
        }
    }

    private void updateArrows() {
        updateFootArrow(firstVisibleChild + visibleCount - 1);
        updateHeadArrow(firstVisibleChild);
    }

    /**
     * Selected means items lie above the window, that is, the window no longer starts at 0.
     */
    private void updateHeadArrow(int itemPos) {
        if (null == headView) {
            return;
        }
        if (adapter.getCount() <= visibleCount) {
            headView.setVisibility(INVISIBLE);
        } else {
            headView.setVisibility(VISIBLE);
            if (itemPos <= 0) {
                headView.setSelected(false);
            } else {
                headView.setSelected(true);
            }
        }
    }

    private void setShakeView(View shake_view) {
        if (shake_view != null && shake_view.getVisibility() == View.VISIBLE) {
            Animation shakeAnim = AnimationUtils.loadAnimation(getContext(),
                    com.cyvenor.tv.lib.baseview.R.anim.lib_baseview_anim_shake);
            shakeAnim.reset();
            // Fill-after keeps the end frame, which hideView later clears.
            shakeAnim.setFillAfter(true);
            shake_view.startAnimation(shakeAnim);
        }
    }

    public void setUpdateViewListener(UpdateViewListener listener) {

    }

    /**
     * Positions at or past the child count are ignored; a negative position finds no child and
     * only clears the old selection.
     */
    public void setSelectedChild(int position) {
        if (getChildCount() <= position) {
            return;
        }
        View newSelected = getChildAt(position);
        if (newSelected != null) {
            newSelected.setSelected(true);
        }
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = newSelected;

    }

    /**
     * At the last item the foot arrow shakes. With a foot view the focus stops there; without one
     * it wraps to item 0 and scrolls to the top. Otherwise the focus moves down one item, and the
     * view scrolls by one item when the focus passes the window's bottom row, so with 5 rows and
     * focus going from 4 to 5, the window starts at 1.
     */
    public void moveDown() {
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        if (curFocusPos == adapter.getCount() - 1) {
            setShakeView(footView);
            if (footView != null) {
                return;
            }

            curFocusPos = 0;
            firstVisibleChild = 0;
            updateArrows();
            requestFocusOnCurrent();
            scrollTo(getScrollX(), 0);
        } else {
            curFocusPos++;
            if (curFocusPos > getLastVisibleChild() && curFocusPos <= adapter.getCount() - 1) {
                scrollBy(0, itemHeight);
                firstVisibleChild++;
            }
            updateArrows();
            requestFocusOnCurrent();
        }
    }

    /**
     * Scrolls up once the focus reaches the window's first row while that row is above item 0,
     * which keeps one item visible above the focus. For example, with the window starting at 3 and
     * focus going from 4 to 3, the window moves to 2. At item 0 it shakes the head arrow or, with
     * no head view, wraps to the last child.
     */
    public void moveUp() {
        if (adapter == null || getChildCount() == 0) {
            return;
        }

        if (focusAnchor == 0 && curFocusPos == 1) {
            return;
        }

        if (curFocusPos == 0) {
            setShakeView(headView);
            if (headView != null) {
                return;
            }

            curFocusPos = getChildCount() - 1;
            computeFirstVisible();
            updateArrows();
            requestFocusOnCurrent();
            scrollTo(getScrollX(), firstVisibleChild * itemHeight);
        } else {
            curFocusPos--;
            if (curFocusPos > 0 && curFocusPos == firstVisibleChild) {
                scrollBy(0, -itemHeight);
                firstVisibleChild--;
            }
            updateArrows();
            requestFocusOnCurrent();
        }
    }

    public void reset() {

    }

    public View getFocusedView() {
        return focusedView;
    }

    public View getSelectedView() {
        return selectedView;
    }

    /**
     * Uses anchor -1, so moveUp may reach item 0.
     */
    public void setAdapter(BaseAdapter baseAdapter, int position, int focusedIndex) {
        setAdapterAndPos(baseAdapter, position, focusedIndex, -1);
    }

    /**
     * A null adapter is stored and the old children are left as they are, while moveUp and
     * moveDown stop doing anything. Otherwise every item is rebuilt through getView with no
     * recycled view. position gets the selection and sets the window; focusedIndex only receives
     * focus.
     */
    public void setAdapterAndPos(BaseAdapter baseAdapter, int position, int focusedIndex, int anchor) {
        focusAnchor = anchor;
        adapter = baseAdapter;
        if (null == baseAdapter) {
            return;
        }
        if (baseAdapter.getCount() < childMaxNum) {
            visibleCount = adapter.getCount();
        } else {
            visibleCount = childMaxNum;
        }

        clearChildren();
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, this);
            LinearLayout.LayoutParams params = (LayoutParams) itemView.getLayoutParams();
            if (null == params) {
                // Items without params get wrap_content, which leaves itemHeight as the sum of
                // wrap_content and the margins when the first item has no params.
                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }

            if (itemHeight == 0) {
                itemHeight = params.height + params.topMargin + params.bottomMargin;
                itemHeight = ScreenAdapter.getInstance().scaleVertical(itemHeight);
            }
            addView(itemView, params);
            if (i == position) {
                itemView.setSelected(true);
                selectedView = itemView;
            }

            if (i == focusedIndex) {
                itemView.requestFocus();
            }
        }

        // Children are scaled after all of them have been added, so itemHeight is scaled
        // separately above.
        ScreenAdapter.getInstance().scaleChildren(this);
        layoutFromPos(position);
    }

    /**
     * Changes only the index; the window, the arrows and the real focus are not updated.
     */
    public void setCurFocusPos(int pos) {
        curFocusPos = pos;
    }

    /**
     * When set, moveDown stops at the last item instead of wrapping.
     */
    public void setFootView(View arrow_bottom) {
        footView = arrow_bottom;
    }

    public void setHeadView(View arrow_top) {
        headView = arrow_top;
    }
}
