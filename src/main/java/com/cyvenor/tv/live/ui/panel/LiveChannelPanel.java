/*
 * Builds the channel list, play bill, channel info and channel tip views over the player and
 * routes remote keys to them while the player is in full window. handleKeyEvent first offers a key
 * to the first showing view in tipViews order, then uses OK to open or close the channel list and
 * Down to load the play bill, which shows once LiveDataManager reports success. Showing the list
 * or the play bill hides the other views first. The request field is the channel the panel works
 * on; resume and reset replace it with the one now playing, and release removes the views.
 */
package com.cyvenor.tv.live.ui.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.live.data.model.VideoInfoModel;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;
import com.cyvenor.tv.live.player.display.DisplayManager;
import com.cyvenor.tv.live.ui.ChannelInfoView;
import com.cyvenor.tv.live.ui.ChannelTipView;
import com.cyvenor.tv.live.ui.base.TipView;
import com.cyvenor.tv.live.ui.categorychannellistview.CategoryChannelListView;
import com.cyvenor.tv.live.ui.playbillview.PlayBillView;
import com.cyvenor.tv.live.util.LiveDataUtils;

import log.Logger;

/**
 * 直播浮层面板
 * The views over the live player in full window: the category channel list (OK), the play bill
 * (Down), the channel info and the channel tip. A showing view gets the keys first; Back hides it.
 */
public class LiveChannelPanel {

    private static final String TAG = "LiveChannelPanel";

    private final Context context;
    private final ViewGroup rootLayout;
    private final DisplayManager displayManager;
    private ChannelSwitchRequest request;

    private CategoryChannelListView categoryListView;
    private PlayBillView playBillView;
    private ChannelInfoView channelInfoView;
    private ChannelTipView channelTipView;
    private TipView[] tipViews;

    public LiveChannelPanel(Context context, ViewGroup rootLayout, DisplayManager displayManager, ChannelSwitchRequest request) {
        this.context = context;
        this.rootLayout = rootLayout;
        this.displayManager = displayManager;
        this.request = request;
        // Without a context or root no view is built and tipViews stays null, which turns key
        // handling, refresh and hiding into no-ops.
        if (context != null && rootLayout != null) {
            initViews();
        }
    }

    private void initViews() {
        categoryListView = new CategoryChannelListView(context);
        playBillView = new PlayBillView(context);
        channelInfoView = new ChannelInfoView(context);
        channelTipView = new ChannelTipView(context);
        // FrameLayout draws children in the order added, so the list, added last, lies above the
        // bottom views.
        addView(channelInfoView, Gravity.BOTTOM);
        addView(channelTipView, Gravity.BOTTOM);
        addView(playBillView, Gravity.BOTTOM);
        addView(categoryListView, Gravity.LEFT);
        // The order is the order in which showing views get the keys.
        tipViews = new TipView[]{categoryListView, playBillView, channelInfoView, channelTipView};
        // Every view starts GONE and is shown only through the methods below.
        for (TipView tipView : tipViews) {
            tipView.getView().setVisibility(View.GONE);
        }
    }

    private void addView(View view, int gravity) {
        // The left list fills the root's height, while the bottom views take only the height they
        // need; every view wraps its width.
        int height = gravity == Gravity.LEFT ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        rootLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, gravity));
    }

    private boolean isFullWindow() {
        // With no display manager the panel acts as if in full window.
        return displayManager == null || displayManager.isFullWindow();
    }

    private TipView getShowingTip() {
        if (tipViews == null) {
            return null;
        }
        // When several views show, the earliest in tipViews wins, so the list takes keys before
        // the play bill, the info and the tip.
        for (TipView tipView : tipViews) {
            if (tipView.isShowing()) {
                return tipView;
            }
        }
        return null;
    }

    /**
     * Refreshes the views that show.
     */
    public void refresh() {
        if (tipViews == null) {
            return;
        }
        for (TipView tipView : tipViews) {
            if (tipView.isShowing()) {
                tipView.refresh();
            }
        }
    }

    public boolean handleKeyEvent(KeyEvent event) {
        if (event == null || tipViews == null || !isFullWindow()) {
            return false;
        }
        TipView showing = getShowingTip();
        if (showing != null) {
            // While a view shows, every Back action other than the down returns true; the down
            // returns what hiding gives, which is true for the list and the tip.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return event.getAction() != KeyEvent.ACTION_DOWN || hideOnBack(showing);
            }
            // The lists hold the focus and take every key; the other tips only the keys they use.
            if (showing == categoryListView || showing == playBillView) {
                // The list and the play bill return their own view's result even when it is false,
                // so OK and Down never reach the switch below while they show.
                return showing.getView().dispatchKeyEvent(event);
            }
            // A key the tip does not use falls through, so OK while the info shows still opens the
            // list, which hides the info first.
            if (showing.onKeyEvent(event)) {
                return true;
            }
        }
        // Only the down event acts, so one press opens the list or loads the play bill once; its
        // up event is not consumed.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                toggleView();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                requestPlayBill();
                return true;
            default:
                return false;
        }
    }

    private boolean hideOnBack(TipView tipView) {
        // The list and the tip close through their own calls; every other view decides for itself
        // whether Back was used.
        if (tipView == categoryListView) {
            categoryListView.hideList(false);
            return true;
        }
        if (tipView == channelTipView) {
            channelTipView.dismiss(true);
            return true;
        }
        return tipView.hideOnBack();
    }

    private void requestPlayBill() {
        // The load is asynchronous: on success the play bill that LiveDataManager then holds is
        // shown, and showPlayBill checks full window again; a failure only logs.
        LiveDataManager.getInstance().requestPlayBill(new LiveDataManager.ChannelChangeListener() {
            @Override
            public void onSuccess() {
                showPlayBill(LiveDataManager.getInstance().getPlayBillModel());
            }

            @Override
            public void onFail() {
                Logger.w(TAG, "no play bill for " + request);
            }
        });
    }

    /**
     * Shows the channel tip with the program now playing.
     */
    public void showTipTask() {
        if (channelTipView == null || !isFullWindow()) {
            return;
        }
        // The program text comes from the current play bill item, or else from the category
        // channel model's entry for the panel's request.
        PlayBillModel.PlayBillItemModel item = LiveDataUtils.getCurrentPlayBill();
        String program;
        if (item != null) {
            program = item.getProgramText();
        } else {
            program = LiveDataUtils.getProgramName(LiveDataUtils.findChannelByRequest(
                    LiveDataManager.getInstance().getCategoryChannelModel(), request));
        }
        showPlayBill(program);
    }

    /**
     * The channel tip with the given program.
     */
    public void showPlayBill(String program) {
        if (channelTipView == null) {
            return;
        }
        channelTipView.setPlayTitle(LiveDataUtils.safeText(program));
        channelTipView.show();
    }

    public void showPlayBill(PlayBillModel playBillModel) {
        if (playBillView == null || playBillModel == null || !isFullWindow()) {
            return;
        }
        // Hiding first leaves the play bill as the only view shown.
        hideAll(false);
        playBillView.setData(playBillModel);
        playBillView.show();
    }

    public void showChannelInfo(VideoInfoModel videoInfoModel) {
        if (channelInfoView == null || videoInfoModel == null || !isFullWindow()) {
            return;
        }
        channelInfoView.setData(videoInfoModel);
        channelInfoView.show(false);
    }

    /**
     * Puts the list on the request's channel; refresh keeps the list where it is and does not show
     * it, highlight gives the list the focus.
     */
    public void updateCategoryList(CategoryChannelListModel model, ChannelSwitchRequest request,
                                   boolean refresh, boolean highlight) {
        if (categoryListView == null || model == null) {
            return;
        }
        // With no request the list starts at the first channel of the first category; a negative
        // index from findPosition is raised to 0, so {-1, 3} becomes {0, 3}.
        int[] position = request == null ? new int[]{0, 0}
                : LiveDataUtils.findPosition(model, request.getChannelId(), getPlayId(request));
        int mainPosition = Math.max(0, position[0]);
        int subPosition = Math.max(0, position[1]);
        categoryListView.setData(model, mainPosition, subPosition, refresh);
        // A refresh stops after setData, so the list is neither shown nor moved here.
        if (refresh) {
            return;
        }
        hideAll(false);
        categoryListView.show();
        // The list opens on the request's channel; only a highlight request also moves the focus
        // into its content.
        categoryListView.setPosition(mainPosition, subPosition, highlight);
        if (highlight) {
            categoryListView.requestContentFocus();
        }
    }

    private static String getPlayId(ChannelSwitchRequest request) {
        // Activity channels are found by activity id and others by carousel id, the same rule
        // CategoryLinkageController uses for the playing channel.
        return ChannelSwitchRequest.isActivityType(request.getChannelType())
                ? request.getActivityId() : request.getCarouselId();
    }

    /**
     * Opens the channel list, or closes it when it shows.
     */
    public void toggleView() {
        if (categoryListView == null) {
            return;
        }
        // An open list closes without updating; a closed one opens on the panel's request with the
        // focus in it.
        if (categoryListView.isVisibleState()) {
            categoryListView.hideList(false);
            return;
        }
        updateCategoryList(LiveDataManager.getInstance().getCategoryChannelModel(), request, false, true);
    }

    public boolean isPanelShowing() {
        return getShowingTip() != null;
    }

    public void hidePanel() {
        hideAll(true);
    }

    private void hideAll(boolean animation) {
        // A non-null tipViews means all four views were built, so they need no null checks. The
        // list hides through hideList(true) whatever animation says; the other three follow the
        // flag.
        if (tipViews == null) {
            return;
        }
        categoryListView.hideList(true);
        playBillView.hide(animation);
        channelInfoView.hide(animation);
        channelTipView.dismiss(animation);
    }

    /**
     * Hides every view, as after a channel switch.
     */
    /** A switch hides the tips and takes up the channel now playing. */
    public void reset() {
        hideAll(false);
        resume();
    }

    /**
     * Takes up the request now playing.
     */
    public void resume() {
        ChannelSwitchRequest current = LiveDataUtils.getCurrentRequest();
        // A null current request keeps the one the panel already has.
        if (current != null) {
            request = current;
        }
    }

    public void release() {
        if (tipViews == null) {
            return;
        }
        // Clearing tipViews after removing the views turns a second release, and any later key,
        // refresh or hide call, into a no-op.
        hideAll(false);
        for (TipView tipView : tipViews) {
            rootLayout.removeView(tipView.getView());
        }
        tipViews = null;
    }
}
