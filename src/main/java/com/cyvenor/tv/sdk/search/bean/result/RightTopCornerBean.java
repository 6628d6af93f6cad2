/*
 * Holds the text and color, both strings, of a top-right corner label. Both start null, and the
 * class is Serializable, so it can be serialized along with an object that holds it.
 */
package com.cyvenor.tv.sdk.search.bean.result;

import java.io.Serializable;

public class RightTopCornerBean implements Serializable {
    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
