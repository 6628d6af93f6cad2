/*
 * Opens pay and user pages by in-app route path through ClassRouter, using the application
 * context, and logs each jump. Each public method fixes one path of the form section/page, such as
 * "pay/qrcodepay", and passes its parameters through unchanged.
 */
package tallevo;

import com.cyvenor.tv.lib.jumper.router.ClassRouter;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;

import app.jump4.PageJumpParams;
import app.util2.AppContextHolder;
import log.Logger;

public abstract class UserPayPageRouter {
    private static final String TAG = "SdkToUserPayPage";


    private static void openPage(String uriPath, PageJumpParams jumpParams) {
        // Null params only change the log line, and they are still passed on to the router.
        if (jumpParams == null) {
            Logger.info(TAG, "--->gotoPageRouter, uriPath:" + uriPath);
        } else {
            Logger.info(TAG, "--->gotoPageRouter, uriPath:" + uriPath + ", params:" + jumpParams.toString());
        }
        ClassRouter.getInstance().open(uriPath, jumpParams, AppContextHolder.getAppContext());
    }

    /**
     * Unlike most routes this one takes PayJumperParams, which this call shows is a PageJumpParams
     * type.
     */
    public static void gotoQrCodePay(PayJumperParams jumpParams) {
        openPage("pay/qrcodepay", jumpParams);
    }

    public static void gotoAgreement(PageJumpParams jumpParams) {
        openPage("pay/agreement", jumpParams);
    }

    public static void gotoBindPhone(PageJumpParams jumpParams) {
        openPage("user/bindphone", jumpParams);
    }

    /**
     * UserLoginJumpParams likewise reaches openPage as a PageJumpParams.
     */
    public static void gotoLogin(UserLoginJumpParams jumpParams) {
        openPage("user/login", jumpParams);
    }

    public static void gotoPurchase(PageJumpParams jumpParams) {
        openPage("user/purchase", jumpParams);
    }

    public static void gotoTicketRecord(PageJumpParams jumpParams) {
        openPage("user/ticketrecord", jumpParams);
    }

    public static void gotoTicketRemain(PageJumpParams jumpParams) {
        openPage("user/ticketremain", jumpParams);
    }

    public static void gotoVipCardExchange(PageJumpParams jumpParams) {
        openPage("user/vipcardexchange", jumpParams);
    }

    public static void gotoVoucher(PageJumpParams jumpParams) {
        openPage("user/voucher", jumpParams);
    }
}
