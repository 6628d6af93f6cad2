// Stand-in for the Intertrust Wasabi DRM SDK (com.intertrust.wasabi.media.PlaylistProxyListener),
// which no registry serves.
package com.intertrust.wasabi.media;

public interface PlaylistProxyListener {

    void onErrorNotification(int code, String message);

    void onExtLogNotification(String message);
}
