package com.cyvenor.tv.sdk.ad.http;

/**
 * 设备信息, sent as "c" of an ad request.
 */
public class AdDeviceInfo {
}
