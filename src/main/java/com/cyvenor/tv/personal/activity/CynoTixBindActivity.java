/*
 * Runs a one-step binding of a ticket or card to the stored user and then shows either a success
 * screen or a failure screen. The base onCreate calls initViews and then initData. initData either
 * binds at once, when opened from the guide, or waits for the use button. The presenter reports
 * back through onCynoTixBound, which is applied after a 2 second delay, or through onResponse. The
 * success and failure screens are ViewStubs that are inflated on the first result and only shown
 * again later. Once a result is shown, backPressEnabled turns false and the back key does nothing.
 * A new intent hides both result screens and runs initData again on the same views.
 */
package com.cyvenor.tv.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.usercenter.UserInfoSyncer;
import app.util2.AdCacheStore;
import app.util2.DeviceInfo;
import app.util2.EventBusHelper;
import app.util2.HandlerUtils;
import app.util2.StringUtils;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.jumper.common.OSJumper;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.sdk.usercenter.jump.CynoTixBindJumpParams;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.CynoTixBindBean;

import cynotix.CynoTixBindCallback;
import cynotix.CynoTixBindPresenter;

import machineactivity.MachineActivityBean;

import log.Logger;

public class CynoTixBindActivity extends OttPersonalBaseActivity implements CynoTixBindCallback,
        View.OnClickListener {

    private static final String TAG = "CynoTixBindActivity";

    /**
     * Delay in milliseconds, 2 * 1000 = 2000, before a bind success is applied, so the loading
     * view stays up at least that long.
     */
    private final int delayMillis = 2 * 1000;

    private ScaleImageView cardImage;
    private ScaleButton useSubmitButton;
    private ScaleButton sucSubmitButton;
    private ScaleButton failSubmitButton;
    private ScaleTextView getSuccessText;
    private ScaleTextView vipNameText;
    private ScaleTextView useDescriptionText;
    private ScaleTextView sucVipNameText;
    private ScaleTextView sucVipEndTimeText;
    private ScaleTextView sucDesText;
    private ScaleTextView sucUseDesText;
    private ScaleImageView haitaoImage;
    private View successLayout;
    private View failLayout;
    /**
     * Days value put into the pre-bind hint text; it comes from the jump params, or from the
     * cached "machineDays" value when the params give none.
     */
    private String bindDays;
    private CynoTixBindJumpParams jumpParams;
    /**
     * Set to false when a success or failure result is shown; no code in this class sets it back
     * to true, so later pages on the same instance also ignore the back key.
     */
    private boolean backPressEnabled = true;

    private void sendBindBroadcast() {
        // The broadcast carries only this action string, with no extras; it is sent only on the
        // guide path, before binding starts.
        Intent intent = new Intent("com.cyvenor.tv.ott.personal.MACHINE_CARD_BIND");
        sendBroadcast(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_personal_machine_card_bind_activity;
    }

    @Override
    protected void initData() {
        pageSubName = "";
        pageName = "MCB";
        // The base jumps to login and finishes this activity when no user is stored, leaving
        // userInfo null, so the early return below must come before any use of userInfo.
        loadUserInfo("2");
        if (userInfo == null) {
            return;
        }

        jumpParams = (CynoTixBindJumpParams) parseJumpParams(CynoTixBindJumpParams.class);

        // Created once per instance and reused when onNewIntent runs initData again; the base
        // finish clears the presenter and sets it to null.
        if (presenter == null) {
            presenter = new CynoTixBindPresenter(this);
        }
        // From the guide there is no user click: the pre-bind views are hidden and binding starts
        // at once with the stored uuid and ticket.
        if (isFromGuide()) {
            sendBindBroadcast();
            showLoading();
            setButtonsVisibility(View.GONE);
            ((CynoTixBindPresenter) presenter).bindCynoTix(userInfo.getUuid(), userInfo.getTicket());
        } else {

            bindDays = getMachineDays();

            // Falls back to the cache when the params are missing or give an empty value; the
            // cache default is "", so the hint may show an empty day count.
            if (StringUtils.isEmpty(bindDays)) {
                bindDays = AdCacheStore.getString(null, "machineDays", "");
            }
            Logger.debug(TAG, "mBindDays=" + bindDays);

            vipNameText.setText(userInfo.getNickName());
            useDescriptionText.setText(getString(R.string.ott_personal_vip_machine_description, userInfo.getNickName()));
            getSuccessText.setText(getString(R.string.ott_personal_vip_machine_success_hint, bindDays));
            // Only the manual path gives the use button a click listener, so on the guide path it
            // stays hidden and inactive.
            useSubmitButton.setOnClickListener(this);
        }
    }

    /**
     * True only when jump params exist and their source is exactly "com.cyvenor.guide".
     */
    private boolean isFromGuide() {
        if (jumpParams != null) {
            return "com.cyvenor.guide".equals(jumpParams.getFrom());
        } else {
            return false;
        }
    }

    private String getMachineDays() {
        if (jumpParams != null) {
            return jumpParams.getMachineDays();
        } else {
            return "";
        }
    }

    /**
     * True only when the jump params' fpn is exactly "U"; reportBindSuccess then skips the
     * user-info fetch.
     */
    private boolean isUserFpn() {
        if (jumpParams != null) {
            return "U".equals(jumpParams.getFpn());
        } else {
            return false;
        }
    }

    /**
     * Replaces the base error dialog: any error goes to the inline failure screen with errMsg. The
     * base version is not called, so the activity is not finished and the finishing check is
     * skipped.
     */
    @Override
    public void onResponse(ErrorObject errorObject, UserCenterBaseBean response, String errCode, String errMsg) {
        showBindFailure(errMsg);
    }

    @Override
    protected void initViews() {
        // Only the pre-bind views are looked up here, because the success and failure views do not
        // exist until their ViewStubs are inflated. The base calls this before initData, so
        // initData can fill these views.
        cardImage = findViewById(R.id.ott_personal_cardbind_iv);
        useSubmitButton = findViewById(R.id.ott_personal_cardbind_use_submit_btn);
        vipNameText = findViewById(R.id.ott_personal_cardbind_vip_name_tv);
        getSuccessText = findViewById(R.id.ott_personal_cardbind_get_success_tv);
        useDescriptionText = findViewById(R.id.ott_personal_cardbind_get_use_description_tv);
        haitaoImage = findViewById(R.id.ott_personal_cardbind_duhaitao_iv);
        // On a haitao device the card image is replaced with the haitao variant.
        if (DeviceInfo.isHaitao(this)) {
            haitaoImage.setImageResource(R.drawable.ott_personal_machine_haitao_obtaion);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // After a result is shown, back is ignored and the user can only leave through a result
        // button, which goes through exitPage.
        if (backPressEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The use button starts a manual bind. The success and failure buttons share one exit
        // path.
        if (id == R.id.ott_personal_cardbind_use_submit_btn) {
            showLoading();
            setButtonsVisibility(View.GONE);
            ((CynoTixBindPresenter) presenter).bindCynoTix(userInfo.getUuid(), userInfo.getTicket());
        } else if (id == R.id.ott_personal_cardbind_suc_submit_btn || id == R.id.ott_personal_cardbind_fail_submit_btn) {
            exitPage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The null checks cover a new intent that arrives before any result screen has been
        // inflated.
        if (successLayout != null) {
            successLayout.setVisibility(View.INVISIBLE);
        }
        if (failLayout != null) {
            failLayout.setVisibility(View.INVISIBLE);
        }
        /*将需要设置的View可见*/
        setButtonsVisibility(View.VISIBLE);
        // Runs the whole setup again: user check, params, and then either an immediate bind or a
        // wait for the button.
        initData();
    }

    @Override
    public void onCynoTixBound(final CynoTixBindBean response) {
        // Everything in the runnable runs on the main thread after delayMillis.
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag, the cache write and the report run even if the activity is finishing
                // by then; only the UI update is skipped.
                backPressEnabled = false;/*绑定成功后禁用返回键*/
                AdCacheStore.putString(null, "canMachineBinding", "1");
                reportBindSuccess();

                if (isFinishing()) {
                    return;
                }

                showSuccessLayout(response);
            }
        }, delayMillis);
    }

    /**
     * Shows the inline failure screen with failedInfo. On the first call the stub is found and
     * inflated, which removes it from the hierarchy, so later calls take the else branch. That
     * branch only shows the existing layout again and keeps the message text from the first call.
     */
    public void showBindFailure(String failedInfo) {
        backPressEnabled = false;
        hideLoading();
        ViewStub failStub = findViewById(R.id.ott_personal_cardbind_fail_stub);
        if (failStub != null) {
            failStub.inflate();
            setButtonsVisibility(View.GONE);
            failLayout = findViewById(R.id.ott_personal_cardbind_fail_layout);
            TextView failMsg = findViewById(R.id.ott_personal_machine_card_bind_fail_msg_tv);
            failMsg.setText(failedInfo);
            failSubmitButton = findViewById(R.id.ott_personal_cardbind_fail_submit_btn);
            failSubmitButton.setOnClickListener(this);
            failSubmitButton.requestFocus();
        } else {
            failLayout.setVisibility(View.VISIBLE);
            failSubmitButton.requestFocus();
        }
    }

    /*绑定成功显示信息*/
    private void showSuccessInfo(CynoTixBindBean response) {
        sucVipNameText.setText(userInfo.getNickName());
        if (response != null) {
            String endTime = response.getEndTime();
            if (!StringUtils.isEmpty(endTime)) {
                // Keeps at most the first 10 characters. For example, a 19-character value becomes
                // its characters 0–9, while an 8-character value is kept whole by the else branch.
                if (endTime.length() > 10) {
                    endTime = endTime.substring(0, 10);
                } else {
                    endTime = endTime.substring(0, endTime.length());
                }
                sucVipEndTimeText.setText(String.format(getResources().getString(R.string.ott_personal_userinfo_endtime), endTime));
            }

            // The day count is turned into a string by concatenating it with an empty string.
            sucDesText.setText(getString(R.string.ott_personal_vip_machine_success_suc, response.getDays() + ""));
            sucUseDesText.setText(getString(R.string.ott_personal_vip_machine_suc_description, userInfo.getNickName()));
        }
        // Moves remote focus to the success button, so the OK key leaves the page through
        // exitPage.
        sucSubmitButton.requestFocus();
    }

    /**
     * Follows the same stub pattern as showBindFailure: it inflates and wires the success views on
     * the first call, then only shows the layout again. Both branches refill the texts from the
     * new response.
     */
    private void showSuccessLayout(CynoTixBindBean response) {
        hideLoading();

        ViewStub successStub = findViewById(R.id.ott_personal_cardbind_suc_stub);
        if (successStub != null) {
            successStub.inflate();

            setButtonsVisibility(View.GONE);

            successLayout = findViewById(R.id.ott_personal_cardbind_suc_layout);

            sucSubmitButton = findViewById(R.id.ott_personal_cardbind_suc_submit_btn);
            sucSubmitButton.setOnClickListener(this);
            sucVipNameText = findViewById(R.id.ott_personal_cardbind_suc_vip_name_tv);
            sucVipEndTimeText = findViewById(R.id.ott_personal_cardbind_suc_vip_endtime_tv);
            sucDesText = findViewById(R.id.ott_personal_cardbind_suc_des_tv);
            sucUseDesText = findViewById(R.id.ott_personal_cardbind_suc_use_des_tv);

            showSuccessInfo(response);
        } else {
            successLayout.setVisibility(View.VISIBLE);
            showSuccessInfo(response);
        }
    }

    /*根据显示状态设置View可见性*/
    private void setButtonsVisibility(int visibility) {
        vipNameText.setVisibility(visibility);
        cardImage.setVisibility(visibility);
        useSubmitButton.setVisibility(visibility);
        getSuccessText.setVisibility(visibility);
        useDescriptionText.setVisibility(visibility);
        haitaoImage.setVisibility(visibility);
    }

    private void reportBindSuccess() {
        // The user-info sync is skipped only when fpn is "U". The event-bus update with needUpdate
        // and from-machine-activity both set to true is posted every time.
        if (!isUserFpn()) {
            UserInfoSyncer.fetchUserInfo(userInfo.getTicket(), null, "MCB");
        }
        MachineActivityBean machineActivityBean = new MachineActivityBean();
        machineActivityBean.setNeedUpdate(true);
        machineActivityBean.setFromMachineActiity(true);
        EventBusHelper.post(machineActivityBean);
    }

    private void exitPage() {
        // When the page came from the guide, it opens the desk home page before finishing, so the
        // user lands on home instead of the previous screen.
        if (isFromGuide()) {
            OSJumper.gotoDeskHomePage();
        }
        finish();
    }
}
