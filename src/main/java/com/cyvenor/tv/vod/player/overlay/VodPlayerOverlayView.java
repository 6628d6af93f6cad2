/*
 * Runs the overlay shown over VOD playback. It inflates a layout holding a content area, a loading
 * indicator and a row of controls: the VIP, introduce, setting and close buttons plus a user-tip
 * image. Clicks on these controls either jump to another page or are passed to the
 * PlayerEventListener given through setCloseEpgListener. Key handling catches D-pad presses on
 * that row: UP from any control calls onStart, and LEFT or RIGHT at the row's outer ends plays a
 * shake animation that lastShakeTime limits to one per 500 ms. The host switches button visibility
 * and loading state through the public show and hide methods, and the click handlers read the
 * current video from VodDataManagerHolder when they run.
 */
package com.cyvenor.tv.vod.player.overlay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.templateview.item.LightWaveImageView;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import app.channel.jump.CdnPenetrateUtils;
import app.channel.jump.PlayerUtils;
import app.channel.jump.VodPlayerJumper;
import app.jumper.PageJumper;
import app.jump3.SchemaJumpDispatcher;
import app.ui.helper.DrawUtils;
import app.util2.StringUtils;
import callback2.PlayerEventListener;
import log.Logger;
import vod.VodDataManagerHolder;

public class VodPlayerOverlayView extends RelativeLayout {
    private VodEpgLoadingView loadingView;
    private ScaleTextView loadingTextView;
    private ScaleButton vipButton;
    private ScaleButton introduceButton;
    private ScaleButton settingButton;
    private ScaleButton closeButton;
    private LightWaveImageView userTipView;
    private VipDynamicEntryBean vipDynamicEntry;
    /**
     * Shared by the setting, close and VIP buttons and by D-pad UP handling. It stays null until
     * setCloseEpgListener is called, and most of its call sites check for null first.
     */
    private PlayerEventListener closeEpgCallback;
    private OnTouchCallback touchCallback;
    private Activity activity;
    /**
     * Animation-clock time at which shakeView last started an animation. Starting at 0 lets the
     * first shake through as long as the clock is past 500 ms.
     */
    private long lastShakeTime = 0L;

    public VodPlayerOverlayView(Activity activity) {
        this(activity, null);
    }

    public VodPlayerOverlayView(Activity activity, AttributeSet attrs) {
        this(activity, attrs, 0);
    }

    /**
     * Every constructor ends here. The Activity is kept because it serves as the Context for
     * inflation, dimension scaling, animations, strings and the detail-page jump.
     */
    public VodPlayerOverlayView(Activity activity, AttributeSet attrs, int defStyle) {
        super(activity, attrs, defStyle);
        this.activity = activity;
        initView();
    }

    /**
     * Returns the container with id content from the inflated layout, so callers can reach it
     * without knowing the layout ids.
     */
    public ViewGroup getEpgView() {
        return findViewById(R.id.content);
    }

    private void initView() {
        // The transparent background keeps whatever is drawn underneath the overlay visible.
        setBackground(getResources().getDrawable(com.cyvenor.tv.sdk.templateview.R.color.sdk_templeteview_transparent));
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root makes the layout's children children of this
        // RelativeLayout, which is why the findViewById calls below resolve.
        inflater.inflate(R.layout.vodplayer_overlayer_layout, this);
        // The EPG block is full width with wrapped height, and its top margin is 410 design units
        // converted to pixels by ScreenAdapter's vertical scale.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenAdapter.getInstance().scaleVertical(410);
        findViewById(R.id.epg_layout).setLayoutParams(lp);
        loadingTextView = findViewById(R.id.vod_epg_load_text);
        loadingView = findViewById(R.id.vod_epg_load_view);
        initButtons();
    }

    private void initButtons() {
        introduceButton = findViewById(R.id.lib_view_introduce_btn);
        settingButton = findViewById(R.id.lib_view_setting_btn);
        closeButton = findViewById(R.id.lib_view_close_btn);
        vipButton = findViewById(R.id.lib_view_vip_btn);
        userTipView = findViewById(R.id.lib_view_user_tip);

        // The tip image takes its size from two dimension resources, and its light-wave radius is
        // half the height by integer division. For example, a 61 px tall tip gets a 30 px radius.
        int vipDynamicDefaultWidth = DrawUtils.scaleSizeFromContext(activity, R.dimen.vod_player_epg_user_tips_wight);
        int vipDynamicDefaultHeight = DrawUtils.scaleDimenFromContext(activity, R.dimen.vod_player_epg_user_tips_height);
        userTipView.setLightWaveRadius(vipDynamicDefaultHeight / 2);
        userTipView.setSize(vipDynamicDefaultWidth, vipDynamicDefaultHeight);

        vipButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video is read when the button is clicked, not cached, so the click uses
                // whatever is current. If there is no video or no data, the click does nothing.
                VideoInfoModel mCurrentVideoInfo = VodDataManagerHolder.getInstance().getCurrentVideoInfo();
                if (mCurrentVideoInfo != null && mCurrentVideoInfo.getData() != null) {

                    // This branch dereferences closeEpgCallback without a null check, so
                    // setCloseEpgListener must be called before the VIP button can be clicked.
                    if (PlayerUtils.isVip() && mCurrentVideoInfo.getData().getVipInfoOtt() != null
                            && mCurrentVideoInfo.getData().getVipInfoOtt().getMark() == 3) {
                        // 已经是vip用户, 再次点击续费时, 直接关闭epg
                        closeEpgCallback.onSeek(false);
                        return;
                    } else {
                        // Opens the pay page with the video id as partId. vodId is the clip id, or
                        // getPlId() when the clip id is empty. The other builder arguments are
                        // fixed literals.
                        PageJumper.openPay(new PayJumperParams.PayJumperParamsBuilder()
                                .partId(mCurrentVideoInfo.getData().getVideoId() + "")
                                .vodId(StringUtils.isEmpty(mCurrentVideoInfo.getData().getClipId()) ?
                                        mCurrentVideoInfo.getData().getPlId() :
                                        mCurrentVideoInfo.getData().getClipId())
                                .productType("2")
                                .ftype("3")
                                .clocation("10304")
                                .build());
                    }
                }
            }
        });

        introduceButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.info("VodOverlayView", " open detail page");
                VodPlayerJumper.jumpVodPlayerDetail(activity);
            }
        });
        settingButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting calls onStop and close calls onStart on the same listener. Both clicks
                // do nothing until a listener is set.
                if (closeEpgCallback != null) {
                    closeEpgCallback.onStop();
                }
            }
        });
        closeButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeEpgCallback != null) {
                    closeEpgCallback.onStart();
                }
            }
        });
        userTipView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reportEvent runs even without an entry and then receives a null URL. The
                // click-report URLs are sent only when an entry exists.
                reportEvent(vipDynamicEntry == null ? null : vipDynamicEntry.getUrl());
                if (vipDynamicEntry != null) {
                    CdnPenetrateUtils.sendRequests(vipDynamicEntry.getClick_report_urls());
                }
            }
        });
    }

    /**
     * Dispatches a schema jump for uri, tagged with fixed source literals and the current video's
     * ids. The ids are derived the same way as the VIP pay parameters, and partId and vodId stay
     * null when no video data is loaded.
     */
    private void reportEvent(String uri) {
        VideoInfoModel videoInfo = VodDataManagerHolder.getInstance().getCurrentVideoInfo();
        String partId = null;
        String vodId = null;
        if (videoInfo != null && videoInfo.getData() != null) {
            partId = videoInfo.getData().getVideoId();
            vodId = StringUtils.isEmpty(videoInfo.getData().getClipId()) ? videoInfo.getData().getPlId() : videoInfo.getData().getClipId();
        }
        SchemaJumpDispatcher.jumpByUrlWithSource(uri, "10307",
                "3",
                partId,
                vodId
        );
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses reach the checks below. Releases always go to default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }
        // UP from any control in the row is consumed and forwarded as onStart, so the D-pad never
        // moves focus upward out of the row.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && (vipButton.hasFocus() || introduceButton.hasFocus()
                || settingButton.hasFocus() || closeButton.hasFocus() || userTipView.hasFocus())) {
            if (closeEpgCallback != null) {
                closeEpgCallback.onStart();
            }
            return true;
        }
        // LEFT on the leftmost control shakes it and consumes the key, so focus cannot leave the
        // row on that side. The leftmost control is the VIP button when it is VISIBLE, the
        // introduce button when VIP is GONE, and the setting button when both are GONE.
        if (vipButton.getVisibility() == View.VISIBLE
                && vipButton.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            shakeView(vipButton, activity);
            return true;
        }
        if (vipButton.getVisibility() == View.GONE
                && introduceButton.getVisibility() == View.VISIBLE
                && introduceButton.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            shakeView(introduceButton, activity);
            return true;
        }
        if (vipButton.getVisibility() == View.GONE
                && introduceButton.getVisibility() == View.GONE
                && settingButton.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            shakeView(settingButton, activity);
            return true;
        }
        // RIGHT on the close button shakes it only while the tip view is not visible. Otherwise
        // the key falls through to default dispatch, which can move focus onto the tip. RIGHT on
        // the tip itself always shakes.
        if (closeButton.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                && userTipView.getVisibility() != View.VISIBLE) {
            shakeView(closeButton, activity);
            return true;
        }
        if (userTipView.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            shakeView(userTipView, activity);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch in the overlay notifies touchCallback before normal dispatch, and the callback
        // has no effect on the return value.
        if (touchCallback != null) {
            touchCallback.onTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * One throttle covers all views, and a call passes only when more than 500 ms have elapsed.
     * For example, after a shake at t=1000, calls at 1300 and 1500 are ignored and a call at 1501
     * starts a new animation.
     */
    public void shakeView(View v, Context context) {
        long now = AnimationUtils.currentAnimationTimeMillis();
        if (now - lastShakeTime > 500) {
            v.startAnimation(AnimationUtils.loadAnimation(context, com.cyvenor.tv.sdk.templateview.R.anim.sdk_templateview_shake)); // shake
            // The timestamp changes only when an animation starts, so ignored calls do not extend
            // the quiet period.
            lastShakeTime = AnimationUtils.currentAnimationTimeMillis();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Replaces the listener used by the VIP, setting and close buttons and by D-pad UP. Passing
     * null disables the null-checked paths.
     */
    public void setCloseEpgListener(PlayerEventListener openEpgcallback) {
        closeEpgCallback = openEpgcallback;
    }

    public void setOnTouchCallback(OnTouchCallback callback) {
        touchCallback = callback;
    }

    /**
     * The text is not reset here, so after showLoadFailed the failure message stays when loading
     * is shown again.
     */
    public void showLoading() {
        if (loadingTextView != null && loadingTextView.getVisibility() != View.VISIBLE) {
            loadingTextView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the text view visible with the failure string but hides the loading view. hideLoading
     * hides both.
     */
    public void showLoadFailed() {
        if (loadingTextView != null) {
            loadingTextView.setText(activity.getString(R.string.vod_play_epg_loading_tip_failed));
            loadingTextView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        if (loadingTextView != null && loadingTextView.getVisibility() == View.VISIBLE) {
            loadingTextView.setVisibility(View.GONE);
        }
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Focus goes to the VIP button when it is VISIBLE and otherwise to the introduce button. This
     * follows the same left-to-right order that dispatchKeyEvent uses for its LEFT checks.
     */
    public void requestDefaultFocus() {
        if (vipButton != null && vipButton.getVisibility() == View.VISIBLE) {
            vipButton.requestFocus();
        } else if (introduceButton != null) {
            introduceButton.requestFocus();
        }
    }

    /**
     * The label depends on PlayerUtils.isCategoryFolder for the given source. The button is made
     * VISIBLE either way.
     */
    public void showVipButton(int videoSource) {
        if (PlayerUtils.isCategoryFolder(videoSource)) {
            vipButton.setText(R.string.vod_player_coupon_vip_btn);
        } else {
            vipButton.setText(R.string.vod_player_vip_btn);
        }
        vipButton.setVisibility(View.VISIBLE);
    }

    public void hideVipButton() {
        vipButton.setVisibility(View.GONE);
    }

    public void hideIntroduceButton() {
        introduceButton.setVisibility(View.GONE);
    }

    /**
     * Show-report URLs are sent only when the tip view is VISIBLE and an entry exists, and the
     * caller decides when this runs.
     */
    public void reportShowEvent() {
        if (userTipView.getVisibility() == View.VISIBLE && vipDynamicEntry != null) {
            CdnPenetrateUtils.sendRequests(vipDynamicEntry.getShow_report_urls());
        }
    }

    /**
     * Called from dispatchTouchEvent for every touch on the overlay.
     */
    public interface OnTouchCallback {
        void onTouch();
    }
}
