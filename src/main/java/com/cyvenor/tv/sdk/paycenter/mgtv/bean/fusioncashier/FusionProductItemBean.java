/*
 * Describes one purchasable item in the fusion cashier: its id, name and status, two price
 * strings, sale-corner label text and color, several display texts, and a nested list of
 * sub-products. Unlike the base-bean classes in this package, it implements Serializable directly.
 * Every field is a String or a List and has a getter and a setter. No value is converted, checked
 * or defaulted, so a missing field simply reads as null.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean.fusioncashier;

import java.io.Serializable;
import java.util.List;

public class FusionProductItemBean implements Serializable {

    private String equityText;
    /**
     * Kept as text. No allowed values are enforced in this class.
     */
    private String fuseType;
    private String jumpKindValue;
    private String listName;
    /**
     * price and priceShow are separate strings. Nothing here keeps them in step, so setting one
     * leaves the other unchanged.
     */
    private String price;
    private String priceShow;
    private String productId;
    private String productName;
    /**
     * Status text is kept as given; this class does not map it to any state.
     */
    private String productStatus;
    /**
     * The color is stored as text, and its format is not checked here.
     */
    private String saleCornerColor;
    private String saleCornerText;
    /**
     * Nested items are null until set. The getter returns the same list, not a copy, so edits
     * reach this item.
     */
    private List<FusionSubProductItemBean> subProducts;
    private String timesText;
    private String tips;

    public String getEquityText() {
        return equityText;
    }

    public String getFuseType() {
        return fuseType;
    }

    public String getJumpKindValue() {
        return jumpKindValue;
    }

    public String getListName() {
        return listName;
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

    public String getProductName() {
        return productName;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getSaleCornerColor() {
        return saleCornerColor;
    }

    public String getSaleCornerText() {
        return saleCornerText;
    }

    public List<FusionSubProductItemBean> getSubProducts() {
        return subProducts;
    }

    public String getTimesText() {
        return timesText;
    }

    public String getTips() {
        return tips;
    }

    public void setEquityText(final String equityText) {
        this.equityText = equityText;
    }

    public void setFuseType(final String fuseType) {
        this.fuseType = fuseType;
    }

    public void setJumpKindValue(final String jumpKindValue) {
        this.jumpKindValue = jumpKindValue;
    }

    public void setListName(final String listName) {
        this.listName = listName;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public void setPriceShow(final String priceShow) {
        this.priceShow = priceShow;
    }

    public void setProductId(final String productId) {
        this.productId = productId;
    }

    public void setProductName(final String productName) {
        this.productName = productName;
    }

    public void setProductStatus(final String productStatus) {
        this.productStatus = productStatus;
    }

    public void setSaleCornerColor(final String saleCornerColor) {
        this.saleCornerColor = saleCornerColor;
    }

    public void setSaleCornerText(final String saleCornerText) {
        this.saleCornerText = saleCornerText;
    }

    public void setSubProducts(final List<FusionSubProductItemBean> subProducts) {
        this.subProducts = subProducts;
    }

    public void setTimesText(final String timesText) {
        this.timesText = timesText;
    }

    public void setTips(final String tips) {
        this.tips = tips;
    }
}
