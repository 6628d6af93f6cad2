/*
 * Shows the first feedback page: it fetches the feedback categories from the server and shows them
 * as pages in a ViewPager, with a dot indicator and left and right arrows. onCreate registers on
 * the event bus, binds the views, starts the request and stores device fields in static fields on
 * FeedbackUtil. On a valid response, setupPager builds the adapter from the category list. After
 * that, updateIndicators keeps the dots and arrows in step with each page selection. An
 * OttFinishFeedbackEvent closes the page, and onDestroy unregisters it from the bus.
 */
package com.cyvenor.tv.ott.feedback.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;
import com.cyvenor.tv.ott.feedback.R;
import com.cyvenor.tv.ott.feedback.adapter.OttFeedbackPagerAdapter;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackInfo;
import com.cyvenor.tv.ott.feedback.data.OttFinishFeedbackEvent;
import com.cyvenor.tv.ott.feedback.http.request.OttFeedbackInfoRequest;
import com.cyvenor.tv.ott.feedback.ui.OttCircleIndicatorView;

import app.feedback.report.FeedbackUtil;
import app.util2.EventBusHelper;
import app.util2.FeatureFlags;
import app.util2.InfoManager;

import templateview.ViewHelper;

import org.greenrobot.eventbus.Subscribe;

public class OttFeedbackS1Activity extends TVBaseFragmentActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private OttCircleIndicatorView indicatorView;
    private ScaleImageView leftIndicatorView;
    private ScaleImageView rightIndicatorView;
    private MgtvLoadingView loadingView;

    private OttFeedbackPagerAdapter pagerAdapter;
    private OttFeedbackInfo feedbackInfo;

    /**
     * Returns early until setupPager has built the adapter. For a count of 3, position 0 shows
     * only the right arrow, position 1 shows both and position 2 shows only the left; a count of 0
     * or 1 hides both.
     */
    private void updateIndicators(int position) {
        if (pagerAdapter == null || indicatorView == null || leftIndicatorView == null || rightIndicatorView == null) {
            return;
        }
        // The dot is selected before the count check, so this happens even when both arrows end up
        // hidden.
        indicatorView.setSelectedIndex(position);
        int count = pagerAdapter.getCount();
        if (count <= 1) {
            leftIndicatorView.setVisibility(View.GONE);
            rightIndicatorView.setVisibility(View.GONE);
            return;
        }
        if (position == 0) {
            leftIndicatorView.setVisibility(View.GONE);
            rightIndicatorView.setVisibility(View.VISIBLE);
        } else if (position == count - 1) {
            leftIndicatorView.setVisibility(View.VISIBLE);
            rightIndicatorView.setVisibility(View.GONE);
        } else {
            leftIndicatorView.setVisibility(View.VISIBLE);
            rightIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        indicatorView = findViewById(R.id.ott_feedback_civ);
        viewPager = findViewById(R.id.ott_feedback_viewpager);
        leftIndicatorView = findViewById(R.id.ott_feedback_left_indicator_siv);
        rightIndicatorView = findViewById(R.id.ott_feedback_right_indicator_siv);
        loadingView = findViewById(R.id.ott_feedback_loading_view);
        // A back button is added, at the given scale, only in touch mode.
        if (FeatureFlags.isTouchMode()) {
            ViewHelper.showBackButton(this, 0.6F);
        }
    }

    /**
     * 加载反馈配置数据
     */
    private void loadFeedbackInfo() {
        // Shown here and hidden in whichever callback runs.
        loadingView.show();
        MgtvParameterWrapper params = new MgtvParameterWrapper();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String extra) {
                // A callback that arrives while the page is finishing returns before touching any
                // view.
                if (isFinishing()) {
                    return;
                }
                loadingView.hide();
                // The error is reported first, and then a dialog is shown for the same error
                // object.
                FeedbackUtil.reportError("UF", errorObject, null);
                FeedbackUtil.showErrorDialog(errorObject, null);
            }

            @Override
            public void onSuccess(NetworkResult result) {
                if (isFinishing()) {
                    return;
                }
                loadingView.hide();
                if (result == null) {
                    // A null result gets a dialog with no error object.
                    FeedbackUtil.showErrorDialog(null, null);
                    return;
                }
                feedbackInfo = (OttFeedbackInfo) result.getData();
                if (feedbackInfo == null) {
                    // Missing data builds a server error with code "-1"; no dialog is opened here,
                    // and the loading view is already hidden.
                    FeedbackUtil.buildServerErrorFromResult(result, "-1");
                    return;
                }
                // 返回的数据错误
                if (!"0".equals(result.getCacheKey())) {
                    FeedbackUtil.buildServerErrorFromResult(result, result.getCacheKey());
                    return;
                }
                // Reached only when both the data and a "0" key are present.
                setupPager();
                loadingView.hide();
            }
        };
        new OttFeedbackInfoRequest(callback, params).execute();
    }

    /**
     * 加载反馈页面
     */
    private void setupPager() {
        if (feedbackInfo == null) {
            return;
        }
        // Each entry of the category list backs one page of the adapter.
        pagerAdapter = new OttFeedbackPagerAdapter(getSupportFragmentManager(), feedbackInfo.getFeedBackAllList());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        indicatorView.setIndicatorCount(pagerAdapter.getCount());
        // With zero or one page, the dot row is hidden entirely.
        if (indicatorView.getIndicatorCount() <= 1) {
            indicatorView.setVisibility(View.GONE);
        }
        // Sets the dots and arrows for the first page, because onPageSelected does not fire for
        // the initial position.
        updateIndicators(0);
    }

    @Override
    protected void recordPageDuration(long interval, boolean noEvent) {
        super.recordPageDuration(interval, noEvent);
        FeedbackUtil.reportPageView("UF", "1", interval, noEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.ott_feedback_activity_feedback_s1);
        // Registers before the request starts; the matching unregister is in onDestroy.
        EventBusHelper.register(this);
        init();
        loadFeedbackInfo();
        // These static values are overwritten each time this page is created and are then readable
        // from FeedbackUtil by other code.
        FeedbackUtil.fpAddress = InfoManager.getInstance().getImei();
        FeedbackUtil.fpId = InfoManager.getInstance().getBrand();
        FeedbackUtil.fpName = InfoManager.getInstance().getDeviceModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onFinishFeedbackEvent(OttFinishFeedbackEvent event) {
        if (event == null) {
            return;
        }
        // Any non-null event closes the page, wherever it was posted from.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the arrows and the selected dot in step with the page the user moves to.
        updateIndicators(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page id and value as recordPageDuration.
        sendEvent(FeedbackUtil.buildRequestInfo("UF", "1"));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
