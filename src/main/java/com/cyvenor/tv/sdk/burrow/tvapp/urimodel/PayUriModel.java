/*
 * Models a jump to a payment page described by thirteen string values, from product type to actid.
 * Each setter hands its constant key to setValue, which stores the value in the matching field and
 * then in the base class map, so the map keys are exactly these constant strings. onGetParams
 * passes all thirteen fields to the PayJumperParams builder, and unset ones are passed as null.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;

public class PayUriModel extends BaseUriModel<PayJumperParams> {
    /**
     * These constants are both the map keys and the keys setValue tests, so setValue("vodId",
     * "v1") fills vodId just as setVodId("v1") does.
     */
    public static final String PRODUCT_TYPE = "productType";
    public static final String VOD_ID = "vodId";
    public static final String QUALITY = "quality";
    public static final String SOURCE_ID = "sourceId";
    public static final String PART_ID = "partId";
    public static final String PRODUCT_ID = "productId";
    public static final String SRC_PLAY_ID = "srcPlayId";
    public static final String CUR_PLAY_ID = "curPlayId";
    public static final String TVID = "tvId";
    public static final String UNIQUENUM = "uniqueNum";
    public static final String CLOCATION = "clocation";
    public static final String FTYPE = "ftype";
    public static final String ACTID = "actid";

    /**
     * All fields start null and change only through setValue, so a value added with setMapParams
     * or addMapParams stays in the map without reaching these fields or the built params.
     */
    private String productType;
    private String vodId;
    private String quality;
    private String sourceId;
    private String partId;
    private String productId;
    private String srcPlayId;
    private String curPlayId;
    private String tvId;
    private String uniqueNum;
    private String clocation;
    private String ftype;
    private String actid;

    public String getProductType() {
        return productType;
    }

    /**
     * Like every setter here, this only forwards to setValue, so an override of setValue also
     * covers all the setters.
     */
    public void setProductType(String value) {
        setValue(PRODUCT_TYPE, value);
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String value) {
        setValue(VOD_ID, value);
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String value) {
        setValue(QUALITY, value);
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String value) {
        setValue(SOURCE_ID, value);
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String value) {
        setValue(PART_ID, value);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String value) {
        setValue(PRODUCT_ID, value);
    }

    public String getSrcPlayId() {
        return srcPlayId;
    }

    public void setSrcPlayId(String value) {
        setValue(SRC_PLAY_ID, value);
    }

    public String getCurPlayId() {
        return curPlayId;
    }

    public void setCurPlayId(String value) {
        setValue(CUR_PLAY_ID, value);
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String value) {
        setValue(TVID, value);
    }

    public String getUniqueNum() {
        return uniqueNum;
    }

    public void setUniqueNum(String value) {
        setValue(UNIQUENUM, value);
    }

    public String getClocation() {
        return clocation;
    }

    public void setClocation(String value) {
        setValue(CLOCATION, value);
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String value) {
        setValue(FTYPE, value);
    }

    public String getActid() {
        return actid;
    }

    public void setActid(String value) {
        setValue(ACTID, value);
    }

    /**
     * A chain of equals tests with the constant on the left, so a null key matches no branch and
     * is passed on to the base class as it is.
     */
    @Override
    public void setValue(String key, String value) {
        if (PRODUCT_TYPE.equals(key)) {
            productType = value;
        } else if (VOD_ID.equals(key)) {
            vodId = value;
        } else if (QUALITY.equals(key)) {
            quality = value;
        } else if (SOURCE_ID.equals(key)) {
            sourceId = value;
        } else if (PART_ID.equals(key)) {
            partId = value;
        } else if (PRODUCT_ID.equals(key)) {
            productId = value;
        } else if (SRC_PLAY_ID.equals(key)) {
            srcPlayId = value;
        } else if (CUR_PLAY_ID.equals(key)) {
            curPlayId = value;
        } else if (TVID.equals(key)) {
            tvId = value;
        } else if (UNIQUENUM.equals(key)) {
            uniqueNum = value;
        } else if (CLOCATION.equals(key)) {
            clocation = value;
        } else if (FTYPE.equals(key)) {
            ftype = value;
        } else if (ACTID.equals(key)) {
            actid = value;
        }
        // Called after the branch so that from and data are still caught and every pair reaches
        // the map.
        super.setValue(key, value);
    }

    @NonNull
    @Override
    PayJumperParams onGetParams() {
        // A fresh object is built each time this runs, but getParams calls it only once, so fields
        // set after the first getParams do not reach the result.
        return new PayJumperParams.PayJumperParamsBuilder()
                .curPlayId(curPlayId)
                .partId(partId)
                .productId(productId)
                .productType(productType)
                .quality(quality)
                .sourceId(sourceId)
                .srcPlayId(srcPlayId)
                .vodId(vodId)
                .tvId(tvId)
                .uniqueNum(uniqueNum)
                .clocation(clocation)
                .ftype(ftype)
                .actid(actid)
                .build();
    }
}
