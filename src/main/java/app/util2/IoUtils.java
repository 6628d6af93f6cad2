/*
 * Stream helpers: closing without throwing, and reading a whole asset file into memory through the
 * app context.
 */
package app.util2;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class IoUtils {

    /**
     * 关闭
     *
     * @param closeable Closeable
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * 从 assets 中读取文件，转为 byte[]
     *
     * @return 将文件转为 byte[] 后返回
     */
    public static byte[] readAssetBytes(String assetsFileName) {
        byte[] buffer = new byte[4096];

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream input = null;
        try {
            input = AppContextHolder.getAppContext().getAssets()
                    .open(assetsFileName, AssetManager.ACCESS_UNKNOWN);

            // Reads in 4096-byte chunks until read returns -1.
            for (int count = 0; (count = input.read(buffer)) != -1; ) {
                bos.write(buffer, 0, count);
            }
            // Returns null on IOException; the finally block still closes both streams after this
            // return.
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(bos);
        }
        return null;
    }
}
