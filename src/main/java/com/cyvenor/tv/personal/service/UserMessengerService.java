/*
 * Handles account requests for other components in two ways. Started intents carry an int under
 * KEY_USERSERVICE: 777 logs out, 778 refreshes the stored user from the server, and 780
 * initialises networking and then runs a login refresh; each of these paths calls stopSelf with
 * its start id. Bound clients send Messenger messages instead: 778 looks up the stored user and
 * asks for remaining tickets, and 779 uses a ticket for a video import id, with retries. Replies
 * go back through UserInfoUtil to the client Messenger taken from the request.
 */
package com.cyvenor.tv.personal.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import app.jump4.PageJumpParams;
import app.report.ErrorCodeMapper;
import app.userauth.UserInfoUtil;
import app.usercenter.UserInfoRefresher;
import app.usercenter.UserInfoSyncer;
import app.usercenter.UserReportUtil;
import app.util2.AppContextHolder;
import app.util2.StringUtils;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.R;
import com.cyvenor.tv.lib.network.NetworkInitialTools;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.lib.network.StartTaskCallback;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UseTicketBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserLoginOutParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserRemainTicketsParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.UseTicketParams;

import log.Logger;

import usercenter.UserCallback;

/**
 * 处理用户登出、刷新用户信息及观影券相关请求的service
* */

public class UserMessengerService extends Service {
    /**
     * Shared by every useTicket chain. It counts retries on code 2040350 and goes back to 0 when a
     * chain ends, with a server reply or a network failure.
     */
    private int retryCount = 0;
    /**
     * Each reply target comes from the latest bound message of its kind. A newer 778 request
     * replaces the target of one still in flight; a ticket use answers its own sender.
     */
    private Messenger loginMessenger;
    /**
     * Set from each 779 message, but read only for the error reply when that message has no
     * bundle; a ticket use with a bundle answers msg.replyTo directly.
     */
    private Messenger importMessenger;

    /**
     * Built with the no-argument Handler constructor, so every Messenger request is handled on the
     * looper of the thread that created the service instance.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Logger.debug("UserMessengerService", "serverMessenger handleMessage msg.what=" + msg.what);
            switch (msg.what) {
                case 778:
                    // The reply target is stored before the query because the not-logged-in reply
                    // and both ticket-list callbacks read loginMessenger rather than a parameter.
                    loginMessenger = msg.replyTo;
                    queryAndFetchUserInfo();
                    break;
                case 779:
                    importMessenger = msg.replyTo;
                    Bundle bundle = msg.getData();
                    // Without a bundle no request is made; the client gets code "-1" with the
                    // generic unknown-exception text and an empty URL.
                    if(bundle != null) {
                       String importId = bundle.getString("video_import_id");
                       String channel = bundle.getString("tv_channel");
                       String pageName = bundle.getString("pageName");
                       useTicket(importId,channel,pageName,msg.replyTo);
                    }else {
                       Resources resources = AppContextHolder.getAppContext().getResources();
                       UserInfoUtil.sendUseTicketResult(importMessenger,null,"-1",resources.getString(R.string.lib_network_un_know_exception),"");
                    }
                    break;
            }

        }
    };
    /**
     * Wraps messageHandler; onBind hands out its binder, so every bound client's message lands in
     * messageHandler.
     */
    private Messenger serviceMessenger = new Messenger(messageHandler);


    @Override
    public IBinder onBind(Intent intent) {
        return serviceMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("UserMessengerService", "onCreate: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("UserMessengerService", "onStartCommand");
        // Stays -1 when the extra is absent; a null intent makes the getter throw, the catch keeps
        // -1 and no case below matches, so nothing calls stopSelf for that start id.
        int msg = -1;
        try{
            msg = intent.getIntExtra("KEY_USERSERVICE", -1);
        }catch (Exception e){
            e.printStackTrace();
        }

        switch (msg) {
            case 777:
                Logger.debug("UserMessengerService", "onStartCommand MSG_USER_LOGIN_OUT");
                logoutUser(startId);
                break;
            // Same code as the bound ticket-list request, but here it means a server refresh of
            // the stored user.
            case 778:
                Logger.debug("UserMessengerService", "onStartCommand MSG_REFESH_UESRINFO");
                String refreshFrom = intent.getStringExtra("KEY_REFHRESH_FROM");
                refreshUserInfo(refreshFrom, startId);
                break;
            // refreshFrom is the variable declared in the 778 case; switch cases share one scope
            // in Java, so it is reassigned rather than declared again.
            case 780:
                refreshFrom = intent.getStringExtra("KEY_REFHRESH_FROM");
                String loginTarget = intent.getStringExtra("KEY_LOGIN_TARGET");
                boolean isNeedFacLogin = intent.getBooleanExtra("isNeedFacLogin", false);
                Logger.info("UserMessengerService", "onStartCommand MSG_REFRESH_FAC_USERINFO loginTarget=" + loginTarget+ "--isNeedFacLogin=" + isNeedFacLogin);
                PageJumpParams pageJumpParams = (PageJumpParams) intent.getSerializableExtra("KEY_LOGIN_TARGRT_PARAMS");
                initNetworkAndLogin(startId,pageJumpParams,loginTarget,refreshFrom,isNeedFacLogin);
                break;
        }
        // START_REDELIVER_INTENT makes the system restart the service and deliver the last intent
        // again if the process dies before stopSelf is called for that start id.
        return START_REDELIVER_INTENT;
    }
    /**
     * Starts network initialisation and, only from its success callback, runs the login refresh
     * with the page-jump params, target and source taken from the intent; both failure callbacks
     * do nothing, so no result follows in that case.
     */
    public void  initNetworkAndLogin(int startId,final PageJumpParams params, final String loginTarget,final String refreshFrom, final boolean needFacLogin){
        NetworkInitialTools.init(new StartTaskCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                UserInfoRefresher.refreshUserInfo(params,loginTarget,refreshFrom,needFacLogin);
            }

            @Override
            public void onRequestFailure(ErrorObject errorObject, String cacheResult) {

            }

            @Override
            public void onStartTaskFailure(ServerErrorObject serverErrorObject) {

            }
        });
        // Called right after init is started, not from a callback; stopSelf(startId) stops the
        // service only when startId is the latest one received, so a newer command keeps it
        // running.
        stopSelf(startId);
    }
    /**
     * With no stored user the client gets code "-2" and the not-logged-in text without any network
     * call; otherwise the first stored user's uuid and ticket drive the ticket query.
     */
    private void queryAndFetchUserInfo() {
        UserInfo userInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();
        if (userInfo == null) {
            Resources resources = AppContextHolder.getAppContext().getResources();
            String errorMsg = resources.getString(com.cyvenor.tv.adapter.userpay.R.string.adapter_userpay_user_not_login);
            UserInfoUtil.sendUserTicketsResult(loginMessenger, null, "-2", errorMsg);
        } else {
            requestUserTickets(userInfo);
        }
    }

    private void logoutUser(int startId) {
        // The user is read before deleteAllData so its ticket is still available for the server
        // logout report, which runs asynchronously on the captured object.
        UserInfo userInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();
        if (userInfo != null) {
            reportLogout(userInfo);
        }
        AllUserInfoDao.getInstance().deleteAllData(true);
        // The login broadcast goes out with a null user right after local data is cleared, without
        // waiting for the server logout reply.
        UserInfoUtil.sendLoginBroadcast(UserMessengerService.this, null);
        stopSelf(startId);
    }

    /**
     * Fetches fresh info with the first stored user's ticket; with no stored user nothing is
     * requested, and the stop is requested either way.
     */
    private void refreshUserInfo(String refreshFrom, int startId) {
        UserInfo userInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();
        if(userInfo != null){
           UserInfoSyncer.fetchUserInfo(userInfo.getTicket(), null, refreshFrom);
        }
        stopSelf(startId);
    }

    /**
     * Sends a logout request for the ticket and reports its outcome; a null user or empty ticket
     * sends nothing. Both callbacks report a "Logout" payment event with the elapsed milliseconds,
     * e.g. a start at 1000 and a reply at 1350 reports 350.
     */
    private void reportLogout(final UserInfo userInfo){
        if(userInfo == null || StringUtils.isEmpty(userInfo.getTicket())) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        UserCenter.getInstance().loginRelate(new UserCallback<UserCenterBaseBean>() {
            @Override
            public void onSuccess(UserCenterBaseBean bean) {
                // Any server code other than "200" is also reported as a server error with source
                // "U".
                if(!"200".equals(bean.getMgtvUserCenterErrorCode())){
                    UserReportUtil.reportServerError(bean,"U");
                }
                // The status argument is a fixed "200" for any reply that arrived; the server's
                // own code is passed after it.
                UserReportUtil.reportPaymentEvent("Logout", "Logout",
                        System.currentTimeMillis() - startTime, "200", bean.getMgtvUserCenterErrorCode(), "");

            }

            @Override
            public void onFailure(ErrorObject errorObject, String errorMsg) {
                UserReportUtil.reportNetworkError(errorObject,"U");
                // On network failure the event carries the status code from the error object and
                // an empty server code.
                UserReportUtil.reportPaymentEvent("Logout", "Logout",
                        System.currentTimeMillis() - startTime, errorObject.getStatusCode() + "", "", "");
            }
        },new UserLoginOutParams.Builder().ticket(userInfo.getTicket()).build());
    }
    /**
     * Asks for remaining tickets with the user's uuid and ticket. Success forwards the bean with
     * its own code and message; failure forwards a null bean, the status code as a string and the
     * callback's message.
     */
    private void requestUserTickets(UserInfo userInfo){
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserTicketsListBean>() {
            @Override
            public void onSuccess(UserTicketsListBean userTicketsListBean) {
                UserInfoUtil.sendUserTicketsResult(loginMessenger, userTicketsListBean,userTicketsListBean.getMgtvUserCenterErrorCode(),userTicketsListBean.getMgtvUserCenterErrorMsg());
            }

            @Override
            public void onFailure(ErrorObject errorObject, String errorMsg) {
                UserInfoUtil.sendUserTicketsResult(loginMessenger,null,errorObject.getStatusCode() + "",errorMsg);
            }
        },new GetUserRemainTicketsParams.Builder().uuid(userInfo.getUuid()).ticket(userInfo.getTicket()).build());

    }

    /**
     * Uses one ticket and repeats the same request while the server answers 2040350 and retryCount
     * is under 3. Trace: counts 0, 1 and 2 each trigger a retry, so up to four requests go out; a
     * fourth 2040350 reaches the else branch with retryCount 3, is reported as a server error,
     * resets the count and is sent to the client.
     */
    private void useTicket(final String videoImportId, final String tvChannel, final String pageName, final Messenger replyTo) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UseTicketBean>() {
            @Override
            public void onSuccess(UseTicketBean useTicketBean) {
                if("2040350".equals(useTicketBean.getMgtvUserCenterErrorCode()) && retryCount < 3){
                    retryCount++;
                    useTicket(videoImportId, tvChannel,pageName,replyTo);
                }else {
                    // Only code "0" skips the server-error report; pageName is passed as the
                    // report's source.
                    if(!"0".equals(useTicketBean.getMgtvUserCenterErrorCode())){
                        UserReportUtil.reportServerError(useTicketBean,pageName);
                    }
                    retryCount = 0;
                    UserInfoUtil.sendUseTicketResult(replyTo,useTicketBean,useTicketBean.getMgtvUserCenterErrorCode(),useTicketBean.getMgtvUserCenterErrorMsg(),useTicketBean.getReportRequestUrl());
                }
            }

            @Override
            public void onFailure(ErrorObject errorObject, String errorMsg) {
                UserReportUtil.reportNetworkError(errorObject,pageName);
                retryCount = 0;
                // The error type is turned into a client-facing code by ErrorCodeMapper, and the
                // failing URL is returned in place of a report URL.
                UserInfoUtil.sendUseTicketResult(replyTo,null,ErrorCodeMapper.getErrorCode(errorObject.getErrorType()),errorMsg,errorObject.getUrl());
            }
        },new UseTicketParams.Builder().videoImportId(videoImportId).tvChannel(tvChannel).build());
    }





}
