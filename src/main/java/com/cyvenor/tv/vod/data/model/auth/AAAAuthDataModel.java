/*
 * Holds three entitlement flags and a coupon count; each String setter stores its flag as true
 * only when the value is exactly "1".
 */
package com.cyvenor.tv.vod.data.model.auth;

public class AAAAuthDataModel
{
    /**
     * 数据返回1
     */
    private static final String TRUE = "1";
    /**
     * 用户是否包含vip权益 0：无 1 有
     */
    private boolean isVip;

    /**
     * 是否是单片购买 0：无 1 有
     */
    private boolean isSingle;

    /**
     * 是否是优惠券  0：无 1 有
     */
    private boolean isCoupon;

    /**
     * 优惠券
     */
    private int coupon;

    public int getCoupon()
    {
        return coupon;
    }

    public boolean isIsCoupon()
    {
        return isCoupon;
    }

    public boolean isSingle()
    {
        return isSingle;
    }

    public boolean isVip()
    {
        return isVip;
    }

    public void setCoupon(int coupon)
    {
        this.coupon = coupon;
    }

    public void setIsCoupon(String isCoupon)
    {
        // Calling equals on the constant means a null argument gives false rather than a
        // NullPointerException; values such as "01" or " 1" also give false.
        this.isCoupon = TRUE.equals(isCoupon);
    }

    public void setIsSingle(String single)
    {
        isSingle = TRUE.equals(single);
    }

    public void setVip(String vip)
    {
        isVip = TRUE.equals(vip);
    }
}
