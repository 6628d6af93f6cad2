/*
 * Basic setting row holding a name, a view type and a selected child index in memory;
 * onChildSelected overwrites that index without any range check.
 */
package com.cyvenor.tv.vod.player.setting.data;

public class SettingItem implements ISettingItem {

    private int viewType;
    private String name;
    /**
     * Protected so subclasses can change the selection directly.
     */
    protected int selectedChild;

    public SettingItem(String name, int viewType, int selectedChild){
        this.name = name;
        this.viewType = viewType;
        this.selectedChild = selectedChild;
    }
    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSelectedChildPosition() {
        return selectedChild;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void onChildSelected(int position) {
        selectedChild = position;
    }

}
