/*
 * Runs the account-and-password login screen. initView finds the views and wires the listeners.
 * initData fills in the last saved account and creates a LoginPresenter. submitLogin checks the
 * fields before passing them to that presenter. The presenter answers through showUserList, which
 * fills the area-code selector, and through onFailure, which brings the form back. The selector
 * can take the form's place; picking a code, the back key and the root view's focus listener each
 * return focus to the right view. errorState records which field the notice blames, so that
 * focusing that field again hides the notice.
 */
package com.cyvenor.tv.personal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleEditText;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.view.OttPersonalSmsAreaCodeSelector;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.SmsAreaCodeBean;

import java.util.List;

import app.util2.AdCacheStore;

import app.wechatlogin.WeChatLoginView;

import login.LoginPresenter;

import log.Logger;

public class UserLoginAccountFragment extends OttPersonalBaseFragment implements WeChatLoginView, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Null until a code is picked in the selector; while null, submitLogin sends an empty area
     * code.
     */
    private SmsAreaCodeBean.SmsAreaCode selectedAreaCode;
    private final int accountErrorCode = 1;
    private final int passwordErrorCode = 2;
    /**
     * 0 before any error, otherwise accountErrorCode or passwordErrorCode; onFocusChange compares
     * against it to decide whether focusing a field clears the notice.
     */
    private int errorState = 0;
    private ScaleEditText accountInput;
    private ScaleEditText passwordInput;
    private ScaleButton loginButton;
    private ScaleLinearLayout phoneAreaRoot;
    private ScaleTextView phoneAreaText;
    private OttPersonalSmsAreaCodeSelector areaCodeSelector;
    private ScaleTextView noticeText;
    private MgtvLoadingView loadingView;
    private View accountLayout;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.ott_personal_account_fragment, null);
    }

    @Override
    public void initData() {
        // Expects initView to have run first, since accountInput is assigned there. It fills in
        // the account saved by the last submitLogin, or an empty string if none was saved.
        loginType = "2";
        String account = AdCacheStore.getString(null, "lastLoginAccount", "");
        accountInput.setText(account);
        super.presenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ott_personal_login_account_btn) {
            submitLogin();
        } else if (id == R.id.ott_personal_phone_area_root) {
            // Swaps the form for the selector and asks the presenter for codes, which arrive later
            // through showUserList. Requesting focus on rootView lets its focus listener move
            // focus into the selector that is now visible.
            areaCodeSelector.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            ((LoginPresenter) super.presenter).loadAreaCodes();
            rootView.requestFocus();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.ott_personal_login_account_et) {
            if (hasFocus) {
                // The notice hides only when the user returns to the field it blamed. For example,
                // after an empty-account error (errorState 1), focusing the password field leaves
                // the notice shown.
                if (errorState == accountErrorCode) {
                    noticeText.setVisibility(View.INVISIBLE);
                }
                moveCursorToEnd(accountInput);
            } else {
                // Leaving a field drops the selected highlight that submitLogin or showError set
                // on it as an error mark.
                accountInput.setSelected(false);
            }
        } else if (id == R.id.ott_personal_login_password_et) {
            if (hasFocus) {
                if (errorState == passwordErrorCode) {
                    noticeText.setVisibility(View.INVISIBLE);
                }
            } else {
                passwordInput.setSelected(false);
            }
        }
    }

    @Override
    public boolean interceptBackPressed() {
        // Back first closes an open area-code selector and restores the form, returning true so
        // the press is consumed; otherwise the base class decides.
        if (areaCodeSelector != null && areaCodeSelector.getVisibility() == View.VISIBLE) {
            areaCodeSelector.setVisibility(View.GONE);
            if (accountLayout != null) {
                accountLayout.setVisibility(View.VISIBLE);
            }
            if (rootView != null) {
                rootView.requestFocus();
            }
            return true;
        }
        return super.interceptBackPressed();
    }

    @Override
    public void initView() {
        // rootView acts as a focus relay. Whenever it gains focus, it passes focus to the selector
        // if that is showing, otherwise to the account field. The request is posted so that it
        // runs after the current focus change has finished.
        rootView.setFocusable(true);
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (areaCodeSelector.getVisibility() == View.VISIBLE) {
                        areaCodeSelector.post(new Runnable() {
                            @Override
                            public void run() {
                                areaCodeSelector.requestFocus();
                            }
                        });
                    } else {
                        accountInput.post(new Runnable() {
                            @Override
                            public void run() {
                                accountInput.requestFocus();
                            }
                        });
                    }
                }
            }
        });
        accountInput = rootView.findViewById(R.id.ott_personal_login_account_et);
        passwordInput = rootView.findViewById(R.id.ott_personal_login_password_et);
        loginButton = rootView.findViewById(R.id.ott_personal_login_account_btn);
        noticeText = rootView.findViewById(R.id.ott_personal_login_notice_tv);
        loadingView = rootView.findViewById(R.id.ott_personal_login_account_loading_view);
        accountLayout = rootView.findViewById(R.id.ott_personal_login_account_ll);
        phoneAreaRoot = rootView.findViewById(R.id.ott_personal_phone_area_root);
        phoneAreaText = rootView.findViewById(R.id.ott_personal_phone_area_text);
        areaCodeSelector = rootView.findViewById(R.id.ott_personal_phone_area_choice);
        // Pressing up from the loading view moves focus to the view with id
        // ott_personal_account_login_item.
        loadingView.setNextFocusUpId(R.id.ott_personal_account_login_item);
        phoneAreaRoot.setOnClickListener(this);
        accountInput.setFocusable(true);
        accountInput.setFocusableInTouchMode(true);
        passwordInput.setFocusable(true);
        passwordInput.setFocusableInTouchMode(true);
        // Key events from both fields and from the login button go to the onKey handler this
        // fragment inherits.
        accountInput.setOnKeyListener(this);
        passwordInput.setOnKeyListener(this);
        accountInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
        loginButton.setOnKeyListener(this);
        loginButton.setOnClickListener(this);
        areaCodeSelector.setOnSmsAreaCodeChangedListener(new OttPersonalSmsAreaCodeSelector.SmsAreaCodeChangedListener() {
            @Override
            public void onCodeSelected(SmsAreaCodeBean.SmsAreaCode code) {
                // Stores the pick, shows it as "+" followed by its SMS code, and closes the
                // selector the same way interceptBackPressed does.
                selectedAreaCode = code;
                phoneAreaText.setText("+" + selectedAreaCode.getSmsCode());
                areaCodeSelector.setVisibility(View.GONE);
                accountLayout.setVisibility(View.VISIBLE);
                rootView.requestFocus();
            }
        });
    }

    private void submitLogin() {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        // An empty account is reported here directly rather than through showError, because
        // showError blames the password field unless it is given code 26003.
        if (TextUtils.isEmpty(account)) {
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(getResources().getString(R.string.ott_personal_account_can_not_null));
            accountInput.setSelected(true);
            errorState = accountErrorCode;
            return;
        }
        if (TextUtils.isEmpty(password)) {
            // Passing an empty errCode makes showError mark the password field and set errorState
            // to passwordErrorCode.
            showError(getResources().getString(R.string.ott_personal_password_can_not_null), "");
            return;
        }
        // Once both fields pass, the form is hidden behind the loading view until onFailure calls
        // showInputs. The account is saved before the request, so it is filled in next time even
        // if this login fails.
        loadingView.show();
        loadingView.requestFocus();
        hideInputs();
        AdCacheStore.putString(null, "lastLoginAccount", account);
        ((LoginPresenter) super.presenter).loginByPassword(account, password,
                selectedAreaCode != null ? selectedAreaCode.getSmsCode() : "");
    }

    private void hideInputs() {
        phoneAreaRoot.setVisibility(View.INVISIBLE);
        passwordInput.setVisibility(View.INVISIBLE);
        accountInput.setVisibility(View.INVISIBLE);
        loginButton.setVisibility(View.INVISIBLE);
        noticeText.setVisibility(View.INVISIBLE);
    }

    private void showInputs() {
        phoneAreaRoot.setVisibility(View.VISIBLE);
        passwordInput.setVisibility(View.VISIBLE);
        accountInput.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.requestFocus();
    }

    @Override
    public void showUserList(List userList) {
        // Receives the area-code list requested in onClick and passes it to the selector.
        areaCodeSelector.setSmsAreaCodes(userList);
    }

    @Override
    public void onPollingStopped() {
    }

    @Override
    public void showQrCode(String qrCodeUrl) {
    }

    @Override
    public void onFailure(String errCode, String reason) {
        // Returns early when the fragment is no longer attached, so that no view is touched.
        if (getActivity() == null) {
            return;
        }
        // showInputs does not restore the notice; showError below makes it visible again with the
        // reason.
        showInputs();
        loadingView.hide();
        showError(reason, errCode);
    }

    private void showError(String reason, String errCode) {
        Logger.log("setErrorNotice errCode=" + errCode);
        noticeText.setVisibility(View.VISIBLE);
        noticeText.setText(reason);
        // Only errCode 26003 blames the account field; every other code, including an empty one,
        // blames the password field.
        if ("26003".equals(errCode)) {
            errorState = accountErrorCode;
            accountInput.setSelected(true);
        } else {
            errorState = passwordErrorCode;
            passwordInput.setSelected(true);
        }
    }
}
