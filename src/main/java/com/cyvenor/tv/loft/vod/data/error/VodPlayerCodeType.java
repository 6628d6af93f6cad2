/*
 * Defines the integer codes that on-demand playback code compares against server and authorization
 * results, grouped as success values, video-info codes from 10000 up, and authorization codes in
 * the 204xxxx range. The class holds only constants and has no state or methods. The @Keep
 * annotation marks it to be kept by code shrinking.
 */
package com.cyvenor.tv.loft.vod.data.error;

import android.support.annotation.Keep;

/**
 * 播放点播错误码
 */

@Keep
public class VodPlayerCodeType {

    /**
     * Success has two values, 0 and 200, so a test for success has to accept either one.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_SUCCESS_200 = 200;

    // 新版本视频地址接口返回的错误码
    public static final int VIDEO_INFO_V2_NOT_FOUND = 10000;
    /**
     * The video-info codes run without gaps from 10000 to 10013, and each value is used once, so a
     * new code in this group needs an unused value.
     */
    public static final int VIDEO_INFO_V2_NOT_OFFLINE = 10001;
    public static final int VIDEO_INFO_V2_NOT_DELETE = 10002;
    public static final int VIDEO_INFO_V2_ERROR = 10003;
    public static final int VIDEO_INFO_V2_NOT_AUTH = 10004;
    public static final int VIDEO_INFO_V2_NOT_ATTACH = 10005;
    public static final int VIDEO_INFO_V2_NOT_MPP = 10006;
    public static final int VIDEO_INFO_V2_NOT_PLAYLIST_DELETE = 10007;
    public static final int VIDEO_INFO_V2_NOT_PLAYLIST_OFFLINE = 10008;
    public static final int VIDEO_INFO_V2_NOT_CLIP_OFFLINE = 10009;
    public static final int VIDEO_INFO_V2_NOT_CLIP_DELETE = 10010;
    public static final int VIDEO_INFO_V2_NOT_FILE_FOUND = 10011;
    public static final int VIDEO_INFO_V2_NOT_PLAYLIST_FOUND = 10012;
    public static final int VIDEO_INFO_V2_NOT_CLIP_FOUND = 10013;

    /**
     * 找不到视频源
     */
    public static final int VIDEO_INFO_V2_NOT_FOUND_2 = 500;

    /**
     * 鉴权参数缺失
     */
    public static final int AUTH_CODE_PARAME_MISS = 2040113;

    /**
     * 鉴权参数错误
     */
    public static final int AUTH_CODE_PARAME_ERROR = 2040116;

    /**
     * 请求CDN通用失败
     */
    public static final int AUTH_CODE_CDN_FAILED = 2040302;

    /**
     * 视频不可用
     */
    public static final int AUTH_CODE_VIDEO_INVAILD = 2040303;

    /**
     * 视频不在线
     */
    public static final int AUTH_CODE_VIDEO_OFF_LINE = 2040304;

    /**
     * 三方视频异常
     */
    public static final int AUTH_CODE_VIDEO_THIRD_ERROR = 2040321;

    /**
     * 三方鉴权异常
     */
    public static final int AUTH_CODE_THIRD_PARAME_MISS = 2040329;
    /**
     * 三方鉴权异常
     */
    public static final int AUTH_CODE_THIRD_JSON_MISS = 2040330;

    /**
     * 用户中心异常
     */
    public static final int AUTH_CODE_USER_CENTER_FAILED = 2040340;
    /**
     * These two follow the user-center code 2040340 as 2040341 and 2040342.
     */
    public static final int AUTH_CODE_USER_CENTER_TICKET_EXPIRED = 2040341;
    public static final int AUTH_CODE_USER_LOGIN_REPEAT = 2040342;

    /**
     * The bill-center pair takes 2040350 and 2040351, next to the CDN and general authorization
     * codes below.
     */
    public static final int AUTH_CODE_BILL_CENTER_ERROR = 2040350;
    public static final int AUTH_CODE_BILL_CENTER_FAILED = 2040351;

    /**
     * Values 2040350 to 2040355 are all used, but they are not declared in numeric order: 2040352
     * comes after 2040353 and 2040355.
     */
    public static final int AUTH_CODE_CDN_ERROR = 2040354;

    public static final int AUTH_CODE_CDN_UNKOWN_ERROR = 2040355;
    public static final int AUTH_CODE_CDN_NOT_FIND_VIDEO = 2040353;
    /**
     * 鉴权通用失败
     */
    public static final int AUTH_CODE_AUTH_FAILED = 2040352;

    /**
     * This is the only code in the 20407xx range. All other seven-digit codes here fall in 20401xx
     * or 20403xx.
     */
    public static final int HX_TOKEN_EXPIRED_ERROR = 2040724;
}
