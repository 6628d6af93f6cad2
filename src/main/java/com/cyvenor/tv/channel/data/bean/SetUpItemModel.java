package com.cyvenor.tv.channel.data.bean;

import app.holder.TextFlagHolder;

/**
 * One choice of a setting row: the holder's text is its name, its flag whether it is the one
 * chosen.
 */
public class SetUpItemModel extends TextFlagHolder {

    public String getName() {
        return getText();
    }

    public void setName(String name) {
        setText(name);
    }

    public boolean isChecked() {
        return getFlag();
    }

    public void setChecked(boolean checked) {
        setFlag(checked);
    }
}
