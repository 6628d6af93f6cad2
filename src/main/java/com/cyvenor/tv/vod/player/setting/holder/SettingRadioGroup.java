/*
 * A horizontal row of radio options built from a list of ISettingRadioItem, with one
 * SettingRadioItemView per entry and a single checked index. Each item view reports clicks and
 * focus to this group. The group moves the check mark on a click and passes both events on to its
 * own listener. It scrolls itself so the focused item stays inside the parent and draws the
 * focused item last so it overlaps its neighbours. setCheckedItem only acts once setItems has
 * added children, since both it and clicks are checked against the child count.
 */
package com.cyvenor.tv.vod.player.setting.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.player.setting.data.ISettingRadioItem;

import java.util.Iterator;
import java.util.List;

import templateview.ViewHelper;

public class SettingRadioGroup<T extends ISettingRadioItem> extends ScaleLinearLayout implements SettingRadioItemView.ItemStateListener {
    private List items;
    /**
     * Index of the checked child. It starts at 0 and is applied when setItems builds the views.
     */
    private int checkedIndex;
    private SettingRadioItemView.ItemStateListener stateListener;
    /**
     * Scaled gap placed before every item except the first, so n items have n-1 gaps.
     */
    private int itemMargin;
    private Context context;

    public SettingRadioGroup(Context context) {
        this(context, null);
    }

    public SettingRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private LinearLayout.LayoutParams createItemParams(int index) {
        LinearLayout.LayoutParams result = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (index != 0) {
            result.leftMargin = itemMargin;
        }
        return result;
    }

    private void initLayout(Context context) {
        // Needed so that getChildDrawingOrder below is consulted when children are drawn.
        setChildrenDrawingOrderEnabled(true);
        setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
        itemMargin = ViewHelper.getScaledWidthRes(context, R.dimen.vodplayer_dynamic_setting_radio_item_left_margin);
        setClipChildren(false);
    }

    /**
     * Before the new child is checked, the previously checked child is unchecked. The instanceof
     * test skips a checkedIndex that no longer matches a child, since getChildAt then returns
     * null.
     */
    private void setItemChecked(int index) {
        if (index > getChildCount()) {
            return;
        }
        if (getChildAt(checkedIndex) instanceof SettingRadioItemView) {
            ((SettingRadioItemView) getChildAt(checkedIndex)).setChecked(false);
        }
        checkedIndex = index;
        ((SettingRadioItemView) getChildAt(index)).setChecked(true);
    }

    @Override
    public void onItemClick(ISettingRadioItem item) {
        // The item is found in the list with indexOf, so items not in the list are ignored. Both
        // the old and new indices must fall within the children.
        int index = items != null ? items.indexOf(item) : -1;
        if (index != -1) {
            int count = getChildCount();
            if (checkedIndex < count && index < count) {
                setItemChecked(index);
                if (stateListener != null) {
                    stateListener.onItemClick(item);
                }
            }
        }
    }

    @Override
    public void onItemFocus(SettingRadioItemView item) {
        if (stateListener != null) {
            stateListener.onItemFocus(item);
        }
        invalidate();
        if (item != null) {
            // Estimates the focused item's right edge as one container width plus the item's left
            // plus 50 scaled pixels. For example, 300 + 900 + 50 = 1250 against a 1200-wide parent
            // gives a scroll of 50. scrollTo is absolute, so the offset is not added up over
            // moves.
            int itemLeft = ViewHelper.getScaledWidthRes(context, R.dimen.vodplayer_dynamic_setting_radio_item_container_width_with_margin) + item.getLeft() + ViewHelper.scaleHeight(50);
            int parentWidth = ((View) getParent()).getWidth();
            int outRight = itemLeft - parentWidth;
            // 大于最右侧的0的位置说明需要移动View ，不让焦点框滚出去了。
            if (outRight > 0) {
                scrollTo(outRight, 0);
            } else if (getScrollX() != 0) {
                scrollTo(0, 0);
            }
        }

    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The focused view is expected to sit one level inside an item view, so its parent is
        // used. If that parent is not a child of this group, the order is left unchanged.
        View focused = findFocus();
        if(focused != null) {
            focused = (View) focused.getParent();
        }
        if (focused != null) {
            int focusedIndex = indexOfChild(focused);
            if (focusedIndex < 0) {
                return drawingPosition;
            }
            // The focused child swaps places with the last one. For example, with 4 children and
            // focus on 1, the draw order becomes 0, 3, 2, 1.
            if (drawingPosition == childCount - 1) {
                return focusedIndex;
            }
            if (drawingPosition == focusedIndex) {
                return childCount - 1;
            }
        }
        return drawingPosition;
    }

    /**
     * 设置数据源
     */
    public void setItems(List items) {
        // The width is set to one container width per item, for example 3 × 200 = 600, even when
        // setItems goes on to return early.
        if (getLayoutParams() != null && items != null && items.size() > 0) {
            int itemWidth = ViewHelper.getScaledWidthRes(context, R.dimen.vodplayer_dynamic_setting_radio_item_container_width_with_margin);
            getLayoutParams().width = itemWidth * items.size();
        }
        if (items == null || items.size() <= 0 || context==null) {
            return;
        }
        // Rebuilds every child. The listener is attached before binding, and each view's check
        // state comes from the stored checkedIndex.
        removeAllViews();
        int index = 0;
        for (Iterator it = items.iterator(); it.hasNext(); ++index) {
            ISettingRadioItem item = (ISettingRadioItem) it.next();
            SettingRadioItemView itemView = new SettingRadioItemView(context);
            itemView.setStateListener(this);
            itemView.setLayoutParams(createItemParams(index));
            if (index == checkedIndex) {
                itemView.setChecked(true);
            } else {
                itemView.setChecked(false);
            }
            addView(itemView);
            itemView.bindItem(item);
        }

        // The list is stored after the views exist, so the indexes from indexOf in onItemClick
        // match the children.
        this.items = items;
    }

    public void setCheckedItem(int index) {
        // -1 and indices past the children are ignored.
        if (index != -1 && index < getChildCount()) {
            if (checkedIndex == -1) {
                return;
            }
            setItemChecked(index);
        }
    }

    public void setStateListener(SettingRadioItemView.ItemStateListener stateListener) {
        this.stateListener = stateListener;
    }

}
