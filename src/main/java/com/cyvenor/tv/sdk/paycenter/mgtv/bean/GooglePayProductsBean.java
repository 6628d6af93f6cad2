/*
 * Holds one product offer as strings: product id and alias, name, days, price and original price.
 * Even the numeric-looking days and price stay strings, so any arithmetic or comparison needs
 * parsing first. No serialVersionUID is declared, so standard Java serialization derives one from
 * the class shape, and changing the fields changes it.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;

public class GooglePayProductsBean implements Serializable {
    private String product_id;
    private String pid_alias;
    private String name;
    private String days;
    /**
     * price and original_price are separate strings; the bean does not compare them or check that
     * one is above the other.
     */
    private String price;
    private String original_price;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPid_alias() {
        return pid_alias;
    }

    public void setPid_alias(String pid_alias) {
        this.pid_alias = pid_alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }
}
