/*
 * Turns a channel item, a play-history entry or a plain request into a typed jump-params object
 * and hands it to PageJumper, with JumperUtil used for phone binding and UriJumper for raw URIs.
 * jumpByJumpKind picks a handler from the item's numeric jump kind. The channel-item video
 * handlers all end in jumpVodReal, which fills the part, playlist and clip slots and a type code,
 * using -1 for slots that do not apply. Most entry points log and return when the context or the
 * model is null; beyond that check, the context leaves this class only through JumperUtil. No
 * state is kept between calls.
 */
package app.channel.jump;

import android.content.Context;
import android.net.Uri;

import com.cyvenor.tv.sdk.ad.parse.model.BannerAdModel;
import com.cyvenor.tv.sdk.burrow.tvapp.params.BannerAdJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ChannelJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.H5PageJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.LiveJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.MinotroJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ShortVideoJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.sdk.usercenter.jump.JumperUtil;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import com.cyvenor.tv.channel.data.bean.videocontent.IShortVideoContent;

import app.util2.StringUtils;

import app.ad.report.BannerAdTracker;

import app.jumper.PageJumper;

import app.jump3.UriJumper;
import app.jump4.PageJumpParams;

import log.Logger;

public abstract class ChannelJumpUtils {
  public static void jumpByJumpKind(ChannelVideoModel channelVideoModel, Context context) {
    if (channelVideoModel == null || context == null) {
      Logger.e("ChannelJumpUtils", "jumpToVodPlayer failed : channelVideoModel or context is null !!!");
      return;
    }
    // The kind string is parsed into an int; any kind without a case label reaches default, and
    // the method returns without opening a page.
    int jumpKind = PlayerUtils.parseIntOrDefault(channelVideoModel.getJumpKind());
    switch (jumpKind) {
      case 1:
        jumpToVideoPlayer(channelVideoModel, context);
        break;
      case 2:
        jumpToPlaylistPlayer(channelVideoModel, context);
        break;
      case 5:
        jumpToLibByVideoModel(channelVideoModel, context);
        break;
      case 10010:
        jumpToBannerAd(channelVideoModel, context);
        break;
      case 7:
        jumpChannelDetail(channelVideoModel, context);
        break;
      // Kinds 3 and 14 share the live carousel path.
      case 3:
      case 14:
        jumpLive(context, channelVideoModel);
        break;
      case 9:
        jumpH5(context, channelVideoModel);
        break;
      // default sits between the cases, but Java takes it only when no label matches, so its place
      // here changes nothing; 12, 13 and 10 are still reached directly.
      default:
        return;
      // Kinds 12 and 13 both open by part id; the flag puts the jump id in the clip slot with type
      // 1 for 12, and in the playlist slot with type 2 for 13.
      case 12:
        jumpToVideoPlayerByPart(channelVideoModel, context, true);
        break;
      case 13:
        jumpToVideoPlayerByPart(channelVideoModel, context, false);
        break;
      case 10:
        jumpToSingleVideoPlayer(channelVideoModel, context);
    }
  }

  public static void jumpByHistoryItem(PlayHistoryModel playHistoryModel,
      Context context, int reportType) {
    if (playHistoryModel == null || context == null) {
      Logger.e("ChannelJumpUtils", "jumpByHistoryItem failed : playHistoryModel or context is null !!!");
      return;
    }
    // The history entry's vid becomes the part id and its pType the type; which slot the pid fills
    // depends on that type.
    int partId = playHistoryModel.getVid();
    int type = playHistoryModel.getPType();
    Logger.d("ChannelJumpUtils", "jumpByHistoryItem : partId = " + partId + ", type = " + type);
    VodJumpParams params = new VodJumpParams();
    params.setPartId(partId);
    // Type 2 stores the pid as the playlist id and type 3 stores it as the clip id; any other type
    // sends only the part id and the type, leaving the playlist and clip ids unset here.
    if (type == 2) {
      params.setPllid(playHistoryModel.getPid());
    }else if (type == 3){
      params.setClipId(playHistoryModel.getPid());
    }
    params.setType(type);
    // reportType travels as the fpa string, so 3 becomes "3".
    params.setFpa(String.valueOf(reportType));
    PageJumper.openVodPlayerAuto(params);
  }

  public static void jumpChannelDetail(ChannelVideoModel channelVideoModel, Context context) {
    if (channelVideoModel == null || context == null) {
      Logger.e("ChannelJumpUtils",
          "jumpChannelDetail failed : channelVideoModel or context is null !!!");
      return;
    }
    // The jump id wins, and the child id is used only when the jump id is null or empty; if both
    // are empty, no page opens.
    String vClassId = channelVideoModel.getJumpId();
    if (StringUtils.isNullOrEmpty(vClassId)) {
      vClassId = channelVideoModel.getChildId();
    }
    String name = channelVideoModel.getName();
    if (StringUtils.isNullOrEmpty(vClassId)) {
      Logger.e("ChannelJumpUtils", "umpChannelDetail failed :  vClassId is null");
      return;
    }
    Logger.d("ChannelJumpUtils", "jumpChannelDetail vClassId = " + vClassId + ", title = " + name);
    ChannelJumpParams params = new ChannelJumpParams();
    params.setTitle(name);
    params.setVclassId(vClassId);
    PageJumper.openChannelDetail(params);
  }

  public static void jumpH5(Context context, ChannelVideoModel channelVideoModel) {
    // An empty ottJumpUrl is treated as a failure too, so the H5 page is opened only with a
    // non-empty URL.
    if (context == null || channelVideoModel == null || StringUtils
        .isNullOrEmpty(channelVideoModel.getOttJumpUrl())) {
      Logger.e("ChannelJumpUtils", "jumpH5 failed : context or data is null !!!");
      return;
    }
    H5PageJumpParams params = new H5PageJumpParams();
    params.setUrl(channelVideoModel.getOttJumpUrl());
    PageJumper.openFullH5Page(params);
  }

  public static void jumpHistory(Context context, int fpa) {
    if (context == null) {
      Logger.e("ChannelJumpUtils", "jumpHistory failed : context is null !!!");
      return;
    }
    PageJumpParams params = new PageJumpParams();
    params.setFpa(String.valueOf(fpa));
    PageJumper.openPlayHistory(params);
  }

  public static void jumpLogin(Context context) {
    if (context == null) {
      Logger.e("ChannelJumpUtils", "jumpLogin failed : context is null !!!");
      return;
    }
    // Nothing login-specific happens here: the overseas channel home opens with a fixed class id,
    // and the context is only checked for null.
    ChannelJumpParams params = new ChannelJumpParams();
    params.setVclassId("52");
    PageJumper.openOverseasChannelHome(params);
  }

  public static void jumpLive(Context context, ChannelVideoModel channelVideoModel) {
    if (context == null || channelVideoModel == null) {
      Logger.e("ChannelJumpUtils", "jumpLive failed : context or data is null !!!");
      return;
    }
    LiveJumpParams params = new LiveJumpParams();
    // The jump id, TV channel id and names are copied without checks, and activityLive is always
    // set to true for jumps from channel items.
    params.setId(channelVideoModel.getJumpId());
    params.setActivityLive(true);
    params.setCameraId(channelVideoModel.getTvChannelId());
    params.setJumpTitle(channelVideoModel.getName());
    params.setJumpSubTitle(channelVideoModel.getSubName());
    PageJumper.openLiveCarousel(params);
  }

  public static void jumpMinePage(Context context) {
    if (context == null) {
      Logger.e("ChannelJumpUtils", "jumpMinePage failed : context is null !!!");
      return;
    }
    PageJumper.openOverseasChannelDefault();
  }

  /**
   * Unlike the other entry points, the context is neither checked nor used here; a plain page
   * opens with empty params.
   */
  public static void jumpFavorites(Context context) {
    PageJumper.openPlainPage(new PageJumpParams());
  }

  public static void jumpRanking(Context context) {
    if (context == null) {
      Logger.e("ChannelJumpUtils", "jumpRanking failed : context is null !!!");
      return;
    }
    PageJumper.openMinotroRank(new PageJumpParams());
  }

  public static void jumpSearch(Context context) {
    if (context == null) {
      Logger.e("ChannelJumpUtils", "jumpSearch failed : context is null !!!");
      return;
    }
    PageJumper.openSearchInput(new PageJumpParams());
  }

  public static void jumpToBannerAd(ChannelVideoModel channelVideoModel, Context context) {
    if (channelVideoModel == null || context == null) {
      Logger.e("ChannelJumpUtils",
          "jumpToBannerAdPlayer failed : channelVideoModel or context is null !!!");
      return;
    }
    // For banner ads the jump id holds the play URL, and the child id is sent as the ad id.
    String playUrl = channelVideoModel.getJumpId();
    if (StringUtils.isNullOrEmpty(playUrl)) {
      Logger.e("ChannelJumpUtils",
          "jumpToBannerAdPlayer failed : channelVideoModel play url is null !!!");
      return;
    }
    BannerAdJumpParams params = new BannerAdJumpParams();
    params.setUrl(playUrl);
    params.setId(channelVideoModel.getChildId());
    // The ad model travels in the item's tag. It is handed to the tracker before reportClick, so
    // the click is reported against this ad; when the tag holds no BannerAdModel, the tracker's ad
    // is not updated here.
    Object tag = channelVideoModel.getTag();
    if (tag != null && tag instanceof BannerAdModel) {
      BannerAdTracker.getInstance().setBannerAd((BannerAdModel) tag);
    }
    BannerAdTracker.getInstance().reportClick();
    PageJumper.openBannerAd(params);
  }

  public static void jumpToVideoPlayer(ChannelVideoModel channelVideoModel, Context context) {
    if (channelVideoModel == null || context == null) {
      Logger.e("ChannelJumpUtils", "jumpToVideoPlayer failed : channelVideoModel or context is null !!!");
      return;
    }
    // A non-negative jump id goes into the clip slot with type 3: "123" gives partId -1, plid -1,
    // clipId 123. A negative parse result falls back to the part-based path as a VOD (isVod true).
    int plId = PlayerUtils.parseIntOrDefault(channelVideoModel.getJumpId());
    if (plId < 0) {
      jumpToVideoPlayerByPart(channelVideoModel, context, true);
    } else {
      jumpVodReal(-1, -1, plId, 3, context);
    }
  }

  private static void jumpToLib(Context context, String channelId, String tagId) {
    // The channel id and tag id are passed on unchecked; the tag id is whatever the caller
    // extracted.
    Logger.d("ChannelJumpUtils", "jumpToLib channelId = " + channelId + ", tagId = " + tagId);
    MinotroJumpParams params = new MinotroJumpParams();
    params.setChannelId(channelId);
    params.setTagId(tagId);
    PageJumper.openMinotro(params);
  }

  public static void jumpToLibByVideoModel(ChannelVideoModel channelVideoModel, Context context) {
    if (channelVideoModel == null || context == null) {
      Logger.e("ChannelJumpUtils",
          "jumpToLibByVideoModel failed : channelVideoModel or context is null !!!");
      return;
    }
    String jumpId = channelVideoModel.getJumpId();
    // Only null is rejected, so an empty jump id still opens the library with an empty channel id.
    if (jumpId == null) {
      Logger.e("ChannelJumpUtils", "jumpToLibByVideoModel failed : jumpId is null !!!");
      return;
    }
    // The tag id is pulled out of the item's filter string by PlayerUtils.getTagIdFromUrl.
    jumpToLib(context, jumpId, PlayerUtils.getTagIdFromUrl(channelVideoModel.getFilter()));
  }

  public static void jumpToPlaylistPlayer(ChannelVideoModel channelVideoModel, Context context) {
    if (channelVideoModel == null || context == null) {
      Logger.e("ChannelJumpUtils", "jumpToVideoPlayer failed : channelVideoModel or context is null !!!");
      return;
    }
    // A non-negative jump id fills the playlist slot with type 2; a negative one falls back to the
    // part path with isVod false.
    int plId = PlayerUtils.parseIntOrDefault(channelVideoModel.getJumpId());
    if (plId < 0) {
      jumpToVideoPlayerByPart(channelVideoModel, context, false);
    } else {
      jumpVodReal(-1, plId, -1, 2, context);
    }
  }

  public static void jumpToSingleVideoPlayer(ChannelVideoModel channelVideoModel, Context context) {
    if (channelVideoModel == null || context == null) {
      Logger.e("ChannelJumpUtils",
          "jumToSingleVideoPlayer failed : channelVideoModel or context is null !!!");
      return;
    }
    // A non-negative jump id fills the part slot with type 1, so "42" gives partId 42 and -1 in
    // the other two slots; a negative one falls back to the part path with isVod false.
    int videoId = PlayerUtils.parseIntOrDefault(channelVideoModel.getJumpId());
    if (videoId < 0) {
      jumpToVideoPlayerByPart(channelVideoModel, context, false);
    } else {
      jumpVodReal(videoId, -1, -1, 1, context);
    }
  }

  public static void jumpToVideoPlayerByPart(ChannelVideoModel channelVideoModel,
      Context context, boolean isVod) {
    if (channelVideoModel == null || context == null) {
      Logger.e("ChannelJumpUtils", "jumpToVideoPlayer failed : channelVideoModel or context is null !!!");
      return;
    }
    // Here the child id is the part id and must parse to a non-negative value, while the jump id
    // is read as the second id. When this is reached from a fallback above, the jump id has
    // already parsed negative, so that negative value fills its slot.
    int partId = PlayerUtils.parseIntOrDefault(channelVideoModel.getChildId());
    if (partId < 0) {
      Logger.e("ChannelJumpUtils", "jumpToVideoPlayer failed : partId is null !!!");
      return;
    }
    int clipId = PlayerUtils.parseIntOrDefault(channelVideoModel.getJumpId());
    // isVod puts the second id in the clip slot with type 1; otherwise it goes in the playlist
    // slot with type 2. For example, child "5", jump "7" and isVod false give partId 5, plid 7,
    // clipId -1, type 2.
    if (isVod) {
      jumpVodReal(partId, -1, clipId, 1, context);
    } else {
      jumpVodReal(partId, clipId, -1, 2, context);
    }
  }

  /**
   * Callers in this class pass -1 for slots that do not apply, and the type (1, 2 or 3 here)
   * travels alongside whichever slots are filled.
   */
  private static void jumpVodReal(int partId, int plid, int clipId, int type, Context context) {
    Logger.d("ChannelJumpUtils", "jumpVod real : videoId = " + partId + ", plId = " + plid + ", type = " + type);
    VodJumpParams params = new VodJumpParams();
    params.setPllid(plid);
    params.setClipId(clipId);
    params.setPartId(partId);
    params.setType(type);
    PageJumper.openVodPlayerAuto(params);
  }

  /**
   * Jump params that carry the page the jump starts from.
   */
  public static PageJumpParams buildJumpParams(String fpn, String fpid) {
    PageJumpParams params = new PageJumpParams();
    params.setFpn(fpn);
    params.setFpid(fpid);
    return params;
  }

  public static void jumpToBindPhone(Context context) {
    if (context == null) {
      Logger.e("ChannelJumpUtils", "jumpToBindPhone failed : context is null !!!");
      return;
    }
    JumperUtil.gotoUserBindPhone(new PageJumpParams(), context);
  }

  public static void jumpToVip(Context context) {
    if (context == null) {
      Logger.e("ChannelJumpUtils", "jumpToVip failed : context is null !!!");
      return;
    }
    // The pay page opens with a builder left at its defaults.
    PageJumper.openPay(new PayJumperParams.PayJumperParamsBuilder().build());
  }

  public static void jumpUri(Context context, String uri) {
    if (context == null || StringUtils.isNullOrEmpty(uri)) {
      Logger.e("ChannelJumpUtils", "jumpUri failed : context or uri is null !!!");
      return;
    }
    // Uri.parse does not validate the string; only null or empty text is refused before the jump.
    UriJumper.openUri(Uri.parse(uri), true);
  }

  /**
   * Opens the short video player on the content's clip; sourceName is shown as the topic title.
   */
  public static void jumpToShortVideo(IShortVideoContent content, String sourceName, Context context) {
    if (content == null || context == null) {
      Logger.e("ChannelJumpUtils", "jumpToShortVideo failed : content or context is null !!!");
      return;
    }
    ShortVideoJumpParams params = new ShortVideoJumpParams();
    // The content's video id is sent as the part id, next to its vid, playlist id and clip id.
    params.setVid(content.getVid());
    params.setPartId(content.getVideoId());
    params.setPlId(content.getPlId());
    params.setClipId(content.getClipId());
    params.setTopicTitle(sourceName);
    params.setFpa(content.getFpa());
    PageJumper.openShortVideo(params);
  }
}
