/*
 * Builds and drives the overlay views inside a dynamic player container: a loading view, a try-see
 * tip, a settings panel over a bottom background strip, a "press OK" tip and a title bar. The
 * constructor adds all of them once; later calls only toggle visibility, rescale views for a new
 * rect, or swap the container background. A PlayerSizeTracker, replaced through updateLayout,
 * decides full-screen and small-window behaviour, such as where keys go and when the tip may show.
 * Background state lives in blurImageUrl, coverImageUrl and playerStopped, and resetState clears
 * all three.
 */
package lorratix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.playerframework.view.PlayLoadingView;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.player.overlay.VodPlayerTrySeeView;
import com.cyvenor.tv.vod.player.setting.SettingControlView;

import app.channel.jump.PlayerUtils;
import app.drm.DrmManager;
import app.glide.ImageLoader;
import app.player.menu.PlayerFormatUtils;
import app.ui.helper.ViewKeyHelper;
import app.util2.AppContextHolder;
import app.util2.StringUtils;
import app.view.FocusManager;
import app.vod.callback.VodPlayerCallback;
import player.ui.PlayerControlCallback;
import callback.ImageLoadCallback;
import templateview.ViewHelper;
import log.Logger;

public class LorraTixController {
    private Activity activity;
    private ViewGroup container;
    private PlayLoadingView loadingView;
    private VodPlayerTrySeeView trySeeView;
    private SettingControlView settingView;
    /**
     * May be null, in which case the size checks report neither full screen nor small window.
     */
    private PlayerSizeTracker sizeTracker;
    private TextView speedPlayText;
    private TextView tipView;
    private View titleLayout;
    /**
     * Scaled player size, used as the decode size when loading cover images.
     */
    private int playerWidth;
    private int playerHeight;
    /**
     * Set by loadBlurBackground and cleared by resetState. A pending blur result is applied only
     * while this is non-null.
     */
    private String blurImageUrl;
    /**
     * Holds the last requested cover URL. An async cover result for any other URL is dropped.
     */
    private String coverImageUrl;
    /**
     * Set by stopPlayer, so hasBackground reports true after a stop even when no blur image was
     * requested.
     */
    private boolean playerStopped;
    /**
     * Gates showTrySeeTip. Set only through setShouldShowTrySeeTip and cleared by resetState.
     */
    private boolean shouldShowTrySeeTip = false;

    /**
     * Children are added in a fixed order: loading, try-see, background strip, settings panel,
     * tip, title bar. Later children draw over earlier ones in the container.
     */
    public LorraTixController(ViewGroup container, Activity activity, Rect rect, PlayerSizeTracker tracker) {
        // Assigned first because the try-see view built below asks isFullScreen, which reads the
        // tracker.
        this.sizeTracker = tracker;
        this.container = container;
        this.activity = activity;
        this.playerWidth = ViewHelper.getScaledWidthRes(activity, R.dimen.vod_dynamic_player_w);
        this.playerHeight = ViewHelper.getScaledHeightRes(activity, R.dimen.vod_dynamic_player_h);
        // Scale factors come from the initial rect and are reapplied to the same views by
        // updateLayout.
        float[] scales = PlayerFormatUtils.getScaleFactors(rect);
        this.loadingView = new PlayLoadingView(activity, scales);
        container.addView(this.loadingView);
        this.trySeeView = new VodPlayerTrySeeView(activity, scales, isFullScreen());
        // The try-see view stays hidden until showTrySeeTip runs with the flag set.
        this.trySeeView.setVisibility(View.GONE);
        container.addView(this.trySeeView);
        // The height is replaced below by the scaled setting height, and Gravity.BOTTOM pins the
        // strip to the bottom edge.
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bgView = LayoutInflater.from(activity).inflate(R.layout.vodplayer_dynamic_setting_bg_layout, container, false);
        bgParams.height = ViewHelper.getScaledHeightRes(activity, R.dimen.vodplayer_dynamic_setting_height);
        bgParams.gravity = Gravity.BOTTOM;
        container.addView(bgView, bgParams);
        // WRAP_CONTENT, so the panel takes only its own height at the bottom.
        FrameLayout.LayoutParams settingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settingParams.gravity = Gravity.BOTTOM;
        Context appContext = AppContextHolder.getAppContext();
        this.settingView = new SettingControlView(appContext);
        this.settingView.setBGView(bgView);
        this.settingView.setVisibility(View.GONE);
        container.addView(this.settingView, settingParams);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Attached directly to the container, so the tip view is then found by id on the container
        // itself.
        inflater.inflate(R.layout.vodplayer_dynamic_press_ok_full_tip, container, true);
        this.tipView = container.findViewById(R.id.ottlive_text_tip_stv);
        // Inflated detached and hidden; its speed-play label is kept for showSpeedPlayTip.
        this.titleLayout = inflater.inflate(R.layout.vodplayer_title_layout, container, false);
        this.titleLayout.setVisibility(View.GONE);
        this.speedPlayText = this.titleLayout.findViewById(R.id.vod_player_title_speed_play);
        ScreenAdapter.getInstance().scaleView(this.titleLayout);
        container.addView(this.titleLayout);
        // The panel receives the title bar only after the bar is in the container and scaled.
        this.settingView.initTitleView(this.titleLayout);
    }

    private boolean isFullScreen() {
        return this.sizeTracker != null && this.sizeTracker.isFull();
    }

    private boolean isSmallWindow() {
        return this.sizeTracker != null && this.sizeTracker.isSmall();
    }

    public void setQualityInfo(QualityInfo info) {
        if (this.settingView != null) {
            this.settingView.updateQuality(info);
        }

    }

    /**
     * Speed play ends up enabled only if both the caller and the server config allow it. For
     * example, enabled=true with the config off passes false to the panel.
     */
    public void setSpeedPlayState(boolean enabled, float speed) {
        enabled &= ServerSideConfigs.isSpeedPlayEnable();
        if (this.settingView != null) {
            this.settingView.setScaleState(enabled, speed);
        }

    }

    public void showSpeedPlayTip(float speed) {
        if (this.speedPlayText == null) {
            return;
        }
        // Any speed other than exactly 1.0 shows the label; for example, 1.5 formats the tip with
        // "1.5". A speed of 1.0 clears the text and hides the label.
        if (speed != 1.0) {
            this.speedPlayText.setVisibility(View.VISIBLE);
            String tip = this.getContext().getResources().getString(com.cyvenor.tv.sdk.playerframework.R.string.sdkplayer_playback_speed_play_tip, String.valueOf(speed));
            this.speedPlayText.setText(ViewKeyHelper.parseHtml(tip));
        } else {
            this.speedPlayText.setText("");
            this.speedPlayText.setVisibility(View.GONE);
        }

    }

    public void updateTitle(VideoInfoModel model) {
        // A null model or null data only logs a message; neither the loading text nor the panel
        // changes.
        if (model != null && model.getData() != null) {
            VideoInfoDataModel data = model.getData();
            if (this.loadingView != null) {
                String videoName = data.getVideoName();
                // Play type 1 shows the title, otherwise the show title when present
                if (PlayerUtils.getPlayType(data) == 1 && !StringUtils.isEmpty(data.getTitle())) {
                    videoName = data.getTitle();
                } else if (!StringUtils.isEmpty(data.getShowTitle())) {
                    videoName = data.getShowTitle();
                }

                this.loadingView.setLoadingText(videoName);
            }

            this.settingView.setVideoInfoModel(model);
        } else {
            Logger.debug("LorraTixController", "updateTitle data is null -----");
        }
    }

    /**
     * The tracker is replaced before the size checks, so the try-see view and the tip follow the
     * new mode. The tip shows only when showTip is true and the new tracker is in small mode.
     */
    public void updateLayout(Rect rect, PlayerSizeTracker tracker, boolean showTip) {
        this.sizeTracker = tracker;
        float[] scales = PlayerFormatUtils.getScaleFactors(rect);
        this.loadingView.updateScale(scales);
        this.trySeeView.refreshView(scales, this.isFullScreen());
        if (showTip && this.isSmallWindow()) {
            this.tipView.setVisibility(View.VISIBLE);
        } else {
            this.tipView.setVisibility(View.GONE);
        }

    }

    /**
     * Clears focus, then resets overlays and backgrounds through resetState, and finally resets
     * the settings panel.
     */
    public void release() {
        FocusManager.getInstance().clearView();
        this.resetState();
        if (this.settingView != null) {
            this.settingView.reset();
        }

    }

    /**
     * Follows the same tip rule as updateLayout, but without rescaling anything.
     */
    public void setTipVisible(boolean visible) {
        if (visible && this.isSmallWindow()) {
            this.tipView.setVisibility(View.VISIBLE);
        } else {
            this.tipView.setVisibility(View.GONE);
        }

    }

    /**
     * The try-see tip appears only if the flag from setShouldShowTrySeeTip is set; loading is
     * hidden either way.
     */
    public void showOverlay() {
        this.hideLoading();
        this.showTrySeeTip();
    }

    /**
     * Returns true when the event is consumed. Outside full screen, only KEYCODE_UNKNOWN is
     * consumed. In full screen with loading hidden, the settings panel decides; with loading
     * visible, only the menu key is swallowed.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i("info", "dispatchKeyEvent....");
        // KEYCODE_UNKNOWN is consumed here.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
            return true;
        } else {
            if (this.settingView != null && this.isFullScreen()) {
                View loading = this.loadingView;
                if (loading == null || loading.getVisibility() != View.VISIBLE) {
                    return this.settingView.dispatchKeyEvent(event);
                }

                // Swallow the menu key while loading is shown
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    return true;
                }
            }

            return false;
        }
    }

    public Context getContext() {
        return this.activity;
    }

    public void hideSettingView() {
        if (this.settingView != null && this.settingView.getVisibility() != View.GONE) {
            this.settingView.setVisibility(View.GONE);
        }

    }

    public void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }

    }

    public void hideTrySeeTip() {
        if (this.trySeeView != null) {
            Logger.debug("LorraTixController", "hideTrySeeTip");
            this.trySeeView.setVisibility(View.GONE);
        }

    }

    public boolean isSettingVisible() {
        return this.settingView != null && this.settingView.getVisibility() == View.VISIBLE;
    }

    /**
     * True as soon as a blur URL has been requested, even before it loads, or after stopPlayer.
     */
    public boolean hasBackground() {
        return this.blurImageUrl != null || this.playerStopped;
    }

    /**
     * Acts only when a cover URL is set. Nulling the URL also makes any pending cover load drop
     * its result.
     */
    public void clearCoverImage() {
        if (!StringUtils.isEmpty(this.coverImageUrl)) {
            this.coverImageUrl = null;
            if (this.container != null) {
                ViewHelper.setBackgroundCompat(this.container, null);
            }

        }
    }

    /**
     * Clears the try-see flag, hides the overlays, removes the container background and forgets
     * the blur, stop and cover state. Clearing blurImageUrl turns pending blur loads into no-ops.
     */
    public void resetState() {
        this.shouldShowTrySeeTip = false;
        if (this.trySeeView != null) {
            this.trySeeView.setVisibility(View.GONE);
        }

        if (this.loadingView != null) {
            // INVISIBLE: loading keeps its space, unlike the GONE used elsewhere.
            this.loadingView.setVisibility(View.INVISIBLE);
        }

        if (this.container != null) {
            this.container.setBackgroundDrawable(null);
        }

        this.blurImageUrl = null;
        this.playerStopped = false;
        this.clearCoverImage();
    }

    public void setDynamicPlayerUiCallback(VodPlayerCallback callback) {
        if (this.settingView != null) {
            this.settingView.setDynamicPlayerUiCallback(callback);
        }

    }

    public void setFpa(String fpa) {
        if (this.settingView != null) {
            this.settingView.setFpa(fpa);
        }

    }

    public void setMenuEventListener(PlayerControlCallback listener) {
        if (this.settingView != null) {
            this.settingView.setMenuEventListener(listener);
        }

    }

    public void setShouldShowTrySeeTip(boolean shouldShow) {
        this.shouldShowTrySeeTip = shouldShow;
    }

    /**
     * Does nothing when the activity is null or finishing. Otherwise it marks the player stopped,
     * hides loading and asks DrmManager to show its dialog over the activity.
     */
    public void stopPlayer() {
        if (this.activity != null && !this.activity.isFinishing()) {
            this.playerStopped = true;
            this.hideLoading();
            DrmManager.getInstance().showRootDialog(this.activity);
        }

    }

    /**
     * An empty URL is ignored and leaves earlier state as it was. The bitmap arrives
     * asynchronously through ImageLoadCallback.
     */
    public void loadBlurBackground(final String url) {
        if (!StringUtils.isEmpty(url)) {
            this.blurImageUrl = url;
            ImageLoader.getInstance().loadBitmapAsync(this.activity, url, new ImageLoadCallback() {
                @Override
                public void onResult(Object result) {
                    applyBlurBitmap((Bitmap)result);
                }

                public void applyBlurBitmap(Bitmap bitmap) {
                    // Applied only if no resetState ran since the request; applying it also hides
                    // loading.
                    if (LorraTixController.this.blurImageUrl != null) {
                        if (LorraTixController.this.container != null) {
                            LorraTixController.this.hideLoading();
                            ViewHelper.setBackgroundCompat(LorraTixController.this.container, new BitmapDrawable(bitmap));

                        }
                    }
                }
            });
        }
    }

    public void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Does nothing without a container or with an empty URL. Otherwise it records the URL and
     * loads a drawable sized to playerWidth by playerHeight.
     */
    public void loadCoverImage(final String url) {
        if (this.container != null) {
            if (!StringUtils.isEmpty(url)) {
                this.coverImageUrl = url;
                ImageLoader.getInstance().loadDrawableSized(this.activity, url, this.playerWidth, this.playerHeight, new ImageLoadCallback() {
                    @Override
                    public void onResult(Object result) {
                        applyCoverDrawable((Drawable)result);
                    }

                    public void applyCoverDrawable(Drawable drawable) {
                        // A null drawable, a cleared URL or a newer URL each discard this result.
                        if (LorraTixController.this.container != null) {
                            if (drawable == null) {
                                return;
                            }

                            if (LorraTixController.this.coverImageUrl == null) {
                                return;
                            }

                            // Ignore results for a cover that has since been replaced
                            if (!url.equals(LorraTixController.this.coverImageUrl)) {
                                return;
                            }

                            ViewHelper.setBackgroundCompat(LorraTixController.this.container, drawable);
                        }

                    }
                });
            }
        }
    }

    /**
     * While the flag is false, this only logs a message.
     */
    public void showTrySeeTip() {
        if (!this.shouldShowTrySeeTip) {
            Logger.debug("LorraTixController", "call showTrySeeTip ,but mShouldShowTrySeeTip is false");
        } else {
            if (this.trySeeView != null) {
                this.trySeeView.setVisibility(View.VISIBLE);
            }

            Logger.debug("LorraTixController", "showTrySeeTip");
        }
    }
}
