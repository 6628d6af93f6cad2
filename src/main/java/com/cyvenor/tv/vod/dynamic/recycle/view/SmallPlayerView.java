/*
 * Shows the detail panel beside the small player: a scrolling title, an update and play-count row,
 * detail lines with an optional update-rule row, an actor line, and a VIP or benefit button, plus
 * a top status view fed with user info and a loaded banner entry. Construction inflates the layout
 * and wires the click, focus and key handlers. bindVideoInfo fills the text from a VideoInfoModel,
 * and setAuthData decides what the VIP button shows. User actions go to the VodEventListener set
 * through setCallback, or become schema jumps with report requests. A user-info observer is
 * registered only while the view is attached to a window.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import app.channel.jump.CdnPenetrateUtils;
import app.channel.jump.PlayerUtils;
import app.channel.jump.VodPlayerJumper;
import app.detail.VipBannerLoader;
import app.jump3.SchemaJumpDispatcher;
import templateview.ViewHelper;
import app.ui.helper.DrawUtils;
import app.ui.helper.MarqueeHelper;
import app.userpay.UserPayManager;
import app.util2.FocusUtil;
import app.util2.StringUtils;
import app.util2.UriUtils;
import app.vod.callback.VodEventListener;
import log.Logger;
import vod.VodDataManagerHolder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.core.activity.manager.BaseActivity;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.auth.AAAAuthDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.player.overlay.VodDynamicTopView;

import java.util.List;
import java.util.Observable;

public class SmallPlayerView extends ScaleFrameLayout implements View.OnFocusChangeListener {

    /**
     * Delay passed to MarqueeHelper before the title starts scrolling, used both when binding and
     * when attaching.
     */
    private static final int TITLE_SCROLL_DELAY = 1000;
    private static final String TAG = "SmallPlayerView";
    private ViewGroup detailLayout;
    private ScaleTextView titleText;
    private ScaleTextView actorText;
    private ScaleLinearLayout updateLayout;
    private ScaleTextView updateText;
    private ScaleTextView watchText;
    private VodSummaryView detailText;
    private ScaleLinearLayout updateRuleLayout;
    private ScaleTextView updateRuleText;
    private ScaleTextView updateRuleNameText;
    private ScaleLinearLayout fillLayout;
    private ScaleImageView detailImage;

    private RecommendBannerView recommendBanner;
    private ScaleImageView vipImage;
    private ScaleLinearLayout vipLayout;
    private TextView vipText;
    private AAAAuthDataModel authData;
    /**
     * Loaded in bindViews; the first detail line starting with it is shown in actorText.
     */
    private String actorPrefix;
    /**
     * Loaded in init3; bindVideoInfo keeps only the part of the play count before it.
     */
    private String watchCountSplit;

    private VipDynamicEntryBean recommendEntry;
    /**
     * When this entry has both a title and a jump URL, it overrides the vipType and authType
     * choice for the VIP button.
     */
    private VipDynamicEntryBean vipEntry;
    /**
     * With the default -1 and authType not 1, refreshVipButton hides the button; 1, 2 and 3 lead
     * to the login, VIP page and coupon actions.
     */
    protected int vipType = -1;
    private int authType;

    private Context context;

    /**
     * Action code stored by setVipButton and read by the VIP click handler: "1" login, "2" VIP
     * page, "3" coupon.
     */
    private String jumpType;
    private boolean dataLoaded;
    private boolean authReady;

    private VodEventListener callback;
    private ScaleRelativeLayout topLayout;
    private VodDynamicTopView topStatusView;

    /**
     * Each constructor stores the context before init3, because init3 needs it to inflate the
     * layout and read resources.
     */
    public SmallPlayerView(Context context) {
        super(context);
        this.context = context;
        init3();
    }

    public SmallPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init3();
    }

    public SmallPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init3();
    }

    /**
     * Must run after init3 has looked up detailImage, recommendBanner and the VIP views, because
     * it attaches listeners to them here.
     */
    private void bindViews() {
        detailLayout = findViewById(R.id.vod_dynamic_detail_layout);
        titleText = findViewById(R.id.vod_dynamic_title);
        actorText = findViewById(R.id.vod_dynamic_actor);
        updateLayout = findViewById(R.id.vod_dynamic_update_ll);
        updateText = findViewById(R.id.vod_dynamic_update);
        watchText = findViewById(R.id.vod_dynamic_watch);
        detailText = findViewById(R.id.vod_dynamic_detail_text);
        updateRuleText = findViewById(R.id.vod_dynamic_detail_update_rule_tv);
        updateRuleNameText = findViewById(R.id.vod_dynamic_detail_update_rule_name);
        updateRuleLayout = findViewById(R.id.vod_dynamic_detail_update_rule_ll);
        fillLayout = findViewById(R.id.vod_dynamic_fill_layout);
        fillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info(TAG, "mFillItemLiner onClick");
                if (callback != null) {
                    callback.onReset();
                }

            }
        });

        // The detail image is visible only when the summary is ellipsized; clicking it resumes
        // through the callback and then opens the detail page from the current activity.
        detailImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info(TAG, "jump to detailActivity");
                if (callback != null) {
                    callback.onResume();
                }
                VodPlayerJumper.jumpVodPlayerDetail(getActivity());
            }
        });
        recommendBanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResume();
                }
                // Without a recommend entry the jump gets a null URL; click reports are sent only
                // when an entry exists.
                reportAndJump(recommendEntry == null ? null : recommendEntry.getJump_url());
                if (recommendEntry != null) {
                    CdnPenetrateUtils.sendRequests(recommendEntry.getClick_report_urls());
                }
            }
        });
        recommendBanner.setOnShowListener(new RecommendBannerView.OnShowListener() {
        });
        vipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResume();
                }
                // A valid server entry wins over jumpType; otherwise the stored code picks the
                // coupon, VIP page or login action, and any other code does nothing beyond
                // onResume.
                if (isVipEntryValid()) {
                    handleJumpUrl(vipEntry.getJump_url());
                    CdnPenetrateUtils.sendRequests(vipEntry.getClick_report_urls());
                } else if ("3".equals(jumpType)) {
                    onCouponClick();
                } else if ("2".equals(jumpType)) {
                    openVipPage();
                } else if ("1".equals(jumpType)) {
                    openVipLogin();
                }
            }
        });
        vipLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (context == null) {
                    return;
                }
                FocusUtil.handleFocusChange(v, hasFocus);
                vipImage.setSelected(hasFocus);
                // Focused text turns white; unfocused text uses the VIP text color.
                vipText.setTextColor(hasFocus ? context.getResources().getColor(R.color.vodplayer_normal_white) : context.getResources().getColor(R.color.vod_dynamic_vip_text_color));
            }
        });
        actorPrefix = getResources().getString(R.string.vod_dynamic_actor_prefix);
    }

    /**
     * True only when vipEntry exists and both its title and its jump URL are non-empty.
     */
    private boolean isVipEntryValid() {
        return this.vipEntry != null && !StringUtils.isEmpty(this.vipEntry.getTitle()) &&
            !StringUtils.isEmpty(this.vipEntry.getJump_url());
    }

    private void setVipButton(String text, String jumpType) {
        Logger.info(TAG, "setVipTextButton, title:" + text
            + ",jumpType:" + jumpType
        );
        // If either view is missing, jumpType is not updated, so the click handler keeps the
        // previous code.
        if (vipLayout != null && vipText != null) {
            this.jumpType = jumpType;
            vipLayout.setVisibility(View.VISIBLE);
            vipText.setText(text);
        }
    }

    private void showVipTip() {
        // Both branches use action "1"; only the label differs, depending on whether the user
        // holds all VIP rights.
        if (UserPayManager.getInstance().isAllVip()) {
            setVipButton(context.getString(R.string.vod_player_vip_tip_continue), "1");
        } else {
            setVipButton(context.getString(R.string.vod_player_vip_tip_open), "1");
        }
    }

    /**
     * Splits the line at the first full-width or ASCII colon and replaces a known Chinese label
     * with its English name; unknown labels keep their text. Example: "导演：Name" splits into ["导演",
     * "Name"] and returns "Director: Name", while "年份" without a colon returns "Publish year:".
     * Any exception returns the input unchanged.
     */
    private String translateDetailLabel(String input) {
        try {
            String regex = "：|:";
            // Limit 2 keeps any later colons inside the value part.
            String[] label = input.split(regex, 2);
            switch (label[0]) {
                case "类型":
                    label[0] = "Genre";
                    break;
                case "更新至":
                    label[0] = "New EP";
                    break;
                case "地区":
                    label[0] = "Location";
                    break;
                case "电视台":
                    label[0] = "Platform";
                    break;
                case "播出时间":
                    label[0] = "Update time";
                    break;
                case "主持人":
                    label[0] = "Host";
                    break;
                case "嘉宾":
                    label[0] = "Guest";
                    break;
                case "简介":
                    label[0] = "Brief";
                    break;
                case "导演":
                    label[0] = "Director";
                    break;
                case "演员":
                    label[0] = "Starring";
                    break;
                case "年份":
                    label[0] = "Publish year";
                    break;
                default:
                    break;
            }

            // A single non-empty part becomes "label:". With an empty single part, label[1]
            // throws, and the catch returns the input.
            if (!StringUtils.isStringEmpty(label[0]) && label.length == 1) {
                return label[0] + ":";
            } else if (!StringUtils.isStringEmpty(label[0] + label[1])) {
                return label[0] + ": " + label[1];
            } else {
                return input;
            }
        } catch (Exception e) {
            Logger.error(TAG, "translateString fail: " + e);
            return input;
        }
    }

    /**
     * The loaded bean goes straight to topStatusView, which bindTopViews looks up before it calls
     * this.
     */
    private void loadVipDynamicEntry() {
        new VipBannerLoader().loadVipBanner(new VipBannerLoader.VipBannerListener() {
            @Override
            public void onVipBannerLoaded(VipDynamicEntryBean bean) {
                topStatusView.updateUserAdInfo(bean);

            }
        });
    }

    //刷新权益按钮
    private void refreshVipButton() {
        // Priority is a valid server entry, then authType 1, then vipType 3, 2 and 1; any other
        // vipType hides the button. The entry's show reports are sent each time this branch runs.
        if (isVipEntryValid()) {
            setVipButton(vipEntry.getTitle(), vipEntry.getJump_url());
            CdnPenetrateUtils.sendRequests(vipEntry.getShow_report_urls());
        } else {
            if (authType == 1) {
                showVipTip();
            } else {
                if (vipType == 3) { //囤货券激活
                    setVipButton(context.getString(R.string.vod_player_coupon_vip_btn), "3");
                } else if (vipType == 2) { //开通会员
                    setVipButton(context.getString(R.string.vod_player_vip_btn), "2");
                } else if (vipType == 1) {
                    showVipTip();
                } else {
                    vipLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses the activity that BaseActivity tracks as current, not this view's own context.
     */
    private Activity getActivity() {
        return BaseActivity.getCurrentActivity();
    }

    /**
     * A rule of up to 24 characters uses the main text size, and a longer one the smaller size;
     * the rule view's width is measured from at most the first 26 characters. Example: a
     * 30-character rule gets the smaller size and the width of its first 26 characters. An empty
     * rule or a missing view leaves the row unchanged.
     */
    private void setUpdateRules(String rule) {
        if (!StringUtils.isStringEmpty(rule) && updateRuleText != null) {
            int rulesLength = rule.length();
            int textSize;
            if (rulesLength <= 24) {
                textSize = getResources().getDimensionPixelOffset(R.dimen.vod_dynamic_main_text_size);
            } else {
                textSize = getResources().getDimensionPixelOffset(R.dimen.vod_dynamic_main_text_smaller_size);
            }
            updateRuleText.setTextSize(textSize);
            updateRuleNameText.setTextSize(textSize);
            Paint paint = updateRuleText.getPaint();
            if (paint != null) {
                float ruleWidth;
                if (rulesLength > 26) {
                    ruleWidth = paint.measureText(rule.substring(0, 26));
                } else {
                    ruleWidth = paint.measureText(rule);
                }
                updateRuleText.setWidth((int) ruleWidth);
            }
            updateRuleText.setText(rule);
            updateRuleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the text after the update-rule label from the first detail line that starts with it,
     * but only when at least two characters follow the label; otherwise it returns null. Example:
     * with a 4-character label, a 5-character line stops the search and returns null, while a
     * 7-character line returns its last 3 characters.
     */
    private String findUpdateRule(VideoInfoDataModel dataModel, Context context) {
        if (context == null || dataModel == null) {
            return null;
        }

        List<String> detail = dataModel.getDetail();
        if (detail != null && detail.size() > 0) {
            String updateRuleLabel = context.getString(R.string.vod_play_update_rule_origin);
            for (String content : detail) {
                if (content.startsWith(updateRuleLabel)) {
                    if (content.length() > (updateRuleLabel.length() + 1)) {
                        return content.substring(updateRuleLabel.length());
                    }
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Expects callback to be set; the coupon action is handed to its onHide.
     */
    private void onCouponClick() {
        //进入囤货券
        callback.onHide();
    }

    /**
     * Passes the current video id and the clip id to the schema jump, using the getPlId value when
     * the clip id is empty; both stay null when no current video info exists.
     */
    private void reportAndJump(String url) {
        VideoInfoModel videoInfoModel = VodDataManagerHolder.getInstance(). getCurrentVideoInfo();
        String videoId = null;
        String clipOrPlId = null;
        if (videoInfoModel != null && videoInfoModel.getData() != null) {
            videoId = videoInfoModel.getData().getVideoId();
            clipOrPlId = StringUtils.isEmpty(videoInfoModel.getData().getClipId()) ? videoInfoModel.getData().getPlId() : videoInfoModel.getData().getClipId();
        }
        SchemaJumpDispatcher.jumpByUrlWithSource(url, "10307", "3", videoId, clipOrPlId);
    }

    private void openVipPage() {
        callback.onReport("2", "10307", "3");
    }

    /**
     * An unparseable URL does nothing. A URI with the checked scheme and host coupon goes to the
     * coupon action; any other parsed URL, including host store, is reported and jumped to.
     */
    private void handleJumpUrl(String url) {
        Uri uri = UriUtils.parseUri(url);
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        String host = UriUtils.getHost(url);
        if ("imgotv".equals(scheme)) {
            if (!"store".equals(host)) {
                if ("coupon".equals(host)) {
                    onCouponClick();
                    return;
                }
            }
        }
        reportAndJump(url);
    }

    private void openVipLogin() {
        callback.onReport("1", "10307", "3");
    }

    /**
     * Stores the auth result and rebuilds the VIP button from it right away.
     */
    public void setAuthData(int vipType, int authType, AAAAuthDataModel authData) {
        authReady = true;
        this.vipType = vipType;
        this.authType = authType;
        this.authData = authData;
        refreshVipButton();
    }

    /**
     * Does nothing for null info or data. Visibility is reset first so a previous video's state
     * does not remain, and the detail image and VIP button start hidden.
     */
    public void bindVideoInfo(VideoInfoModel info) {
        if (info == null || info.getData() == null) {
            return;
        }
        MarqueeHelper.stopMarquee(titleText);
        detailLayout.setVisibility(View.VISIBLE);
        updateLayout.setVisibility(View.VISIBLE);
        detailImage.setVisibility(View.GONE);
        vipLayout.setVisibility(View.GONE);
        VideoInfoDataModel dataModel = info.getData();

        // The result code picks the title: 2 uses getPlName, 3 the clip name, and any other value
        // the video name.
        int type = PlayerUtils.getResultCode(PlayerUtils.parseIntOrDefault(dataModel.getVideoId()),
                PlayerUtils.parseIntOrDefault(dataModel.getPlId()), PlayerUtils.parseIntOrDefault(dataModel.getClipId()));
        String title;
        switch (type) {
            case -1:
            case 1:
            default:
                title = dataModel.getVideoName();
                break;
            case 2:
                title = dataModel.getPlName();
                break;
            case 3:
                title = dataModel.getClipName();
                break;
        }
        titleText.setText(title);
        // The marquee was stopped before the text changed and now restarts on the new title.
        MarqueeHelper.startMarquee(titleText, TITLE_SCROLL_DELAY, false);

        boolean updateDescEmpty;
        String description = dataModel.getUpdateDesc();
        if (StringUtils.isEmpty(description)) {
            updateText.setVisibility(View.GONE);
            updateDescEmpty = true;
        } else {
            updateText.setVisibility(View.VISIBLE);
            updateText.setText(description);
            updateDescEmpty = false;
        }

        String playCount;
        boolean playCountEmpty;
        playCount = dataModel.getPlay();
        if (playCount != null) {
            // Keeps only the part before the first separator; a value without the separator stays
            // whole.
            String[] strings = playCount.split(watchCountSplit);
            if (strings.length > 0) {
                playCount = strings[0];
            }
        }
        if (!StringUtils.isEmpty(playCount)) {
            watchText.setText(playCount);
            playCountEmpty = false;
        } else {
            watchText.setText("");
            playCountEmpty = true;
        }
        // INVISIBLE keeps the row's space, so the views below do not shift.
        if (updateDescEmpty && playCountEmpty) {
            updateLayout.setVisibility(View.INVISIBLE);
        }

        final List<String> list = dataModel.getDetail();
        // With no detail lines, the actor and summary are hidden and binding ends here, leaving
        // the update-rule row as it was.
        if (PlayerUtils.isListEmpty(list)) {
            actorText.setVisibility(View.INVISIBLE);
            detailText.setVisibility(View.INVISIBLE);
            detailText.setText("");
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                // For language code 10, each line is replaced in the list through set before the
                // rule and summary are read.
                if (SettingConfigManager.getInstance().getCurrentLanguage() == 10) {
                    list.set(i, translateDetailLabel(list.get(i)));
                }
            }

            // A found rule puts the summary in single-line mode next to the rule row; without one,
            // the rule row is removed.
            String updateRule = findUpdateRule(dataModel, context);
            if (!StringUtils.isStringEmpty(updateRule)) {
                detailText.setSingleLineMode(true);
                setUpdateRules(updateRule);
            } else {
                detailText.setSingleLineMode(false);
                updateRuleLayout.setVisibility(GONE);
            }
            detailText.setVisibility(View.VISIBLE);
            // The last detail line is the summary; when it is ellipsized, the detail image appears
            // as the way to the full text.
            detailText.setText(list.get(list.size() - 1));
            if (detailText.isTextEllipsized()) {
                detailImage.setVisibility(View.VISIBLE);
            }

            // A single line is the summary itself, so the actor row is hidden.
            if (list.size() == 1) {
                actorText.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // The first line starting with the actor prefix wins; without one, actorText gets the
        // first line but keeps its current visibility.
        for (String line : list) {
            if (!StringUtils.isEmpty(line) && line.startsWith(actorPrefix)) {
                actorText.setVisibility(View.VISIBLE);
                actorText.setText(line);
                return;
            }
        }
        actorText.setText(list.get(0));

    }

    /**
     * Clears the VIP button and the auth and entry state; vipType and authType keep their values
     * until the next setAuthData.
     */
    public void resetVipState() {
        vipText.setText("");
        vipLayout.setVisibility(View.GONE);
        dataLoaded = false;
        authReady = false;
        authData = null;
        vipEntry = null;
    }

    public void setCallback(VodEventListener callback) {
        // The same listener is ignored; a new one is also passed to the top status view.
        if (this.callback == callback) {
            return;
        }
        this.callback = callback;
        if (null != topStatusView) {
            topStatusView.setCallback(callback);
        }

    }

    /**
     * DPAD left on the fill layout, banner or detail image, and DPAD down inside the top layout,
     * call onExit and consume the key only when a callback is set; otherwise normal dispatch
     * applies.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((fillLayout.hasFocus() || recommendBanner.hasFocus()
            || detailImage.hasFocus()) && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
            && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (callback != null) {
                callback.onExit();
                return true;
            }
        }
        if (topLayout.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
            && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (callback != null) {
                callback.onExit();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Inflates into this view, then looks up the views that bindViews attaches listeners to;
     * bindTopViews runs first, so topStatusView exists before the banner loader starts.
     */
    private void init3() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vodplayer_dynamic_small_player_item, this);
        watchCountSplit = context.getString(R.string.vod_play_split_watch_count);

        recommendEntry = null;
        vipEntry = null;
        detailImage = findViewById(R.id.dynamic_detail_img);
        recommendBanner = findViewById(R.id.vod_dynamic_recommend_banner_view);
        vipLayout = findViewById(R.id.vod_dynamic_vip_layout);
        vipText = findViewById(R.id.vod_dynamic_vip_text);
        vipImage = findViewById(R.id.vod_dynamic_vip_img);

        bindTopViews();
        bindViews();

        // The VIP layout and the fill layout both get a pressable background with the template's
        // normal corner radius.
        int radius = DrawUtils.scaleSizeFromContext(context, com.cyvenor.tv.sdk.templateview.R.dimen.sdk_template_normal_radius);
        ViewHelper.setBackgroundCompat(vipLayout,
            ViewHelper.createPressableDrawable(context,
                radius));
        ViewHelper.setBackgroundCompat(fillLayout,
            ViewHelper.createPressableDrawable(context,
                radius));
        fillLayout.setOnFocusChangeListener(this);
        detailImage.setOnFocusChangeListener(this);
        setClipChildren(false);
        setClipToPadding(false);
    }

    private void bindTopViews() {
        topLayout = findViewById(R.id.dynamic_top_layout);
        topStatusView = findViewById(R.id.topstatusView);
        loadVipDynamicEntry();
    }

    /**
     * Passes each user-info update from UserPayManager to the top status view, casting the
     * argument to UserInfo.
     */
    private BaseObserver userInfoObserver = new BaseObserver() {
        public void onUserInfoChanged(Observable cachePropertyData, UserInfo info) {
            topStatusView.setUserInfo(info);
        }

        @Override
        public void onUpdate(Observable o, Object arg) {
            onUserInfoChanged(o, (UserInfo) arg);
        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is added on attach and removed on detach, so the manager holds it only
        // while the view is attached; the current info is pushed at once instead of waiting for a
        // change.
        UserPayManager.getInstance().addUserInfoObserver(userInfoObserver);
        topStatusView.setUserInfo(UserPayManager.getInstance().getUserInfo());
        MarqueeHelper.startMarquee(titleText, TITLE_SCROLL_DELAY, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UserPayManager.getInstance().removeUserInfoObserver(userInfoObserver);
        MarqueeHelper.stopMarquee(titleText);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusUtil.handleFocusChange(v, hasFocus);
    }

    public void reset() {
        resetVipState();
    }

    /**
     * Stops the scrolling title while the page is paused or left; binding video info starts it
     * again.
     */
    public void stopPlay() {
        MarqueeHelper.stopMarquee(titleText);
    }
}
