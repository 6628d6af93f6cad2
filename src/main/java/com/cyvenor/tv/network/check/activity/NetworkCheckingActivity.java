/*
 * Runs a staged network diagnostic screen that checks the inner network, then the outer network,
 * then the server, and draws the progress of each stage. onCreate finds the views, loads the
 * button styles and parses the jump data, then starts a check that the shared handler posts to the
 * presenter after a delay. The presenter reports each stage through the callback methods: a
 * success lights the next note and starts the next connecting animation, while a failure shows the
 * retry and back buttons. A server failure turns the back button into a feedback button, and
 * onDestroy releases the presenter and clears any pending start.
 */
package com.cyvenor.tv.network.check.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.network.check.R;
import com.cyvenor.tv.network.check.view.CheckResultView;
import com.cyvenor.tv.network.check.view.ConnectNoteView;
import com.cyvenor.tv.network.check.view.ConnectingView;

import callback.NetworkCheckCallback;
import app.callback.ToggleListener;

import app.errordialog.ErrorDialogHelper;
import app.jump4.PageJumpParams;
import app.netcheck.NetworkCheckPresenter;
import app.popup.MgtvToast;

import app.util2.FeatureFlags;
import app.util2.InfoManager;
import app.util2.StringUtils;

import templateview.ViewHelper;

/**
 * Acts as the presenter's callback and toggle listener, and as the focus and click listener for
 * both bottom buttons.
 */
public class NetworkCheckingActivity extends TVBaseActivity
        implements NetworkCheckCallback, ToggleListener, View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Jump parameters parsed in initData; the JSON payload is read only when this is non-null and
     * its data is non-empty.
     */
    private PageJumpParams pageInfo;

    private ConnectNoteView clientConnectNoteView;
    private ConnectNoteView routeConnectNoteView;
    private ConnectNoteView outerNetConnectNoteView;
    private ConnectNoteView serverConnectNoteView;

    private ConnectingView innerNetConnectingView;
    private ConnectingView outerNetConnectingView;
    private ConnectingView serverConnectingView;

    private CheckResultView innerNetResultView;
    private CheckResultView outerNetResultView;
    private CheckResultView serverResultView;

    private CheckResultView networkResultView;
    private TextView speedResultTextView;

    private TextView retryButton;
    private TextView backButton;
    private MgtvLoadingView loadingView;

    /**
     * The back button's label also works as its mode: back() compares the current text with
     * feedbackButtonText to choose between feedback and finishing.
     */
    private String backButtonText;
    private String feedbackButtonText;
    private int normalTextColor;
    private int focusTextColor;
    private int normalTextSize;
    private int focusTextSize;

    private NetworkCheckPresenter checkPresenter;

    /**
     * Made while the activity is constructed, so it posts to that thread's looper; it holds the
     * delayed check start that onDestroy removes.
     */
    private Handler handler = new Handler();

    /**
     * Assigned only when the jump payload parses to a non-null object.
     */
    private String parsedConfigId;
    private String clientId;
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.activity_network_checking);
        // initViews must run before initData, because initData ends in startCheck, which resets
        // these views.
        initViews();
        initStyles();
        initData();
    }

    private void initData() {
        pageInfo = (PageJumpParams) parseJumpParams(PageJumpParams.class);
        checkPresenter = new NetworkCheckPresenter();
        checkPresenter.setCheckCallback(this);
        checkPresenter.setToggleListener(this);

        // A parse exception is printed and skipped, so the presenter never gets an error object; a
        // null parse result is still passed to the presenter.
        if (null != pageInfo && !StringUtils.isNullOrEmpty(pageInfo.getData())) {
            try {
                ErrorDialogHelper.ErrorJumpObject errorJumpObject = JSON.parseObject(pageInfo.getData(),
                        ErrorDialogHelper.ErrorJumpObject.class);
                checkPresenter.setErrorJumpObject(errorJumpObject);
                if (null != errorJumpObject) {
                    parsedConfigId = errorJumpObject.getConfigId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Device model and brand are read once here and later sent with the page-duration report.
        clientId = InfoManager.getInstance().getDeviceModel();
        sessionId = InfoManager.getInstance().getBrand();

        startCheck();
    }

    private void initStyles() {
        backButtonText = getString(R.string.network_check_back_button_text);
        feedbackButtonText = getString(R.string.network_check_feedback_button_text);
        normalTextColor = getResources().getColor(R.color.check_button_normal_text_color);
        focusTextColor = getResources().getColor(R.color.check_button_focus_text_color);
        // Dimensions resolve to pixels as floats and are truncated, for example 28.5 becomes 28;
        // onFocusChange applies them in pixel units.
        normalTextSize = (int) (getResources().getDimension(R.dimen.check_button_text_size));
        focusTextSize = (int) (getResources().getDimension(R.dimen.check_button_focus_text_size));
    }

    private void initViews() {
        clientConnectNoteView = findViewById(R.id.check_client_connect_note_view);
        routeConnectNoteView = findViewById(R.id.check_route_connect_note_view);
        outerNetConnectNoteView = findViewById(R.id.check_outernet_connect_note_view);
        serverConnectNoteView = findViewById(R.id.check_server_connect_note_view);

        innerNetConnectingView = findViewById(R.id.check_innernet_connecting_view);
        outerNetConnectingView = findViewById(R.id.check_outernet_connecting_view);
        serverConnectingView = findViewById(R.id.check_server_connecting_view);

        innerNetResultView = findViewById(R.id.check_result_inner_network_view);
        outerNetResultView = findViewById(R.id.check_result_outer_network_view);
        serverResultView = findViewById(R.id.check_result_server_view);
        networkResultView = findViewById(R.id.check_result_network_view);
        speedResultTextView = findViewById(R.id.check_speed_result_text_view);

        retryButton = findViewById(R.id.check_retry_button);
        retryButton.setOnFocusChangeListener(this);
        retryButton.setOnClickListener(this);
        backButton = findViewById(R.id.check_back_button);
        backButton.setOnFocusChangeListener(this);
        backButton.setOnClickListener(this);

        loadingView = findViewById(R.id.feedback_loading_view);

        // The on-screen back button, at 0.6 scale, is added only when touch is enabled.
        if (FeatureFlags.isTouchEnabled()) {
            ViewHelper.showBackButton(this, 0.6f);
        }
    }

    // 显示正在检测组件，重置之前的结果组件
    private void resetViews() {
        // Only the first note is lit at the start; the connInner/Outer/Server success callbacks
        // light the others one by one.
        clientConnectNoteView.setCheckState(true);
        routeConnectNoteView.setCheckState(false);
        outerNetConnectNoteView.setCheckState(false);
        serverConnectNoteView.setCheckState(false);

        // Only the first stage animates at once; the later connecting views stay hidden until the
        // stage before them succeeds.
        innerNetConnectingView.startConnecting();
        outerNetConnectingView.setVisibility(View.INVISIBLE);
        serverConnectingView.setVisibility(View.INVISIBLE);

        innerNetResultView.setVisibility(View.INVISIBLE);
        outerNetResultView.setVisibility(View.INVISIBLE);
        serverResultView.setVisibility(View.INVISIBLE);
        networkResultView.setVisibility(View.INVISIBLE);

        // The buttons stay hidden during a run, so retry can only be reached after a failure; a
        // full success never shows them.
        retryButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
    }

    private void showRetryButtons(boolean isFeedback) {
        retryButton.setVisibility(View.VISIBLE);

        // isFeedback is true only on the server-failure path.
        if (isFeedback) {
            backButton.setText(feedbackButtonText);
        } else {
            backButton.setText(backButtonText);
        }
        backButton.setVisibility(View.VISIBLE);
        // Focus goes to retry so a remote's D-pad can act on it at once.
        retryButton.requestFocus();
    }

    private void startCheck() {
        resetViews();
        // The 2000 ms delay leaves the reset screen visible before the presenter starts; onDestroy
        // removes this runnable if it is still pending.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                checkPresenter.startCheck();
            }
        }, 2000);
    }

    public void back(View v) {
        TextView backButton = (TextView) v;

        // The text set in showRetryButtons chooses the action: the feedback label submits through
        // the presenter, and any other label closes the screen.
        if (feedbackButtonText.equals(backButton.getText())) {
            checkPresenter.submitFeedback();
        } else {
            finish();
        }
    }

    @Override
    public void connInnerNetFailure() {
        innerNetConnectingView.showConnectFail();
        innerNetResultView.setCheckState(false);
        showRetryButtons(false);
    }

    @Override
    public void connInnerNetSuccess() {
        // A successful inner stage lights the route note, shows the inner stage as OK and starts
        // the outer-network animation.
        routeConnectNoteView.setCheckState(true);
        innerNetConnectingView.showConnectOk();
        innerNetResultView.setCheckState(true);
        outerNetConnectingView.startConnecting();
    }

    @Override
    public void connOuterNetFailure() {
        outerNetConnectingView.showConnectFail();
        outerNetResultView.setCheckState(false);
        showRetryButtons(false);
    }

    @Override
    public void connOuterNetSuccess() {
        outerNetConnectNoteView.setCheckState(true);
        outerNetConnectingView.showConnectOk();
        outerNetResultView.setCheckState(true);
        serverConnectingView.startConnecting();
    }

    @Override
    public void connServerSuccess() {
        serverConnectNoteView.setCheckState(true);
        serverConnectingView.showConnectOk();
        serverResultView.setCheckState(true);
        // The overall network result is set only here, after all three stages succeed; the failure
        // paths leave it hidden from resetViews.
        networkResultView.setCheckState(true);
    }

    @Override
    public void connServerFailure() {
        serverConnectingView.showConnectFail();
        serverResultView.setCheckState(false);
        showRetryButtons(true);
    }

    @Override
    public void runOnLoading(boolean pbShowing) {
        // The presenter toggles this; GONE rather than INVISIBLE lets the loading view give up its
        // layout space.
        if (pbShowing) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFeedbackResult(boolean fbState, String fbResultUrl) {
        // If feedback succeeds with a URL, the presenter opens the result page; if it succeeds
        // with a null or empty URL, a success toast appears; if it fails, a failure toast appears.
        if (fbState) {
            if (!StringUtils.isNullOrEmpty(fbResultUrl)) {
                checkPresenter.openFeedbackResult(this, fbResultUrl);
            } else {
                MgtvToast.makeText(this, getString(R.string.feedback_success_toast), Toast.LENGTH_LONG).show();
            }
        } else {
            MgtvToast.makeText(this, getString(R.string.feedback_failure_toast), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void recordPageDuration(long duration, boolean pageCacheOn) {
        // Sends the "ND" page tag with the model and brand captured in initData.
        checkPresenter.reportPageDuration("ND", clientId, sessionId, duration, pageCacheOn);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InfoManager im = InfoManager.getInstance();
        InfoManager.DeviceData.Builder db = new InfoManager.DeviceData.Builder();
        // Writes "ND" as the device model into the shared InfoManager each time the screen pauses;
        // clientId was read earlier, in onCreate.
        db.setDeviceModel("ND");
        im.setInfo(db.build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending delayed start is removed as well, so the released presenter's startCheck is
        // not called later.
        checkPresenter.release();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Identity comparison against the stored buttons; clicks from any other view are ignored.
        if (v == retryButton) {
            this.retry(v);
        } else if (v == backButton) {
            this.back(v);
        }
    }

    public void retry(View v) {
        startCheck();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both buttons share this listener; focus swaps in the focus color and size, and blur
        // restores the normal ones, both in pixels.
        if (v.getId() == R.id.check_retry_button || v.getId() == R.id.check_back_button) {
            if (hasFocus) {
                ((TextView) v).setTextColor(focusTextColor);
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, focusTextSize);
            } else {
                ((TextView) v).setTextColor(normalTextColor);
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            }
        }
    }
}
