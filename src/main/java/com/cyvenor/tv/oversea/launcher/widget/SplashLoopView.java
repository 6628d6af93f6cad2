/*
 * Shows a rotating banner: an ImageSwitcher cycles through the images of a module's video list
 * every three seconds, a row of dots marks the current entry, and a horizontal item list can be
 * faded in for D-pad selection. currentIndex is the shared position that switchImage, the dots,
 * the list's focus and the key handling all follow. bindData must run first, because it creates
 * both handlers and the adapter; before that the timer and scroll methods do nothing. Switches,
 * selections and showing or hiding the list restart the timer, and release stops it.
 */
package com.cyvenor.tv.oversea.launcher.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.SplashItemAdapter;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.common.BaseModuleHolder;
import com.cyvenor.tv.sdk.desktop.template.BaseModule;
import com.cyvenor.tv.sdk.desktop.widget.TvItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SplashLoopView extends ScaleFrameLayout {
    /**
     * Delay in ms between automatic advances, and also the idle time after any switch or selection
     * before the next advance.
     */
    private static final long TIME_SLIDING_DURATION = 3000L;
    private ImageSwitcher ivSwitcher;
    private ScaleLinearLayout navDotContainer;
    private Context context;
    private ChannelModuleEntity.ModulesBean modulesBean;
    private Handler loopHandler;
    private int currentIndex = 0;
    /**
     * Dot image views in video-list order, so index i marks entry i.
     */
    private List dotViews = new ArrayList<>();
    /**
     * Once release sets this, switchImage returns without doing anything.
     */
    private boolean released = false;
    /**
     * Used only for the 100 ms retries of ensureCurrentVisible; it is null before bindData and
     * after release, which turns that method into a no-op.
     */
    private Handler delayHandler;
    private TvRecyclerView rvSplash;
    private SplashItemAdapter adapter;
    private BaseModule.ItemClickListener moduleCallback;
    private BaseModule.ItemFocusListener moduleListener;
    private SplashItemAdapter.ItemListener onSplashItemStateListener;
    /**
     * True while the list is shown and its items may take focus; showList sets it and hideList
     * clears it.
     */
    private boolean splashFocused = false;

    public SplashLoopView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SplashLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SplashLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void findViews() {
        ivSwitcher = findViewById(R.id.iv_switcher);
        navDotContainer = findViewById(R.id.layout_nav_dot_container);
        rvSplash = findViewById(R.id.rv_splash);
    }

    private void initView() {
        inflate(getContext(), R.layout.splash_loop_view, this);
        findViews();
    }

    /**
     * ImageSwitcher asks the factory for its two child views; each fills the frame, crops the
     * image to fit and cannot take focus.
     */
    private void initImageSwitcher() {
        ivSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ScaleImageView iv = new ScaleImageView(context);
                iv.setLayoutParams(new FrameLayout.LayoutParams(ScaleFrameLayout.LayoutParams.MATCH_PARENT,
                        ScaleFrameLayout.LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setFocusable(false);
                iv.setFocusableInTouchMode(false);
                return iv;
            }
        });
        ivSwitcher.setInAnimation(context, R.anim.splash_image_in);
        ivSwitcher.setOutAnimation(context, R.anim.splash_image_out);
    }

    /**
     * Builds one 20 by 20 dot with a right margin of 15 for each video entry. Clearing first keeps
     * a second bindData from doubling the row. The dot at currentIndex gets the selected drawable.
     */
    private void buildNavDots() {
        navDotContainer.removeAllViews();
        dotViews.clear();
        for (int i = 0; i < modulesBean.getVideoList().size(); i++) {
            ScaleImageView iv = new ScaleImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.rightMargin = 15;
            iv.setLayoutParams(params);
            if (currentIndex == i) {
                iv.setImageResource(R.drawable.splash_dot_selected);
            } else {
                iv.setImageResource(R.drawable.splash_dot_un_selected);
            }
            navDotContainer.addView(iv, params);
            dotViews.add(iv);
        }
    }

    private void initRecyclerView() {
        adapter = new SplashItemAdapter(rvSplash, moduleCallback, modulesBean, moduleListener, 0);
        // Relays adapter events to onSplashItemStateListener, which is read when each event
        // arrives, so that listener may be set before or after bindData.
        adapter.setItemListener(new SplashItemAdapter.ItemListener() {
            @Override
            public void onMarqueeComplete(ChannelModuleEntity.ModulesBean.VideoListBean videoListBean) {
                if (onSplashItemStateListener != null) {
                    onSplashItemStateListener.onMarqueeComplete(videoListBean);
                }
            }

            @Override
            public void onFocused(ChannelModuleEntity.ModulesBean.VideoListBean videoListBean) {
                if (onSplashItemStateListener != null) {
                    onSplashItemStateListener.onFocused(videoListBean);
                }
            }

            @Override
            public void onMarqueeStart(ChannelModuleEntity.ModulesBean.VideoListBean videoListBean) {
                if (onSplashItemStateListener != null) {
                    onSplashItemStateListener.onMarqueeStart(videoListBean);
                }
            }
        });
        TvLinearLayoutManager layoutManager = new TvLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        layoutManager.setBorderEnabled(false);
        layoutManager.setFocusPadding(BaseModuleHolder.ITEM_FOCUS_OFFSET, BaseModuleHolder.ITEM_FOCUS_OFFSET);

        TvItemDecoration spaceDecoration = new TvItemDecoration(BaseModuleHolder.ITEM_SPACING, 0, BaseModuleHolder.ITEM_FOCUS_OFFSET, 0);
        spaceDecoration.enableExcludeEdge(false);
        rvSplash.addItemDecoration(spaceDecoration);

        rvSplash.setLayoutManager(layoutManager);
        // When the list itself gains focus, focus is passed on to the item at currentIndex,
        // scrolling to it first if needed.
        rvSplash.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ensureCurrentVisible();
                }
            }
        });
        rvSplash.setAdapter(adapter);
        // Deferred by 50 ms, this turns off focus on whatever item views the adapter holds by
        // then, so items start out unfocusable until showList enables them.
        rvSplash.postDelayed(new Runnable() {
            @Override
            public void run() {
                disableItemFocus();
            }
        }, 50L);
    }

    /**
     * Makes the item views focusable after 100 ms; the splashFocused check drops the change if
     * hideList ran in the meantime. Positions follow the video list, and null slots in the
     * adapter's view list are skipped.
     */
    private void enableItemFocus() {
        if (modulesBean != null && modulesBean.getVideoList() != null && adapter != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!splashFocused) {
                        return;
                    }
                    for (int i = 0; i < modulesBean.getVideoList().size(); i++) {
                        View view = (View) adapter.getItemViews().get(i);
                        if (null != view) {
                            view.setFocusable(true);
                        }
                    }
                }
            }, 100L);
        }
    }

    private void disableItemFocus() {
        if (modulesBean != null && modulesBean.getVideoList() != null && adapter != null) {
            for (int i = 0; i < modulesBean.getVideoList().size(); i++) {
                View view = (View) adapter.getItemViews().get(i);
                if (null != view) {
                    view.setFocusable(false);
                }
            }
        }
    }

    /**
     * Makes only the item at currentIndex focusable, right away, so the requestFocus in
     * ensureCurrentVisible can land on it before the delayed enableItemFocus runs.
     */
    private void enableCurrentItemFocus() {
        if (modulesBean != null && modulesBean.getVideoList() != null && adapter != null && rvSplash != null) {
            final View currentView = rvSplash.getLayoutManager().findViewByPosition(currentIndex);
            if (null != currentView) {
                currentView.setFocusable(true);
            }
        }
    }

    /**
     * Brings the item at currentIndex on screen and, while splashFocused, gives it focus. If the
     * item has no view yet, it starts a smooth scroll (skipped during a layout pass) and retries
     * every 100 ms until the view exists. Clearing delayHandler first keeps only one retry chain
     * alive.
     */
    public void ensureCurrentVisible() {
        if (null == delayHandler) {
            return;
        }
        delayHandler.removeCallbacksAndMessages(null);
        View child = rvSplash.getLayoutManager().findViewByPosition(currentIndex);
        if (null != child) {
            if (splashFocused) {
                child.requestFocus();
            }
        } else {
            if (!rvSplash.isComputingLayout()) {
                rvSplash.smoothScrollToPosition(currentIndex);
                delayHandler.removeCallbacksAndMessages(null);
            }

            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ensureCurrentVisible();
                }
            }, 100);
        }

    }

    /**
     * Fades the dots in with the same animation used for incoming images. The visibility check
     * makes repeat calls do nothing, and setFillAfter holds the end state.
     */
    public void showDots() {
        if (navDotContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.splash_image_in);
        animation.setFillAfter(true);
        navDotContainer.startAnimation(animation);
        navDotContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of showDots using the outgoing animation; it is ignored when the dots are
     * already gone.
     */
    public void hideDots() {
        if (navDotContainer.getVisibility() == View.GONE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.splash_image_out);
        animation.setFillAfter(true);
        navDotContainer.startAnimation(animation);
        navDotContainer.setVisibility(View.GONE);
    }

    /**
     * Removes item focus, fades the list out over 400 ms and restarts the three-second timer, so
     * the banner keeps rotating while the list is hidden.
     */
    public void hideList() {
        disableItemFocus();
        splashFocused = false;
        if (null != rvSplash) {
            rvSplash.animate().alpha(0F).setDuration(400L).start();
            scheduleAutoSwitch();
        }
    }

    private long lastShowTime;

    /**
     * Calls within 20 ms of the last accepted call are dropped, such as a second call in the same
     * frame. Otherwise the current item becomes focusable at once and the list fades in over 400
     * ms. Passing scroll moves the list to currentIndex, the timer restarts, and the other items
     * become focusable 100 ms later.
     */
    public void showList(boolean scroll) {
        if (Math.abs(lastShowTime - System.currentTimeMillis()) < 20L) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        enableCurrentItemFocus();
        if (null != rvSplash) {
            splashFocused = true;
            rvSplash.animate().alpha(1F).setDuration(400L).start();
            if (scroll) {
                ensureCurrentVisible();
            }
            scheduleAutoSwitch();
        }
        enableItemFocus();
    }

    /**
     * Stores the module even when it is null, then stops early for a null or empty video list,
     * leaving the handlers and adapter unset. The no-argument Handler binds to the calling
     * thread's looper. Setup runs in the order list, switcher, dots, dot fade-in; an exception
     * skips the remaining steps and is only logged.
     */
    public void bindData(ChannelModuleEntity.ModulesBean modules, BaseModule.ItemClickListener callback, BaseModule.ItemFocusListener listener) {
        this.modulesBean = modules;
        if (modules == null) {
            return;
        }
        try {
            if (modulesBean.getVideoList() == null || modulesBean.getVideoList().size() == 0) {
                return;
            }
            if (Looper.getMainLooper() != null) {
                loopHandler = new Handler(Looper.getMainLooper());
                delayHandler = new Handler();
            }
            this.moduleCallback = callback;
            this.moduleListener = listener;
            initRecyclerView();
            initImageSwitcher();
            buildNavDots();
            showDots();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SplashLoopView", "initViewByData: on Catch Exception:" + e.getMessage());
        }
    }

    /**
     * Jumps straight to index without the 20 ms guard or the same-index check of selectIndex;
     * switchImage wraps an index past the end to 0.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        switchImage();
    }

    /**
     * Clears the pending advance; nothing restarts it until the next switch, selection, or show or
     * hide of the list.
     */
    public void stopAutoSwitch() {
        if (loopHandler != null) {
            loopHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Advances one entry and leaves wrapping to switchImage, so with 4 entries index 3 becomes 4
     * and then 0.
     */
    private Runnable autoSwitchTask = new Runnable() {
        @Override
        public void run() {
            loopHandler.removeCallbacksAndMessages(null);
            currentIndex++;
            switchImage();
        }
    };

    /**
     * Cancels any pending advance first, so manual and timed switches never stack. Loads the
     * entry's image into the hidden next view, then showNext swaps it in with the in and out
     * animations. After that the dots, the list's focus position and its scroll follow
     * currentIndex. Entries that need a marquee get their start time marked and the listener told,
     * and the timer restarts for another three seconds.
     */
    public void switchImage() {
        if (loopHandler != null) {
            loopHandler.removeCallbacksAndMessages(null);
        }
        if (released) {
            return;
        }
        if (modulesBean == null || modulesBean.getVideoList() == null || modulesBean.getVideoList().size() <= 0) {
            return;
        }
        //循环到头了，直接置为第一个
        if (currentIndex >= modulesBean.getVideoList().size()) {
            currentIndex = 0;
        }
        ImageView nextView = (ImageView) ivSwitcher.getNextView();
        ChannelModuleEntity.ModulesBean.VideoListBean videoListBean = modulesBean.getVideoList().get(currentIndex);
        String url = videoListBean.getImageUrl1();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(nextView).load(url).into(nextView);
        }
        ivSwitcher.showNext();

        for (int i = 0; i < dotViews.size(); i++) {
            if (i == currentIndex) {
                ((ScaleImageView) dotViews.get(i)).setImageResource(R.drawable.splash_dot_selected);
            } else {
                ((ScaleImageView) dotViews.get(i)).setImageResource(R.drawable.splash_dot_un_selected);
            }
        }
        if (splashFocused) {
            enableItemFocus();
        }
        if (rvSplash != null) {
            rvSplash.setLastFocusPosition(currentIndex);
        }
        ensureCurrentVisible();
        if (videoListBean.isNeedMarquee()) {
            if (adapter.getFocusedTitleView() != null) {
                adapter.getFocusedTitleView().markStartTime();
            }
            //通知启动跑马灯
            if (onSplashItemStateListener != null) {
                onSplashItemStateListener.onMarqueeStart(videoListBean);
            }
        }
        scheduleAutoSwitch();

    }

    private long lastIndexChangeTime;

    /**
     * Drops calls within 20 ms of the last index change. Picking the entry already shown only
     * restarts the timer and does not update that time; any other index is shown at once.
     */
    public void selectIndex(int index) {
        if (Math.abs(lastIndexChangeTime - System.currentTimeMillis()) < 20L) {
            return;
        }
        if (currentIndex == index) {

            scheduleAutoSwitch();
            return;
        }
        lastIndexChangeTime = System.currentTimeMillis();
        currentIndex = index;
        switchImage();
    }

    public void setOnSwitchImageListener(SwitchImageListener switchImageListener) {
    }

    /**
     * Enlarges the switcher to 1.05 over 400 ms, skipped when its scale is already exactly 1.05.
     */
    public void scaleUp() {
        if (ivSwitcher != null) {
            if (ivSwitcher.getScaleX() != 1.05F) {
                ivSwitcher.animate().scaleY(1.05F).scaleX(1.05F).setDuration(400L).start();
            }
        }
    }

    /**
     * Returns the switcher to scale 1 over 400 ms, skipped when it is already there. After release
     * nulls the switcher, this and scaleUp do nothing.
     */
    public void restoreScale() {
        if (ivSwitcher != null) {
            if (ivSwitcher.getScaleX() != 1F) {
                ivSwitcher.animate().scaleY(1F).scaleX(1F).setDuration(400L).start();
            }
        }
    }

    public interface SwitchImageListener {
    }

    public interface StateChangeListener {
    }

    /**
     * Only autoSwitchTask is ever posted to loopHandler, so clearing it and posting again moves
     * the next advance to three seconds from now.
     */
    public void scheduleAutoSwitch() {
        if (null != loopHandler) {
            loopHandler.removeCallbacksAndMessages(null);
            loopHandler.postDelayed(autoSwitchTask, TIME_SLIDING_DURATION);
        }
    }

    /**
     * Advances immediately instead of after the delay, cancelling any pending advance.
     */
    public void switchNow() {
        if (null != loopHandler) {
            loopHandler.removeCallbacksAndMessages(null);
            loopHandler.post(autoSwitchTask);
        }
    }

    public boolean isSplashFocused() {
        return splashFocused;
    }

    /**
     * Keys are handled here only while the list has focus, is marked shown and is fully opaque, so
     * a list that is still fading passes keys on. BACK away from the first entry returns to entry
     * 0. Right on the last entry wraps to 0, and left on the first wraps to the last; with 5
     * entries, right from index 4 selects 0. These consume the key, and all other keys go to the
     * parent.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (rvSplash != null && rvSplash.hasFocus() && splashFocused && rvSplash.getAlpha() == 1F) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && currentIndex != 0) {
                    selectIndex(0);
                    return true;
                }
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && modulesBean != null && modulesBean.getVideoList() != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && currentIndex == modulesBean.getVideoList().size() - 1) {
                    selectIndex(0);
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && currentIndex == 0) {
                    selectIndex(modulesBean.getVideoList().size() - 1);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public ChannelModuleEntity.ModulesBean getModulesBean() {
        return modulesBean;
    }

    public void setStateChangeListener(StateChangeListener stateListener) {
    }

    public SplashItemAdapter.ItemListener getOnSplashItemStateListener() {
        return onSplashItemStateListener;
    }

    public void setOnSplashItemStateListener(SplashItemAdapter.ItemListener onSplashItemStateListener) {
        this.onSplashItemStateListener = onSplashItemStateListener;
    }

    public RecyclerView getRvSplash() {
        return rvSplash;
    }

    /**
     * Marks the view released so switchImage stops, cancels pending advances and
     * ensureCurrentVisible retries, and nulls delayHandler and, when the handlers exist, the
     * switcher.
     */
    public void release() {
        released = true;
        if (loopHandler != null) {
            loopHandler.removeCallbacksAndMessages(null);
            ivSwitcher = null;
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }
}
