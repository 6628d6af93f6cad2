/*
 * Runs the phone-binding screen, which shows a QR code for binding, a "next time" button and, on
 * success, a countdown panel. initData marks the prompt as shown, highlights part of the
 * description and starts BindMobilePresenter, which calls back openBindUrl, onBindSuccess or
 * onBindTimeout. A timeout shows a retry button that restarts binding, and success inflates the
 * success panel and starts a five-second countdown. finish and onNewIntent stop the countdown, and
 * onNewIntent also restores the initial views and runs initData again.
 */
package com.cyvenor.tv.personal.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.bindmobile.BindMobilePresenter;
import app.bindmobile.BindMobileView;
import app.userauth.CountdownFinishHandler;
import app.userauth.PhoneBindHelper;
import app.util2.QrImageLoader;

import com.cyvenor.tv.personal.R;

/**
 * 手机绑定页
 */
public class UserBindMobileActivity extends OttPersonalBaseActivity implements BindMobileView, View.OnClickListener {

    private CountdownFinishHandler countDownTimer;
    /**
     * Characters from index 6 up to index 10 of the description are coloured.
     */
    private final int descSpanStart = 6;
    private final int descSpanEnd = 10;
    private final int countDownSeconds = 5;
    private ImageView rightsImage;
    private ImageView qrcodeImage;
    private Button nextTimeButton;
    private TextView descText;
    private TextView countDownText;
    private Button timeOutButton;
    private View timeOutLayout;
    private View bindSuccessLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.ott_personal_bind_mobile_activity;
    }

    @Override
    protected void initData() {
        // Nothing is marked, wired or started when no user info is available.
        loadUserInfo("9");
        if (userInfo != null) {
            // The binding prompt is marked as shown before the presenter is started.
            PhoneBindHelper.markPhoneBindShown();
            pageName = "BM";
            highlightDesc();
            nextTimeButton.setOnClickListener(this);
            timeOutButton.setOnClickListener(this);
            if (presenter == null) {
                presenter = new BindMobilePresenter(this);
            }
            ((BindMobilePresenter) presenter).startBindMobile();
            // Focus starts on "next time", which closes the page.
            nextTimeButton.requestFocus();
        }
    }

    @Override
    protected void initViews() {
        rightsImage = findViewById(R.id.ott_personal_bind_phone_rights_iv);
        qrcodeImage = findViewById(R.id.ott_personal_bind_mobile_qrcode_iv);
        nextTimeButton = findViewById(R.id.ott_personal_bind_mobile_next_time_btn);
        descText = findViewById(R.id.ott_personal_bind_mobile_desc_tv);
        timeOutLayout = findViewById(R.id.ott_personal_bind_phone_time_out_rl);
        timeOutButton = findViewById(R.id.ott_personal_login_time_out_btn);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ott_personal_bind_mobile_next_time_btn) {
            finish();
        } else if (v.getId() == R.id.ott_personal_login_time_out_btn) {
            ((BindMobilePresenter) presenter).startBindMobile();
            timeOutLayout.setVisibility(View.INVISIBLE);
            nextTimeButton.requestFocus();
        }
    }

    @Override
    public void openBindUrl(String url) {
        // The bind URL is drawn as a QR code into the image, and a re-layout is requested
        // afterwards.
        QrImageLoader.displayQrCode(qrcodeImage, url);
        qrcodeImage.requestLayout();
    }

    @Override
    public void onBindSuccess() {
        // A ViewStub leaves the hierarchy once inflated, so this lookup is null after the first
        // success. The panel, text and timer found here are then reused.
        ViewStub stub = findViewById(R.id.ott_personal_bind_mobile_suc_stub);
        if (stub != null) {
            stub.inflate();
            bindSuccessLayout = findViewById(R.id.ott_personal_mobile_bind_suc_layout);
            countDownText = findViewById(R.id.ott_personal_bind_mobile_suc_count_donw_tv);
            countDownTimer = new CountdownFinishHandler(this, countDownSeconds, new CountdownFinishHandler.CountdownListener() {
                @Override
                public boolean interceptFinish() {
                    // Returns false, leaving the end-of-countdown handling to
                    // CountdownFinishHandler.
                    return false;
                }

                @Override
                public void onTick(int remaining) {
                    countDownText.setText("" + remaining);
                }
            });
        }
        // The QR code, button, image and description are hidden together with the timeout panel,
        // so only the success panel stays visible.
        setViewsVisibility(View.INVISIBLE);
        timeOutLayout.setVisibility(View.INVISIBLE);
        bindSuccessLayout.setVisibility(View.VISIBLE);
        countDownText.setText(countDownSeconds + "");
        // The remaining seconds are reset on every success, so a reused timer starts again from
        // five.
        countDownTimer.setRemainingSeconds(countDownSeconds);
        countDownTimer.startCountdown();
    }

    @Override
    public void onBindTimeout() {
        timeOutLayout.setVisibility(View.VISIBLE);
        timeOutButton.requestFocus();
    }

    @Override
    public void finish() {
        // Cancelling before finishing stops further ticks on this closing page. Nulling the field
        // lets the cancel run only once.
        if (countDownTimer != null) {
            countDownTimer.cancelCountdown();
            countDownTimer = null;
        }
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Pending timer messages are dropped, but the timer object is kept for a later success.
        if (countDownTimer != null) {
            countDownTimer.removeCallbacksAndMessages(null);
        }
        if (bindSuccessLayout != null) {
            bindSuccessLayout.setVisibility(View.INVISIBLE);
        }
        setViewsVisibility(View.VISIBLE);
        timeOutLayout.setVisibility(View.INVISIBLE);
        initData();
    }

    private void highlightDesc() {
        // toString drops any earlier spans, so calling this again on a new intent rebuilds the
        // highlight instead of stacking spans.
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(descText.getText().toString());
        contentBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ott_personal_shape_press_bg_color)), descSpanStart, descSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descText.setText(contentBuilder);
    }

    /**
     * Sets the visibility of the four initial views, not the timeout or success panels.
     */
    private void setViewsVisibility(int visibility) {
        qrcodeImage.setVisibility(visibility);
        nextTimeButton.setVisibility(visibility);
        rightsImage.setVisibility(visibility);
        descText.setVisibility(visibility);
    }
}
