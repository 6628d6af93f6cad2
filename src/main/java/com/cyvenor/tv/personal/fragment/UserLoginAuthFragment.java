/*
 * Offers two login routes on one screen: a QR code driven by WeChatQrLoginPresenter and a Google
 * sign-in started from a focusable layout. initData starts the QR connection. The presenter then
 * calls showQrcodeUrl to draw the code and onLoginTimeout to reveal a retry overlay, whose button
 * restarts the connection. A Google click creates a GoogleAuthorization that reports back through
 * onUserInfo, onError or onFailure; each of these dismisses the progress dialog shown when sign-in
 * starts. Activity results are forwarded to the active provider, which is detached on the next
 * click and on destroy.
 */
package com.cyvenor.tv.personal.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;

import app.login.wechat.LoginPollingView;

import app.util2.FocusUtil;
import app.util2.QrImageLoader;

import app.login.LoginCallback;
import app.login.BaseLoginAuthorization;
import app.login.GoogleAuthorization;

import app.popup.MgtvToast;

import app.usercenter.ProgressDialogUtil;
import app.usercenter.UserReportUtil;

import app.login.wechat.WeChatQrLoginPresenter;

public class UserLoginAuthFragment extends OttPersonalBaseFragment implements View.OnClickListener, View.OnFocusChangeListener, LoginCallback, LoginPollingView {
    private ScaleLinearLayout googleLoginLayout;
    private Dialog loadingDialog;
    private ScaleImageView qrCodeImage;
    /**
     * At most one provider exists at a time, because onClick detaches the old one before creating
     * another.
     */
    private BaseLoginAuthorization loginProvider = null;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ott_personal_auth_fragment, null);
    }

    @Override
    public void initData() {
        presenter=new WeChatQrLoginPresenter(this);
        ((WeChatQrLoginPresenter)presenter).startQrConnect();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginProvider != null) {
            loginProvider.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click first detaches and drops the current provider. Only the Google layout id
        // creates a new one, so any other id ends with no provider.
        if (loginProvider != null) {
            loginProvider.detach();
            loginProvider = null;
        }
        if (id == R.id.ott_personal_auth_login_google_layout) {
            loginProvider = new GoogleAuthorization();
        }
        if (loginProvider != null) {
            loginProvider.setActivity(getActivity());
            loginProvider.setCallback(this);
            loginProvider.startSignIn();
            // The dialog stays up until one of the callbacks below dismisses it.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginProvider != null) {
            loginProvider.detach();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MgtvToast.makeText(getContext(), code + ":" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String code, String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MgtvToast.makeText(getContext(), code + ":" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusUtil.handleFocusChange(v, hasFocus);
    }

    @Override
    public void initView() {
        loadingDialog = ProgressDialogUtil.createProgressDialog(getActivity());
        googleLoginLayout = rootView.findViewById(R.id.ott_personal_auth_login_google_layout);
        qrCodeImage = rootView.findViewById(R.id.ott_personal_login_by_scan_qrcode_iv);
        // contentView is the timeout overlay and nextButton is its retry button. The overlay stays
        // VISIBLE and is hidden or shown by setting its alpha to 0 or 1.
        contentView = rootView.findViewById(R.id.ott_personal_login_time_out_rl);
        nextButton = rootView.findViewById(R.id.ott_personal_login_time_out_btn);
        nextButton.setVisibility(View.GONE);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the overlay, starts a new QR connection and returns focus to the
                // Google layout.
                nextButton.setVisibility(View.GONE);
                contentView.setAlpha(0);
                ((WeChatQrLoginPresenter)presenter).startQrConnect();
                googleLoginLayout.requestFocus();
            }
        });
        contentView.setVisibility(View.VISIBLE);
        contentView.setAlpha(0);

        googleLoginLayout.setFocusable(true);
        googleLoginLayout.setOnFocusChangeListener(this);
        googleLoginLayout.setOnClickListener(this);
        googleLoginLayout.requestFocus();
    }

    @Override
    public void onLoginTimeout() {
        nextButton.setVisibility(View.VISIBLE);
        // The QR image stops being focusable so that focus lands on the retry button.
        qrCodeImage.setFocusable(false);
        contentView.setAlpha(1);
        nextButton.requestFocus();
    }

    @Override
    public void showQrcodeUrl(String url) {
        // Nothing is done when the image renders; a failed render is reported as an event through
        // UserReportUtil.
        QrImageLoader.displayQrCodeWithCallback(qrCodeImage, url, new QrImageLoader.QrCodeCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {

            }

            @Override
            public void onError(String url) {
                UserReportUtil.reportPaymentEvent("GetMultiPic","RenderQRcode",0L,"","","");
            }
        });
        qrCodeImage.requestLayout();
    }

    @Override
    public void onUserInfo(UserInfoBean info) {
        // The user info received is passed to the presenter to store.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        ((WeChatQrLoginPresenter)presenter).saveUserInfo(info);
    }
}
