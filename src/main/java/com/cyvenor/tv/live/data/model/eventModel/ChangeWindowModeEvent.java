/*
 * Signals a window mode change; true means a change to full window, while false, which is also the
 * value before the setter runs, means it is not.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

public class ChangeWindowModeEvent extends BaseEvent {

     private boolean mIsChangeToFullWindow;

    public boolean isChangeToFullWindow() {
        return mIsChangeToFullWindow;
    }

    public void setChangeToFullWindow(boolean changeToFullWindow) {
        mIsChangeToFullWindow = changeToFullWindow;
    }

}
