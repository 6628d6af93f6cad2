/*
 * Contract for fetching boot ad data, delivered through a LoadCallback.
 */
package com.cyvenor.tv.sdk.ad.boot;

public interface BootAdLoader {

    void loadAd(LoadCallback callBack);

}
