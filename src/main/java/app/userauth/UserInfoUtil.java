/*
 * Bundles user-account helpers: price formatting, home-activity properties, text highlighting, and
 * results sent to clients by Messenger or broadcast. The refresh path runs checkAutoLogin, which
 * passes the first stored user's ticket to fetchUserInfoByTicket. A success there converts the
 * bean to a UserInfo, and fetchVipInfo adds VIP data before saving it through AllUserInfoDao.
 * autoLoginPending lets that refresh run at most once until setAutoLoginPending(true) re-arms it.
 */
package app.userauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UseTicketBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVipInfoListBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserInfoByTicketParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserVipInfoParams;

import java.math.BigDecimal;

import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.DeviceInfo;
import app.util2.StringUtils;
import stub.StubPlayerManager;
import log.Logger;
import usercenter.UserCallback;
import com.cyvenor.tv.base.network.ErrorObject;

public abstract class UserInfoUtil {

    public static int timeoutMillis = 20000;
    public static int retryLimit = 5;

    /**
     * Starts true so the first checkAutoLogin may proceed; that call clears it once past the
     * SDK-type check.
     */
    private static boolean autoLoginPending = true;

    public static String formatPrice(int cents) {
        BigDecimal amount = new BigDecimal(cents);
        // Rounding mode 4 is ROUND_HALF_UP at scale 2, which is exact for integer cents: 1999
        // gives 19.99.
        double yuan = amount.divide(new BigDecimal(100), 2, 4).doubleValue();
        double rounded = Math.round(yuan);
        // Whole amounts are built from the long value plus ".0", so 1500 gives "15.0". Otherwise
        // the double's own text is used, so 1990 gives "19.9".
        if (rounded - yuan == 0.0) {
            return String.valueOf((long) yuan) + ".0";
        }
        return String.valueOf(yuan);
    }

    public static void setHomeActivity(String homeType) {
        // Both properties get the same activity: "children" selects the child role-loading
        // activity, and any other value, null included, selects the regular home activity.
        if ("children".equals(homeType)) {
            DeviceInfo.setProperty("persist.sys.device.homeactivity", "com.cyvenor.tv.child.activity.RoleLoadingActivity");
            DeviceInfo.setProperty("persist.mgtv.device.homeactivity", "com.cyvenor.tv.child.activity.RoleLoadingActivity");
            return;
        }
        DeviceInfo.setProperty("persist.sys.device.homeactivity", "com.cyvenor.mui.home.HomeActivity");
        DeviceInfo.setProperty("persist.mgtv.device.homeactivity", "com.cyvenor.mui.home.HomeActivity");
    }

    public static Spannable highlightText(String text, int start, int end, int color) {
        Spannable span = new SpannableString(text);
        // Bad ranges are ignored rather than thrown. The span comes back uncolored if the text is
        // empty, start is negative, start is not before end, or end exceeds the length.
        if (!StringUtils.isEmpty(text) && start >= 0 && start < end && end <= text.length()) {
            span.setSpan(new ForegroundColorSpan(color), start, end, 0);
        }
        return span;
    }

    public static void fetchUserInfoByTicket(String ticket) {
        // An empty ticket returns without a request.
        if (StringUtils.isEmpty(ticket)) {
            return;
        }
        UserCenter.getInstance().fetchUserRelateInfo(
                new UserCallback<UserInfoBean>() {
                    // Failures are dropped silently here and in fetchVipInfo; nothing is retried
                    // or saved.
                    @Override
                    public void onFailure(ErrorObject errorObject, String error) {
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // This request treats "200" as success, while the VIP request below
                        // expects "0".
                        if ("200".equals(userInfoBean.getMgtvUserCenterErrorCode())) {
                            fetchVipInfo(AllUserInfoDao.getInstance().changeBeanToUserInfo(userInfoBean));
                        }
                    }
                },
                new GetUserInfoByTicketParams.Builder().ticket(ticket).build());
    }

    private static void fetchVipInfo(final com.cyvenor.tv.sdk.usercenter.common.UserInfo info) {
        if (info == null) {
            return;
        }
        UserCenter.getInstance().fetchUserRelateInfo(
                new UserCallback<UserVipInfoListBean>() {
                    @Override
                    public void onFailure(ErrorObject errorObject, String error) {
                    }

                    @Override
                    public void onSuccess(UserVipInfoListBean vipInfo) {
                        // Only the VIP tag and end date are set on the converted info before it is
                        // saved. A non-"0" code saves nothing, not even the base user data.
                        if ("0".equals(vipInfo.getMgtvUserCenterErrorCode())) {
                            info.setVipTag(vipInfo.getVipId());
                            info.setEndData(vipInfo.getVipEndDate());
                            AllUserInfoDao.getInstance().updateUserInfo(info);
                        }
                    }
                },
                new GetUserVipInfoParams.Builder().uuid(info.getUuid()).ticket(info.getTicket()).build());
    }

    public static void sendUserTicketsResult(Messenger messenger, UserTicketsListBean ticketInfo,
                                              String resultCode, String errorMsg) {
        // Replies over the client's Messenger; the three counts are added only when ticketInfo is
        // given. A RemoteException, such as a dead client process, is printed and dropped.
        if (messenger == null) {
            return;
        }
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("RESULT_CODE", resultCode);
        bundle.putString("ERROR_MSG", errorMsg);
        if (ticketInfo != null) {
            bundle.putString("ALL_COUNT", ticketInfo.getAllCount());
            bundle.putString("COMMON_COUNT", ticketInfo.getCommonCount());
            bundle.putString("SPECIAL_COUNT", ticketInfo.getSpecialCount());
        }
        msg.setData(bundle);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void sendLoginBroadcast(Context context, com.cyvenor.tv.sdk.usercenter.common.UserInfo info) {
        if (context == null) {
            return;
        }
        Logger.debug("UserInfoChangeUtil", "sendUserLoginBroadcast--" + System.currentTimeMillis());
        Intent intent = new Intent("com.cyvenor.tv.ott.personal.USER_LOGIN_RESULT");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
        intent.addFlags(268435456);
        // Limited to this app's package: the result carries the ticket, uuid and mobile.
        intent.setPackage(context.getPackageName());
        // isUserLoginSuc is 1 with the user fields on success, or -1 with no fields when info is
        // null.
        if (info != null) {
            intent.putExtra("isUserLoginSuc", 1);
            Bundle bundle = new Bundle();
            bundle.putString("uuid", info.getUuid());
            bundle.putString("ticket", info.getTicket());
            bundle.putString("viptag", info.getVipTag());
            bundle.putString("enddata", info.getEndData());
            bundle.putString("nickname", info.getNickName());
            bundle.putString("avatar", info.getAvatar());
            bundle.putString("relatemobile", info.getRelateMobile());
            intent.putExtras(bundle);
        } else {
            intent.putExtra("isUserLoginSuc", -1);
        }
        context.sendBroadcast(intent);
    }

    public static void sendUseTicketResult(Messenger messenger, UseTicketBean ticketBean,
                                            String resultCode, String errorMsg, String requestUrl) {
        if (messenger == null) {
            return;
        }
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("RESULT_CODE", resultCode);
        bundle.putString("ERROR_MSG", errorMsg);
        // Unlike sendUserTicketsResult, this always adds the request URL, and adds couponId only
        // when ticketBean is given.
        bundle.putString("useTikectRequestUrl", requestUrl);
        if (ticketBean != null) {
            bundle.putString("couponId", ticketBean.getCouponId());
        }
        msg.setData(bundle);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void setAutoLoginPending(boolean pending) {
        autoLoginPending = pending;
    }

    public static void checkAutoLogin() {
        if (!autoLoginPending) {
            return;
        }
        // SDK type 1 returns before the flag is cleared, so a later call can still run once the
        // type differs.
        if (UserPayManager.getInstance().getSdkType() == 1) {
            return;
        }
        // Cleared before the remaining checks. If prepare returns true or no user is logged in,
        // the refresh is not tried again until setAutoLoginPending(true).
        autoLoginPending = false;
        if (StubPlayerManager.getInstance().prepare(AppContextHolder.getAppContext(), true)) {
            return;
        }
        if (!UserPayManager.getInstance().isLoggedIn()) {
            return;
        }
        final com.cyvenor.tv.sdk.usercenter.common.UserInfo userInfo =
                AllUserInfoDao.getInstance().queryFirstUserInfo();
        if (userInfo != null) {
            fetchUserInfoByTicket(userInfo.getTicket());
        }
    }
}
