/*
 * Turns a user-centre params object into the matching user_os or userinfo_fetcher request by
 * comparing the params' runtime class name with a fixed list of names. Each match builds its
 * request from the same callback and the same params object, and a params class not listed gives
 * null. The callback comes from buildCallback in UserCenterRequestFactory, which wraps the
 * caller's UserCallback, so the requests here report through the caller. Supporting a new params
 * type means adding one branch with its exact fully qualified name.
 */
package app.usercenter.request;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_os.GetUniCardsListRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_os.GetUniServerListRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_os.GetUserRoleRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_os.UseUniCardsRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_os.UserFusionPurchaseRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.CheckBindMobileRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.CynoTixBindRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.CynoTixInfoRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetAbroadLoginRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetAgreementRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetClientIpRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetRemainTicketsRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetUsedTicketsRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetUserAssetsRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetUserInfoByTicketRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetUserPurchaseRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetUserVipInfoRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetUserVoucherRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.GetVipDynamicEntryRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.UseTicketRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.UserCardExchangeRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher.UserSmsAreaCodeRequest;

import usercenter.UserCallback;

/**
 * Builds the user info requests (user_os and userinfo_fetcher) for UserSessionManager, matching
 * the params object's exact class name as UserCenterRequestFactory does for login requests.
 */
public class UserInfoRequestCreator extends UserCenterRequestFactory {

    @Override
    public UserCenterBaseRequest createRequest(final UserCallback outerCallback, UserCenterBaseParams params) {
        // The wrapped callback is made before the null check, so buildCallback runs even when no
        // request is built.
        ResponseCallback callback = buildCallback(outerCallback);
        if (params == null) {
            return null;
        }
        // getName gives the exact runtime class, so a subclass of a listed params type, or a
        // listed type moved to another package, matches no branch and the method returns null.
        String requestName = params.getClass().getName();
        // Stays null when no branch matches. That null is the documented "no request" result
        // callers must check for.
        UserCenterBaseRequest request = null;
        // The first group of branches covers the userinfo_fetcher params package.
        if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.CheckBindMobileParams")) {
            request = new CheckBindMobileRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.CynoTixBindParams")) {
            request = new CynoTixBindRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.CynoTixInfoParams")) {
            request = new CynoTixInfoRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetAbroadLoginParams")) {
            request = new GetAbroadLoginRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetAgreementParams")) {
            request = new GetAgreementRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetClientIpParams")) {
            request = new GetClientIpRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserRemainTicketsParams")) {
            request = new GetRemainTicketsRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUsedTicketsParams")) {
            request = new GetUsedTicketsRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserAssetsParams")) {
            request = new GetUserAssetsRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserInfoByTicketParams")) {
            request = new GetUserInfoByTicketRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserPurchaseParams")) {
            request = new GetUserPurchaseRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserVipInfoParams")) {
            request = new GetUserVipInfoRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserVoucherParams")) {
            request = new GetUserVoucherRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetVipDynamicEntryParams")) {
            request = new GetVipDynamicEntryRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.UseTicketParams")) {
            request = new UseTicketRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.UserCardExchangeParams")) {
            request = new UserCardExchangeRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.UserSmsAreaCodeParams")) {
            request = new UserSmsAreaCodeRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_os.GetUniCardsListParams")) {
            request = new GetUniCardsListRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_os.GetUniServerListParams")) {
            request = new GetUniServerListRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_os.GetUserRolesParams")) {
            request = new GetUserRoleRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_os.UseUniCardsParams")) {
            request = new UseUniCardsRequest(callback, params);
        } else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_os.UserFusionPurchaseParams")) {
            request = new UserFusionPurchaseRequest(callback, params);
        }
        // Returns the request without sending it, so the caller still has to start it.
        return request;
    }
}
