/*
 * Lazily builds one shared NetworkCallback with double-checked locking on a volatile field, so
 * concurrent first calls create it once. It is a VolleyNetworkClient only when
 * AbstractNetworkClient.clientType equals "volley"; otherwise null stays stored and later calls
 * try again.
 */
package com.cyvenor.tv.base.network;

import app.util2.StringUtils;

public abstract class NetworkClientFactory {

    public static NetworkCallback getInstance() {
        if (instance == null) {
            synchronized (NetworkClientFactory.class) {
                if (instance == null) {
                    instance = createDefaultClient();
                }
            }
        }
        return instance;
    }

    private static volatile NetworkCallback instance;

    private static NetworkCallback createDefaultClient() {
        if (StringUtils.isEmpty("volley")) {
            return null;
        }
        if ("volley".equals(AbstractNetworkClient.clientType)) {
            return new VolleyNetworkClient();
        }
        return null;
    }
}
