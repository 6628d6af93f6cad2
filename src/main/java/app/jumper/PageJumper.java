/*
 * Opens app pages from static helpers, each taking a jump-params object. Most helpers pass a fixed
 * route path to dispatchUri, which logs the request and opens it through ClassRouter with the
 * application context. The bind-phone, login, purchase, ticket, voucher and pay helpers branch
 * instead. In debug, and for pay also when JumperConfig is not enabled, they pass the params
 * object to UserPayPageRouter. Otherwise they flatten the params into a URI model for
 * UserPayUriJumper.
 */
package app.jumper;

import app.jump3.JumperConfig;
import app.jump3.UriModelUtils;
import app.jump4.PageJumpParams;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;

import com.cyvenor.tv.lib.jumper.router.ClassRouter;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ChannelJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ErrorPageJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.H5PageJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.LiveJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.SearchVoiceJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ShortVideoJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.BaseUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.DefaultUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.PayUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.UserLoginUriModel;

import log.Logger;
import tallevo.UserPayPageRouter;
import tallevo.UserPayUriJumper;

/**
 * It is declared abstract and has only static members, so it is used without creating instances.
 */
public abstract class PageJumper {

    public static void openSearchInput(PageJumpParams jumpParams) {
        dispatchUri("search/ott/searchInput", jumpParams);
    }

    public static void openSearchVoice(SearchVoiceJumpParams voiceJumpParams) {
        dispatchUri("search/ott/searchVoice", voiceJumpParams);
    }

    public static void openOverseasSetting(PageJumpParams jumpParams) {
        dispatchUri("overseasetting/setting", jumpParams);
    }

    public static void openShortVideo(ShortVideoJumpParams param) {
        dispatchUri("shortvideo/ott/shortVideoContent", param);
    }

    /**
     * In debug the params go straight to UserPayPageRouter. Otherwise UriModelUtils turns them
     * into the map of a DefaultUriModel for UserPayUriJumper, and the purchase, ticket-record,
     * ticket-remain and voucher helpers below follow the same split.
     */
    public static void openPlainPage(PageJumpParams jumpParams) {
        if (JumperConfig.isDebug()) {
            UserPayPageRouter.gotoBindPhone(jumpParams);
            return;
        }
        UserPayUriJumper.gotoBindPhone(buildDefaultModel(jumpParams));
    }

    public static void openUserLogin(UserLoginJumpParams loginJumpParams) {
        if (JumperConfig.isDebug()) {
            UserPayPageRouter.gotoLogin(loginJumpParams);
            return;
        }
        // The cast back to UserLoginUriModel holds because attachMapParams returns the same model
        // instance it was given.
        UserPayUriJumper.gotoLogin((UserLoginUriModel) attachMapParams(loginJumpParams, new UserLoginUriModel()));
    }

    public static void openSecondaryPage(PageJumpParams urlJumpParams) {
        if (JumperConfig.isDebug()) {
            UserPayPageRouter.gotoPurchase(urlJumpParams);
            return;
        }
        UserPayUriJumper.gotoPurchase(buildDefaultModel(urlJumpParams));
    }

    public static void openTertiaryPage(PageJumpParams jumpParams) {
        if (JumperConfig.isDebug()) {
            UserPayPageRouter.gotoTicketRecord(jumpParams);
            return;
        }
        UserPayUriJumper.gotoTicketRecord(buildDefaultModel(jumpParams));
    }

    public static void openQuaternaryPage(PageJumpParams jumpParams) {
        if (JumperConfig.isDebug()) {
            UserPayPageRouter.gotoTicketRemain(jumpParams);
            return;
        }
        UserPayUriJumper.gotoTicketRemain(buildDefaultModel(jumpParams));
    }

    /**
     * Unlike its neighbours, this helper has no debug branch and always goes through
     * UserPayPageRouter.
     */
    public static void openBridgePage(PageJumpParams jumpParams) {
        UserPayPageRouter.gotoVipCardExchange(jumpParams);
    }

    public static void openQuinaryPage(PageJumpParams jumpParams) {
        if (JumperConfig.isDebug()) {
            UserPayPageRouter.gotoVoucher(jumpParams);
            return;
        }
        UserPayUriJumper.gotoVoucher(buildDefaultModel(jumpParams));
    }

    public static void openVodPlayer(VodJumpParams jumpParams) {
        dispatchUri("vod/player", jumpParams);
    }

    public static void openVodPlayerAuto(VodJumpParams jumpParams) {
        // Test mode, or params that ask for full screen, open the regular VOD route. Everything
        // else, null params included, goes to the dynamic player route.
        if (FeatureFlags.isTestMode() || (jumpParams != null && jumpParams.isFullScreen())) {
            openVodPlayer(jumpParams);
            return;
        }
        openDynamicVodPlayer(jumpParams);
    }

    /**
     * Used for the pay-related pages that need no route-specific URI model subtype.
     */
    private static BaseUriModel buildDefaultModel(PageJumpParams jumpParams) {
        return attachMapParams(jumpParams, new DefaultUriModel());
    }

    /**
     * Mutates and returns the passed model, which lets callers cast the result back to the subtype
     * they created.
     */
    private static BaseUriModel attachMapParams(PageJumpParams jumpParams, BaseUriModel uriModel) {
        uriModel.setMapParams(UriModelUtils.toParamMap(jumpParams));
        return uriModel;
    }

    public static void openChannelAbout(PageJumpParams jumpParams) {
        dispatchUri("channel/ott/about", jumpParams);
    }

    public static void openChannelSetting(PageJumpParams jumpParams) {
        dispatchUri("channel/setting", jumpParams);
    }

    public static void openAppMessage(PageJumpParams jumpParams) {
        dispatchUri("app/app/message", jumpParams);
    }

    public static void openBannerAd(PageJumpParams jumpParams) {
        dispatchUri("ad/banner", jumpParams);
    }

    public static void openBootAd(PageJumpParams pageParams) {
        dispatchUri("app/boot_ad", pageParams);
    }

    public static void openLiveCarousel(LiveJumpParams jumpParams) {
        dispatchUri("live/carousel/player/full",jumpParams);
    }

    public static void openChannelDetail(ChannelJumpParams jumpParams){
        dispatchUri("channel/detail",jumpParams);
    }

    public static void openDynamicVodPlayer(VodJumpParams vodJumpParams){
        dispatchUri("vod/player/dynamic",vodJumpParams);
    }

    public static void openAppPage(ErrorPageJumpParams jumpParams){
        dispatchUri("app/page",jumpParams);
    }

    /**
     * Feedback opens the first feedback step; the result page has its own helper.
     */
    public static void openFeedback(PageJumpParams params){
        openFeedbackS1(params);
    }

    public static void openFeedbackResult(PageJumpParams params){
        dispatchUri("ottfeedback/feedback_result",params);
    }

    public static void openFeedbackS1(PageJumpParams params){
        dispatchUri("ottfeedback/feedback_s1",params);
    }

    public static void openFullH5Page(H5PageJumpParams params){
        dispatchUri("app/full",params);
    }

    public static void openOverseasChannelHome(ChannelJumpParams params){
        dispatchUri("overseachannel/home",params);
    }

    public static void openLauncher(PageJumpParams params){
        dispatchUri("app/launcher",params);
    }

    /**
     * Builds its own ChannelJumpParams with a fixed vclassId, so callers need no params.
     */
    public static void openOverseasChannelDefault(){
        ChannelJumpParams channelJumpParams = new ChannelJumpParams();
        channelJumpParams.setVclassId("55");
        openOverseasChannelHome(channelJumpParams);
    }

    public static void openNetworkCheck(PageJumpParams params){
        dispatchUri("networkcheck/network_check",params);
    }

    public static void openOverseasMinotro(PageJumpParams jumpParams) {
        dispatchUri("overseas/ott/minotro", jumpParams);
    }

    public static void openOverseasSearchInput(PageJumpParams jumpParams) {
        dispatchUri("overseasearch/ott/searchInput", jumpParams);
    }

    /**
     * Shared sink for the plain route helpers: the route path is joined by callers as a literal
     * string.
     */
    private static void dispatchUri(String uriPath, PageJumpParams params) {
        if (params == null) {
            // The null check only avoids calling toString in the log message; null params are
            // still passed on to ClassRouter.
            Logger.log("PageJumper", "--->gotoPageRouter, uriPath:" + uriPath);
        } else {
            Logger.log("PageJumper", "--->gotoPageRouter, uriPath:" + uriPath + ", params:" + params.toString());
        }
        // The application context is passed rather than an activity, so opening does not depend on
        // the caller's screen.
        ClassRouter.getInstance().open(uriPath, params, AppContextHolder.getAppContext());
    }

    public static void openPay(PayJumperParams payJumperParams){
        // Pay uses the page router both in debug and when JumperConfig reports the URI path as not
        // enabled; only when both checks allow it does it build a PayUriModel.
        if (JumperConfig.isDebug() || !JumperConfig.isEnabled()) {
            UserPayPageRouter.gotoQrCodePay(payJumperParams);
            return;
        }
        UserPayUriJumper.gotoQrCodePay((PayUriModel) attachMapParams(payJumperParams, new PayUriModel()));
    }

    public static void openOverseasPersonalCenter(ChannelJumpParams params){
        dispatchUri("overseapersonalcenter/home",params);
    }

    public static void openMinotro(PageJumpParams jumpParams) {
        dispatchUri("minotro/ott/minotro",jumpParams);
    }

    public static void openPlayHistory(PageJumpParams jumpParams) {
        dispatchUri("playhistory/ott/playhistory",jumpParams);
    }

    public static void openMinotroRank(PageJumpParams jumpParams) {
        dispatchUri("minotro/ott/rank", jumpParams);
    }
}
