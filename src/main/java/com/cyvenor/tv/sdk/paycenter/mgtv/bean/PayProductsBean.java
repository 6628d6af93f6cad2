/*
 * Serializable description of one product offer. It holds the id and a selection flag, type and
 * level, name, `header` and `headerUrl`, discount and promotion text, int `price` and
 * `original_price`, a `phone_price` string, days, `v_s` and `v_t` strings, the `vs` list of
 * `PayProVoucherBean`, a `channels` list of `PayProChannelBean`, three description strings,
 * `pid_alias` and `renew`. Field names are the snake_case keys themselves, and the class does not
 * extend `PayCenterBaseBean`, so it carries no error or request fields.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;
import java.util.List;

public class PayProductsBean implements Serializable {
    private String product_id;
    /**
     * `selected` and `renew` are strings, not booleans, so checking a flag means comparing text.
     * Either may be null when never set.
     */
    private String selected;
    private String prod_type;
    private String prod_level;
    private String name;
    private String header;
    private String headerUrl;
    private String discount_tips;
    private String promotion;
    /**
     * `price` and `original_price` are ints that read 0 when never set. For example, `price` 1500
     * against `original_price` 3000 is 1500 lower in the same unit. `phone_price` is a string and
     * must be parsed before any such comparison.
     */
    private int price;
    private int original_price;
    private String phone_price;
    /**
     * `days` is a string, so a duration such as "30" must be parsed before any arithmetic.
     */
    private String days;
    /**
     * `v_s` and `v_t` are plain strings; nothing here links them to the `vs` list.
     */
    private String v_s;
    private String v_t;
    /**
     * `vs` and `channels` stay null unless set, so callers must check before iterating.
     */
    private List<PayProVoucherBean> vs;
    private List<PayProChannelBean> channels;
    /**
     * `des_img`, `des_up` and `des_down` are independent strings with no defaults.
     */
    private String des_img;
    private String des_up;
    private String des_down;
    private String pid_alias;
    private String renew;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getProd_type() {
        return prod_type;
    }

    public void setProd_type(String prod_type) {
        this.prod_type = prod_type;
    }

    public String getProd_level() {
        return prod_level;
    }

    public void setProd_level(String prod_level) {
        this.prod_level = prod_level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getDiscount_tips() {
        return discount_tips;
    }

    public void setDiscount_tips(String discount_tips) {
        this.discount_tips = discount_tips;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    /**
     * Returns the stored int as is; the bean does no rounding, scaling or formatting.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPhone_price() {
        return phone_price;
    }

    public void setPhone_price(String phone_price) {
        this.phone_price = phone_price;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getV_s() {
        return v_s;
    }

    public void setV_s(String v_s) {
        this.v_s = v_s;
    }

    public String getV_t() {
        return v_t;
    }

    public void setV_t(String v_t) {
        this.v_t = v_t;
    }

    public List<PayProVoucherBean> getVs() {
        return vs;
    }

    public void setVs(List<PayProVoucherBean> vs) {
        this.vs = vs;
    }

    public List<PayProChannelBean> getChannels() {
        return channels;
    }

    public void setChannels(List<PayProChannelBean> channels) {
        this.channels = channels;
    }

    public String getDes_img() {
        return des_img;
    }

    public void setDes_img(String des_img) {
        this.des_img = des_img;
    }

    public String getDes_up() {
        return des_up;
    }

    public void setDes_up(String des_up) {
        this.des_up = des_up;
    }

    public String getDes_down() {
        return des_down;
    }

    public void setDes_down(String des_down) {
        this.des_down = des_down;
    }

    public String getPid_alias() {
        return pid_alias;
    }

    public void setPid_alias(String pid_alias) {
        this.pid_alias = pid_alias;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }

    public String getRenew() {
        return renew;
    }

    public void setRenew(String renew) {
        this.renew = renew;
    }

    @Override
    public String toString() {
        // Prints all 22 fields, with strings quoted and ints unquoted. `vs` and `channels` appear
        // through their elements' `toString`.
        return "PayProductsBean{" +
                "product_id='" + product_id + '\'' +
                ", selected='" + selected + '\'' +
                ", prod_type='" + prod_type + '\'' +
                ", prod_level='" + prod_level + '\'' +
                ", name='" + name + '\'' +
                ", header='" + header + '\'' +
                ", headerUrl='" + headerUrl + '\'' +
                ", discount_tips='" + discount_tips + '\'' +
                ", promotion='" + promotion + '\'' +
                ", price=" + price +
                ", original_price=" + original_price +
                ", phone_price='" + phone_price + '\'' +
                ", days='" + days + '\'' +
                ", v_s='" + v_s + '\'' +
                ", v_t='" + v_t + '\'' +
                ", vs=" + vs +
                ", channels=" + channels +
                ", des_img='" + des_img + '\'' +
                ", des_up='" + des_up + '\'' +
                ", des_down='" + des_down + '\'' +
                ", pid_alias='" + pid_alias + '\'' +
                ", renew='" + renew + '\'' +
                '}';
    }
}
