/*
 * Copies a user login kept in the app's default shared preferences into the user center's
 * database, at most once as recorded by a flag in AdCacheStore. Helpers read those preferences,
 * prefix a MAC string and test product IDs against a fixed set.
 */
package app.userauth;

import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;

import app.util2.AdCacheStore;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.StringUtils;

public abstract class StarcoreUserSync {

    public static String getSharedPref(String key, String defaultValue) {
        // The file name is the package name plus "_preferences" with mode 0 (private). A missing
        // key returns defaultValue.
        android.content.SharedPreferences prefs = AppContextHolder.getAppContext().getSharedPreferences(
                AppUtils.getPackageName(AppContextHolder.getAppContext()) + "_preferences", 0);
        return prefs.getString(key, defaultValue);
    }

    public static String addMacPrefix(String mac) {
        if (!StringUtils.isEmpty(mac)) {
            // An empty or null MAC gives an empty string, not a bare prefix.
            return "mgtvmac" + mac;
        }
        return "";
    }

    public static void syncStarcoreUser() {
        // A stored flag of 1 means the sync already ran; the default -1 means it never did.
        if (AdCacheStore.getInt(null, "getStarcoreUserInfo", -1) == 1) {
            return;
        }
        try {
            // The flag is set before anything is read, so a missing uuid or ticket, or an
            // exception, still counts as done and later calls do not retry.
            AdCacheStore.put(null, "getStarcoreUserInfo", 1);
            String uuid = getSharedPref("user_id", "");
            String ticket = getSharedPref("web_token", "");
            // Both uuid and ticket are required; every other field may be stored as an empty
            // string.
            if (StringUtils.isEmpty(uuid) || StringUtils.isEmpty(ticket)) {
                return;
            }

            UserInfo userInfo = new UserInfo();
            userInfo.setUuid(uuid);
            userInfo.setTicket(ticket);
            userInfo.setNickName(getSharedPref("name", ""));
            userInfo.setEndData(getSharedPref("vip_end_date", ""));
            userInfo.setEmail(getSharedPref("email", ""));
            userInfo.setLoginAccount(getSharedPref("account", ""));
            userInfo.setAvatar(getSharedPref("avatar", ""));
            userInfo.setRelateMobile(getSharedPref("relate_mobile", ""));
            userInfo.setVipTag(getSharedPref("vip_id", ""));
            userInfo.setLoginType(getSharedPref("loginMode", ""));

            AllUserInfoDao.getInstance().updateUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isExcludedProductId(String productId) {
        // True only for these five IDs; null gives false.
        return "2040350".equals(productId) || "2040341".equals(productId) ||
                "2040342".equals(productId) || "2040340".equals(productId) ||
                "2040347".equals(productId);
    }
}
