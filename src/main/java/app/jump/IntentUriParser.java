/*
 * Translates a launch Intent into an internal scheme Uri and hands it to a DorsaFen callback.
 * parseIntent stores the intent, reads the 'cmd_ex' extra and passes it through dispatchCommand to
 * buildUri, which picks a builder by command name. The builders read further extras and all end in
 * buildUriWithParams, which adds the action source id and 'from' before UriHelper builds the Uri.
 * buildUri can be overridden, so a subclass can add commands and leave the rest to this class.
 */
package app.jump;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.jump2.UriHelper;
import log.Logger;
import app.util2.StringUtils;
import app.userpay.UserPayManager;
import dorsafen.DorsaFen;

abstract class IntentUriParser {
    private final String logTag;
    private final String usercenterJumpKey;
    private final String cashierJumpKey;
    private final String showSearchKey;
    private final String showPlayListKey;
    private final String showChannelMainKey;
    private final String showLivePlayKey;
    private final String showRankListKey;
    private final String backGardenKey;
    private final String addPlayRecordKey;
    private final String externalJumpKey;
    private final String showFilmLibraryKey;
    private final String cmdExKey;
    /**
     * The only mutable state: parseIntent sets it and every extra getter reads it, so those
     * getters need parseIntent to have run with a non-null intent first.
     */
    private Intent intent;
    private final String actionSourceIdKey;
    private final String jumpKindOneValue;
    private final String jumpKindTwoValue;
    private final String jumpKindThreeValue;
    private final String jumpKindKey;
    private final String jumpIdKey;
    private final String tvChannelIdKey;
    private final String ottJumpUrlKey;
    private final String playPartIdKey;
    private final String fullScreenKey;

    private final String channelIdKey;

    private final String pageTypeKey;

    private final String assetIdKey;
    private final String partIdKey;
    private final String definitionKey;
    private final String productTypeKey;
    private final String channelIdUnderscoreKey;
    private final String curPlayIdKey;
    private final String authPlayIdKey;
    private final String assetTypeKey;
    private final String sourceIdKey;

    IntentUriParser() {
        this.logTag = "ParseToUriModel5_x";
        this.usercenterJumpKey = "usercenter_jump";
        this.cashierJumpKey = "cashier_jump";
        this.showSearchKey = "show_search";
        this.showPlayListKey = "show_play_list";
        this.showChannelMainKey = "show_channel_main";
        this.showLivePlayKey = "show_mgtv_play";
        this.showRankListKey = "show_rank_list";
        this.backGardenKey = "mgtv_backGarden";
        this.addPlayRecordKey = "add_play_record";
        this.externalJumpKey = "mgtv_jump";
        this.showFilmLibraryKey = "show_filmlibrary";
        this.cmdExKey = "cmd_ex";
        this.actionSourceIdKey = "action_source_id";
        this.jumpKindOneValue = "1";
        this.jumpKindTwoValue = "2";
        this.jumpKindThreeValue = "3";
        this.jumpKindKey = "jumpKind";
        this.jumpIdKey = "jumpId";
        this.tvChannelIdKey = "tvChannelId";
        this.ottJumpUrlKey = "ottJumpUrl";
        this.playPartIdKey = "playpartId";
        this.fullScreenKey = "fullScreen";
        this.channelIdKey = "channelId";
        this.pageTypeKey = "pageType";
        this.assetIdKey = "asset_id";
        this.partIdKey = "part_id";
        this.definitionKey = "definition";
        this.productTypeKey = "product_type";
        this.channelIdUnderscoreKey = "channel_id";
        this.curPlayIdKey = "cur_plid";
        this.authPlayIdKey = "auth_plid";
        this.assetTypeKey = "asset_type";
        this.sourceIdKey = "source_id";
    }

    private void deliverUri(Uri parsedUri, DorsaFen callback) {
        // A null callback silently drops the result. A null Uri is still delivered, both for a
        // null intent and for commands that build no Uri.
        if (callback != null) {
            callback.handleUri(parsedUri);
        }
    }

    private String getActionSourceId() {
        // The string extra wins, and the int extra is tried only when the string is empty, e.g. an
        // int of 42 becomes '42'. Because -1 is the default for a missing extra, an int extra of
        // -1 is treated as absent.
        String sourceId = getStringParam(actionSourceIdKey);
        if (StringUtils.isEmpty(sourceId)) {
            // the source id may also arrive as an int extra
            int sourceIdInt = getIntParam(actionSourceIdKey);
            if (sourceIdInt != -1) {
                sourceId = Integer.toString(sourceIdInt);
            }
        }
        return sourceId;
    }

    private Uri buildVipCardExchangeUri() {
        return buildSimpleUri("user", "vipcardexchange");
    }

    private Uri buildLiveCarouselUri(Map<String, String> params) {
        return buildUriWithParams("live", "carousel/player/full", params);
    }

    private Uri buildHomeUri() {
        return buildChannelUri(null);
    }


    private Uri buildChannelUri(String modelId) {
        // A null modelId still puts a 'vclassId' entry with a null value into the map, which is
        // what buildHomeUri does.
        HashMap params = new HashMap();
        params.put("vclassId", modelId);
        return buildUriWithParams("channel", "home", params);
    }

    private Uri buildLivePlayUri() {
        return buildLiveCarouselUri(null);
    }

    private Uri buildAppFullUri(String url) {
        HashMap params = new HashMap();
        params.put("url", url);
        return buildUriWithParams("app", "full", params);
    }

    private Uri buildLauncherUri() {
        return buildSimpleUri("app", "launcher");
    }

    private Uri buildLoginUri(String loginSucTarget) {
        HashMap params = new HashMap();
        params.put("loginSucTarget", loginSucTarget);
        return buildUriWithParams("user", "login", params);
    }


    private Uri buildQrCodePayUri(Map<String, String> params) {
        return buildUriWithParams("pay", "qrcodepay", params);
    }

    private Uri buildCashierUri() {
        // Copies the pay-related extras one to one under new names, e.g. 'asset_id' becomes
        // 'vodId' and 'auth_plid' becomes 'srcPlayId'; a missing extra becomes a null value.
        HashMap params = new HashMap();
        params.put("vodId", getStringParam(assetIdKey));
        params.put("partId", getStringParam(partIdKey));
        params.put("quality", getStringParam(definitionKey));
        params.put("productType", getStringParam(productTypeKey));
        params.put("tvId", getStringParam(channelIdUnderscoreKey));
        params.put("curPlayId", getStringParam(curPlayIdKey));
        params.put("srcPlayId", getStringParam(authPlayIdKey));
        params.put("sourceId", getStringParam(sourceIdKey));
        return buildQrCodePayUri(params);
    }

    private Uri buildFilmLibraryUri() {
        HashMap params = new HashMap();
        params.put("channelId", getStringParam(pageTypeKey));
        // The 'pageType' extra is sent as the film library's 'channelId'.
        return buildUriWithParams("minotro", "ott/minotro", params);
    }

    private Uri buildPlayHistoryUri() {
        return buildSimpleUri("playhistory", "ott/playhistory");
    }

    private Uri buildExternalJumpUri() {
        // Jump kinds choose the target. '1' sends playpartId as partId and jumpId as clipId, '2'
        // sends jumpId as plId, and '11' sends jumpId as partId. '3' and '14' open the live
        // carousel for tvChannelId, with '14' adding jumpId as activityId. '9' opens ottJumpUrl
        // full screen, and any other kind falls back to home.
        String jumpKind = getStringParam(jumpKindKey);
        if (UriHelper.isSameNormalized(jumpKindOneValue, jumpKind)) {
            return buildVodPlayerUri(getStringParam(playPartIdKey), getStringParam(jumpIdKey), null, getStringParam(fullScreenKey));
        }
        if (UriHelper.isSameNormalized(jumpKindTwoValue, jumpKind)) {
            return buildVodPlayerUri(getStringParam(playPartIdKey), null, getStringParam(jumpIdKey), getStringParam(fullScreenKey));
        }
        if (UriHelper.isSameNormalized("11", jumpKind)) {
            return buildVodPlayerUri(getStringParam(jumpIdKey), null, null, getStringParam(fullScreenKey));
        }
        if (UriHelper.isSameNormalized(jumpKindThreeValue, jumpKind)) {
            HashMap params = new HashMap();
            params.put("channelId", getStringParam(tvChannelIdKey));
            return buildLiveCarouselUri(params);
        } else if (UriHelper.isSameNormalized("14", jumpKind)) {
            HashMap params = new HashMap();
            params.put("activityId", getStringParam(jumpIdKey));
            params.put("channelId", getStringParam(tvChannelIdKey));
            return buildLiveCarouselUri(params);
        } else if (UriHelper.isSameNormalized("9", jumpKind)) {
            return buildAppFullUri(getStringParam(ottJumpUrlKey));
        } else {
            return buildHomeUri();
        }
    }

    private Uri buildRankUri() {
        return buildSimpleUri("minotro", "ott/rank");
    }

    private Uri buildSearchUri() {
        return buildSimpleUri("search", "ott/searchInput");
    }

    private Uri buildChannel55Uri() {
        return buildChannelUri("55");
    }

    private Uri buildUserCenterUri() {
        // Kinds '1' and '2' go to channel 55 when the user is logged in and to login otherwise,
        // '2' passing '7' as the login success target. '3' opens VIP card exchange, and any other
        // kind goes home.
        String jumpKind = getStringParam(jumpKindKey);
        if (UriHelper.isSameNormalized(jumpKindOneValue, jumpKind)) {
            if (UserPayManager.getInstance().isLoggedIn()) {
                return buildChannel55Uri();
            }
            return buildLoginUri(null);
        } else if (UriHelper.isSameNormalized(jumpKindTwoValue, jumpKind)) {
            if (UserPayManager.getInstance().isLoggedIn()) {
                return buildChannel55Uri();
            }
            return buildLoginUri("7");
        } else if (UriHelper.isSameNormalized(jumpKindThreeValue, jumpKind)) {
            return buildVipCardExchangeUri();
        } else {
            return buildHomeUri();
        }
    }

    private Uri buildVodPlayerUri(String partId, String clipId, String plId, String fullScreen) {
        HashMap params = new HashMap();
        params.put("partId", partId);
        params.put("clipId", clipId);
        params.put("plId", plId);
        params.put("fullScreen", fullScreen);
        return buildUriWithParams("vod", "player", params);
    }

    private Uri buildSimpleUri(String host, String path) {
        return buildUriWithParams(host, path, null);
    }

    /**
     * Goes through the overridable buildUri, so commands added by a subclass are handled here too.
     */
    void dispatchCommand(String cmd, DorsaFen callback) {
        deliverUri(buildUri(cmd), callback);
    }

    int getIntParam(String key) {
        // -1 is returned when the extra is missing or is not an int.
        return intent.getIntExtra(key, -1);
    }

    String getStringParam(String key) {
        return intent.getStringExtra(key);
    }

    Uri buildUri(String cmd) {
        // An empty command opens the launcher. 'add_play_record' builds no Uri, so the callback
        // receives null. Any unrecognized command falls back to home.
        if (StringUtils.isEmpty(cmd)) {
            return buildLauncherUri();
        } else if (UriHelper.isSameNormalized(showSearchKey, cmd)) {
            return buildSearchUri();
        } else if (UriHelper.isSameNormalized(externalJumpKey, cmd)) {
            return buildExternalJumpUri();
        } else if (UriHelper.isSameNormalized(showRankListKey, cmd)) {
            return buildRankUri();
        } else if (UriHelper.isSameNormalized(showPlayListKey, cmd)) {
            return buildPlayHistoryUri();
        } else if (UriHelper.isSameNormalized(showChannelMainKey, cmd)) {
            return buildChannelUri(getStringParam(channelIdKey));
        } else if (UriHelper.isSameNormalized(showLivePlayKey, cmd)) {
            return buildLivePlayUri();
        } else if (UriHelper.isSameNormalized(showFilmLibraryKey, cmd)) {
            return buildFilmLibraryUri();
        } else if (UriHelper.isSameNormalized(usercenterJumpKey, cmd)) {
            return buildUserCenterUri();
        } else if (UriHelper.isSameNormalized(cashierJumpKey, cmd)) {
            return buildCashierUri();
        } else if (UriHelper.isSameNormalized(addPlayRecordKey, cmd)) {
            return null;
        } else {
            return buildHomeUri();
        }
    }

    Uri buildUriWithParams(String host, String path, Map<String, String> params) {
        // A null map is replaced, but a passed map is filled in place, so callers hand in a fresh
        // one each time.
        if (params == null) {
            params = new HashMap();
        }
        String sourceId = getActionSourceId();
        if (!StringUtils.isEmpty(sourceId)) {
            // The source id is added only when it is non-empty, while 'from' is put even when that
            // extra is missing, leaving a null value.
            params.put("action_source_id", sourceId);
        }
        params.put("from", getStringParam("from"));
        return UriHelper.buildSchemeUri(host, path, params);
    }

    public void parseIntent(Intent intent, DorsaFen callback) {
        if (intent == null) {
            deliverUri(null, callback);
            return;
        }
        // Stored before dispatch because every builder reads its extras from this field.
        this.intent = intent;
        String cmdEx = getStringParam(cmdExKey);
        Logger.info(logTag, "initData, cmd:" + cmdEx);
        dispatchCommand(cmdEx, callback);
    }
}
