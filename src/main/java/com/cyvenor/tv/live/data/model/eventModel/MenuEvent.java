/*
 * Asks for the menu to be shown or hidden; true means show, and the flag is false until
 * setShowMenu runs.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

/**
 * 菜单显示事件
 */

public class MenuEvent extends BaseEvent {

    private boolean mIsShowMenu;

    public boolean isShowMenu() {
        return mIsShowMenu;
    }

    public void setShowMenu(boolean showMenu) {
        mIsShowMenu = showMenu;
    }

}
