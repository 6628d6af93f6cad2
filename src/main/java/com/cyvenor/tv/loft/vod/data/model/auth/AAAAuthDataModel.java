/*
 * Holds purchase flags from an authorization result and a coupon count. The three boolean setters
 * take strings and store true only for exactly "1", so null, "0", "true" or " 1" all store false.
 * The coupon count is stored as given.
 */
package com.cyvenor.tv.loft.vod.data.model.auth;

public class AAAAuthDataModel {

    /**
     * Calling equals on this constant, rather than on the argument, makes a null argument give
     * false instead of throwing.
     */
    private static final String TRUE = "1";

    private boolean isSingle;
    private boolean isVip;
    private boolean isCoupon;
    private int coupon;

    public int getCoupon() {
        return coupon;
    }

    public boolean isIsCoupon() {
        return isCoupon;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = TRUE.equals(isCoupon);
    }

    public void setIsSingle(String isSingle) {
        this.isSingle = TRUE.equals(isSingle);
    }

    public void setVip(String vip) {
        this.isVip = TRUE.equals(vip);
    }
}
