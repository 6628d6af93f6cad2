/*
 * Keeps two VodPlayerDataManager instances, a primary and a secondary one, each created on first
 * use. It routes the per-play calls to whichever one the current mode picks, and the mode is set
 * through setMode. MODE_PRIMARY selects the primary manager; any other mode value, MODE_DEFAULT
 * included, selects the secondary one. A released manager is dropped and rebuilt empty on next
 * use, so each manager's cached EPG pages and video info stay apart. The user token, id and type
 * come from InfoManager device info, not from either manager.
 */
package vod;

import android.content.Context;

import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.player.controllers.EpgPageCache;

import app.util2.InfoManager;

public class VodDataManagerHolder {
    /**
     * Only MODE_PRIMARY is ever tested here; MODE_DEFAULT simply names the secondary manager's
     * mode.
     */
    public static int MODE_DEFAULT = 0;
    public static int MODE_PRIMARY = 1;
    private static VodDataManagerHolder instance;
    /**
     * Starts at MODE_DEFAULT, so until setMode(true) is called every delegated call reaches the
     * secondary manager.
     */
    private int currentMode = MODE_DEFAULT;
    private VodPlayerDataManager primaryManager;
    private VodPlayerDataManager secondaryManager;

    private VodDataManagerHolder() {
    }

    /**
     * The null check and creation both run under the class lock, so concurrent first callers get
     * the same instance.
     */
    public static VodDataManagerHolder getInstance() {
        synchronized (VodDataManagerHolder.class) {
            if (instance == null) {
                instance = new VodDataManagerHolder();
            }
        }
        return instance;
    }

    public void setPlId(String id) {
        getActiveManager().setPlId(id);
    }

    public void generateSessionId() {
        getActiveManager().generateSessionId();
    }

    public void cacheEpgModel(BaseEpgModel epgModel) {
        getActiveManager().cacheCardData(epgModel);
    }

    public void cacheVideoInfo(VideoInfoModel videoInfoModel) {
        getActiveManager().cacheVideoInfo(videoInfoModel);
    }

    public void clearEpgList() {
        getActiveManager().clearEpgList();
    }

    public BaseEpgModel getEpgModel(int dataType) {
        return getActiveManager().getEpgModel(dataType);
    }

    /**
     * Reads the clip id from the active manager's cached video info, not the value stored by
     * setClipId. Returns null when no info or no data is cached.
     */
    public String getClipId() {
        VideoInfoModel videoInfoModel = getActiveManager().getVideoInfo();
        if (videoInfoModel == null) {
            return null;
        }
        VideoInfoDataModel data = videoInfoModel.getData();
        if (data == null) {
            return null;
        }
        return data.getClipId();
    }

    public VideoInfoModel getCurrentVideoInfo() {
        return getVideoInfoByMode(currentMode);
    }

    /**
     * Reads the given mode's manager even when it is not active, creating an empty one if needed.
     * A new manager has no video info, so this then returns null.
     */
    public VideoInfoModel getVideoInfoByMode(int mode) {
        VodPlayerDataManager manager = mode == MODE_PRIMARY ? getPrimaryManager() : getSecondaryManager();
        return manager.getVideoInfo();
    }

    public VodPlayerDataManager getPrimaryManager() {
        if (primaryManager == null) {
            primaryManager = new VodPlayerDataManager();
        }
        return primaryManager;
    }

    /**
     * Token, id and type map to the device IMEI, brand and model from InfoManager, whatever the
     * mode.
     */
    public String getUserToken() {
        return InfoManager.getInstance().getImei();
    }

    public String getUserId() {
        return InfoManager.getInstance().getBrand();
    }

    public String getUserType() {
        return InfoManager.getInstance().getDeviceModel();
    }

    public VodPlayerDataManager getActiveManager() {
        if (currentMode == MODE_PRIMARY) {
            return getPrimaryManager();
        }
        return getSecondaryManager();
    }

    /**
     * Passing a playerOrder of 0 or less lets the active manager use its playing item's position
     * instead of the given arguments.
     */
    public IVodEpgBaseItem getNextVideo(Context context, int dataType, int playerOrder, int playIndex) {
        return getActiveManager().getNextVideo(context, dataType, playerOrder, playIndex);
    }

    /**
     * Like getClipId, this reads the cached video info rather than the value stored by setPlId,
     * and returns null when nothing is cached.
     */
    public String getPlId() {
        VideoInfoModel videoInfoModel = getActiveManager().getVideoInfo();
        if (videoInfoModel == null) {
            return null;
        }
        VideoInfoDataModel data = videoInfoModel.getData();
        if (data == null) {
            return null;
        }
        return data.getPlId();
    }

    public int getPlayingPosition() {
        return getActiveManager().getPlayingPosition();
    }

    public String getSessionId() {
        return getActiveManager().getSessionId();
    }

    public VodPlayerDataManager getSecondaryManager() {
        if (secondaryManager == null) {
            secondaryManager = new VodPlayerDataManager();
        }
        return secondaryManager;
    }

    public boolean isDataReady() {
        return getActiveManager().isDataReady();
    }

    public boolean isCacheEnabled() {
        return getActiveManager().isCacheEnabled();
    }

    public boolean setPlayingItemIfMatch(String videoIdIn, IVodEpgBaseItem item) {
        return getActiveManager().setPlayingItemIfMatch(videoIdIn, item);
    }

    /**
     * Resets the given mode's manager and nulls its field so the next access builds a new one; a
     * manager never created is left alone. Only releasing the primary manager also clears the
     * shared EpgPageCache; any mode other than MODE_PRIMARY releases the secondary manager.
     */
    public void releaseManager(int mode) {
        VodPlayerDataManager manager;
        if (mode == MODE_PRIMARY) {
            manager = primaryManager;
            if (manager != null) {
                manager.reset();
                primaryManager = null;
                EpgPageCache.INSTANCE.clear();
            }
            return;
        }
        manager = secondaryManager;
        if (manager != null) {
            manager.reset();
            secondaryManager = null;
        }
    }

    public void setDataReady(boolean ready) {
        getActiveManager().setDataReady(ready);
    }

    /**
     * Starts the active manager's state over for a new play: data not ready, a new session id.
     * The cached info and pages stay.
     */
    public void resetState() {
        VodPlayerDataManager manager = getActiveManager();
        manager.setDataReady(false);
        manager.generateSessionId();
    }

    /**
     * Drops the active manager with its cached info and pages, as releaseManager does for it.
     */
    public void clear() {
        releaseManager(currentMode);
    }

    /**
     * Only changes which manager later calls reach; neither manager's data is touched.
     */
    public void setMode(boolean primary) {
        if (primary) {
            currentMode = MODE_PRIMARY;
        } else {
            currentMode = MODE_DEFAULT;
        }
    }

    /**
     * The value is stored on the active manager, but getClipId here reads the cached video info,
     * not this value.
     */
    public void setClipId(String id) {
        getActiveManager().setClipId(id);
    }

    public void setVideoId(String id) {
        getActiveManager().setVideoId(id);
    }
}
