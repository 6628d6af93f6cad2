/*
 * Shows a scrollable text page describing one video passed in the jump parameters as a
 * VideoInfoModel. onCreate loads the layout, scroll view, container and scaled dimensions.
 * loadVideoInfo then appends a title, an optional update description and one line per detail entry
 * to the container, in that order. The parsed data is kept in videoInfo so recordPageDuration can
 * report which content was viewed together with the stay time. The remaining lifecycle overrides
 * only log and call the base class.
 */
package com.cyvenor.tv.vod.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.lib.baseview.ScaleScrollView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import java.util.List;

import app.util2.StringUtils;
import app.util2.FeatureFlags;
import app.util2.InfoManager;

import app.jump4.PageJumpParams;

import log.Logger;

import app.channel.jump.PlayerUtils;

import app.report.ReportSender;
import app.report2.ReportUrls;

import templateview.ViewHelper;

/**
 * Every text view is a ScaleTextView appended to contentContainer in call order, so the title
 * added first sits at the top.
 */
public class VodPlayerDetailActivity extends TVBaseActivity {

    private String zeroEpisodeText;
    private ScaleScrollView scrollView;
    /**
     * Cached in onCreate before loadVideoInfo, which reads colors through it.
     */
    private Resources resources;
    /**
     * The text sizes are raw pixel sizes from resources; the margins below are also scaled by
     * ScreenAdapter.
     */
    private int titleTextSize;
    private int commonTextSize;
    private int marginTop;
    private int playTimeMarginTop;
    private int playTimeMarginLeft;
    private int playTimeMarginMax;
    private ViewGroup contentContainer;
    /**
     * Set to true once an update description view has been added.
     */
    private boolean hasUpdateDesc = false;
    /**
     * Remains null if the jump params carry no model or no data; recordPageDuration then leaves
     * the content id unset.
     */
    private VideoInfoDataModel videoInfo;

    private void adjustActionBackMargin() {
        View actionBack = findViewById(R.id.action_back_container);
        // Margins are adjusted only when the back container has FrameLayout params; any other
        // parent leaves it unchanged.
        if (actionBack.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                    actionBack.getLayoutParams();
            ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
            // getDimension returns a float, which is truncated to int before it is scaled to the
            // current screen.
            params.leftMargin = screenAdapter.scaleHorizontal(
                    (int) getResources().getDimension(R.dimen.vod_player_detail_action_back_margin_left));
            params.topMargin = screenAdapter.scaleVertical(
                    (int) getResources().getDimension(R.dimen.vod_player_detail_action_back_margin_top));
            actionBack.setLayoutParams(params);
        }
    }

    private void loadDimens(Context context) {
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        titleTextSize = context.getResources().getDimensionPixelSize(
                R.dimen.vod_player_detail_title_text_size);
        commonTextSize = context.getResources().getDimensionPixelSize(
                R.dimen.vod_player_detail_common_text_size);
        // Vertical margins use scaleVertical and horizontal ones scaleHorizontal, so they follow
        // the screen height and width respectively.
        marginTop = screenAdapter.scaleVertical(context.getResources()
                .getDimensionPixelSize(R.dimen.vod_player_detail_margin_top));
        playTimeMarginTop = screenAdapter.scaleVertical(context.getResources()
                .getDimensionPixelSize(R.dimen.vod_player_detail_playtime_margin_top));
        playTimeMarginLeft = screenAdapter.scaleHorizontal(context.getResources()
                .getDimensionPixelSize(R.dimen.vod_player_detail_playtime_margin_left));
        playTimeMarginMax = screenAdapter.scaleHorizontal(context.getResources()
                .getDimensionPixelSize(R.dimen.vod_player_detail_playtime_margin_max));
        zeroEpisodeText = context.getString(R.string.vod_play_zero_epside);
    }

    private void addTitleView(String title) {
        ScaleTextView text = new ScaleTextView(this);
        text.setTextSize(titleTextSize);
        text.setTextColor(resources.getColor(R.color.vod_detail_title_white));
        text.setText(title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // No top margin here, unlike the views added after the title.
        params.gravity = Gravity.LEFT;
        text.setLayoutParams(params);
        contentContainer.addView(text);
    }

    private void addUpdateDescView(String desc) {
        Resources resources = getResources();
        int color = resources.getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_templeteview_orange);

        ScaleTextView updateTxt = new ScaleTextView(this);
        updateTxt.setTextSize(commonTextSize);
        updateTxt.setTextColor(color);
        updateTxt.setText(desc);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Spaced from the view above by marginTop.
        params.topMargin = marginTop;
        params.gravity = Gravity.LEFT;
        updateTxt.setLayoutParams(params);
        hasUpdateDesc = true;
        contentContainer.addView(updateTxt);
    }

    private void loadVideoInfo() {
        PageJumpParams baseJumpParams = (PageJumpParams) super.parseJumpParams(PageJumpParams.class);
        // getObj pulls the VideoInfoModel out of the page jump params; a missing model or missing
        // data ends loading and leaves the page empty.
        VideoInfoModel videoInfoModel = baseJumpParams.getObj(VideoInfoModel.class);
        if (videoInfoModel == null) {
            Logger.error("VodPlayerDetailActivity", " baseJumpParams is null");
            return;
        }
        if (videoInfoModel.getData() == null) {
            Logger.error("VodPlayerDetailActivity", " baseJumpParams is null");
            return;
        }
        // Stored before the remaining checks, so reporting has the ids even when no detail lines
        // follow.
        videoInfo = videoInfoModel.getData();
        final VideoInfoDataModel infoDataModel = videoInfo;

        // The three ids are parsed to ints and combined by PlayerUtils.getResultCode into the type
        // code used below.
        int videoT = PlayerUtils.parseIntOrDefault(infoDataModel.getVideoId());
        int plT = PlayerUtils.parseIntOrDefault(infoDataModel.getPlId());
        int clipT = PlayerUtils.parseIntOrDefault(infoDataModel.getClipId());

        int vodType = PlayerUtils.getResultCode(videoT, plT, clipT);

        String name = infoDataModel.getVideoName();
        String updateDesc = null;

        infoDataModel.getFstlvlId();
        // 按视频类型选择标题
        switch (vodType) {
            // Code 2 takes getPlName, code 3 takes getClipName, and every other code keeps
            // getVideoName.
            case 2:
                name = infoDataModel.getPlName();
                break;
            case 3:
                name = infoDataModel.getClipName();
                break;
            default:
                break;
        }
        // Scrolls back to the top before any views are appended.
        scrollView.smoothScrollTo(0, 0);
        addTitleView(name);

        updateDesc = infoDataModel.getUpdateDesc();
        // An empty or null description adds no view, so the details follow the title directly.
        if (!StringUtils.isEmpty(updateDesc)) {
            addUpdateDescView(updateDesc);
        }

        List<String> details = infoDataModel.getDetail();
        // A null or empty list returns here, so the touch-mode back button setup below is not
        // reached.
        if (details == null || details.size() <= 0) {
            Logger.error("VodPlayerDetailActivity", "details is null");
            return;
        }
        String prefix = getString(R.string.vod_play_update_rule_origin);
        for (String detail : details) {
            // Skips a line that is only the prefix or the prefix plus one character. With a
            // 4-character prefix, lines of length 4 or 5 that start with it are dropped, while
            // length 6 and longer are shown.
            if (detail.startsWith(prefix) && detail.length() <= prefix.length() + 1) {
                continue;
            }
            ScaleTextView text = new ScaleTextView(this);
            text.setTextSize(commonTextSize);
            text.setTextColor(resources.getColor(R.color.vod_detail_title_white));
            text.setText(detail);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds 5 px of extra spacing and multiplies the line height by 1.2.
            text.setLineSpacing(5, 1.2f);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setLayoutParams(params);
            // params is already attached to text, but the view joins the container only
            // afterwards, so its first layout uses this margin and gravity.
            params.topMargin = marginTop;
            params.gravity = Gravity.LEFT;
            contentContainer.addView(text);
        }

        if (FeatureFlags.isTouchMode()) {
            // Touch mode repositions the back container and shows the back button through
            // ViewHelper.
            adjustActionBackMargin();
            ViewHelper.showBackButton(this, 1.0f);
        }
    }

    @Override
    public void onBackPressed() {
        Logger.debug("VodPlayerDetailActivity", "onBackPressed ----");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        // 设置window默认背景图片
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.vodplayer_detail_layout);
        scrollView = findViewById(com.cyvenor.tv.vod.R.id.vod_player_detail_scroll);
        contentContainer = findViewById(com.cyvenor.tv.vod.R.id.vod_player_detail_root);
        // Dimensions must be loaded before loadVideoInfo creates views that use them.
        loadDimens(VodPlayerDetailActivity.this);
        loadVideoInfo();
    }

    @Override
    protected void onDestroy() {
        Logger.debug("VodPlayerDetailActivity", "onDestroy ----");
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        Logger.debug("VodPlayerDetailActivity", "onPause ----");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.debug("VodPlayerDetailActivity", "onResume ----");
        super.onResume();
    }

    @Override
    protected void onStart() {
        Logger.debug("VodPlayerDetailActivity", "onStart ----");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger.debug("VodPlayerDetailActivity", "onStop ----");
        super.onStop();
    }

    @Override
    protected void recordPageDuration(long duration, boolean isExit) {
        // The IMEI and brand go into fpa and fpid, the same device values the player pages use as
        // fallbacks for the clip and video ids.
        String brand = InfoManager.getInstance().getBrand();
        String imei = InfoManager.getInstance().getImei();
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn("C1");
        builder.setFpn("IF");
        builder.setFpa(imei);
        builder.setFpid(brand);
        if (videoInfo != null) {
            // The content id is the clip id when present, otherwise the video id; with no
            // videoInfo it is left unset.
            if (StringUtils.isEmpty(videoInfo.getClipId())) {
                builder.setCpid(videoInfo.getVideoId());
            } else {
                builder.setCpid(videoInfo.getClipId());
            }
        }
        builder.setStaytime(String.valueOf(duration));
        // Example: a duration of 8000 on exit sends staytime "8000" and lot "1"; a record made
        // without exiting sends lot "2".
        builder.setLot(isExit ? "1" : "2");
        // Sent as a GET request to the dispatcher URL from ReportUrls.
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }
}
