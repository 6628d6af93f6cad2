/*
 * Base for the login-flow fragments. It holds a presenter, cleared on destroy, plus user id, login
 * type and enabled state for subclasses. It routes D-pad left and right to page navigation on the
 * host activity. That activity is cast to UserLoginActivity in each place where it is used, so
 * these fragments assume that host.
 */
package com.cyvenor.tv.personal.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.account.ListenerHolder;
import app.popup.MgtvToast;

import com.cyvenor.tv.base.core.fragment.BaseV4Fragment;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.personal.activity.UserLoginActivity;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public abstract class OttPersonalBaseFragment extends BaseV4Fragment implements View.OnKeyListener {

    protected boolean enabled = true;
    
    /**
     * Set by subclasses. onDestroy clears its listener before dropping it.
     */
    protected ListenerHolder presenter;
    
    protected View contentView;
    
    protected ScaleButton nextButton;
    
    protected long userId;

    protected String loginType;
    
    /**
     * @return the userId
     */
    public long getUserId() {
        return userId;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /*
     * 传递登录信息
     */
    public void passUserInfo(UserInfo userInfo) {
        // Does nothing once the fragment is detached. Otherwise the host activity decides where to
        // go after login.
        if (getActivity() != null) {
            ((UserLoginActivity) getActivity()).jumpAfterLogin(userInfo);
        }
    }
    
    /**
     * 确保光标一直呆在最后面
     * @param userNumberEdit
     */
    protected void moveCursorToEnd(EditText userNumberEdit) {
        Editable txt = userNumberEdit.getText();
        int index = 0;
        // A null text is treated as empty, so the cursor goes to position 0.
        if (txt != null) {
            index = txt.length();
        }
        userNumberEdit.setSelection(index);
    }
    
    public void onResponse(ErrorObject errObj, UserCenterBaseBean result, String errorCode,String msg) {
        if(getActivity() != null){
            // Shows the given message as a long toast, only while attached.
            MgtvToast.makeText(this.getActivity(), msg , Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public void onDestroy() {
        if(this.presenter != null) {
            // The presenter's listener is cleared before super.onDestroy, so callbacks from work
            // still running do not reach this fragment.
            presenter.clearListener();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // On key down, D-pad right in a text field first focuses nextButton if the content view is
        // showing and nextButton is set. Otherwise, while the cursor is before the end of
        // non-empty text, false is returned so the field moves the cursor. Only at the end of the
        // text, or with no text, does the activity go to the next page. D-pad left on a button
        // goes to the previous page. Every other key is left to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (v instanceof EditText) {
                    final EditText editText = (EditText) v;
                    int pose = editText.getSelectionStart();
                    String pwd = editText.getText().toString();
                    if (contentView != null && contentView.isShown()
                            && nextButton != null) {
                        nextButton.requestFocus();
                        return true;
                    }
                    if (!TextUtils.isEmpty(pwd) && pose < pwd.length()) {
                        return false;
                    }
                    ((UserLoginActivity) getActivity()).gotoNextPage();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (v instanceof Button) {
                    ((UserLoginActivity) getActivity()).gotoPreviousPage();
                    return true;
                }
            }
        }
        return false;
    }

    public String getLoginType() {
        return loginType;
    }
    
    
}
