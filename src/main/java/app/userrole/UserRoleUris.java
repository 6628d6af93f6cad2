/*
 * Builds the content URIs for the user-center provider's role and user tables and notifies
 * observers when either changes. It also sets the home activity when content values mark a role as
 * current.
 */
package app.userrole;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import log.Logger;
import app.userauth.UserInfoUtil;

import com.cyvenor.tv.sdk.usercenter.provider.SdkUserCenterDbProvider;

public abstract class UserRoleUris {
    public static Uri roleUri() {
        // A new URI is built on every call, from the provider authority with "/role" appended.
        return Uri.parse("content://" + SdkUserCenterDbProvider.authority + "/role");
    }

    public static Uri userUri() {
        return Uri.parse("content://" + SdkUserCenterDbProvider.authority + "/user");
    }

    public static void notifyUserChanged(Context context) {
        // A null context or a null resolver is skipped without notice; passing null as the
        // observer means no observer is excluded from the notification.
        if (context != null) {
            ContentResolver cr = context.getContentResolver();
            if (cr != null) cr.notifyChange(userUri(), null);
        }
    }

    public static void notifyRoleChanged(Context context) {
        if (context != null) {
            ContentResolver cr = context.getContentResolver();
            if (cr != null) cr.notifyChange(roleUri(), null);
        }
    }

    public static void applyRoleFromValues(ContentValues values) {
        if (values == null) {
            return;
        }
        String roleCode = values.getAsString("roleCode");
        // A missing isCurRole counts as 0, so the home activity changes only when the value is
        // exactly 1.
        int isCurRole = values.getAsInteger("isCurRole") != null ? values.getAsInteger("isCurRole").intValue() : 0;
        Logger.log("setSystemPropertyByContentValues roleCode=" + roleCode + "--isCurRole=" + isCurRole);
        if (isCurRole == 1) {
            // roleCode is passed on as read, which is null when the key is absent.
            UserInfoUtil.setHomeActivity(roleCode);
        }
    }
}
