/*
 * Serializable description of one product inside a `PayCenterProductListBean`: header, price,
 * display price, name, product id, days, quantity and a list of show-info entries. fastjson maps
 * the JSON keys `price_show`, `product_id` and `show_info` onto camelCase fields. The other fields
 * use their own names as keys.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PayCenterProductBean implements Serializable {
    private String header;
    /**
     * `price`, `days` and `quantity` are strings, so any arithmetic needs parsing first; for
     * example, `days` "30" must become the int 30.
     */
    private String price;
    @JSONField(name = "price_show")
    private String priceShow;
    private String name;
    @JSONField(name = "product_id")
    private String productId;
    private String days;
    /**
     * Each entry pairs a key list with a value list of `PayCenterShowInfoItemBean`.
     */
    @JSONField(name = "show_info")
    private List<PayCenterShowInfoListBean> showInfo;
    private String quantity;

    public String getDays() {
        return days;
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public String getProductId() {
        return productId;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<PayCenterShowInfoListBean> getShowInfo() {
        return showInfo;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setShowInfo(List<PayCenterShowInfoListBean> showInfo) {
        this.showInfo = showInfo;
    }

    @Override
    public String toString() {
        // Output is labelled `OttPayProduct`, `productId` is printed without quotes, and
        // `showInfo` is not printed.
        return "OttPayProduct{" +
                "header='" + header + '\'' +
                ", price='" + price + '\'' +
                ", priceShow='" + priceShow + '\'' +
                ", name='" + name + '\'' +
                ", productId=" + productId +
                ", days='" + days + '\'' +
                ", quantity='" + quantity + '\'' +
                '}';
    }
}
