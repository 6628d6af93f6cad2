/*
 * Routes an incoming jump URI to a page by matching its host and path: the VOD player, the live
 * carousel, a minotro page, the overseas personal center, or a generic fallback through UriJumper.
 * Each handler copies the URI's query parameters into a model to get typed jump params, opens a
 * page through PageJumper and reports the outcome to the optional JumpCallback. For VOD and
 * minotro URIs that isVersion4Clip accepts, an id is first resolved by a network request, and the
 * page opens only from that request's success callback. The failure paths in these handlers go
 * through reportFailure.
 */
package app.jump2;

import android.net.Uri;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.jump.http.RSChannelIdByPktBean;
import com.cyvenor.tv.jump.http.RSChannelIdByPktIdParameter;
import com.cyvenor.tv.jump.http.RSChannelIdByPktIdRequest;
import com.cyvenor.tv.jump.http.RSClipIdByVidBean;
import com.cyvenor.tv.jump.http.RSClipIdByVidParameter;
import com.cyvenor.tv.jump.http.RSClipIdByVidRequest;
import com.cyvenor.tv.sdk.burrow.tvapp.params.LiveJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.MinotroJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.BaseUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.LiveUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.MinotroUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.UserLoginUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.VodUriModel;

import java.util.Iterator;
import java.util.Set;

import app.jump3.UriJumper;
import app.jump4.PageJumpParams;
import app.jumper.PageJumper;
import app.userpay.UserPayManager;
import app.util2.ParseUtils;
import app.util2.StringUtils;
import app.util2.UriUtils;
import log.Logger;
import jumpcallback.JumpCallback;

public abstract class PageDispatcher {

    /**
     * Shared failure exit: through clearPlayer it opens the overseas channel home with no params,
     * and then, if a callback was given, reports false.
     */
    private static void reportFailure(JumpCallback jumpCallback) {
        clearPlayer();
        if (jumpCallback != null) {
            jumpCallback.onJumpResult(false);
        }
    }

    public static void dispatchJumpToPage(Uri uri, JumpCallback jumpCallback) {
        // A URI without a host can't be routed, so it fails early in the same way as a null one.
        if (uri == null || uri.getHost() == null) {
            Logger.info("PageDispatcher", "---> dispatchJumpToPage failed, uri is null.");
            reportFailure(jumpCallback);
            return;
        }
        Logger.info("PageDispatcher", "---> dispatchJumpToPage, uri: " + uri.toString());
        // The combined host/path string is compared against four fixed routes; any other value
        // goes to UriJumper with false as its second argument, and the callback is passed on to
        // it.
        String hostAndPath = UriUtils.getHostAndPath(uri);
        if ("vod/player".equals(hostAndPath)) {
            handleVod(uri, jumpCallback);
        } else if ("live/carousel/player/full".equals(hostAndPath)) {
            jumpToLivePlayer(uri, jumpCallback);
        } else if ("minotro/ott/minotro".equals(hostAndPath)) {
            handleMinotro(uri, jumpCallback);
        } else if ("overseapersonalcenter/home".equals(hostAndPath)) {
            jumpToOverseaCenter(uri, jumpCallback);
        } else {
            UriJumper.openUriWithCallback(uri, false, jumpCallback);
        }
    }

    /**
     * Copies each query parameter into the model by name, and the model decides what each name
     * sets. Its params are returned, and callers cast them to the params type that matches the
     * model they passed in. With no query parameters, the model's params come back as the model
     * built them.
     */
    private static PageJumpParams parseParams(Uri uri, BaseUriModel baseUriModel) {
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (!queryParameterNames.isEmpty()) {
            for (String name : queryParameterNames) {
                baseUriModel.setValue(name, uri.getQueryParameter(name));
            }
        }
        return baseUriModel.getParams();
    }

    private static void jumpToLivePlayer(final Uri uri, final JumpCallback jumpCallback) {
        // Success is reported as soon as the carousel is opened; this route has no failure path.
        LiveJumpParams liveJumpParams = (LiveJumpParams) parseParams(uri, new LiveUriModel());
        PageJumper.openLiveCarousel(liveJumpParams);
        notifySuccess(jumpCallback);
    }

    private static void clearPlayer() {
        PageJumper.openOverseasChannelHome(null);
    }

    /**
     * When the user is not logged in, the login page opens with params from the URI and login
     * success target "7". When logged in, the personal center opens directly. In both cases the
     * callback gets true.
     */
    private static void jumpToOverseaCenter(final Uri uri, final JumpCallback jumpCallback) {
        if (!UserPayManager.getInstance().isLoggedIn()) {
            UserLoginJumpParams userLoginJumpParams = (UserLoginJumpParams) parseParams(uri, new UserLoginUriModel());
            userLoginJumpParams.setLoginSucTarget("7");
            PageJumper.openUserLogin(userLoginJumpParams);
        } else {
            PageJumper.openOverseasPersonalCenter(null);
        }
        if (jumpCallback != null) {
            jumpCallback.onJumpResult(true);
        }
    }

    private static void jumpToMinotro(MinotroJumpParams minotroJumpParams, JumpCallback jumpCallback) {
        PageJumper.openMinotro(minotroJumpParams);
        notifySuccess(jumpCallback);
    }

    private static void handleMinotro(final Uri uri, final JumpCallback jumpCallback) {
        // With version_flag=version_4_x, the channel id parsed from the URI is not used directly.
        // It becomes the parameter of an RSChannelIdByPktIdRequest and is cleared from the params,
        // and the page opens only once the reply supplies a non-empty channel id. Without the
        // flag, the page opens at once with the parsed params.
        final MinotroJumpParams minotroJumpParams = (MinotroJumpParams) parseParams(uri, new MinotroUriModel());
        if (isVersion4Clip(uri)) {
            RSChannelIdByPktIdParameter rSChannelIdByPktIdParameter = new RSChannelIdByPktIdParameter(minotroJumpParams.getChannelId());
            minotroJumpParams.setChannelId("");
            ResponseCallback channelIdCallback = new ResponseCallback() {
                @Override
                public void onFailure(ErrorObject error, String responseBody) {
                    reportFailure(jumpCallback);
                }

                @Override
                public void onSuccess(NetworkResult networkResult) {
                    RSChannelIdByPktBean data = (RSChannelIdByPktBean) networkResult.getData();
                    // A null body or an empty channel id counts as failure, so the page never
                    // opens with the cleared id.
                    if (data == null || StringUtils.isEmpty(data.getChannelId())) {
                        reportFailure(jumpCallback);
                        return;
                    }
                    minotroJumpParams.setChannelId(data.getChannelId());
                    jumpToMinotro(minotroJumpParams, jumpCallback);
                }
            };
            new RSChannelIdByPktIdRequest(channelIdCallback, rSChannelIdByPktIdParameter).execute();
            return;
        }
        jumpToMinotro(minotroJumpParams, jumpCallback);
    }

    /**
     * Chooses full screen from the URI's fullScreen value: "0" is windowed, "1" is full screen,
     * and anything else, null included, defers to the server's out-play template. The template is
     * 1 when it is empty or non-numeric, and any number other than 1 means full screen. For
     * example, "3" gives full screen, while "abc" becomes 1 and gives windowed. The params are
     * also marked as coming from outside before the player opens.
     */
    private static void jumpToVodPlayer(String fullScreen, VodJumpParams vodJumpParams, JumpCallback jumpCallback) {
        int template;
        if (vodJumpParams != null) {
            boolean isFullScreen = false;
            if ("0".equals(fullScreen)) {
                isFullScreen = false;
            } else if ("1".equals(fullScreen)) {
                isFullScreen = true;
            } else {
                String outPlayTemplate = ServerSideConfigs.getOutPlayTemplate();
                if (StringUtils.isEmpty(outPlayTemplate) || !StringUtils.isNumeric(outPlayTemplate)) {
                    template = 1;
                } else {
                    template = Integer.valueOf(outPlayTemplate).intValue();
                }
                if (template != 1) {
                    isFullScreen = true;
                }
            }
            vodJumpParams.setFullScreen(isFullScreen);
            vodJumpParams.setFromOut(true);
            PageJumper.openVodPlayerAuto(vodJumpParams);
            notifySuccess(jumpCallback);
        }
    }

    /**
     * fullScreen is read from the model, not from the params, after parseParams has filled it. The
     * close-EPG flag is set before any network step, so the params that are later resolved keep
     * it.
     */
    private static void handleVod(final Uri uri, final JumpCallback jumpCallback) {
        VodUriModel vodUriModel = new VodUriModel();
        final VodJumpParams vodJumpParams = (VodJumpParams) parseParams(uri, vodUriModel);
        final String fullScreen = vodUriModel.getFullScreen();
        boolean isCloseEpg = isCloseEpg();
        if (vodJumpParams != null) {
            vodJumpParams.setCloseEpg(isCloseEpg);
        }
        // For version_flag=version_4_x URIs, the params' data field holds a vid. It is moved into
        // an RSClipIdByVidRequest and cleared, and the player opens from the response.
        if (isVersion4Clip(uri)) {
            String data = vodJumpParams.getData();
            vodJumpParams.setData(null);
            RSClipIdByVidParameter rSClipIdByVidParameter = new RSClipIdByVidParameter(data);
            ResponseCallback clipIdCallback = new ResponseCallback() {
                @Override
                public void onFailure(ErrorObject error, String responseBody) {
                    reportFailure(jumpCallback);
                }

                @Override
                public void onSuccess(NetworkResult networkResult) {
                    RSClipIdByVidBean data = (RSClipIdByVidBean) networkResult.getData();
                    if (data == null || data.getClipId() == null) {
                        reportFailure(jumpCallback);
                        return;
                    }
                    // Clip type "2" puts the resolved id into pllid; any other type, null
                    // included, puts it into clipId. Both are converted by ParseUtils.parse.
                    if ("2".equals(data.getClipType())) {
                        vodJumpParams.setPllid(ParseUtils.parse(data.getClipId()));
                    } else {
                        vodJumpParams.setClipId(ParseUtils.parse(data.getClipId()));
                    }
                    jumpToVodPlayer(fullScreen, vodJumpParams, jumpCallback);
                }
            };
            new RSClipIdByVidRequest(clipIdCallback, rSClipIdByVidParameter).execute();
            return;
        }
        jumpToVodPlayer(fullScreen, vodJumpParams, jumpCallback);
    }

    /**
     * True only if a query parameter named version_flag has the value version_4_x. A URI with no
     * query, or with the flag set to anything else, gives false. When a name repeats,
     * getQueryParameter returns its first value.
     */
    private static boolean isVersion4Clip(Uri uri) {
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames.isEmpty()) {
            return false;
        }
        Iterator<String> it = queryParameterNames.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            String name = it.next();
            if ("version_flag".equals(name)) {
                if ("version_4_x".equals(uri.getQueryParameter(name))) {
                    return true;
                }
            }
        }
    }

    /**
     * True only when the server-side action source id is exactly "MGDQ", matched case-sensitively;
     * an empty or different id gives false. The id is logged on each call.
     */
    private static boolean isCloseEpg() {
        String actionSourceId = ServerSideConfigs.getActionSourceId();
        Logger.debug("PageDispatcher", "isCloseEpgView asid = " + actionSourceId);
        if (StringUtils.isEmpty(actionSourceId) || !actionSourceId.equals("MGDQ")) {
            return false;
        }
        return true;
    }

    private static void notifySuccess(JumpCallback jumpCallback) {
        if (jumpCallback != null) {
            jumpCallback.onJumpResult(true);
        }
    }

}
