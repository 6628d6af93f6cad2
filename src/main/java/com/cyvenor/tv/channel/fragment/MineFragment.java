/*
 * Builds the account page of a TV channel pager: it inflates the layout, wires the login,
 * ticket/voucher, VIP, activity, card purchase and play-history views, and keeps them in step with
 * the login state. A user-info observer registered with UserPayManager and an EventBus
 * subscription for local play-history changes are both added in onCreateRootView and removed in
 * onDestroyView. Page selection callbacks report stay time, refresh assets and move D-pad focus
 * depending on swipe direction, while onKeyEvent and a border listener on the scroll view route
 * focus out across the page edges. Two asynchronous user-center requests fill the activity layout
 * and the asset counts.
 */
package com.cyvenor.tv.channel.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.OrientationHelper;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.tv.adapter.userpay.UserPayManager;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.core.BaseConfig;
import app.util2.EventBusHelper;
import app.util2.DateUtils;
import com.cyvenor.tv.base.core.fragment.ChannelBaseFragment;
import log.Logger;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.adapter.PlayHistoryDataAdapter;
import com.cyvenor.tv.channel.adapter.PlayHistoryListAdapter;
import com.cyvenor.tv.channel.presenter.ChannelRequestManager;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;
import com.cyvenor.tv.channel.utils.SpaceItemDecoration;
import com.cyvenor.tv.channel.views.ChannelMineActLayout;
import com.cyvenor.tv.channel.views.ChannelMineRelativeLayout;
import com.cyvenor.tv.channel.views.ChannelMineTicketView;
import com.cyvenor.tv.channel.views.OffsetScrollView;
import com.cyvenor.tv.channel.views.item.ChannelMineInfoView;
import com.cyvenor.tv.channel.views.item.ChannelMineOneTextView;
import com.cyvenor.tv.channel.views.item.ChannelOpenVipView;
import com.cyvenor.tv.sdk.history.bean.EventMessageBean.PlayHistoryDataMessage;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import app.playhistory.PlayHistoryManager;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.sdk.usercenter.helper.error.UserCenterErrorUtils;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.common.listener.UserCenterListener;
import usercenter.UserCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserAssetsBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserAssetsParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetVipDynamicEntryParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * location in app 我的
 */
public class MineFragment extends ChannelBaseFragment implements UserCenterListener {

    /**
     * Set from getActivity in initViews and used by the play-history adapters and dimension
     * lookups.
     */
    private Context context;
    /**
     * Set when the page is selected; onPageUnselected reports now minus this value as the stay
     * duration.
     */
    private long startTime;
    /**
     * True until onLoadComplete runs; every page-stay report passes it along.
     */
    private boolean firstLoad = true;

    /**
     * Consulted by onKeyEvent when UP is pressed on a top-row entry; the key is only consumed
     * through it when it is non-null.
     */
    private BorderListener borderListener;

    // sv
    private OffsetScrollView scrollView;

    /**
     * Count labels written only through updateAssetCounts.
     */
    private TextView ticketCountTv;
    private TextView voucherCountTv;

    /**
     * Focus targets for the top row; voucherView also receives focus when the user arrives from
     * the page on the right.
     */
    private ChannelMineTicketView ticketView;
    private ChannelMineTicketView voucherView;

    /**
     * infoView shows the login state, loginLayout is the entry shown to logged-out users, and
     * logoutView is hidden whenever no user is logged in.
     */
    private ChannelMineInfoView infoView;
    private View loginLayout;
    private ChannelMineOneTextView logoutView;

    // vip
    private ChannelOpenVipView openVipView;

    // 卡片购买
    private ChannelMineOneTextView cardPurchaseView;

    // 升级活动
    private ChannelMineActLayout actLayout;

    // 播放记录
    private ChannelMineRelativeLayout playHistoryLayout;
    /**
     * Horizontal list that shows at most three of the latest play records.
     */
    private TvRecyclerView playHistoryRecyclerView;
    /**
     * mAdapter reads from historyList and mPlayHistoryListAdapter wraps it, so historyList is
     * mutated in place and never replaced.
     */
    private PlayHistoryDataAdapter mAdapter;
    private PlayHistoryListAdapter mPlayHistoryListAdapter;
    /**
     * Shared backing list: updatePlayHistory clears and refills it, then notifies the wrapping
     * adapter.
     */
    private List<PlayHistoryModel> historyList = new ArrayList<>();

    // 恢复页面时是否需要让开通会员入口重新获取焦点
    private boolean focusScrollViewFlag;

    /**
     * Builds page info from fixed type and id values; onPageUnselected also hands this to
     * addActItems.
     */
    @Override
    public BaseConfig.PageInfo getPageInfo() {
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageType("A");
        builder.setPageId("55");
        return builder.build();
    }

    /**
     * Ends the first-load phase, so later page-stay reports pass false.
     */
    @Override
    public void onLoadComplete() {
        firstLoad = false;
    }

    /**
     * Null data is treated as logged out: the logout entry is hidden, the page scrolls to the top,
     * counts drop to zero and focus moves to the login entry. Non-null data refreshes the VIP
     * entries and assets and records whether the scroll view had focus, so onResume can later put
     * focus back on openVipView.
     */
    private BaseObserver userInfoObserver = new BaseObserver<UserInfo>() {
        @Override
        public void onUpdate(Observable o, UserInfo data) {
            if (data == null) {
                fetchVipDynamicEntry();
                logoutView.setVisibility(View.GONE);
                infoView.updateLoginState(false);
                openVipView.updateVipState();

                // Scrolls to the top first so that loginLayout is on screen when it takes focus
                // below.
                scrollView.scrollTo(0, 0);

                updateAssetCounts(0, 0);

                loginLayout.requestFocus();
            } else {
                fetchVipDynamicEntry();
                logoutView.setVisibility(View.VISIBLE);
                infoView.updateLoginState(true);
                openVipView.updateVipState();

                fetchUserAssets();

                // Only reached when logged in; the flag is consumed by onResume.
                if (scrollView.hasFocus()) {
                    focusScrollViewFlag = true;
                } else {
                    focusScrollViewFlag = false;
                }
            }
        }
    };

    @Override
    public void loadData() {

    }

    @Override
    public void setup() {

    }

    @Override
    public String getPageId() {
        return "55";
    }

    /**
     * Undoes both registrations from onCreateRootView before the views go away, so neither
     * callback touches destroyed views.
     */
    @Override
    public void onDestroyView() {
        UserPayManager.getInstance().removeObserver(userInfoObserver);
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because it changes views; only the "localPlayHistoryChanged" tag
     * reloads the list, and any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayHistoryEvent(PlayHistoryDataMessage message) {
        if (message == null) {
            return;
        }
        switch (message.getTag()) {
            case "localPlayHistoryChanged":
                updatePlayHistory(getLocalPlayHistory());
                break;
            default:
                break;
        }
    }

    /**
     * The observer is added only after initViews has assigned the views its onUpdate dereferences,
     * and loadPlayHistory needs the adapter that initViews creates.
     */
    @Override
    public View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusHelper.register(this);
        View view = inflater.inflate(R.layout.channel_fragment_mine, container, false);
        initViews(view);
        UserPayManager.getInstance().addObserver(userInfoObserver);
        loadPlayHistory();
        return view;
    }

    @Override
    public void onPageSelected(int preIndex, int curIndex) {
        super.onPageSelected(preIndex, curIndex);

        // Starts the stay timer, and the report sends a zero duration for the moment of arrival.
        startTime = DateUtils.currentTime();
        reportPageEvent(0, firstLoad);

        // 当前页已持有焦点时不再处理
        View focusView = ChannelRequestManager.getInstance().getPageView(curIndex);
        // If the page already holds focus, the method returns here, which also skips the asset
        // refresh and the scroll reset.
        if (focusView != null && focusView.hasFocus()) {
            return;
        }

        // Assets are refreshed on selection only for users who are both logged in and VIP.
        if (UserPayManager.getInstance().isLogin() && UserPayManager.getInstance().isVip()) {
            fetchUserAssets();
        }

        // 向左移动，定位voucherView
        if (preIndex > curIndex && voucherView != null) {
            // preIndex greater than curIndex, for example 3 to 2, means the user came from the
            // page on the right, so focus lands on voucherView.
            voucherView.requestFocus();
        }
        // 向右移动，定位openVipView
        else if (preIndex < curIndex && openVipView != null && loginLayout != null) {
            // 未登录则定位loginLayout
            if (UserPayManager.getInstance().isLogin()) {
                // Coming from the left, for example 1 to 2: logged-in users start on the VIP entry
                // and logged-out users start on the login entry.
                openVipView.requestFocus();
            } else {
                loginLayout.requestFocus();
            }
        } else if (preIndex == curIndex) {
            // 页面未变化
            return;
        }

        // Reached for left or right moves, and also when a needed view is null; an unchanged index
        // has already returned.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onPageUnselected(int preIndex, int nextIndex) {
        super.onPageUnselected(preIndex, nextIndex);

        // Stay duration, for example selected at 10,000 ms and unselected at 25,000 ms gives
        // 15,000.
        reportPageEvent(DateUtils.currentTime() - startTime, firstLoad);

        addActItems(getPageInfo());

        // Resets the scroll only when the page actually changes.
        if (scrollView != null && preIndex != nextIndex) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * 更新用户的券和体验券数量
     *
     * @param ticketCount  用户券数量
     * @param voucherCount 用户体验券数量
     */
    private void updateAssetCounts(int ticketCount, int voucherCount) {
        // The asset requests complete asynchronously, so the reply may arrive after the fragment
        // has left its activity; in that case nothing is written.
        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (ticketCountTv == null || voucherCountTv == null) {
            return;
        }
        ChannelViewUtils.setCountText(ticketCount, ticketCountTv);
        ChannelViewUtils.setCountText(voucherCount, voucherCountTv);
    }

    private void initViews(View view) {
        // The context comes from the host activity, so initViews must run while the fragment is
        // attached.
        context = getActivity();
        DimenUtils.getDimension(context, R.dimen.channel_fragment_mine_scroll_offset);
        loginLayout = view.findViewById(R.id.channel_fragment_mine_login_layout);
        // Only made visible here when logged out; otherwise the inflated visibility is kept.
        if (!UserPayManager.getInstance().isLogin()) {
            loginLayout.setVisibility(View.VISIBLE);
        }
        // ticket & voucher
        ticketCountTv = view.findViewById(R.id.channel_fragment_mine_ticket_count_tv);
        voucherCountTv = view.findViewById(R.id.channel_fragment_mine_voucher_count_tv);
        ChannelMineOneTextView messageView = view.findViewById(R.id.channel_fragment_mine_setting_view);
        ChannelMineOneTextView aboutView = view.findViewById(R.id.channel_fragment_mine_about_view);
        ticketView = view.findViewById(R.id.channel_fragment_mine_ticket_view);
        voucherView = view.findViewById(R.id.channel_fragment_mine_voucher_view);
        // For user type 1, or when payment is disabled, the voucher entry is turned into a message
        // entry. This must run after voucherCountTv and voucherView are assigned above.
        if (UserPayManager.getInstance().getUserType() == 1 || !UserPayManager.getInstance().isPayEnabled()) {
            configureVoucherView(view);
        }
        // info
        infoView = view.findViewById(R.id.channel_fragment_mine_info_view);
        // infoView receives the login entry so that it can work with it.
        infoView.setLoginView(loginLayout);
        logoutView = view.findViewById(R.id.channel_fragment_mine_logout_view);
        // vip
        openVipView = view.findViewById(R.id.channel_fragment_mine_open_vip_view);
        // sv
        scrollView = view.findViewById(R.id.channel_fragment_mine_scroll_view);
        // 升级活动
        actLayout = view.findViewById(R.id.channel_fragment_mine_act_layout);
        // actLayout receives the scroll view so that it can work with it.
        actLayout.setScrollView(scrollView);
        // 播放记录
        playHistoryLayout = view.findViewById(R.id.channel_fragment_mine_play_history_layout);
        playHistoryRecyclerView = view.findViewById(R.id.channel_mine_play_history_rv);
        // 卡片购买
        cardPurchaseView = view.findViewById(R.id.channel_fragment_mine_card_purchase_view);

        // Must run before loadPlayHistory, because updatePlayHistory notifies
        // mPlayHistoryListAdapter.
        initPlayHistoryList();

        // The activity entries are requested whatever the login state is; only the asset request
        // depends on login.
        fetchVipDynamicEntry();

        if (!UserPayManager.getInstance().isLogin()) {
            logoutView.setVisibility(View.GONE);
            updateAssetCounts(0, 0);
        } else {
            fetchUserAssets();
        }

        // 边界处理
        initBorderListener();
    }

    /**
     * A reply with code "200" fills the activity layout. Any other code is logged and reported
     * with the fallback code "2010204". A network failure is only reported. In both failure cases
     * actLayout keeps its current visibility.
     */
    private void fetchVipDynamicEntry() {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<VipDynamicEntryBean>() {
            @Override
            public void onSuccess(VipDynamicEntryBean r) {
                if ("200".equals(r.getMgtvUserCenterErrorCode())) {
                    showVipEntries(r);
                } else {
                    Logger.error("MineFragment", "fetchActList errorcode=" + r.getMgtvUserCenterErrorCode() + "--errormsg=" + r.getMgtvUserCenterErrorMsg());
                    ChannelDataManager.getInstance().reportError("A", null, UserCenterErrorUtils.getErrorObject(r, "2010204"));
                }
            }

            @Override
            public void onFailure(ErrorObject networkError, String message) {
                ChannelDataManager.getInstance().reportError("A", networkError, null);
            }
        }, new GetVipDynamicEntryParams.Builder().source("ott_profile_banner").build());
    }

    /**
     * Clears the manager's refresh flag before requesting. A code "0" reply sets the counts from
     * the coupon and redeem fields. Any other code zeroes them and is reported unless ret is
     * "2003". A network failure is reported and also zeroes the counts.
     */
    private void fetchUserAssets() {
        UserPayManager.getInstance().setNeedRefresh(false);
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserAssetsBean>() {
            @Override
            public void onSuccess(UserAssetsBean r) {
                if ("0".equals(r.getMgtvUserCenterErrorCode())) {
                    updateAssetCounts(r.getOttcoupon(), r.getRedeem());
                } else {
                    Logger.error("MineFragment", "fetchMineAssets errorcode=" + r.getMgtvUserCenterErrorCode() + "--errormsg=" + r.getMgtvUserCenterErrorMsg());
                    if (!"2003".equals(r.getRet())) {
                        ChannelDataManager.getInstance().reportError("A", null, UserCenterErrorUtils.getErrorObject(r, "2010204"));
                    }
                    updateAssetCounts(0, 0);
                }
            }

            @Override
            public void onFailure(ErrorObject networkError, String message) {
                ChannelDataManager.getInstance().reportError("A", networkError, null);
                updateAssetCounts(0, 0);
            }
        }, new GetUserAssetsParams.Builder().build());
    }

    /**
     * Sends the stay report with fixed page type and id values.
     */
    private void reportPageEvent(long duration, boolean firstLoad) {
        ChannelDataManager.getInstance().reportPageStay("A", "55", duration, firstLoad);
    }

    /**
     * Hides the voucher count, centers the label in its RelativeLayout parent, swaps its text for
     * the message string and sets the entry type to -1.
     */
    private void configureVoucherView(View view) {
        voucherCountTv.setVisibility(View.GONE);
        TextView voucherTv = view.findViewById(R.id.channel_fragment_mine_voucher_tv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voucherTv.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        voucherTv.setLayoutParams(layoutParams);
        voucherTv.setText(R.string.channel_mine_message);
        voucherView.setType(-1);
    }

    /**
     * Covers only the top-row entries; onKeyEvent uses it to decide whether UP leaves the page.
     */
    private boolean hasChildFocus() {
        if (loginLayout != null && loginLayout.hasFocus()) {
            return true;
        }
        if (openVipView != null && openVipView.hasFocus()) {
            return true;
        }
        if (voucherView != null && voucherView.hasFocus()) {
            return true;
        }
        if (ticketView != null && ticketView.hasFocus()) {
            return true;
        }

        return false;
    }

    /**
     * The list itself is not focusable, and horizontal scrolling is turned off in its layout
     * manager; updatePlayHistory keeps it to three items, separated by the dimension-based
     * spacing.
     */
    private void initPlayHistoryList() {
        mAdapter = new PlayHistoryDataAdapter(context, historyList);
        mPlayHistoryListAdapter = new PlayHistoryListAdapter(mAdapter, context);
        playHistoryRecyclerView.setAdapter(mPlayHistoryListAdapter);
        playHistoryRecyclerView.setFocusable(false);
        int mWidthSpace = DimenUtils.getDimensionPixelSize(context, R.dimen.channel_history_item_space);
        playHistoryRecyclerView.setLayoutManager(new TvLinearLayoutManager(context, OrientationHelper.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        playHistoryRecyclerView.addItemDecoration(new SpaceItemDecoration(mWidthSpace));
    }

    private void loadPlayHistory() {
        updatePlayHistory(getLocalPlayHistory());
    }

    /**
     * Returns null when no history manager instance is available, which updatePlayHistory treats
     * like an empty list.
     */
    private List<PlayHistoryModel> getLocalPlayHistory() {
        PlayHistoryManager playHistoryManager = PlayHistoryManager.getInstance();
        return playHistoryManager == null ? null : playHistoryManager.getAllHistory();
    }

    /**
     * Five records, for example, are cut to the first three by subList, and those elements are
     * copied into historyList. A null or empty list clears historyList and hides the section.
     */
    private void updatePlayHistory(List<PlayHistoryModel> list) {
        if (list != null && list.size() > 0) {
            if (list.size() > 3) {
                list = list.subList(0, 3);
            }
            historyList.clear();
            historyList.addAll(list);
            mPlayHistoryListAdapter.notifyDataSetChanged();
            playHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            historyList.clear();
            mPlayHistoryListAdapter.notifyDataSetChanged();
            playHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * UP on a top-row entry goes to borderListener. BACK scrolls to the top and is consumed. DOWN
     * on the card purchase entry, with both sections below hidden, searches for the next focus
     * inside scrollView. Everything else goes to the base class.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event, boolean isFastDoubleClick) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && hasChildFocus()) {
                if (borderListener != null) {
                    return borderListener.onTopBorder();
                }
            }
        }
        // BACK is matched for both down and up actions, so it never reaches the base handler.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
            return true;
        }


        // 卡片购买项按下键且下方无可见区域时，手动查找下一个焦点
        if (cardPurchaseView.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
            // When the play-history and activity sections are both hidden, the next focus target
            // is found manually with FocusFinder.
            if (!(playHistoryLayout.getVisibility() == View.VISIBLE) && !(actLayout.getVisibility() == View.VISIBLE)) {
                View nextFocusView = FocusFinder.getInstance().findNextFocus(scrollView, cardPurchaseView, View.FOCUS_DOWN);
                if (nextFocusView != null) {
                    return nextFocusView.requestFocus();
                }
            }
        }

        return super.onKeyEvent(event, isFastDoubleClick);
    }

    /**
     * Each edge hands the view that currently has focus inside the scroll view to the inherited
     * focusOut helpers and reports the key as handled.
     */
    private void initBorderListener() {
        scrollView.setBorderListener(new BorderListener() {
            @Override
            public boolean onTopBorder() {
                focusOutUp();
                return true;
            }

            @Override
            public boolean onLeftBorder() {
                View focusView = scrollView.findFocus();
                focusOutLeft(new View[]{focusView});
                return true;
            }

            @Override
            public boolean onRightBorder() {
                View focusView = scrollView.findFocus();
                focusOutRight(new View[]{focusView});
                return true;
            }

            @Override
            public boolean onBottomBorder() {
                View focusView = scrollView.findFocus();
                focusOutDown(focusView);
                return true;
            }
        });
    }

    /**
     * Applies the flag set by the observer once: it is cleared before openVipView takes focus.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (focusScrollViewFlag) {
            if (openVipView != null) {
                focusScrollViewFlag = false;
                openVipView.requestFocus();
            }
        }
    }

    /**
     * Ignored once the fragment has left its activity. A non-empty element list fills and shows
     * actLayout together with its report URLs; an empty or null list hides it.
     */
    private void showVipEntries(VipDynamicEntryBean r) {
        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (r.getElements() != null && r.getElements().size() > 0) {
            actLayout.addActItems(r.getElements(), r.getShow_report_urls());
            actLayout.setVisibility(View.VISIBLE);
        } else {
            actLayout.setVisibility(View.GONE);
        }
    }

}
