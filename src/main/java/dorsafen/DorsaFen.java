package dorsafen;

import android.net.Uri;

/**
 * URI回调接口
 */
public interface DorsaFen {

    /**
     * 处理Uri
     *
     * @param uri Uri
     */
    void handleUri(final Uri uri);
}
