/*
 * Contract for a network client that adds, cancels and uncaches requests.
 */
package com.cyvenor.tv.base.network;

public interface NetworkCallback {
    void addRequest(NetworkRequest requestTask);

    void cancelRequest(NetworkRequest requestTask);

    void removeCache(NetworkRequest requestTask);
}
