/*
 * Turns a uri into a page jump: a route made from its host and path picks one of the PageJumper
 * open methods, and most routes pass along a params object filled from the uri's query parameters.
 * openUriWithCallback either hands the uri to ActivityStarter or UserPayUriJumper, chosen by
 * JumperConfig, or routes it in-process through dispatchJump. Both paths first rewrite the h5/full
 * route to app/full, so h5/full and app/full open the same page. A route that matches none of the
 * known strings falls back to the overseas channel home with no params.
 */
package app.jump3;

import android.net.Uri;

import com.cyvenor.tv.sdk.burrow.tvapp.params.ChannelJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.H5PageJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.LiveJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.OverSeaMinotroJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.MinotroJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.SearchVoiceJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ShortVideoJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.BaseUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.CardExchangeUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.ChannelUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.DefaultUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.H5PageUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.LiveUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.PayUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.MinotroUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.PlayHistoryUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.RankUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.SearchInputUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.SearchVoiceUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.ShortVideoUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.UserLoginUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.VodUriModel;

import java.util.Set;

import jumpcallback.JumpCallback;
import app.jumper.PageJumper;
import app.jump4.PageJumpParams;
import log.Logger;
import tallevo.UserPayUriJumper;
import app.util2.ActivityStarter;
import app.util2.StringUtils;
import app.util2.UriUtils;

public abstract class UriJumper {

    private static void jumpToVod(Uri uri) {
        // The cast requires VodUriModel.getParams to return a VodJumpParams; the same holds for
        // each cast of buildParams below, where a mismatch throws ClassCastException.
        PageJumper.openVodPlayerAuto((VodJumpParams) buildParams(uri, new VodUriModel()));
    }

    // Maps the "h5/full" route onto "app/full".
    private static Uri normalizeH5Uri(Uri uri) {
        try {
            String hostAndPath = UriUtils.getHostAndPath(uri);
            if ("h5/full".equals(hostAndPath)) {
                uri = Uri.parse(uri.toString().replaceFirst(hostAndPath, "app/full"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    public static void openUri(Uri uri, boolean viaActivity) {
        // Passes no callback, so the caller gets no result notification.
        openUriWithCallback(uri, viaActivity, null);
    }

    public static void openUriWithCallback(Uri uri, boolean viaActivity, JumpCallback jumpCallback) {
        // A null uri is dropped silently, before any normalization or logging.
        if (uri == null) {
            return;
        }
        Uri normalizeH5Uri = normalizeH5Uri(uri);
        // With viaActivity set, the callback is never invoked; the uri goes to ActivityStarter
        // when JumperConfig reports debug or does not recognize it as a jumper uri, and to
        // UserPayUriJumper otherwise.
        if (viaActivity) {
            if (JumperConfig.isDebug() || !JumperConfig.isJumperUri(normalizeH5Uri)) {
                ActivityStarter.startByUri(normalizeH5Uri);
                return;
            } else {
                UserPayUriJumper.gotoPageByUri(normalizeH5Uri);
                return;
            }
        }
        // dispatchJump normalizes again; that second pass leaves the uri unchanged because its
        // route is no longer h5/full.
        dispatchJump(normalizeH5Uri, jumpCallback);
    }

    public static void dispatchUri(Uri uri) {
        dispatchJump(uri, null);
    }

    public static void dispatchJump(Uri uri, JumpCallback jumpCallback) {
        // A uri without a host cannot form a route, so it is logged and dropped without calling
        // the callback.
        if (uri == null || uri.getHost() == null) {
            Logger.info("UriPageBurrowTools", "---> dealJump failed, uri is null.");
            return;
        }
        Uri normalizeH5Uri = normalizeH5Uri(uri);
        Logger.info("UriPageBurrowTools", "---> dealJump, uri: " + normalizeH5Uri.toString());
        // The route is the host followed by the path, which keeps its leading slash: host vod with
        // path /player gives vod/player. When the path is reported empty the route is the host
        // alone, such as vod, which matches no branch and falls to the default.
        StringBuilder sb = new StringBuilder(normalizeH5Uri.getHost());
        if (!StringUtils.isEmpty(normalizeH5Uri.getPath())) {
            sb.append(normalizeH5Uri.getPath());
        }
        String route = sb.toString();
        // Matching is exact and case-sensitive, so a trailing slash or an extra path segment also
        // falls through to jumpToDefault.
        if ("vod/player".equals(route)) {
            jumpToVod(normalizeH5Uri);
        } else if ("live/carousel/player/full".equals(route)) {
            jumpToLive(normalizeH5Uri);
        } else if ("minotro/ott/minotro".equals(route)) {
            jumpToMinotro(normalizeH5Uri);
        } else if ("minotro/ott/rank".equals(route)) {
            jumpToRank(normalizeH5Uri);
        } else if ("channel/home".equals(route)) {
            jumpToChannelHome(normalizeH5Uri);
        } else if ("channel/detail".equals(route)) {
            jumpToChannelDetail(normalizeH5Uri);
        } else if ("app/full".equals(route)) {
            jumpToH5Page(normalizeH5Uri);
        } else if ("search/ott/searchInput".equals(route)) {
            jumpToSearchInput(normalizeH5Uri);
        } else if ("search/ott/searchVoice".equals(route)) {
            jumpToSearchVoice(normalizeH5Uri);
        } else if ("playhistory/ott/playhistory".equals(route)) {
            jumpToPlayHistory(normalizeH5Uri);
        } else if ("user/vipcardexchange".equals(route)) {
            jumpToCardExchange(normalizeH5Uri);
        } else if ("pay/qrcodepay".equals(route)) {
            jumpToPayQrcode(normalizeH5Uri);
        } else if ("user/login".equals(route)) {
            jumpToLogin(normalizeH5Uri);
        } else if ("user/ticketremain".equals(route)) {
            jumpToTicketRemain(normalizeH5Uri);
        } else if ("user/purchase".equals(route)) {
            jumpToPurchase(normalizeH5Uri);
        } else if ("user/ticketrecord".equals(route)) {
            jumpToTicketRecord(normalizeH5Uri);
        } else if ("app/launcher".equals(route)) {
            jumpToLauncher(normalizeH5Uri);
        } else if ("ottfeedback/feedback_s1".equals(route)) {
            jumpToFeedback(normalizeH5Uri);
        } else if ("shortvideo/ott/shortVideoContent".equals(route)) {
            jumpToShortVideo(normalizeH5Uri);
        } else if ("overseas/ott/minotro".equals(route)) {
            jumpToOverseasMinotro(normalizeH5Uri);
        } else if ("overseasearch/ott/searchInput".equals(route)) {
            jumpToOverseasSearch(normalizeH5Uri);
        } else {
            jumpToDefault();
        }
        // The callback gets true after any branch, the default one included, so it signals only
        // that a route was dispatched, not that a known page was opened.
        if (jumpCallback != null) {
            jumpCallback.onResult(true);
        }
    }

    // Copies every query parameter of the uri into the model and returns its params.
    private static PageJumpParams buildParams(Uri uri, BaseUriModel baseUriModel) {
        // getQueryParameterNames yields each name once and getQueryParameter returns the first
        // value of a repeated key, so for a=1&a=2 the model receives only 1.
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (!queryParameterNames.isEmpty()) {
            for (String name : queryParameterNames) {
                baseUriModel.setValue(name, uri.getQueryParameter(name));
            }
        }
        return baseUriModel.getParams();
    }

    private static void jumpToLauncher(Uri uri) {
        // The launcher, feedback, purchase, ticket record and ticket remain routes all share
        // DefaultUriModel and differ only in which PageJumper method opens them.
        PageJumper.openLauncher(buildParams(uri, new DefaultUriModel()));
    }

    private static void jumpToLogin(Uri uri) {
        PageJumper.openUserLogin((UserLoginJumpParams) buildParams(uri, new UserLoginUriModel()));
    }

    private static void jumpToPayQrcode(Uri uri) {
        PageJumper.openPay((PayJumperParams) buildParams(uri, new PayUriModel()));
    }

    private static void jumpToCardExchange(Uri uri) {
        PageJumper.openBridgePage(buildParams(uri, new CardExchangeUriModel()));
    }

    /**
     * The one public route handler, callable with any uri whose route has not been checked.
     */
    public static void jumpToLive(Uri uri) {
        PageJumper.openLiveCarousel((LiveJumpParams) buildParams(uri, new LiveUriModel()));
    }

    private static void jumpToChannelDetail(Uri uri) {
        PageJumper.openChannelDetail((ChannelJumpParams) buildParams(uri, new ChannelUriModel()));
    }

    private static void jumpToDefault() {
        // Unknown routes land here with null params, whatever the uri carried.
        PageJumper.openOverseasChannelHome(null);
    }

    private static void jumpToChannelHome(Uri uri) {
        // The channel home route opens the same overseas channel home as the default case, but
        // with params taken from the uri.
        PageJumper.openOverseasChannelHome((ChannelJumpParams) buildParams(uri, new ChannelUriModel()));
    }

    private static void jumpToFeedback(Uri uri) {
        PageJumper.openFeedbackS1(buildParams(uri, new DefaultUriModel()));
    }

    private static void jumpToH5Page(Uri uri) {
        PageJumper.openFullH5Page((H5PageJumpParams) buildParams(uri, new H5PageUriModel()));
    }

    private static void jumpToOverseasMinotro(Uri uri) {
        // Only libraryStoreId and libraryTagId are read; other query parameters are dropped, and a
        // missing one is passed on as null.
        String queryParameter = uri.getQueryParameter("libraryStoreId");
        String queryParameter2 = uri.getQueryParameter("libraryTagId");
        OverSeaMinotroJumpParams overSeaMinotroJumpParams = new OverSeaMinotroJumpParams();
        overSeaMinotroJumpParams.setLibraryStoreId(queryParameter);
        overSeaMinotroJumpParams.setTagId(queryParameter2);
        PageJumper.openOverseasMinotro(overSeaMinotroJumpParams);
    }

    private static void jumpToOverseasSearch(Uri uri) {
        // The uri is not read, so query parameters on this route have no effect.
        PageJumper.openOverseasSearchInput(null);
    }

    private static void jumpToMinotro(Uri uri) {
        PageJumper.openMinotro((MinotroJumpParams) buildParams(uri, new MinotroUriModel()));
    }

    private static void jumpToPlayHistory(Uri uri) {
        PageJumper.openPlayHistory(buildParams(uri, new PlayHistoryUriModel()));
    }

    private static void jumpToPurchase(Uri uri) {
        PageJumper.openSecondaryPage(buildParams(uri, new DefaultUriModel()));
    }

    private static void jumpToRank(Uri uri) {
        PageJumper.openMinotroRank(buildParams(uri, new RankUriModel()));
    }

    private static void jumpToSearchInput(Uri uri) {
        PageJumper.openSearchInput(buildParams(uri, new SearchInputUriModel()));
    }

    private static void jumpToSearchVoice(Uri uri) {
        PageJumper.openSearchVoice((SearchVoiceJumpParams) buildParams(uri, new SearchVoiceUriModel()));
    }

    private static void jumpToShortVideo(Uri uri) {
        PageJumper.openShortVideo((ShortVideoJumpParams) buildParams(uri, new ShortVideoUriModel()));
    }

    private static void jumpToTicketRecord(Uri uri) {
        PageJumper.openTertiaryPage(buildParams(uri, new DefaultUriModel()));
    }

    private static void jumpToTicketRemain(Uri uri) {
        PageJumper.openQuaternaryPage(buildParams(uri, new DefaultUriModel()));
    }
}
