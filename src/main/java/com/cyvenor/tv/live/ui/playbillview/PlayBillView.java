/*
 * Shows a horizontal program guide as a TV overlay and acts on the item the user picks. setData
 * stores the model and its type, builds one of three adapters (carousel, TV live, activity live)
 * and focuses the playing item. onItemSelected then uses that stored type to hide the view and
 * either switch channel, pass the item to the camera-switch logger, or open the VOD player.
 * dispatchKeyEvent restarts a 5-second auto-hide timer on navigation keys and sends keys to either
 * the top button or the list. The recycler's border callbacks shake the list at its left and right
 * ends and move focus up to the button from the top edge.
 */
package com.cyvenor.tv.live.ui.playbillview;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.util2.StringUtils;
import com.cyvenor.tv.base.core.ViewAnimationUtils;
import log.Logger;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.control.ChannelSwitchManager;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.report.LiveActionInfo;
import com.cyvenor.tv.live.report.LiveActionReporter;
import com.cyvenor.tv.live.ui.base.TipView;
import com.cyvenor.tv.live.util.AutoHideTimer;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.live.util.LiveErrorUtil;
import com.cyvenor.tv.live.util.LiveLogReporter;
import com.cyvenor.tv.live.util.LiveStateHelper;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.PlayBillAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.sdk.reporter.data.ActionEventModelProvider;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

import java.util.List;

/**
 * 直播节目单
 */
public class PlayBillView extends ScaleLinearLayout implements TipView, BorderListener, PlayBillAdapter.OnItemFocusListener, PlayBillAdapter.OnItemSelectedListener, Animation.AnimationListener {

    private Context context;
    private ScaleTextView titleView;
    private ScaleTextView setUpView;
    private TvRecyclerView recyclerView;
    private TvLinearLayoutManager layoutManager;
    private BasePlayBillAdapter adapter;
    private PlayBillModel playBillModel;

    /**
     * Copied from the model in setData and read by onItemSelected to pick a handler; any value
     * other than activity live or TV live goes to the carousel handler.
     */
    private PlayBillModel.PlayBillType playBillType;
    /**
     * Set only for activity-live data; setData passes its item count to the activity adapter.
     */
    private PlayBillModel attachPlayBillModel;
    /**
     * False from onAnimationStart to onAnimationEnd of the shake, so a border key pressed while
     * the list is shaking does not restart the animation.
     */
    private boolean animationIdle = true;
    /**
     * Loaded once in initView with this view as its listener; that listener keeps animationIdle up
     * to date.
     */
    private Animation shakeAnimation;

    public PlayBillView(Context context) {
        super(context);
        initView();
    }

    public PlayBillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayBillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called by every constructor. hideTimer is already set here, because Java runs field
     * initializers before the rest of a constructor body.
     */
    private void initView() {
        context = getContext();
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setClipChildren(false);
        shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ottlive_anim_shake_x);
        shakeAnimation.setAnimationListener(this);

        setBackgroundColor(context.getResources().getColor(R.color.ottlive_playbill_bg));
        setClipChildren(false);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.ottlive_playbill_view, this, true);
        titleView = findViewById(R.id.ottlive_playbill_title_stv);
        setUpView = findViewById(R.id.ottlive_set_up_stv);
        recyclerView = findViewById(R.id.ottlive_playbill_recycler_view);
        layoutManager = new TvLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoFocusEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // Edge key presses in the list come back to onLeftBorder, onRightBorder, onTopBorder and
        // onBottomBorder below.
        recyclerView.setBorderListener(this);
        setUpView.setFocusable(true);
        // The corner radius is half the button height, so the button's ends are fully rounded.
        TemplateViewUtils.setViewBackground(setUpView, TemplateViewUtils.createRoundedBackground(context, DimenUtils.getPixelSize(context, R.dimen.ottlive_playbill_setup_view_height) / 2));
        setUpView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ViewAnimationUtils.scaleOnFocus(setUpView, true, 100);
                } else {
                    ViewAnimationUtils.scaleOnFocus(setUpView, false, 100);
                }
            }
        });
        // A click does what Enter or DPAD_CENTER does in dispatchKeyEvent while the button has
        // focus.
        setUpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPlayBill();
            }
        });
        // Starts hidden; show() makes it visible and starts the auto-hide timer.
        setVisibility(GONE);
    }

    @Override
    public boolean hideOnBack() {
        hide(true);
        LiveActionReporter.getInstance().reportAction(ActionEventModelProvider.ActionType.PLAYBILL_HIDE_CANCEL);
        return true;
    }

    @Override
    public void refresh() {
        LiveDataManager.getInstance().requestPlayBill(new LiveDataManager.ChannelChangeListener() {
            @Override
            public void onSuccess() {
                PlayBillModel data = LiveDataManager.getInstance().getPlayBillModel();
                if (data != null && adapter != null) {
                    List<PlayBillModel.PlayBillItemModel> list = data.getItemList();
                    adapter.updateData(list);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * Only changes visibility and starts the timer; the content must already have been set with
     * setData.
     */
    public void show() {
        setVisibility(VISIBLE);
        recyclerView.setVisibility(VISIBLE);

        ViewAnimationUtils.startShowAnimation(this);
        if (hideTimer != null) {
            hideTimer.start();
        }
    }

    @Override
    public boolean onLeftBorder() {
        if (recyclerView != null && animationIdle) {
            recyclerView.startAnimation(shakeAnimation);
        }
        return true;
    }

    @Override
    public boolean onRightBorder() {
        if (recyclerView != null && animationIdle) {
            recyclerView.startAnimation(shakeAnimation);
        }
        return true;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animationIdle = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animationIdle = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public boolean onTopBorder() {
        if (setUpView != null) {
            setUpView.requestFocus();
        }
        return true;
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean onBottomBorder() {
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    // 无操作超时自动隐藏
    private AutoHideTimer hideTimer = new AutoHideTimer() {
        @Override
        protected int getDelayMillis() {
            return 5 * 1000;
        }

        @Override
        protected void onTimeout() {
            hide(false);
            LiveActionReporter.getInstance().reportAction(ActionEventModelProvider.ActionType.PLAYBILL_HIDE_TIMEOUT);
        }
    };

    /**
     * Adapter 点击事件回调
     * 处理换台，切摄像头或跳转到vod回看
     */
    @Override
    public void onItemSelected(int position) {
        // The adapter exists only after setData, which sets playBillModel first, so the handlers
        // below can read the model without a null check.
        if (adapter == null) {
            return;
        }
        List<PlayBillModel.PlayBillItemModel> list = adapter.getDataList();
        if (playBillType == PlayBillModel.PlayBillType.TYPE_ACTIVITY_LIVE) {
            switchActivityLiveItem(position, list);
        } else if (playBillType == PlayBillModel.PlayBillType.TYPE_TV_LIVE) {
            switchTvLiveItem(position, list);
        } else {
            switchCarouselItem(position, list);
        }
    }

    public void setData(PlayBillModel data) {
        // If any of these is null, the earlier adapter and model stay in place.
        if (data == null || recyclerView == null || setUpView == null) {
            return;
        }

        this.playBillModel = data;
        List<PlayBillModel.PlayBillItemModel> list = playBillModel.getItemList();
        playBillType = playBillModel.getType();
        // Each call builds a new adapter. The carousel branch also sets the list height from a
        // scaled dimension.
        if (playBillType == PlayBillModel.PlayBillType.TYPE_CAROUSEL) {
            adapter = new CarouselPlayBillAdapter(context, list);
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            int realHeight = context.getResources().getDimensionPixelSize(R.dimen.ottlive_playbill_recycler_view_carousel_height);
            params.height = ScaleUtils.getInstance().scaleSize(realHeight);
            recyclerView.setLayoutParams(params);
        } else if (playBillType == PlayBillModel.PlayBillType.TYPE_TV_LIVE) {
            adapter = new TvLivePlayBillAdapter(context, list);
            ((TvLivePlayBillAdapter)adapter).setPlayingId(playBillModel.getPlayingId());
        } else if (playBillType == PlayBillModel.PlayBillType.TYPE_ACTIVITY_LIVE) {
            attachPlayBillModel = playBillModel.getAttachPlayBillModel();
            adapter = new ActivityLivePlayBillAdapter(context, list);
            ActivityLivePlayBillAdapter activityAdapter = (ActivityLivePlayBillAdapter) adapter;
            if (attachPlayBillModel != null) {

                List<PlayBillModel.PlayBillItemModel> attachList = attachPlayBillModel.getItemList();
                // Any non-null attach list passes this check, so an empty one sets the count to 0.
                if (attachList != null && attachList.size() >= 0) {
                    activityAdapter.setAttachItemCount(attachPlayBillModel.getItemList().size());
                }
            }

            // With MODE_LIVE_ROOM set here, switchActivityLiveItem switches camera unless the
            // adapter's mode becomes MODE_OTHER_LIVE.
            activityAdapter.setShowMode(LivePlayBillItem.LiveShowMode.MODE_LIVE_ROOM);
            activityAdapter.setPlayingId(playBillModel.getPlayingId());
        }
        // The listeners are set on the new adapter, so onItemFocus and onItemSelected refer to it.
        recyclerView.setAdapter(adapter);
        adapter.setLongPressHandler(recyclerView.getLongPressHandler());
        adapter.setOnItemFocusListener(this);
        adapter.setOnItemSelectedListener(this);

        titleView.setText(LiveDataUtils.formatTitle(data.getTitle()));
        int position = adapter.getPlayingPosition();
        // When the adapter reports no playing item, for example -1, focus starts at position 0.
        position = position < 0 ? 0 : position;
        scrollToPosition(position, true);
    }

    /**
     * With animation true, first scrolls so the item sits at offset 400. Focus is set in a posted
     * runnable so it runs after the recycler has laid out the new adapter.
     */
    private void scrollToPosition(final int position, boolean animation) {
        if (layoutManager != null && animation) {
            layoutManager.scrollToPositionWithOffset(position, 400);
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                layoutManager.setChildFocusAt(position, recyclerView);
            }
        });
    }

    /**
     * Hides before switching. If the item is already playing, switchChannel also reports a cancel,
     * so a switch event and a cancel event are both reported.
     */
    private void switchTvLiveItem(int position, List<PlayBillModel.PlayBillItemModel> list) {
        if (list != null && position < list.size()) {
            PlayBillModel.PlayBillItemModel itemModel = list.get(position);
            hide(false);
            switchChannel(itemModel);
            LiveActionReporter.getInstance().reportAction(ActionEventModelProvider.ActionType.PLAYBILL_HIDE_SWITCH);
        }
    }

    private void switchActivityLiveItem(int position, List<PlayBillModel.PlayBillItemModel> list) {
        if (list != null && position < list.size()) {
            PlayBillModel.PlayBillItemModel itemModel = list.get(position);
            // On this mismatch it logs and returns while the guide is still visible.
            if (!(adapter instanceof ActivityLivePlayBillAdapter)) {
                Logger.error(TAG, "mAdapter isn't instanceof ActivityLivePlayBillAdapter");
                return;
            }
            hide(false);
            // MODE_OTHER_LIVE treats the item as another channel; any other mode treats it as a
            // camera of the current room.
            if (((ActivityLivePlayBillAdapter) adapter).getShowMode() == LivePlayBillItem.LiveShowMode.MODE_OTHER_LIVE) {
                switchChannel(itemModel);
            } else {
                switchCamera(itemModel);
            }
            LiveActionReporter.getInstance().reportAction(ActionEventModelProvider.ActionType.PLAYBILL_HIDE_SWITCH);
        }
    }

    private void switchCarouselItem(int position, List<PlayBillModel.PlayBillItemModel> list) {
        if (list != null && position < list.size()) {
            hide(false);
            // The VOD player is opened with the item's part id, not its id.
            jumpToVodPlay(list.get(position));
            LiveActionReporter.getInstance().reportAction(ActionEventModelProvider.ActionType.PLAYBILL_HIDE_SWITCH);
        }
    }

    private void switchChannel(PlayBillModel.PlayBillItemModel model) {
        if (model == null) {
            Logger.error(TAG, "PlayBillItemModel is null ,can't change channel");
            return;
        }

        // Picking the item that is already playing reports a cancel. The hide(false) in that
        // branch returns at once, because the caller has already hidden the view.
        String currentPlayingId = playBillModel.getPlayingId();
        if (!StringUtils.isEmpty(currentPlayingId)
                && currentPlayingId.equals(model.getId())) {
            Logger.info(TAG, "current program is playing ! !");
            hide(false);
            LiveActionReporter.getInstance().reportAction(ActionEventModelProvider.ActionType.PLAYBILL_HIDE_CANCEL);
            return;
        }

        Logger.info(TAG, "switchChannel");
        ChannelSwitchRequest request = new ChannelSwitchRequest();
        // The item id goes into the channel id or the live id, depending on what isChannelType
        // says about the channel type. The channel type is set in both cases.
        if(ChannelSwitchRequest.isChannelType(model.getChannelType())){
            request.setChannelId(model.getId());
        }else{
            request.setLiveId(model.getId());
        }
        request.setChannelType(model.getChannelType());
        boolean result = ChannelSwitchManager.getInstance().switchChannel(request);
        // A false result from ChannelSwitchManager is only reported through LiveLogReporter.
        if(!result){
            LiveLogReporter.onChannelSwitchFailed(request);
        }
    }

    private void switchCamera(PlayBillModel.PlayBillItemModel model) {
        // Uses the same playing-id check as switchChannel, then passes the model to
        // LiveLogReporter.switchCamera.
        if (model != null && playBillModel != null) {
            String currentPlayingId = playBillModel.getPlayingId();
            if (!StringUtils.isEmpty(currentPlayingId)
                    && currentPlayingId.equals(model.getId())) {
                Logger.info(TAG, "current program is playing ! !");
                hide(false);
                LiveActionReporter.getInstance().reportAction(ActionEventModelProvider.ActionType.PLAYBILL_HIDE_CANCEL);
                return;
            }

            Logger.info(TAG, "switchCamera");
            LiveLogReporter.switchCamera(model);
        } else {
            Logger.error(TAG, "PlayBillItemModel is null ,can't change camera");
        }
    }

    private void jumpToVodPlay(PlayBillModel.PlayBillItemModel model) {
        if (model != null && playBillModel != null) {
            Logger.info(TAG, "JumpToVodPlay");
            // Shows the tip before jumping, so the user sees a message while the player opens.
            String content = context.getResources().getString(R.string.ottlive_tip_goto_vod_play);
            LiveErrorUtil.showTip(context, content);
            LiveStateHelper.jumpToVodPlayer(model.getPartId(), context);
        } else {
            Logger.error(TAG, "PlayBillItemModel is null ,can't jump to vodPlayer");
        }
    }

    private void cancelPlayBill() {
        if (recyclerView == null || setUpView == null) {
            return;
        }
        // Sets a canceled flag in LiveLogReporter before hiding; hideOnBack and the timeout do not
        // set it.
        LiveLogReporter.setPlayBillCanceled(true);
        hide(false);
        LiveActionReporter.getInstance().reportAction(ActionEventModelProvider.ActionType.PLAYBILL_HIDE_CANCEL);
    }

    @Override
    public void hide(boolean animation) {
        // A view that is not VISIBLE, including one already GONE, is left alone, so calling hide
        // twice is harmless.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (animation) {
            // The view stays VISIBLE during the 200 delay so the hide animation can play. The
            // timer stop and the cleared action info below happen at once.
            ViewAnimationUtils.startHideAnimation(this);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }, 200);
        } else {
            setVisibility(GONE);
        }
        if (hideTimer != null) {
            hideTimer.stop();
        }
        LiveActionReporter.getInstance().updateActionInfo((LiveActionInfo) null, false);
    }

    @Override
    public boolean isNavigationKey(KeyEvent event) {
        if (event == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The timer restarts before the null checks, so a navigation key resets it even when the
        // key is not handled here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isNavigationKey(event)) {
                if (hideTimer != null) {
                    hideTimer.stop();
                    hideTimer.start();
                }
            }
        }

        if (recyclerView == null || setUpView == null) {
            return false;
        }

        // While the button has focus, every ACTION_DOWN key is consumed: DOWN returns focus to the
        // adapter's focus position, Enter or center cancels, and other keys keep focus on the
        // button. Key-up events still reach the list.
        if (setUpView.isFocused() && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    recyclerView.requestFocusAt(adapter.getFocusPosition());
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    cancelPlayBill();
                    return true;
            }
            return true;
        }
        // Keys go straight to the list, so this view's super.dispatchKeyEvent is never called.
        return recyclerView.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch, of any kind, restarts the timer.
        hideTimer.stop();
        hideTimer.start();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hideTimer != null) {
            // Drops the timer's pending callbacks, so onTimeout cannot hide or report after the
            // view has left the window.
            hideTimer.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemFocus(int position) {
        // The first item scales up on focus, so the second one moves aside meanwhile.
        setSecondItemMargin(position == 0);
    }

    /**
     * Position 1 is looked up among the laid-out children; if it is not laid out, nothing changes.
     * For example, focusing position 0 gives it the dimension's left margin, and focusing position
     * 3 sets it back to 0.
     */
    public void setSecondItemMargin(final boolean needMargin) {

        View secondItem = layoutManager.findViewByPosition(1);
        if (secondItem == null) {
            return;
        }
        ViewGroup.LayoutParams params = secondItem.getLayoutParams();
        RecyclerView.LayoutParams layoutParams;
        // Parameters of another class are wrapped in RecyclerView.LayoutParams so the margins can
        // be set.
        if (params instanceof RecyclerView.LayoutParams) {
            layoutParams = (RecyclerView.LayoutParams) params;
        } else {
            layoutParams = new RecyclerView.LayoutParams(params);
        }
        int offset = (needMargin && context != null) ? DimenUtils.getPixelSize(context, R.dimen.ottlive_second_item_left_margin) : 0;

        layoutParams.setMargins(offset, 0, 0, 0);
        secondItem.setLayoutParams(layoutParams);

    }

    /**
     * Tag used for every Logger call in this class.
     */
    private static final String TAG = "PlayBillView";
}
