/*
 * Lets a user sign in with a phone number, an area code and an SMS code, using an
 * SmsLoginPresenter that calls back into this view. The code button asks the presenter to send an
 * SMS. onSmsCodeSent then starts a 60-second countdown that runs through a Handler, one message
 * per second. The OK button validates both fields, shows the loading view and asks the presenter
 * to log in. onFailure restores the form and marks the field the error code points at. A separate
 * area-code selector replaces the form while it is open. Back and the selection callback both hand
 * focus back through rootView, whose focus listener routes it to the right child.
 */
package com.cyvenor.tv.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util2.AdCacheStore;
import app.util2.StringUtils;
import login2.AreaCodeView;
import login2.SmsLoginPresenter;

import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleEditText;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.view.OttPersonalSmsAreaCodeSelector;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.SmsAreaCodeBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class IntlUserLoginIdentifyFragment extends OttPersonalBaseFragment implements View.OnClickListener, View.OnFocusChangeListener,
        AreaCodeView {

    /**
     * Kinds of error, stored in errorType, so a later focus change only hides the notice when the
     * user returns to the field at fault.
     */
    private final int TYPE_PHONE_ERROR = 1;
    private final int TYPE_IDENTITY_ERROR = 2;

    private ScaleEditText phoneEt; // 电话号码
    private ScaleEditText identifyEt; // 验证码
    private ScaleButton okButton; // 确认按钮
    private ScaleButton identifyButton; // 发送验证码按钮
    private ScaleTextView noticeTv; // 错误提示文案
    private View identifyLayout;
    private MgtvLoadingView loadingView;
    private ScaleLinearLayout areaRoot;
    private ScaleTextView areaText;
    private OttPersonalSmsAreaCodeSelector areaSelector;

    // 倒计时剩余秒数
    private int time = 60;
    private CountdownHandler countdownHandler; // 倒计时handle

    // 错误类型
    private int errorType = 0;
    private SmsAreaCodeBean.SmsAreaCode selectedAreaCode;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intl_ott_personal_identify_fragment, null);
    }

    @Override
    public void initData() {
        // Needs phoneEt already bound by initView. It pre-fills the phone number saved by
        // getIdentify under "lastLoginMobile", using an empty default. It also creates the
        // presenter that every later request casts and uses.
        loginType = "3";
        // 读取上次输入的电话号码
        String phone = AdCacheStore.get(null,
                "lastLoginMobile", "");
        phoneEt.setText(phone);
        presenter = new SmsLoginPresenter(this);
    }

    /**
     * 根据错误码标记出错的输入框
     *
     * @param key 错误码
     * @return 错误类型
     */
    private int setErrorHint(String key) {
        // Marking a field as selected flags it as the one in error. An empty code and any code
        // outside the four listed ones blame the phone field; those four blame the code field.
        if (StringUtils.isEmpty(key)) {
            phoneEt.setSelected(true);
            return TYPE_PHONE_ERROR;
        }
        switch (key) {
            case "104":
            case "106":
            case "108":
            case "117":
                identifyEt.setSelected(true);
                return TYPE_IDENTITY_ERROR;
            default:
                phoneEt.setSelected(true);
                return TYPE_PHONE_ERROR;

        }
    }

    // 登陆
    private void login(String phone, String identify) {
        if (StringUtils.isEmpty(phone)) {
            showFieldError(getResources().getString(R.string.ott_personal_phone_can_not_null),
                    true, false, TYPE_PHONE_ERROR);
            return;
        }
        if (StringUtils.isEmpty(identify)) {
            showFieldError(getResources().getString(R.string.ott_personal_identity_can_not_null),
                    false, true, TYPE_IDENTITY_ERROR);
            return;
        }
        // After validation the form is hidden and focus goes to the loading view while the request
        // runs. With no area code chosen, an empty string is sent in its place.
        loadingView.show();
        loadingView.requestFocus();
        identifyLayout.setVisibility(View.GONE);
        ((SmsLoginPresenter) presenter).loginByMobileCode(phone, identify, ""+(selectedAreaCode != null ? selectedAreaCode.getSmsCode() : ""));
    }

    // 获取登录验证码
    private void getIdentify(String phone) {
        if (StringUtils.isEmpty(phone)) {
            showFieldError(getResources().getString(R.string.ott_personal_phone_can_not_null),
                    true, false, TYPE_PHONE_ERROR);
            return;
        }
        // Requests are only made while the button is enabled. The phone is saved before the
        // request so initData can restore it next time. Focus moves to the code field so the user
        // can type the SMS code straight away.
        if (identifyButton.isEnabled()) {
            identifyEt.requestFocus();
            AdCacheStore.put(null, "lastLoginMobile", phone);
            ((SmsLoginPresenter) presenter).verifySmsCode(""+(selectedAreaCode != null ? selectedAreaCode.getSmsCode() : ""), phone);
        }
    }

    /**
     * Shows the message and sets each field's selected flag from the matching argument; the
     * callers pass true for the field being blamed. The type is remembered for onFocusChange.
     */
    private void showFieldError(String msg, boolean phoneOK, boolean identifyOK, int type) {
        noticeTv.setVisibility(View.VISIBLE);
        noticeTv.setText(msg);
        phoneEt.setSelected(phoneOK);
        identifyEt.setSelected(identifyOK);
        errorType = type;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.ott_personal_identify_ok_btn) {
            String phone = phoneEt.getText().toString().trim();
            String identity = identifyEt.getText().toString().trim();
            login(phone, identity);
        } else if (vid == R.id.ott_personal_phone_identify_btn) {
            String phone = phoneEt.getText().toString().trim();
            getIdentify(phone);
        } else if (vid == R.id.ott_personal_phone_area_root) {
            // Opening the selector hides the form and asks the presenter for the area-code list,
            // which arrives in showAreaCodes. Focusing rootView lets its listener move focus into
            // the selector.
            areaSelector.setVisibility(View.VISIBLE);
            identifyLayout.setVisibility(View.GONE);
            ((SmsLoginPresenter) presenter).loadAreaCodes();
            rootView.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // Drops any pending countdown tick so no message reaches the fragment after it is
            // destroyed.
            countdownHandler.removeMessages(4096);
            countdownHandler = null;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int vid = v.getId();
        if (vid == R.id.ott_personal_phone_number_et) {
            if (hasFocus) {
                // Entering a field hides the notice only when the stored error belongs to that
                // field. Leaving a field clears its error mark. The phone field also moves its
                // cursor to the end.
                if (errorType == TYPE_PHONE_ERROR) {
                    noticeTv.setVisibility(View.INVISIBLE);
                }
                moveCursorToEnd(phoneEt);
            } else {
                phoneEt.setSelected(false);
            }
        } else if (vid == R.id.ott_personal_phone_identify_et) {
            if (hasFocus) {
                if (errorType == TYPE_IDENTITY_ERROR) {
                    noticeTv.setVisibility(View.INVISIBLE);
                }
            } else {
                identifyEt.setSelected(false);
            }
        }
    }

    @Override
    public boolean interceptBackPressed() {
        // While the area selector is open, Back closes it and restores the form instead of leaving
        // the screen, and returns true to consume the key.
        if (areaSelector.getVisibility() == View.VISIBLE) {
            areaSelector.setVisibility(View.GONE);
            identifyLayout.setVisibility(View.VISIBLE);
            rootView.requestFocus();
            return true;
        }
        return super.interceptBackPressed();
    }

    @Override
    public void initView() {
        rootView.setFocusable(true);
        // rootView acts as a focus router. Whenever it gains focus it passes focus to the selector
        // if that is showing, or to the phone field otherwise. The request is posted so it runs
        // after the current focus change has finished.
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (areaSelector.getVisibility() == View.VISIBLE) {
                        areaSelector.post(new Runnable() {
                            @Override
                            public void run() {
                                areaSelector.requestFocus();
                            }
                        });
                    } else {
                        phoneEt.post(new Runnable() {
                            @Override
                            public void run() {
                                phoneEt.requestFocus();
                            }
                        });
                    }
                }
            }
        });

        okButton = rootView.findViewById(R.id.ott_personal_identify_ok_btn);
        identifyButton = rootView.findViewById(R.id.ott_personal_phone_identify_btn);

        phoneEt = rootView.findViewById(R.id.ott_personal_phone_number_et);
        identifyEt = rootView.findViewById(R.id.ott_personal_phone_identify_et);

        noticeTv = rootView.findViewById(R.id.ott_personal_identify_notice_tv);

        identifyLayout = rootView.findViewById(R.id.ott_personal_login_identify_ll);
        loadingView = rootView.findViewById(R.id.ott_personal_login_identify_loading_view);

        areaRoot = rootView.findViewById(R.id.ott_personal_phone_area_root);
        areaText = rootView.findViewById(R.id.ott_personal_phone_area_text);
        areaSelector = rootView.findViewById(R.id.ott_personal_phone_area_choice);

        loadingView.setNextFocusUpId(R.id.ott_personal_identif_login_item);
        areaRoot.setOnClickListener(this);
        okButton.setOnClickListener(this);
        identifyButton.setOnClickListener(this);
        // The base class onKey handles D-pad right and left on the OK button.
        okButton.setOnKeyListener(this);
        phoneEt.setFocusable(true);
        phoneEt.setFocusableInTouchMode(true);
        identifyEt.setFocusable(true);
        identifyEt.setFocusableInTouchMode(true);
        phoneEt.setOnFocusChangeListener(this);
        identifyEt.setOnFocusChangeListener(this);
        countdownHandler = new CountdownHandler(this);

        areaSelector.setOnSmsAreaCodeChangedListener(new OttPersonalSmsAreaCodeSelector.SmsAreaCodeChangedListener() {
            @Override
            public void onCodeSelected(SmsAreaCodeBean.SmsAreaCode code) {
                // Keeps the chosen code for later login and SMS requests, shows it with a leading
                // "+", then closes the selector and routes focus back through rootView.
                selectedAreaCode = code;
                areaText.setText("+" + selectedAreaCode.getSmsCode());
                areaSelector.setVisibility(View.GONE);
                identifyLayout.setVisibility(View.VISIBLE);
                rootView.requestFocus();
            }
        });
    }

    @Override
    public void showAreaCodes(List smsAreaCodes) {
        // Called by the presenter after loadAreaCodes with the list to show.
        areaSelector.setSmsAreaCodes(smsAreaCodes);
    }

    @Override
    public void hideLoading() {
        // Makes the code button usable again once the presenter reports that loading is done.
        identifyButton.setEnabled(true);
    }

    /**
     * @ClassName: CountdownHandler
     * @Description: {倒计时handle}
     */
    static class CountdownHandler extends Handler {

        /**
         * Holding the fragment only weakly means a queued message does not keep a destroyed
         * fragment in memory. If the fragment has been collected, the message is ignored.
         */
        private WeakReference fragReference;

        public CountdownHandler(IntlUserLoginIdentifyFragment frag) {
            fragReference = new WeakReference<IntlUserLoginIdentifyFragment>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IntlUserLoginIdentifyFragment frag = (IntlUserLoginIdentifyFragment) fragReference.get();
            if (frag == null) {
                return;
            }
            switch (msg.what) {
                case 4096:
                    frag.tickCountdown();
                    break;
                default:
                    break;
            }
        }
    }


    // 页面倒计时
    private void tickCountdown() {
        // Each tick lowers time by one and either shows the new value and posts the next tick one
        // second later, or, on reaching zero, resets to 60, re-enables the button and restores its
        // label. Starting from 60, the label shows 59 down to 1, and the button comes back on the
        // sixtieth tick. When time is already zero nothing happens and no further tick is posted.
        if (time > 0) {
            time--;
            if (time == 0) {
                time = 60;
                identifyButton.setEnabled(true);
                identifyButton.setText(getResources().getText(R.string.ott_personal_phone_identify_btn_text));
            } else {
                identifyButton.setText(String.format(getResources()
                        .getString(R.string.ott_personal_phone_identify_count_down), time + ""));
                countdownHandler.sendEmptyMessageDelayed(4096, 1000);
            }
        }
    }

    /**
     * 请求失败
     *
     * @param errorCode 错误码
     * @param msg 错误提示
     */
    @Override
    public void onFailure(String errorCode, String msg) {
        if (getActivity() == null) {
            return;
        }
        // Only runs while attached to an activity. It brings the form back, shows the server
        // message, lets setErrorHint choose the field to flag, moves focus to OK and hides the
        // loading view.
        identifyLayout.setVisibility(View.VISIBLE);
        noticeTv.setText(msg);
        noticeTv.setVisibility(View.VISIBLE);
        errorType = setErrorHint(errorCode);
        okButton.requestFocus();
        loadingView.hide();
    }

    @Override
    public void onSmsCodeSent() {
        identifyButton.setText(String.format(getResources().getString(R.string.ott_personal_phone_identify_count_down), "60"));
        // Any pending ticks are removed before time is reset, so two quick sends do not run two
        // countdowns at once.
        countdownHandler.removeCallbacksAndMessages(null);
        time = 60;
        countdownHandler.sendEmptyMessageDelayed(4096, 1000);
    }
}
