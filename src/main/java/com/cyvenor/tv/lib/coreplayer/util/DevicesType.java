/*
 * Device type enum whose constants carry a string value. getByValue turns an int into its decimal
 * text and returns the constant holding that value, or null if none matches.
 */
package com.cyvenor.tv.lib.coreplayer.util;

public enum DevicesType {

    DEVICES_TYPE_DEFAULT("default");

    private final String type;

    DevicesType(String value) {
        this.type = value;
    }

    public String getType() {
        return type;
    }

    public static DevicesType getByValue(int value) {
        for (DevicesType item : DevicesType.values()) {
            if (item.type.equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }
}
