/*
 * Shows a static message page from a layout and reports it under the page name "G". onPause and
 * reportPageLoad both use that name, so the stored page info and the page-view report stay in
 * step.
 */
package com.cyvenor.tv.channel.activity;

import android.os.Bundle;

import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.ChannelDataManager;

public class MessageActivity extends TVBaseFragmentActivity {
    @Override
    protected void reportPageLoad(long startTime, boolean bootPage) {
        super.reportPageLoad(startTime, bootPage);
        // Reports the page view with the same "G" name and a null parameter, after the base report
        // runs.
        ChannelDataManager.getInstance().reportPageView("G", null, startTime, bootPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.channel_layout_activity_message);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores "G" as the page info on every pause, with no page parameter.
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageName("G");
        builder.setPageParam(null);
        setPageInfo(builder.build());
    }
}
