/*
 * Static helpers for the VOD player screens. They turn EPG and video-info models into ItemData and
 * VideoListItemModel, work out episode numbers, resume positions and default or VIP-only
 * qualities, and map clip and playlist ids to play-type codes. calcEpisodeIndex and
 * isReversedOrder both depend on isSortAscending, which reads the sort query parameter of a
 * category URL. The play-type code helpers depend on parseIntOrDefault. Dialog helpers build a
 * TipsDialog or ErrorDialogHelper and show it at once.
 */
package app.channel.jump;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.EPG.VideoListItemModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoListModel;
import com.cyvenor.tv.vod.data.model.videoInfo.DefBean;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoRelatedPlayModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VipInfoOttModel;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.errordialog.ErrorDialogHelper;
import app.popup.TipsDialog;
import app.spec.ItemSpec;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import log.Logger;
import player.vod.VodPlayerData;
import templateview.ViewHelper;
import vod.VodDataManagerHolder;

public abstract class PlayerUtils {
    /**
     * Read only by buildItemData: items with this data type are never passed to the data manager
     * to be marked as playing.
     */
    private static int excludedDataType = 8;

    public static boolean isVip() {
        return UserPayManager.getInstance().isAllVip();
    }

    public static void updateItemView(Context context, SimpleView view, String imageUrl) {
        ViewHelper.loadBackgroundImage(context, view, imageUrl);
    }

    /**
     * Treats the whole string as &-separated key=value pairs and returns the value of the first
     * key equal to tagId, ignoring case. For example, "a=1&TAGID=5" gives "5" and "tagId" alone
     * gives "". No match or an empty string gives null. A value containing '=' is cut at it, so
     * "tagId=a=b" gives "a".
     */
    public static String getTagIdFromUrl(String url) {
        String tagId = null;
        if (!StringUtils.isEmpty(url)) {
            String[] pairs = url.split("&");
            if (pairs != null) {
                int index = 0;
                while (index < pairs.length) {
                    String[] keyValue = pairs[index].split("=");
                    if (!"tagId".equalsIgnoreCase(keyValue[0])) {
                        index++;
                    } else {
                        return keyValue.length > 1 ? keyValue[1] : "";
                    }
                }
            }
        }
        return tagId;
    }

    /**
     * Does nothing for a null context. The cancel listener is set on the built dialog rather than
     * the builder, and the title is hidden in touch mode.
     */
    public static void showVipTipsDialog(String title, Context context, TipsDialog.DialogListener listener, DialogInterface.OnCancelListener cancelListener) {
        if (context != null) {
            TipsDialog.Builder builder = new TipsDialog.Builder(context, TipsDialog.TipsType.TYPE_TIPS);
            builder.setContentMsg(buildVipTrySeeText(title, context));
            builder.setPositiveText(context.getString(R.string.vod_play_click_ok_open));
            builder.setListener(listener);
            if (FeatureFlags.isTouchMode()) {
                builder.hideTitleMsg();
            }
            TipsDialog tipsDialog = builder.build();
            tipsDialog.setOnCancelListener(cancelListener);
            tipsDialog.show();
        }
    }

    public static void showActivityDialogByCode(Activity activity, int code, String message, String serverUrl) {
        showActivityDialog(activity, String.valueOf(code), message, serverUrl);
    }

    public static void showActivityDialog(final Activity activity, String errorCode, String errorMsg, String serverUrl) {
        showFinishableDialog(activity, errorCode, errorMsg, serverUrl, false);
    }

    /**
     * A null activity shows nothing. Both listeners are attached before show(), and the server URL
     * reaches the helper inside an ErrorJumpObject.
     */
    public static void showFinishableDialog(final Activity activity, String errorCode, String errorMsg, String serverUrl, boolean showToast) {
        if (activity != null) {
            ErrorDialogHelper helper = new ErrorDialogHelper(activity, errorCode, errorMsg, showToast);
            // any way of leaving the dialog closes the activity
            helper.showDialog(new TipsDialog.DialogListener() {
                @Override
                public void onPositive() {
                    activity.finish();
                }

                @Override
                public void onNegative() {
                    activity.finish();
                }
            });
            helper.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    activity.finish();
                }
            });
            ErrorDialogHelper.ErrorJumpObject errorJumpObject = new ErrorDialogHelper.ErrorJumpObject();
            errorJumpObject.setServerUrl(serverUrl);
            helper.setJumpObject(errorJumpObject);
            helper.show();
        }
    }

    /**
     * Returns null after logging for a null model, so callers must check. The play index is copied
     * only from VideoListItemModel. The video number is the index as text, e.g. index 4 gives "4".
     * The corner color becomes -1 when unparsable.
     */
    public static ItemData buildItemData(IVodEpgBaseItem videoListModel) {
        if (videoListModel == null) {
            Logger.e("PlayerUtils", "buildItemData model is null ");
            return null;
        }
        ItemData itemData = new ItemData();
        itemData.setVideoId(videoListModel.getVideoId());
        itemData.setClipId(videoListModel.getClipId());
        itemData.setPlId(videoListModel.getPlId());
        itemData.setDescirption(videoListModel.getDesc());
        itemData.setTitle(videoListModel.getTitle());
        itemData.setImage(videoListModel.getImage());
        itemData.setType(videoListModel.getType());
        itemData.setDataType(videoListModel.getDataType());
        itemData.setPlayerOrder(videoListModel.getPlayerOrder());
        itemData.setItemCorner(new ItemSpec(1, videoListModel.getCornerFont(), parseColorOrDefault(videoListModel.getCornerColor())));
        if (videoListModel instanceof VideoListItemModel) {
            itemData.setPlayerIndex(((VideoListItemModel) videoListModel).getPlayIndex());
        }
        itemData.setIndex(videoListModel.getIndex());
        itemData.setVideoNo(String.valueOf(videoListModel.getIndex()));
        // The playing flag is whatever the data manager returns when matching this video id; items
        // of the excluded type keep the default.
        if (videoListModel.getDataType() != excludedDataType) {
            itemData.setPlaying(VodDataManagerHolder.getInstance().setPlayingItemIfMatch(videoListModel.getVideoId(), videoListModel));
        }
        itemData.setHasVipCorner(false);
        itemData.setTips(videoListModel.getName());
        return itemData;
    }

    /**
     * Never returns null: a null input yields an empty model. The image is imgurl, or imgurl2 when
     * imgurl is empty.
     */
    public static VideoListItemModel toVideoListItem(VideoInfoRelatedPlayModel videoInfoRelatedPlay) {
        VideoListItemModel videoListItemModel = new VideoListItemModel();
        if (videoInfoRelatedPlay == null) {
            return videoListItemModel;
        }
        videoListItemModel.setClipId(videoInfoRelatedPlay.getClipId());
        videoListItemModel.setCornerLabelStyle(videoInfoRelatedPlay.getCornerLabelStyle());
        videoListItemModel.setDesc(videoInfoRelatedPlay.getDesc());
        videoListItemModel.setImage(StringUtils.isEmpty(videoInfoRelatedPlay.getImgurl()) ? videoInfoRelatedPlay.getImgurl2() : videoInfoRelatedPlay.getImgurl());
        videoListItemModel.setName(videoInfoRelatedPlay.getName());
        videoListItemModel.setPlId(videoInfoRelatedPlay.getPlId());
        videoListItemModel.setTitle(videoInfoRelatedPlay.getTitle());
        videoListItemModel.setVideoId(videoInfoRelatedPlay.getVideoId());
        return videoListItemModel;
    }

    /**
     * Removes in place every VideoListItemModel whose type is 8, then passes the same list back
     * through setDataListWhenPageLoad. Null entries and other classes stay. Removing through the
     * iterator avoids ConcurrentModificationException. Null data or an empty list skips the
     * setter.
     */
    public static void removeSpecialItems(VideoListModel data) {
        if (data != null) {
            List<IVodEpgBaseItem> items = data.getDataList();
            if (items != null && items.size() > 0) {
                Iterator<IVodEpgBaseItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    IVodEpgBaseItem item = iterator.next();
                    if (item != null && item.getType() == 8 && (item instanceof VideoListItemModel)) {
                        VideoListItemModel dataListItem = (VideoListItemModel) item;
                        iterator.remove();
                    }
                }
                data.setDataListWhenPageLoad(items);
            }
        }
    }

    // restart from 0 when the position is within 3 units of the end
    public static long calcResumePosition(long bookmark, long position, long duration) {
        // A positive bookmark stands in for the end. For example, bookmark 100 with position 98
        // gives 0, and position 50 gives 50. A position at or past the end also gives 0, since the
        // difference is zero or negative.
        if (bookmark > 0) {
            return bookmark - position < 3 ? 0 : position;
        } else {
            return duration - position < 3 ? 0 : position;
        }
    }

    /**
     * Hashes "clipId|plId|videoId", e.g. "1|2|3"; the int hash is widened to long, so distinct
     * triples can share a key.
     */
    public static long getItemKey(IVodEpgBaseItem item, long defKey) {
        if (item == null) {
            return defKey;
        }
        return (((item.getClipId() + "|") + item.getPlId()) + "|" + item.getVideoId()).hashCode();
    }

    /**
     * Returns -1 for empty text or anything Color.parseColor rejects; the exception is printed,
     * not thrown. Opaque white also parses to -1, so it cannot be told apart from a failure.
     */
    public static int parseColorOrDefault(String source) {
        int color = -1;
        if (StringUtils.isEmpty(source)) {
            return -1;
        }
        try {
            color = Color.parseColor(source.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    /**
     * Numbers too large for an int, such as "99999999999", make Integer.valueOf throw, and they
     * also end up as -1.
     */
    public static int parseIntOrDefault(String value) {
        if (StringUtils.isEmpty(value) || !StringUtils.isNumeric(value)) {
            return -1;
        }
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isAutoPlay2(VodPlayerData vodPlayerData) {
        boolean autoPlay = false;
        if (vodPlayerData == null || vodPlayerData.getVodJumpParams() == null) {
            return autoPlay;
        }
        return vodPlayerData.getVodJumpParams().isAutoPlay();
    }

    /**
     * Concatenates toString results with no separator, e.g. [1, 2] gives "12". A null or empty
     * list gives a single space, not "".
     */
    public static String joinListToString(List list) {
        if (list == null || list.size() <= 0) {
            return " ";
        }
        StringBuilder template = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            template.append(list.get(i).toString());
        }
        return template.toString();
    }

    /**
     * Null arguments give 0. A negative index gives the total size when isIntact is "3", otherwise
     * 0. Otherwise the index is used directly only for data type 1 with an ascending URL and is
     * counted from the end in every other case. It is then flipped again unless isReversedOrder
     * holds. For example, with total 10 and index 3, data type 1 ascending stays 3, but the same
     * with show mode "4" becomes 10 − 3 = 7.
     */
    public static int calcEpisodeIndex(VideoInfoDataModel data, VideoInfoCategoryModel category) {
        int episode = 0;
        if (!(data == null || category == null)) {
            if (data.getIndex() < 0) {
                if ("3".equals(data.getIsIntact())) {
                    return data.getTotalSize();
                }
                return 0;
            }
            boolean isCanCompareIndex;
            if (category.getDataType() == 1) {
                isCanCompareIndex = isSortAscending(category.getUrl());
            } else {
                isCanCompareIndex = false;
            }
            if (isCanCompareIndex) {
                episode = data.getIndex();
            } else {
                // For a category of another data type with sort=desc, total 10 and index 3 give 7
                // here and then 10 − 7 = 3 below.
                episode = data.getTotalSize() - data.getIndex();
            }
            if (!isReversedOrder(data.getShowMode(), category)) {
                episode = data.getTotalSize() - episode;
            }
        }
        return episode;
    }

    // first quality that is not restricted to VIP users
    public static QualityInfo getDefaultQuality(VideoInfoDataModel videoInfo) {
        // With no video info or attach data the result is QualityInfo(2). Otherwise defs are
        // scanned in order; with no VIP list this is simply the first non-null def. QualityInfo(0)
        // comes back when every def is null or VIP-only.
        if (videoInfo == null || videoInfo.getAttach() == null) {
            return new QualityInfo(2);
        }
        List<DefBean> defs = videoInfo.getAttach().getDefs();
        List<Integer> vipDefs = videoInfo.getVipInfoOtt() != null ? videoInfo.getVipInfoOtt().getVip_defs() : null;
        QualityInfo qualityInfo = new QualityInfo(0);
        for (DefBean def : defs) {
            if (def != null && (vipDefs == null || vipDefs.size() == 0 || !vipDefs.contains(def.getType()))) {
                return new QualityInfo(def.getType(), def.getName());
            }
        }
        return qualityInfo;
    }

    /**
     * Returns null for a null context. Characters 2 to 4 of the formatted text get the trysee
     * color, since end index 5 is exclusive. The text must therefore be at least 5 characters long
     * or setSpan throws.
     */
    public static SpannableString buildVipTrySeeText(String title, Context context) {
        if (context == null) {
            return null;
        }
        String text = context.getString(R.string.vod_play_open_vip_watch, new Object[]{title});
        int otherColor = context.getResources().getColor(R.color.vod_player_epg_trysee_ok);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(otherColor), 2, 5, 17);
        return spannableString;
    }

    /**
     * Connectivity is checked first, so with no network the result is "2010206" whatever errorCode
     * is. Otherwise 7002001 and 7002002 share one code, 7002005 has its own, and the rest fall
     * through to the last.
     */
    public static String getVipErrorCode(int errorCode) {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext())) {
            return "2010206";
        }
        if (errorCode == 7002001 || errorCode == 7002002) {
            return "2010306";
        }
        if (errorCode == 7002005) {
            return "2010308";
        }
        return "2010304";
    }

    /**
     * A non-empty clip id gives 3, otherwise a non-empty playlist id gives 2, and otherwise the
     * result is 1. Only emptiness is checked here, so a clip id of "0" still gives 3.
     */
    public static int getPlayType(VideoInfoDataModel videoInfo) {
        int playType = 1;
        if (videoInfo == null) {
            return playType;
        }
        if (!StringUtils.isEmpty(videoInfo.getClipId())) {
            return 3;
        }
        if (TextUtils.isEmpty(videoInfo.getPlId())) {
            return playType;
        }
        return 2;
    }

    /**
     * Each id counts only when it parses to a positive int, and clip is checked before playlist.
     * For example, clip "0" with playlist "12" gives "2". With neither, the result is "4", where
     * getPlayTypeCode gives "3".
     */
    public static String getReportPlayTypeCode(String videoId, String plId, String clipId) {
        int intClipId = parseIntOrDefault(clipId);
        if (intClipId > 0) {
            return "1";
        }
        int intPlId = parseIntOrDefault(plId);
        if (intPlId > 0) {
            return "2";
        }
        return "4";
    }

    public static String getPlayTypeCodeOfModel(VideoInfoDataModel videoInfo) {
        if (videoInfo == null) {
            return "3";
        }
        int intClipId = parseIntOrDefault(videoInfo.getClipId());
        if (intClipId > 0) {
            return "1";
        }
        int intPlId = parseIntOrDefault(videoInfo.getPlId());
        if (intPlId > 0) {
            return "2";
        }
        return "3";
    }

    public static String getPlayTypeCode(String videoId, String plId, String clipId) {
        int intClipId = parseIntOrDefault(clipId);
        if (intClipId > 0) {
            return "1";
        }
        int intPlId = parseIntOrDefault(plId);
        if (intPlId > 0) {
            return "2";
        }
        return "3";
    }

    /**
     * Same clip-before-playlist order, but clip gives 3 and playlist gives 2, the reverse of the
     * string codes.
     */
    public static int getResultCode(int videoId, int plId, int clipId) {
        if (clipId > 0) {
            return 3;
        }
        if (plId > 0) {
            return 2;
        }
        return 1;
    }

    public static boolean isListEmpty(List list) {
        return isNull(list) || list.isEmpty() || list.size() <= 0;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * A positive mark makes every quality VIP regardless of type; otherwise the type must be in
     * the VIP list. isVipQualityOfModel ignores the mark.
     */
    public static boolean isVipQuality(int qualityType, VipInfoOttModel vipInfoOtt) {
        boolean ret = false;
        if (vipInfoOtt != null) {
            if (vipInfoOtt.getMark() > 0) {
                return true;
            }
            List<Integer> vipQualities = vipInfoOtt.getVip_defs();
            if (vipQualities != null && vipQualities.size() > 0) {
                ret = vipQualities.contains(qualityType);
            }
        }
        return ret;
    }

    public static boolean isVipQualityOfModel(int qualityType, VideoInfoDataModel videoInfo) {
        boolean vipQuality = false;
        if (videoInfo == null || videoInfo.getVipInfoOtt() == null) {
            return vipQuality;
        }
        List<Integer> vipDefs = videoInfo.getVipInfoOtt().getVip_defs();
        if (vipDefs == null || vipDefs.size() == 0) {
            return vipQuality;
        }
        return vipDefs.contains(qualityType);
    }

    /**
     * Show mode "4", a null category or data type 3 gives false. Otherwise the result follows the
     * URL's sort parameter, so a URL without one counts as reversed.
     */
    public static boolean isReversedOrder(String showMode, VideoInfoCategoryModel category) {
        if ("4".equals(showMode)) {
            return false;
        }
        if (category == null || category.getDataType() == 3) {
            return false;
        }
        return isSortAscending(category.getUrl());
    }

    public static boolean isValidPlayType(int playType) {
        return 1 == playType || 4 == playType || 2 == playType || 3 == playType || 6 == playType || 5 == playType;
    }

    // ascending unless the url carries a "sort" parameter other than "asc"
    private static boolean isSortAscending(String url) {
        // Empty URLs count as ascending, as does a parse that throws NullPointerException. Only
        // the first "sort" key's first value is read: "x?sort=desc" or "x?sort=" gives false, and
        // "x?page=2" gives true.
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Set<String> keys = uri.getQueryParameterNames();
                if (!keys.isEmpty()) {
                    for (String key : keys) {
                        if ("sort".equals(key)) {
                            return "asc".equals(uri.getQueryParameter(key));
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isCategoryFolder(int dataType) {
        return dataType == 3;
    }
}
