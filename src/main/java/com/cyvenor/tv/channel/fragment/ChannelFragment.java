/*
 * Shows one channel tab as a grid of template sections on a TV list. A presenter fetches module
 * beans, and onModulesLoaded stores and caches them. refreshChannelList then turns each bean into
 * a TemplateItem through SectionFactory and feeds both the adapter and the shared
 * ChannelClickHelper. A Handler that holds the fragment weakly runs the delayed work: loading
 * data, showing the loading view and dismissing the back prompt. onPageShow and onPageHide bracket
 * each visit for duration reports and pending data. The calls must come in order: onCreate builds
 * the adapter, presenter and handler, createRootView finds the views, and setupChannel wires them.
 */
package com.cyvenor.tv.channel.fragment;

import app.util2.StringUtils;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.base.core.DeviceUtil;
import com.cyvenor.tv.base.core.PageReporter;
import app.util2.DateUtils;
import com.cyvenor.tv.base.core.ViewAnimationUtils;
import com.cyvenor.tv.base.core.fragment.ChannelBaseFragment;
import log.Logger;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.adapter.ChannelAdapter;
import com.cyvenor.tv.channel.cache.ChannelCache;
import com.cyvenor.tv.channel.controller.ChannelListPresenter;
import com.cyvenor.tv.channel.listener.ChannelModuleListener;
import com.cyvenor.tv.channel.presenter.ChannelRequestManager;
import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.channel.recycler.pool.ChannelPoolHolder;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.channel.helper.ChannelInfoProvider;
import com.cyvenor.tv.channel.report.click.ChannelClickHelper;
import com.cyvenor.tv.channel.report.click.ChannelItemFactory;
import com.cyvenor.tv.channel.views.ChannelErrorView;
import com.cyvenor.tv.channel.views.ItemOffsetHelper;
import com.cyvenor.tv.channel.views.sections.SectionFactory;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.sdk.templateview.item.TemplateAdapter;
import com.cyvenor.tv.sdk.templateview.item.TemplateItem;
import com.cyvenor.tv.sdk.usercenter.common.listener.UserCenterListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelFragment extends ChannelBaseFragment implements ChannelPage, UserCenterListener {
    /**
     * Log tag used by every log call in this class except those in ChannelHandler.
     */
    private static final String TAG = "ChannelFragment";

    /**
     * Handler message that runs requestData after the one-second delay set in loadData.
     */
    private static final int MSG_LOAD_DATA = 0x01;
    /**
     * Handler message sent one second after onPageShow; if no data has arrived by then, it shows
     * the loading view.
     */
    private static final int MSG_CHANNEL_PAGE_SHOWN = 0x02;
    /**
     * Handler message sent by showPrompt five seconds after the prompt appears, to hide it.
     */
    private static final int MSG_PROMPT_DISMISS = 0x1006;

    /**
     * Argument keys read in onCreate from the bundle given to newInstance.
     */
    private static final String VCLASS_ID = "vclassId";
    private static final String POSITION = "position";
    private static final String USE_CACHE = "usecache";
    private static final String PAGE_TYPE = "pagetype";

    /**
     * Static, so it is shared by every instance; hidePrompt sets it false and nothing here sets it
     * true again, so after the first dismissal no fragment shows the prompt.
     */
    private static boolean promptEnabled = true;

    private TvRecyclerView recyclerView;
    private View shadowView;
    private ScaleRelativeLayout promptLayout;
    private ScaleTextView promptText;
    private ChannelErrorView errorView;
    private ChannelGridLayoutManager layoutManager;
    private ChannelListPresenter listPresenter;

    private ChannelAdapter adapter;
    private ChannelModuleListener moduleListener;
    private ChannelPresenter channelPresenter;
    private Handler handler;
    private Activity activity;
    private String vClassId = "";
    private String viewType;
    private String pageType;
    private int tabPosition;
    private boolean useCache = false;
    private boolean dataLoaded = false;

    /**
     * Modules from the latest load, kept until onPageHide clears them; onPageShow uses them to
     * fill an empty list.
     */
    private CopyOnWriteArrayList<ChannelModuleListBean> moduleList = new CopyOnWriteArrayList<>();
    private String backImageUrl;
    private long startTime;
    /**
     * Passed as the first-enter flag to each duration report; only onSkipFirstLoad clears it.
     */
    private boolean pendingLoad = true;

    /**
     * Items that arrived through onItemUpdated while the page was hidden, keyed by adapter
     * position, waiting for refreshChannelList to insert them.
     */
    private SparseArray<ChannelModuleListBean> itemViews = new SparseArray<>();

    public String getVClassId() {
        return vClassId;
    }

    /**
     * Rebuilds the adapter content: first appends one item per module in list order, skipping
     * modules SectionFactory cannot turn into an item, then inserts the pending positional
     * updates. SparseArray keys come out in ascending order, so an update at position 2 goes in
     * before one at position 5. Each added item is also registered with the click helper, which is
     * reset first so that its records match the new items.
     */
    private void refreshChannelList() {
        if (moduleList == null) {
            return;
        }

        ChannelClickHelper.getInstance().reset();
        for (ChannelModuleListBean entity : moduleList) {
            TemplateItem item = SectionFactory.create(entity, getContext());

            if (item == null) {
                continue;
            }

            adapter.addItem(item);
            ChannelClickHelper.getInstance().addItem(ChannelItemFactory.create(entity, item));
        }

        int size = itemViews.size();
        if (size > 0) {
            ChannelModuleListBean entity;
            for (int i = 0; i < size; i++) {
                int position = itemViews.keyAt(i);
                entity = itemViews.get(position);
                TemplateItem item = SectionFactory.create(entity, getContext());
                if (item != null) {
                    adapter.addItem(position, item);
                    ChannelClickHelper.getInstance().addItem(ChannelItemFactory.create(entity, item));
                }
            }
            itemViews.clear();
        }

        adapter.notifyDataSetChanged();

        // Runs after the list has processed the new data.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                listPresenter.refresh();
                ChannelClickHelper.getInstance().setClickable(false);
            }
        });
    }

    private void setupRecyclerView() {
        // The grid has 60 spans; each item's width in spans comes from ChannelSpanSizeLookup.
        layoutManager = new ChannelGridLayoutManager(activity, 60);

        // Shows or hides the shadow when a child of the list requests focus.
        if (!DeviceUtil.isLowPerformance()) {
            layoutManager.setOnChildFocusListener(new ChannelGridLayoutManager.OnChildFocusListener() {
                @Override
                public void onChildRequested(@NonNull View child) {
                    // Skipped for the "H" view type, and on pages with a page type unless the
                    // channel id is "149".
                    if (null == adapter || null == recyclerView || null == shadowView || "H".equals(viewType)) {
                        return;
                    }
                    if (isSpecialStyle() && !isSpecialChannel()) {
                        return;
                    }
                    final int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
                    int columnIndex = adapter.getColumnIndex(childAdapterPosition);
                    TemplateItem item = adapter.getItem(childAdapterPosition);
                    if (null != item) {
                        // The shadow fades out when the focused item is in section 0 and its index
                        // is greater than its column index; any other focused item makes a hidden
                        // shadow fade back in.
                        boolean shouldIShow = 0 == adapter.getSectionIndex(item) && item.getIndex() > columnIndex;
                        if (shouldIShow) {
                            if (View.VISIBLE == shadowView.getVisibility()) {
                                ViewAnimationUtils.fadeOut(shadowView, true);
                            }
                        } else {
                            if (View.GONE == shadowView.getVisibility()) {
                                shadowView.setVisibility(View.VISIBLE);
                                ViewAnimationUtils.fadeIn(shadowView);
                            }
                        }
                    }
                }
            });

        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusSearchOffsetEnable(true);

        // Every callback returns true, so the list consumes each border key press and hands focus
        // out itself. Left and right do nothing for the "H" view type or when the list itself, not
        // a child, holds focus.
        recyclerView.setBorderListenerWithChecks(new BorderListener() {

            @Override
            public boolean onLeftBorder() {
                if (!"H".equals(viewType) && !recyclerView.isFocused()) {
                    focusOutLeft(recyclerView.findFocus());
                }
                return true;
            }

            @Override
            public boolean onBottomBorder() {
                if (recyclerView.isFocused()) {
                    return true;
                }
                focusOutDown(new View[]{recyclerView.findFocus()});
                return true;
            }

            @Override
            public boolean onTopBorder() {
                focusOutUp();
                return true;
            }

            @Override
            public boolean onRightBorder() {
                if (!"H".equals(viewType) && !recyclerView.isFocused()) {
                    focusOutRight(recyclerView.findFocus());
                }
                return true;
            }
        }, true, false);

        recyclerView.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {

            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                View focusedChild = recyclerView.getFocusedChild();
                if (focusedChild != null) {
                    int focusedChildIndex = recyclerView.indexOfChild(focusedChild);
                    if (i == childCount - 1) {
                        return focusedChildIndex;
                    } else if (i == focusedChildIndex) {
                        return childCount - 1;
                    }
                }
                return i;
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll makes clicks active again; refreshChannelList, onItemUpdated and the
                // Back key turn them off.
                ChannelClickHelper.getInstance().setClickable(true);

                // Runs only on low-performance devices, for vertical movement (dy not 0), outside
                // the "H" view type.
                if (!"H".equals(viewType) && null != ChannelFragment.this.recyclerView && DeviceUtil.isLowPerformance()
                        && 0 != dy) {
                    if (!isSpecialStyle() || isSpecialChannel()) {
                        int firstVisiblePosition = ChannelFragment.this.recyclerView.getFirstVisiblePosition();
                        TemplateItem item = adapter.getItem(firstVisiblePosition);
                        if (null != item) {
                            boolean firstItemPositionIsTopOfPadding = false;
                            if (0 == adapter.getSectionIndex(item)) {
                                View childAt = ChannelFragment.this.recyclerView.getChildAt(0);
                                // The list is counted as resting at the top only when the first
                                // visible item is in section 0 and the first child's top equals
                                // the list's top padding; then the shadow hides, otherwise it
                                // shows.
                                if (null != childAt && childAt.getTop() == ChannelFragment.this.recyclerView.getPaddingTop()) {
                                    firstItemPositionIsTopOfPadding = true;
                                }
                            }
                            if (firstItemPositionIsTopOfPadding) {
                                if (View.VISIBLE == shadowView.getVisibility()) {
                                    shadowView.setVisibility(View.GONE);
                                }
                            } else {
                                if (View.GONE == shadowView.getVisibility()) {
                                    shadowView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

            }
        });

        // Tabs with a position of 0 or more add this list's pool to the holder and then share one
        // pool, so ViewHolders can move between channel tabs.
        if (tabPosition >= 0) {
            ChannelPoolHolder.getInstance().bindPool(recyclerView.getRecycledViewPool());
            // 设置RecyclerView ViewHolder的共享Pool
            recyclerView.setRecycledViewPool(ChannelPoolHolder.getInstance().getPool());
            // Recycle the children when the list is detached, so the shared pool can reuse them.
            layoutManager.setRecycleChildrenOnDetach(true);

            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        // The adapter serves as both the offset helper and the span helper.
        recyclerView.addItemDecoration(new ChannelItemDecoration(adapter));
        layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(adapter));

        recyclerView.setAdapter(adapter);

    }

    private boolean isSpecialChannel() {
        return "149".equals(vClassId);
    }

    /**
     * A page opened with a page type has a style of its own.
     */
    private boolean isSpecialStyle() {
        return !StringUtils.isEmpty(pageType);
    }

    /**
     * Scrolls back to the first item, pauses image loading for the activity and hides the shadow;
     * used on Back, on the Back key and when the tab stops being visible to the user.
     */
    private void resetToTop() {
        if (layoutManager == null) {
            return;
        }

        layoutManager.scrollToPosition(0);
        // Paused here and resumed in onPageHide.
        ImageLoader.getInstance().pauseLoad(activity);
        //exit channel page, to hide the shadow.
        if (null != shadowView && View.VISIBLE == shadowView.getVisibility()) {
            shadowView.setVisibility(View.GONE);
        }
    }

    private void highlightPromptText() {
        SpannableStringBuilder spb = new SpannableStringBuilder(promptText.getText());
        // Colors characters 1 to 4 of the prompt (end index 5 is exclusive); the prompt text must
        // have at least 5 characters or setSpan throws.
        spb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe719")),
                1, 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        promptText.setText(spb);
    }

    /**
     * Shows the back prompt when the user presses up from a focused item, unless the prompt is
     * already visible, nothing is focused or the focused item is the first header item. It hides
     * itself five seconds later.
     */
    private void showPrompt() {
        if (!promptEnabled) {
            return;
        }

        if (null == layoutManager || null == recyclerView || null == adapter) {
            return;
        }

        if (null == promptLayout || View.VISIBLE == promptLayout.getVisibility()) {
            return;
        }

        View focusedChild = layoutManager.getFocusedChild();
        if (null == focusedChild) {
            return;
        }
        int childAdapterPosition = recyclerView.getChildAdapterPosition(focusedChild);
        TemplateItem item = adapter.getItem(childAdapterPosition);
        // Compared by identity against header item 0, so only that exact item suppresses the
        // prompt.
        if (null == item || item == adapter.getHeaderItem(0)) {
            return;
        }

        ViewAnimationUtils.fadeIn(promptLayout);

        promptLayout.setVisibility(View.VISIBLE);
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_PROMPT_DISMISS, 5000);
        }
    }

    @Override
    public PageReporter.PageInfo getPageInfo() {
        PageReporter.PageInfo.Builder srcBuilder = new PageReporter.PageInfo.Builder();
        srcBuilder.setViewType(viewType);
        srcBuilder.setVClassId(vClassId);
        ChannelInfoProvider.ChannelInfo channelInfo = ChannelInfoProvider.INSTANCE.getChannelInfo();
        if (null != channelInfo) {
            srcBuilder.setPageId(channelInfo.getPageId());
            srcBuilder.setContentType(channelInfo.getContentType());
            srcBuilder.setTag(channelInfo.getTag());
        }
        return srcBuilder.build();
    }

    @Override
    public void onSkipFirstLoad() {
        pendingLoad = false;
    }

    @Override
    public boolean onBackPressed() {
        resetToTop();
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            vClassId = b.getString(VCLASS_ID);
            tabPosition = b.getInt(POSITION);
            useCache = b.getBoolean(USE_CACHE);
            pageType = b.getString(PAGE_TYPE);
        }
        if (getActivity() == null) {
            Logger.error(TAG, "onCreate is null");
            return;
        }
        if (tabPosition <= 0) {
            viewType = "H";
        } else {
            viewType = "A";
        }
        Logger.info(TAG, "onCreate --mVClassId = " + vClassId + ", mTabPosition = " + tabPosition + ", mUseCache = " + useCache + ", mPageType = "+pageType);
        activity = getActivity();
        channelPresenter = new ChannelPresenter(getActivity(), this);
        handler = new ChannelHandler(this);

        adapter = new ChannelAdapter();
        // The listener is copied into the adapter only here, so setModuleListener must be called
        // before onCreate to have any effect.
        adapter.setModuleListener(moduleListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.debug(TAG, "onDestroy : mTabPosition = " + tabPosition);

        if (null != handler) {
            // Drops all pending handler messages so no delayed load, loading view or prompt
            // dismissal runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }

        ImageLoader.getInstance().removeListener(this);

        channelPresenter.release();
    }

    @Override
    public void onResume() {
        Logger.info(TAG, "onResume ");
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fades the prompt out, sets it GONE 200 ms later once the fade has had time to play, and
     * turns the prompt off for every instance through the static flag.
     */
    public void hidePrompt() {
        if (null != promptLayout) {
            ViewAnimationUtils.fadeOut(promptLayout);
            promptLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    promptLayout.setVisibility(View.GONE);
                }
            }, 200);

            promptEnabled = false;
        }
    }

    /**
     * Asks the presenter for this channel's modules, unless the presenter is missing or the
     * adapter already holds items; the second check stops a delayed MSG_LOAD_DATA from reloading a
     * filled list.
     */
    public void requestData() {
        Logger.info(TAG, "runRequestDataTask mTabPosition = " + tabPosition);

        if (null == channelPresenter) {
            return;
        }

        if (null != adapter && adapter.getItemCount() > 0) {
            return;
        }

        // Hide error view firstly.
        if (null != errorView) {
            errorView.setVisibility(View.GONE);
        }

        channelPresenter.requestData(getVClassId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            resetToTop();
        }
    }

    @Override
    public int getTabPosition() {
        return tabPosition;
    }

    @Override
    public void loadData() {
        Logger.info(TAG, "loadData mTabPosition = " + tabPosition);
        if (tabPosition < 0) {
            showLoadingView();
            requestData();
        } else {
            if (null != handler) {
                handler.sendEmptyMessageDelayed(MSG_LOAD_DATA, 1000);
            }
        }
    }

    @Override
    public void setupChannel() {
        Logger.info(TAG, "tabPosition = " + tabPosition + ", setup begin");
        if (recyclerView == null) {
            Logger.error(TAG, "setup mChannelList is null");
            return;
        }

        setupRecyclerView();

        listPresenter = new ChannelListPresenter(recyclerView);

        promptLayout.setVisibility(View.GONE);

        // Highlight part of prompt text.
        highlightPromptText();
    }

    public static ChannelFragment newInstance(Bundle bundle) {
        ChannelFragment f = new ChannelFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onPageShow(int enterType, int endType) {
        super.onPageShow(enterType, endType);

        if (null != listPresenter) {
            listPresenter.onPageShow(enterType, endType);
        }

        ChannelClickHelper.getInstance().init(adapter, recyclerView, viewType, vClassId);

        ChannelDataManager.getInstance().setVClassId(vClassId);
        ChannelRequestManager.getInstance().setBackImageUrl(backImageUrl);

        if (handler != null) {
            handler.removeMessages(MSG_CHANNEL_PAGE_SHOWN);
            handler.sendEmptyMessageDelayed(MSG_CHANNEL_PAGE_SHOWN, 1000);
        }

        startTime = DateUtils.currentTime();

        reportPageDuration(0, pendingLoad);

        if (null != channelPresenter) {
            channelPresenter.resume();
        }

        // Data is present but the list is still empty: fill it now.
        if (moduleList.size() > 0 && null != adapter && adapter.getItemCount() == 0) {
            hideLoadingView();
            refreshChannelList();
        } else {
            // With the error view showing, focus goes to this tab's default view from the request
            // manager; otherwise the presenter only refreshes the existing list.
            if (null != errorView && View.VISIBLE == errorView.getVisibility()) {
                final View defaultView = ChannelRequestManager.getInstance().getView(tabPosition);
                if (null != defaultView) {
                    defaultView.requestFocus();
                }
            } else {
                if (null != listPresenter) {
                    listPresenter.refresh();
                }
            }
        }

        ChannelClickHelper.getInstance().setClickable(true);
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        hideLoadingView();
        dataLoaded = true;

        if (null != errorView) {
            if (adapter != null && adapter.getItemCount() <= 0) {
                errorView.setErrorInfo(errorMsg);
                errorView.setVisibility(View.VISIBLE);
            }
        }

        if (pageVisible) {
            final View defaultView = ChannelRequestManager.getInstance().getView(tabPosition);
            if (null != defaultView) {
                defaultView.requestFocus();
            }
        }
    }

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(TAG, "initRootView ---");
        View rootView = inflater.inflate(R.layout.channel_fragment_layout, container, false);
        recyclerView = rootView.findViewById(R.id.channel_recycle_list);
        errorView = rootView.findViewById(R.id.channel_error_view);
        promptLayout = rootView.findViewById(R.id.channel_page_prompt_back);
        promptText = rootView.findViewById(R.id.channel_page_prompt_back_text);
        shadowView = rootView.findViewById(R.id.channel_page_shadow_view);
        return rootView;
    }

    @Override
    public void onModulesLoaded(ArrayList<ChannelModuleListBean> list, String backImageUrl) {

        Logger.info(TAG, "update backImageUrl : " + backImageUrl);

        if ("A".equals(viewType)) {
            this.backImageUrl = backImageUrl;
        }

        if (null == errorView) {
            return;
        }

        errorView.setVisibility(View.GONE);

        // A null error view makes the method return earlier, before the modules are stored.
        if (null == list || list.size() <= 0) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }

        moduleList.addAll(list);

        if (!dataLoaded) {
            dataLoaded = true;
        }

        // 缓存频道页的所有数据
        ChannelCache.getInstance().cacheModules(moduleList);

        if (pageVisible || getUserVisibleHint()) {
            hideLoadingView();
            ChannelRequestManager.getInstance().setBackImageUrl(this.backImageUrl);
            refreshChannelList();
        }
    }

    /**
     * Sends the duration with the view type and channel id through the data manager.
     */
    private void reportPageDuration(long pageDuration, boolean isFirstEnter) {

        ChannelDataManager.getInstance().reportDuration(viewType, vClassId, pageDuration, isFirstEnter);
    }

    @Override
    public String getPageId() {
        return vClassId;
    }

    public void setModuleListener(ChannelModuleListener listener) {
        moduleListener = listener;
    }

    @Override
    public void onItemUpdated(final ChannelModuleListBean entity, final int position) {
        Logger.info(TAG, "updateItemView position = " + position);

        itemViews.put(position, entity);

        if (pageVisible) {

            TemplateItem item = SectionFactory.create(entity, getContext());

            itemViews.remove(position);

            if (null == item) {
                return;
            }

            adapter.addItem(position, item);
            ChannelClickHelper.getInstance().addItem(ChannelItemFactory.create(entity, item));

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ChannelClickHelper.getInstance().setClickable(false);
                }
            });
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            if (isSpecialChannel() && null != shadowView) {
                shadowView.setBackgroundResource(R.drawable.channel_shape_recycler_view_child_shadow);
            }
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent, boolean keyHandled) {
        if (null == layoutManager || null == recyclerView) {
            return super.onKeyEvent(keyEvent, keyHandled);
        }

        if (null != listPresenter) {
            listPresenter.setActive(keyHandled);
        }

        if (keyHandled) {
            return recyclerView.dispatchKeyEvent(keyEvent);
        } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_DPAD_UP == keyEvent.getKeyCode()) {
                showPrompt();
            } else if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode()) {
                ChannelClickHelper.getInstance().setClickable(false);
                resetToTop();
                hidePrompt();
                return true;
            }
            return recyclerView.dispatchKeyEvent(keyEvent);
        }

        return super.onKeyEvent(keyEvent, false);
    }

    @Override
    public void onPageHide(int enterType, int endType) {
        super.onPageHide(enterType, endType);

        if (null != listPresenter) {
            listPresenter.setActive(false);
        }

        if (null != handler) {
            handler.removeMessages(MSG_CHANNEL_PAGE_SHOWN);
        }

        // onDestroy and the page-shown message remove this listener again.
        ImageLoader.getInstance().addListener(this);

        long pageDuration = DateUtils.currentTime() - startTime;
        reportPageDuration(pageDuration, pendingLoad);
        reportPageInfo(getPageInfo());

        moduleList.clear();
        ImageLoader.getInstance().resumeLoad(getActivity());
    }

    /**
     * 用来设置RecyclerView单条Item的内部绘制Offset, 即上下左右偏移, 按照模板来换算即可.
     */
    private static class ChannelItemDecoration extends RecyclerView.ItemDecoration {

        private ItemOffsetHelper decorationHelper;

        public ChannelItemDecoration(ItemOffsetHelper decorationHelper) {
            this.decorationHelper = decorationHelper;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            if (decorationHelper != null && null != outRect) {
                int position = parent.getChildAdapterPosition(view);
                decorationHelper.getItemOffsets(position, outRect);
            }
        }
    }

    /**
     * Takes each position's span count from the adapter; the grid has 60 spans in total.
     */
    private static class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private TemplateAdapter spanHelper;

        public ChannelSpanSizeLookup(@NonNull TemplateAdapter helper) {
            spanHelper = helper;
        }

        @Override
        public int getSpanSize(int position) {
            return spanHelper == null ? 0 : spanHelper.getSpanSize(position);
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. Messages that arrive
     * after the fragment is collected, detached or hidden are logged and dropped.
     */
    private static class ChannelHandler extends Handler {

        private WeakReference<ChannelFragment> fragmentRef;

        public ChannelHandler(ChannelFragment fragment) {
            fragmentRef = new WeakReference<ChannelFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ChannelFragment fragment = fragmentRef.get();
            if (null == fragment || fragment.isDetached() || fragment.isHidden()) {
                Logger.error("ChannelHandler", "handleMessage fragment is finished!");
                return;
            }

            Logger.info("ChannelHandler", "handleMessage:" + msg.what);

            switch (msg.what) {
                case ChannelFragment.MSG_CHANNEL_PAGE_SHOWN:
                    ImageLoader.getInstance().removeListener(fragment);
                    if (!fragment.dataLoaded) {
                        fragment.showLoadingView();
                    }
                    break;
                case ChannelFragment.MSG_LOAD_DATA:
                    fragment.requestData();
                    break;
                case ChannelFragment.MSG_PROMPT_DISMISS:
                    fragment.hidePrompt();
                    break;
                default:
                    break;
            }
        }
    }
}
