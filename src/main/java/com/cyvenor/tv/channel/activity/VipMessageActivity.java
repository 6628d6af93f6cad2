/*
 * Shows one VIP message, given as JSON in the jump params, as either an image or a text layout.
 * Each layout is inflated from its own ViewStub. handleIntent parses the entry, finishes at once
 * if parsing gives nothing, and otherwise fills one layout and reports the show. The jump button,
 * the back views and the remote-control keys drive what follows: a jump opens the entry's URL,
 * reports the click and finishes, while back hides the home tips. State shared between these steps
 * lives in the dynamicEntry, jumpButton and scrollView fields.
 */
package com.cyvenor.tv.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyvenor.lib.tv.imageloader.ImageLoader;
import app.util2.StringUtils;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.presenter.ChannelRequestManager;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.channel.report.parameter.VipMsgReportParameter;
import app.jump3.SchemaJumpDispatcher;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VipMsgJumpParams;
import com.cyvenor.tv.sdk.reporter.ReporterManager;
import com.cyvenor.tv.sdk.reporter.constant.ReportChannel;
import com.cyvenor.tv.sdk.usercenter.common.util.SpanUtils;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;

public class VipMessageActivity extends TVBaseActivity implements View.OnClickListener {

    private Button jumpButton;
    private View backView;
    private VipDynamicEntryBean dynamicEntry;
    private ScrollView scrollView;
    private String channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_activity_vip_message);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        VipMsgJumpParams params = getJumpParams(VipMsgJumpParams.class);
        // A null params object or bad JSON throws inside this block and is swallowed. dynamicEntry
        // then keeps its earlier value, which is null on first launch.
        try {
            channelId = params.getChannelId();
            dynamicEntry = JSON.parseObject(params.getData(), VipDynamicEntryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a parsed entry there is nothing to show, so the home tips are hidden and the
        // activity closes before any reporting.
        if (dynamicEntry == null) {
            hideHomeTips();
            finish();
            return;
        }
        // Type 0 shows the image layout and type 1 the text layout. Any other type inflates
        // neither, leaves jumpButton null, and still reports a show.
        if (dynamicEntry.getMaterial_type() == 0) {
            showImageMessage();
        } else if (1 == dynamicEntry.getMaterial_type()) {
            showTextMessage();
        }
        reportShow();
    }

    /**
     * Calls getHomeTips twice, first as a null check and then to set it hidden.
     */
    private void hideHomeTips() {
        if (ChannelRequestManager.getInstance().getHomeTips() != null) {
            ChannelRequestManager.getInstance().getHomeTips().setHidden(true);
        }
    }


    private void showImageMessage() {
        ViewStub viewStub = findViewById(R.id.channel_vip_image_msg_viewstub);
        // A ViewStub takes itself out of the view tree when inflated, so a later call finds null
        // here and the layout is not refilled.
        if (viewStub != null) {
            viewStub.inflate();
            setBackTipsText((TextView) findViewById(R.id.channel_vip_imagemsg_back_tv));
            ImageView imageView = findViewById(R.id.channel_vip_imagemsg_iv);
            ImageLoader.getInstance().loadImage(this, dynamicEntry.getMaterial_content(), imageView, R.drawable.sdk_templateview_defalut_img,
                    R.drawable.sdk_templateview_defalut_img);
            jumpButton = findViewById(R.id.channel_vip_imagemsg_jump_btn);
            backView = findViewById(R.id.channel_vip_imagemsg_back_iv);
            backView.setOnClickListener(this);
            setupJumpButton();
        }
    }

    private void showTextMessage() {
        ViewStub viewStub = findViewById(R.id.channel_vip_text_msg_viewstub);
        if (viewStub != null) {

            viewStub.inflate();
            scrollView = findViewById(R.id.channel_vip_textmsg_scrollview);
            TextView titleTv = findViewById(R.id.channel_vip_textmsg_title_tv);
            TextView contentTv = findViewById(R.id.channel_vip_msg_content_tv);
            setBackTipsText((TextView) findViewById(R.id.channel_vip_textmsg_back_tv));
            titleTv.setText(dynamicEntry.getMaterial_title());
            contentTv.setText(dynamicEntry.getMaterial_content());
            jumpButton = findViewById(R.id.channel_vip_textmsg_jump_btn);
            backView = findViewById(R.id.channel_vip_textmsg_back_iv);
            backView.setOnClickListener(this);
            setupJumpButton();
        }
    }

    /**
     * Hits the entry's click URLs and then sends a "vmc" event. The fields match the show event's
     * except that there is no isclick.
     */
    private void reportClick() {
        ChannelDataManager.getInstance().reportUrls(dynamicEntry.getClick_report_urls());
        VipMsgReportParameter.Builder builder = new VipMsgReportParameter.Builder();
        builder.act("vmc")
                .url(dynamicEntry.getJump_url())
                .vmid(dynamicEntry.getMsg_id())
                .mtype(dynamicEntry.getMaterial_type() + "")
                .cpn("A")
                .cpid(channelId);
        ReporterManager.getInstance().report(ReportChannel.CHANNEL, builder.build(), true);
    }

    private void reportShow() {
        ChannelDataManager.getInstance().reportUrls(dynamicEntry.getShow_report_urls());
        VipMsgReportParameter.Builder builder = new VipMsgReportParameter.Builder();
        // isclick is "0" when the button text is empty, since setupJumpButton hides the button
        // then, and "1" otherwise.
        builder.act("vms")
                .isclick(StringUtils.isEmpty(dynamicEntry.getButton_text()) ? "0" : "1")
                .url(dynamicEntry.getJump_url())
                .vmid(dynamicEntry.getMsg_id())
                .mtype(dynamicEntry.getMaterial_type() + "")
                .cpn("A")
                .cpid(channelId);
        ReporterManager.getInstance().report(ReportChannel.CHANNEL, builder.build(), true);
    }

    /**
     * jumpButton must already have been found by the show method that calls this. An empty button
     * text hides the button. Any other text gets the click listener and initial focus.
     */
    private void setupJumpButton() {
        if (StringUtils.isEmpty(dynamicEntry.getButton_text())) {
            jumpButton.setVisibility(View.GONE);
        } else {
            jumpButton.setText(dynamicEntry.getButton_text());
            jumpButton.setOnClickListener(this);
            jumpButton.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // Both layouts' ids are checked because only one of them is inflated for a given entry.
        if (v.getId() == R.id.channel_vip_imagemsg_jump_btn ||
                v.getId() == R.id.channel_vip_textmsg_jump_btn) {
            if (dynamicEntry == null) {
                return;
            }
            // Opens the entry's URL first, then reports the click, then closes the page.
            SchemaJumpDispatcher.jumpByUrl(dynamicEntry.getJump_url(), "11701",
                    "17");
            reportClick();
            finish();
        } else if (v.getId() == R.id.channel_vip_imagemsg_back_iv ||
                v.getId() == R.id.channel_vip_textmsg_back_iv) {
            hideHomeTips();
            finish();
        }
    }

    /**
     * The empty override means no page-load report is sent for this activity.
     */
    @Override
    protected void reportPageLoad(long startTime, boolean bootPage) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent runs the same parsing and display path. The layout fields from the first
        // intent stay in place.
        handleIntent(intent);
    }

    private void setBackTipsText(TextView textView) {
        // The back-tips string is coloured from index 2 over a length of 4, using the focus rect
        // colour.
        int fromIndex = 2;
        int length = 4;
        String backTips = getResources().getString(R.string.channel_vip_textmsg_back_tips);
        textView.setText(SpanUtils.getColorSpan(backTips, fromIndex, length, getResources().getColor(R.color.channel_history_focus_rect_color)));
    }

    @Override
    protected boolean handleKeyEvent(KeyEvent event) {
        // Only key-down events are acted on. Key-up and other actions go straight to the base
        // class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER: // 遥控器确认键
                case KeyEvent.KEYCODE_ENTER:// 回车键
                    // Confirm keys click the jump button even when it is hidden for an empty
                    // button text. With no layout inflated, jumpButton is null and the key passes
                    // to the base class.
                    if (jumpButton != null) {
                        jumpButton.performClick();
                        return true;
                    }
                    break;
                // BACK reports the close URLs and hides the home tips, then falls through to base
                // handling without consuming the key.
                case KeyEvent.KEYCODE_BACK:
                    if (dynamicEntry != null) {
                        ChannelDataManager.getInstance().reportUrls(dynamicEntry.getClose_report_urls());
                    }
                    hideHomeTips();
                    break;
                // Up and down go to the text layout's scroll view. With the image layout,
                // scrollView is null and the key goes to the base class.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (scrollView != null) {
                        scrollView.dispatchKeyEvent(event);
                        return true;
                    }
            }
        }
        return super.handleKeyEvent(event);
    }
}
