/*
 * Questions the host answers about mid and origin ad progress, including whether a given second
 * lies inside the origin ad.
 */
package com.cyvenor.tv.sdk.ad.api;

public interface AdStateCallBack {

    /**
     * 是否在中插广告过程中
     */
    boolean isInMidAdProcess();

    boolean isInOriginAdProcess();

    boolean isOriginAdContainsTime(int seconds);
}
