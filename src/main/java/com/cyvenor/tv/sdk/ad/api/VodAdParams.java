package com.cyvenor.tv.sdk.ad.api;

/**
 * 视频参数
 */

public class VodAdParams extends BaseAdParams {

}
