/*
 * Runs a TV screen where a user picks a VIP product from paged lists and pays by scanning a QR
 * code. onCreate builds the views and then parseIntentParams, which resolves the jump parameters
 * and calls loadPayInfo; the presenter answers through showPayResult, and showPayInfo and
 * selectPageItem fill the list and buttons. Focusing a product goes through selectProduct to a
 * cached or freshly requested QR code, which showQrcode draws before polling starts. Clicking a
 * bottom banner copies the current params, pay info and banners into backup fields, so
 * onBackPressed can redraw the screen without a new fetch. Login, fail, success, expired and
 * refresh overlays are view stubs inflated on first use.
 */
package com.cyvenor.tv.ott.pay.activity;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.userauth.CountdownFinishHandler;
import app.userauth.UserInfoUtil;

import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.jumper.util.InstallUserPayUtil;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.ott.pay.adapter.OttPayVipListAdapter;
import com.cyvenor.tv.ott.pay.view.OttPayVipListRecyclerview;
import com.cyvenor.tv.ott.pay.view.OttPayVipTextView;
import com.cyvenor.tv.ott.pay.view.OttPayVipUserInfoView;
import com.cyvenor.tv.ott.pay.view.element.OttPayActView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.PayUriModel;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterQrcodeBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayInfoBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProChannelBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProPageItemBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProVoucherBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProductsBean;
import com.cyvenor.tv.sdk.recyclerview.SpacesItemDecoration;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.ActBannerBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;

import java.util.HashMap;
import java.util.Observable;

import app.util2.AppContextHolder;
import app.util2.FocusUtil;
import app.util2.QrImageLoader;
import app.util2.StringUtils;

import app.glide.ImageLoader;

import app.pay.PayView;
import app.pay.FacPayQrcodePresenter;
import app.pay.OttPayQrCodePresenter;

import app.jump3.UriModelUtils;
import app.ott.pay.PayReportUtil;
import app.ott.pay.OttPayUtil;
import app.userpay.UserPayManager;
import app.jumper.PageJumper;
import tallevo.UserPayPageRouter;
import app.jump4.PageJumpParams;
import log.Logger;
import app.download.DownloadTask;
import stub.StubPlayerManager;

@Deprecated
public class OttPayOpenVipActivity extends OttPayBaseActivity implements
        PayView, View.OnFocusChangeListener, View.OnClickListener {
    private static final String TAG = "OttPayOpenVipActivity";
    /**
     * Seconds the success overlay counts down before it closes the screen through
     * finishWithSuccess.
     */
    private static final int COUNTDOWN = 5;

    private ScaleTextView titleTv;
    private ScaleTextView subTitleTv;
    private OttPayVipListRecyclerview vipListRecyclerView;
    private ScaleImageView qrcodeImageView;
    private ScaleImageView bgImageView;
    private OttPayVipTextView buyAllTv;
    private OttPayVipTextView cardTv;
    private OttPayVipTextView agreementTv;
    private ScaleTextView detailTv;
    private ScaleTextView cashTv;
    private ScaleTextView successCountDownTv;

    private ImageView vipProInfoImageView;
    private RelativeLayout bottomActLayout;

    private View bgView;
    private View vipJumpLayout;
    private View loginLayout;
    private OttPayVipUserInfoView userInfoView;
    private View expiredLayout;
    private Button refreshButton;
    private TextView refreshTextView;
    private View refreshLayout;
    /**
     * Created on the first showSuccessView, then reused; releaseTimersAndObservers cancels it and
     * sets it to null.
     */
    private CountdownFinishHandler successCountDown;

    private PayInfoBean payInfo;
    /**
     * Product whose QR code should be on screen; showQrcode compares responses against it to skip
     * stale codes.
     */
    private PayProductsBean selectedProducts;
    private VipDynamicEntryBean vipDynamicEntry;
    private OttPayVipListAdapter vipListAdapter;

    private PayJumperParams jumperParams;
    /**
     * Index into payInfo page items of the page shown; the page buttons are tagged with pageIndex
     * plus or minus one.
     */
    private int pageIndex;
    /**
     * Formatted price from updatePriceInfo, handed to the presenter when polling starts.
     */
    private String priceText;
    private String productType;
    /**
     * Taken from the jump params and sent back in every result broadcast.
     */
    private String uniqueNum;
    /**
     * Identity captured when the intent is first parsed; finish compares it with the current user
     * through needLogin.
     */
    private String initialUserId;
    private String initialUserName;

    /**
     * Maps product id to its QR bean; requestPayInfo clears it, so codes never outlive one
     * pay-info load.
     */
    private HashMap qrcodeCache;
    /**
     * Params of the last pay-info request, reused to reload after the user logs in.
     */
    private HashMap lastParams;
    /**
     * Set when the login or bridge page is opened and cleared in onResume; the user observer
     * reloads pay info only while it is set.
     */
    private boolean loginJumped;
    /**
     * True after a product is selected, until its first QR code is shown; the presenter's start
     * time is recorded once per selection.
     */
    private boolean refreshPending = true;
    /**
     * Once true, later parses keep the user identity captured before the login redirect.
     */
    private boolean hasRedirected;
    /**
     * Result of the last banner jump; back restores the saved screen only when it is true.
     */
    private boolean actClickable;
    private boolean paySucceeded;

    /**
     * Backups saved on a successful banner click and used by restoreBackupParams and showPayInfo.
     */
    private PayJumperParams backupJumperParams;
    private PayInfoBean backupPayInfo;
    private VipDynamicEntryBean backupDynamicEntry;
    /**
     * Set when parsing redirects to the login flow; a later resume without login then closes the
     * screen.
     */
    private boolean needFinishOnResume;
    private boolean firstResume = true;

    private int itemSpace;
    /**
     * Child index of the clicked banner, refocused when banners are rebuilt from the backup.
     */
    private int focusedActIndex;

    private BaseObserver userObserver;

    /**
     * Refreshes the header and hides the login entry once the user is logged in.
     */
    private void updateUserInfo() {
        userInfoView.refreshUserInfo();
        if (loginLayout != null && UserPayManager.getInstance().isLoggedIn()) {
            loginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always refetches from the network, ignoring any backup.
     */
    private void loadPayInfo(HashMap params) {
        requestPayInfo(params, true);
    }

    /**
     * Shared by fresh loads and back-restores; cleanCache false with a saved backupPayInfo redraws
     * from memory instead of fetching.
     */
    private void requestPayInfo(HashMap params, boolean cleanCache) {
        lastParams = params;
        if (qrcodeCache == null) {
            qrcodeCache = new HashMap<>();
        }
        qrcodeCache.clear();
        // The presenter is built once per activity; its class depends on whether StubPlayerManager
        // reports ready.
        if (pendingRequest == null) {
            if (StubPlayerManager.getInstance().isReady()) {
                pendingRequest = new FacPayQrcodePresenter(this, orderId);
            } else {
                pendingRequest = new OttPayQrCodePresenter(this, orderId);
            }
        }
        paySucceeded = false;
        ((OttPayQrCodePresenter) pendingRequest).reset();
        ((OttPayQrCodePresenter) pendingRequest).setJumperParams(jumperParams);
        // Without a forced request, reuse the pay info saved before the act jump
        if (!cleanCache && backupPayInfo != null) {
            showPayInfo(backupPayInfo, false);
            return;
        }
        ((OttPayQrCodePresenter) pendingRequest).fetchProducts(jumperParams, params);
    }

    /**
     * loginLayout is assigned only by showLoginView, so it is still null in the later setvLogin
     * calls when the user is already logged in.
     */
    private void initViews() {
        orderId = "P";
        itemSpace = getResources().getDimensionPixelOffset(R.dimen.ott_pay_qrcode_item_space);

        userInfoView = findViewById(R.id.ott_pay_qrcode_userinfo_layout);
        if (!UserPayManager.getInstance().isLoggedIn()) {
            showLoginView();
        } else {
            updateUserInfo();
        }
        bottomActLayout = findViewById(R.id.ott_pay_bottom_act_layout);
        vipProInfoImageView = findViewById(R.id.ott_pay_qrcode_vip_pro_info_iv);
        bgView = findViewById(R.id.ott_pay_qrcode_bg_view);
        bgImageView = findViewById(R.id.ott_pay_vip_activity_bg_iv);
        cashTv = findViewById(R.id.ott_pay_qrcode_vip_cash_iv);
        detailTv = findViewById(R.id.ott_pay_qrcode_vip_detail_tv);
        vipJumpLayout = findViewById(R.id.ott_pay_qrcode_vip_jump_layout);
        loadingView = findViewById(R.id.ott_pay_open_vip_loading);
        buyAllTv = findViewById(R.id.ott_pay_qrcode_vip_buy_all_tv);
        cardTv = findViewById(R.id.ott_pay_qrcode_vip_card_tv);

        agreementTv = findViewById(R.id.ott_pay_qrcode_vip_agreement_tv);
        agreementTv.setvLogin(loginLayout);

        qrcodeImageView = findViewById(R.id.ott_pay_qrcode_vip_iv);
        vipListRecyclerView = findViewById(R.id.ott_pay_qrcode_vip_list_rlv);
        vipListRecyclerView.setvLogin(loginLayout);
        vipListRecyclerView.setupLayoutManager();
        SpacesItemDecoration dsp = new SpacesItemDecoration(itemSpace);
        vipListRecyclerView.addItemDecoration(dsp);
        subTitleTv = findViewById(R.id.ott_pay_qrcode_sub_title_tv);
        subTitleTv.setMaxWidth(ScreenAdapter.getInstance().
                scaleHorizontal(getResources().getDimensionPixelOffset(
                        R.dimen.ott_pay_qrcode_sub_title_tv_max_width)));
        titleTv = findViewById(R.id.ott_pay_qrcode_title_tv);
        // Vertical gradient from y 0 to the scaled title height, set as the title paint's shader
        // to tint the text top to bottom; CLAMP repeats the end colors past that height.
        int secondMax = ScreenAdapter.getInstance().scaleVertical(
                getResources().getDimensionPixelOffset(R.dimen.ott_pay_qrcode_title_tv_height));
        LinearGradient lg = new LinearGradient(0, 0, 0, secondMax, getResources().getColor(
                R.color.ott_pay_qrcode_login_shape_focus_bg_start_color), getResources().getColor(
                R.color.ott_pay_qrcode_login_shape_focus_bg_end_color), Shader.TileMode.CLAMP);
        titleTv.getPaint().setShader(lg);
        buyAllTv.setOnFocusChangeListener(this);
        cardTv.setOnFocusChangeListener(this);
        agreementTv.setOnFocusChangeListener(this);
        buyAllTv.setOnClickListener(this);
        cardTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        // Registered last because its callback uses userInfoView, which is found above.
        registerUserObserver();
    }

    /**
     * Builds at most two banner views, so a list of three elements yields views for indices 0 and
     * 1 only. Null or empty input leaves the existing banners untouched.
     */
    private void showDynamicEntries(VipDynamicEntryBean dynamicEntry, boolean fromBackup) {
        if (isFinishing() || dynamicEntry == null || dynamicEntry.getElements() == null
                || dynamicEntry.getElements().size() <= 0) {
            return;
        }
        vipDynamicEntry = dynamicEntry;
        bottomActLayout.removeAllViews();
        for (int i = 0; i < dynamicEntry.getElements().size(); i++) {
            if (i == 2) {
                break;
            }
            OttPayActView ottPayActView = new OttPayActView(this);
            bottomActLayout.addView(ottPayActView);
            ottPayActView.updateLayoutParams(i);
            ottPayActView.setActBannerBean((ActBannerBean) (dynamicEntry.getElements().get(i)));
            ottPayActView.setOnClickListener(this);
            ottPayActView.setOnFocusChangeListener(this);
            // When rebuilt from the backup, focus returns to the banner the user clicked, with the
            // QR area, overlays and list selection cleared as onFocusChange would do.
            if (fromBackup && i == focusedActIndex) {
                ottPayActView.requestFocus();
                setContentVisibility(View.INVISIBLE);
                hideExpiredLayouts();
                vipListRecyclerView.clearSelection();
            }
        }
        // Impression URLs are pinged only for freshly fetched banners, not when redrawing after
        // back.
        if (!fromBackup) {
            PayReportUtil.pingUrls(dynamicEntry.getShow_report_urls());
        }
    }

    /**
     * Both a fresh result and a back-restore end here; the expired overlay serves as a placeholder
     * until a QR code arrives.
     */
    private void showPayInfo(PayCenterBaseBean bean, boolean needFocus) {
        if (isFinishing() || pendingRequest == null) {
            return;
        }
        payInfo = (PayInfoBean) bean;
        cancelPay();
        if (loginLayout != null) {
            if (!UserPayManager.getInstance().isLoggedIn()) {
                loginLayout.setVisibility(View.VISIBLE);
            }
        }
        showExpiredView();
        // The list takes focus except when restoring with saved banners, which then focus
        // themselves.
        selectPageItem(0, (needFocus || backupDynamicEntry == null));
        if (!needFocus && backupDynamicEntry != null) {
            showDynamicEntries(backupDynamicEntry, true);
        } else {
            ((OttPayQrCodePresenter) pendingRequest).fetchVipEntry();
        }
    }

    /**
     * Nulls each field after releasing it, so calls from finish, finishWithSuccess and onDestroy
     * can safely follow one another.
     */
    private void releaseTimersAndObservers() {
        if (successCountDown != null) {
            successCountDown.cancelCountdown();
            successCountDown = null;
        }
        if (userObserver != null) {
            UserPayManager.getInstance().removeUserInfoObserver(userObserver);
            userObserver = null;
        }
    }

    /**
     * Each tag is the page index the button opens. With pageIndex 1 and both tips set, buyAllTv
     * goes to page 2 and cardTv to page 0. With only preTips, buyAllTv shows them and goes to page
     * 0, and cardTv depends on the type.
     */
    private void updateButtons(String proType, String nextTips, String preTips) {
        Logger.debug(TAG, "setButtonInfoByType proType=" + proType +
                "--nextTips" + nextTips + "--preTips=" + preTips);
        if (!StringUtils.isEmpty(nextTips) && !StringUtils.isEmpty(preTips)) {
            OttPayUtil.setTextWithTag(buyAllTv, nextTips, pageIndex + 1);
            OttPayUtil.setTextWithTag(cardTv, preTips, pageIndex - 1);
        } else if (!StringUtils.isEmpty(nextTips) && StringUtils.isEmpty(preTips)) {
            OttPayUtil.setTextWithTag(buyAllTv, nextTips, pageIndex + 1);
            updateCardButton(proType);
        } else if (StringUtils.isEmpty(nextTips) && !StringUtils.isEmpty(preTips)) {
            OttPayUtil.setTextWithTag(buyAllTv, preTips, pageIndex - 1);
            updateCardButton(proType);
        } else {
            buyAllTv.setVisibility(View.GONE);
            updateCardButton(proType);
        }
        agreementTv.setVisibility(View.VISIBLE);
        vipJumpLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the price first, so it changes even while the QR code is loading. On a cache miss
     * the expired overlay covers the old code until showQrcode or showErrorTip answers.
     */
    private void selectProduct(PayProductsBean products) {
        if (products == null || pendingRequest == null) {
            return;
        }
        updatePriceInfo(products);
        PayCenterQrcodeBean cached = (PayCenterQrcodeBean) qrcodeCache.get(products.getProduct_id());
        selectedProducts = products;
        refreshPending = true;
        if (cached != null) {
            showQrcode(products.getProduct_id(), cached);
        } else {
            showExpiredView();
            ((OttPayQrCodePresenter) pendingRequest).requestQrcode(products);
        }
    }

    /**
     * Scrolls first, then waits for the next layout pass, because the item view may not exist
     * until then; the listener removes itself so it runs once.
     */
    private void focusListPosition(PayProPageItemBean vipList) {
        final int selectIndex = OttPayUtil.findSelectedIndex(vipList);
        Logger.debug(TAG, "setListFocusInfo selectIndex=" + selectIndex);
        if (selectIndex < 0) {
            return;
        }
        vipListRecyclerView.scrollToPosition(selectIndex);
        vipListRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        vipListRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // If the saved position cannot take focus, it falls back to the first
                        // product and marks child 0 as focused.
                        if (!vipListRecyclerView.requestFocusAtPosition(selectIndex) &&
                                (null != vipList && vipList.getProducts() != null
                                        && vipList.getProducts().size() > 0)) {
                            setContentVisibility(View.VISIBLE);
                            selectProduct((PayProductsBean) vipList.getProducts().get(0));
                            if (vipListAdapter != null) {
                                vipListAdapter.clearFocus();
                                vipListAdapter.setItemFocused(vipListRecyclerView.getChildAt(0),
                                        true);
                            }
                        }
                    }
                });
    }

    /**
     * Reads only the first channel. A voucher applies only when V_s is "1" and the voucher list is
     * non-empty, which also turns payment on in UserPayManager. Without channels both price views
     * are hidden and priceText keeps its earlier value.
     */
    private void updatePriceInfo(PayProductsBean products) {
        if (products.getChannels() != null && products.getChannels().size() > 0) {
            PayProChannelBean channelBean = (PayProChannelBean) products.getChannels().get(0);
            PayProVoucherBean voucherBean = null;
            if ("1".equals(products.getV_s()) && (products.getVs() != null)
                    && (products.getVs().size() > 0)) {
                voucherBean = (PayProVoucherBean) products.getVs().get(0);
                UserPayManager.getInstance().setPayEnabled(true);
            }
            priceText = UserInfoUtil.formatPrice(OttPayUtil
                    .bindVoucherPrice(products.getPrice(), products, voucherBean, cashTv));
            // On that channel the name is replaced with the alipay string; elsewhere a null name
            // becomes empty before binding.
            if (OttPayUtil.isTmjlChannel()) {
                channelBean.setName(getResources().getString(R.string.ott_pay_alipay));
            } else {
                if (channelBean.getName() == null) {
                    channelBean.setName("");
                }
            }
            OttPayUtil.bindVipScanPrice(channelBean, priceText, detailTv, cashTv);
        } else {
            cashTv.setVisibility(View.GONE);
            detailTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the QR image, price texts and backdrop together.
     */
    private void setContentVisibility(int visibility) {
        qrcodeImageView.setVisibility(visibility);
        detailTv.setVisibility(visibility);
        cashTv.setVisibility(visibility);
        bgView.setVisibility(visibility);
    }

    private void updatePageTitle(PayProPageItemBean vipList) {
        if (vipList == null) {
            return;
        }
        OttPayUtil.setTextWithResId(titleTv, vipList.getType_name(), -1);
        OttPayUtil.setTextWithResId(subTitleTv, vipList.getType_tips(), -1);
    }

    /**
     * Type "2" shows the card text tagged -1, which onClick treats as opening the bridge page; any
     * other type hides the button.
     */
    private void updateCardButton(String proType) {
        if ("2".equals(proType)) {
            OttPayUtil.setTextWithTag(cardTv, getResources().getString(
                    R.string.ott_pay_qrcode_vip_card), -1);
        } else {
            cardTv.setVisibility(View.GONE);
        }
    }

    /**
     * Users for whom isAllVip is true get no observer, so userObserver stays null and release
     * skips it.
     */
    private void registerUserObserver() {
        if (!UserPayManager.getInstance().isAllVip()) {
            userObserver = new BaseObserver() {
                @Override
                public void onUpdate(Observable targetObject, Object data) {
                    onUserInfoChanged(targetObject, (UserInfo) data);
                }

                public void onUserInfoChanged(Observable targetObject,
                                              UserInfo userInfo) {
                    // A null update is ignored; otherwise the header refreshes and, after a login
                    // jump, pay info reloads with the last params.
                    if (userInfo == null) {
                        return;
                    }
                    updateUserInfo();
                    if (loginJumped) {
                        loadPayInfo(lastParams);
                    }
                }
            };
            UserPayManager.getInstance().addUserInfoObserver(userObserver);
        }
    }

    /**
     * A position past the page list is ignored and pageIndex keeps its value.
     */
    private void selectPageItem(int position, boolean needFocus) {
        if (payInfo != null && payInfo.getPage_items() != null
                && payInfo.getPage_items().size() > position) {
            PayProPageItemBean vipList = (PayProPageItemBean) payInfo.getPage_items().get(position);
            pageIndex = position;
            updatePageTitle(vipList);
            updateButtons(vipList.getType(), vipList.getNext_tips(), vipList.getPre_tips());
            ImageLoader.getInstance().loadUrlImageSized(this, vipList.getPage_url(), bgImageView,
                    -1, OttPayUtil.getVipBackground(vipList.getType()));
            // The adapter is created once with a callback that shows the QR area and selects the
            // focused product; later pages reuse it after closing any open preview.
            if (vipListAdapter == null) {
                vipListAdapter = new OttPayVipListAdapter(vipProInfoImageView,
                        vipListRecyclerView, vipList.getProducts(),
                        new OttPayVipListAdapter.OnItemFocusListener() {
                            @Override
                            public void onItemFocused(PayProductsBean products, int pos) {
                                setContentVisibility(View.VISIBLE);
                                selectProduct(products);
                            }
                        });
                vipListAdapter.setLayoutType(vipList.getType());
                vipListRecyclerView.setAdapter(vipListAdapter);
                vipListRecyclerView.setChildDrawingOrderCallback(vipListAdapter);
            } else {
                if (vipListAdapter.isPreviewShowing()) {
                    vipProInfoImageView.setVisibility(View.INVISIBLE);
                    vipListAdapter.resetFocus();
                }
                vipListAdapter.setLayoutType(vipList.getType());
                vipListAdapter.setItems(vipList.getProducts());
                vipListAdapter.notifyDataSetChanged();
            }
            if (needFocus) {
                focusListPosition(vipList);
            }
        }
    }

    /**
     * Params come from parseJumpParams or, failing that, from the intent URI; with neither it
     * stops before loading.
     */
    private void parseIntentParams(Intent callback) {
        if (callback == null) {
            return;
        }
        jumperParams = (PayJumperParams) parseJumpParams(PayJumperParams.class);
        if (jumperParams == null) {
            Uri uri = callback.getData();
            Logger.debug(TAG, "getIntentData uri=" + uri);
            jumperParams = (PayJumperParams) UriModelUtils.buildParams(uri, new PayUriModel());
        }
        if (jumperParams == null) {
            return;
        }
        productType = jumperParams.getProductType();
        if (!hasRedirected) {
            initialUserId = UserPayManager.getInstance().getUuidOrMac();
            initialUserName = UserPayManager.getInstance().getVipTag();
        }
        // While the stub player runs and the user is logged out, it starts the login flow instead
        // of loading and marks the screen to close on a resume that finds no login.
        if (StubPlayerManager.getInstance().isRunning()
                && !UserPayManager.getInstance().isLoggedIn()) {
            hasRedirected = true;
            needFinishOnResume = true;
            OttPayUtil.startFacLogin(false, jumperParams);
            cancelPay();
            return;
        }
        uniqueNum = jumperParams.getUniqueNum();
        showLoading2();
        loadPayInfo(OttPayUtil.buildPayParams(jumperParams));
    }

    /**
     * Passes cleanCache false, so requestPayInfo redraws from backupPayInfo with no product fetch.
     */
    private void restoreBackupParams() {
        if (backupJumperParams == null) {
            return;
        }
        productType = backupJumperParams.getProductType();
        uniqueNum = backupJumperParams.getUniqueNum();
        jumperParams = backupJumperParams;
        requestPayInfo(OttPayUtil.buildPayParams(jumperParams), false);
    }

    /**
     * Null checks cover overlays whose stubs were never inflated.
     */
    private void hideExpiredLayouts() {
        if (expiredLayout != null) {
            expiredLayout.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The stub is found only until inflated; the first call inflates the login layout hidden, and
     * later calls make it visible.
     */
    private void showLoginView() {
        ViewStub loginStub = findViewById(R.id.ott_pay_qrcode_login_viewstub);
        if (loginStub != null) {
            loginStub.inflate();
            loginLayout = findViewById(R.id.ott_pay_qrcode_login_layout);
            loginLayout.setOnClickListener(this);
            loginLayout.setOnFocusChangeListener(this);
            loginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }
        if (userInfoView != null) {
            userInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * The message is set only when the stub is first inflated; later calls leave the overlay
     * unchanged.
     */
    private void showFailView(String message) {
        ViewStub failStub = findViewById(R.id.ott_pay_qrcode_fail_viewstub);
        if (failStub != null) {
            failStub.inflate();
            TextView bvBackTv = findViewById(R.id.ott_pay_fail_back_tv);
            bvBackTv.setOnClickListener(this);
            TextView bvDescTv = findViewById(R.id.ott_pay_fail_desc_tv);
            bvDescTv.setText(message);
            bvBackTv.requestFocus();
        }
    }

    /**
     * Each call restarts the shared countdown at COUNTDOWN; each tick rewrites the text, and the
     * end calls finishWithSuccess.
     */
    private void showSuccessView(String message) {
        ViewStub successStub = findViewById(R.id.ott_pay_qrcode_suc_viewstub);
        if (successStub != null) {
            successStub.inflate();
            successCountDownTv = findViewById(R.id.ott_pay_suc_count_down_tv);
            successCountDownTv.setText(String.format(getResources().getString(
                    R.string.ott_pay_buy_suc_count_down), "" + COUNTDOWN));
            TextView bvSucBackTv = findViewById(R.id.ott_pay_suc_back_tv);
            bvSucBackTv.setOnClickListener(this);
            TextView bvDescTv = findViewById(R.id.ott_pay_suc_desc_tv);
            bvDescTv.setText(message);
            bvSucBackTv.requestFocus();
        }
        if (successCountDown == null) {
            successCountDown = new CountdownFinishHandler(this, COUNTDOWN,
                    new CountdownFinishHandler.CountdownListener() {
                        @Override
                        public void onTick(int secs) {
                            successCountDownTv.setText(String.format(getResources().getString(
                                    R.string.ott_pay_buy_suc_count_down), "" + secs));
                        }

                        @Override
                        public boolean interceptFinish() {
                            finishWithSuccess();
                            return true;
                        }
                    });
        }
        successCountDown.setRemainingSeconds(COUNTDOWN);
        successCountDown.startCountdown();
    }

    /**
     * Assumes expiredLayout is set by this stub's inflation on the first call.
     */
    private void showExpiredView() {
        ViewStub expiredStub = findViewById(R.id.ott_pay_qrcode_expired_viewstub);
        if (expiredStub != null) {
            expiredStub.inflate();
            expiredLayout = findViewById(R.id.ott_pay_qrcode_expired_layout);
        }
        expiredLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The refresh button takes focus unless a product preview is showing.
     */
    private void showRefreshView(int resId) {
        ViewStub refreshStub = findViewById(R.id.ott_pay_qrcode_refresh_viewstub);
        if (refreshStub != null) {
            refreshStub.inflate();
            refreshLayout = findViewById(R.id.ott_pay_qrcode_refresh_layout);
            refreshTextView = findViewById(R.id.ott_pay_qrcode_refresh_tv);
            refreshButton = findViewById(R.id.ott_pay_qrcode_refresh_btn);
            refreshButton.setOnClickListener(this);
            refreshButton.setOnFocusChangeListener(this);
        }
        refreshTextView.setText(resId);
        refreshLayout.setVisibility(View.VISIBLE);
        if (vipListAdapter == null || !vipListAdapter.isPreviewShowing()) {
            refreshButton.requestFocus();
        }
    }

    @Override
    protected void addBackLayout(int viewId, int resId) {
        // Intentionally empty.
    }

    /**
     * The isFinishing guard stops a second call from sending another broadcast. Result 1 is sent
     * when the user is logged in and needLogin holds for the captured identity; otherwise -1.
     */
    @Override
    public void finish() {
        if (isFinishing()) {
            return;
        }
        releaseTimersAndObservers();
        if (UserPayManager.getInstance().isLoggedIn()
                && OttPayUtil.needLogin(initialUserId, initialUserName, jumperParams)) {
            OttPayUtil.sendPayResultBroadcast(OttPayOpenVipActivity.this, 1, uniqueNum);
        } else {
            OttPayUtil.sendPayResultBroadcast(OttPayOpenVipActivity.this, -1, uniqueNum);
        }
        super.finish();
    }

    /**
     * Calls super.finish directly, skipping the override's check so the result is always 1.
     */
    public void finishWithSuccess() {
        releaseTimersAndObservers();
        OttPayUtil.sendPayResultBroadcast(OttPayOpenVipActivity.this, 1, uniqueNum);
        super.finish();
    }

    /**
     * Used to request a new QR code for the selected product; refreshPending is cleared because
     * the refresh click already recorded the start time.
     */
    @Override
    public void showLoading() {
        if (pendingRequest == null) {
            return;
        }
        refreshPending = false;
        ((OttPayQrCodePresenter) pendingRequest).requestQrcode(selectedProducts);
        showExpiredView();
    }

    @Override
    public void hideLoading() {
        cancelPay();
    }

    @Override
    public void onPaySuccess() {
        if (pendingRequest == null) {
            return;
        }
        paySucceeded = true;
        showSuccessView(((OttPayQrCodePresenter) pendingRequest).getBuyMessage());
    }

    @Override
    public void onNetworkError() {
        if (isFinishing()) {
            return;
        }
        cancelPay();
        OttPayUtil.showUserInfoExpiredDialog(OttPayOpenVipActivity.this, jumperParams);
    }

    /**
     * Clears stored user data, then tries the stub task; if it starts, a loading view shows,
     * otherwise the login entry returns and product info is fetched again with the last params.
     */
    @Override
    public void onPayCheckRetry() {
        if (isFinishing() || pendingRequest == null) {
            return;
        }
        AllUserInfoDao.getInstance().deleteAllData(true);
        if (StubPlayerManager.getInstance().startTask(
                new DownloadTask() {
                }, OttPayOpenVipActivity.this, jumperParams, "10")) {
            showLoading2();
        } else {
            showLoginView();
            UserInfoUtil.sendLoginBroadcast(AppContextHolder.getAppContext(), null);
            ((OttPayQrCodePresenter) pendingRequest).fetchProductInfo(lastParams);
        }
    }

    @Override
    public void showPayFailed(String code) {
        showFailView(code);
    }

    @Override
    public void showVipEntry(VipDynamicEntryBean dynamicEntry) {
        showDynamicEntries(dynamicEntry, false);
    }

    /**
     * Back restores the pre-banner screen only when no payment succeeded, the last banner jump
     * happened and a backup exists; actClickable is cleared so the next back leaves.
     */
    @Override
    public void onBackPressed() {
        if (paySucceeded || !actClickable || backupJumperParams == null) {
            super.onBackPressed();
        } else {
            actClickable = false;
            restoreBackupParams();
        }
    }

    /**
     * Page buttons carry the target page index in their tags, set by updateButtons and
     * updateCardButton.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ott_pay_qrcode_login_layout) {
            loginJumped = true;
            PageJumper.openUserLogin(new UserLoginJumpParams());
        } else if (v.getId() == R.id.ott_pay_qrcode_vip_buy_all_tv) {
            selectPageItem((int) v.getTag(), true);
        } else if (v.getId() == R.id.ott_pay_qrcode_vip_card_tv) {
            int index = (int) v.getTag();
            if (index == -1) {
                if (!UserPayManager.getInstance().isAllVip()) {
                    loginJumped = true;
                }
                PageJumper.openBridgePage(new PageJumpParams());
            } else {
                selectPageItem(index, true);
            }
        } else if (v.getId() == R.id.ott_pay_qrcode_vip_agreement_tv) {
            UserPayPageRouter.gotoAgreement(new PageJumpParams());
        } else if (v.getId() == R.id.ott_pay_fail_back_tv) {
            finish();
        } else if (v.getId() == R.id.ott_pay_suc_back_tv) {
            finishWithSuccess();
        } else if (v.getId() == R.id.ott_pay_qrcode_refresh_btn) {
            // Refocusing the current item triggers selectProduct through the adapter callback;
            // only if focus fails is the QR code requested directly.
            if (pendingRequest != null) {
                ((OttPayQrCodePresenter) pendingRequest).recordStartTime();
                if (!vipListRecyclerView.requestFocusAtPosition(
                        vipListRecyclerView.getCurrentPos())) {
                    showLoading();
                }
                refreshLayout.setVisibility(View.GONE);
            }
        } else if (v instanceof OttPayActView) {
            // State is saved only when performJump reports that a jump happened.
            boolean clicked = ((OttPayActView) v).performJump();
            actClickable = clicked;
            if (!actClickable) {
                return;
            }
            focusedActIndex = bottomActLayout.indexOfChild(v);
            backupJumperParams = jumperParams;
            backupPayInfo = payInfo;
            backupDynamicEntry = vipDynamicEntry;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With SDK type 1 and a successful install call, it closes before any view is set.
        if (UserPayManager.getInstance().getSdkType() == 1 && InstallUserPayUtil
                .installUserPayIfNotExits()) {
            finish();
            return;
        }
        setContentView(R.layout.ott_pay_qrcode_pay_activity);
        initViews();
        parseIntentParams(getIntent());
    }

    @Override
    protected void onDestroy() {
        releaseTimersAndObservers();
        super.onDestroy();
    }

    /**
     * Focusing anything except a list item or the refresh button hides the QR area and overlays,
     * so a code shows only beside a focused product.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusUtil.applyFocusEffect(v, hasFocus);
        if ((v.getId() == R.id.ott_pay_qrcode_login_layout
                || v.getId() == R.id.ott_pay_qrcode_vip_buy_all_tv
                || v.getId() == R.id.ott_pay_qrcode_vip_card_tv
                || v.getId() == R.id.ott_pay_qrcode_vip_agreement_tv
                || v instanceof OttPayActView) && hasFocus) {
            setContentVisibility(View.INVISIBLE);
            hideExpiredLayouts();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntentParams(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // firstResume skips the resume that follows onCreate, so only a return from the login flow
        // can close the screen.
        if (needFinishOnResume && !firstResume && !UserPayManager.getInstance().isLoggedIn()) {
            finish();
        }
        firstResume = false;
        loginJumped = false;
    }

    @Override
    public void showPayResult(PayCenterBaseBean info) {
        showPayInfo(info, true);
    }

    /**
     * Every valid code is cached, even for a product no longer selected, so returning to it skips
     * a request; only the selected one is drawn and polled.
     */
    @Override
    public void showQrcode(String productId, PayCenterQrcodeBean qrcode) {
        if (this.isFinishing()) {
            return;
        }
        if (pendingRequest == null) {
            return;
        }
        hideExpiredLayouts();
        if (qrcode != null && !StringUtils.isEmpty(qrcode.getUrl())) {
            qrcodeCache.put(productId, qrcode);
            if (productId != null && selectedProducts != null && !productId
                    .equals(selectedProducts.getProduct_id())) {
                return;
            }
            if (vipListRecyclerView.hasFocus()) {
                bgView.setVisibility(View.VISIBLE);
            }
            QrImageLoader.displayQrCode(qrcodeImageView, qrcode.getUrl());
            qrcodeImageView.requestLayout();
            if (refreshPending) {
                refreshPending = false;
                ((OttPayQrCodePresenter) pendingRequest).recordStartTime();
            }
            String priceValue = (selectedProducts == null ? ""
                    : UserInfoUtil.formatPrice(selectedProducts.getPrice()));
            ((OttPayQrCodePresenter) pendingRequest)
                    .startPolling(qrcode.getQrcode(), productId, priceText, priceValue);

        }
    }

    /**
     * Only an error for the selected product, while the list has focus, shows the refresh overlay,
     * which replaces the expired one.
     */
    @Override
    public void showErrorTip(String productId, int code) {
        if (selectedProducts != null && selectedProducts.getProduct_id().equals(productId)
                && pendingRequest != null && vipListRecyclerView.hasFocus()) {
            showRefreshView(code);
            if (expiredLayout != null) {
                expiredLayout.setVisibility(View.GONE);
            }
        }
    }

}
