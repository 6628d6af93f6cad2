/*
 * Static holder for one ICorePlayerHelper: inject records a helper class, and the first getProxy
 * call creates it through its no-argument constructor and reuses that instance afterwards. inject
 * is ignored once an instance exists.
 */
package com.cyvenor.tv.proxy.libplayer;

import com.cyvenor.tv.proxy.libplayer.api.ICorePlayerHelper;

public class CorePlayerProxy {
    private static ICorePlayerHelper sProxy;
    private static Class<? extends ICorePlayerHelper> sProxyClass;

    public static ICorePlayerHelper getProxy() {
        lazyInit();
        return sProxy;
    }

    public static void inject(Class<? extends ICorePlayerHelper> proxyClass) {
        if (sProxy == null && proxyClass != null) {
            sProxyClass = proxyClass;
        }
    }

    private static void lazyInit() {
        if (sProxy == null && sProxyClass != null) {
            try {
                // If construction throws, sProxy stays null, getProxy returns null, and the next
                // call tries again.
                sProxy = sProxyClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
