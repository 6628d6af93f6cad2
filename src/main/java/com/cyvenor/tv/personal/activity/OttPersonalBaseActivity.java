/*
 * Sets up the shared skeleton of the personal-center pages. onCreate sets the subclass layout,
 * adds a loading overlay, calls initViews, sets the background, calls initData and, in touch mode,
 * adds a back icon. Subclasses assign presenter and userInfo. finish clears the presenter's
 * listener. onResponse shows an error dialog that finishes the page on any choice. pageName and
 * pageSubName feed the duration report and the event sent on each pause. jumpToLoginWithParams
 * wipes the stored users before opening login.
 */
package com.cyvenor.tv.personal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.account.ListenerHolder;
import app.errordialog.ErrorDialogHelper;
import app.errordialog.UserLoginErrorDialog;
import app.jump4.PageJumpParams;
import app.jumper.PageJumper;
import app.popup.TipsDialog;
import app.usercenter.UserReportUtil;
import app.userauth.UserInfoUtil;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import app.util2.InfoManager;
import stub.StubPlayerManager;
import templateview.ViewHelper;
import app.download.DownloadTask;
import log.Logger;

import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public abstract class OttPersonalBaseActivity extends TVBaseFragmentActivity {

    /**
     * Stays null until loadUserInfo finds a stored user.
     */
    protected UserInfo userInfo;
    protected MgtvLoadingView loadingView;
    /**
     * Assigned by subclasses; finish calls clearListener on it and then sets it to null.
     */
    protected ListenerHolder presenter;
    protected String pageSubName;
    /**
     * Page identifiers sent in recordPageDuration and onPause.
     */
    protected String pageName;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViews();

    /**
     * The overlay is added to the content root, starts hidden and is not focusable, so it does not
     * take remote focus. It is created before initViews and initData, because subclasses call
     * showLoading from there.
     */
    private void initLoadingView() {
        loadingView = new MgtvLoadingView(this);
        loadingView.setVisibility(View.GONE);
        loadingView.setFocusable(false);
        ViewGroup container = getWindow().getDecorView().findViewById(android.R.id.content);
        container.addView(loadingView);
    }

    /**
     * Returns null only when both inputs are null; errorObject wins when both are given. The
     * request parameters are attached only when the method is "POST", compared without case;
     * errorObject's error detail is used as its request method.
     */
    private ErrorDialogHelper.ErrorJumpObject createErrorInfo(ErrorObject errorObject, UserCenterBaseBean response) {
        if (errorObject == null && response == null) {
            return null;
        }

        ErrorDialogHelper.ErrorJumpObject jumpObject = new ErrorDialogHelper.ErrorJumpObject();
        if (errorObject != null) {
            jumpObject.setRequestMethod(errorObject.getErrorDetail());
            jumpObject.setServerUrl(errorObject.getUrl());
            if ("POST".equalsIgnoreCase(errorObject.getErrorDetail())) {
                jumpObject.setRequestParameters(errorObject.getRequestInfo());
            }
        } else {
            jumpObject.setRequestMethod(response.getMgtvUserCenterRequestMethod());
            jumpObject.setServerUrl(response.getReportRequestUrl());
            if ("POST".equalsIgnoreCase(response.getMgtvUserCenterRequestMethod())) {
                jumpObject.setRequestParameters(response.getBaseParameter());
            }
        }

        Logger.info("OttPersonalBaseActivity", "getErrorJumpObject " + jumpObject.getServerUrl());
        return jumpObject;
    }

    /**
     * Returns "" only when there is no intent; a missing extra gives whatever getStringExtra
     * returns.
     */
    private String getJumpParams() {
        String jumpParams = "";
        if (getIntent() != null) {
            jumpParams = getIntent().getStringExtra("page_jump_params");
        }
        return jumpParams;
    }

    @Override
    protected void recordPageDuration(long duration, boolean isIntervalException) {
        UserReportUtil.reportUserAction(pageName, pageSubName, duration, isIntervalException);
    }

    public void onSuccess(String response, String retryTarget) {
        // When startTask returns true, all stored user data is deleted; otherwise a retry dialog
        // shows response and keeps retryTarget for the login jump.
        if (StubPlayerManager.getInstance().startTask(new DownloadTask() {
        }, this, new PageJumpParams(), retryTarget)) {
            AllUserInfoDao.getInstance().deleteAllData(true);
        } else {
            showRetryDialog(response, retryTarget);
        }
    }

    protected void addBackIcon(int width, int height) {
        ViewGroup container = getWindow().getDecorView().findViewById(android.R.id.content);
        if (container == null) {
            return;
        }
        // The layout is inflated with no parent, so it gets its layout params from addView; that
        // is why the size is read and set only after adding it.
        View iconLayout = LayoutInflater.from(this).inflate(R.layout.ott_personal_back_layout, null);
        container.addView(iconLayout);
        ViewGroup.LayoutParams params = iconLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        iconLayout.setLayoutParams(params);
    }

    /**
     * The presenter's listener is cleared before the activity finishes.
     */
    @Override
    public void finish() {
        if (presenter != null) {
            presenter.clearListener();
            presenter = null;
        }
        super.finish();
    }

    /**
     * @param margin title布局左边距
     */
    protected void setTitleLeftMargin(int margin) {
        View titleLayout = findViewById(R.id.ott_personal_title_layout);
        if (titleLayout == null) {
            return;
        }
        // Only a title inside a RelativeLayout gets the margin; any other parent type leaves it
        // unchanged.
        if (!(titleLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.leftMargin = margin;
        titleLayout.setLayoutParams(layoutParams);
    }

    protected void hideLoading() {
        loadingView.hide();
    }

    /**
     * Takes the first stored user. If there is none, it jumps to login with startNewTask false,
     * which also finishes this page, so callers must check userInfo for null.
     */
    protected void loadUserInfo(String loginTarget) {
        userInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();
        if (userInfo == null) {
            jumpToLogin(loginTarget, false);
        }
    }

    public void onResponse(ErrorObject errorObject, UserCenterBaseBean response, String errCode, String errMsg) {
        // Ignored once the page is finishing. The positive button, the negative button and
        // cancelling the dialog all finish the page.
        if (isFinishing()) {
            return;
        }
        Logger.info("OttPersonalBaseActivity", "showErrorMsg errorCode=" + errCode);
        hideLoading();
        ErrorDialogHelper errorDialogHelper = new ErrorDialogHelper(this, errCode, errMsg);
        errorDialogHelper.setJumpObject(createErrorInfo(errorObject, response));
        errorDialogHelper.showDialog(new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                OttPersonalBaseActivity.this.finish();
            }

            @Override
            public void onNegative() {
                OttPersonalBaseActivity.this.finish();
            }
        });
        errorDialogHelper.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                OttPersonalBaseActivity.this.finish();
            }
        });
        errorDialogHelper.show();
    }

    protected void jumpToLogin(String retryTarget, boolean startNewTask) {
        // Always finishes this page and never sets the factory-login refresh flag.
        jumpToLoginWithParams(retryTarget, startNewTask, true, false);
    }

    protected void jumpToLoginWithParams(String retryTarget, boolean startNewTask, boolean shouldFinish, boolean flagFacLoginRefresh) {
        // Deletes all stored user data and sends a login broadcast before the login page opens.
        // The login page gets retryTarget as its success target and this page's own jump params as
        // data.
        AllUserInfoDao.getInstance().deleteAllData(startNewTask);
        UserInfoUtil.sendLoginBroadcast(AppContextHolder.getAppContext(), null);

        UserLoginJumpParams params = new UserLoginJumpParams();
        params.setLoginSucTarget(retryTarget);
        params.setData(getJumpParams());
        params.setFlagFacLoginRefresh(flagFacLoginRefresh);
        PageJumper.openUserLogin(params);
        if (shouldFinish) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews so findViewById works. The background is set
        // after initViews and before initData, and the touch-mode back icon and title margin come
        // last, scaled through ScreenAdapter.
        setContentView(getLayoutId());
        initLoadingView();

        initViews();
        setPageBackground(getResources().getColor(R.color.ott_personal_bg_color));
        initData();
        if (FeatureFlags.isTouchMode()) {//add BackIcon
            addBackIcon(ScreenAdapter.getInstance().scaleHorizontal(getResources().getDimensionPixelOffset(R.dimen.ott_personal_backicon_layout_width)),
                    ScreenAdapter.getInstance().scaleVertical(getResources().getDimensionPixelOffset(R.dimen.ott_personal_backicon_layout_height)));
            ViewHelper.showBackButton(this, 0.6f);
            setTitleLeftMargin(ScreenAdapter.getInstance().scaleHorizontal(getResources().getDimensionPixelOffset(R.dimen.ott_personal_show_backicon_title_margin_left)));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On every pause an event is sent with pageName in the device-model field and pageSubName
        // in the brand field.
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel(pageName);
        builder.setBrand(pageSubName);
        sendEvent(builder.build());
    }

    protected void setPageBackground(int bgColor) {
        ViewGroup container = getWindow().getDecorView().findViewById(android.R.id.content);
        container.setBackgroundColor(bgColor);
    }

    protected void showLoading() {
        loadingView.show();
    }

    /**
     * The positive button jumps to login with startNewTask true, which passes true to
     * deleteAllData; the negative button finishes the page.
     */
    protected void showRetryDialog(String errorDescription, final String retryTarget) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        UserLoginErrorDialog errorDialog = new UserLoginErrorDialog(this, "", errorDescription, new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                jumpToLogin(retryTarget, true);
            }

            @Override
            public void onNegative() {
                OttPersonalBaseActivity.this.finish();
            }
        });
        errorDialog.show();
    }
}
