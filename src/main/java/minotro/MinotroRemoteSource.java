/*
 * Contract for fetching media and tag data remotely, each reporting its outcome through a
 * RequestListener.
 */
package minotro;

import com.cyvenor.tv.oversea.http.RequestListener;

/**
 * 定义从远程获取数据的方法
 */

public interface MinotroRemoteSource {
    void fetchMedia(String uri, String sourceSetId, String channelId, String partType, RequestListener requestListener);

    void fetchTags(String uri, RequestListener requestListener);
}
