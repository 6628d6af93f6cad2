/*
 * Opens the QR-code payment page for a video by one of two routes. Both routes pass the same five
 * parameters: a fixed product type and ftype, plus the ids and location given. gotoPay picks the
 * route from the pay manager's state. One route is an in-process class router. The other builds a
 * uri and starts an activity for it.
 */
package app.ad;

import android.net.Uri;

import log.Logger;
import app.userpay.UserPayManager;
import app.util2.ActivityStarter;
import app.util2.AppContextHolder;

import com.cyvenor.tv.lib.jumper.burrow.ServerBurrowTools;
import com.cyvenor.tv.lib.jumper.router.ClassRouter;
import com.cyvenor.tv.lib.jumper.util.InstallUserPayUtil;
import com.cyvenor.tv.sdk.ad.jumper.PayJumperParams;

import java.util.HashMap;

public abstract class JumperUtils {
    public static void gotoPay(String vid, String fid, String prodType) {
        int sdkType = UserPayManager.getInstance().getSdkType();
        // The uri route is taken only when the SDK type is non-zero and the manager is in guest
        // mode; every other combination goes through the router.
        if (sdkType != 0 && UserPayManager.getInstance().isGuestMode()) {
            gotoPayByUri(vid, fid, prodType);
        } else {
            gotoPayByJump(vid, fid, prodType);
        }
    }

    public static void gotoPayByJump(String vid, String fid, String prodType) {
        PayJumperParams.PayJumperParamsBuilder builder = new PayJumperParams.PayJumperParamsBuilder()
                .productType("-1").ftype("2").partId(vid).vodId(fid).clocation(prodType);
        Logger.info("JumperUtils", "---> gotoPayByJump, vid: " + vid);
        ClassRouter.getInstance().open("pay/qrcodepay", builder.build(), AppContextHolder.getAppContext());
    }

    private static void gotoPayByUri(String vid, String fid, String prodType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("productType", "-1");
        params.put("ftype", "2");
        params.put("partId", vid);
        params.put("vodId", fid);
        params.put("clocation", prodType);
        Uri uri = ServerBurrowTools.buildUri("userpayapp", "pay", "qrcodepay", params);
        Logger.info("JumperUtils", "---> gotoPayByUri, uri: " + uri.toString());
        // The uri is opened only when installUserPayIfNotExits returns false; a true result skips
        // opening it here.
        if (!InstallUserPayUtil.installUserPayIfNotExits()) {
            ActivityStarter.openUri(uri);
        }
    }
}
