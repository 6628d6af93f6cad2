/*
 * Requests live-channel ads. requestAd stores the result callback, builds the request body from
 * LiveAdParams, posts it with the base engine's networkCallback, and hands the resulting request
 * key and params to setRequestParams. Because getAdType returns 1, reports use ptype "roll" and no
 * mid or origin controllers are built. Unlike VodAdEngine, it does not store the built request
 * objects in the base class; they travel only inside the request parameter.
 */
package app.ad.engine;

import app.report.UrlHelper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.sdk.ad.api.ILiveAdEngine;
import com.cyvenor.tv.sdk.ad.api.LiveAdParams;
import com.cyvenor.tv.sdk.ad.api.OnGetAdResultCallBack;
import com.cyvenor.tv.sdk.ad.http.GetLiveAdInfoParameter;
import com.cyvenor.tv.sdk.ad.http.GetLiveAdRequest;
import com.cyvenor.tv.sdk.ad.http.ReqAdInfo;
import com.cyvenor.tv.sdk.ad.http.ReqVideoInfo;

/**
 * 直播广告引擎
 */
public class LiveAdEngine extends BaseAdEngine implements ILiveAdEngine {
    private final String tag = "LiveAdEngineImpl";

    @Override
    public void requestAd(LiveAdParams liveAdParams, OnGetAdResultCallBack callBack) {
        // The callback must be set before the request is sent, because the response is delivered
        // through networkCallback into the base class. setRequestParams runs only after sending,
        // since the key comes from requestLiveAdUrl.
        super.resultCallback = callBack;
        setRequestParams(requestLiveAdUrl(liveAdParams), liveAdParams);
    }

    @Override
    public int getAdType() {
        return 1;
    }


    /**
     * 请求直播广告数据
     * @param liveAdParams 请求参数
     * @return 请求url
     */
    private String requestLiveAdUrl(LiveAdParams liveAdParams) {
        // Sends the POST as a side effect, then returns the key that UrlHelper builds from the
        // request URL, "post" and the same parameter object.
        GetLiveAdInfoParameter parameter = buildRequestParameter(liveAdParams);
        GetLiveAdRequest adRequest = new GetLiveAdRequest(networkCallback, parameter);
        adRequest.execute(NetworkRequest.HttpMethod.POST, false);
        return UrlHelper.buildRequestKey(adRequest.getRequestUrl(),
                "post", parameter);
    }

    /**
     * 构造请求参数
     * @param liveAdParams 请求参数
     * @return GetLiveAdInfoParameter
     */
    private GetLiveAdInfoParameter buildRequestParameter(LiveAdParams liveAdParams) {
        ReqAdInfo reqAdInfo = buildReqAdInfo(liveAdParams);
        ReqVideoInfo reqVideoInfo = buildReqVideoInfo(liveAdParams);
        return new GetLiveAdInfoParameter(reqAdInfo, reqVideoInfo);
    }

    /**
     * 构造广告请求信息
     */
    private ReqAdInfo buildReqAdInfo(LiveAdParams adParams) {
        // The device and extra sections are sent as empty objects. Only ptype and the carousel
        // start time come from the params.
        ReqAdInfo ad = new ReqAdInfo();
        ReqAdInfo.ReqDeviceInfo reqDeviceInfo = new ReqAdInfo.ReqDeviceInfo();
        ad.setC(reqDeviceInfo);

        ReqAdInfo.ReqExtraInfo reqExtraInfo = new ReqAdInfo.ReqExtraInfo();
        ad.setEx(reqExtraInfo);

        ReqAdInfo.ReqAdPosInfo reqAdPosInfo = new ReqAdInfo.ReqAdPosInfo();

        reqAdPosInfo.setPtype(adParams.getPtype());
        ad.setM(reqAdPosInfo);

        ReqAdInfo.ReqAdUserInfo reqAdUserInfo = new ReqAdInfo.ReqAdUserInfo();

        reqAdUserInfo.setTime(adParams.getStartCarouselTime());
        ad.setU(reqAdUserInfo);

        return ad;
    }

    /**
     * 构造视频请求信息
     */
    private ReqVideoInfo buildReqVideoInfo(LiveAdParams adParams) {
        // The media section carries the sub asset id as id, the main asset id as hid, and the clip
        // type.
        ReqVideoInfo reqVideoInfo = new ReqVideoInfo();
        ReqVideoInfo.ReqMediaInfo reqMediaInfo = new ReqVideoInfo.ReqMediaInfo();

        reqMediaInfo.setId(adParams.getSubAssetId());
        reqMediaInfo.setHid(adParams.getMainAssetId());
        reqMediaInfo.setClip_type(adParams.getClipType());
        reqVideoInfo.setV(reqMediaInfo);
        return reqVideoInfo;
    }

}
