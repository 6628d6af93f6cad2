/*
 * A plain holder of three strings with getters and setters. Nothing is checked or converted, so
 * each value stays null until its setter is called and is returned exactly as stored.
 */
package com.cyvenor.tv.sdk.reporter.data;

/**
 * An action report entry: the action, its position and its value.
 */
public class ActionEventModel {
    private String action;
    private String pos;
    private String value;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
