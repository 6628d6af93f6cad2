/*
 * Opens pay and user pages by building a Uri from a page name, a path and a Uri model, then
 * starting an activity for that Uri. A Uri that arrives under the alternate scheme is first
 * rewritten to the userpayapp scheme. The activity is started only when
 * InstallUserPayUtil.installUserPayIfNotExits returns false.
 */
package tallevo;

import android.net.Uri;

import com.cyvenor.tv.lib.jumper.util.InstallUserPayUtil;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.BaseUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.PayUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.UserLoginUriModel;

import app.jump3.UriModelUtils;
import app.util2.ActivityStarter;
import app.util2.UriUtils;
import log.Logger;

public abstract class UserPayUriJumper {
    private static final String TAG = "ApkToUserPayPage";

    private static Uri buildUri(String pageName, String path, BaseUriModel uriModel) {
        return UriModelUtils.buildUri("userpayapp", pageName, path, uriModel);
    }

    public static void gotoPageByUri(Uri uri) {
        // A null Uri is logged as an error and ignored.
        if (uri == null) {
            Logger.error(TAG, "--->gotoPageByUri, uri is null");
            return;
        }
        String uriStr = uri.toString();
        Logger.info(TAG, "--->gotoPageByUri, uri:" + uriStr);
        if (uri.getScheme().equals("mgtvintl")) {
            // replaceFirst swaps only the first occurrence, which is the scheme at the start of
            // the string, and keeps the rest of the Uri.
            uri = UriUtils.parseUri(uriStr.replaceFirst("mgtvintl", "userpayapp"));
        }
        if (!InstallUserPayUtil.installUserPayIfNotExits()) {
            ActivityStarter.start(uri);
        }
    }

    public static void gotoQrCodePay(PayUriModel uriModel) {
        gotoPage("pay", "qrcodepay", uriModel);
    }

    public static void gotoBindPhone(BaseUriModel uriModel) {
        gotoPage("user", "bindphone", uriModel);
    }

    public static void gotoLogin(UserLoginUriModel uriModel) {
        gotoPage("user", "login", uriModel);
    }

    private static void gotoPage(String pageName, String path, BaseUriModel uriModel) {
        // The first argument is the page name and the second is the path, for example ("user",
        // "login") for the login page.
        Uri uri = buildUri(pageName, path, uriModel);
        gotoPageByUri(uri);
    }

    public static void gotoPurchase(BaseUriModel uriModel) {
        gotoPage("user", "purchase", uriModel);
    }

    public static void gotoTicketRecord(BaseUriModel uriModel) {
        gotoPage("user", "ticketrecord", uriModel);
    }

    public static void gotoTicketRemain(BaseUriModel uriModel) {
        gotoPage("user", "ticketremain", uriModel);
    }

    public static void gotoVoucher(BaseUriModel uriModel) {
        gotoPage("user", "voucher", uriModel);
    }
}
