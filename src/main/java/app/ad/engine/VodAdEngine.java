/*
 * Requests on-demand ads and is the parent of CarouselAdEngine. requestAd first builds the ad and
 * video request objects and stores them in the base class. requestVodAdUrl then reads them back
 * through buildVodParameter and posts the request with networkCallback, so this order must hold or
 * the parameter is built from stale or null objects. Ad type 2 lets the base build mid and origin
 * controllers when the server configs allow them.
 */
package app.ad.engine;

import app.ad.AdStateHolder;
import app.report.UrlHelper;
import app.util2.DateUtils;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.sdk.ad.api.IVodAdEngine;
import com.cyvenor.tv.sdk.ad.api.OnGetAdResultCallBack;
import com.cyvenor.tv.sdk.ad.api.VodAdParams;
import com.cyvenor.tv.sdk.ad.http.GetVodAdInfoParameter;
import com.cyvenor.tv.sdk.ad.http.GetVodAdRequest;
import com.cyvenor.tv.sdk.ad.http.ReqAdInfo;
import com.cyvenor.tv.sdk.ad.http.ReqVideoInfo;

/**
 * 点播广告引擎
 */
public class VodAdEngine extends BaseAdEngine implements IVodAdEngine {

    /**
     * Divides DateUtils.now() by 1000 and narrows the result to int, dropping the remainder:
     * 1234567 gives 1234.
     */
    private int getCurrentTimeSeconds() {
        return(int) (DateUtils.now() / 1000L);
    }

    @Override
    public void requestAd(VodAdParams vodAdParams, OnGetAdResultCallBack callBack) {
        // The callback is set first, then the request objects are stored, and only then is the
        // request sent. setRequestParams gets the key returned by the send.
        super.resultCallback = callBack;
        super.setReqAdInfo(buildReqAdInfo(vodAdParams));
        super.setReqVideoInfo2(buildReqVideoInfo(vodAdParams));
        setRequestParams(requestVodAdUrl(), vodAdParams);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void setNeedDealFrontAd(boolean needDealFrontAd) {
        this.needDealFrontAd = needDealFrontAd;
    }

    /**
     * 构造广告请求信息
     */
    private ReqAdInfo buildReqAdInfo(VodAdParams adParams) {
        // All four sections are empty objects, and nothing from adParams is used.
        ReqAdInfo ad = new ReqAdInfo();
        ReqAdInfo.ReqDeviceInfo reqDeviceInfo = new ReqAdInfo.ReqDeviceInfo();
        ad.setC(reqDeviceInfo);

        ReqAdInfo.ReqExtraInfo reqExtraInfo = new ReqAdInfo.ReqExtraInfo();
        ad.setEx(reqExtraInfo);

        ReqAdInfo.ReqAdPosInfo reqAdPosInfo = new ReqAdInfo.ReqAdPosInfo();
        ad.setM(reqAdPosInfo);

        ReqAdInfo.ReqAdUserInfo reqAdUserInfo = new ReqAdInfo.ReqAdUserInfo();
        ad.setU(reqAdUserInfo);

        return ad;
    }

    /**
     * 构造视频请求信息
     */
    private ReqVideoInfo buildReqVideoInfo(VodAdParams adParams) {
        ReqVideoInfo reqVideoInfo = new ReqVideoInfo();
        ReqVideoInfo.ReqMediaInfo reqMediaInfo = new ReqVideoInfo.ReqMediaInfo();

        reqMediaInfo.setId(adParams.getSubAssetId());
        reqMediaInfo.setHid(adParams.getMainAssetId());
        // The two booleans are sent as 1 for true and 0 for false.
        reqMediaInfo.setIspay(adParams.isIspay() ? 1 : 0);
        reqMediaInfo.setIspreview(adParams.isIspreview() ? 1 : 0);
        reqVideoInfo.setV(reqMediaInfo);
        return reqVideoInfo;
    }

    /**
     * 请求点播广告数据
     * @return 请求URL
     */
    private String requestVodAdUrl() {
        // The current seconds are stored in AdStateHolder as the skip count before the request is
        // sent. The return value is the UrlHelper key, not the raw URL.
        AdStateHolder.setSkipCount(getCurrentTimeSeconds());
        GetVodAdInfoParameter vodAdInfoParameter = buildVodParameter();
        GetVodAdRequest vodAdRequest = new GetVodAdRequest(networkCallback, vodAdInfoParameter);
        vodAdRequest.execute(NetworkRequest.HttpMethod.POST, false);
        return UrlHelper.buildRequestKey(vodAdRequest.getRequestUrl(),
                "post", vodAdInfoParameter);

    }

    private GetVodAdInfoParameter buildVodParameter(){
        // Reads the objects stored by requestAd, so it gives nulls if setReqAdInfo and
        // setReqVideoInfo2 have not run since the last release.
        return new GetVodAdInfoParameter(super.getReqAdInfo(), super.getReqVideoInfo());
    }
}
