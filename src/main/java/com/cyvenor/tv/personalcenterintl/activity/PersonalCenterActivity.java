/*
 * Shows a TV personal-center screen with a user info card and buttons for VIP purchase, film
 * tickets, card exchange, purchase records and exit. On create it picks a language-specific
 * layout, binds views and wires the click and focus handlers. If a stored user exists it starts a
 * user-info fetch; if not, it builds the card at once. Fetch results arrive through
 * UserInfoCallback: the first builds the card and later ones only refresh its login state. Later
 * resumes and successful payments reported to payObserver trigger refetches, and
 * userInfoRequesting blocks a second refetch while one is pending.
 */
package com.cyvenor.tv.personalcenterintl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.adapter.config.setting.SettingConfigConstants;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.PayResultInfo;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.personalcenterintl.R;
import com.cyvenor.tv.personalcenterintl.ui.PersonalCenterMineInfoView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;

import app.jumper.PageJumper;
import app.popup.TipsDialog;
import app.userpay.UserPayManager;
import app.usercenter.sync.UserCenterCallback;
import app.usercenter.sync.UserInfoManager;
import app.util2.FeatureFlags;
import app.util2.FocusUtil;
import app.util2.StringUtils;
import log.Logger;
import report2.ReportHelper;
import stub.StubPlayerManager;

import java.lang.ref.WeakReference;
import java.util.Observable;

public class PersonalCenterActivity extends TVBaseFragmentActivity {

    private static final String TAG = "PersonalCenterActivity";
    private ScaleRelativeLayout vipMarkLayout;
    private ScaleRelativeLayout filmTicketLayout;
    private ScaleRelativeLayout exchangeCardLayout;
    private ScaleRelativeLayout boughtRecordsLayout;
    private ScaleTextView exitAppView;
    private PersonalCenterMineInfoView mineInfoView;
    private ViewGroup contentView;
    private MgtvLoadingView loadingView;
    /**
     * Lets onResume skip its first call, because the first fetch or layout build already happens
     * in initListeners during onCreate.
     */
    private boolean firstResume = true;

    //避免用户资讯重复请求
    private boolean userInfoRequesting = false;

    /**
     * One callback is shared by the initial fetch and every refetch, so its firstCall flag spans
     * all of them.
     */
    private UserInfoCallback userInfoCallback = new UserInfoCallback(PersonalCenterActivity.this);

    /**
     * Holds the activity only weakly, so a pending fetch does not keep a finished activity
     * reachable. If the activity has been collected, onFinish only clears firstCall.
     */
    private static class UserInfoCallback extends UserCenterCallback {

        /**
         * True until the first onFinish. When no stored user exists, initListeners clears it
         * directly, because buildLayout has then already run and must not add its elements a
         * second time.
         */
        private boolean firstCall = true;
        private final WeakReference activityRef;

        public UserInfoCallback(PersonalCenterActivity activity) {
            super();
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onFinish() {
            Logger.info(TAG, "IUserInfoUpdateCallback onDone... actRef :" + activityRef);
            if (activityRef.get() != null) {
                ((PersonalCenterActivity) activityRef.get()).onUserInfoUpdate(firstCall);
            }
            // Cleared after the first delivery whether or not the activity still exists, so every
            // later result takes the refresh path.
            firstCall = false;
        }
    }

    private BaseObserver payObserver = new BaseObserver() {
        public void onPayResult(Observable observable, PayResultInfo param) {
            // A result counts as success only if it is non-null and its code equals 1; anything
            // else leaves the card unchanged.
            boolean isPaySuc =
                    param != null && 1 == param.getPaySucResult();
            Logger.info(TAG, "mPayObserver onUpdate, isPaySuc:" + isPaySuc);
            if (isPaySuc) {
                requestUserInfo();
            }
        }

        @Override
        public void onUpdate(Observable observable, Object param) {
            // The payload is cast without a check, so a payload of another type would throw
            // ClassCastException here.
            onPayResult(observable, (PayResultInfo) param);
        }
    };

    /**
     * Reveals the content and hides the loading view, the state the screen ends in once the first
     * user info arrives.
     */
    private void showLoading() {
        contentView.setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    private void initListeners() {

        vipMarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.openPay(new PayJumperParams.PayJumperParamsBuilder()
                        .productType("1")
                        .clocation("10101")
                        .ftype("1")
                        .build());
                // Removing before adding keeps the observer registered once even after repeated
                // clicks. onUserInfoUpdate and onDestroy unregister it again.
                UserPayManager.getInstance().removePayObserver(payObserver);
                UserPayManager.getInstance().addPayObserver(payObserver);
            }
        });

        filmTicketLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PageJumper.openQuaternaryPage(ReportHelper.createReport("A", "55"));
            }
        });

        exchangeCardLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PageJumper.openBridgePage(ReportHelper.createReport("A", "55"));
            }
        });

        boughtRecordsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PageJumper.openSecondaryPage(ReportHelper.createReport("A", "55"));
            }
        });

        exitAppView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The exit prompt appears only when the stub player manager reports this activity
                // as unsupported; otherwise the click does nothing.
                if (!StubPlayerManager.getInstance().isSupported(PersonalCenterActivity.this)) {
                    showExitDialog();
                }
            }
        });
        vipMarkLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        FocusUtil.applyFocus(vipMarkLayout, hasFocus);
                    }
                }
        );

        filmTicketLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        FocusUtil.applyFocus(filmTicketLayout, hasFocus);
                    }
                }
        );
        exchangeCardLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        FocusUtil.applyFocus(exchangeCardLayout, hasFocus);
                    }
                }
        );
        boughtRecordsLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        FocusUtil.applyFocus(boughtRecordsLayout, hasFocus);
                    }
                }
        );
        exitAppView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        FocusUtil.applyFocus(exitAppView, hasFocus);
                    }
                }
        );

        // With a stored user, the loading view covers the content until the first callback builds
        // the card. Without one, the card is built at once from the current UserPayManager state,
        // and firstCall is cleared so later updates refresh instead of rebuilding.
        UserInfo userInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();
        if (userInfo != null) {
            hideLoading();
            // This first fetch does not set userInfoRequesting, so the guard in requestUserInfo
            // applies only to later refetches.
            UserInfoManager.fetchUserInfoByTicket(userInfo.getTicket(), userInfoCallback, false);
        } else {
            vipMarkLayout.requestFocus();
            mineInfoView.buildLayout();
            userInfoCallback.firstCall = false;
        }

    }

    private void initViews() {
        contentView = findViewById(R.id.personal_content);
        loadingView = findViewById(R.id.personal_loading);
        vipMarkLayout = findViewById(R.id.layout_vip_mark);
        filmTicketLayout = findViewById(R.id.layout_film_ticket);
        exchangeCardLayout = findViewById(R.id.layout_exchange_card);
        boughtRecordsLayout = findViewById(R.id.layout_bought_records);
        exitAppView = findViewById(R.id.tv_exit_app);
        mineInfoView = findViewById(R.id.personal_center_mine_info_view);

    }

    /**
     * On the first result it reveals the content, focuses the VIP entry and builds the card. On
     * later results it refreshes only the login-dependent elements through updateLoginState.
     * Either way it clears the pending-refetch guard and drops payObserver, so a new purchase
     * click must register it again.
     */
    private void onUserInfoUpdate(boolean isFirst) {
        Logger.info(TAG, "onUserInfoUpdate...");
        if (isFirst) {
            showLoading();
            vipMarkLayout.requestFocus();
            mineInfoView.buildLayout();
        } else {
            mineInfoView.updateLoginState(UserPayManager.getInstance().isLoggedIn());
            mineInfoView.invalidate();
        }
        userInfoRequesting = false;
        UserPayManager.getInstance().removePayObserver(payObserver);
    }

    /**
     * Hides the content and shows the loading view; used while the first user-info fetch is
     * running.
     */
    private void hideLoading() {
        contentView.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.show();
        }
    }

    private void showExitDialog() {

        TipsDialog.Builder dialog = new TipsDialog.Builder(this, TipsDialog.TipsType.TYPE_PROMPT);
        dialog.setContentMsg(getString(R.string.personal_center_login_exit_tip))
                .setCancelable(false)
                .setListener(new TipsDialog.DialogListener() {

                    @Override
                    public void onPositive() {
                        // Confirming resets the UserPayManager state and closes this screen;
                        // cancelling does nothing.
                        UserPayManager.getInstance().reset();
                        PersonalCenterActivity.this.finish();
                    }

                    @Override
                    public void onNegative() {
                    }
                });
        // In touch mode the prompt is shown without its title.
        if (FeatureFlags.isTouchMode()) {
            dialog.hideTitleMsg();
        }
        final TipsDialog tipsDialog = dialog.build();
        tipsDialog.setCancelable(true);
        tipsDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the English layout when the configured language equals LANGUAGE_ENGLIHS. Both
        // layouts must define every view id that initViews looks up.
        if (SettingConfigManager.getInstance().getCurrentLanguage() == SettingConfigConstants.LANGUAGE_ENGLIHS) {
            setContentView(R.layout.activity_personal_center_en);
        } else {
            setContentView(R.layout.activity_personal_center);
        }

        initViews();
        // initViews must run first, because initListeners dereferences every view it found.
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer in case the activity is destroyed while a payment result is
        // still outstanding.
        UserPayManager.getInstance().removePayObserver(payObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, which follows onCreate where the first fetch already started.
        // Every later resume, such as returning from a page opened here, refetches.
        if (!firstResume) {
            requestUserInfo();
        } else {
            firstResume = false;
        }
    }

    private void requestUserInfo() {
        // Refetches only when the user is logged in, no refetch is pending and the ticket is
        // non-empty. Otherwise the call does nothing and the card stays as it is.
        if (UserPayManager.getInstance().isLoggedIn()
                && !userInfoRequesting) {
            String ticket = UserPayManager.getInstance().getTicket();
            if (!StringUtils.isEmpty(ticket)) {
                userInfoRequesting = true;
                UserInfoManager.fetchUserInfoByTicket(ticket, userInfoCallback, false);
            }
        }
    }

}
