/*
 * Lazily creates the single network client, using double-checked locking on a volatile field so
 * every thread sees a fully built instance.
 */
package com.cyvenor.tv.base.network;

import app.util2.StringUtils;

public abstract class NetworkImplFactory {

    private static volatile NetworkCallback instance;

    public static NetworkCallback getInstance() {
        if (instance == null) {
            synchronized (NetworkImplFactory.class) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }

    private static NetworkCallback createInstance() {
        if (StringUtils.isBlank("volley")) {
            return null;
        } else if ("volley".equals(NetworkVolleyImpl.implType)) { // 使用Volley实现
            return new NetworkVolleyImpl();
        } else {
            return null;
        }
    }
}
