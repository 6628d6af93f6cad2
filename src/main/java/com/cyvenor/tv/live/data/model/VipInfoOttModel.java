/*
 * Holds VIP data for a channel, built by ChannelQualityModel from a JSON string: a preview flag, a
 * mark, the p_range value and a list of definition numbers.
 */
package com.cyvenor.tv.live.data.model;

import java.util.List;

public class VipInfoOttModel {

    /**
     * Video pay kinds as ints, numbered 0 to 3 the same way as the string pay codes in
     * PlayBillModel.
     */
    public static final int VIP_COUPON_VIDEO = 3;
    public static final int VIP_SINGLE_VIDEO = 2;
    public static final int VIP_VIDEO = 1;
    public static final int FREE_VIDEO = 0;

    /**
     * Two values for a preview flag that is kept as an int rather than a boolean.
     */
    public static final int PREVIEW_FALSE = 0;
    public static final int PREVIEW_TRUE = 1;

    private int preview;
    private int mark;
    private int p_range;
    private List<Integer> vip_defs;

    public int getMark() {
        return mark;
    }

    public int getP_range() {
        return p_range;
    }

    public int getPreview() {
        return preview;
    }

    public List<Integer> getVip_defs() {
        return vip_defs;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setP_range(int p_range) {
        this.p_range = p_range;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public void setVip_defs(List<Integer> vip_defs) {
        this.vip_defs = vip_defs;
    }
}
