/*
 * Settings row showing a horizontal SettingRadioGroup built from an IRadioSettingItem's items.
 * bindItem fills the group only while it has no children, and on every call it checks the item's
 * selected position. A click maps the clicked item to its index, reports that index to the setting
 * item and passes the item to the SettingRadioCallback.
 */
package com.cyvenor.tv.vod.player.setting.subview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvenor.tv.vod.player.setting.data.IRadioSettingItem;
import com.cyvenor.tv.vod.player.setting.data.ISettingItem;
import com.cyvenor.tv.vod.player.setting.data.ISettingRadioItem;
import com.cyvenor.tv.vod.player.setting.holder.SettingRadioGroup;
import com.cyvenor.tv.vod.player.setting.holder.SettingRadioItemView;

import player.ui.SettingRadioCallback;

import templateview.ViewHelper;

import java.util.List;

public class SettingRadioGroupView<T extends ISettingRadioItem> extends SettingControlBaseSubView implements SettingRadioItemView.ItemStateListener {
    private SettingRadioGroup radioGroup;
    private List items;
    private SettingRadioCallback selectListener;

    public SettingRadioGroupView(Context context, ISettingItem settingItem, SettingRadioCallback selectListener) {
        super(context, settingItem);
        this.selectListener = selectListener;
        setClipChildren(false);
    }

    /**
     * Focus changes on radio items need no handling here.
     */
    @Override
    public void onItemFocus(SettingRadioItemView view) {
    }

    @Override
    public void onItemClick(ISettingRadioItem item) {
        if (items == null || items.size() == 0){
            return;
        }
        // An item not found in the list is not reported as a selected index, but the callback
        // below still receives it.
        int pos = items.indexOf(item);
        if (pos != -1) {
            notifyChildSelected(pos);
        }
        if (selectListener != null) {
            selectListener.onRadioItemSelected(item);
        }
    }

    @Override
    protected void bindItem(ISettingItem settingItem) {
        if (settingItem == null || !(settingItem instanceof IRadioSettingItem)) {
            return;
        }
        items = ((IRadioSettingItem) settingItem).getItems();
        // Children are built only once, so a later bind with a different list only updates the
        // checked item.
        if (radioGroup.getChildCount() == 0){
            radioGroup.setItems(items);
        }
        this.settingItem = settingItem;
        radioGroup.setCheckedItem(this.settingItem.getSelectedChildPosition());
    }

    @Override
    protected View createSubView() {
        if (radioGroup == null) {
            radioGroup = new SettingRadioGroup<T>(getContext());
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
            radioGroup.setStateListener(this);
        }
        return radioGroup;
    }

    @Override
    protected int getFocusedChildIndex() {
        // The focused view's parent is the direct child of the group, so its index is the item
        // index. Focus outside the group, or deeper nesting, gives -1.
        if (radioGroup != null) {
            View focused = radioGroup.findFocus();
            if (focused != null && focused.getParent() != null) {
                return radioGroup.indexOfChild((View) focused.getParent());
            }
        }
        return -1;
    }

    @Override
    protected int getSubViewHeight() {
        // Fixed 100 design units, scaled, for the expanded row height.
        return ViewHelper.scaleWidth(100);
    }

    @Override
    protected boolean requestChildFocus2(final int position) {
        final ViewGroup group = radioGroup;
        // Returns false, without posting, when the group is missing or has no child at that
        // position. Otherwise focus is requested after pending layout.
        if (group != null && group.getChildCount() > position) {
            post(new Runnable() {
                @Override
                public void run() {
                    View childView = group.getChildAt(position);
                    childView.requestFocus();
                }
            });
            return true;
        }
        return false;
    }

}
