/*
 * Runs the phone-and-SMS-code login screen through a SimpleSmsLoginPresenter. sendIdentifyCode
 * disables the send button and requests a code. The presenter's onSmsCodeSent then starts a
 * 60-second countdown, driven by IdentifyHandler messages, that ends by enabling the button again;
 * hideLoading also enables it. submitIdentify checks both fields, hides the form behind the
 * loading view and logs in. onFailure restores the form and uses parseErrorType to pick which
 * field to blame, and errorState records that field so that focusing it again hides the notice.
 */
package com.cyvenor.tv.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleEditText;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.personal.R;

import java.lang.ref.WeakReference;

import app.util2.AdCacheStore;
import app.util2.StringUtils;

import login2.SimpleSmsLoginPresenter;
import login2.SmsCodeView;

public class UserLoginIdentifyFragment extends OttPersonalBaseFragment implements View.OnClickListener, View.OnFocusChangeListener, SmsCodeView {

    private ScaleTextView noticeText;
    private ScaleEditText phoneInput;
    private ScaleEditText identifyInput;
    private ScaleButton confirmButton;
    private ScaleButton sendCodeButton;
    private View identifyLayout;
    private MgtvLoadingView loadingView;
    private final int phoneErrorCode = 1;
    private final int codeErrorCode = 2;
    /**
     * Seconds left on the resend countdown; onCountdownTick sets it back to 60 when it reaches 0.
     */
    private int countdownSeconds = 60;
    private IdentifyHandler handler;
    private int errorState = 0;

    /**
     * Holds the fragment through a weak reference, so a pending delayed tick does not keep it
     * alive; once the fragment is collected, messages are ignored. Only messages with what 4096
     * are handled, each as one countdown tick.
     */
    static class IdentifyHandler extends Handler {
        private WeakReference fragmentRef;

        public IdentifyHandler(UserLoginIdentifyFragment identifyFragment) {
            fragmentRef = new WeakReference(identifyFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserLoginIdentifyFragment fragment = (UserLoginIdentifyFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (msg.what == 4096) {
                fragment.onCountdownTick();
            }
        }
    }

    @Override
    public void initData() {
        loginType = "3";
        // Fills in the phone number saved by the last code request, or an empty string if there is
        // none.
        String phone = AdCacheStore.getString(null, "lastLoginMobile", "");
        phoneInput.setText(phone);
        super.presenter = new SimpleSmsLoginPresenter(this);
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ott_personal_identify_fragment, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ott_personal_identify_ok_btn) {
            String phoneNumber = phoneInput.getText().toString().trim();
            String verifyCode = identifyInput.getText().toString().trim();
            submitIdentify(phoneNumber, verifyCode);
        } else if (id == R.id.ott_personal_phone_identify_btn) {
            String phone = phoneInput.getText().toString().trim();
            sendIdentifyCode(phone);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes any pending tick and drops the handler, so no tick runs after destroy.
            handler.removeMessages(4096);
            handler = null;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.ott_personal_phone_number_et) {
            if (hasFocus) {
                // The notice hides only when the field it blamed gets focus again.
                if (errorState == phoneErrorCode) {
                    noticeText.setVisibility(View.INVISIBLE);
                }
                moveCursorToEnd(phoneInput);
            } else {
                // Leaving a field clears the error highlight that showError or parseErrorType set
                // on it.
                phoneInput.setSelected(false);
            }
        } else if (id == R.id.ott_personal_phone_identify_et) {
            if (hasFocus) {
                if (errorState == codeErrorCode) {
                    noticeText.setVisibility(View.INVISIBLE);
                }
            } else {
                identifyInput.setSelected(false);
            }
        }
    }

    @Override
    public void initView() {
        confirmButton = rootView.findViewById(R.id.ott_personal_identify_ok_btn);
        sendCodeButton = rootView.findViewById(R.id.ott_personal_phone_identify_btn);
        phoneInput = rootView.findViewById(R.id.ott_personal_phone_number_et);
        identifyInput = rootView.findViewById(R.id.ott_personal_phone_identify_et);
        noticeText = rootView.findViewById(R.id.ott_personal_identify_notice_tv);
        identifyLayout = rootView.findViewById(R.id.ott_personal_login_identify_ll);
        loadingView = rootView.findViewById(R.id.ott_personal_login_identify_loading_view);
        // Pressing up from the loading view moves focus to the view with id
        // ott_personal_identif_login_item.
        loadingView.setNextFocusUpId(R.id.ott_personal_identif_login_item);
        confirmButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnKeyListener(this);
        phoneInput.setFocusable(true);
        phoneInput.setFocusableInTouchMode(true);
        identifyInput.setFocusable(true);
        identifyInput.setFocusableInTouchMode(true);
        phoneInput.setOnFocusChangeListener(this);
        identifyInput.setOnFocusChangeListener(this);
        // The handler is created here, so onSmsCodeSent and onCountdownTick depend on initView
        // having run.
        handler = new IdentifyHandler(this);
    }

    @Override
    public void onFailure(String errCode, String reason) {
        if (getActivity() == null) {
            return;
        }
        // Brings back the form that submitIdentify hid and leaves focus on the confirm button for
        // another try.
        identifyLayout.setVisibility(View.VISIBLE);
        noticeText.setText(reason);
        noticeText.setVisibility(View.VISIBLE);
        errorState = parseErrorType(errCode);
        confirmButton.requestFocus();
        loadingView.hide();
    }

    // Returns 1 when the phone field is at fault, 2 when the verification code is.
    private int parseErrorType(String errCode) {
        // An empty or missing error code blames the phone field.
        if (StringUtils.isEmpty(errCode)) {
            phoneInput.setSelected(true);
            return 1;
        }
        // Codes 104, 106, 108 and 117 blame the verification code and mark that field; any other
        // code marks and blames the phone field.
        switch (errCode) {
            case "104":
            case "106":
            case "108":
            case "117":
                identifyInput.setSelected(true);
                return 2;
            default:
                phoneInput.setSelected(true);
                return 1;
        }

    }

    private void submitIdentify(String phone, String code) {
        if (StringUtils.isEmpty(phone)) {
            showError(getResources().getString(R.string.ott_personal_phone_can_not_null), true, false, 1);
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showError(getResources().getString(R.string.ott_personal_identity_can_not_null), false, true, 2);
            return;
        }
        loadingView.show();
        loadingView.requestFocus();
        // The form stays hidden until onFailure shows it again.
        identifyLayout.setVisibility(View.GONE);
        ((SimpleSmsLoginPresenter) super.presenter).loginWithMobileCode(phone, code);
    }

    private void sendIdentifyCode(String phone) {
        if (StringUtils.isEmpty(phone)) {
            showError(getResources().getString(R.string.ott_personal_phone_can_not_null), true, false, 1);
            return;
        }
        // The disabled state also acts as a guard: while a request is pending or the countdown
        // runs, clicks send nothing. The phone number is saved before the request, so it is filled
        // in next time.
        if (sendCodeButton.isEnabled()) {
            identifyInput.requestFocus();
            sendCodeButton.setEnabled(false);
            AdCacheStore.putString(null, "lastLoginMobile", phone);
            ((SimpleSmsLoginPresenter) super.presenter).requestSmsCode(phone);
        }
    }

    private void showError(String text, boolean phoneSelect, boolean identifySelect, int errorType) {
        noticeText.setVisibility(View.VISIBLE);
        noticeText.setText(text);
        // Both flags are set each time, so the field not at fault loses any earlier highlight.
        // errorType uses the same values as phoneErrorCode and codeErrorCode.
        phoneInput.setSelected(phoneSelect);
        identifyInput.setSelected(identifySelect);
        errorState = errorType;
    }

    /**
     * Each tick lowers the count by one and schedules the next tick 1000 ms later. For example,
     * onSmsCodeSent shows 60, and the first tick makes it 59 and shows 59. On the tick that takes
     * 1 to 0, the count goes back to 60, the button is enabled, its normal label is restored and
     * no further tick is scheduled.
     */
    private void onCountdownTick() {
        if (countdownSeconds > 0) {
            if (--countdownSeconds == 0) {
                countdownSeconds = 60;
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(getResources().getText(R.string.ott_personal_phone_identify_btn_text));
            } else {
                sendCodeButton.setText(String.format(getResources().getString(R.string.ott_personal_phone_identify_count_down), (countdownSeconds + "")));
                handler.sendEmptyMessageDelayed(4096, 1000L);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Enables the send button that sendIdentifyCode disabled, without waiting for a countdown
        // to finish.
        sendCodeButton.setEnabled(true);
    }

    @Override
    public void onSmsCodeSent() {
        sendCodeButton.setText(String.format(getResources().getString(R.string.ott_personal_phone_identify_count_down), 60 + ""));
        // Clearing earlier messages first keeps a single tick chain running, so repeated sends do
        // not speed up the countdown.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(4096, 1000L);
    }
}
