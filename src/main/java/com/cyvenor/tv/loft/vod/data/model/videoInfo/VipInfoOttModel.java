/*
 * Maps the "vip_info_ott" JSON object: a list of definition values, a preview flag, a mark and a
 * p_range value. The fields keep the JSON keys' underscores, so the accessors are named
 * getVip_defs, getP_range and so on. The int constants give names to the payment kinds 0 to 3 and
 * to the preview values 0 and 1.
 */
package com.cyvenor.tv.loft.vod.data.model.videoInfo;

import app.channel.jump.PlayerUtils;

import java.util.List;

/**
 * "vip_info_ott": {
 * "vip_defs": [1,2],
 * "p_range": 1,
 * "preview": 0,
 * "mark": 0
 * }
 */

public class VipInfoOttModel {

    /**
     * 1:必须VIP专享，2:单点付费，0:免费
     */
    public static final int FREE_VIDEO = 0;
    /**
     * VIP_COUPON_VIDEO adds a fourth value, 3, beyond the three listed in the note above.
     */
    public static final int VIP_VIDEO = 1;
    public static final int VIP_SINGLE_VIDEO = 2;
    public static final int VIP_COUPON_VIDEO = 3;

    /** 0:不可预览，1:可预览(登录) **/
    public static final int ALLOW_PREVIEW_NO = 0;
    /**
     * Together with ALLOW_PREVIEW_NO these cover the two values in the note, 0 and 1.
     */
    public static final int ALLOW_PREVIEW_YES = 1;

    /**
     * The list is stored and returned as given, so it stays null when the key is absent.
     */
    private List<Integer> vip_defs;
    private int preview;
    private int mark;
    private int p_range;

    public int getMark() {
        return mark;
    }

    /**
     * 1:免费 0:完整视频
     */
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

    /**
     * Every field is printed, with vip_defs rendered through PlayerUtils.joinListToString.
     */
    @Override
    public String toString() {
        return "[ vip_defs: "
                + PlayerUtils.joinListToString(vip_defs)
                + ", p_range: "
                + p_range
                + ", preview: "
                + preview
                + ", mark: "
                + mark
                + " ]";
    }
}
