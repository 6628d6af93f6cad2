/*
 * Pairs a tab's display name with a value, both strings that start null. Like RightTopCornerBean,
 * it implements Serializable.
 */
package com.cyvenor.tv.sdk.search.bean.result;

import java.io.Serializable;

public class TabItemBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
