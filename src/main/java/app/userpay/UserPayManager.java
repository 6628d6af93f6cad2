/*
 * Keeps one process-wide copy of the signed-in user's info, the current role and the pay state,
 * backed by an adapter route chosen in init. init must run first. It picks the route for SDK type
 * 0 or 1, reads the current user (and, for type 1, the role), and registers the route's observers.
 * Until then, most getters return defaults. The post methods store a new value at once and deliver
 * it to the observables and listeners on the main thread. When called from another thread, they
 * post the delivery through the main handler.
 */
package app.userpay;

import android.os.Looper;

import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObservable;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.PayResultInfo;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserRoleInfo;

import java.util.ArrayList;
import java.util.List;

import userpay.LoginObserver;
import userpay.UserInfoObserver;

import userpay2.PayResultRoute;
import userpay2.ServiceUserRoute;
import userpay2.UserPayBaseRoute;

import log.Logger;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.HandlerUtils;
import app.util2.StringUtils;

import org.json.JSONObject;

public class UserPayManager {
    private String appVersion;
    /**
     * Only stored and returned through its accessors.
     */
    private boolean loginPending;
    private boolean guestMode;
    private String sdkName;
    private String platform;
    private UserInfo userInfo;
    private BaseObservable roleObservable;

    private BaseObservable userInfoObservable;

    private BaseObservable payResultObservable;
    private UserRoleInfo roleInfo;
    private int sdkType;
    private boolean payEnabled;
    private boolean vipEnabled = true;
    /**
     * Stays null until init runs with SDK type 0 or 1; the forwarding methods do nothing while it
     * is null.
     */
    private UserPayBaseRoute adapter;
    private boolean mobileBound;
    /**
     * Holds UserInfoObserver instances; addListener is the only code that changes it, and
     * notifyUserInfoChange casts each element back.
     */
    private List listeners;
    private boolean refreshEnabled = true;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile UserPayManager instance;

    private UserPayManager() {
        Logger.logWithTag("AdapterUserPayUtil", AppUtils.getPackageName(AppContextHolder.getAppContext()) + "AdapterUserPayUtil construct");
        roleObservable = new BaseObservable();
        userInfoObservable = new BaseObservable();
        payResultObservable = new BaseObservable();
        listeners = new ArrayList();
    }

    public static UserPayManager getInstance() {
        if (instance == null) {
            synchronized (UserPayManager.class) {
                if (instance == null) {
                    instance = new UserPayManager();
                }
            }
        }
        return instance;
    }

    public void setLoginPending(boolean v2) {
        this.loginPending = v2;
    }

    public void setRefreshEnabled(boolean v2) {
        this.refreshEnabled = v2;
    }

    public void setPayEnabled(boolean v2) {
        this.payEnabled = v2;
    }

    public boolean isPayEnabled() {
        return this.payEnabled;
    }

    public void setVipEnabled(boolean v2) {
        this.vipEnabled = v2;
    }

    public void setGuestMode(boolean v2) {
        this.guestMode = v2;
    }

    public boolean isGuestMode() {
        return this.guestMode;
    }

    public boolean isVipEnabled() {
        return this.vipEnabled;
    }

    public void setMobileBound(boolean v2) {
        this.mobileBound = v2;
    }

    /**
     * True only when user info is known and its relate mobile is non-empty; the mobileBound flag
     * is not consulted.
     */
    public boolean hasRelateMobile() {
        return this.userInfo != null ? !StringUtils.isEmpty(this.userInfo.getRelateMobile()) : false;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public boolean isVip() {
        return this.userInfo != null ? this.userInfo.isVip() : false;
    }

    /**
     * Forwards to the route's useTicket, and does nothing before init has set a route.
     */
    public void reportEvent(LoginObserver loginObserver, String action, String msg2, String status, String extra) {
        if (this.adapter != null) {
            this.adapter.useTicket(loginObserver, action, msg2, status, extra);
        }
    }

    public void reset() {
        if (this.adapter != null) {
            this.adapter.sendOperationBroadcast();
        }
    }

    public void addUserInfoObserver(BaseObserver observer) {
        if (this.userInfoObservable != null) {
            this.userInfoObservable.addObserver(observer);
        }
    }

    public void addPayObserver(BaseObserver observer) {
        if (this.payResultObservable != null) {
            this.payResultObservable.addObserver(observer);
        }
    }

    public void removeUserInfoObserver(BaseObserver observer) {
        if (this.userInfoObservable != null) {
            this.userInfoObservable.deleteObserver(observer);
        }
    }

    public void removePayObserver(BaseObserver observer) {
        if (this.payResultObservable != null) {
            this.payResultObservable.deleteObserver(observer);
        }
    }

    /**
     * Called on the main thread by postRoleChange.
     */
    private void notifyRoleChange(UserRoleInfo roleInfo) {
        if (roleObservable != null) {
            roleObservable.setResultChange(roleInfo);
        }
    }

    private void notifyUserInfoChange(UserInfo userInfo) {
        if (userInfoObservable != null) {
            userInfoObservable.setResultChange(userInfo);
        }
        // Indexed loop over listeners registered through addListener, each receiving the same
        // object the observable got, null included.
        for (int i = 0; i < listeners.size(); i++) {
            ((UserInfoObserver) listeners.get(i)).onUserInfo(userInfo);
        }
    }

    public void notifyPayResult(PayResultInfo payResultInfo) {
        if (payResultObservable != null) {
            payResultObservable.setResultChange(payResultInfo);
        }
    }

    public void postRoleChange(final UserRoleInfo roleInfo) {
        // Stored before delivery, so getters see the new role even while the notification is still
        // queued.
        this.roleInfo = roleInfo;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.notifyRoleChange(roleInfo);
            return;
        }
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                UserPayManager.this.notifyRoleChange(roleInfo);
            }
        });
    }

    public void postUserInfoChange(final UserInfo userInfo) {
        Logger.logMessage("notifyUserInfoModule");
        // A null user info is stored and delivered as well, which makes isLoggedIn false and most
        // getters fall back to defaults.
        this.userInfo = userInfo;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.notifyUserInfoChange(userInfo);
            return;
        }
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                UserPayManager.this.notifyUserInfoChange(userInfo);
            }
        });
    }

    public void postPayResult(final PayResultInfo payResultInfo) {
        // Unlike user info and role, a null pay result is dropped without any notification.
        if (payResultInfo == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.notifyPayResult(payResultInfo);
            return;
        }
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                UserPayManager.this.notifyPayResult(payResultInfo);
            }
        });
    }

    public void addListener(UserInfoObserver listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private static String withMacPrefix(String mac) {
        // Empty input gives an empty string; otherwise a fixed tag is put in front, so mac AA
        // gives the tag followed by AA.
        return StringUtils.isEmpty(mac) ? "" : "mgtvmac" + mac;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getSdkName() {
        return this.sdkName;
    }

    public String getRoleCode() {
        // Returns "default" when no role has been set by init or postRoleChange.
        return this.roleInfo != null ? this.roleInfo.getRoleCode() : "default";
    }

    public String getRoleUuid() {
        // Empty when there is no role or no user info, even if a role is known.
        return ((this.roleInfo == null) || (!this.isLoggedIn())) ? "" : this.roleInfo.getRoleUuid();
    }

    public String getTicket() {
        return this.userInfo != null ? this.userInfo.getTicket() : null;
    }

    public boolean isAllVip() {
        return this.userInfo != null ? this.userInfo.isAllVip() : false;
    }

    public boolean isLoginPending() {
        return this.loginPending;
    }

    public boolean isLoggedIn() {
        return this.userInfo != null;
    }

    public String getAvatarUrl() {
        if (this.userInfo != null) {
            try {
                // The avatar may be a JSON object holding the URL under "l"
                JSONObject object = new JSONObject(this.userInfo.getAvatar());
                // getString throws when "l" is missing, so the catch returns the raw avatar. A
                // value that is not JSON also ends there. A JSON object with a blank "l" falls
                // through to the empty string.
                if (!StringUtils.isBlank(object.getString("l"))) {
                    return object.getString("l");
                }
            } catch (Exception e) {
                return this.userInfo.getAvatar();
            }
        }
        return "";
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public String getNickName() {
        return this.userInfo != null ? this.userInfo.getNickName() : "";
    }

    public int getSdkType() {
        return this.sdkType;
    }

    public String getRelateMobile() {
        return this.userInfo != null ? this.userInfo.getRelateMobile() : "";
    }

    public String getEndDate() {
        return this.userInfo != null ? this.userInfo.getEndData() : "";
    }

    public String getVipTag() {
        return this.userInfo != null ? this.userInfo.getVipTag() : null;
    }

    public String getUuidOrMac() {
        // Uses the user's uuid when it is non-empty; otherwise uses the prefixed device MAC, which
        // is empty when no MAC is available.
        return (this.userInfo != null) && (!StringUtils.isEmpty(this.userInfo.getUuid())) ? this.userInfo.getUuid() : withMacPrefix(DeviceInfo.getMacAddress());
    }

    public void init(int sdkType) {
        // Runs only once a route exists; an SDK type other than 0 or 1 leaves adapter null, so a
        // later call can still initialize.
        if (this.adapter != null) {
            return;
        }
        this.sdkType = sdkType;
        // 0: ott adapter, 1: tvos adapter
        if (sdkType == 0) {
            this.adapter = new ServiceUserRoute();
            this.appVersion = "3.1.1";
            this.platform = "ott";
            this.sdkName = "itvSDK".toLowerCase();
        } else if (sdkType == 1) {
            this.adapter = new PayResultRoute();
            this.appVersion = "3.1.2";
            this.platform = "tvos";
            this.sdkName = "tvosSDK".toLowerCase();
            // Only the type 1 route reads the current role up front and registers a role observer.
            this.roleInfo = this.adapter.getCurrentRole();
            this.adapter.registerRoleObserver();
        }
        if (this.adapter != null) {
            // Read directly into the field rather than through postUserInfoChange, so no observer
            // or listener is told about this first value.
            this.userInfo = this.adapter.queryUserInfo();
            this.adapter.registerUserObserver();
            this.adapter.registerPayObserver();
        }
    }

}
