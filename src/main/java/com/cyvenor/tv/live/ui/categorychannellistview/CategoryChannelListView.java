/*
 * Full-size two-level category and channel list built on LinkageView, with a main category list
 * and a sub channel list. A CategoryLinkageController built from this view and both adapters owns
 * the data and selection, and the data setters, selection calls, sub-item clicks and sub data
 * updates are all passed to it. An AutoHideTimer hides the list after 5000 ms without input and
 * reports the timeout. Navigation keys and every touch restart that countdown. show() cancels it,
 * so after showing, the countdown only starts with the first navigation key or touch.
 */
package com.cyvenor.tv.live.ui.categorychannellistview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.cyvenor.tv.base.core.DeviceUtil;
import log.Logger;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.report.LiveActionInfo;
import com.cyvenor.tv.live.report.LiveActionReporter;
import com.cyvenor.tv.live.ui.LinkageView;
import com.cyvenor.tv.live.ui.base.TipView;
import com.cyvenor.tv.live.util.AutoHideTimer;
import app.player.menu.PlaybackViewStyler;
import com.cyvenor.tv.sdk.recyclerview.PlayBillAdapter;
import com.cyvenor.tv.sdk.recyclerview.LinearSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.sdk.reporter.data.ActionEventModelProvider;

public class CategoryChannelListView extends LinkageView
        implements TipView, LinkageView.OnSubItemClickListener, LinkageView.OnSubDataUpdateListener,
        LinkageView.OnMainItemSelectedListener {

    private CategoryMainAdapter categoryMainAdapter;
    private CategorySubAdapter categorySubAdapter;
    private CategoryLinkageController linkageController;
    /**
     * Timeout handler: hides the list without forcing it, then reports the
     * channel-list-hide-timeout action. The delay is fixed at 5000 ms.
     */
    private AutoHideTimer hideTimer = new AutoHideTimer() {
        @Override
        protected void onTimeout() {
            hideList(false);
            LiveActionReporter.getInstance().reportAction(ActionEventModelProvider.ActionType.CHANNEL_LIST_HIDE_TIMEOUT);
        }

        @Override
        protected int getTimeoutMillis() {
            return 5000;
        }
    };

    public CategoryChannelListView(Context context) {
        super(context);
        initViews();
    }

    public CategoryChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CategoryChannelListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Both adapters start with no data and are filled later through the linkage controller's
        // setData.
        categoryMainAdapter = new CategoryMainAdapter(context, null);
        categorySubAdapter = new CategorySubAdapter(context, null);
        setAdapters(categoryMainAdapter, categorySubAdapter);
        setSubItemClickedListener(this);
        setSubRVDataUpDateListener(this);
        setMainItemSelectedChangeListener(this);
        setMainRVBackgroundResource(R.color.ottlive_category_list_bg);
        setSubRVBackgroundResource(R.drawable.ottlive_channel_list_bg);
        setScrollBarEnabled(false);

        int offset = DimenUtils.getScaledPx(context, R.dimen.ottlive_category_channel_scroll_offset);
        // The same scaled offset is used for the main list and the sub list.
        setOffsetAndScroll(offset, offset);

        int paddingTop = DimenUtils.getScaledPx(context, R.dimen.ottlive_category_channel_padding_top);
        int paddingBottom = DimenUtils.getScaledPx(context, R.dimen.ottlive_category_channel_padding_bottom);
        setMainPadding(0, paddingTop, 0, paddingBottom);
        setSubPadding(0, paddingTop, 0, paddingBottom);

        // Item spacing is read as a raw resource offset and not passed through DimenUtils, unlike
        // the offset and paddings above. One decoration instance is shared by both lists.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.ottlive_channel_item_padding);
        LinearSpacingItemDecoration itemDecoration = new LinearSpacingItemDecoration(padding, false);
        addDecorations(itemDecoration, itemDecoration);
        // Created last, so the adapters and listeners it works with are already attached to this
        // view.
        linkageController = new CategoryLinkageController(this, categoryMainAdapter, categorySubAdapter, null);

        // The back button only appears on devices where DeviceUtil.isSupportBack() is true, and
        // only if the layout contains an action_back view.
        if (DeviceUtil.isSupportBack()) {
            View back = findViewById(R.id.action_back);
            if (back != null) {
                PlaybackViewStyler.applyTmjlBackButtonStyle(back);
                back.setVisibility(VISIBLE);
                back.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 模拟两次返回键
                        BaseInputConnection inputConnection = new BaseInputConnection(CategoryChannelListView.this, true);
                        // Each press is sent as a DOWN followed by an UP, targeted at this view,
                        // so handlers that act on either phase see two complete presses.
                        int keyMenuCode = KeyEvent.KEYCODE_BACK;
                        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyMenuCode));
                        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyMenuCode));
                        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyMenuCode));
                        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyMenuCode));
                    }
                });
            }
        }
    }

    /**
     * Only resets the auto-hide countdown: cancelling first and then restarting makes the 5000 ms
     * count start from the current input.
     */
    private void syncSubPosition() {
        hideTimer.cancel();
        hideTimer.restart();
    }

    /**
     * Called from show(), which leaves no countdown pending until the next key or touch.
     */
    private void release() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    /**
     * 设置显示分类数据
     */
    public void setData(CategoryChannelListModel list, int mainPosition, int subPosition, boolean maintainCurPosition) {
        // Forwards all four arguments unchanged. Before initViews has run the controller is null,
        // and the call is ignored.
        if (linkageController != null) {
            linkageController.setData(list, mainPosition, subPosition, maintainCurPosition);
        }
    }

    public void setSelectedPosition(int position) {
        if (linkageController != null) {
            linkageController.setSelectedPosition(position);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the four D-pad directions, Enter and D-pad center restart the countdown. Other
        // keys, such as Back, pass through without delaying the hide.
        if (isNavigationKey(event)) {
            syncSubPosition();
        }
        // Every key goes on to normal dispatch, navigation or not, so restarting the timer never
        // consumes a key.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean isFocusInterceptEnabled() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event, including moves, takes the same cancel-then-restart path as
        // navigation keys.
        hideTimer.cancel();
        hideTimer.restart();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isVisibleState() {
        // INVISIBLE and GONE both count as not visible.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        // LinkageView's show runs first, and only then is the countdown cancelled.
        super.show();
        release();
    }

    @Override
    public void refresh() {
    }

    public void clearMainSelection() {
        if (categoryMainAdapter != null && linkageController != null) {
            // Reads the main adapter's current selection and hands the same position back to the
            // controller. The selection is not cleared to nothing.
            int currentPosition = categoryMainAdapter.getSelectedPosition();
            Logger.i("CategoryChannelView", "currentPosition :" + currentPosition);
            linkageController.setSelectedPosition(currentPosition);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != hideTimer) {
            // Removes every pending callback and message, because the null token matches all of
            // them, so a timeout queued before detaching cannot hide or report on a detached view.
            hideTimer.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean isNavigationKey(KeyEvent event) {
        // A null event counts as a non-navigation key.
        if (event == null) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void hideList(boolean forceHide) {
        // Does nothing when the list is already hidden, so the action info is reset and the timer
        // cancelled only once per hide.
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        LiveActionReporter.getInstance().updateActionInfo((LiveActionInfo) null, false);
        // GONE, so the hidden list also takes no layout space. The early return above treats this
        // state as already hidden.
        setVisibility(GONE);
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    @Override
    public void onSubItemClick(int mainPosition, int subPosition) {
        if (null != linkageController) {
            // The third argument is true here, while the small list passes false for the same
            // click.
            linkageController.selectPosition(mainPosition, subPosition, true);
        }
    }

    @Override
    public void onSubDataUpdate(PlayBillAdapter adapter, int mainPosition) {
        if (null != linkageController) {
            linkageController.onDataUpdated(adapter, mainPosition);
        }
    }

    @Override
    public void onMainItemSelected(TvRecyclerView rv, int position, boolean hasFocus) {
        // The view holder is null when the item at that position is not laid out, for example
        // scrolled off screen. In that case no recolor happens.
        if (rv == null || context == null) {
            return;
        }
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        if (vh == null) {
            return;
        }
        View view = vh.itemView;
        // Only ScaleTextView rows are recolored: white while the main list has focus, and the
        // normal category text color otherwise.
        if (view instanceof ScaleTextView) {
            ScaleTextView tv = (ScaleTextView) view;
            if (hasFocus) {
                tv.setTextColor(context.getResources().getColor(R.color.ottlive_white));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.ottlive_category_list_normal_text_color));
            }
        }
    }
}
