/*
 * Runs one channel page of a TV launcher: the first "2001" module is pulled out into a
 * SplashLoopView carousel, the other modules fill a vertical module list, and a detail panel shows
 * data for the focused list item. createContentView finds the views, creates the
 * ChannelPresenterImpl and calls loadChannelData, and results come back through the
 * ChannelModuleView methods (showChannelModules, showChannelModuleUpdate, showVideoDetail,
 * showHistoryList, showModuleChange). Focus callbacks from the carousel, the list and the whole
 * view tree share the flags focusOutside, listMoved and resetting, and use them to drive the list
 * translation and the fades of the carousel, detail view and mask. They also post delayed detail
 * requests and select and stay reports. onKeyEvent filters D-pad keys in a fixed order before the
 * carousel and the list see them.
 */
package com.cyvenor.tv.oversea.launcher.module.channel.v2;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.core.fragment.BaseFragment;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelEntity;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity.ModulesBean;
import com.cyvenor.tv.oversea.launcher.entity.JumpKindEntity;
import com.cyvenor.tv.oversea.launcher.entity.VideoDetailEntity;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.OverseaChannelAdapter;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.SplashItemAdapter;
import com.cyvenor.tv.oversea.launcher.widget.OverseaVerticalRecyclerView;
import com.cyvenor.tv.oversea.launcher.widget.SplashLoopView;
import com.cyvenor.tv.oversea.launcher.widget.VideoDetailView;
import com.cyvenor.tv.oversea.launcher.widget.status.StatusView;
import com.cyvenor.tv.oversea.widget.LoadingView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.desktop.template.BaseModule;
import com.cyvenor.tv.sdk.desktop.widget.HorizontalRecyclerView;
import com.cyvenor.tv.sdk.desktop.widget.TvItemDecoration;
import com.cyvenor.tv.sdk.desktop.widget.VerticalLayoutManager;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import app.channel2.ChannelEventHandler;
import app.channel2.ChannelModuleView;
import app.channel2.ChannelPresenterImpl;
import channelreport.ChannelReporter;
import app.jumper.PageJumper;
import channel.ChannelModuleListener;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.ui.helper.DrawUtils;
import app.jump3.UriJumper;
import app.util2.HandlerUtils;
import app.util2.InfoManager;
import com.cyvenor.tv.base.core.BaseConfig;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("LongLogTag")
public class OverseaChannelFragmentV2 extends BaseFragment implements ChannelModuleView, OverseaChannelAdapter.TitleVisibilityProvider {

    /**
     * Position read from the loaded entity; showHistoryList uses it to re-insert the history
     * module after it has been removed.
     */
    private int historyModuleIndex;
    private ChannelEntity.ChannelsBean channel;
    private ModulesBean currentModule;
    /**
     * Written at the start of every item focus event, before the event is validated, so it can
     * point into a module that was then rejected.
     */
    private int selectedModuleIndex;
    private int selectedItemIndex;
    private long keyInterval; // 按键时间间隔
    private long lastKeyTime; // 最后一次按键的时间
    private long accumulatedKeyTime;// 连续按键累计时间
    private ChannelEventHandler channelHandler;
    private OverseaVerticalRecyclerView recyclerView;
    private OverseaChannelAdapter channelAdapter;
    private VideoDetailView videoDetailView;
    private SplashLoopView splashView;
    private View mContentView;
    private View maskView; // 遮罩视图
    private Handler focusHandler;
    private Handler clickReportHandler;
    private Handler stayReportHandler;
    /**
     * Detail parameter of the last focused list item; showVideoDetail drops any reply whose bean
     * has a different parameter, so a slow reply for an earlier item cannot overwrite the panel.
     */
    private String currentDetailParam;
    /**
     * Loaded module entity; its page info decides whether more modules are requested, and it is
     * set to null before every fresh load.
     */
    private ChannelModuleEntity channelModules;
    private ModulesBean splashModule;
    /**
     * Kept from the first load so the history row can be inserted again after an empty history
     * list removed it.
     */
    private ModulesBean historyModule;
    private boolean hasHistoryModule;
    private LoadingView loadingView;
    /**
     * Pixel defaults that createContentView replaces with scaled values before any translation
     * uses them.
     */
    private float splashOffset = 200;
    private float listOffset = 100;

    // 当前焦点是否在版块的最后一项和第一项。
    private boolean isLastItem = false;
    private boolean isFirstItem = false;
    private boolean focusOutside = true; // 焦点是否在标签栏或状态视图上。
    /**
     * True for 100 ms after resetScrollToTop; while set, the list's focus-loss handler neither
     * fades the detail view nor brings back the carousel list and mask.
     */
    private boolean resetting = false;
    private boolean listMoved = false; // 列表状态，如果是false表示列表没有移动，如果是true，则表示列表向上移动了。
    /**
     * Copy of the last setUserVisibleHint value; pending stay reports and the resume-time carousel
     * restart check it.
     */
    private boolean userVisible = false;
    /**
     * Set in onPause and cleared 2.5 s after onResume; while set, a finished marquee does not
     * force the carousel to switch.
     */
    private boolean recentlyPaused = false;

    /**
     * Shared by the carousel and every list row, since both bindData and the adapter receive it.
     * Each focus validates the item, switches the display between carousel and detail panel, asks
     * for more data near the end of a row or of the module list, and restarts the delayed select
     * and stay reports.
     */
    private BaseModule.ItemFocusListener itemFocusListener = new BaseModule.ItemFocusListener() {
        @Override
        public void onFocus(Object data, final int position, final int count, int moduleIndex) {
            selectedModuleIndex = moduleIndex;
            selectedItemIndex = position;
            final ModulesBean moduleBean = (ModulesBean) data;
            // A null module, null list or position past the list end stops here, before
            // currentModule and the first/last flags change.
            if (moduleBean == null || moduleBean.getVideoList() == null) {
                return;
            } else {
                if (position > moduleBean.getVideoList().size() - 1) {
                    return;
                }
            }
            final ModulesBean.VideoListBean videoBean = moduleBean.getVideoList().get(position);
            if (videoBean == null) {
                return;
            }
            currentModule = moduleBean;
            // Uses the count passed by the caller rather than the list size, so the last-item flag
            // follows what the caller counts.
            if (position == count - 1) {
                isLastItem = true;
            } else {
                isLastItem = false;
            }
            if (position == 0) {
                isFirstItem = true;
            } else {
                isFirstItem = false;
            }
            // List modules report one index higher than their adapter index, because the carousel
            // module was removed from the list; the first list row (moduleIndex 0) reports as 1,
            // while a carousel item keeps its own index.
            int realModuleIndex = moduleIndex;
            if (moduleBean.getModuleType().equals("2001")) { // 轮播样式
                // 移动背景
                splashView.selectIndex(position);
                splashView.showDots();
                ViewCompat.animate(splashView).alpha(1).setDuration(200).start();
                ViewCompat.animate(videoDetailView).alpha(0).setDuration(200).start();
                // 列表回正
                if (recyclerView != null && listMoved) {
                    listMoved = false;
                    recyclerView.animate().translationY(0).setDuration(400).start();
                }
            } else {
                if (videoDetailView != null && videoDetailView.getVisibility() != View.VISIBLE) {
                    videoDetailView.setVisibility(View.VISIBLE);
                }
                ViewCompat.animate(videoDetailView).alpha(1).setDuration(200).start();
                ViewCompat.animate(splashView).alpha(0).setDuration(200).start();
                videoDetailView.setTitle(videoBean.getVideoTitle());
                currentDetailParam = videoBean.getDetailParam();
                // Remove-then-post keeps one pending detail request, so only an item that keeps
                // focus for 200 ms triggers a load; scrolling quickly cancels the earlier ones.
                HandlerUtils.getHandler().removeCallbacks(detailRunnable);
                HandlerUtils.getHandler().postDelayed(detailRunnable, 200);
                // Fewer than 30 items past the focus position asks for the module's next page;
                // with count 50, position 25 gives 25 < 30 and a request, position 15 gives 35 and
                // none.
                if (count - position < 30) {
                    if (moduleBean.getPageInfo() != null && moduleBean.getPageInfo().getHasNextPage() != null && moduleBean.getPageInfo().getHasNextPage().equals("1") && !moduleBean.getModuleType().equals("2005")) {
                        // 版块有下一页时请求，历史记录版块除外。
                        channelHandler.onModuleSelected(moduleBean);
                    }
                }
                if (channelModules != null && channelModules.getModules() != null) {
                    // Within ten modules of the end of the loaded list, the next page of modules
                    // is requested; with 15 modules, focus in module 6 gives 9 < 10. Passing the
                    // current entity here distinguishes this call from the fresh load, which
                    // passes null.
                    if (((channelModules.getModules().size() - moduleIndex) < 10)) {
                        if (channelModules.getPageInfo() != null && channelModules.getPageInfo().getHasNextPage() != null && channelModules.getPageInfo().getHasNextPage().equals("1")) {
                            // 加载频道的下一页版块
                            channelHandler.onChannelLoaded(channel.getVideoChannelId(), channelModules);
                        }
                    }
                }
                realModuleIndex = moduleIndex + 1;
            }
            final int finalModuleIndex = realModuleIndex;
            // Clearing every pending message before posting means only an item that stays focused
            // for 1 s is reported as selected.
            if (clickReportHandler != null) {
                clickReportHandler.removeCallbacksAndMessages(null);
                clickReportHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reportItemClick(videoBean, finalModuleIndex, position, moduleBean);
                    }
                }, 1000L);
            }
            // Stay reports wait 3 s and are sent only if the page is still user-visible then;
            // hiding the page also clears this handler.
            if (stayReportHandler != null) {
                stayReportHandler.removeCallbacksAndMessages(null);
                stayReportHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (userVisible) {
                            reportModuleStay(videoBean, finalModuleIndex, position, moduleBean);
                        }
                    }
                }, 3000L);
            }
        }
    };

    /**
     * Handles OK on any item: a history entry without jump data opens the VOD player by its pid,
     * any other item is dispatched by the URI in its jump data, and then a click report is sent
     * with the same module index offset the focus listener uses.
     */
    private BaseModule.ItemClickListener itemClickListener = new BaseModule.ItemClickListener() {
        @Override
        public void onSelect(Object data, int position, int count, int moduleIndex) {
            ModulesBean moduleBean = (ModulesBean) data;
            ModulesBean.VideoListBean videoBean = moduleBean.getVideoList().get(position);
            // The jump data is stored as JSON text on the item and is parsed fresh on each click.
            JumpKindEntity jumpKindEntity = JSON.parseObject(videoBean.getJumpKindValue(), JumpKindEntity.class);
            String pkg = null;
            String originUrl = null;
            String clipId = null;
            if (jumpKindEntity != null) {
                pkg = jumpKindEntity.getAppPkgName();
                originUrl = jumpKindEntity.getOriginUri();
            }

            // Only reached when the jump data is absent, so a history item that carries jump data
            // goes through the URI branch instead.
            if (jumpKindEntity == null && videoBean.getHistoryData() != null) { // 手动播放历史记录
                VodJumpParams params = new VodJumpParams();
                params.setClipId(videoBean.getHistoryData().getPid());
                PageJumper.openVodPlayerAuto(params);
            } else if (jumpKindEntity != null) {
                Uri uri = jumpKindEntity.getUri();
                UriJumper.dispatchUri(uri);
                if (uri != null) {
                    clipId = uri.getQueryParameter("clipId");
                    String plId = uri.getQueryParameter("plId");
                    String partId = uri.getQueryParameter("partId");
                    // The reported clip id falls back from clipId to plId to partId; a URI with
                    // only plId=7 reports 7, and one with none of them reports null.
                    if (StringUtils.isStringEmpty(clipId)) {
                        if(!StringUtils.isStringEmpty(plId)) {
                            clipId = plId;
                        } else if(!StringUtils.isStringEmpty(partId)) {
                            clipId = partId;
                        } else {
                            clipId = null;
                        }
                    }
                }
            }
            // 上报单击，轮播版块以外的版块序号加一
            int realModuleIndex = moduleIndex;
            if (!moduleBean.getModuleType().equals("2001")) {
                realModuleIndex = realModuleIndex + 1;
            }
            ChannelReporter.reportClick(realModuleIndex, position, videoBean.getReportData(), channel.getVideoChannelId(), moduleBean.getModuleId(), moduleBean.getModuleType(), channel.getVideoChannelId(), "A", videoBean.getVideoTitle(), clipId, pkg, originUrl, null);
        }
    };

    /**
     * Reacts when a list module becomes selected: the first selection after the list was reset
     * shifts it up by listOffset, and listMoved stops later selections from stacking the shift.
     */
    private ChannelModuleListener moduleListener = new ChannelModuleListener() {
        @Override
        public void onModuleSelected(ModulesBean modulesBean, int index, int count) {
            if (!listMoved) {
                recyclerView.animate().translationY(-listOffset).setDuration(600).start();
                listMoved = true;
            }

            // View.animate() returns a non-null animator, so this fade of the mask runs on every
            // selection.
            if (maskView.getAlpha() == 1 || maskView.animate() != null) {
                maskView.animate().alpha(0).setDuration(400).start();
            }
        }

        @Override
        public void onModuleFocused(ModulesBean modulesBean, int index, int count) {

        }
    };

    /**
     * Registered on the content view's tree observer in onStart, so it sees focus moves anywhere
     * in that tree. It only acts when focus crosses between the outer area (the tabs layout or a
     * StatusView) and the channel content, and focusOutside records which side was last seen.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // The first focus assignment has no old view and is ignored; the starting layout comes
            // from createContentView instead.
            if (oldFocus == null || newFocus == null) {
                return;
            }
            // The tree observer can report focus changes from views of other pages, so a page that
            // is not user-visible ignores them.
            if (!getUserVisibleHint()) {
                return;
            }
            // 首页焦点状态处理。
            if (newFocus.getId() == R.id.tabsLayout || newFocus instanceof StatusView) {
                // Moving out of the content: mask off, carousel back at full scale, list parked at
                // -splashOffset, and the detail panel hidden once the 200 ms fades have ended.
                if (!focusOutside) {
                    if (maskView != null) {
                        maskView.animate().alpha(0).setDuration(400).start();
                    }
                    if (splashView != null) {
                        splashView.showDots();
                        splashView.scaleUp();
                        splashView.hideList();
                        splashView.animate().alpha(1).setDuration(200);
                    }
                    if (recyclerView != null) {
                        recyclerView.animate().translationY(-splashOffset).setDuration(400).start();
                    }
                    if (videoDetailView != null) {
                        videoDetailView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoDetailView.setAlpha(0);
                                if (videoDetailView.getAlpha() != 0) {
                                    videoDetailView.setAlpha(0);
                                }
                            }
                        }, 220);
                    }
                }
                // The list now sits at -splashOffset instead of -listOffset, so clearing the flag
                // lets the next module selection apply its shift again.
                listMoved = false;
                focusOutside = true;
            } else {
                // Coming back into the content from outside undoes the outside layout: carousel
                // scale restored, its list and the mask shown, and the module list moved back to
                // zero.
                if (focusOutside) {
                    if (splashView != null) {
                        splashView.restoreScale();
                        splashView.showList(true);
                        maskView.animate().alpha(1).setDuration(400).start();
                    }
                    recyclerView.animate().translationY(0).setDuration(400).start();
                }
                focusOutside = false;
            }
        }
    };

    /**
     * Posted by the focus listener; reads the item at the module's stored index rather than the
     * focused position, and the presenter's answer arrives through showVideoDetail.
     */
    private Runnable detailRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentModule == null || currentModule.getVideoList() == null) {
                return;
            }
            ModulesBean.VideoListBean videoListBean = currentModule.getVideoList().get(currentModule.getIndex());
            channelHandler.onVideoItemSelected(videoListBean, videoListBean.getDetailParam());
        }
    };

    /**
     * Must run after the views are found and before loadChannelData, because showChannelModules
     * needs the adapter this method creates.
     */
    private void setupRecyclerView() {
        channelAdapter = new OverseaChannelAdapter();
        channelAdapter.setTitleVisibilityProvider(this);
        recyclerView.setLayoutManager(new VerticalLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new TvItemDecoration(0, DrawUtils.scaleSize(10), DrawUtils.scaleSize(10), 0));
        // No item animator, so the notifyItemChanged and notifyItemInserted calls in
        // showHistoryList update rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setModuleAdapter(channelAdapter);
        recyclerView.enableExpandAnim(true);
        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!getUserVisibleHint()) {
                    return;
                }
                // Gaining focus expands the list and stops carousel auto switching; losing it
                // restarts the carousel at its current index, fades the detail panel unless a
                // reset is running, and contracts the list.
                if (hasFocus) {
                    channelAdapter.setHolderViewsVisible(true);
                    // 切换背景
                    splashView.hideList();
                    recyclerView.startExpandAnimator();
                    splashView.stopAutoSwitch();
                } else {
                    splashView.setCurrentIndex(splashView.getCurrentIndex());
                    splashView.animate().alpha(1).setDuration(200);
                    if (!resetting) {
                        videoDetailView.animate().alpha(0).setDuration(200);
                    }

                    recyclerView.startContractAnimator();
                    // Posted so it runs after the current focus change has been handled; it checks
                    // resetting again because a reset may have started meanwhile.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!resetting) {
                                splashView.showList(true);
                                maskView.animate().alpha(1).setDuration(400).start();
                            }
                            channelAdapter.setHolderViewsVisible(false);
                        }
                    });
                }
                if (recyclerView != null) {
                    recyclerView.getChildAt(0);
                }
            }
        });
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannelData();
            }
        });
        // Links carousel playback to focus: a finished marquee advances the carousel at once
        // unless the page was just resumed.
        splashView.setOnSplashItemStateListener(new SplashItemAdapter.ItemListener() {
            @Override
            public void onMarqueeComplete(ModulesBean.VideoListBean bean) {
                if (splashView == null) return;
                if (!recentlyPaused) {
                    splashView.switchNow();
                }
            }

            @Override
            public void onFocused(ModulesBean.VideoListBean bean) {

            }

            @Override
            public void onMarqueeStart(final ModulesBean.VideoListBean videoBean) {
                if (splashView != null && splashView.getModulesBean() != null && splashView.getModulesBean().getVideoList() != null) {
                    // While focus is outside the content, the carousel keeps switching by itself.
                    if (focusOutside) return;
                    // 延时后轮播仍有焦点且仍是同一项时停止自动切换
                    splashView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (splashView.getRvSplash().hasFocus() && videoBean.getDetailParam().equals(splashView.getModulesBean().getVideoList().get(splashView.getCurrentIndex()).getDetailParam())) {
                                splashView.stopAutoSwitch();
                            }
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * The position argument carries the report module index computed by the focus listener;
     * nothing is sent while focus is outside the content.
     */
    private void reportModuleStay(ModulesBean.VideoListBean videoBean, int position, int itemIndex, ModulesBean module) {
        if (focusOutside) {
            return;
        }
        ChannelReporter.reportStay(position, itemIndex, videoBean.getReportData(), channel.getVideoChannelId(), module.getModuleId(), module.getModuleType(), channel.getVideoChannelId(), "A", videoBean.getVideoTitle());
    }

    /**
     * Sent 1 s after a focus; derives the package, origin URI and clip id the same way as the
     * click listener, but has no history-item branch and reports through reportSelect.
     */
    private void reportItemClick(ModulesBean.VideoListBean itemBean, int realModuleIndex, int position, ModulesBean moduleBean) {
        if (focusOutside) {
            return;
        }
        JumpKindEntity jumpKindEntity = JSON.parseObject(itemBean.getJumpKindValue(), JumpKindEntity.class);
        String pkg = null;
        String originUrl = null;
        String clipId = null;
        if (jumpKindEntity != null) {
            pkg = jumpKindEntity.getAppPkgName();
            originUrl = jumpKindEntity.getOriginUri();
            Uri uri = jumpKindEntity.getUri();
            if (uri != null) {
                clipId = uri.getQueryParameter("clipId");
                String plId = uri.getQueryParameter("plId");
                String partId = uri.getQueryParameter("partId");
                if (StringUtils.isStringEmpty(clipId)) {
                    if(!StringUtils.isStringEmpty(plId)) {
                        clipId = plId;
                    } else if(!StringUtils.isStringEmpty(partId)) {
                        clipId = partId;
                    } else {
                        clipId = null;
                    }
                }
            }
        }
        ChannelReporter.reportSelect(realModuleIndex, position, itemBean.getReportData(), channel.getVideoChannelId(), moduleBean.getModuleId(), moduleBean.getModuleType(), channel.getVideoChannelId(), "A", itemBean.getVideoTitle(),
                clipId, pkg, originUrl, null);
    }

    /**
     * Keeps trying every 100 ms until the row has a view for index, then focuses it. Each call
     * clears older pending tries, so only the latest target is pursued, and tries continue as long
     * as the view is missing and the page stays visible.
     */
    private void focusItemWhenReady(final HorizontalRecyclerView row, final int index) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (focusHandler == null) {
            return;
        }
        if (row == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        focusHandler.removeCallbacksAndMessages(null);
        View view = row.getLayoutManager().findViewByPosition(index);
        if (view != null) {
            view.requestFocus();
        } else {
            // 如果 Item 不可见，先滚动到该位置，然后等待布局完成后再获取焦点
            if (recyclerView.getChildAt(0) != null && !recyclerView.isComputingLayout() && !row.isComputingLayout()) {
                row.scrollToPosition(index);
                focusHandler.removeCallbacksAndMessages(null);
            }
            focusHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusItemWhenReady(row, index);
                }
            }, 100);
        }
    }

    /**
     * Used for the first load and by the retry button; if the arguments or the "channelData" entry
     * are missing, it returns with the loading view still shown.
     */
    private void loadChannelData() {
        loadingView.showLoading();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        } else {
            channel = (ChannelEntity.ChannelsBean) bundle.getSerializable("channelData");
        }
        if (channel == null) {
            return;
        }
        // 重置频道模块为空
        channelModules = null;
        // 再次加载频道下的板块
        channelHandler.onChannelLoaded(channel.getVideoChannelId(), channelModules);
    }

    @Override
    public void showEmptyTip(String tip) {

    }

    /**
     * Takes the first "2001" module out of the list for the carousel and hands the rest to the
     * adapter. An empty module list leaves the loading view shown.
     */
    @Override
    public void showChannelModules(ChannelModuleEntity channelModules) {
        this.channelModules = channelModules;
        // History position and module are recorded only when the entity says a history module
        // exists.
        hasHistoryModule = channelModules.isHasPlayHistoryModule();
        if (hasHistoryModule) {
            historyModuleIndex = channelModules.getHistoryModuleIndex();
            historyModule = channelModules.getHistoryModule();
        }
        if (channelModules.getModules() != null && channelModules.getModules().size() > 0) {
            for (ModulesBean module : channelModules.getModules()) {
                if (!module.getModuleType().equals("2001")) {
                    continue;
                }
                splashModule = module;
                // 先绑定数据，后获取焦点
                splashView.bindData(module, itemClickListener, itemFocusListener);
                // The carousel is started only when the page is visible; a hidden page starts it
                // later in setUserVisibleHint.
                if (getUserVisibleHint()) {
                    splashView.setCurrentIndex(splashView.getCurrentIndex());
                }
                // The break right after removing the module stops the loop before its iterator is
                // used again on the changed list, which would throw
                // ConcurrentModificationException.
                channelModules.getModules().remove(module);
                break;
            }
            channelAdapter.setModules(channelModules.getModules());
            channelAdapter.setOnItemSelectedListener(itemFocusListener);
            channelAdapter.setOnItemClickListener(itemClickListener);
            channelAdapter.setModuleListener(moduleListener);
            // Loading stays visible for one more second after the modules are bound.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingView.hideLoading();
                }
            }, 1000);
        }
    }

    /**
     * Scrolls the list to the top and hides the detail panel and carousel list, holding resetting
     * for 100 ms so the focus-loss handler does not undo that.
     */
    public void resetScrollToTop() {
        resetting = true;
        if (splashView != null) {
            recyclerView.scrollToPosition(0);
            videoDetailView.setAlpha(0);
            splashView.hideList();
            splashView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetting = false;
                }
            }, 100);
        }
    }

    @Override
    public void showVideoDetail(ModulesBean.VideoListBean bean, VideoDetailEntity entity) {
        if (videoDetailView != null && currentDetailParam != null) {
            if (currentDetailParam.equals(bean.getDetailParam())) {
                videoDetailView.setViewInfo(bean, entity);
            }
        }
    }

    /**
     * Page identity is the fixed name "A" plus the channel id when a channel is loaded.
     */
    public void updatePageInfo() {
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageName("A");
        if (channel != null) {
            builder.setPageId(channel.getVideoChannelId());
        }
        setPageInfo(builder.build());
    }

    @Override
    public void showLoadingTip(String tip) {

    }

    /**
     * Appends a page of modules to the list the adapter shows and notifies only the new range.
     * Nothing happens when the update has no page info.
     */
    @Override
    public void showChannelModuleUpdate(ChannelModuleEntity channelModule) {
        if (channelModule == null || channelModule.getModules() == null || channelAdapter == null || channelAdapter.getModuleDataList() == null) {
            return;
        }
        if (channelModule.getPageInfo() != null) {
            // Taken before appending, so it is the first new adapter position; 12 shown modules
            // plus 3 new ones gives inserted range 12–14.
            int insertStartPosition = channelAdapter.getModuleDataList().size();
            // 去掉没有内容的新模块
            for (int j = 0; j < channelModule.getModules().size(); j++) {
                if (channelModule.getModules().get(j).getVideoList() == null || channelModule.getModules().get(j).getVideoList().size() == 0) {
                    channelModule.getModules().remove(j);
                    j--;
                }
            }
            int count = channelModule.getModules().size();
            // 更新 channelModules
            channelModules.setPageInfo(channelModule.getPageInfo());
            // 刷新 RecyclerView 中添加的区域
            channelAdapter.getModuleDataList().addAll(channelModule.getModules());
            recyclerView.getAdapter().notifyItemRangeInserted(insertStartPosition, count);
            recyclerView.invalidateItemDecorations();
        }
    }

    /**
     * Titles show only while the module list has focus, and default to shown before the list
     * exists.
     */
    @Override
    public boolean isTitleVisible() {
        if (recyclerView != null) {
            return recyclerView.hasFocus();
        } else {
            return true;
        }
    }

    /**
     * Updates the "2005" history module on the UI thread by changing the adapter's list in
     * place. Every adapter notify is posted to the UI thread. A null or empty list removes the
     * module. A list whose vids match the current items pairwise is ignored.
     */
    @Override
    public void showHistoryList(final List list) {
        if (channelAdapter == null || !hasHistoryModule || channelAdapter.getModuleDataList() == null) {
            return;
        }
        // Everything below runs on the main thread, so the adapter's list is changed on the thread
        // that lays it out.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Snapshot of the items shown now in the first "2005" module, used both to skip
                // redundant updates and to know whether a removal is needed.
                List<ModulesBean.VideoListBean> temp = new ArrayList<>();
                // 获取channelAdapter历史记录版块的数据
                for (ModulesBean modulesBean : channelAdapter.getModuleDataList()) {
                    if (!modulesBean.getModuleType().equals("2005")) {
                        continue;
                    }
                    List<ModulesBean.VideoListBean> videoList = modulesBean.getVideoList();
                    if (videoList != null) {
                        temp.addAll(videoList);
                    }
                    break;
                }
                if (list == null || list.size() == 0) {
                    // 删除掉原来的历史记录版块。
                    if (temp.size() == 0) return;
                    List<ModulesBean> originModules = channelAdapter.getModuleDataList();
                    if (originModules == null) {
                        return;
                    }
                    for (int i = 0; i < originModules.size(); i++) {
                        if (originModules.get(i).getModuleType().equals("2005")) {
                            originModules.get(i).setVideoList(null);
                            originModules.remove(i);
                            // 更新到显示模块
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        channelAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            break;
                        }
                    }
                } else {
                    List<ModulesBean> originModules = channelAdapter.getModuleDataList();
                    if (originModules == null) {
                        return;
                    }
                    // 数量相同且没有发生变化时不处理
                    if (temp.size() == list.size()) {
                        boolean changed = false;
                        for (int i = 0; i < temp.size(); i++) {
                            ModulesBean.VideoListBean shownItem = temp.get(i);
                            ModulesBean.VideoListBean newItem = (ModulesBean.VideoListBean) list.get(i);
                            if (shownItem != null && shownItem.getHistoryData() != null && newItem != null && newItem.getHistoryData() != null) {
                                if (shownItem.getHistoryData().getVid() != newItem.getHistoryData().getVid()) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                        if (!changed) {
                            return;
                        }
                    }
                    // 在原显示模块里面查找历史记录版块
                    boolean foundHistoryModule = false;
                    int historyPosition = -1;
                    // An existing history module gets the new list in place, with its stored index
                    // reset to 0 so later detail lookups start at the first item.
                    for (int i = 0; i < originModules.size(); i++) {
                        if (originModules.get(i).getModuleType().equals("2005")) {
                            // 存在就更新到显示模块里，同时把模块的index重置。
                            originModules.get(i).setIndex(0);
                            originModules.get(i).setVideoList(list);
                            historyPosition = i;
                            foundHistoryModule = true;
                            break;
                        }
                    }
                    if (!foundHistoryModule) {
                        // 没有找到就插入历史记录版块。
                        historyModule.setVideoList(list);
                        int index = 0;
                        try {
                            // Picks where to insert: if a "2001" module is in the list,
                            // historyModuleIndex is used as is; otherwise the last pass uses
                            // historyModuleIndex - 1 when that is at least 0. With index 3 and no
                            // carousel in the list the module goes in at 2; an empty list gives 0.
                            for (int i = 0; i < originModules.size(); i++) {
                                if (originModules.get(i).getModuleType().equals("2001")) {
                                    index = historyModuleIndex;
                                    break;
                                }
                                if (i == originModules.size() - 1 && historyModuleIndex - 1 >= 0) {
                                    index = historyModuleIndex - 1;
                                }
                            }
                            historyPosition = index;
                            originModules.add(index, historyModule);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    final boolean finalFoundHistoryModule = foundHistoryModule;
                    final int finalHistoryPosition = historyPosition;
                    // Skips notifying once the activity is gone or finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With focus outside, a full refresh is enough. Inside, an updated
                                // module is refreshed as one item, and if focus was in the history
                                // row and not in the carousel, focus is moved to its first item
                                // after 100 ms. A newly inserted module is notified as an insert
                                // unless the carousel has focus, in which case the whole list is
                                // refreshed.
                                if (focusOutside) {
                                    channelAdapter.notifyDataSetChanged();
                                } else {
                                    if (finalFoundHistoryModule) {
                                        // 更新到显示模块
                                        channelAdapter.notifyItemChanged(finalHistoryPosition);
                                        if (!splashView.isSplashFocused() && currentModule.getModuleType().equals("2005")) {
                                            // 焦点正在历史记录版块时，刷新之后把焦点移到第一个。
                                            recyclerView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final ModulesBean moduleBean = channelAdapter.getModuleDataList().get(finalHistoryPosition);
                                                    // The row view is looked up by the module's unique
                                                    // id in the adapter's map; focusItemWhenReady
                                                    // returns at once if none is found.
                                                    HorizontalRecyclerView row = (HorizontalRecyclerView) channelAdapter.getUniqueIdMap().get(moduleBean.getUniqueId());
                                                    focusItemWhenReady(row, 0);
                                                }
                                            }, 100L);
                                        }
                                    } else {
                                        if (!splashView.isSplashFocused()) {
                                            // 添加
                                            channelAdapter.notifyItemInserted(finalHistoryPosition);
                                        } else {
                                            channelAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Filters run in order: fast up/down bursts on the carousel, down during the list expand
     * animation, the carousel's own handling, left/right at the row edges, then the list, and
     * finally the base class.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {// 计算按键按下时间
            long now = SystemClock.elapsedRealtime();
            // Key repeats also arrive as ACTION_DOWN, so holding a key feeds this same interval
            // check.
            keyInterval = now - lastKeyTime; // 计算按键间隔
            lastKeyTime = now;
            // 轮播有焦点时拦截快速连续的上下按键
            if (accumulatedKeyTime <= 200 && keyInterval <= 200) {
                if (splashView != null && splashView.hasFocus()) {
                    accumulatedKeyTime += keyInterval;
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return true;
                    }
                }
            }
            // Reached by any key that was not swallowed, so the total only builds up across
            // swallowed up/down presses.
            accumulatedKeyTime = 0;
        }

        // 展开动画期间直接拦截KEYCODE_DPAD_DOWN
        if (recyclerView != null && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) && (recyclerView.hasFocus())) {
            if (recyclerView.getAnimatorFraction() != 1) {
                return true;
            }
        }
        if (splashView != null && splashView.dispatchKeyEvent(event)) {
            return true;
        }
        if (getUserVisibleHint()) {
            // Left on a row's first item is swallowed while focus is inside the content, so focus
            // does not leave the row sideways.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && isFirstItem && !focusOutside) {
                return true;
            }
            if (currentModule != null && currentModule.getVideoList() != null) {
                // Together with the check below, this is true only when the last focused item is
                // exactly the last item of the current module.
                if (currentModule.getVideoList().size() - 1 <= selectedItemIndex) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && !focusOutside) {
                        if (selectedItemIndex == currentModule.getVideoList().size() - 1) {
                            // 尾页不允许向右
                            return true;
                        }
                    }
                }
            }
        }
        if (recyclerView != null && recyclerView.dispatchKeyEvent(event)) {
            return true;
        }
        return super.onKeyEvent(event);
    }

    /**
     * Order matters: offsets are scaled before the list's starting translation uses them, and the
     * handlers and presenter exist before setupRecyclerView and loadChannelData use them.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mContentView = inflater.inflate(R.layout.oversea_channel_fragment_v2, container, false);
        listOffset = DrawUtils.scaleDimen(100);
        splashOffset = DrawUtils.scaleDimen(200);
        recyclerView = mContentView.findViewById(R.id.rvChannel);
        videoDetailView = mContentView.findViewById(R.id.video_detail_view);
        splashView = mContentView.findViewById(R.id.splashView);
        // The list starts shifted up by splashOffset, the same layout the global focus listener
        // applies while focus is outside, which matches focusOutside starting true.
        recyclerView.setTranslationY(-splashOffset);
        loadingView = mContentView.findViewById(R.id.loading_view);
        maskView = mContentView.findViewById(R.id.mask);
        focusHandler = new Handler();
        clickReportHandler = new Handler();
        stayReportHandler = new Handler();
        channelHandler = new ChannelPresenterImpl(this);
        loadingView.setContentView(mContentView.findViewById(R.id.content_container)); // 这里是整个频道区域。
        setupRecyclerView();
        loadChannelData();
        return mContentView;
    }

    /**
     * Sends a page-view report as a GET to the dispatcher URL: page name "A", channel id, device
     * model and brand in the cpn and cpid fields, the stay time, and lot "1" for the focused page
     * or "2" otherwise.
     */
    @Override
    protected void onPageStay(long stayTime, boolean isFocusPage) {
        super.onPageStay(stayTime, isFocusPage);
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setFpn("A");
        if (channel != null) {
            builder.setFpid(channel.getVideoChannelId());
        }
        builder.setCpn(InfoManager.getInstance().getDeviceModel());
        builder.setCpid(InfoManager.getInstance().getBrand());
        builder.setStaytime(String.valueOf(stayTime));
        builder.setLot(isFocusPage ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    /**
     * Removes the focus listener, releases the carousel and adapter holders, and cancels and nulls
     * the three handlers, so pending focus tries and reports are dropped and code that checks
     * these handlers for null skips its work afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContentView != null) {
            mContentView.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
        }
        if (splashView != null) {
            splashView.release();
        }
        if (focusHandler != null) {
            focusHandler.removeCallbacksAndMessages(null);
            focusHandler = null;
        }
        if (clickReportHandler != null) {
            clickReportHandler.removeCallbacksAndMessages(null);
            clickReportHandler = null;
        }
        if (stayReportHandler != null) {
            stayReportHandler.removeCallbacksAndMessages(null);
            stayReportHandler = null;
        }

        if (channelAdapter != null) {
            channelAdapter.releaseHolders();
        }
    }

    /**
     * Stops carousel auto switching and marks the pause so marquee completions do not switch it
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        recentlyPaused = true;
        if (splashView != null) {
            splashView.stopAutoSwitch();
        }
    }

    /**
     * With a history module present, asks the presenter to retry so history can be refreshed on
     * return; the carousel restarts only if the page is user-visible, and recentlyPaused clears
     * 2.5 s later.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasHistoryModule) {
            if (channelHandler != null && historyModule != null) {
                channelHandler.onRetry();
            }
        }
        if (splashView != null && userVisible) {
            splashView.setCurrentIndex(splashView.getCurrentIndex());
        }
        if (splashView != null) {
            splashView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recentlyPaused = false;
                }
            }, 2500L);
        }
    }

    /**
     * Removing before adding keeps a single registration when onStart runs more than once.
     */
    @Override
    public void onStart() {
        super.onStart();
        mContentView.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
        mContentView.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
    }

    @Override
    public void showErrorTip(String errorMsg) {
        loadingView.showError(errorMsg);
    }

    /**
     * userVisible is set before anything else, so pending stay reports see the new value. Becoming
     * visible restarts the carousel at index 0, and hiding stops auto switching and drops pending
     * stay reports.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        userVisible = visible;
        if (splashView != null && splashView.getModulesBean() != null) {
            if (userVisible) {
                splashView.setCurrentIndex(0);
            } else {
                splashView.stopAutoSwitch();
            }
        }
        if (!visible) {
            if (stayReportHandler != null) {
                stayReportHandler.removeCallbacksAndMessages(null);
            }
        }
        super.setUserVisibleHint(visible);
    }

    /**
     * The old module instance is the one the focus listener checks for a next page, so its page
     * info is updated before the adapter receives the new data.
     */
    @Override
    public void showModuleChange(ModulesBean oldModules, ModulesBean newModules) {
        // 更新页码信息
        oldModules.setPageInfo(newModules.getPageInfo());
        channelAdapter.notifyModuleDataChange(newModules);
    }

    /**
     * Null until loadChannelData has read a channel from the arguments.
     */
    public String getChannelId() {
        if (channel != null) {
            return channel.getVideoChannelId();
        } else {
            return null;
        }
    }
}
