/*
 * Shows full-screen screensaver ad images in two stacked containers, cross-fading between them and
 * switching every 11.5 seconds. The switch loop is started in onResume and stopped in onPause.
 * ScreenSaverImageProvider supplies the next loaded image relative to the current one, and each
 * new image is drawn with Glide and reported as shown once. The confirm key opens the current ad's
 * uri and reports a click, while any other key closes the activity. Leaving the screen reports a
 * pause event and the stay time, and onStop finishes the activity if it is not already finishing.
 */
package com.cyvenor.tv.screensaver;

import cache.ImageCacheModel;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.ScreenSaverClickParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.ScreenSaverShowParams;

import java.util.HashSet;
import java.util.Set;

import app.jump3.UriJumper;

import app.util2.StringUtils;
import app.util2.InfoManager;

import log.Logger;

import screensaver.ScreenSaverImageProvider;

import app.report.ReportSender;
import app.report2.ReportUrls;

import templateview.ViewHelper;

/**
 * 屏保功能
 */
public class ScreenSaverActivity extends TVBaseActivity {

    private ViewGroup rootView;
    private Handler handler;
    private TransitionSet fadeTransition;

    /**
     * The two holders swap roles after every switch, so which layout container is in front changes
     * each time.
     */
    private ImageHolder frontHolder;    // 待显示下一张图片的容器
    private ImageHolder backHolder;     // 当前显示图片的容器
    private int screenWidth;
    private int screenHeight;
    private boolean destroyed = false;

    private ImageCacheModel currentAd;      // 当前广告图

    /**
     * Keeps every ad already reported as shown, so that revisiting an image in the rotation sends
     * no second show report.
     */
    private Set shownAds = new HashSet();   // 已展示过的广告图

    private Runnable changeImageTask = new Runnable() {
        @Override
        public void run() {
            switchImage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screensaver);
        initData();
    }

    @Override
    protected void onResume() {
        // 临时设置当前图片，供super.onResume()使用
        boolean hasPlayed = false;
        // hasPlayed marks that currentAd was filled only for super.onResume. Resetting it
        // afterwards makes switchImage ask the provider from null, so the first image is actually
        // displayed and reported.
        if (currentAd == null) {
            currentAd = ScreenSaverImageProvider.INSTANCE.getNextLoaded(null);
            hasPlayed = true;
        }

        super.onResume();

        if (hasPlayed) {
            currentAd = null;
        }
        switchImage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing every pending callback stops the switch loop, because switchImage reposts
        // changeImageTask each time it runs.
        handler.removeCallbacksAndMessages(null);

        postEvent("SCRP", getCurrentAdId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop keeps the screensaver from staying in the back stack once it is
        // hidden.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy so that switchImage stops as soon as teardown
        // starts.
        destroyed = true;
        super.onDestroy();
    }

    // 切换到下一张图片，并定时再次切换
    private void switchImage() {
        if (isFinishing() || destroyed) {
            return;
        }

        Logger.i("ScreenSaverActivity", "changeImage");
        ImageCacheModel nextAd = ScreenSaverImageProvider.INSTANCE.getNextLoaded(currentAd);
        // If the provider returns null or the same image, the view is left as is, but the next
        // switch is still scheduled below.
        if (nextAd != null && nextAd != currentAd) {
            currentAd = nextAd;

            // currentAd is already updated here, so reportAdShow sends the new image's dataId both
            // as scrid and as cpid.
            showImage(frontHolder, nextAd);

            try {
                TransitionManager.beginDelayedTransition(rootView, fadeTransition);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This visibility change happens after beginDelayedTransition, so it runs as a 1500 ms
            // fade-in and fade-out together.
            frontHolder.container.setVisibility(View.VISIBLE);
            backHolder.container.setVisibility(View.GONE);
            ImageHolder temp = frontHolder;
            frontHolder = backHolder;
            backHolder = temp;
        }

        // The interval is 11500 ms and the fade lasts 1500 ms, so each image stays fully visible
        // for about 10000 ms between fades.
        handler.postDelayed(changeImageTask, 11500L);
    }

    private void showImage(ImageHolder holder, ImageCacheModel ad) {
        if (ad != null) {
            // Glide decodes at the scaled 1920x1080 size computed in initData, rather than at the
            // source image size.
            RequestOptions requestOptions = new RequestOptions().override(screenWidth, screenHeight);
            Glide.with(this).load(ad.url).apply(requestOptions).into(holder.image);
            reportAdShow(ad);
        }
    }

    private String getCurrentAdId() {
        // An empty string stands in when no image has been shown yet, for example when the user
        // pauses before the first switch.
        return currentAd != null ? currentAd.dataId : "";
    }

    private void initData() {
        fadeTransition = new TransitionSet().addTransition(new Fade(Fade.OUT)).addTransition(new Fade(Fade.IN));
        fadeTransition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        fadeTransition.setDuration(1500L);

        handler = new Handler();

        initViews();
        screenWidth = ViewHelper.scaleWidth(1920);
        screenHeight = ViewHelper.scaleHeight(1080);
    }

    private void initViews() {
        rootView = findViewById(R.id.app_screensaver_root);
        View image1 = findViewById(R.id.app_screensaver_img_container1);
        View image2 = findViewById(R.id.app_screensaver_img_container2);

        frontHolder = new ImageHolder(image1);
        backHolder = new ImageHolder(image2);
    }

    private boolean isIgnoredKey(KeyEvent event) {
        return false;
    }

    private boolean isConfirmKey(KeyEvent event) {
        return event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER);
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        if (isConfirmKey(event)) {
            // Confirm keys are consumed on both down and up, so a press triggers the click only
            // once.
            if (event.getAction() == KeyEvent.ACTION_DOWN && currentAd != null) {
                onAdClick(currentAd);
            }
            return true;
        } else if (!isIgnoredKey(event)) {
            finish();
            return true;
        }
        return super.onCustomKeyEvent(event);
    }

    private void onAdClick(ImageCacheModel ad) {
        // Ads without a uri are not clickable and produce no click report.
        if (!StringUtils.isEmpty(ad.uri)) {
            UriJumper.openUri(Uri.parse(ad.uri), false);
            reportAdClick(ad);
        }
    }

    private void reportAdClick(ImageCacheModel ad) {
        ScreenSaverClickParams.Builder builder = new ScreenSaverClickParams.Builder();
        builder.setFlag("1");
        builder.setPos("0");
        if (ad != null) {
            builder.setUrl(ad.uri);
        }
        builder.setCpid(getCurrentAdId());
        builder.setCpn("SCRP");
        ReportSender.getInstance().sendPost(ReportUrls.ottDispatcherUrl, builder.build(), true);
    }

    private void reportAdShow(ImageCacheModel ad) {
        // Only the first display of an ad is reported; later rotations back to it return here.
        if (shownAds != null && shownAds.contains(ad)) {
            return;
        }

        ScreenSaverShowParams.Builder builder = new ScreenSaverShowParams.Builder();
        builder.setFlag("1");
        builder.setScrid(ad.dataId);
        builder.setCpid(getCurrentAdId());
        builder.setCpn("SCRP");
        ReportSender.getInstance().sendPost(ReportUrls.ottDispatcherUrl, builder.build(), true);

        if (shownAds != null) {
            shownAds.add(ad);
        }
    }

    @Override
    protected void recordPageDuration(long duration, boolean isExitNormal) {
        super.recordPageDuration(duration, isExitNormal);

        String fpid = InfoManager.getInstance().getBrand();
        String fpa = InfoManager.getInstance().getImei();
        String fpn = InfoManager.getInstance().getDeviceModel();

        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setFpn(fpn);
        builder.setFpa(fpa);
        builder.setFpid(fpid);
        builder.setCpn("SCRP");
        // cpid当前广告ID
        builder.setCpid(getCurrentAdId());
        builder.setStaytime(String.valueOf(duration));
        // lot is "1" for a normal exit and "2" for any other exit.
        builder.setLot(isExitNormal ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    /**
     * container is the view whose visibility is toggled, and image is the Glide target found
     * inside it.
     */
    private static class ImageHolder {
        private View container;
        private ImageView image;

        private ImageHolder(View container) {
            this.container = container;
            this.image = container.findViewById(R.id.app_screensaver_img);
        }
    }

}
