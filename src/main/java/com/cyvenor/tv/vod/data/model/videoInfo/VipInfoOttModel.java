/*
 * Holds VIP data for a video: a list of Integer codes in vip_defs, a preview switch, p_range and a
 * pricing mark. The public constants name the values of mark (FREE_VIDEO 0 through
 * VIP_COUPON_VIDEO 3) and of preview (PREVIEW_TRUE 1, PREVIEW_FALSE 0). The setters still accept
 * any int without checking it.
 */
package com.cyvenor.tv.vod.data.model.videoInfo;

import java.util.List;

import app.channel.jump.PlayerUtils;

/**
 * VIP数据参数
 */
public class VipInfoOttModel {

    /**
     * 满足要求的资源列表
     */
    private List<Integer> vip_defs;

    /**
     * 0 不预览，1 可预览
     */
    private int preview;

    private int p_range;

    /**
     * 0 免费视频 1 vip视频 2 单次收费 3 优惠券
     */
    private int mark;

    public static final int FREE_VIDEO = 0;
    public static final int VIP_VIDEO = 1;
    public static final int VIP_SINGLE_VIDEO = 2;
    public static final int VIP_COUPON_VIDEO = 3;

    /**
     * 0:不可预览
     * 1:可预览
     */
    public static final int PREVIEW_TRUE = 1;
    public static final int PREVIEW_FALSE = 0;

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

    @Override
    public String toString() {
        // vip_defs is formatted through PlayerUtils.joinListToString.
        return "[" + " vip_defs: " + PlayerUtils.joinListToString(vip_defs) + ", p_range: " + p_range + ", preview: " + preview + ", mark: "
                + mark + " ]";
    }

}
