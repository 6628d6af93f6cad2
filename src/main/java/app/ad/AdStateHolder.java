/*
 * Holds the current skip-ad window (begin and end seconds plus a count), the last VipSkipAdInfo
 * and a fixed list of accepted jump-kind strings in static fields, so every caller shares one
 * copy. The setters and getters only read and write those fields. The user uuid and VIP flag are
 * not stored: each call reads them from UserPayManager.
 */
package app.ad;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.sdk.ad.vipskip.VipSkipAdInfo;

import java.util.ArrayList;
import java.util.List;

import app.userpay.UserPayManager;

public abstract class AdStateHolder {
    private static int skipBegin;
    private static int skipEnd;
    private static int skipCount;
    private static VipSkipAdInfo skipAdInfo;
    private static List allowedJumpKinds;

    public static int getSkipBegin() {
        return skipBegin;
    }

    public static int getSkipEnd() {
        return skipEnd;
    }

    public static int getSkipCount() {
        return skipCount;
    }

    public static List getAllowedJumpKinds() {
        // Built lazily on the first call and then returned as the same mutable list, so an add by
        // any caller changes what later callers see.
        if (allowedJumpKinds == null) {
            allowedJumpKinds = new ArrayList();
            allowedJumpKinds.add("12");
            allowedJumpKinds.add("1");
            allowedJumpKinds.add("13");
            allowedJumpKinds.add("2");
            allowedJumpKinds.add("11");
        }
        return allowedJumpKinds;
    }

    public static String getUserUuid() {
        UserInfo userInfo = UserPayManager.getInstance().getUserInfo();
        if (userInfo != null) {
            return userInfo.getUuid();
        }
        // Without user info an empty string is returned; when a UserInfo is present, its uuid is
        // passed through as is.
        return "";
    }

    public static VipSkipAdInfo getSkipAdInfo() {
        return skipAdInfo;
    }

    public static void setSkipRange(int beginSecond, int endSecond) {
        skipBegin = beginSecond;
        setSkipEnd(endSecond);
    }

    public static void setSkipCount(int count) {
        skipCount = count;
    }

    public static void setSkipEnd(int end) {
        skipEnd = end;
    }

    public static void setSkipAdInfo(VipSkipAdInfo skipAdInfo2) {
        skipAdInfo = skipAdInfo2;
    }

    public static int getVipFlag() {
        if (UserPayManager.getInstance().isVip()) {
            return 1;
        }
        return 0;
    }
}
