/*
 * Static helpers for the payment screens. They turn a factory product list into a PayInfoBean
 * page, bind price and voucher text onto TextViews with highlighted spans, and build the parameter
 * maps sent for login, ordinary payment and Google Play purchase confirmation. The parameter
 * builders share putIfNotEmpty, so empty values leave keys out, and buildPayParams starts from the
 * map that buildUserParams returns. Login and VIP checks read the UserPayManager and UserCenter
 * singletons, and the expired-info dialog leads either to startFacLogin or to finishing the
 * activity. Many helpers read resources through AppContextHolder.getAppContext(), so that call
 * must return a context before they run.
 */
package app.ott.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.userauth.UserInfoUtil;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.cyvenor.tv.adapter.userpay.userpayobserver.PayResultInfo;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayInfoBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProChannelBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProPageItemBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProVoucherBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProductsBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayProItemBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayProListBean;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.jumper.PageJumper;
import log.Logger;
import app.popup.TipsDialog;
import app.errordialog.UserLoginErrorDialog;
import app.ui.helper.DrawUtils;
import app.userpay.UserPayManager;
import app.userauth.StarcoreUserSync;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.DeviceInfo;
import app.util2.ParseUtils;
import app.util2.StringUtils;
import stub.StubPlayerManager;

public abstract class OttPayUtil {
    /**
     * Maps the product type string to a background drawable. "1" gives the single-purchase image
     * and "3" the upgrade image. Any other value, null included, falls back to the VIP purchase
     * image.
     */
    public static int getVipBackground(String type) {
        int resId = R.drawable.ott_pay_buy_vip_bg;
        if("1".equals(type)) {
            resId = R.drawable.ott_pay_buy_single_bg;
        } else if("3".equals(type)) {
            resId = R.drawable.ott_pay_upgrade_vip_bg;
        }

        return resId;
    }

    /**
     * Hides the view when text is empty. Otherwise, unless resId is -1, text becomes the argument
     * of that resource's format string: a resource "%s days" with text "30" shows "30 days".
     */
    public static void setTextWithResId(TextView view, String text, int resId) {
        if(view == null) {
            return;
        }

        if(!StringUtils.isEmpty(text)) {
            if(resId != -1) {
                text = String.format(AppContextHolder.getAppContext().getResources().getString(resId), text);
            }
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when any one of four conditions holds. A non-empty uuid differs from
     * UserPayManager's uuid-or-MAC. The type is neither "1" nor "2" while the user is VIP. The
     * type is "2" while isAllVip holds. Auto-login is requested while the stub player is running.
     * A null jumperParams skips only that last test.
     */
    public static boolean needLogin(String uuid, String type, PayJumperParams jumperParams) {
        if(!StringUtils.isEmpty(uuid) && !uuid.equals(UserPayManager.getInstance().getUuidOrMac())) {
            return true;
        }

        if(!"1".equals(type) && !"2".equals(type) && UserPayManager.getInstance().isVip()) {
            return true;
        }

        if(("2".equals(type)) && UserPayManager.getInstance().isAllVip()) {
            return true;
        }

        if(jumperParams != null && jumperParams.isNeedAutoLogin() && StubPlayerManager.getInstance().isRunning()) {
            return true;
        }

        return false;
    }

    /**
     * Returns -1 when there are no products. Otherwise it returns the index of the first product
     * whose selected flag is "1", or 0 if none has it. Null entries are skipped without ending the
     * scan, so flags [null, "0", "1", "1"] give 2.
     */
    public static int findSelectedIndex(PayProPageItemBean pageItemBean) {
        if(pageItemBean == null || pageItemBean.getProducts() == null || pageItemBean.getProducts().size() <= 0) {
            return -1;
        }

        int selectedIndex = 0;

        for(int i = 0; i < pageItemBean.getProducts().size(); i++) {
            PayProductsBean productsBean = pageItemBean.getProducts().get(i);
            if(productsBean == null) {
                continue;
            }

            if("1".equals(productsBean.getSelected())) {
                selectedIndex = i;
                break;
            }
        }

        return selectedIndex;
    }

    /**
     * Type "0" builds a plain login request with the device uuid given a MAC prefix. Any other
     * type, null included, asks for payment: "pay" with the logged-in uuid and ticket, or
     * "loginAndPay" with the prefixed device uuid when UserCenter has no user.
     */
    public static HashMap buildUserParams(String type) {
        HashMap userParams = new HashMap();

        if(!"0".equals(type)) {
            UserInfo userInfo = UserCenter.getInstance().getUserInfo();

            if(userInfo == null) {
                userParams.put("action", "loginAndPay");
                userParams.put("uuid", StarcoreUserSync.addMacPrefix(DeviceInfo.getUuid()));
            } else {
                userParams.put("action", "pay");
                userParams.put("uuid", userInfo.getUuid());
                userParams.put("ticket", userInfo.getTicket());
            }
        } else {
            userParams.put("action", "login");
            userParams.put("uuid", StarcoreUserSync.addMacPrefix(DeviceInfo.getUuid()));
        }

        return userParams;
    }

    /**
     * Wraps the factory list into one PayInfoBean holding a single page item of type "2". A null
     * or empty list yields a bean with no page items set.
     */
    public static PayInfoBean buildPayInfo(FacPayProListBean productList) {
        PayInfoBean payInfoBean = new PayInfoBean();

        if(productList != null && productList.getProduct_list() != null && productList.getProduct_list().size() > 0) {
            List<PayProPageItemBean> pageItems = new ArrayList<PayProPageItemBean>();
            PayProPageItemBean itemBean = new PayProPageItemBean();
            String cashierDesk = productList.getCashierDeskImgurl();
            // Without a cashier image URL, the page falls back to the title and subtitle strings.
            if(StringUtils.isEmpty(cashierDesk)) {
                itemBean.setType_name(AppContextHolder.getAppContext().getResources().getString(R.string.ott_pay_title));
                itemBean.setType_tips(AppContextHolder.getAppContext().getResources().getString(R.string.ott_pay_subtitle));
            } else {
                itemBean.setPage_url(cashierDesk);
            }

            itemBean.setType("2");

            List<PayProductsBean> products = new ArrayList<PayProductsBean>();
            for(int i = 0; i < productList.getProduct_list().size(); i++) {
                PayProductsBean productsBean = new PayProductsBean();

                FacPayProItemBean proItemBean = productList.getProduct_list().get(i);
                productsBean.setHeaderUrl(proItemBean.getMark());
                productsBean.setSelected(proItemBean.getIsDefault());
                productsBean.setProduct_id(proItemBean.getProduct_id());
                productsBean.setName(proItemBean.getButton_name());
                productsBean.setDiscount_tips(proItemBean.getCornerText());
                productsBean.setPromotion(proItemBean.getDescription());
                // Prices arrive as decimal strings and are stored as whole hundredths, with 0
                // passed as the parse fallback. "12.5" becomes 1250, and the int cast drops any
                // fraction left after the multiply.
                productsBean.setPrice((int)(100 * ParseUtils.parseFloat(proItemBean.getPrice(), 0)));
                productsBean.setOriginal_price((int)(100 * ParseUtils.parseFloat(proItemBean.getPrice_show(), 0)));

                // Each product gets its own one-entry channel list, holding only the
                // ott_pay_wx_ali_pay label.
                PayProChannelBean channelBean = new PayProChannelBean();
                channelBean.setName(AppContextHolder.getAppContext().getResources().getString(R.string.ott_pay_wx_ali_pay));
                List<PayProChannelBean> channels = new ArrayList<PayProChannelBean>();
                channels.add(channelBean);
                productsBean.setChannels(channels);

                products.add(productsBean);
            }

            itemBean.setProducts(products);
            pageItems.add(itemBean);

            payInfoBean.setPage_items(pageItems);
        }


        return payInfoBean;
    }

    public static void bindVipScanPrice(PayProChannelBean channelBean, String price, TextView vipPriceTitle, TextView detailTv) {
        if(StringUtils.isEmpty(price) || channelBean == null || vipPriceTitle == null || detailTv == null) {
            return;
        }

        // A null channel name is replaced with "" on the bean itself, so later readers of that
        // bean also see "".
        if(channelBean.getName() == null) {
            channelBean.setName("");
        }
        String vipText = channelBean.getName() +
                String.format(AppContextHolder.getAppContext().getResources().getString(R.string.ott_pay_type_vip_scan_price),price);
        // The highlight, size and bold spans start at the name's length. They therefore cover the
        // price only if the format resource begins with its placeholder: name "VIP" and price "30"
        // mark characters 3 to 5.
        int coinPos = channelBean.getName().length();
        Spannable spannable = UserInfoUtil.highlightText(vipText, coinPos, coinPos + price.length(),
                AppContextHolder.getAppContext().getResources().getColor(R.color.ott_pay_qrcode_desc_price_textcolor));
        spannable.setSpan(new AbsoluteSizeSpan(
                        DrawUtils.scaleSizeFromContext(AppContextHolder.getAppContext(), R.dimen.ott_pay_qrcode_vip_price_textsize)),
                coinPos, coinPos + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                coinPos, coinPos + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipPriceTitle.setText(spannable);

        // The cast requires vipPriceTitle to sit in a RelativeLayout. The top margin depends on
        // whether detailTv is currently visible.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)vipPriceTitle.getLayoutParams();
        if(detailTv.getVisibility() == View.VISIBLE) {
            params.topMargin = DrawUtils.scaleDimenFromContext(AppContextHolder.getAppContext(), R.dimen.ott_pay_qrcode_vip_detail_tv_margin_top);
        } else {
            params.topMargin = DrawUtils.scaleDimenFromContext(AppContextHolder.getAppContext(), R.dimen.ott_pay_qrcode_vip_detail_large_tv_margin_top);
        }
        vipPriceTitle.setLayoutParams(params);
        vipPriceTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Returns normalPrice unchanged unless a voucher applies. With a voucher, the result is the
     * product's own price minus the voucher amount, not normalPrice minus it: price 3000 and
     * amount 500 return 2500 whatever normalPrice is. Without a voucher, the label shows the
     * product's v_t text, or is hidden when v_t is empty.
     */
    public static int bindVoucherPrice(int normalPrice,PayProductsBean payProductsBean, PayProVoucherBean voucherBean, TextView selectedPriceTitle) {
        int totalPrice = normalPrice;
        if(payProductsBean ==null || selectedPriceTitle == null) {
            return totalPrice;
        }

        if(voucherBean != null) {
            totalPrice = payProductsBean.getPrice() - voucherBean.getAmount();

            String couponText = UserInfoUtil.formatPrice(voucherBean.getAmount());
            if(payProductsBean.getV_t() == null) {
                payProductsBean.setV_t("");
            }

            String vipText = String.format(AppContextHolder.getAppContext().getResources().getString(R.string.ott_pay_type_vip_voucher_price),
                    payProductsBean.getV_t() + couponText);
            // The highlight begins one character past v_t. It lines up with the coupon amount only
            // when the format resource has exactly one character before its placeholder.
            int coinPos = payProductsBean.getV_t().length() + 1;

            Spannable spannable = UserInfoUtil.highlightText(vipText, coinPos, coinPos + couponText.length(),
                    AppContextHolder.getAppContext().getResources().getColor(R.color.ott_pay_qrcode_desc_price_textcolor));
            selectedPriceTitle.setText(spannable);
            selectedPriceTitle.setVisibility(View.VISIBLE);
        } else if(!StringUtils.isEmpty(payProductsBean.getV_t())) {
            selectedPriceTitle.setText(payProductsBean.getV_t());
            selectedPriceTitle.setVisibility(View.VISIBLE);
        } else {
            selectedPriceTitle.setVisibility(View.GONE);
        }

        return totalPrice;
    }

    /**
     * purchase must be non-null. The map combines fixed platform and channel values, the current
     * account and ticket, the purchase JSON and signature, and the current time. putIfNotEmpty
     * drops an empty account or ticket.
     */
    public static HashMap buildGooglePayParams(Purchase purchase) {
        HashMap payParams = new HashMap();

        putIfNotEmpty(payParams, "platform", "1036");
        putIfNotEmpty(payParams, "channel_id", "OTTGOOGLEPAY");
        putIfNotEmpty(payParams, "pay_account", UserPayManager.getInstance().getUuidOrMac());
        putIfNotEmpty(payParams, "ticket", UserPayManager.getInstance().getTicket());
        putIfNotEmpty(payParams, "purchase", purchase.getOriginalJson());
        putIfNotEmpty(payParams, "signatrue", purchase.getSignature());
        putIfNotEmpty(payParams, "buy_time", "" + DateUtils.now());

        String mac = DeviceInfo.getMac();
        // An empty MAC is replaced with a fixed constant, so the mac key is always present.
        if(StringUtils.isEmpty(mac)) {
            mac = "00000000-0000-0000-0000-000000000000";
        }
        putIfNotEmpty(payParams, "mac", mac);

        return payParams;
    }

    /**
     * A null jumperParams gives an empty map. Otherwise the action and user fields come from
     * buildUserParams for the product type, and playback context is added, with the TV id sent
     * under channel_id.
     */
    public static HashMap buildPayParams(PayJumperParams jumperParams) {
        HashMap payParams = new HashMap();

        if(jumperParams != null) {
            payParams = buildUserParams(jumperParams.getProductType());
            putIfNotEmpty(payParams, "compilation_id", jumperParams.getVodId());
            putIfNotEmpty(payParams, "src_play_id", jumperParams.getSrcPlayId());
            putIfNotEmpty(payParams, "cur_play_id", jumperParams.getCurPlayId());
            putIfNotEmpty(payParams, "video_id", jumperParams.getPartId());
            putIfNotEmpty(payParams, "def", jumperParams.getQuality());
            putIfNotEmpty(payParams, "channel_id", jumperParams.getTvId());
            putIfNotEmpty(payParams, "channel_src_id", jumperParams.getSourceId());
            putIfNotEmpty(payParams, "voucher_id", jumperParams.getVoucherId());
        }

        return payParams;
    }

    /**
     * Skipping empty values means this helper never stores an empty string and never overwrites an
     * existing entry with one.
     */
    public static void putIfNotEmpty(HashMap map, String key, String value) {
        if(!StringUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * The pay parameters are serialized to JSON as the login jump's data. startHome is passed on
     * as the refresh flag.
     */
    public static void startFacLogin(boolean startHome, PayJumperParams jumperParams) {
        UserLoginJumpParams loginJumpParams = new UserLoginJumpParams();
        if(jumperParams != null) {
            loginJumpParams.setData(JSON.toJSONString(jumperParams));
        }
        loginJumpParams.setLoginSucTarget("10");
        loginJumpParams.setFlagFacLoginRefresh(startHome);
        PageJumper.openUserLogin(loginJumpParams);
    }

    /**
     * Confirming opens login without the refresh flag. Declining or cancelling the dialog finishes
     * the activity. Each path rechecks isFinishing, because the answer arrives after this method
     * has returned.
     */
    public static void showUserInfoExpiredDialog(final Activity activity, final PayJumperParams jumperParams) {
        if(activity == null || activity.isFinishing()) {
            return;
        }

        UserLoginErrorDialog tipsDialog = new UserLoginErrorDialog(activity,"", activity.getResources().getString(R.string.ott_pay_fac_userinfo_expired),
                new TipsDialog.DialogListener() {
                    @Override
                    public void onPositive() {
                        startFacLogin(false, jumperParams);
                    }

                    @Override
                    public void onNegative() {
                        if(activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                });

        tipsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if(activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
        tipsDialog.show();
    }

    public static boolean isTmjlChannel() {
        return "tmjl".equalsIgnoreCase(AppUtils.getFlavor());
    }

    /**
     * No broadcast is sent. The context is only null-checked, and the result code and number are
     * handed to UserPayManager.notifyPayResult.
     */
    public static void sendPayResultBroadcast(Context context, int result, String num) {
        if(context == null) {
            return;
        }

        Logger.debug("OttPayUtil", "sendPayResultBroadcast--" + System.currentTimeMillis());
        PayResultInfo payResultInfo = new PayResultInfo();
        payResultInfo.setPaySucResult(result);
        payResultInfo.setUniqueNum(num);
        UserPayManager.getInstance().notifyPayResult(payResultInfo);
    }

    /**
     * The int is stored boxed as the view's tag. Unlike setTextWithResId, the view is made visible
     * even when text is null or empty.
     */
    public static void setTextWithTag(TextView textView, String text, int value) {
        if(textView == null) {
            return;
        }

        textView.setText(text);
        textView.setTag(value);
        textView.setVisibility(View.VISIBLE);
    }
}
