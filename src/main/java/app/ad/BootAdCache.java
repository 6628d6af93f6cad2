/*
 * Manages the on-disk boot ad cache: downloaded images and m3u8 folders under app cache
 * directories, a JSON snapshot of the last BootAdResult, and a 'boot_ad' key-value store mapping
 * each cache key to a local file path. cacheAdImage fetches a screen-sized bitmap on a new thread
 * and, once the JPEG is written, records taskId to path through saveCacheInfo. When a new result
 * arrives, removeStaleAdFiles drops each recorded file whose key no longer equals a normalized ad
 * URL in that result. loadBootAdResult reads back what saveBootAdResult wrote.
 */
package app.ad;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;
import com.cyvenor.tv.sdk.ad.http.model.BootAdResult;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.glide.ImageLoader;
import log.Logger;
import app.util2.AdCacheStore;
import app.util2.AppContextHolder;
import app.util2.FileUtils;
import app.util2.IoUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

public abstract class BootAdCache {
    /**
     * Deletes both the external and the internal copies of the image folder, the m3u8 folder and
     * the JSON snapshot, then empties the key-value record so no entry points at a deleted file.
     */
    public static void clearAdCache() {
        Context context = AppContextHolder.getAppContext();
        String[] cachePaths = new String[]{"/imgDownloader", "/m3u8Downloader", "bootAd.json"};
        for (String cachePath : cachePaths) {
            FileUtils.deleteRecursively(FileUtils.getExternalCacheFile(context, cachePath));
            FileUtils.deleteRecursively(FileUtils.getCacheFile(context, cachePath));
        }
        clearBootAdRecord();
    }

    public static void clearCacheInfo(String key) {
        // Storing null under the key is how an entry is cleared; saveCacheInfo ignores an empty
        // key.
        saveCacheInfo(key, null);
    }

    public static void clearBootAdRecord() {
        AdCacheStore.clear("boot_ad");
    }

    public static void removeStaleAdFiles(BootAdResult bootAdResult) {
        // Keys are compared with AdUtils.normalizeAdUrl of each current ad URL, so an entry
        // survives only if it was saved under that normalized URL. With a null result or null
        // data, every entry is deleted.
        Map<String, ?> cacheMapData = AdCacheStore.getAll("boot_ad");
        if (cacheMapData != null && cacheMapData.size() > 0) {
            Set<String> cacheKeys = cacheMapData.keySet();
            for (String cacheKey : cacheKeys) {
                if (!StringUtils.isEmpty(cacheKey)) {
                    // keep cached files that still belong to an ad in the current result
                    boolean shouldDelete = true;
                    if (!(bootAdResult == null || bootAdResult.getData() == null)) {
                        Iterator<BootAdBean> it = bootAdResult.getData().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (cacheKey.equals(AdUtils.normalizeAdUrl(it.next().getUrl()))) {
                                shouldDelete = false;
                                break;
                            }
                        }
                    }
                    // Only string values are treated as file paths; values of any other type are
                    // left in the store.
                    if (shouldDelete && (cacheMapData.get(cacheKey) instanceof String)) {
                        deleteAdFile((String) cacheMapData.get(cacheKey));
                        clearCacheInfo(cacheKey);
                    }
                }
            }
        }
    }

    private static void deleteAdFile(String path) {
        if (!StringUtils.isEmpty(path)) {
            // A .jpg path removes just that file, an m3u8 path removes its whole parent folder,
            // and paths with other endings are left on disk.
            if (path.endsWith(".jpg")) {
                FileUtils.deletePath(path);
            } else if (path.endsWith(".m3u8")) {
                FileUtils.deleteRecursively(new File(path).getParentFile());
            }
        }
    }

    public static void cacheAdImage(final Context context, final String url, final String taskId) {
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(taskId)) {
            String downloadDir = getDownloadDir("/imgDownloader");
            if (!StringUtils.isEmpty(downloadDir)) {
                final File targetFile = new File(downloadDir, taskId + ".jpg");
                // An existing file skips the download, so the store entry is not rewritten for it
                // either.
                if (!targetFile.exists()) {
                    TaskExecutors.postToNewThread(new Runnable() {
                        @Override
                        public void run() {
                            BootAdCache.saveBitmapToFile(context, url, taskId, targetFile);
                        }
                    });
                }
            }
        }
    }

    private static void saveBitmapToFile(Context context, String url, String taskId, File targetFile) {
        // The target size is a 1920x1080 layout scaled by the screen adapter's factors, truncated
        // to int.
        float screenWidth = ScreenAdapter.getInstance().getHorizontalScale() * 1920.0f;
        float screenHeight = ScreenAdapter.getInstance().getVerticalScale() * 1080.0f;
        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(context, url, (int) screenWidth, (int) screenHeight);
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                FileUtils.ensureParentDir(targetFile);
                try {
                    fos = new FileOutputStream(targetFile);
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        // A failed compress is turned into an IOException so that the partial file
                        // is deleted below and no cache entry is recorded.
                        throw new IOException("compress failed");
                    }
                    fos.flush();
                    Logger.debug("AdDataSaveTools", "saveBitmap " + taskId + "," + targetFile.getAbsolutePath());
                    // The path is recorded only after a successful compress and flush.
                    saveCacheInfo(taskId, targetFile.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    IoUtils.closeQuietly(fos);
                    FileUtils.deletePath(targetFile.getAbsolutePath());
                } catch (Throwable th) {
                    IoUtils.closeQuietly(fos);
                    throw th;
                }
                IoUtils.closeQuietly((Closeable) fos);
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
    }

    public static void saveCacheInfo(String key, String value) {
        Logger.debug("AdDataSaveTools", "saveCacheInfo. taskId: " + key + ",localPath: " + value);
        if (!StringUtils.isEmpty(key)) {
            AdCacheStore.putValue("boot_ad", key, value);
        }
    }

    public static String getCacheInfo(String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        String value = AdCacheStore.getValue("boot_ad", key, null);
        Logger.debug("AdDataSaveTools", "getCacheInfo. taskId: " + key + ",localPath: " + value);
        return value;
    }

    public static String getM3u8CacheDir() {
        return getDownloadDir("/m3u8Downloader");
    }

    private static String getDownloadDir(String subDir) {
        return getCachePath(subDir, 52428800);
    }

    private static String getCachePath(String subDir, long minSpace) {
        Context context = AppContextHolder.getAppContext();
        File rootDir = FileUtils.getCacheFile(context, subDir);
        return rootDir == null ? null : rootDir.getAbsolutePath();
    }

    public static void saveBootAdResult(BootAdResult bootAdResult) {
        Context context = AppContextHolder.getAppContext();
        // Both old copies are removed first, and the new JSON is written only to the internal
        // cache path; if the write fails, the partly written file is deleted.
        FileUtils.deleteRecursively(FileUtils.getExternalCacheFile(context, "bootAd.json"));
        FileUtils.deleteRecursively(FileUtils.getCacheFile(context, "bootAd.json"));
        String fileDir = getDownloadDir("bootAd.json");
        if (!StringUtils.isEmpty(fileDir)) {
            try {
                FileUtils.writeStringToFile(JSON.toJSONString(bootAdResult), fileDir);
            } catch (Exception e) {
                e.printStackTrace();
                FileUtils.deletePath(fileDir);
            }
        }
    }

    public static BootAdResult loadBootAdResult() {
        Context context = AppContextHolder.getAppContext();
        // The external copy is preferred; the internal one is read only when the external file is
        // missing or fails to parse.
        BootAdResult result = parseBootAdResult(FileUtils.getExternalCacheFile(context, "bootAd.json"));
        if (result == null) {
            return parseBootAdResult(FileUtils.getCacheFile(context, "bootAd.json"));
        }
        return result;
    }

    private static BootAdResult parseBootAdResult(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            String jsonString = FileUtils.readFileToString(file.getAbsolutePath());
            // Any read or parse error is logged and reported as null, the same as a missing file.
            return JSON.parseObject(jsonString, BootAdResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
