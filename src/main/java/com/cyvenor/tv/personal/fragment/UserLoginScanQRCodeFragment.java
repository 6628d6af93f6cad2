/*
 * Shows a scan-to-log-in QR code from WeChatLoginPresenter and offers a retry when polling stops.
 * initData requests a code, and the presenter calls showQrCode to draw it and onPollingStopped to
 * reveal the timeout overlay. Clicking the overlay's button hides the overlay and requests a new
 * code.
 */
package com.cyvenor.tv.personal.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.personal.R;

import java.util.List;

import app.util2.QrImageLoader;

import app.wechatlogin.WeChatLoginView;
import app.wechatlogin.WeChatLoginPresenter;

import app.usercenter.UserReportUtil;

@SuppressLint("LongLogTag")
public class UserLoginScanQRCodeFragment extends OttPersonalBaseFragment implements View.OnClickListener, WeChatLoginView {
    private ScaleImageView qrCodeImage;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ott_personal_scan_qrcode_fragment,
                null);
    }

    @Override
    public void initData() {
        loginType = "1";
        presenter= new WeChatLoginPresenter(this);
        ((WeChatLoginPresenter) presenter).requestQrCode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ott_personal_login_time_out_btn) {
            // The overlay is hidden through its alpha rather than its visibility, and the image
            // becomes focusable again, undoing what onPollingStopped did.
            contentView.setAlpha(0);
            qrCodeImage.setFocusable(true);
            ((WeChatLoginPresenter) presenter).requestQrCode();

        }
    }

    @Override
    public void initView() {
        qrCodeImage = rootView.findViewById(R.id.ott_personal_login_scan_qrcode_iv);
        contentView = rootView.findViewById(R.id.ott_personal_login_time_out_rl);
        nextButton = rootView.findViewById(R.id.ott_personal_login_time_out_btn);
        // Pressing up from the retry button moves focus to the view with id
        // ott_personal_scan_qrcode_login_item.
        nextButton.setNextFocusUpId(R.id.ott_personal_scan_qrcode_login_item);
        nextButton.setOnClickListener(this);
        contentView.setVisibility(View.VISIBLE);
        contentView.setAlpha(0);
        qrCodeImage.setFocusable(true);
    }

    @Override
    public void onFailure(String errCode, String reason) {

    }

    @Override
    public void onPollingStopped() {
        // Taking focusability away from the image lets the retry button take focus.
        qrCodeImage.setFocusable(false);
        contentView.setAlpha(1);
        nextButton.requestFocus();
    }

    @Override
    public void showUserList(List userList) {

    }

    @Override
    public void showQrCode(String qrCodeUrl) {
        // A failed render is only reported through UserReportUtil; nothing is done when it
        // succeeds.
        QrImageLoader.displayQrCodeWithCallback(qrCodeImage, qrCodeUrl, new QrImageLoader.QrCodeCallback() {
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
}
