/*
 * Holds the parameters for a page jump, on top of what PageJumpParams carries, and builds them
 * through the nested PayJumperParamsBuilder. Callers set fields fluently on the builder and call
 * build. build hands the builder to the private constructor, which copies every field across. The
 * only logic runs at construction: an empty unique number is replaced by a random UUID string.
 * After building, the public setters can still change any field, including uniqueNum, and that
 * fallback does not run again.
 */
package com.cyvenor.tv.sdk.ad.jumper;

import java.util.UUID;

import app.util2.StringUtils;

import app.jump4.PageJumpParams;

/**
 * Both constructors are private, so instances come only from PayJumperParamsBuilder.build. This
 * class sets none of the fields inherited from PageJumpParams.
 */
public class PayJumperParams extends PageJumpParams {
    private String actid;
    private String clocation;
    private String curPlayId;
    private String ftype;
    /**
     * An int flag; if the builder never sets it, it stays 0.
     */
    private int isSinglePay;
    private String partId;
    private String productId;
    private String productType;
    private String quality;
    private String sourceId;
    private String srcPlayId;
    private String tvId;
    /**
     * Right after build this is never empty, because the constructor fills it with a UUID when the
     * builder gave none.
     */
    private String uniqueNum;
    private String vodId;

    public String getActid() {
        return this.actid;
    }

    public String getClocation() {
        return this.clocation;
    }

    public String getCurPlayId() {
        return this.curPlayId;
    }

    public String getFtype() {
        return this.ftype;
    }

    public int getIsSinglePay() {
        return this.isSinglePay;
    }

    public String getPartId() {
        return this.partId;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public String getSrcPlayId() {
        return this.srcPlayId;
    }

    public String getTvId() {
        return this.tvId;
    }

    public String getUniqueNum() {
        return this.uniqueNum;
    }

    public String getVodId() {
        return this.vodId;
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

    /**
     * Setting uniqueNum here skips the UUID fallback, so an empty value passed in stays empty.
     */
    public void setUniqueNum(String uniqueNum) {
        this.uniqueNum = uniqueNum;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    /**
     * Leaves every field null or 0 and generates no unique number; as a private constructor it is
     * not reachable from outside this class.
     */
    private PayJumperParams() {
    }

    /**
     * Copies all fourteen builder fields one to one. The builder is read only here and is not
     * kept, so later changes to the builder do not reach this instance.
     */
    private PayJumperParams(PayJumperParamsBuilder payJumperParamsBuilder) {
        this.productType = payJumperParamsBuilder.productType;
        this.vodId = payJumperParamsBuilder.vodId;
        this.quality = payJumperParamsBuilder.quality;
        this.sourceId = payJumperParamsBuilder.sourceId;
        this.partId = payJumperParamsBuilder.partId;
        this.productId = payJumperParamsBuilder.productId;
        this.srcPlayId = payJumperParamsBuilder.srcPlayId;
        this.curPlayId = payJumperParamsBuilder.curPlayId;
        this.isSinglePay = payJumperParamsBuilder.isSinglePay;
        this.tvId = payJumperParamsBuilder.tvId;
        this.uniqueNum = payJumperParamsBuilder.uniqueNum;
        this.clocation = payJumperParamsBuilder.clocation;
        this.ftype = payJumperParamsBuilder.ftype;
        this.actid = payJumperParamsBuilder.actid;
        // Every request needs a unique number; generate one when none was given
        if (StringUtils.isEmpty(this.uniqueNum)) {
            // Example: a builder whose uniqueNum was never set yields a 36-character random UUID
            // string in the standard 8-4-4-4-12 hex-group form.
            this.uniqueNum = UUID.randomUUID().toString();
        }
    }

    /**
     * A mutable fluent builder: every setter stores its value and returns the same builder, so
     * calls chain in any order. A later call for the same field overwrites an earlier one. Unset
     * fields stay null, or 0 for isSinglePay.
     */
    public static class PayJumperParamsBuilder {
        private String actid;
        private String clocation;
        private String curPlayId;
        private String ftype;
        private int isSinglePay;
        private String partId;
        private String productId;
        private String productType;
        private String quality;
        private String sourceId;
        private String srcPlayId;
        private String tvId;
        private String uniqueNum;
        private String vodId;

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

        public PayJumperParamsBuilder curPlayId(String curPlayId) {
            this.curPlayId = curPlayId;
            return this;
        }

        public PayJumperParamsBuilder isSinglePay(int isSinglePay) {
            this.isSinglePay = isSinglePay;
            return this;
        }

        public PayJumperParamsBuilder productType(String productType) {
            this.productType = productType;
            return this;
        }

        public PayJumperParamsBuilder vodId(String vodId) {
            this.vodId = vodId;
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

        public PayJumperParamsBuilder tvId(String tvId) {
            this.tvId = tvId;
            return this;
        }

        public PayJumperParamsBuilder uniqueNum(String uniqueNum) {
            this.uniqueNum = uniqueNum;
            return this;
        }

        public PayJumperParamsBuilder clocation(String clocation) {
            this.clocation = clocation;
            return this;
        }

        public PayJumperParamsBuilder ftype(String ftype) {
            this.ftype = ftype;
            return this;
        }

        public PayJumperParamsBuilder actid(String actid) {
            this.actid = actid;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several instances. When uniqueNum is empty, each of them gets its own UUID.
         */
        public PayJumperParams build() {
            return new PayJumperParams(this);
        }
    }
}
