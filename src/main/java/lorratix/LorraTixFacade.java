/*
 * Exposes a DynamicVodPlayer through the LorraTixApi contract, so callers depend only on that
 * interface. The facade adds one behaviour of its own, a click handler on the hosting group.
 * Lifecycle calls, key dispatch, window switches, like reporting and release all pass straight
 * through, so any call-order rules and null handling come from the player.
 */
package lorratix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.vod.callback.VodPlayerCallback;
import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoLikeListModel;

/**
 * Every call forwards to the DynamicVodPlayer method of the same name, except updateSize, which
 * forwards to adjustToRect, and isFullScreen, which forwards to isReportEnabled. The delegate is
 * created in the constructor and never replaced.
 */
public class LorraTixFacade implements LorraTixApi {
    private DynamicVodPlayer delegate;

    /**
     * The same group is handed to the player and given the click listener. Setting the listener
     * replaces any listener the group already had.
     */
    public LorraTixFacade(Context context, ViewGroup group) {
        this.delegate = new DynamicVodPlayer(context, group);
        // A click on the group while not in full screen switches the delegate to its big
        // window. In full screen, clicks are ignored.
        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-screen test goes through isFullScreen, so it uses the player's
                // isReportEnabled result.
                if (!LorraTixFacade.this.isFullScreen()) {
                    LorraTixFacade.this.enterBigWindow();
                }

            }
        });
    }

    @Override
    public void jumpToPay(String productType, String clocation, String ftype) {
        this.delegate.jumpToPay(productType, clocation, ftype);
    }

    @Override
    public void openUserLogin() {
        this.delegate.openUserLogin();
    }

    @Override
    public void checkVipLimit() {
        this.delegate.checkVipLimit();
    }

    @Override
    public void bindActivity(Activity activity) {
        this.delegate.bindActivity(activity);
    }

    /**
     * Returns the player's answer, so the caller sees the event as consumed exactly when the
     * player consumed it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.delegate.dispatchKeyEvent(event);
    }

    @Override
    public void enterLittleWindow() {
        this.delegate.enterLittleWindow();
    }

    @Override
    public void setDynamicPlayerUiCallback(VodPlayerCallback callback) {
        this.delegate.setDynamicPlayerUiCallback(callback);
    }

    @Override
    public void enterBigWindow() {
        this.delegate.enterBigWindow();
    }

    @Override
    public void reportLikeItem(VideoLikeListModel model, int index, int start, int end) {
        this.delegate.reportLikeItem(model, index, start, end);
    }

    @Override
    public void removeCouponBgTip() {
        this.delegate.removeCouponBgTip();
    }

    @Override
    public void init() {
        this.delegate.init();
    }

    @Override
    public void setTipContainer(ViewGroup group) {
        this.delegate.setTipContainer(group);
    }

    @Override
    public void restoreWindow() {
        this.delegate.restoreWindow();
    }

    @Override
    public void prepareSwitch(int dataType) {
        this.delegate.prepareSwitch(dataType);
    }

    @Override
    public void scheduleLikeUpdate(VideoLikeListModel model, int firstPosition, int lastPosition, boolean resetRange) {
        this.delegate.scheduleLikeUpdate(model, firstPosition, lastPosition, resetRange);
    }

    /**
     * The rect is handed on unchanged; the player names this step adjustToRect.
     */
    @Override
    public void updateSize(Rect rect) {
        this.delegate.adjustToRect(rect);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.delegate.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        this.delegate.onDestroy();
    }

    @Override
    public void onPause() {
        this.delegate.onPause();
    }

    @Override
    public void onResume() {
        this.delegate.onResume();
    }

    @Override
    public void onStart() {
        this.delegate.onStart();
    }

    @Override
    public void onStop() {
        this.delegate.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        this.delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean isFullScreen() {
        return this.delegate.isReportEnabled();
    }

    /**
     * Forwarded on its own, like release below. The facade adds no order between the two release
     * calls.
     */
    @Override
    public void release2() {
        this.delegate.release2();
    }

    @Override
    public void setVideoModel(IBasicVideoModel model) {
        // The model is passed through without any check here.
        this.delegate.setVideoModel(model);
    }

    @Override
    public void release() {
        this.delegate.release();
    }
}
