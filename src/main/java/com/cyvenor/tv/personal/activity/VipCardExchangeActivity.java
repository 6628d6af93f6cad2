/*
 * Runs a TV screen where a signed-in user types a 16-digit card number on an on-screen number pad
 * and redeems it for membership time. Each key press edits cardNumberBuffer, which is regrouped
 * into dash-separated blocks of four and copied into the edit text. The confirm key strips the
 * dashes and sends uuid, ticket and digits to the presenter. A successful redemption shows a
 * success panel after a fixed delay, and onResponse brings the input back with an error text. For
 * SDK type 1, when the user is not logged in, an observer fills userInfo after login and is
 * removed in finish().
 */
package com.cyvenor.tv.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleEditText;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.view.OttPersonalNumKeyBoardView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserCouponBean;

import app.jumper.PageJumper;

import app.userpay.UserPayManager;

import java.util.Observable;

import usercenter.coupon.CouponCallback;
import usercenter.coupon.UserCenterPresenter;

import app.util2.DeviceInfo;
import app.util2.HandlerUtils;
import app.util2.StringUtils;

import app.usercenter.UserInfoSyncer;

public class VipCardExchangeActivity extends OttPersonalBaseActivity
        implements CouponCallback, View.OnClickListener {
    //提交兑换成功，延迟显示成功页
    private final int successDelayMillis = 2000;
    //卡号长度限制
    private final int cardNumberLength = 16;
    //页面根布局
    private View rootView;
    //卡号输入框
    private ScaleEditText etCardNumber;
    //兑换失败提示
    private ScaleTextView errorMsgTv;
    //失败提示布局，成功提示布局
    private View errorMsgLayout, successLayout;
    //自定义键盘
    private OttPersonalNumKeyBoardView keyBoardView;
    /**
     * Holds the typed card number with its dashes. It is created on the first key press and
     * rewritten by formatCardNumber after each change.
     */
    private StringBuffer cardNumberBuffer;
    /**
     * Registered with UserPayManager only while the user is logged out under SDK type 1. It is
     * kept so it is added once and so finish() can unregister it.
     */
    private BaseObserver userObserver;
    private ScaleTextView successTimeTv; // 兑换成功的会员时长提示
    private ScaleTextView successDateTv; // 缩放的会员有效期时间
    private ScaleTextView successDurationTv; // 缩放的会员时长
    /**
     * Lets onResume skip its login check on the first resume and apply it only on later ones, such
     * as coming back from the login page.
     */
    private boolean isFirstResume = true;

    /**
     * 登录判断
     */
    private void checkLogin() {
        // Under SDK type 1, a logged-in user gets userInfo from UserPayManager right away.
        // Otherwise the observer is registered once, the login page opens, and userInfo stays
        // unset until the observer fires. Any other SDK type hands off to loadUserInfo.
        switch (UserPayManager.getInstance().getSdkType()) {
            case 1:
                if (UserPayManager.getInstance().isLoggedIn()) {
                    fillUserInfo();
                } else {
                    if (userObserver == null) {
                        userObserver = new BaseObserver() {
                            public void onUserInfoChanged(Observable observable, UserInfo userInfo) {
                                if (userInfo == null) {
                                    return;
                                }
                                fillUserInfo();
                                // After login completes, the presenter fetches account data with
                                // the new ticket. The null check covers a callback that arrives
                                // before initData has created the presenter.
                                if (VipCardExchangeActivity.this.userInfo != null
                                        && null != presenter) {
                                    ((UserCenterPresenter) presenter)
                                            .fetchUserInfo(VipCardExchangeActivity.this.userInfo
                                                    .getTicket());
                                }
                            }

                            @Override
                            public void onUpdate(Observable o, Object arg) {
                                // Passes the generic update to the typed handler. A null arg
                                // passes the cast and is then ignored by the null check in
                                // onUserInfoChanged.
                                onUserInfoChanged(o, (UserInfo) arg);
                            }
                        };
                        UserPayManager.getInstance().addUserInfoObserver(userObserver);
                    }
                    // The login page opens on every logged-out call, whether or not the observer
                    // was just created.
                    UserLoginJumpParams params = new UserLoginJumpParams();
                    params.setFpn(pageName);
                    PageJumper.openUserLogin(params);
                }
                break;

            default:
                loadUserInfo("3");
                break;
        }

    }

    /**
     * Runs on a new intent: repeats the login check and, once userInfo exists, hides any success
     * panel from an earlier redemption. successLayout stays null until the success stub has been
     * inflated, hence the check.
     */
    private void refreshAndHideSuccess() {
        checkLogin();
        if (userInfo != null && null != successLayout) {
            successLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces every '-' with '.'; null or empty input is returned unchanged.
     */
    private String formatDate(String date) {
        if (StringUtils.isEmpty(date))
            return date;
        return date.replace("-", ".");
    }

    /**
     * Picks the wording from the day count. 30–31 days reads as one month, 90–100 as three months,
     * 365–390 as one year, and 1–29 as that many days. Any other value becomes whole months by
     * integer division, so 45 gives 1 month, 200 gives 6 months and 0 gives 0 months.
     */
    private String buildSuccessMessage(int days) {
        String validDateMsg;
        if (days >= 30 && days <= 31) {
            validDateMsg = getString(R.string.ott_personal_vipcard_exchange_vip_exchange_success,
                    getResources().getString(R.string.ott_personal_vipcard_exchange_one_month));
        } else if (days >= 90 && days <= 100) {
            validDateMsg =
                    getString(R.string.ott_personal_vipcard_exchange_vip_exchange_success,
                            getResources().getString(R.string.ott_personal_vipcard_exchange_three_month));
        } else if (days >= 365 && days <= 390) {
            validDateMsg = getString(R.string.ott_personal_vipcard_exchange_vip_exchange_success,
                    getResources().getString(R.string.ott_personal_vipcard_exchange_one_year));
        } else if (days < 30 && days > 0) {
            validDateMsg = getString(R.string.ott_personal_vipcard_exchange_vip_exchange_success,
                    days + getResources().getString(R.string.ott_personal_vipcard_exchange_day));
        } else {
            int monthsNum = days / 30;
            validDateMsg = getString(R.string.ott_personal_vipcard_exchange_vip_exchange_success,
                    monthsNum + getResources().getString(R.string.ott_personal_vipcard_exchange_month));
        }
        return validDateMsg;
    }

    /**
     * 隐藏除成功界面之外的其他所有界面
     */
    private void hideViews() {
        // Hides the error row, edit text and keypad while a request runs or the success panel
        // shows; onResponse shows them again.
        errorMsgLayout.setVisibility(View.GONE);
        etCardNumber.setVisibility(View.GONE);
        keyBoardView.setVisibility(View.GONE);
    }


    private void fillUserInfo() {
        // Builds a new object from UserPayManager on every call, so a call after login picks up
        // the current ticket.
        userInfo = new com.cyvenor.tv.sdk.usercenter.common.UserInfo();
        userInfo.setUuid(UserPayManager.getInstance().getUuidOrMac());
        userInfo.setTicket(UserPayManager.getInstance().getTicket());
        userInfo.setAvatar(UserPayManager.getInstance().getAvatarUrl());
        userInfo.setNickName(UserPayManager.getInstance().getNickName());
    }

    /**
     * Binds the success panel's views right after the stub is inflated in onCouponSuccess. The
     * success text fields stay null until this runs, and showSuccessInfo writes to them.
     */
    private void initSuccessViews() {
        // 满足条件时动态给根布局设置背景
        if (DeviceInfo.isSpecialDevice(this)) {
            rootView.setBackgroundResource(R.drawable.ott_personal_vipcard_exchange_duhaitao);
        }
        successLayout = findViewById(R.id.ott_personal_vip_card_exchange_suc_layout);
        ScaleButton completeBtn = (ScaleButton) findViewById(R.id.ott_personal_vip_card_exchange_suc_btn);
        completeBtn.setOnClickListener(this);
        completeBtn.requestFocus();
        successTimeTv = (ScaleTextView) findViewById(R.id.ott_personal_vip_card_exchange_suc_tiem_tv);
        successDateTv = (ScaleTextView) findViewById(R.id.ott_personal_vip_card_exchange_suc_member_date);
        successDurationTv = (ScaleTextView) findViewById(R.id.ott_personal_vip_card_exchange_suc_member_time_tv);
    }

    /**
     * 确认卡号是否填满
     */
    private boolean isCardNumberComplete() {
        // Counts digits only, so '1234-5678-9012-3456' has 16 and is complete. Any count at or
        // above cardNumberLength blocks further digits.
        return etCardNumber.getText() != null && etCardNumber
                .getText().toString().replace("-", "").length() >= cardNumberLength;
    }

    /**
     * 点击确认按钮提交兑换
     */
    private void submitExchange() {
        // With no userInfo (not logged in yet), the confirm key does nothing.
        if (userInfo == null) {
            return;
        }
        String cardNumber = etCardNumber.getText().toString().trim();
        if (!StringUtils.isEmpty(cardNumber)) {
            showLoading();
            hideViews();
            // The presenter receives only the digits; the dashes are for display.
            cardNumber = cardNumber.replace("-", "");
            // Overrides the GONE set by hideViews, so the error row keeps its space in the layout
            // while the request runs.
            errorMsgLayout.setVisibility(View.INVISIBLE);
            ((UserCenterPresenter) presenter).exchangeCard(userInfo.getUuid(), userInfo.getTicket(), cardNumber);
        } else {
            // An empty field shows the input hint text as the error, and no request is sent.
            showError(getResources()
                    .getString(R.string.ott_personal_vipcard_exchange_card_member_card_et_hint));
        }
    }

    /**
     * 动态添加-的效果
     */
    private void formatCardNumber() {
        // Rebuilds the buffer from its digits and puts a dash after every fourth one except at the
        // end. So '12345' becomes '1234-5' and '12345678' becomes '1234-5678', with no trailing
        // dash. Backspace on '1234-5' leaves '1234-', which regroups to '1234', so a delete always
        // removes a digit.
        if (cardNumberBuffer == null || StringUtils.isEmpty(cardNumberBuffer.toString())) {
            return;
        }
        String str = cardNumberBuffer.toString().replace("-", "");
        cardNumberBuffer.delete(0, cardNumberBuffer.length());
        for (int i = 0; i < str.length(); i++) {
            cardNumberBuffer.append(str.subSequence(i, i + 1));
            if ((i + 1) % 4 == 0 && i != str.length() - 1) {
                cardNumberBuffer.append("-");
            }
        }
    }

    /**
     * 兑换成功
     */
    @Override
    public void onCouponSuccess(UserCouponBean data) {
        // The success UI appears successDelayMillis (2000 ms) after the callback, on the main
        // handler. The runnable reads userInfo and the view state at that later time.
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 兑换成功后刷新用户信息
                UserInfoSyncer.fetchUserInfo(userInfo.getTicket(), null, "V");
                // If the activity closes during the delay, the view updates are skipped, but the
                // user info refresh above has already been started.
                if (VipCardExchangeActivity.this.isFinishing()) {
                    return;
                }
                hideLoading();
                hideViews();
                // A ViewStub removes itself when inflated, so only the first success finds it.
                // Later successes reuse the bound successLayout and make it visible again.
                ViewStub successViewStub = (ViewStub) findViewById(R.id.ott_personal_vipcard_exchange_suc_layout);
                if (null != successViewStub) {
                    successViewStub.inflate();
                    initSuccessViews();
                    showSuccessInfo(data);
                } else {
                    showSuccessInfo(data);
                    successLayout.setVisibility(View.VISIBLE);
                }
            }
        }, successDelayMillis);
    }

    /**
     * Fills the success texts: the validity range from the start and end dates, and from the day
     * count both the rounded wording and the exact days. If getDays() is not an integer, the
     * exception is caught, both duration texts stay empty, and the date range still shows.
     */
    private void showSuccessInfo(UserCouponBean data) {
        String usefulTime = "";
        String vipTime = "";
        String statr = formatDate(data.getStartDate());
        String end = formatDate(data.getEndDate());
        String vipDate = getString(R.string.ott_personal_vipcard_exchange_vip_userful_data, statr, end);
        try {
            int days = Integer.valueOf(data.getDays());
            usefulTime = buildSuccessMessage(days);
            vipTime = getString(R.string.ott_personal_vipcard_exchange_vip_userful_time, "" + days);
        } catch (Exception e) {
            e.printStackTrace();
        }
        successTimeTv.setText(usefulTime);
        successDurationTv.setText(vipTime);
        successDateTv.setText(vipDate);
    }

    /**
     * 兑换失败
     */
    private void showError(String msg) {
        errorMsgTv.setText(msg);
        errorMsgLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Unregisters the login observer so UserPayManager stops calling into this page. This runs
        // on every finish path, including the done button and onResume.
        if (userObserver != null) {
            UserPayManager.getInstance().removeUserInfoObserver(userObserver);
            userObserver = null;
        }
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_personal_vip_card_exchange_activity;
    }

    @Override
    public void onResponse(ErrorObject errorObject, UserCenterBaseBean data, String message, String errorMessage) {
        // Restores the edit text, keypad and error row hidden by submitExchange, and shows
        // errorMessage.
        hideLoading();
        errorMsgLayout.setVisibility(View.VISIBLE);
        etCardNumber.setVisibility(View.VISIBLE);
        keyBoardView.setVisibility(View.VISIBLE);
        errorMsgTv.setText(errorMessage);
    }

    @Override
    protected void initData() {
        // checkLogin runs first so that, for a user already logged in, userInfo is ready for the
        // fetch below.
        checkLogin();
        pageName = "V";
        if (presenter == null) {
            presenter = new UserCenterPresenter(this);
        }
        if (userInfo != null && null != presenter) {
            ((UserCenterPresenter) presenter).fetchUserInfo(userInfo.getTicket());
        }
    }

    @Override
    protected void initViews() {
        rootView = findViewById(R.id.ott_personal_vip_card_exchange_rootview);
        etCardNumber = (ScaleEditText) findViewById(R.id.ott_personal_vipcard_exchange_card_member_card_et);
        errorMsgLayout = findViewById(R.id.ott_personal_vipcard_exchange_card_error_msg_ll);
        errorMsgTv = (ScaleTextView) findViewById(R.id.ott_personal_vipcard_exchange_card_error_msg_tv);

        keyBoardView = (OttPersonalNumKeyBoardView) findViewById(R.id.ott_personal_vip_card_keyboard_view);
        OttPersonalNumKeyBoardView.OnKeyBoardClickListener listener = new OttPersonalNumKeyBoardView.OnKeyBoardClickListener() {
            @Override
            public void onKeyClick(String value, int keyType) {
                // Each key edits this buffer, and the buffer is then copied into the edit text.
                if (cardNumberBuffer == null) {
                    cardNumberBuffer = new StringBuffer();
                }
                switch (keyType) {
                    // Digit key: ignored once 16 digits are present; otherwise the digit is
                    // appended, regrouped and shown.
                    case 0:
                        // 输入卡号已完成，不允许在继续添加
                        if (isCardNumberComplete()) {
                            break;
                        }
                        // 在这里要给卡号添加-
                        cardNumberBuffer.append(value);
                        formatCardNumber();
                        etCardNumber.setText(cardNumberBuffer);
                        break;
                    // Delete key: drops the last character in the buffer; an empty buffer is left
                    // as it is.
                    case 1:
                        int fromIndex = cardNumberBuffer.length() - 1;
                        if (fromIndex >= 0) {
                            cardNumberBuffer.deleteCharAt(fromIndex);
                            formatCardNumber();
                            etCardNumber.setText(cardNumberBuffer);
                        }
                        break;
                    // Confirm key: submits whatever is in the edit text.
                    case 2:
                        submitExchange();
                        break;
                    default:
                        break;
                }
            }
        };
        keyBoardView.setOnKeyBoardClick(listener);
    }

    @Override
    public void onClick(View view) {
        // Only the done button on the success panel registers this listener, so a click here
        // closes the page.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshAndHideSuccess();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On a later resume, a user still logged out under SDK type 1, for example after backing
        // out of the login page, closes this page.
        if (!isFirstResume
                && UserPayManager.getInstance().getSdkType() == 1
                && !UserPayManager.getInstance().isLoggedIn()) {
            finish();
        }
        if (isFirstResume) {
            isFirstResume = false;
        }

    }

    @Override
    protected void setPageBackground(int orientation) {
        // Sets the same background on the content root for every orientation.
        ViewGroup view = (ViewGroup) getWindow().getDecorView()
                .findViewById(android.R.id.content);
        view.setBackgroundResource(R.drawable.ott_personal_vip_card_activity_bg);
    }

}
