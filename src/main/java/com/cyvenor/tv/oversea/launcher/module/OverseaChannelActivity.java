/*
 * Runs the launcher home screen. onCreate switches language, inflates the layout, registers for
 * setting events and asks a presenter for channels. onChannelLoaded then makes sure a search
 * channel exists, builds the pager adapter and binds the tab bar. Each key goes first to the
 * current page; after that, Back moves focus from content to the tabs, and otherwise blurs a
 * snapshot of the screen and shows the exit dialog on top. A global focus listener fades a mask
 * and keeps tabsFocused in step, and the Back handling reads that flag.
 */
package com.cyvenor.tv.oversea.launcher.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.config.setting.event.SettingChangeMessageEvent;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelEntity;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.OverseaChannelFragmentV2;
import com.cyvenor.tv.oversea.launcher.module.tabbar.TabBarView;
import com.cyvenor.tv.oversea.launcher.widget.OverseaViewPager;
import com.cyvenor.tv.oversea.launcher.widget.status.StatusView;
import com.cyvenor.tv.oversea.search.ui.SearchFragment;
import com.cyvenor.tv.oversea.widget.LoadingView;

import disposables.Disposable;

import java.util.List;

import functions.Function;

import app.util2.EventBusHelper;
import app.util2.QrImageLoader;
import app.util2.InfoManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.channel.ChannelPresenter;
import app.channel.ChannelView;
import app.channel.ChannelPresenterImpl;

import app.exit.ExitDialogController;
import app.exit.ExitDialog;

import app.userpay.UserPayManager;
import app.jumper.PageJumper;
import log.Logger;
import app.scheduler.Schedulers;
import search.voice.VoiceHistoryUtil;
import reactive.Observable;

/**
 * 海外版首页频道
 */
@SuppressLint("LongLogTag")
public class OverseaChannelActivity extends TVBaseFragmentActivity implements ChannelView {

    /**
     * Created in onCreate with this activity as its ChannelView, so load results come back through
     * onChannelLoaded or onChannelError.
     */
    private ChannelPresenter presenter;

    /**
     * Null until channels load; every path that reads the current page checks it together with
     * viewPager.
     */
    private ChannelFragmentAdapter adapter;
    private TabBarView tabBarView;
    private OverseaViewPager viewPager;
    private LoadingView loadingView;
    private ScaleFrameLayout contentContainer;

    private View maskView;//频道蒙层
    /**
     * Starts true, so a Back before any focus change skips the jump-to-tabs step and goes to the
     * exit path.
     */
    private boolean tabsFocused = true;
    /**
     * Set in onResume and cleared in onPause; the blur callback shows the dialog only while this
     * is true.
     */
    private boolean resumed = false;

    /**
     * Four stages of the exit backdrop, namely the drawing cache, its copy, a 240x135 downscale
     * and the blurred result; the exit listener recycles them together.
     */
    private Bitmap screenBitmap;
    private Bitmap snapshotBitmap;
    private Bitmap scaledBitmap;
    private Bitmap blurredBitmap;
    private ExitDialogController blurManager;
    /**
     * Pending blur work; it is disposed before a new blur starts and in onDestroy, so an older
     * result can't open a dialog.
     */
    private Disposable blurDisposable;

    /**
     * Builds a channel carrying only the type "1003", which ChannelFragmentAdapter turns into a
     * SearchFragment; its other fields stay at their defaults.
     */
    private ChannelEntity.ChannelsBean createSearchChannel() {
        ChannelEntity.ChannelsBean channel = new ChannelEntity.ChannelsBean();
        channel.setVideoChannelType("1003");
        return channel;
    }

    private void requestStoragePermission() {
        // Runtime permission checks exist from API 23, so older systems return early.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Returns true for every Back ACTION_DOWN, even when no snapshot can be taken, so that key
     * never reaches the default handling; any other event returns false.
     */
    private boolean handleBackBlur(KeyEvent event) {
        // 监听back键
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Tags the dialog with the current page: the channel id for a channel page, or "D" for
            // the search page.
            if (adapter != null && viewPager != null) {
                Fragment item = adapter.getItem(viewPager.getCurrentItem());
                if (item != null) {
                    if (item instanceof OverseaChannelFragmentV2) {
                        blurManager.setPageId(((OverseaChannelFragmentV2) item).getChannelId());
                    } else if (item instanceof SearchFragment) {
                        blurManager.setPageId("D");
                    }
                }
            }

            if (contentContainer == null) {
                return true;
            }

            contentContainer.setDrawingCacheEnabled(true);
            contentContainer.buildDrawingCache();
            screenBitmap = contentContainer.getDrawingCache();
            if (screenBitmap == null) {
                return true;
            }

            //关闭绘图缓存后 getDrawingCache() 会返回 null，所以先复制一份
            snapshotBitmap = Bitmap.createBitmap(screenBitmap);
            contentContainer.setDrawingCacheEnabled(false);

            if (snapshotBitmap != null) {
                if (blurDisposable != null) {
                    blurDisposable.dispose();
                }

                // Downscales the snapshot to 240x135, blurs it, then delivers the result on the
                // main scheduler, where the dialog is shown using the blurredBitmap field.
                blurDisposable = Observable.just(snapshotBitmap)
                        .map((Function<Bitmap, Bitmap>) transformBitmap -> {
                            scaledBitmap = Bitmap.createScaledBitmap(transformBitmap, 240, 135, true);
                            if (scaledBitmap != null) {
                                blurredBitmap = QrImageLoader.blurBitmap(scaledBitmap);
                            }
                            return blurredBitmap;
                        })
                        .observeOn(Schedulers.mainScheduler())
                        .subscribe(bitmap -> {
                            // The blur can finish after the user has moved on, so the dialog opens
                            // only while the activity is resumed, not finishing and holding window
                            // focus; otherwise the result is just logged.
                            if (resumed && !isFinishing() && hasWindowFocus()) {
                                blurManager.showExitDialog(OverseaChannelActivity.this, blurredBitmap,
                                        new ExitDialog.ExitListener() {

                                            @Override
                                            public void onExit(int exitedOption, long partnerExitedTs) {
                                                // Recycles all four bitmap stages and nulls them, so
                                                // the next Back starts from fresh bitmaps.
                                                if (screenBitmap != null) {
                                                    screenBitmap.recycle();
                                                    screenBitmap = null;
                                                }
                                                if (snapshotBitmap != null) {
                                                    snapshotBitmap.recycle();
                                                    snapshotBitmap = null;
                                                }
                                                if (scaledBitmap != null) {
                                                    scaledBitmap.recycle();
                                                    scaledBitmap = null;
                                                }
                                                if (blurredBitmap != null) {
                                                    blurredBitmap.recycle();
                                                    blurredBitmap = null;
                                                }
                                            }
                                        });
                            } else {
                                Logger.w("OverseaChannelActivity", "blur finished, but activity is inappropriate to show");
                            }
                        });
            }

            return true;
        }
        return false;
    }


    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // Ignores changes with a null side, such as focus arriving when nothing had it or
            // leaving the window.
            if (oldFocus == null || newFocus == null) {
                return;
            }
            // Over 400 ms the mask fades to opaque when focus lands on the tabs layout or a
            // StatusView, and fades out when focus moves into page content.
            if (newFocus.getId() == R.id.tabsLayout || newFocus instanceof StatusView) {
                maskView.animate().alpha(1f).setDuration(400).start();
                tabsFocused = true;
            } else {
                maskView.animate().alpha(0f).setDuration(400).start();
                tabsFocused = false;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 切换当前的语言
        SettingConfigManager.getInstance().switchLanguage(this);
        setContentView(R.layout.oversea_activity);
        EventBusHelper.register(this);
        blurManager = new ExitDialogController();
        // The presenter and views must exist before loadChannels, which shows the loading view and
        // then calls the presenter.
        presenter = new ChannelPresenterImpl(this);
        initViews();
        loadChannels();

        requestStoragePermission();
    }

    @Override
    protected void onDestroy() {
        // Removes the focus listener, cancels the exit dialog, disposes a pending blur and
        // unregisters from the event bus, so no callback reaches this destroyed activity.
        super.onDestroy();
        if (tabBarView != null) {
            tabBarView.clearTabs();
            tabBarView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        }

        if (blurManager != null) {
            blurManager.cancelDialog();
            blurManager = null;
        }

        if (blurDisposable != null) {
            blurDisposable.dispose();
            blurDisposable = null;
        }

        EventBusHelper.unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing resumed first makes any blur still in flight skip the dialog.
        resumed = false;

        new InfoManager.DeviceData.Builder()
                .setDeviceModel("A");
        // Notifies the visible page on pause: a channel page updates its page info, and the search
        // page submits its search.
        if (adapter != null && viewPager != null) {
            Fragment item = adapter.getItem(viewPager.getCurrentItem());
            if (item != null) {
                if (item instanceof OverseaChannelFragmentV2) {
                    ((OverseaChannelFragmentV2) item).updatePageInfo();
                } else if (item instanceof SearchFragment) {
                    ((SearchFragment) item).submitSearch();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChangeMessageEvent(final SettingChangeMessageEvent event) {
        if (null == event) {
            return;
        }
        switch (event.getTag()) {
            // A language change clears voice history, finishes this activity and reopens the
            // channel home, so the screen is rebuilt under the new language.
            case "setting_config_language_type_changed": {
                VoiceHistoryUtil.clearHistory();
                finish();
                PageJumper.openOverseasChannelHome(null);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (tabBarView != null) {
            // Removing before adding keeps a single registration across repeated onStart calls.
            tabBarView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
            tabBarView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the dialog only when the activity is finishing; a plain stop leaves it in
        // place.
        if (isFinishing() && blurManager != null) {
            blurManager.dismissDialog();
        }
    }

    @Override
    public void onChannelLoaded(ChannelEntity channel) {
        if (channel == null || channel.getVideoChannels() == null) {
            return;
        }
        //遍历一下，如果没有搜索channel，则人工添加
        boolean noSearch = true;
        for (ChannelEntity.ChannelsBean channel1 : channel.getVideoChannels()) {
            if (channel1.getVideoChannelType().equals("1003")) {
                noSearch = false;
            }

        }
        if (noSearch) {
            channel.getVideoChannels().add(0, createSearchChannel());
        }
        // The pager gets its adapter before bindTabs receives it; loading is hidden only after
        // both are set up.
        setupPager(channel.getVideoChannels());
        setupTabBar(channel.getVideoChannels());
        loadingView.hideLoading();
    }

    @Override
    public void onChannelError(String msg) {
        // Shows the presenter's message; the retry button set in initViews reloads the channels.
        loadingView.showError(msg);
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        // The current page gets the key first and consumes it by returning true; only unconsumed
        // keys go on to the Back handling below.
        if (adapter != null && viewPager != null) {
            Fragment item = adapter.getItem(viewPager.getCurrentItem());
            if (item != null) {
                if (item instanceof SearchFragment
                        && ((SearchFragment) adapter.getItem(viewPager.getCurrentItem())).onKeyEvent(event)) {
                    return true;
                } else if (item instanceof OverseaChannelFragmentV2
                        && ((OverseaChannelFragmentV2) adapter.getItem(viewPager.getCurrentItem())).onKeyEvent(event)) {
                    return true;
                }
            }
        }

        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back while content has focus scrolls a channel page to the top and returns focus to
            // the tabs instead of exiting. For example, the first Back goes to the tabs and the
            // second opens the exit dialog.
            if (!tabsFocused) {
                if (adapter != null && viewPager != null) {
                    Fragment item = adapter.getItem(viewPager.getCurrentItem());
                    if (item != null) {
                        if (item instanceof OverseaChannelFragmentV2) {
                            ((OverseaChannelFragmentV2) item).resetScrollToTop();
                        }
                        if (tabBarView != null) {
                            tabBarView.requestTabFocus();
                        }
                        return true;
                    }
                }

            }

        }
        // Reached for a Back only when the tabs already hold focus or no page is available; it
        // opens the blurred exit dialog.
        if (handleBackBlur(event)) {
            return true;
        }

        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) {
            if (viewPager != null && tabBarView != null) {
            }
        }
        return super.onCustomKeyEvent(event);
    }

    private void initViews() {
        maskView = findViewById(R.id.mask);
        viewPager = findViewById(R.id.viewPager);
        tabBarView = findViewById(R.id.tabBarView);
        contentContainer = findViewById(R.id.content_container);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setContentView(contentContainer);
        // Retry reruns loadChannels, which shows loading again before asking the presenter.
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannels();
            }
        });
    }

    private void loadChannels() {
        loadingView.showLoading();
        presenter.loadChannels();
    }

    private void setupPager(List<ChannelEntity.ChannelsBean> channels) {
        adapter = new ChannelFragmentAdapter(getSupportFragmentManager(), channels);
        viewPager.setAdapter(adapter);
        // Asks the pager to keep three pages on each side of the current one, so nearby channels
        // keep their fragments while switching tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    private void setupTabBar(final List<ChannelEntity.ChannelsBean> channels) {
        if (tabBarView == null) {
            return;
        }
        tabBarView.bindTabs(viewPager, channels);
        tabBarView.setOnTabBarIconClickListener(new TabBarView.TabBarIconClickListener() {
            @Override
            public void onFirstIconClick() {
                Log.e("OverseaChannelActivity", "onUserCenterClick: ");
                // The first icon opens login when signed out and the personal center when signed
                // in.
                if (!UserPayManager.getInstance().isLoggedIn()) {
                    PageJumper.openUserLogin(null);
                } else {
                    PageJumper.openOverseasPersonalCenter(null);
                }

            }

            @Override
            public void onSecondIconClick() {
                Log.e("OverseaChannelActivity", "onSettingClick: ");
                PageJumper.openOverseasSetting(null);
            }
        });
    }
}
