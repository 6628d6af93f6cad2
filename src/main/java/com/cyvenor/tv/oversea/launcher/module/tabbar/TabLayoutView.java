/*
 * A relative layout whose selected state is a plain flag. setSelected stores it and isSelected
 * returns it without calling the View versions, so this call neither refreshes drawable state nor
 * passes selection to the children.
 */
package com.cyvenor.tv.oversea.launcher.module.tabbar;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;

public class TabLayoutView extends ScaleRelativeLayout {
    public TabLayoutView(Context context) {
        super(context);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
