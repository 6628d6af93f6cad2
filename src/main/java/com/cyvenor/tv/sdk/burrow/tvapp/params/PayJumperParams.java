/*
 * Carries the values for opening the pay page and is built through the nested
 * PayJumperParamsBuilder. Each builder method stores one value and returns the builder, so calls
 * can be chained. build hands the builder to the private constructor, which copies all fifteen
 * values and then fills uniqueNum with a random UUID string when it is empty. Both constructors
 * are private, so outside code gets instances only from the builder. The public setters can still
 * change any field afterwards, uniqueNum included, and that check does not run again.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import java.util.UUID;

import app.util2.StringUtils;

import app.jump4.PageJumpParams;

/**
 * 支付界面跳转参数
 */
public class PayJumperParams extends PageJumpParams {

    private String productType;
    private String vodId;
    private String quality;
    private String sourceId;
    private String partId;
    private String productId;
    private String srcPlayId; // 来源播放ID
    private String curPlayId; // 当前购买的播放ID
    /**
     * Stays 0 unless the builder's isSinglePay is called; it is an int, not a boolean.
     */
    private int isSinglePay; // 是不是单具购买
    private String tvId;
    /**
     * Right after build this is never empty, because the constructor supplies one; setUniqueNum
     * can still replace it with any value.
     */
    private String uniqueNum; // 下单的唯一标识
    private String clocation;
    private String ftype;
    private String actid;
    private String voucherId;

    public String getActid() {
        return actid;
    }

    public String getClocation() {
        return clocation;
    }

    public String getCurPlayId() {
        return curPlayId;
    }

    public String getFtype() {
        return ftype;
    }

    public int getIsSinglePay() {
        return isSinglePay;
    }

    public String getPartId() {
        return partId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getQuality() {
        return quality;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSrcPlayId() {
        return srcPlayId;
    }

    public String getTvId() {
        return tvId;
    }

    public String getUniqueNum() {
        return uniqueNum;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public void setClocation(String clocation) {
        this.clocation = clocation;
    }

    public void setCurPlayId(String curPlayId) {
        this.curPlayId = curPlayId;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public void setIsSinglePay(int isSinglePay) {
        this.isSinglePay = isSinglePay;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSrcPlayId(String srcPlayId) {
        this.srcPlayId = srcPlayId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setUniqueNum(String uniqueNum) {
        this.uniqueNum = uniqueNum;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * Only reads the builder, which keeps its values, so one builder can call build several times
     * and each call yields a separate instance.
     */
    private PayJumperParams(PayJumperParamsBuilder builder) {
        this.productType = builder.productType;
        this.vodId = builder.vodId;
        this.quality = builder.quality;
        this.sourceId = builder.sourceId;
        this.partId = builder.partId;
        this.productId = builder.productId;
        this.srcPlayId = builder.srcPlayId;
        this.curPlayId = builder.curPlayId;
        this.isSinglePay = builder.isSinglePay;
        this.tvId = builder.tvId;
        this.uniqueNum = builder.uniqueNum;
        this.clocation = builder.clocation;
        this.ftype = builder.ftype;
        this.actid = builder.actid;
        this.voucherId = builder.voucherId;

        // Checked against the value just copied. For example, a builder uniqueNum of "" becomes a
        // fresh 36-character UUID string in 8-4-4-4-12 hex groups, so two builds from one builder
        // holding "" get different values.
        if (StringUtils.isEmpty(uniqueNum)) {
            // 自动生成uniqueNum
            uniqueNum = UUID.randomUUID().toString();
        }
    }

    private PayJumperParams() {

    }

    /**
     * Holds values until build and validates none of them, so each string left unset reaches the
     * built object as null, except uniqueNum, which the constructor may fill.
     */
    public static class PayJumperParamsBuilder {
        private String productType;
        private String vodId;
        private String quality;
        private String sourceId;
        private String partId;
        private String productId;
        private String srcPlayId;
        private String curPlayId;
        private int isSinglePay;
        private String tvId;
        private String uniqueNum;
        private String clocation;
        private String actid;
        private String ftype;
        private String voucherId;

        public PayJumperParamsBuilder actid(String actid) {
            this.actid = actid;
            return this;
        }

        /**
         * Does not reset the builder, so values set before one build carry over into the next.
         */
        public PayJumperParams build() {
            PayJumperParams payJumperParams = new PayJumperParams(this);
            return payJumperParams;
        }

        public PayJumperParamsBuilder clocation(String clocation) {
            this.clocation = clocation;
            return this;
        }

        public PayJumperParamsBuilder curPlayId(String curPlayId) {
            this.curPlayId = curPlayId;
            return this;
        }

        public PayJumperParamsBuilder ftype(String ftype) {
            this.ftype = ftype;
            return this;
        }

        /**
         * Any int is accepted and copied by the constructor with no range check.
         */
        public PayJumperParamsBuilder isSinglePay(int isSinglePay) {
            this.isSinglePay = isSinglePay;
            return this;
        }

        public PayJumperParamsBuilder partId(String partId) {
            this.partId = partId;
            return this;
        }

        public PayJumperParamsBuilder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public PayJumperParamsBuilder productType(String productType) {
            this.productType = productType;
            return this;
        }

        public PayJumperParamsBuilder quality(String quality) {
            this.quality = quality;
            return this;
        }

        public PayJumperParamsBuilder sourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public PayJumperParamsBuilder srcPlayId(String srcPlayId) {
            this.srcPlayId = srcPlayId;
            return this;
        }

        public PayJumperParamsBuilder tvId(String tvId) {
            this.tvId = tvId;
            return this;
        }

        /**
         * A non-empty value is kept as given; an empty one makes the constructor generate a UUID
         * instead.
         */
        public PayJumperParamsBuilder uniqueNum(String uniqueNum) {

            this.uniqueNum = uniqueNum;
            return this;

        }

        public PayJumperParamsBuilder vodId(String vodId) {

            this.vodId = vodId;
            return this;

        }

        /**
         * Like every builder method, it overwrites any earlier value and returns this builder.
         */
        public PayJumperParamsBuilder voucherId(String voucherId) {

            this.voucherId = voucherId;
            return this;

        }
    }
}
