package com.cyvenor.tv.channel.data.bean;

/**
 * One choice of a setting row: its name and whether it is the one chosen.
 */
public class SetUpItemModel {

    private String name;

    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
