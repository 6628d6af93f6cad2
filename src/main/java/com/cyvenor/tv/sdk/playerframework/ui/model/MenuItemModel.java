package com.cyvenor.tv.sdk.playerframework.ui.model;

/**
 * One row of a player menu: its text and the drawable shown at its right, 0 for none.
 */
public class MenuItemModel {
    private final String name;
    private int rightSourceId;

    public MenuItemModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getRightSourceId() {
        return rightSourceId;
    }
}
