/*
 * Hosts SetUpFragment in the layout_setting container of the overseas settings screen. On first
 * creation the fragment is added; after recreation the fragment manager has already restored it,
 * so it is only looked up again and no second copy is added. onPause sends a device-data event,
 * and recordPageDuration sends the page stay time to the dispatcher report URL.
 */
package com.cyvenor.tv.ott.setting.intern.activity;

import android.os.Bundle;

import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.ott.setting.intern.R;
import com.cyvenor.tv.ott.setting.intern.fragment.SetUpFragment;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import app.report2.ReportUrls;

import app.util2.FeatureFlags;
import app.util2.InfoManager;

import templateview.ViewHelper;

import app.report.ReportSender;

/**
 * 海外版设置页
 */
public class OttSettingInternationalActivity extends TVBaseFragmentActivity {

    private SetUpFragment setUpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.activity_setting_intl);
        if (savedInstanceState == null) {
            addSetUpFragment();
        } else {
            // May be null if nothing is attached to the container, which the null check in
            // onDestroy allows for.
            setUpFragment = (SetUpFragment) getSupportFragmentManager().findFragmentById(R.id.layout_setting);
        }

        if (FeatureFlags.isTouchMode()) {
            ViewHelper.showBackButton(this, 0.6F);
        }
    }

    private void addSetUpFragment() {
        setUpFragment = new SetUpFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.layout_setting,setUpFragment).commit();
    }

    @Override
    protected void onDestroy() {
        if (setUpFragment != null) {
            // By onDestroy the state may already be saved, and then a plain commit throws
            // IllegalStateException. commitAllowingStateLoss does not.
            getSupportFragmentManager().beginTransaction().remove(setUpFragment).commitAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel("HWSZ");
        sendEvent(builder.build());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void recordPageDuration(long milliSeconds, boolean isReport) {
        // 发送页面停留时长上报
        PageViewParams.Builder pageViewParams = new PageViewParams.Builder();
        pageViewParams.setCpn("HWSZ");
        pageViewParams.setFpn(InfoManager.getInstance().getDeviceModel());
        pageViewParams.setFpid(InfoManager.getInstance().getBrand());
        pageViewParams.setStaytime(String.valueOf(milliSeconds));
        // lot is "1" when isReport is true and "2" otherwise. staytime is the millisecond count as
        // a decimal string, and cpn uses the same fixed string as onPause.
        pageViewParams.setLot(isReport ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, pageViewParams.build());
    }
}
