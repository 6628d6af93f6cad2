/*
 * Builds a horizontal row of focusable entries from an inflated layout and routes clicks on them
 * to navigation helpers or to the listener set through setCallback. setUserInfo swaps between the
 * generic center entry and the avatar entry and keeps focus on whichever stays visible, while
 * updateUserAdInfo stores the ad entry that later clicks read and shows the ad view only once its
 * image arrives. Each handled click first notifies the listener's onResume, and focus changes
 * recolor the label and select the icon of the focused entry.
 */
package com.cyvenor.tv.vod.player.overlay;

import app.vod.callback.VodEventListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.sdk.templateview.FocusStrokeImageView;
import com.cyvenor.tv.sdk.templateview.item.LightWaveImageView;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import app.channel.jump.ChannelJumpUtils;
import app.channel.jump.VodStatReporter;
import app.jump3.SchemaJumpDispatcher;
import app.userauth.PhoneBindHelper;
import app.util2.StringUtils;
import app.ui.helper.DrawUtils;
import app.glide.ImageLoader;
import imageloader.ImageTarget;
import templateview.ViewHelper;
import vod.VodDataManagerHolder;

import log.Logger;

/**
 * 点播页顶部视图：搜索、用户中心、头像、广告位、首页入口
 */
public class VodDynamicTopView extends ScaleLinearLayout implements View.OnClickListener, View.OnFocusChangeListener {


    private Context context;

    private ScaleTextView centerText;
    private ScaleImageView vipIcon;
    private LightWaveImageView adView;
    private ScaleFrameLayout avatarLayout;
    private FocusStrokeImageView userAvatar;

    private ScaleTextView searchText;
    private ScaleImageView searchIcon;
    private ScaleLinearLayout searchLayout;

    private ScaleLinearLayout centerLayout;
    private ScaleImageView userHeader;

    private ScaleLinearLayout homeLayout;
    private ScaleImageView homeIcon;
    private ScaleTextView homeText;
    /**
     * Receives onShow for the center entry and onResume before each handled click; when null, both
     * are skipped.
     */
    private VodEventListener callback;

    /**
     * Last value passed to updateUserAdInfo, null included; ad clicks read its URL and
     * click-report URLs from here.
     */
    private VipDynamicEntryBean adEntry;

    /**
     * Label colors for an unfocused and a focused entry, read once in initViews.
     */
    private int normalColor;
    private int selectedColor;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // adView is already set because initViews runs in the constructor; a light-wave radius of
        // half the scaled height rounds the ad's ends, and the view grows by a factor of 1.15 when
        // focused.
        int width = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_mgtv_promotion_width);
        int height = DrawUtils.scaleDimenFromContext(context, R.dimen.vod_dynamic_mgtv_promotion_height);

        adView.setLightWaveRadius(height / 2);
        adView.setSize(width, height);
        adView.setFocusScale(1.15f);
    }

    public void setCallback(VodEventListener callback) {
        this.callback = callback;
    }


    public VodDynamicTopView(Context context) {
        this(context, null);
    }

    public VodDynamicTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodDynamicTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        normalColor = context.getResources().getColor(R.color.vodplayer_white_60);
        selectedColor = context.getResources().getColor(R.color.vodplayer_tab_indicator_color);

        // Inflates with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.vodplayer_dynamic_top_layout, this, true);
        searchLayout = findViewById(R.id.top_search_layout_id);
        centerLayout = findViewById(R.id.top_center_layout_id);
        homeLayout = findViewById(R.id.top_home_layout_id);
        adView = findViewById(R.id.vod_top_ad_view);
        avatarLayout = findViewById(R.id.vod_top_user_avatar_sfl);

        // The corner radius is half the scaled item height, for example 60 px gives 30 px and a
        // pill shape; the same radius rounds the avatar stroke.
        int topLayoutHeight = DrawUtils.scaleSizeFromContext(context,
                R.dimen.vod_dynamic_mgtv_top_status_item_height);
        int radius = topLayoutHeight / 2;
        ViewHelper.setBackgroundCompat(searchLayout, ViewHelper.createPressableDrawable(context, radius));
        ViewHelper.setBackgroundCompat(centerLayout, ViewHelper.createPressableDrawable(context, radius));
        ViewHelper.setBackgroundCompat(homeLayout, ViewHelper.createPressableDrawable(context, radius));

        searchIcon = findViewById(R.id.search_img);
        userHeader = findViewById(R.id.user_header);
        homeIcon = findViewById(R.id.home_top_img);
        searchText = findViewById(R.id.search);
        centerText = findViewById(R.id.center_tv);
        homeText = findViewById(R.id.home_top);
        vipIcon = findViewById(R.id.user_avatar_vip_siv);
        userAvatar = findViewById(R.id.user_avatar_siv);
        // The ad view gets only a click listener; the other four entries get both click and focus
        // listeners so onFocusChange can recolor them.
        adView.setOnClickListener(this);

        searchLayout.setOnClickListener(this);
        searchLayout.setOnFocusChangeListener(this);
        centerLayout.setOnClickListener(this);
        centerLayout.setOnFocusChangeListener(this);
        avatarLayout.setOnClickListener(this);
        avatarLayout.setOnFocusChangeListener(this);
        homeLayout.setOnFocusChangeListener(this);
        homeLayout.setOnClickListener(this);

        userAvatar.setStrokeWidth(
                ViewHelper.getScaledWidthRes(context, R.dimen.vod_dynamic_top_status_avatar_stroke_width));
        userAvatar.setStrokeColor(
                ViewHelper.getColorCompat(context, com.cyvenor.tv.sdk.templateview.R.color.sdk_templeteview_orange));
        userAvatar.setStrokeRadius(radius);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow registerReceiver");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug(TAG, "onDetachedFromWindow unregisterReceiver");
    }


    public void setUserInfo(UserInfo userInfo) {
        // With no user, the center entry shows its default text and the avatar entry is hidden.
        if (userInfo == null) {
            centerLayout.setVisibility(View.VISIBLE);
            // Focus is moved to the entry becoming visible before the focused one is set to GONE,
            // so focus stays in this row.
            if (avatarLayout.hasFocus()) {
                centerLayout.requestFocus();
            }
            avatarLayout.setVisibility(View.GONE);
            centerText.setText(R.string.vod_play_top_center_text);
            return;
        }
        avatarLayout.setVisibility(View.VISIBLE);
        if (centerLayout.hasFocus()) {
            avatarLayout.requestFocus();
        }
        centerLayout.setVisibility(View.GONE);
        String nickname = userInfo.getNickName();
        // A logged-in user always sees the bind-phone text; otherwise the nickname replaces the
        // label only when non-empty, and an empty one leaves the previous text.
        if (PhoneBindHelper.isLoggedInUser()) {
            centerText.setText(R.string.vod_play_top_center_bind_phone);
        } else if (!StringUtils.isEmpty(nickname)) {
            centerText.setText(nickname);
        }

        String vipTag = userInfo.getVipTag();
        String avatar = userInfo.getAvatar();
        // A missing avatar URL falls back to the default small avatar, which is also the
        // placeholder and error image when loading a URL.
        if (!StringUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().loadUrlImageSized(context, avatar,
                    userAvatar, R.drawable.vodplayer_icon_avatar_default_small,
                    R.drawable.vodplayer_icon_avatar_default_small);
        } else {
            userAvatar.setImageResource(R.drawable.vodplayer_icon_avatar_default_small);
        }

        //设置vip图标，普通用户不显示
        if ("1".equals(vipTag)) {
            // vip
            vipIcon.setImageResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_tempview_user_vip_icon);
        } else if ("2".equals(vipTag)) {
            // pc
            vipIcon.setImageResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_tempview_user_vip_pc);
        } else {
            // normal no vip
            vipIcon.setImageDrawable(null);
        }
    }

    private static final String TAG = "TopStatusView";
    private final int maxRetry = 3;
    private final int refreshIntervalMs = 60 * 1000;

    /**
     * The entry is stored before the null check, so a null entry also clears what ad clicks use;
     * an entry with an empty image URL is stored but loads nothing.
     */
    public void updateUserAdInfo(final VipDynamicEntryBean entry) {
        Logger.debug(TAG, "updateUserAdInfo ---");
        adEntry = entry;
        if (entry == null) {
            Logger.warn(TAG, "updateUserAdInfo vipDynamicEntryBean is null!!!");
            return;
        }
        final String imgUrl = entry.getPromotion_img();
        Logger.debug(TAG, "updateUserAdInfo imageUrl = " + imgUrl);
        if (!StringUtils.isEmpty(imgUrl)) {
            ImageTarget<Drawable> target = new ImageTarget<Drawable>(adView) {
                @Override
                protected void setResource(Drawable resource) {
                    // A null drawable changes nothing; each non-null load reports the impression
                    // URLs and then shows the ad with that image.
                    if (resource == null) {
                        return;
                    }
                    //广告位图片的曝光上报
                    VodStatReporter.getInstance().requestUrls(entry.getShow_report_urls());
                    adView.setVisibility(View.VISIBLE);
                    adView.setBackgroundImage(resource);
                }
            };
            // An IllegalArgumentException from the loader is printed and otherwise ignored,
            // leaving the ad view as it was.
            try {
                ImageLoader.getInstance().loadIntoTarget(context, imgUrl, target,
                        adView.getImageWidth(), adView.getImageHeight());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Branches match on view id, and each one calls collapseCallback before its own action.
        if (v.getId() == searchLayout.getId()) {
            collapseCallback();
            ChannelJumpUtils.jumpSearch(v.getContext());
        } else if (v.getId() == centerLayout.getId()) {
            collapseCallback();
            if (callback != null) {
                callback.onShow();
            }
        } else if (v.getId() == avatarLayout.getId()) {
            collapseCallback();
            // Logged-in users go to favorites; for others the hosting activity, when the context
            // is one, is finished before the mine page opens.
            if (PhoneBindHelper.isLoggedInUser()) {
                ChannelJumpUtils.jumpFavorites(context);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                ChannelJumpUtils.jumpMinePage(context);
            }
        } else if (v.getId() == adView.getId()) {
            collapseCallback();
            // The click is reported with the entry URL, or null when no entry is set; click-report
            // URLs are requested only when an entry exists.
            String url = adEntry == null ? null : adEntry.getUrl();
            reportAdClick(url);
            if (adEntry != null) {
                //点击回传
                VodStatReporter.getInstance().requestUrls(adEntry.getClick_report_urls());
            }
        } else if (v.getId() == homeLayout.getId()) {
            collapseCallback();
            // The hosting activity, when the context is one, is finished before jumpLogin starts.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            ChannelJumpUtils.jumpLogin(context);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each branch needs its child views to be non-null, otherwise the change does nothing for
        // that entry; the avatar entry has no label and only toggles selection.
        if (v == searchLayout && searchText != null && searchIcon != null) {
            searchText.setTextColor(hasFocus ? selectedColor : normalColor);
            searchIcon.setSelected(hasFocus);
        } else if (v == centerLayout && centerText != null && userHeader != null) {
            centerText.setTextColor(hasFocus ? selectedColor : normalColor);
            userHeader.setSelected(hasFocus);
        } else if (v == homeLayout && homeIcon != null && homeText != null) {
            homeText.setTextColor(hasFocus ? selectedColor : normalColor);
            homeIcon.setSelected(hasFocus);
        } else if (v == avatarLayout && userAvatar != null) {
            userAvatar.setSelected(hasFocus);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.debug(TAG, "onWindowVisibilityChanged:" + visibility);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
    }

    /**
     * Runs before every click action and forwards to the listener's onResume.
     */
    private void collapseCallback() {
        if (callback != null) {
            callback.onResume();
        }
    }

    /**
     * The given value goes straight to the dispatcher as its URL argument along with fixed source
     * strings; both ids stay null without current video data, and plId takes getClipId unless that
     * is empty, then getPlId.
     */
    private void reportAdClick(String host) {
        String vId = null;
        String plId = null;
        VideoInfoModel videoInfo = VodDataManagerHolder.getInstance().getCurrentVideoInfo();
        if (videoInfo != null && videoInfo.getData() != null) {
            vId = videoInfo.getData().getVideoId();
            // clipId 为空时使用 plId
            plId = StringUtils.isEmpty(videoInfo.getData().getClipId()) ?
                    videoInfo.getData().getPlId() : videoInfo.getData().getClipId();
        }

        SchemaJumpDispatcher.jumpByUrlWithSource(host, "10307", "3", vId, plId);
    }

}
