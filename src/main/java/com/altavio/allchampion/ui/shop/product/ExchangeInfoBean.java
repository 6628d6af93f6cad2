/*
 * Carries one exchange or gift record as plain String fields with getters and setters. The record
 * holds the product fields, the gift fields with the lottery result, the check time and delivery
 * type, and the recipient's name and phone. The address is split into country, province, city and
 * line.
 */
package com.altavio.allchampion.ui.shop.product;

/**
 * Details of one exchange or won gift, with its delivery.
 */
public class ExchangeInfoBean {
    /**
     * The good fields describe an exchanged product and the gift fields a won gift. Nothing here
     * requires either group to be filled, so either may stay null.
     */
    private String goodName;
    private String goodImg;
    /**
     * Kept as text, so any sum or comparison needs parsing first.
     */
    private String goodPrice;
    private String goodType;
    private String giftName;
    private String giftImg;
    private String lotteryResult;
    /**
     * Kept as the string the server sends, not parsed into a date type.
     */
    private String checkTime;
    private String deliveryType;
    /**
     * These fields match those of AddressBean except the id and the two flags, so an address can
     * be copied across field by field.
     */
    private String realName;
    private String phone;
    private String country;
    private String province;
    private String city;
    private String address;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getLotteryResult() {
        return lotteryResult;
    }

    public void setLotteryResult(String lotteryResult) {
        this.lotteryResult = lotteryResult;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
