/*
 * Shows the outcome of a daily-task sign-in as a full page. onCreate reads a
 * DailyTaskSignResultBean from page data plus the task id and type extras, showResult picks a
 * layout and texts from the state and gift fields, and bindViews wires whichever views that layout
 * contains. When the gift is claimed by phone, focus on the input toggles the soft keyboard and
 * shifts the content margin, and the confirm button checks the number before uploadPhone sends it.
 * Closing the page goes through finish, which reports the task type to TaskManager when one was
 * passed in.
 */
package com.cyvenor.tv.channel.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util2.StringUtils;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.base.core.activity.tv.task.TaskType;
import log.Logger;
import app.util2.QrImageLoader;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.manager.TaskManager;
import com.cyvenor.tv.channel.data.dailytasks.params.UploadUserInfoParams;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskSignResultBean;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskUploadUserInfoResultBean;
import com.cyvenor.tv.channel.data.dailytasks.bean.GiftDetail;
import com.cyvenor.tv.channel.data.dailytasks.request.UploadPhoneRequest;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.sdk.reporter.ReportUtils;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

/**
 * 每日任务—签到结果页
 */
public class SignResultActivity extends TVBaseActivity {

    /**
     * Filled by bindViews after each setContentView. findViewById returns null when the chosen
     * layout lacks an id, so the QR image, phone input and both buttons are null-checked before
     * use.
     */
    private TextView titleView;
    private TextView subtitleView;
    private Button confirmButton;
    private Button cancelButton;
    private ImageView qrCodeView;
    private EditText phoneEditText;
    private View rootView;


    /**
     * signResult drives the layout choice and the confirm-click check, taskId goes into the phone
     * upload params, and taskType is reported when the page closes.
     */
    private DailyTaskSignResultBean signResult;
    private String taskId;
    private TaskType taskType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no result bean is available, showResult is skipped, so no content view is ever set.
        signResult = getPageData(DailyTaskSignResultBean.class);
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            taskType = (TaskType) getIntent().getSerializableExtra("task_type");
        }
        if (signResult != null) {
            showResult(signResult);
        }

    }

    @Override
    public void finish() {
        // Placed before super.finish so that every path that closes the page reports the task:
        // cancel, a tap on the blank root area and a successful phone upload.
        if (taskType != null) {
            TaskManager.INSTANCE.notifyTaskFinished(taskType);
        }
        super.finish();
    }

    /**
     * layoutId starts as the plain result layout, and -1 in resultLabelId or resultTvId means "not
     * set", so the layout's own title and subtitle text stay. An unknown state therefore shows the
     * plain layout unchanged.
     */
    private void showResult(@NonNull DailyTaskSignResultBean result) {
        GiftDetail giftDetail = result.getGiftDetail();
        int layoutId = R.layout.channel_daily_task_sign_result;
        int resultLabelId = -1;
        int resultTvId = -1;
        String titleStr = null;
        switch (result.getState()) {
            case "1": // 成功
                // The title depends on the gift name. With no name it is the virtual-prize text
                // when gainWay is null or "normal", and the generic prize text otherwise. With a
                // name, the name is formatted into the success-with-tips text.
                if (result.getGift() == DailyTaskSignResultBean.GIFT_STATE_SUCCESS
                        && giftDetail != null) {
                    if (StringUtils.isEmpty(giftDetail.getGiftName())) {
                        if (giftDetail.getGainWay() == null || "normal".equals(giftDetail.getGainWay())) {
                            resultLabelId = R.string.channel_daily_task_sign_in_success_prize_virtual;
                        } else {
                            resultLabelId = R.string.channel_daily_task_sign_in_success_prize;
                        }
                    } else {
                        resultLabelId = -1;
                        titleStr = String.format(getString(R.string.channel_daily_task_sign_in_success_with_tips), giftDetail.getGiftName());
                    }
                    // Runs after the title choice. Example: gainWay "" is not null and not
                    // "normal", so the title is the generic prize text, and then the layout is
                    // chosen as if it were "normal". The bean is changed in place, so the later
                    // "phone" checks see the normalized value. It also keeps the String switch
                    // below off a null value, which would throw NullPointerException.
                    if (StringUtils.isEmpty(giftDetail.getGainWay())) {
                        giftDetail.setGainWay("normal");
                    }
                    // "jump" leaves resultTvId at -1, so the QR layout keeps its own subtitle. Any
                    // other unknown value keeps the plain layout.
                    switch (giftDetail.getGainWay()) {
                        case "phone": // 输入手机号
                            layoutId = R.layout.channel_daily_task_sign_result_enter_phone;
                            resultTvId = R.string.channel_daily_task_sign_in_success_enter_phone;
                            break;
                        case "jump": // 扫码领取
                            layoutId = R.layout.channel_daily_task_sign_result_qr_code;
                            break;
                        case "normal": // 普通
                            layoutId = R.layout.channel_daily_task_sign_result;
                            resultTvId = R.string.channel_daily_task_sign_result_sub_title_tools_text;
                            break;
                        default:
                            break;
                    }
                    // Leaves the outer switch on state, not only this if block.
                    break;
                } else if (result.getGift() == DailyTaskSignResultBean.GIFT_STATE_SOLD_OUT) { // 兑换完
                    layoutId = R.layout.channel_daily_task_sign_result_error;
                    resultTvId = R.string.channel_daily_task_sign_result_sold_out;
                    break;
                } else if (result.getGift() == DailyTaskSignResultBean.GIFT_STATE_ALREADY_GET) {
                    layoutId = R.layout.channel_daily_task_sign_result_error;
                    resultTvId = R.string.channel_daily_task_sign_result_already_got;
                    break;
                }
                // State "1" with a gift state other than the three known ones reaches here and
                // keeps the plain layout with no text override.
                break;
            // The remaining known states all use the error layout and differ only in the subtitle
            // message.
            case "2":
                layoutId = R.layout.channel_daily_task_sign_result_error;
                resultTvId = R.string.channel_daily_task_sign_in_failed_user_signed;
                break;
            case "3":
                layoutId = R.layout.channel_daily_task_sign_result_error;
                resultTvId = R.string.channel_daily_task_sign_in_failed_mac_signed;
                break;
            case "10":
                layoutId = R.layout.channel_daily_task_sign_result_error;
                resultTvId = R.string.channel_daily_task_state_not_start;
                break;
            case "11":
                layoutId = R.layout.channel_daily_task_sign_result_error;
                resultTvId = R.string.channel_daily_task_state_end;
                break;
            case "99":
                layoutId = R.layout.channel_daily_task_sign_result_error;
                resultTvId = R.string.channel_daily_task_sign_failed;
                break;
            default: // 其他未知情况
                break;
        }

        // Must come before bindViews, because the views are looked up in the layout just inflated.
        setContentView(layoutId);
        bindViews();
        if (resultTvId != -1) {
            subtitleView.setText(getString(resultTvId));
        }
        if (resultLabelId != -1) {
            titleView.setText(getString(resultLabelId));
        } else if (titleStr != null) {
            titleView.setText(titleStr);
        }
        // The QR code is drawn only when the layout has the image view and the gift has a
        // non-empty jump URL.
        if (qrCodeView != null && giftDetail != null && !StringUtils.isEmpty(giftDetail.getJumpUrl())) {
            QrImageLoader.displayQrCode(qrCodeView, giftDetail.getJumpUrl());
        }
        // Registered only for the phone claim. The direct updateContentMargin call sets the
        // starting margin, because the listener fires only on later focus changes.
        if (phoneEditText != null && giftDetail != null && "phone"
                .equals(giftDetail.getGainWay())) {
            phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(phoneEditText);
                    } else {
                        hideKeyboard(phoneEditText);
                    }
                    updateContentMargin();
                }
            });
            updateContentMargin();
        }
    }

    /**
     * titleView, contentView and rootView are used without null checks, so every layout passed to
     * setContentView must contain those ids.
     */
    private void bindViews() {
        titleView = findViewById(R.id.daily_task_sign_result_title);
        subtitleView = findViewById(R.id.daily_task_sign_result_sub_title);
        confirmButton = findViewById(R.id.daily_task_sign_in_btn);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button acts only for a successful sign-in whose gift is claimed
                    // by phone. phoneEditText is bound later in this method but before any click
                    // can arrive.
                    if (signResult != null
                            && phoneEditText != null
                            && "1".equals(signResult.getState())
                            && signResult.getGiftDetail() != null
                            && "phone"
                            .equals(signResult.getGiftDetail().getGainWay())) {
                        String phoneTxt = null;
                        if (phoneEditText != null) {
                            phoneTxt = phoneEditText.getText().toString();
                        }
                        // Only the length is checked. An empty input gets the empty-phone toast,
                        // exactly 11 characters are uploaded, and anything else gets the format
                        // toast. Example: "1380013800" has 10 characters and gets the format
                        // toast.
                        if (StringUtils.isEmpty(phoneTxt)) {
                            // 数据为空
                            showToast(getString(R.string.channel_daily_task_phone_is_empty));
                        } else if (phoneTxt != null && phoneTxt.length() == 11) {
                            uploadPhone(phoneTxt);
                        } else {
                            // 数据格式错误
                            showToast(getString(R.string.channel_daily_task_phone_not_correct));
                        }
                    }
                }
            });
        }
        cancelButton = findViewById(R.id.daily_task_cancel_btn);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Vertical gradient from white at the top to the end color one text-size height down.
        // CLAMP keeps the end color below that height.
        int endColor = getResources().getColor(R.color.channel_daily_task_title_text_end_color);
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, titleView.getTextSize(),
                new int[]{Color.WHITE, endColor}, null, Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(linearGradient);
        qrCodeView = findViewById(R.id.daily_task_sign_result_qr_code_img);
        phoneEditText = findViewById(R.id.daily_task_sign_in_ed);
        contentView = findViewById(R.id.daily_task_sign_in_result_content);
        // Cached so that updateContentMargin can change topMargin in place and apply it again.
        contentLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        rootView = findViewById(R.id.daily_task_sign_result_root_rl);
        // A tap on the blank root area closes the page, which also reports the task through
        // finish.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击空白区域，关闭本页
                finish();
            }
        });

    }

    private void showKeyboard(@NonNull EditText editText) {
        // Flags 0 request the soft keyboard with no extra show behaviour.
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    private void hideKeyboard(@NonNull EditText editText) {
        // The keyboard is hidden through the input's window token, so the input must still be
        // attached to a window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Set in bindViews. updateContentMargin uses them without checks whenever phoneEditText
     * exists.
     */
    private View contentView;
    private ViewGroup.MarginLayoutParams contentLayoutParams;

    /**
     * The keyboard margin is used only while the input has focus and the input method manager
     * reports itself active. Otherwise the normal margin is restored. setLayoutParams is called
     * again so the changed margin is laid out.
     */
    private void updateContentMargin() {
        if (phoneEditText != null) {
            boolean hasFocus = phoneEditText.hasFocus();
            InputMethodManager imm = (InputMethodManager) phoneEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if (hasFocus && imm != null && imm.isActive()) {
                // 获取焦点
                contentLayoutParams.topMargin = TemplateViewUtils.getDimen(this, R.dimen.channel_daily_task_sign_in_result_content_top_margin_with_keyboard);
                contentView.setLayoutParams(contentLayoutParams);
            } else {
                contentLayoutParams.topMargin = TemplateViewUtils.getDimen(this, R.dimen.channel_daily_task_sign_in_result_content_top_margin);
                contentView.setLayoutParams(contentLayoutParams);
            }
        }
    }

    /**
     * Sends the task id and the raw phone text. The page stays open unless the server reports
     * success.
     */
    private void uploadPhone(String phoneTxt) {
        new UploadPhoneRequest(new ResponseCallback<DailyTaskUploadUserInfoResultBean>() {
            @Override
            public void onSuccess(NetworkResult<DailyTaskUploadUserInfoResultBean> result) {
                // Success needs both a response that ReportUtils does not flag as an error and res
                // equal to "1". Everything else falls through to the error toast.
                if (!ReportUtils.isResponseError("MT", result)) {
                    if ("1".equals(result.getData().getRes())) {
                        Logger.info("SignResultActivity", "doUploadPhone success.");
                        finish();
                        return;
                    }
                }
                // 回调有错误提示，显示该错误相关提示
                String errorTxt = getResources().getString(R.string.channel_daily_task_set_user_info_failed);
                // The generic failure text is replaced only for states "10" and "11". Example:
                // state "11" shows the task-ended message.
                if (result.getData() != null) {
                    String state = result.getData().getState();
                    if (state != null) {
                        if ("10".equals(state)) {
                            errorTxt = getResources().getString(R.string.channel_daily_task_state_not_start);
                        } else if ("11".equals(state)) {
                            errorTxt = getResources().getString(R.string.channel_daily_task_state_end);
                        }
                    }
                }

                showToast(errorTxt);
            }

            @Override
            public void onFailure(ErrorObject error, String msg) {
                // A transport failure is logged, reported under the same "MT" tag used for the
                // response check, and shown with the generic failure text.
                Logger.error("SignResultActivity", "doUploadPhone failed:" + msg);
                // 上报错误
                ChannelDataManager.getInstance().reportError("MT", error, null);
                // 错误提示
                String errorTxt = getResources().getString(R.string.channel_daily_task_set_user_info_failed);
                showToast(errorTxt);
            }
        }, new UploadUserInfoParams(taskId, phoneTxt)).execute();
    }

    /**
     * Short-duration toast shown in this activity's context.
     */
    private void showToast(@NonNull String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
