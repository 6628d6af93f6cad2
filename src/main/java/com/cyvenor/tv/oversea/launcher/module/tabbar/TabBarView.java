/*
 * Builds the launcher's top tab strip, which is a horizontal list of channel tabs with a row of
 * status icons beside it, and keeps a ViewPager in step with whichever tab holds focus. bindTabs
 * loads the tabs, picks the starting page and hands off to focusTabAt. focusTabAt retries every
 * 100 ms until that tab's view exists, then fades the strip in. Each tab that gains focus goes
 * through scheduleTabSwitch, and while its timer is pending dispatchKeyEvent blocks DPAD_DOWN.
 * User-info updates and global focus changes are received only between attach and detach.
 */
package com.cyvenor.tv.oversea.launcher.module.tabbar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import log.Logger;
import app.scheduler.Schedulers;
import subscribe.Consumer;
import app.userpay.UserPayManager;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelEntity;
import com.cyvenor.tv.oversea.launcher.widget.status.StatusView;

import disposables.Disposable;

import reactive.ReactiveObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.TimeUnit;

public class TabBarView extends ScaleFrameLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private TabBarRecyclerView tabRecyclerView;
    private TabAdapter adapter;
    public ScaleLinearLayout rightStatusView;
    /**
     * Reassigned for every icon built in initView, so afterwards it refers to the last one
     * created, the type 1003 icon.
     */
    private StatusView statusView;
    private ViewPager viewPager;
    private List statusTypes = new ArrayList<Integer>();
    private TabBarIconClickListener iconClickListener;
    /**
     * The type 1001 icon, which is the only view that receives user-info updates.
     */
    private StatusView firstStatusView;

    /**
     * Registered with UserPayManager only while attached. Each update is cast to UserInfo and
     * pushed to the type 1001 icon, which initView has already created during construction.
     */
    private BaseObserver userInfoObserver = new BaseObserver() {
        public void onUserInfoChanged(Observable observable, UserInfo userInfo) {
            firstStatusView.setUserInfo(userInfo);
        }

        @Override
        public void onUpdate(Observable observable, Object o) {
            onUserInfoChanged(observable, (UserInfo) o);
        }
    };

    public TabBarView(Context context) {
        super(context);
        initView(context);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs the delayed focus retries. It is cleared at every focusTabAt call and on detach.
     */
    private Handler handler;

    private void initView(Context context) {
        handler = new Handler();
        // Inflated without a parent, so the XML root's layout params are not applied, and the root
        // is then added to this frame with default params.
        View view = LayoutInflater.from(context).inflate(R.layout.tabs_view, null);
        tabRecyclerView = view.findViewById(R.id.rvTab);
        rightStatusView = view.findViewById(R.id.llRightStatusView);
        tabRecyclerView.setRightStatusView(rightStatusView);
        initRecyclerView(context);
        addView(view);
        statusTypes.add(1001);
        statusTypes.add(1002);
        statusTypes.add(1003);
        for (int statusType : (List<Integer>)statusTypes) {
            statusView = new StatusView(context);
            statusView.applyType(statusType);
            // Type 1003 gets no click listener. Clicks on the other two go to iconClickListener
            // and do nothing while it is unset.
            if (statusType != 1003) {
                statusView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iconClickListener != null) {
                            if (statusType == 1001) {
                                iconClickListener.onFirstIconClick();
                            } else if (statusType == 1002) {
                                iconClickListener.onSecondIconClick();
                            }
                        }
                    }
                });
            }
            if (statusType == 1001) {
                firstStatusView = statusView;
            }
            // Icons are appended in statusTypes order: 1001, 1002, 1003.
            rightStatusView.addView(statusView);
        }
    }

    private void initRecyclerView(Context context) {
        adapter = new TabAdapter();
        TabLayoutManager lm = new TabLayoutManager(context, RecyclerView.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(lm);
        tabRecyclerView.setAdapter(adapter);
    }

    /**
     * Clearing the handler first keeps a single retry chain alive, even if bindTabs runs again
     * during a retry. When the view is found it takes focus and the strip fades from the alpha 0
     * set in bindTabs to 1 over 200 ms. Otherwise the lookup repeats every 100 ms with no limit,
     * and only a later call or detach stops it.
     */
    private void focusTabAt(final int position) {
        handler.removeCallbacksAndMessages(null);
        if (tabRecyclerView == null || tabRecyclerView.getLayoutManager() == null) {
            return;
        }
        View childAt = tabRecyclerView.getLayoutManager().findViewByPosition(position);
        if (childAt != null) {
            childAt.requestFocus();
            tabRecyclerView.animate().alpha(1f).setDuration(200).start();
        } else {
            // 数据先提交再直接滑到某个 tab 是找不到 holder 的，延时再找一次
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // From position 9 on, the list is scrolled before the next lookup, and lower
                    // positions are only looked up again. For example, position 12 gives
                    // scrollToPosition(12), then findViewByPosition(12) on the next pass.
                    if (tabRecyclerView != null && position >= 9) {
                        tabRecyclerView.scrollToPosition(position);
                    }
                    focusTabAt(position);
                }
            }, 100);
        }
    }

    /**
     * The action is not tested, so key-down and key-up events both pass these checks. Returning
     * true swallows the key, so focus does not move.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // While a tab switch is pending, DOWN is swallowed, so focus cannot leave the strip
            // before the pager has moved to that tab.
            if (switchDisposable != null && !switchDisposable.isDisposed()) return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        }
        // LEFT on the first tab is swallowed, which keeps focus at the left end of the strip.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && tabRecyclerView.getCurrentPosition() == 0) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // RIGHT is swallowed only when the focused icon is a StatusView of type 1002. When no
            // icon is focused, or a different icon is, the event goes to super.
            if (rightStatusView != null && rightStatusView.getFocusedChild() != null) {
                if (rightStatusView.getFocusedChild().hasFocus() && rightStatusView.getFocusedChild() instanceof StatusView) {
                    int type = ((StatusView) rightStatusView.getFocusedChild()).getType();
                    if (type == 1002) {
                        return true;
                    }
                }
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Every item in views must be a ChannelEntity.ChannelsBean, because the default-tab scan casts
     * each one. The strip stays at alpha 0 until focusTabAt finds the starting tab's view.
     */
    public void bindTabs(ViewPager viewPager, List views) {
        if (tabRecyclerView == null || adapter == null || viewPager == null) {
            Logger.e("TabBarView", "bindTabs null error");
            return;
        }
        this.viewPager = viewPager;
        tabRecyclerView.setAlpha(0);
        this.adapter.setOnItemFocusListener(new TabAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocusChanged(View view, boolean hasFocus, int position) {
                if (hasFocus) {
                    scheduleTabSwitch(position);
                }
            }
        });
        this.adapter.setNewData(views);
        // The start is the second tab when there are two or more, otherwise the first, and the
        // first item whose isDefault is "1" overrides this. For example, 5 tabs with the fourth
        // flagged gives 3, none flagged gives 1, and one tab or an empty list gives 0.
        int nextPos = views.size() > 1 ? 1 : 0;
        for (int i = 0; i < views.size(); i++) {
            if (((ChannelEntity.ChannelsBean) views.get(i)).getIsDefault() != null && ((ChannelEntity.ChannelsBean) views.get(i)).getIsDefault().equals("1")) {
                nextPos = i;
                break;
            }
        }
        // The pager is moved here directly, not through the 400 ms switch timer.
        this.viewPager.setCurrentItem(nextPos);
        focusTabAt(nextPos);
    }

    /**
     * Only the adapter's item views are cleared. The pager, any pending focus retry and the switch
     * timer are left as they are.
     */
    public void clearTabs() {
        if (adapter != null) {
            adapter.clearItemViews();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UserPayManager.getInstance().addUserInfoObserver(userInfoObserver);
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UserPayManager.getInstance().removeUserInfoObserver(userInfoObserver);
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        handler.removeCallbacksAndMessages(null);
        if (switchDisposable != null) switchDisposable.dispose();
    }

    /**
     * Non-null and undisposed only while a switch is waiting. dispatchKeyEvent reads it to decide
     * whether DOWN is blocked.
     */
    private Disposable switchDisposable;

    /**
     * Each focus change disposes the previous subscription and restarts a 400 ms timer. When
     * scrolling quickly across tabs, the pager changes only after focus rests; the first tick sets
     * the page without animation.
     */
    private void scheduleTabSwitch(final int position) {
        // For example, if focus crosses tabs 2, 3 and 4 at 150 ms intervals, the timers for 2 and
        // 3 are disposed before they fire. Only position 4 is applied, 400 ms after focus reaches
        // it.
        if (switchDisposable != null) switchDisposable.dispose();
        switchDisposable = ReactiveObservable
                .interval(400, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.mainScheduler())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long elapsedTime) {
                        // One switch per rest of focus; ending it lets DOWN through again.
                        switchDisposable.dispose();
                        viewPager.setCurrentItem(position, false);
                        // The recycler's selected position follows the pager only when a switch
                        // fires, not on every focus move.
                        tabRecyclerView.setSelectedPosition(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Registered only while attached. Every focus change in the window is forwarded, not only
     * changes inside the strip, except moves that leave no focused view.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null) return;
        tabRecyclerView.handleFocusMove(oldFocus, newFocus);
    }

    /**
     * Returns whether focus landed on the tab at the recycler's current position. It returns false
     * at once when that tab has no laid-out view, with no retry, unlike focusTabAt.
     */
    public boolean requestTabFocus() {
        if (tabRecyclerView != null) {
            View child = tabRecyclerView.getLayoutManager().findViewByPosition(tabRecyclerView.getCurrentPosition());
            if (child != null) {
                return child.requestFocus();
            }
        }
        return false;
    }

    public void setOnTabBarIconClickListener(TabBarIconClickListener listener) {
        this.iconClickListener = listener;
    }

    /**
     * onFirstIconClick fires for the type 1001 icon and onSecondIconClick for the type 1002 icon.
     */
    public interface TabBarIconClickListener {
        void onFirstIconClick();
        void onSecondIconClick();
    }
}
