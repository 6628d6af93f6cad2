/*
 * Shows a daily sign-in task passed in as JSON, with its awards, a calendar grid and the
 * signed-day count, and lets the user sign in. handleIntent parses the task and bindTask fills the
 * views. A click on the sign-in button sends the sign request, sends a logged-out user to
 * SignInLoginRemindActivity, or shows the already-signed result. The request callback marks the
 * task signed on a success state, fires the task event through TaskManager and passes the result
 * to showSignResult, which may open SignResultActivity. Each route that opens another page also
 * finishes this one, and the destroyed flag keeps late network callbacks from opening pages.
 */
package com.cyvenor.tv.channel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyvenor.tv.adapter.userpay.UserPayManager;
import com.cyvenor.tv.base.core.AppInfo;
import app.util2.StringUtils;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import log.Logger;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.manager.TaskManager;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskAwardBean;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskBean;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskSignResultBean;
import com.cyvenor.tv.channel.data.dailytasks.params.SignRequestParams;
import com.cyvenor.tv.channel.data.dailytasks.request.DailyTaskSignRequest;
import com.cyvenor.tv.channel.data.dailytasks.adapter.DailyTaskAwardAdapter;
import com.cyvenor.tv.channel.data.dailytasks.adapter.DailyTaskCalendarAdapter;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import app.report.ReportSender;
import com.cyvenor.tv.sdk.reporter.ReportUtils;
import com.cyvenor.tv.sdk.reporter.data.event.ReportEvent;

import java.util.Iterator;

/**
 * 每日任务页面
 */
public class DailyTaskActivity extends TVBaseActivity implements View.OnClickListener {

    private View rootLayout;
    private Button signInButton;
    private Button exitButton;
    private RecyclerView awardsView;
    private DailyTaskAwardAdapter awardAdapter;
    private RecyclerView calendarView;
    private DailyTaskCalendarAdapter calendarAdapter;
    private TextView titleView;
    private TextView tipsView;
    private TextView signInDaysView;
    /**
     * Task parsed from the intent by handleIntent; onClick, requestSign and reportEvent later read
     * it without a null check.
     */
    private DailyTaskBean dailyTask;
    /**
     * Set in onDestroy and checked by the sign-request callbacks before they show any result.
     */
    private boolean destroyed = false;

    @Override
    public void onClick(View v) {
        // Three outcomes: a task already signed shows the state-3 result, an unsigned task is
        // signed directly for a logged-in user, and otherwise the login reminder opens.
        if (v == signInButton) {
            if (!dailyTask.isTodaySigned()) {
                if (UserPayManager.getInstance().isLogin()) {
                    requestSign();
                } else {
                    goToLoginPage();
                }
            } else {
                showSignResult(alreadySignedResult());
            }
        } else if (v == exitButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_daily_task_activity);
        initViews();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100010 matches the request code used when this page starts the login reminder and result
        // pages; a true should_refresh_page extra in the returned data fires the task event again.
        if (resultCode == 100010) {
            boolean shouldRefreshPage = (data != null) && data.getBooleanExtra("should_refresh_page", false);
            if (shouldRefreshPage) {
                reportEvent();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void reportPageStay(final long duration, final boolean isOutRange) {
        super.reportPageStay(duration, isOutRange);
        String deviceId = AppInfo.getInstance().getDeviceId();
        String sessionId = AppInfo.getInstance().getSessionId();
        String userId = AppInfo.getInstance().getUserId();
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.setUserId(userId);
        builder.setSessionId(sessionId);
        builder.setDeviceId(deviceId);
        builder.setSource("MT");
        builder.setTaskId(dailyTask != null ? dailyTask.getTaskId() : null);
        builder.setDuration(String.valueOf(duration));
        // The result is "1" when the stay is flagged out of range and "2" otherwise; taskId is
        // sent as null when no task was parsed.
        builder.setResult(isOutRange ? "1" : "2");
        ReportSender.getInstance().sendGet("http://ott.v1.data.example/dispatcher.do", builder.build());
    }

    private void initViews() {
        rootLayout = findViewById(R.id.daily_task_root_ll);
        signInButton = findViewById(R.id.daily_task_sign_in_btn);
        exitButton = findViewById(R.id.daily_task_exit_btn);
        awardsView = findViewById(R.id.daily_task_awards);
        calendarView = findViewById(R.id.daily_task_calender);
        titleView = findViewById(R.id.daily_task_title);
        tipsView = findViewById(R.id.daily_task_tips);
        signInDaysView = findViewById(R.id.daily_task_sign_in_days);
        signInButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        awardsView.setFocusable(false);
        calendarView.setFocusable(false);
        // Reverses the drawing order so that earlier awards draw over later ones. With 3 children,
        // slot 0 draws child 2 and slot 2 draws child 0.
        awardsView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                return childCount - 1 - i;
            }
        });
        // Clicking the root layout closes the page; the two buttons handle their own clicks.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * An intent without the page_jump_params extra keeps the task parsed earlier, so onNewIntent
     * without params rebinds the current task. When no task exists at all, the page finishes.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            String jumpInfo = intent.getStringExtra("page_jump_params");
            if (jumpInfo != null) {
                dailyTask = JSON.parseObject(jumpInfo, new TypeReference<DailyTaskBean>() {
                }.getType());
            }
        }
        if (dailyTask == null) {
            Logger.e("DailyTaskActivity", "mDailyTask is null, finish.");
            finish();
        } else {
            bindTask(dailyTask);
        }
    }

    private void bindTask(DailyTaskBean task) {
        awardAdapter = new DailyTaskAwardAdapter(task.getAwardList());
        awardsView.setAdapter(awardAdapter);
        awardsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        awardAdapter.notifyDataSetChanged();
        // Seven or fewer calendar days use 7 columns with the right empty area hidden; more days,
        // or a null list, use 11 columns. For example, 10 entries give hideRightEmptyLayout false
        // and spanCount 11.
        boolean hideRightEmptyLayout = (task.getCalenderList() != null && task.getCalenderList().size() <= 7);
        calendarAdapter = new DailyTaskCalendarAdapter(task.getCalenderList(), hideRightEmptyLayout);
        calendarView.setAdapter(calendarAdapter);
        int spanCount = hideRightEmptyLayout ? 7 : 11;
        calendarView.setLayoutManager(new GridLayoutManager(this, spanCount));
        calendarAdapter.notifyDataSetChanged();
        if (!StringUtils.isStringEmpty(task.getTitle())) {
            titleView.setText(task.getTitle());
        }
        int titleEndColor = getResources().getColor(R.color.channel_daily_task_title_text_end_color);
        // A vertical gradient from white at the top to the end colour over one text height; CLAMP
        // keeps the end colour below that.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, titleView.getTextSize(),
                new int[]{Color.WHITE, titleEndColor}, null, Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(linearGradient);
        if (!StringUtils.isStringEmpty(task.getSubTitle())) {
            tipsView.setText(task.getSubTitle());
        }
        if (!StringUtils.isStringEmpty(task.getName())) {
            signInDaysView.setText(buildSignDaysText(task.getName(), task.getSignedDay()));
        }
        // The button label reflects today's sign state, and focus goes to the button so that
        // remote navigation starts there.
        if (dailyTask.isTodaySigned()) {
            signInButton.setText(getString(R.string.channel_daily_task_signed));
        } else {
            signInButton.setText(getString(R.string.channel_daily_task_sign_in));
        }
        signInButton.requestFocus();
    }

    /**
     * The task_id key carries the task type here; SignInLoginRemindActivity reads it back as a
     * TaskType and passes it to TaskManager when it finishes.
     */
    private void goToLoginPage() {
        Intent intent = new Intent(this, SignInLoginRemindActivity.class);
        if (dailyTask != null) {
            intent.putExtra("task_id", dailyTask.getTaskType());
            if (dailyTask.getEvent() != null) {
                intent.putExtra("task_event", JSON.toJSONString(dailyTask.getEvent()));
            }
        }
        startActivityForResult(intent, 100010);
        finish();
    }

    private void requestSign() {
        // Both callbacks return early once the page is destroyed, but onFailure reports the error
        // before that check.
        final ResponseCallback<DailyTaskSignResultBean> responseCallback = new ResponseCallback<DailyTaskSignResultBean>() {
            @Override
            public void onSuccess(NetworkResult<DailyTaskSignResultBean> response) {
                if (destroyed) {
                    return;
                }
                // A response that ReportUtils judges an error shows the state-99 failure result
                // and leaves the task unsigned.
                if (!ReportUtils.isResponseError("MT", response)) {
                    Logger.d("DailyTaskActivity", "DailyTaskSignRequest successes:" + response);
                    DailyTaskSignResultBean bean = response.getData();
                    if (isSignSuccess(bean)) {
                        dailyTask.setTodaySigned(true);
                    }
                    // The event fires after any non-error response, even when the state is not a
                    // success state.
                    reportEvent();
                    showSignResult(bean);
                } else {
                    showSignResult(failedSignResult());
                }
            }

            @Override
            public void onFailure(ErrorObject networkError, String extra) {
                Logger.e("DailyTaskActivity", "DailyTaskSignRequest:" + extra);
                ChannelDataManager.getInstance().reportError("MT", networkError, null);
                if (destroyed) {
                    return;
                }
                showSignResult(failedSignResult());
            }
        };
        new DailyTaskSignRequest(responseCallback, new SignRequestParams(dailyTask.getTaskId())).execute();
    }

    /**
     * States "1" and "2" count as a successful sign; any other state leaves todaySigned unchanged.
     */
    private boolean isSignSuccess(@NonNull DailyTaskSignResultBean bean) {
        String state = bean.getState();
        return "1".equals(state) || "2".equals(state);
    }

    /**
     * Synthetic result with state 99, shown for network or response errors.
     */
    private DailyTaskSignResultBean failedSignResult() {
        DailyTaskSignResultBean resultBean = new DailyTaskSignResultBean();
        resultBean.setState("99");
        return resultBean;
    }

    /**
     * Synthetic result with state 3, shown when the task is already signed today.
     */
    private DailyTaskSignResultBean alreadySignedResult() {
        DailyTaskSignResultBean resultBean = new DailyTaskSignResultBean();
        resultBean.setState("3");
        return resultBean;
    }

    /**
     * When the result page is skipped, this activity stays open. Otherwise the result is
     * serialised into the jump params for SignResultActivity together with the task id and type,
     * and this page finishes.
     */
    private void showSignResult(@NonNull DailyTaskSignResultBean bean) {
        // 签到成功、无奖品详情且奖品未抢光时不展示结果页
        if (!TextUtils.equals(bean.getState(), "1")
                || bean.getGiftDetail() != null
                || bean.getGift() == DailyTaskSignResultBean.GIFT_STATE_SOLD_OUT) {
            // Fills the gift detail with the task event's jump URL and with the gain way of the
            // first award whose gift flag matches. With no matching award, the gain way stays as
            // returned.
            if (bean.getGiftDetail() != null && dailyTask != null && dailyTask.getEvent() != null) {
                bean.getGiftDetail().setJumpUrl(dailyTask.getEvent().getJumpUrl());
                if (dailyTask.getAwardList() != null) {
                    String giftFlag = bean.getGiftDetail().getGiftFlag();
                    Iterator<DailyTaskAwardBean> iter = dailyTask.getAwardList().iterator();
                    while (iter.hasNext()) {
                        DailyTaskAwardBean awardBean = iter.next();
                        if (TextUtils.equals(awardBean.getGiftFlag(), giftFlag)) {
                            bean.getGiftDetail().setGainWay(awardBean.getGainWay());
                            break;
                        }
                    }
                }
            }
            Intent intent = new Intent(this, SignResultActivity.class);
            intent.putExtra("page_jump_params", JSON.toJSONString(bean));
            if (dailyTask != null) {
                intent.putExtra("task_id", dailyTask.getTaskId());
                intent.putExtra("task_type", dailyTask.getTaskType());
            }
            startActivityForResult(intent, 100010);
            finish();
        }
    }

    /**
     * Hands the task's event to TaskManager; this needs dailyTask to be set.
     */
    private void reportEvent() {
        TaskManager.INSTANCE.handleEvent(dailyTask.getEvent());
    }

    /**
     * Colours the name over [0, name length), then the day count starting five characters after
     * the name, which depends on the wording of the format string. For example, name "Ann" with 12
     * days colours [0,3) and [8,10).
     */
    private SpannableString buildSignDaysText(@NonNull String name, int signedDays) {
        String content = String.format(getString(R.string.channel_daily_task_sign_in_days), name, signedDays);
        SpannableString subTitleText = new SpannableString(content);
        ForegroundColorSpan whiteColorSpan = new ForegroundColorSpan(getResources().getColor(
                R.color.channel_daily_task_name_text_color));
        subTitleText.setSpan(whiteColorSpan, 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan yellowColorSpan = new ForegroundColorSpan(getResources().getColor(
                R.color.channel_daily_task_calender_bg_selected));
        subTitleText.setSpan(yellowColorSpan, name.length() + 5,
                name.length() + 5 + String.valueOf(signedDays).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return subTitleText;
    }
}
