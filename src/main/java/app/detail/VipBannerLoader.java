/*
 * Requests the VIP dynamic entry from the user center, with source "main_page_vip_banner". The
 * result reaches the listener only when its user-center error code is "200". Any other code, and
 * any transport failure, is logged and reported through VodStatReporter as a server error with tag
 * "A". A null result is only logged.
 */
package app.detail;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetVipDynamicEntryParams;

import app.channel.jump.ServerErrorUtils;
import app.channel.jump.VodStatReporter;
import app.util2.StringUtils;
import log.Logger;
import usercenter.UserCallback;

 public class VipBannerLoader {
     /**
      * Suffix passed to StringUtils.formatUrl for every URL put into a report.
      */
     private static String defaultSuffix = "t";
     public interface VipBannerListener {
         void onVipBannerLoaded(VipDynamicEntryBean entryBean);
     }
 
     public void loadVipBanner(final VipBannerListener listener) {
        GetVipDynamicEntryParams vipDynamicEntryParams =
                new GetVipDynamicEntryParams.Builder()
                        .source("main_page_vip_banner")
                        .build();
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<VipDynamicEntryBean>() {
            @Override
            public void onSuccess(VipDynamicEntryBean results) {
                // A null result stops here: no report is sent and the listener is not called.
                if (results == null) {
                    Logger.e("DetailChannelDataManager", "loadPromotionDataFromServe error : vipDynamicEntryBean invaild");
                    return;
                }
                // The code is compared as a string. With a null listener a successful result is
                // dropped without a log.
                if ("200".equals(results.getMgtvUserCenterErrorCode())) {
                    if (listener != null) {
                        listener.onVipBannerLoaded(results);
                    }
                } else {
                    Logger.e("DetailChannelDataManager", "loadDataFromServer onSuccess code = " + results.getMgtvUserCenterErrorCode());
                    // The server error combines the response's code, message, trace id and raw
                    // response with the formatted request URL and the fixed code "2010204".
                    String requestBodyAAA = StringUtils.formatUrl(results.getReportRequestUrl(), defaultSuffix);
                    ServerErrorObject serverErrorObject = ServerErrorUtils.buildServerErrorWithResponse(String.valueOf(results.getMgtvUserCenterErrorCode())
                            , results.getMgtvUserCenterErrorMsg(), null,
                            requestBodyAAA, results.getReportTraceId(), "2010204", results.getResponse());

                    VodStatReporter.getInstance().reportServerError("A",null, serverErrorObject);
                }
            }

            @Override
            public void onFailure(ErrorObject errorObject, String s) {
                Logger.e("DetailChannelDataManager", "loadDataFromServer onFailure errorObject StatusCode = " +
                        (errorObject == null ? "NUll" : errorObject.getStatusCode()) + ", msg = " + s);
                // A null errorObject is still reported, as a null error, after the log line prints
                // "NUll".
                if (errorObject != null) {
                    errorObject.setUrl(StringUtils.formatUrl(errorObject.getUrl(), defaultSuffix));
                }
                VodStatReporter.getInstance().reportServerError("A",errorObject,null);
            }
        }, vipDynamicEntryParams);
     }
     
 }
