/*
 * Contract for fetching channel data asynchronously through a RequestListener.
 */
package app.channel;

import com.cyvenor.tv.oversea.http.RequestListener;

public interface ChannelFetcher {
    void fetchChannel(RequestListener listener);
}
