/*
 * Shows the settings page by putting one of two setup fragments into the layout_setting container
 * and reporting the load under the page name "SET". The choice between the fragments depends on a
 * flavor check. A fragment that already exists in the container is reused, so it is not added a
 * second time. On low-performance devices the background alpha is lowered to 0.6.
 */
package com.cyvenor.tv.channel.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.cyvenor.tv.ad2.FlavorFilter;
import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.base.core.DeviceUtil;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.fragment.InnerSetUpFragment;
import com.cyvenor.tv.channel.fragment.SetUpFragment;
import com.cyvenor.tv.sdk.reporter.ReporterManager;
import com.cyvenor.tv.sdk.reporter.constant.ReportChannel;
import com.cyvenor.tv.sdk.reporter.parameter.base.ReportParameter;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

public class SettingActivity extends TVBaseFragmentActivity {

    private Fragment setUpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.activity_setting);
        initSetUpFragment();
        // Runs after the fragment is set up. It only changes the background alpha, not the
        // fragment choice.
        if (DeviceUtil.isLowPerformance()) {
            TemplateViewUtils.setBackgroundAlpha(this, 0.6f);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageName("SET");
        setPageInfo(builder.build());
    }

    private void initSetUpFragment() {
        // After a configuration change or process restore, the fragment manager may already hold a
        // fragment in this container. Reusing it avoids stacking a second one.
        setUpFragment = getSupportFragmentManager().findFragmentById(R.id.layout_setting);
        if (setUpFragment != null) {
            return;
        }
        // 不同厂家使用不同的设置界面
        if (FlavorFilter.isUseNunaiOSSetUp()) {
            setUpFragment = new SetUpFragment();
        } else {
            setUpFragment = new InnerSetUpFragment();
        }
        // Adds the chosen fragment into layout_setting unless one was restored.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_setting, setUpFragment).commit();
    }

    @Override
    protected void reportPageLoad(long reportDuration, boolean isInitRefer) {
        super.reportPageLoad(reportDuration, isInitRefer);
        ReportParameter.Builder b = new ReportParameter.Builder();
        b.setPageName("SET");
        // The report carries the previous page's name and parameter from BaseConfig, so the source
        // of the navigation is recorded.
        b.setLastPageName(BaseConfig.getInstance().getLastPageName());
        b.setLastPageParam(BaseConfig.getInstance().getLastPageParam());
        b.setTime(String.valueOf(reportDuration));
        // The load type is "1" when isInitRefer is true and "2" otherwise.
        b.setLoadType(isInitRefer ? "1" : "2");
        ReporterManager.getInstance().report(ReportChannel.CHANNEL, b.build());
    }
}
