/*
 * Decides whether to open the phone-binding page for a logged-in user with no bound mobile, at
 * most once per day, where days are counted on a clock shifted back five hours. markPhoneBindShown
 * stores the end of the current shifted day, in memory and in AdCacheStore. checkAndShowBindPhone
 * suppresses the page until the shifted clock passes that mark.
 */
package app.userauth;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.sdk.usercenter.jump.JumperUtil;

import app.jump4.PageJumpParams;
import app.userpay.UserPayManager;
import app.util2.AdCacheStore;
import app.util2.AppContextHolder;
import app.util2.DateUtils;
import app.util2.StringUtils;
import log.Logger;

public abstract class PhoneBindHelper {

    /**
     * Zero or less means not loaded yet, and checkAndShowBindPhone then reads the persisted value,
     * defaulting to 0.
     */
    public static long lastShowBindTime;

    public static boolean checkAndShowBindPhone() {
        if (!UserPayManager.getInstance().isLoginPending()) {
            return false;
        }
        UserInfo userInfo = UserPayManager.getInstance().getUserInfo();
        if (userInfo == null || !StringUtils.isEmpty(userInfo.getRelateMobile())) {
            return false;
        }
        if (lastShowBindTime <= 0) {
            lastShowBindTime = AdCacheStore.getLong(null, "ShowPhoneBindTime", 0L);
        }
        // Current time shifted back by five hours
        long now = DateUtils.now();
        long threshold = now - 18000000;
        // Example: the page is marked shown at 14:00, so the mark is 23:59:59 that day. The
        // shifted clock passes the mark at 04:59:59 the next day, and only after that can the page
        // show again.
        if (lastShowBindTime >= threshold) {
            return false;
        }
        Logger.info("checkNeedBindPhone lastShowBindTime=" + lastShowBindTime + ",curTime=" + threshold);
        JumperUtil.gotoUserBindPhone(new PageJumpParams(), AppContextHolder.getAppContext());
        return true;
    }

    public static boolean isLoggedInUser() {
        // Uses the same login check as checkAndShowBindPhone, but reads the bound-mobile state
        // from UserPayManager rather than from UserInfo.
        return UserPayManager.getInstance().isLoginPending() && !UserPayManager.getInstance().hasRelateMobile();
    }

    public static void markPhoneBindShown() {
        // Remember the end of the (five hours shifted) current day
        long now = DateUtils.now();
        // Dating now minus 18000000 ms (five hours) means a call at 03:00 belongs to the previous
        // day.
        String dateStr = DateUtils.formatTime(now - 18000000, "yyyy-MM-dd");
        lastShowBindTime = DateUtils.parseTimeMillis(dateStr + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        AdCacheStore.put(null, "ShowPhoneBindTime", lastShowBindTime);
    }
}
