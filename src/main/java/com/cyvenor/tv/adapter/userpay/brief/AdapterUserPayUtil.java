/*
 * Process-wide singleton that holds the current ticket info model and an accept flag derived from
 * it. updateUserInfo turns the model's accept string into a key, sets the flag when the key is
 * positive and caches the key. clear drops the model, the flag and that cache group. The accept,
 * login, VIP and all-VIP queries all return this one flag.
 */
package com.cyvenor.tv.adapter.userpay.brief;

import app.userpay.UserPayManager;

import app.util2.AdCacheStore;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.StringUtils;

import log.Logger;

public class AdapterUserPayUtil {

    public static final String UNLOGIN_HEAD = "mgtvmac";

    public static final String INVOKER_OTT = "ott";

    public static final String BID_OTT = "3.1.1";

    private static final String TAG = "AdapterUserPayUtil";

    private static AdapterUserPayUtil mInstance = null;

    private static final String SP_TICKECT_IFNO = "sp_tickect_info";
    private static final String SP_TICKECT_IFN_ACCEPT_KEY = "sp_tickect_info_accpet_key";
    private TickectInfoModel tickectInfoModel;

    private boolean mIsAccept = false;

    private AdapterUserPayUtil() {
        Logger.info(TAG, AppUtils.getPackageName(AppContextHolder.getAppContext()) + "AdapterUserPayUtil construct");
    }

    /**
     * Created lazily under a lock on UserPayManager.class, and checked again inside the lock.
     */
    public static AdapterUserPayUtil getInstance() {
        if (null == mInstance) {
            synchronized (UserPayManager.class) {
                if (null == mInstance) {
                    mInstance = new AdapterUserPayUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null or empty device id gives an empty string; otherwise UNLOGIN_HEAD is put directly in
     * front of the id.
     */
    private static String getUnLoginUuid(String deviceId) {
        return StringUtils.isEmpty(deviceId) ? "" : (UNLOGIN_HEAD + deviceId);
    }

    public void clear() {
        tickectInfoModel = null;
        mIsAccept = false;
        AdCacheStore.clear(SP_TICKECT_IFNO);
    }

    /**
     * Returns the key last cached by updateUserInfo, or 0 when none is stored.
     */
    public int getAcceptKey() {
        return AdCacheStore.getInt(SP_TICKECT_IFNO, SP_TICKECT_IFN_ACCEPT_KEY, 0);
    }

    public String getBid() {
        return BID_OTT;
    }

    public String getInvoker() {
        return INVOKER_OTT;
    }

    public String getTicket() {
        return tickectInfoModel != null ? tickectInfoModel.getTicket() : null;
    }

    public TickectInfoModel getUserInfo() {
        return tickectInfoModel;
    }

    /**
     * The user's uuid is used only when the model and its user info are both present; otherwise
     * the MAC-based id is returned.
     */
    public String getUuid() {
        return tickectInfoModel != null && tickectInfoModel.getUserinfo() != null
                ? tickectInfoModel.getUserinfo().getUuid() : getUnLoginUuid(DeviceInfo.getMac());
    }

    public boolean isAccept() {
        return mIsAccept;
    }

    public boolean isAllVip() {
        return mIsAccept;
    }

    public boolean isLogin() {
        return mIsAccept;
    }

    public boolean isVip() {
        return mIsAccept;
    }

    public void updateUserInfo(TickectInfoModel tickectInfoModel) {
        this.tickectInfoModel = tickectInfoModel;
        // A null model still replaces the held one, but the flag and the cached key stay
        // unchanged.
        if (tickectInfoModel == null) {
            return;
        }
        final String accept = tickectInfoModel.getIsAccept();
        int acceptKey = 0;
        // Empty text, non-numeric text and numbers too large for int all leave the key at 0. For
        // example, "2" gives key 2 and flag true, and "0" gives flag false.
        if (!StringUtils.isEmpty(accept) && StringUtils.isNumeric(accept)) {
            try {
                acceptKey = Integer.valueOf(accept);
            } catch (Exception e) {
                Logger.error(TAG, "updateUserInfo accpect failed : " + e.getMessage());
            }
        }
        boolean isAccept= false;
        if (acceptKey > 0) {
            isAccept= true;
        }
        mIsAccept = isAccept;
        AdCacheStore.putInt(SP_TICKECT_IFNO, SP_TICKECT_IFN_ACCEPT_KEY, acceptKey);
    }
}
