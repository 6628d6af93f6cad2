/*
 * Shows the second feedback step: a horizontal grid of sub-questions taken from the jump
 * parameters, where the user picks one and submits a report. onCreate must call readJumpParams
 * before init, because the grid and the type label are built from feedbackType and
 * questionDetails. An item click stores selectedQuestion. The submit button then shows the loading
 * view and posts submitReport to the main thread, and the loading view's visibility also blocks
 * repeat submissions. On a good response the activity opens the result page, posts a finish event
 * on the event bus and closes itself; on failure it hides the loading view and shows an error
 * dialog.
 */
package com.cyvenor.tv.ott.feedback.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.ott.feedback.R;
import com.cyvenor.tv.ott.feedback.adapter.OttFeedbackS2Adapter;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackBaseModel;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackResultModel;
import com.cyvenor.tv.ott.feedback.data.OttFinishFeedbackEvent;
import com.cyvenor.tv.ott.feedback.http.request.OttFeedbackReportRequest;
import com.cyvenor.tv.ott.feedback.jump.OttFeedbackJumperUtil;
import com.cyvenor.tv.ott.feedback.jump.OttFeedbackS2JumpParams;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

import java.util.List;

import app.session.AppSession;
import log.Logger;
import feedback2.FeedbackParams;
import app.jump4.PageJumpParams;
import app.popup.MgtvToast;
import app.feedback.report.FeedbackUtil;
import templateview.ViewHelper;
import app.util2.EventBusHelper;
import app.util2.FeatureFlags;
import app.util2.InfoManager;
import app.util2.TaskExecutors;

/**
 * Implements the adapter's item-click callback so the grid reports clicks here, which is how
 * selectedQuestion gets set.
 */
public class OttFeedbackS2Activity extends TVBaseFragmentActivity implements TvRecyclerAdapter.OnItemClickListener {
    private TvRecyclerView recyclerView;
    private ScaleTextView typeText;
    private ScaleTextView submitText;
    private MgtvLoadingView loadingView;

    /**
     * Filled only by readJumpParams and stays null when the jump parameters are missing.
     */
    private List<OttFeedbackS2JumpParams.QuestionDetail> questionDetails;
    /**
     * Null until an item is clicked; submitting is refused while it is null.
     */
    private OttFeedbackS2JumpParams.QuestionDetail selectedQuestion;

    private String feedbackType;
    private String feedbackId;

    private final int gridSpan = 6;

    /**
     * An adapter and layout manager are attached only for a non-empty list; otherwise the grid has
     * no adapter and the case is just logged.
     */
    private void initRecyclerView() {
        if (questionDetails != null && questionDetails.size() > 0) {
            OttFeedbackS2Adapter adapter = new OttFeedbackS2Adapter(this, questionDetails);
            // The adapter wraps this listener so that each click also moves its selection marker.
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            // The cast to LinearLayoutManager gives access to setOrientation, which makes the grid
            // scroll horizontally.
            LinearLayoutManager layoutManager = (new TvGridLayoutManager(this, gridSpan));
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            Logger.warn("OttFeedbackS2Activity", "mDataList is null ");
        }
    }

    /**
     * Must run after setContentView, because the view lookups need the inflated layout.
     */
    private void init() {
        recyclerView = findViewById(R.id.ott_feedback_s2_tvrv);
        typeText = findViewById(R.id.ott_feedback_s2_type_stv);
        submitText = findViewById(R.id.ott_feedback_s2_submit_stv);
        loadingView = findViewById(R.id.ott_feedback_s2_loading_view);
        loadingView.setTitle(getString(R.string.ott_feedback_updating));

        initRecyclerView();
        initListeners();

        typeText.setText(FeedbackUtil.nullToEmpty(feedbackType));

        // In touch mode an on-screen back button is added, since there may be no remote back key.
        if (FeatureFlags.isTouchMode()) {
            ViewHelper.showBackButton(this, 0.6f);
        }
    }

    private void initListeners() {
        // Scales the submit button to 1.05 over 100 ms while it has focus and back to 1 when focus
        // leaves.
        submitText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ViewCompat.animate(v).scaleX(1.05f).scaleY(1.05f).setDuration(100).start();
                } else {
                    ViewCompat.animate(v).scaleX(1f).scaleY(1f).setDuration(100).start();
                }
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore clicks while a submission is in progress
                if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
                    // With nothing chosen, only a toast tip is shown and no request is made.
                    if (selectedQuestion == null) {
                        MgtvToast.makeTextWithIcon(OttFeedbackS2Activity.this, getString(R.string.ott_feedback_toast_tip),
                                Toast.LENGTH_SHORT, R.drawable.ott_feedback_icon_toast).show();
                    } else {
                        // The loading view becomes visible before the post, so any click in
                        // between fails the visibility check above.
                        loadingView.setVisibility(View.VISIBLE);
                        TaskExecutors.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                submitReport();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * If the parameters are missing, all three fields stay null: the grid stays empty and the type
     * label gets whatever nullToEmpty returns for null.
     */
    private void readJumpParams() {
        OttFeedbackS2JumpParams jumpParams = (OttFeedbackS2JumpParams) parseJumpParams(OttFeedbackS2JumpParams.class);
        if (jumpParams == null) {
            Logger.warn("OttFeedbackS2Activity", "getJumpParams is null ");
            return;
        }
        feedbackType = jumpParams.getFeedbackType();
        feedbackId = jumpParams.getFeedbackId();
        questionDetails = jumpParams.getQuestionDetailList();
    }

    /**
     * Broadcasts OttFinishFeedbackEvent through EventBusHelper; it is called only after a
     * successful submission.
     */
    private void postFinishEvent() {
        OttFinishFeedbackEvent ottFinishFeedbackEvent = new OttFinishFeedbackEvent();
        EventBusHelper.post(ottFinishFeedbackEvent);
    }

    /**
     * Builds FeedbackParams from the type, the id, the chosen item's sub id and the current
     * session id, and sends them as a POST.
     */
    private void submitReport() {
        // Checked again because this runs on a later main-loop turn than the click.
        if (selectedQuestion == null) {
            return;
        }
        FeedbackParams feedbackParams = new FeedbackParams(feedbackType, feedbackId, selectedQuestion.getSubId(),
                AppSession.getInstance().getSessionId());
        new OttFeedbackReportRequest(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String responseBody) {
                // The response can arrive after the activity has started finishing, and then its
                // views are left alone.
                if (isFinishing()) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                // Reports the error under the "UF" tag before showing the dialog.
                FeedbackUtil.reportError("UF", errorObject, null);
                FeedbackUtil.showErrorDialog(errorObject, null);
            }

            @Override
            public void onSuccess(NetworkResult networkResult) {
                if (isFinishing()) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                // A null result gets a generic error dialog with no error object.
                if (networkResult == null) {
                    FeedbackUtil.showErrorDialog(null, null);
                    return;
                }
                OttFeedbackBaseModel baseModel = (OttFeedbackBaseModel) networkResult.getData();
                // A missing body is passed on with "-1", while a body that fails isRealOk passes
                // the result's cache key instead.
                if (baseModel == null) {
                    FeedbackUtil.buildServerErrorFromResult(networkResult, "-1");
                } else if (!baseModel.isRealOk()) {
                    FeedbackUtil.buildServerErrorFromResult(networkResult, networkResult.getCacheKey());
                } else {
                    PageJumpParams pageJumpParams = new PageJumpParams();
                    OttFeedbackResultModel resultModel = (OttFeedbackResultModel) baseModel.getData();
                    // The result id is optional; the result page opens even when it is absent.
                    if (resultModel != null) {
                        pageJumpParams.setData(resultModel.getId());
                    }
                    // The result page is opened before finish(), so it comes up on top as this
                    // screen closes.
                    OttFeedbackJumperUtil.gotoOttFeedbackResultPage(pageJumpParams, OttFeedbackS2Activity.this);
                    postFinishEvent();
                    finish();
                }
            }
        }, feedbackParams).execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    protected void recordPageDuration(long stayTimeMillis, boolean isFromCache) {
        super.recordPageDuration(stayTimeMillis, isFromCache);

        // Adds a page-view report tagged "UF", "2" with the stay time and the cache flag.
        FeedbackUtil.reportPageView("UF", "2", stayTimeMillis, isFromCache);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.ott_feedback_activity_feedback_s2);
        readJumpParams();
        init();
        // Device info attached to feedback reports
        FeedbackUtil.fpAddress = InfoManager.getInstance().getImei();
        FeedbackUtil.fpId = InfoManager.getInstance().getBrand();
        FeedbackUtil.fpName = InfoManager.getInstance().getDeviceModel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the "UF", "2" request-info event on every pause, not only when the activity
        // finishes.
        sendEvent(FeedbackUtil.buildRequestInfo("UF", "2"));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClick(int position) {
        // Position must index into questionDetails; the adapter's wrapper redraws the marker
        // separately.
        if (questionDetails != null && questionDetails.size() > 0) {
            selectedQuestion = questionDetails.get(position);
        }
    }
}
