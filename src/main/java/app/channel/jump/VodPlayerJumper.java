package app.channel.jump;

import android.app.Activity;
import android.content.Context;

import com.cyvenor.tv.lib.jumper.router.ClassRouter;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import app.util2.StringUtils;
import app.jumper.PageJumper;
import app.jump4.PageJumpParams;
import app.vod.callback.VodPlayerCallback;
import player.vod.VodPlayerData;
import vod.VodDataManagerHolder;
import log.Logger;

/**
 * Static helpers that build {@link VodJumpParams} and open or switch the VOD player.
 */
public abstract class VodPlayerJumper {

    /**
     * Builds the playback parameters for an IVodEpgBaseItem.
     *
     * @param data the epg item to play
     * @return the jump params, or {@code null} when {@code data} is null
     */
    public static VodJumpParams createParamsFromEpg(IVodEpgBaseItem data) {
        // Null input yields null, so callers must check the result before using it.
        if (data == null) {
            Logger.error("VodPlayerPresenter", "createVideoFromEpg data is null");
            return null;
        }
        Logger.info("VodPlayerPresenter", "createVideoFromItemData ");
        VodJumpParams vodPlayerData = new VodJumpParams();
        vodPlayerData.setDataType(data.getDataType());
        int clipId = PlayerUtils.parseIntOrDefault(data.getClipId());
        int pllid = PlayerUtils.parseIntOrDefault(data.getPlId());
        vodPlayerData.setClipId(clipId);
        vodPlayerData.setType(data.getType());
        vodPlayerData.setTitile(data.getTitle());
        int videoId = PlayerUtils.parseIntOrDefault(data.getVideoId());
        vodPlayerData.setPartId(videoId);
        vodPlayerData.setPllid(pllid);
        vodPlayerData.setPlayerOrder(data.getPlayerOrder());
        vodPlayerData.setIndex(data.getIndex());
        vodPlayerData.setDataType(data.getDataType());
        VideoInfoModel video = VodDataManagerHolder.getInstance().getCurrentVideoInfo();
        // Stays -1 when no video info or no data is held, so computeChangeType sees a negative
        // current id.
        int currentClipId = -1;
        int currentPlId = -1;
        if (video != null && video.getData() != null) {
            currentClipId = PlayerUtils.parseIntOrDefault(video.getData().getClipId());
            currentPlId = PlayerUtils.parseIntOrDefault(video.getData().getPlId());
        }
        int change = computeChangeType(currentClipId, currentPlId, clipId, pllid);
        Logger.info("VodPlayerPresenter", "getChange change = " + change + ", curentClipId = " + currentClipId
                + ", curentPlId = " + currentPlId + ", clipId = " + clipId + ", plId = " + pllid
                + ", dataypte = " + data.getDataType());
        vodPlayerData.setChange(change);
        return vodPlayerData;
    }

    /**
     * Builds playback parameters from a {@link ItemData} item.
     *
     * <p>Sets the change type and fpa; autoPlay and callback configuration are left
     * to the caller.</p>
     *
     * @param data the template item to play
     * @return configured jump params (never null)
     */
    public static VodJumpParams createParamsFromItemData(ItemData data) {
        Logger.info("VodPlayerPresenter", "createVideoFromItemData ");
        VodJumpParams vodPlayerData = new VodJumpParams();
        vodPlayerData.setDataType(data.getDataType());
        int clipId = PlayerUtils.parseIntOrDefault(data.getClipId());
        int pllid = PlayerUtils.parseIntOrDefault(data.getmPlId());
        vodPlayerData.setClipId(clipId);
        vodPlayerData.setType(data.getType());
        vodPlayerData.setTitile(data.getTitle());
        int videoId = PlayerUtils.parseIntOrDefault(data.getVideoId());
        vodPlayerData.setPartId(videoId);
        vodPlayerData.setPllid(pllid);
        vodPlayerData.setPlayerOrder(data.getPlayerOrder());
        // Data type 1 takes its index from getPlayerIndex, and every other type uses getIndex.
        if (data.getDataType() == 1) {
            vodPlayerData.setIndex(data.getPlayerIndex());
        } else {
            vodPlayerData.setIndex(data.getIndex());
        }
        vodPlayerData.setDataType(data.getDataType());
        VideoInfoModel video = VodDataManagerHolder.getInstance().getCurrentVideoInfo();
        int currentClipId = -1;
        int currentPlId = -1;
        if (video != null && video.getData() != null) {
            currentClipId = PlayerUtils.parseIntOrDefault(video.getData().getClipId());
            currentPlId = PlayerUtils.parseIntOrDefault(video.getData().getPlId());
        }
        int change = computeChangeType(currentClipId, currentPlId, clipId, pllid);
        Logger.info("VodPlayerPresenter", "getChange change = " + change + ", curentClipId = " + currentClipId
                + ", curentPlId = " + currentPlId + ", clipId = " + clipId + ", plId = " + pllid
                + ", dataypte = " + data.getDataType());
        vodPlayerData.setChange(change);
        // fpa is derived from the data type, and the callers that set it again pass the same data
        // type.
        vodPlayerData.setFpa(CdnPenetrateUtils.mapDataType(data.getDataType()));
        return vodPlayerData;
    }

    /**
     * Classifies the jump by comparing the playing ids with the target ids, and the result goes to
     * setChange as-is. Any plId above zero on either side gives 1. With both plIds at or below
     * zero, both clipIds at or below zero give 5 when all four ids are negative and 0 otherwise.
     * Both clipIds at or above zero give 3 when they are equal (12 to 12) and 7 when they differ
     * (12 to 15, or 0 to 15). A negative clipId against a positive one gives 4, e.g. nothing
     * playing (-1) to clip 12.
     */
    private static int computeChangeType(int currentClipId, int currentPlId, int clipId, int pllid) {
        if (currentPlId <= 0 && pllid <= 0) {
            if (currentClipId <= 0 && clipId <= 0) {
                if (currentClipId < 0 && clipId < 0 && currentPlId < 0 && pllid < 0) {
                    return 5;
                }
                return 0;
            }
            if (currentClipId >= 0 && clipId >= 0) {
                return currentClipId == clipId ? 3 : 7;
            }
            return 4;
        }
        return 1;
    }

    /**
     * True when either the clipId or the plId equals the one the data manager holds. Blank ids
     * never match, and the comparison is exact string equality, so both sides must format the id
     * the same way.
     */
    private static boolean isCurrentItem(ItemData data) {
        if (data == null) {
            return false;
        }
        return (!StringUtils.isBlank(data.getClipId())
                && data.getClipId().equals(
                        VodDataManagerHolder.getInstance().getClipId()))
                || (!StringUtils.isBlank(data.getmPlId())
                        && data.getmPlId().equals(
                                VodDataManagerHolder.getInstance().getPlId()));
    }

    private static boolean isCurrentEpgItem(IVodEpgBaseItem data) {
        if (data == null) {
            return false;
        }
        return (!StringUtils.isBlank(data.getClipId())
                && data.getClipId().equals(
                        VodDataManagerHolder.getInstance().getClipId()))
                || (!StringUtils.isBlank(data.getPlId())
                        && data.getPlId().equals(
                                VodDataManagerHolder.getInstance().getPlId()));
    }

    /**
     * Returns {@code true} when {@code data} contains enough info to launch playback
     * (requires at least one of partId, clipId, or pllid &gt; 0).
     */
    public static boolean isValidParams(VodJumpParams data) {
        // One positive partId, clipId or pllid is enough. Zero and negative ids count as absent.
        if (data == null) {
            return false;
        }
        int partId = data.getPartId();
        int clipId = data.getClipId();
        int pllid = data.getPllid();
        return partId > 0 || clipId > 0 || pllid > 0;
    }

    /**
     * Plays the item that follows the one described by {@code data}.
     *
     * @param data    the current player data
     * @param context Android context
     * @return {@code true} if navigation triggered a player jump
     */
    public static boolean jumpNext(VodPlayerData data, Context context) {
        if (data == null) {
            Logger.error("VodPlayerPresenter", "jumpNext Data faild playerData is null !!!");
            return false;
        }
        // The next item comes from the data manager, keyed by the current data type, player order
        // and index. A null result makes playEpgItem return false. Next-item jumps always pass
        // full play.
        return playEpgItem(
                VodDataManagerHolder.getInstance().getNextVideo(context,
                        data.getVodJumpParams().getDataType(), data.getVodJumpParams().getPlayerOrder(),
                        data.getVodJumpParams().getIndex()),
                context, true);
    }

    /**
     * Builds jump params for an epg item via {@link #createParamsFromEpg} and opens the player.
     *
     * @param item        epg item to play
     * @param context     Android context
     * @param isFullPlay full-play flag used when the dynamic player is opened
     * @return {@code true} if the play intent was fired
     */
    private static boolean playEpgItem(IVodEpgBaseItem item, Context context, boolean isFullPlay) {
        if (item == null || context == null) {
            Logger.error("VodPlayerPresenter", "jumpToVideo failed item is null ");
            return false;
        }
        Logger.info("VodPlayerPresenter", "ready to play item: " + item);
        VodJumpParams vodPlayerData = createParamsFromEpg(item);
        if (vodPlayerData == null) {
            Logger.error("VodPlayerPresenter", " vodPlayerData is null");
            return false;
        }
        // Jumps made through this path always auto-start and keep the cache.
        vodPlayerData.setAutoPlay(true);
        vodPlayerData.setFpa(CdnPenetrateUtils.mapDataType(item.getDataType()));
        vodPlayerData.setClearCache(false);

        Logger.info("VodPlayerPresenter", "JumpVodPlayer data : " + vodPlayerData.toString());
        // With the cache enabled the dynamic player is opened with fullPlay set. Otherwise the
        // auto player is opened full screen. Each branch sets only its own flag.
        if (VodDataManagerHolder.getInstance().isCacheEnabled()) {
            vodPlayerData.setFullPlay(isFullPlay);
            PageJumper.openDynamicVodPlayer(vodPlayerData);
        } else {
            vodPlayerData.setFullScreen(true);
            PageJumper.openVodPlayerAuto(vodPlayerData);
        }
        return true;
    }

    /**
     * Switches to the video referenced by {@code vodPageData}: the callback handles the
     * current item and data type 2, everything else opens the player.
     *
     * @param vodPageData item to jump to
     * @param context     Android context
     * @param isFullPlay full-play flag handed to the callback
     * @param isAutoPlay auto-start when {@code true}
     * @param callback    optional callback for same-player switches
     */
    public static void jumpNextVideo(ItemData vodPageData, Context context, boolean isFullPlay,
            boolean isAutoPlay, VodPlayerCallback callback) {
        if (vodPageData == null || context == null) {
            Logger.error("VodPlayerPresenter", "jumpToVideo failed item is null ");
            return;
        }
        VodJumpParams vodPlayerData = createParamsFromItemData(vodPageData);
        if (vodPlayerData == null) {
            Logger.error("VodPlayerPresenter", "jumpNextVideo fail !!! vodJumpParams is null !");
            return;
        }
        vodPlayerData.setAutoPlay(isAutoPlay);
        vodPlayerData.setFpa(CdnPenetrateUtils.mapDataType(vodPlayerData.getDataType()));
        vodPlayerData.setClearCache(false);
        // The current item and data type 2 are switched through the callback without opening a
        // player, and with a null callback nothing happens at all. Only this branch applies
        // isFullPlay.
        if (isCurrentItem(vodPageData) || 2 == vodPageData.getDataType()) {
            vodPlayerData.setFullPlay(isFullPlay);
            if (callback != null) {
                callback.onJump(vodPlayerData);
            }
        } else {
            PageJumper.openVodPlayerAuto(vodPlayerData);
        }
    }

    public static void jumpNextEpgVideo(IVodEpgBaseItem vodPageData, Context context,
            boolean isFullPlay, boolean isAutoPlay, VodPlayerCallback callback) {
        if (vodPageData == null || context == null) {
            Logger.error("VodPlayerPresenter", "jumpToVideo failed item is null ");
            return;
        }
        VodJumpParams vodPlayerData = createParamsFromEpg(vodPageData);
        if (vodPlayerData == null) {
            Logger.error("VodPlayerPresenter", "jumpNextVideo fail !!! vodJumpParams is null !");
            return;
        }
        vodPlayerData.setAutoPlay(isAutoPlay);
        vodPlayerData.setFpa(CdnPenetrateUtils.mapDataType(vodPlayerData.getDataType()));
        vodPlayerData.setClearCache(false);
        if (isCurrentEpgItem(vodPageData) || 2 == vodPageData.getDataType()) {
            vodPlayerData.setFullPlay(isFullPlay);
            if (callback != null) {
                callback.onJump(vodPlayerData);
            }
        } else {
            // Data types 13 and 14 clear the cache, and only when a new player is opened.
            if (vodPageData.getDataType() == 13 || vodPageData.getDataType() == 14) {
                vodPlayerData.setClearCache(true);
            }
            PageJumper.openVodPlayerAuto(vodPlayerData);
        }
    }

    /** Launches the VOD player from a template item. */
    public static void jumpVodPlayer(Context context, ItemData itemData) {
        if (itemData == null) {
            Logger.error("VodPlayerPresenter", "JumpVodPlayer data is null");
            return;
        }
        // createParamsFromItemData never returns null, so no check is needed here. autoPlay is not
        // set on this path.
        VodJumpParams vodPlayerData = createParamsFromItemData(itemData);
        vodPlayerData.setClearCache(false);

        Logger.info("VodPlayerPresenter", "JumpVodPlayer data : " + vodPlayerData.toString());
        vodPlayerData.setFpa(CdnPenetrateUtils.mapDataType(itemData.getDataType()));
        if (VodDataManagerHolder.getInstance().isCacheEnabled()) {
            // Template launches always request full play on the dynamic player.
            vodPlayerData.setFullPlay(true);
            PageJumper.openDynamicVodPlayer(vodPlayerData);
        } else {
            vodPlayerData.setFullScreen(true);
            PageJumper.openVodPlayerAuto(vodPlayerData);
        }
    }

    /**
     * Opens the VOD player detail page using the current {@link VideoInfoModel}.
     *
     * @param activity Android activity
     */
    public static void jumpVodPlayerDetail(Activity activity) {
        // The detail page is built from the current video info, and without it nothing is opened.
        VideoInfoModel videoModel = VodDataManagerHolder.getInstance().getCurrentVideoInfo();
        if (videoModel == null) {
            Logger.error("VodPlayerPresenter", "jumpVodPlayerDetail error， model is null");
            return;
        }
        Logger.info("VodPlayerPresenter", "jumpVodPlayerDetail model : " + videoModel.toString());
        PageJumpParams pageJumpParams = new PageJumpParams();
        pageJumpParams.setObj(videoModel);
        ClassRouter.getInstance()
                .open("vod/player/detail", pageJumpParams, 200, activity);
    }

    /**
     * Params stored by {@link #setPendingParams} and handed out once by {@link #takePendingParams}.
     */
    private static VodJumpParams pendingParams;

    /**
     * One-shot hand-off: the stored params are returned once and cleared, so a second call returns
     * null until setPendingParams runs again.
     */
    public static VodJumpParams takePendingParams() {
        VodJumpParams p = pendingParams;
        pendingParams = null;
        return p;
    }

    public static void setPendingParams(VodJumpParams p) {
        pendingParams = p;
    }
}
