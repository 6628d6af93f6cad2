/*
 * Holds one product button: its product id, button name, corner text, description, default flag,
 * mark and two price texts. Every field is a string and none is checked. price and price_show are
 * separate fields, and the bean never derives one from the other, so each must be set on its own.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay;

import java.io.Serializable;

public class FacPayProItemBean implements Serializable {
    private String product_id;
    private String button_name;
    private String cornerText;
    private String description;
    /**
     * isDefault is text, not a boolean, so a caller decides which value counts as default; it is
     * null when unset.
     */
    private String isDefault;
    private String mark;
    private String price;
    private String price_show;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }

    public String getCornerText() {
        return cornerText;
    }

    public void setCornerText(String cornerText) {
        this.cornerText = cornerText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_show() {
        return price_show;
    }

    public void setPrice_show(String price_show) {
        this.price_show = price_show;
    }
}
