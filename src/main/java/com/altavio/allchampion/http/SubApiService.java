/*
 * Declares the pay server's three GET endpoints, each starting with the same nine device
 * parameters (version through ip) in the same order, followed by its own. The answer beans are
 * declared without extending BaseResponse, so HttpRxCallback, which requires BaseResponse, does
 * not serve them. getPayCode yields a code, and pollingQrcode later sends that code back as
 * qrcode.
 */
package com.altavio.allchampion.http;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Requests to the pay server (MyApplication.getSubApiService()): the user's pay state, a pay code
 * for a product and the state of that code. Every request carries the device parameters.
 */
public interface SubApiService {

    /**
     * The answer reaches the caller as UserPayInfoBean.
     */
    @GET("user/payInfo")
    Flowable<UserPayInfoBean> getIsNewUser(@Query("version") String version, @Query("platform") String platform, @Query("os") String os,
                                           @Query("osType") String osType, @Query("osVersion") String osVersion, @Query("mac") String mac,
                                           @Query("timestamp") String timestamp, @Query("ticket") String ticket, @Query("ip") String ip);

    /**
     * The five parameters after ip describe the purchase; the answer's msg carries the url and
     * qrcode.
     */
    @GET("order/payCode")
    Flowable<QrcodeResponseBean> getPayCode(@Query("version") String version, @Query("platform") String platform, @Query("os") String os,
                                            @Query("osType") String osType, @Query("osVersion") String osVersion, @Query("mac") String mac,
                                            @Query("timestamp") String timestamp, @Query("ticket") String ticket, @Query("ip") String ip,
                                            @Query("payType") String payType, @Query("productId") String productId, @Query("count") String count,
                                            @Query("source") String source, @Query("orderNo") String orderNo);

    /**
     * A Call, so each poll runs its own copy, because one Call executes only once. The state is
     * read from data.buy_info.buy_status.
     */
    @GET("order/pollPayCode")
    Call<PollInfoBean> pollingQrcode(@Query("version") String version, @Query("platform") String platform, @Query("os") String os,
                                     @Query("osType") String osType, @Query("osVersion") String osVersion, @Query("mac") String mac,
                                     @Query("timestamp") String timestamp, @Query("ticket") String ticket, @Query("ip") String ip,
                                     @Query("qrcode") String qrcode);
}
