/*
 * A TV search panel that collects text from an on-screen keyboard, passes each query to a
 * ResultListener, and shows paged video results in a grid under a row of category tabs. Keys
 * arrive through the KeyListener callbacks and end in setInputText, which notifies the listener;
 * the host returns pages through updateSearchResult, which either replaces the grid (page 1) or
 * appends to it (later pages), padding the last row with placeholder items. Three BorderListeners
 * move focus between keyboard, tabs and grid, and hiding the keyboard runs panelAnimator so the
 * results slide up. A local history tab lists videos the user clicked, and addToHistory caps that
 * list at five. Views are looked up in onFinishInflate, so the public methods assume inflation has
 * finished; release drops pending callbacks.
 */
package com.cyvenor.tv.oversea.search.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvenor.tv.adapter.config.setting.SettingConfigConstants;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.oversea.search.R;
import com.cyvenor.tv.oversea.search.adapter.OverseaResultTabAdapter;
import com.cyvenor.tv.oversea.search.adapter.OverseaSearchKeyBoardAdapter;
import com.cyvenor.tv.oversea.search.adapter.OverseaSearchVoiceAdapter;
import com.cyvenor.tv.oversea.search.entity.SearchResultEntity;
import com.cyvenor.tv.sdk.recyclerview.GridSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.search.view.input.CursorView;
import com.cyvenor.tv.search.voicesearch.view.FullScreenStatusView;
import com.cyvenor.tv.search.voicesearch.view.SearchHalfStatusView;
import com.cyvenor.tv.search.voicesearch.view.SearchVoiceRecyclerView;
import com.cyvenor.tv.search.voicesearch.view.TipImageSpan;
import com.cyvenor.tv.search.voicesearch.view.VoiceKeyBoardRecyclerView;

import keyhold.BorderListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.HandlerUtils;
import app.util2.StringUtils;

import app.glide.ImageLoader;

import search.util.SearchResultUtils;

import search.voice.VoiceHistoryUtil;

import app.viewstate.ViewState;

import app.animation.ReversibleAnimator;

import status.StatusViewController;

/**
 * The panel has two modes selected by keyboardVisible. In keyboard mode the keyboard is shown and
 * errors appear in the half-height status view. In full mode the grid is raised and errors use the
 * full-screen status view.
 */
@SuppressLint("LongLogTag")
public class OverseaSearchVoicePanel extends ScaleRelativeLayout implements OverseaSearchKeyBoardAdapter.KeyListener,
        TvRecyclerView.LoadMoreListener {

    /**
     * Full-screen status view built with this panel in onFinishInflate. showStatusView uses it in
     * full mode, and handleBackKey leaves the back key to the caller while it is showing.
     */
    private FullScreenStatusView voiceInputHelper;
    /**
     * Status view for keyboard mode; panelAnimator moves it by loadingTranslateY, while the grid
     * and tabs move by tabTranslateY.
     */
    private SearchHalfStatusView halfStatusView;
    private MgtvLoadingView loadingView;


    private Activity activity;
    /**
     * Puts error and empty states into either halfStatusView or voiceInputHelper, depending on the
     * mode.
     */
    private StatusViewController statusViewHelper;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    private OverseaSearchVoiceAdapter voiceAdapter;
    /**
     * Items currently in the grid, with any trailing placeholders. showSearchResult swaps in a
     * plain ArrayList, so the copy-on-write list only lasts until the first results arrive.
     */
    private List resultList = new CopyOnWriteArrayList();
    /**
     * Clicked videos, newest first. initDimensions loads them from VoiceHistoryUtil, and
     * saveHistory writes them back.
     */
    private List historyList = new ArrayList();
    /**
     * Tab built locally rather than received from results. switchTab recognises it by its type
     * name, which initDimensions sets to historyTitle.
     */
    private SearchResultEntity.TypeListBean historyTab = new SearchResultEntity.TypeListBean();

    /**
     * Tabs taken from the first page of a search; currentTabIndex indexes into this list.
     */
    private List tabList = new ArrayList();
    private TvGridLayoutManager voiceLayoutManager;
    private TvLinearLayoutManager tabLayoutManager;
    private TvGridLayoutManager keyboardLayoutManager;
    private OverseaSearchKeyBoardAdapter keyboardAdapter;
    private OverseaResultTabAdapter tabAdapter;
    private SearchVoiceRecyclerView voiceRecyclerView;
    private SearchVoiceRecyclerView tabRecyclerView;
    private VoiceKeyBoardRecyclerView keyboardRecyclerView;
    private int currentTabIndex;
    private ResultListener resultListener;
    private CursorView cursorView;
    private TextView editHintView;
    private View editLineView;
    /**
     * Character position in topTips that initDimensions replaces with the back-key image.
     */
    private int tipImageIndex;
    private int tabWidth;
    private int itemTranslateY;
    private int voiceListHeight;
    private int itemScrollStartOffset;
    private int itemScrollEndOffset;
    private int tabTranslateY;
    private int loadingTranslateY;
    private int editLineWidth;
    private int itemSpace;
    private TextView topTipsView;
    private TextView topKeyView;
    private SpannableString topTips;
    private int tipImageWidth;
    private int tipImageHeight;
    /**
     * State of the page last shown or appended. onLoadMore reads its enabled flag (more pages
     * exist) and its count (page index), and appendSearchResult accepts only pages whose title
     * matches it.
     */
    private ViewState currentPageInfo;
    private String lastPageText;
    /**
     * Posts the item focus and dwell runnables; created in onFinishInflate and set to null by
     * release.
     */
    private Handler handler;
    private String historyTitle;
    private TextView inputTextView;
    private String inputText;
    /**
     * Starts true; changed only through applyKeyboardVisibility, which is also where panelAnimator
     * runs.
     */
    private boolean keyboardVisible = true;
    /**
     * While true, the tab and keyboard border listeners consume every edge. setInputText sets it
     * for a new query, showSearchResult clears it, and switchTab clears it before handing a server
     * tab to the listener.
     */
    private boolean isSwitchingTab = false;
    /**
     * Cleared the first time the user leaves the keyboard downward and never set again here;
     * exposed through isAutoFocusEnabled.
     */
    private boolean focusAllowed = true;
    private boolean isPendingShow = true;
    /**
     * Becomes true on the first key. Until then setInputText leaves the edit view blank, even
     * though inputText and the top key view receive the text.
     */
    private boolean hasUserInput;
    private String lastKeyword = "";
    private String lastTag = "";
    private String lastRequestKey = "";
    private String defaultSortCode = "0";
    private String defaultChannelCode = "1";
    private boolean hasPendingRefresh = false;
    private boolean hasPendingLoad = false;
    /**
     * A fresh dash-free UUID, made when the text goes from empty to non-empty; setInputText clears
     * it when the text empties.
     */
    private String requestId;

    private int getPageSize() {
        return this.keyboardVisible ? 10 : 20;
    }

    @Override
    public void onKeyInput(String keyChar) {
        hasUserInput = true;
        // Appends the key to the text already on screen, not to inputText, so text set before the
        // first key is not carried over.
        String currentText = inputTextView.getText().toString();
        String newText = currentText + keyChar;
        // A new id is only made for the first character after an empty field; later keys keep the
        // same id.
        if (StringUtils.isEmpty(currentText) && !StringUtils.isEmpty(newText)) {
            requestId = UUID.randomUUID().toString().replace("-", "");
        }

        // Ignore input that would no longer fit on the edit line
        Paint textPaint = inputTextView.getPaint();
        if (StringUtils.isEmpty(newText) || textPaint == null || textPaint.measureText(newText) <= editLineWidth) {
            setInputText(newText);
        }
    }

    @Override
    public void onDeleteClick() {
        if (StringUtils.isEmpty(this.inputText)) {
            return;
        }

        // Trims one character from the visible text. Before the first key the edit view is blank,
        // so a delete at that point clears inputText entirely.
        String currentText = this.inputTextView.getText().toString();
        if (!StringUtils.isNullOrEmpty(currentText)) {
            setInputText(currentText.substring(0, currentText.length() - 1));
        } else {
            setInputText("");
        }
    }


    @Override
    public void onClearClick() {
        if (StringUtils.isEmpty(this.inputText)) {
            return;
        }

        // Reloads historyList from storage before the input is cleared to null, so the history tab
        // shows what was last saved.
        clearHistory();
        setInputText(null);
    }

    @Override
    public void onReachTop() {

    }

    private BorderListener voiceBorderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            hideInputMethod();
            // The top edge is consumed while the grid reports a long press, so a held key does not
            // jump to the tabs.
            if (voiceRecyclerView != null && voiceRecyclerView.isLongPressing()) {
                return true;
            }

            // Otherwise focus returns to the tab the tab adapter marks as focused; the method
            // returns false only when the tab views are missing.
            if (tabAdapter != null && tabLayoutManager != null && tabRecyclerView != null) {
                tabLayoutManager.setChildFocusAt(tabAdapter.getFocusedPosition(), tabRecyclerView);
                return true;
            }
            return false;
        }

        @Override
        public boolean onBottomBorder() {
            hideInputMethod();
            return true;
        }

        @Override
        public boolean onLeftBorder() {
            hideInputMethod();
            return true;
        }

        @Override
        public boolean onRightBorder() {
            hideInputMethod();
            return true;
        }
    };


    public OverseaSearchVoicePanel(Context context) {
        super(context);
    }

    public OverseaSearchVoicePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public OverseaSearchVoicePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initDimensions must run first: initTabs and initVoiceList read tabWidth, the scroll
        // offsets, voiceListHeight and itemSpace from it, and initTopViews needs the topTips span
        // it builds.
        initDimensions();
        initKeyboard();
        initTabs();
        initVoiceList();
        // Created here, so item focus callbacks can only schedule reports after inflation.
        handler = new Handler();
        statusViewHelper = new StatusViewController(getContext());
        halfStatusView = findViewById(R.id.search_half_status_view);
        loadingView = findViewById(R.id.search_loading_view);
        voiceInputHelper = new FullScreenStatusView(getContext(), this);
        initTopViews();
    }

    /**
     * Runs 350 ms after the last tab focus and switches to whichever tab is focused at that
     * moment, not the one that scheduled it.
     */
    private Runnable switchTabRunnable = new Runnable() {
        @Override
        public void run() {
            if (tabAdapter != null) {
                switchTab(tabAdapter.getFocusedPosition());
            }
        }
    };

    // Slides the result area up and fades out the keyboard as the animation advances
    private ReversibleAnimator panelAnimator = ReversibleAnimator.create(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // At fraction 0 all views are at rest and opaque; at 1 the tabs and grid are raised by
            // tabTranslateY and the input views are invisible. For example, at 0.5 with
            // tabTranslateY of 200 px the grid sits 100 px higher and the keyboard is at half
            // alpha.
            float animationProgress = animator.getAnimatedFraction();
            tabRecyclerView.setTranslationY((-animationProgress) * tabTranslateY);
            voiceRecyclerView.setTranslationY((-animationProgress) * tabTranslateY);
            halfStatusView.setTranslationY((-animationProgress) * loadingTranslateY);
            inputTextView.setAlpha(1.0F - animationProgress);
            editLineView.setAlpha(1.0F - animationProgress);
            editHintView.setAlpha(1.0F - animationProgress);
            keyboardRecyclerView.setAlpha(1.0F - animationProgress);
        }
    });
    

    private void hideInputMethod() {
        // Only resumes image loading if it is paused for this context; nothing here hides a system
        // input method.
        if (ImageLoader.getInstance().isPaused(getContext())) {
            ImageLoader.getInstance().resume(getContext());
        }
    }


    public SearchResultEntity.TypeListBean getCurrentTab() {
        // Returns null whenever currentTabIndex lies outside tabList, for example before any tabs
        // have arrived.
        return (this.currentTabIndex >= 0 && this.currentTabIndex < this.tabList.size())
                ? (SearchResultEntity.TypeListBean) this.tabList.get(this.currentTabIndex)
                : null;
    }


    private void initKeyboard() {
        keyboardRecyclerView = findViewById(R.id.search_voice_keyboard_recycler_view);
        cursorView = findViewById(R.id.search_voice_input_cursor);
        editHintView = findViewById(R.id.search_edit_hint);
        // The cursor view gets the hint view and is registered as a text watcher on the input
        // view, so it follows every setText made in setInputText.
        cursorView.setHintTextView(editHintView);
        cursorView.setNullFlick(true);
        editLineView = findViewById(R.id.search_edit_line);
        inputTextView = findViewById(R.id.search_voice_input_text);
        inputTextView.addTextChangedListener(cursorView);
        // The keyboard uses 13 columns, and its adapter reports keys back to this panel's
        // KeyListener methods.
        keyboardLayoutManager = new TvGridLayoutManager(getContext(), 13);
        keyboardRecyclerView.setLayoutManager(keyboardLayoutManager);
        keyboardAdapter = new OverseaSearchKeyBoardAdapter(getContext());
        keyboardAdapter.setKeyListener(this);
        keyboardRecyclerView.setAdapter(keyboardAdapter);
        keyboardRecyclerView.setPauseWhenScroll(false);
        keyboardRecyclerView.setBorderListener(keyboardBorderListener);
    }

    private void initTabs() {
        tabRecyclerView = findViewById(R.id.search_voice_tab_view);
        tabLayoutManager = new TvLinearLayoutManager(getContext(), 0, false);
        // The focus padding uses tabWidth from initDimensions, which is why initTabs runs after
        // it.
        tabLayoutManager.setFocusPadding(0, tabWidth);
        tabRecyclerView.setLayoutManager(tabLayoutManager);
        tabRecyclerView.setBorderListener(tabBorderListener);
        tabRecyclerView.setPauseWhenScroll(false);
        tabAdapter = new OverseaResultTabAdapter(getContext(), null);
        tabAdapter.setOnItemFocusListener(new TvRecyclerAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocus(int position) {
                // Each tab focus cancels the pending switch and posts a new one, so moving quickly
                // across tabs triggers a single switch, for the tab where focus rests.
                HandlerUtils.getMainHandler().removeCallbacks(switchTabRunnable);
                HandlerUtils.getMainHandler().postDelayed(switchTabRunnable, 350L);
            }
        });

        tabRecyclerView.setAdapter(tabAdapter);
    }

    private void initTopViews() {
        topTipsView = findViewById(R.id.search_top_tips);
        topKeyView = findViewById(R.id.search_top_key);
        topTipsView.setText(this.topTips);
    }

    private void initVoiceList() {
        voiceRecyclerView = findViewById(R.id.search_voice_recycler_view);
        voiceRecyclerView.setMinHeight(voiceListHeight);
        // Five columns, matching the five used by the spacing decoration below.
        voiceLayoutManager = new TvGridLayoutManager(getContext(), 5);
        voiceLayoutManager.setAutoMeasureEnabled(true);
        voiceLayoutManager.setFocusPadding(itemScrollStartOffset, itemScrollEndOffset);
        voiceLayoutManager.setFocusLoop(true);
        voiceLayoutManager.setBorderEnabled(false);
        voiceLayoutManager.setItemPrefetchEnabled(true);
        voiceRecyclerView.setItemAnimator(null);
        voiceRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, itemSpace, false));
        voiceRecyclerView.setLayoutManager(voiceLayoutManager);
        voiceRecyclerView.setBorderListener(voiceBorderListener);
        // When scrolling nears the end, the grid calls this panel's onLoadMore.
        voiceRecyclerView.setLoadOffset(21);
        voiceRecyclerView.setLoadMoreListener(this);
        voiceAdapter = new OverseaSearchVoiceAdapter(getContext(), null);
        voiceAdapter.setItemListener(new OverseaSearchVoiceAdapter.ItemListener() {
            @Override
            public void onItemClick(SearchResultEntity.VideoListBean video, int position) {
                if (voiceAdapter.getItems() != null) {
                    // The item is read from the adapter at the given position, not taken from the
                    // callback argument. It goes into history only when non-null, and the listener
                    // gets onVideoChosen before onItemClicked.
                    SearchResultEntity.VideoListBean selectedVideo = voiceAdapter.getItems().get(position);
                    if (selectedVideo != null) {
                        addToHistory(selectedVideo);
                    }

                    if (resultListener != null) {
                        resultListener.onVideoChosen(selectedVideo);
                        resultListener.onItemClicked(position, selectedVideo);
                    }
                }
            }

            @Override
            public void onItemFocus(SearchResultEntity.VideoListBean video, int position) {
                // Stored for the delayed runnables, which report the item that was last focused
                // rather than the one that scheduled them.
                focusedItemIndex = position;
                focusedVideo = video;
                resultListener.reportEvent("2");
                SearchResultEntity.TypeListBean currentTab = getCurrentTab();
                if (currentTab != null && currentTab.getUniTypeId() != null) {
                    // The "recommend" tab sends event "3" in addition to the "2" sent for every
                    // item focus.
                    if (currentTab.getUniTypeId().equals("recommend")) {
                        resultListener.reportEvent("3");
                    }
                }

                if (resultListener != null && handler != null) {
                    // Each focus restarts both timers: a focus report after 1 s and a dwell report
                    // after 3 s. Each report is sent only if the grid still has focus when it
                    // fires.
                    handler.removeCallbacks(itemFocusRunnable);
                    handler.postDelayed(itemFocusRunnable, 1000L);
                    handler.removeCallbacks(itemDwellRunnable);
                    handler.postDelayed(itemDwellRunnable, 3000L);
                }

            }
        });
        voiceRecyclerView.setAdapter(voiceAdapter);
    }


    /**
     * Host callbacks. loadMore receives the title and page index of currentPageInfo, and
     * onQueryChanged may receive null or empty text when the input is cleared.
     */
    public interface ResultListener {
        void loadMore(String title, int pageIndex);

        void reportEvent(String event);

        void onQueryChanged(String query);

        void onItemFocused(int index, SearchResultEntity.VideoListBean video);

        void onItemClicked(int index, SearchResultEntity.VideoListBean video);

        void onTabSelected(SearchResultEntity.TypeListBean type);

        void onVideoChosen(SearchResultEntity.VideoListBean video);

        void onItemDwelled(int index, SearchResultEntity.VideoListBean video);
    }

    private void showSearchResult(ViewState pageState, List videoList, List tabList) {
        // resultList is replaced before the null check, so a null pageState still drops the
        // panel's list without updating the adapter.
        resultList = new ArrayList();
        if (pageState == null) {
            return;
        }

        hideInputMethod();
        currentPageInfo = pageState;
        if (videoList != null) {
            resultList.addAll(videoList);
        }

        // Tabs are replaced only when a list is passed; the history switch passes null, so the
        // server tabs stay in place.
        if (tabList != null) {
            this.tabList.clear();
            this.tabList.addAll(tabList);
            tabAdapter.updateData(this.tabList);
        }

        // Each new result set resets grid focus to the first item and scrolls back to the top.
        voiceAdapter.setFocusedIndex(0);
        voiceAdapter.replaceData(pageState, resultList);
        if (voiceLayoutManager != null) {
            voiceLayoutManager.scrollToPosition(0);
        }

        voiceRecyclerView.setVisibility(VISIBLE);
        tabRecyclerView.setVisibility(VISIBLE);
        // Undoes the FOCUS_BLOCK_DESCENDANTS that showStatusView sets in full mode, so the
        // keyboard can take focus again.
        keyboardRecyclerView.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // An empty title resets the tab row to index 0. Focus moves into the grid only in full
        // mode, and only if the page is not marked selected.
        if (StringUtils.isEmpty(pageState.getTitle())) {
            tabAdapter.setFocusedPosition(0);
            currentTabIndex = 0;
            if (!pageState.isSelected() && !keyboardVisible) {
                voiceLayoutManager.setChildFocusAt(0, voiceRecyclerView);
            }
        }

        if (halfStatusView != null) {
            halfStatusView.hide();
        }

        if (voiceInputHelper != null && voiceInputHelper.isShowing()) {
            voiceInputHelper.hide();
        }

        // Clearing isSwitchingTab here lets the border listeners move focus again once results are
        // on screen. The event reports "1" in keyboard mode and "2" in full mode.
        focusedItemIndex = 0;
        isSwitchingTab = false;
        if (resultListener != null) {
            resultListener.reportEvent(keyboardVisible ? "1" : "2");
        }
    }

    /**
     * Counts items from the end while they are placeholder types (-1, -2 or -3). For example,
     * [video, video, -3, -3] gives 2, a list of only placeholders gives its size, and an empty or
     * null list gives 0.
     */
    private int countTrailingPlaceholders(List list) {
        int count = 0;
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!isPlaceholderType(((SearchResultEntity.VideoListBean) list.get(i)).getDataType())) {
                    break;
                }
                count++;
            }
        }
        return count;
    }

    private void appendSearchResult(SearchResultEntity result, ViewState pageState) {
        if (pageState == null) {
            return;
        }

        String title = pageState.getTitle();
        String currentTitle = currentPageInfo != null ? currentPageInfo.getTitle() : null;
        // A page is appended only if its title matches the current page, with two empty titles
        // counting as a match; pages for a tab the user has since left are dropped.
        if (StringUtils.isEmpty(title) ? StringUtils.isEmpty(currentTitle) : title.equals(currentTitle)) {
            currentPageInfo = pageState;
            int placeholderCount = countTrailingPlaceholders(resultList);
            // padVideoList reads the last item of resultList, so it must run before the old
            // placeholders are removed below.
            List newVideoList = padVideoList(result, placeholderCount);
            // Drop the placeholders of the previous page before appending the next one
            if (placeholderCount > 0 && resultList.size() >= placeholderCount) {
                int startIndex = resultList.size();
                // Removes exactly placeholderCount items from the end, the same items counted
                // above.
                for (int i = startIndex - 1; i >= startIndex - placeholderCount; i--) {
                    resultList.remove(i);
                }
            }

            if (newVideoList != null) {
                resultList.addAll(newVideoList);
                // The adapter gets the number of removed placeholders, so it can replace the old
                // tail with the new items.
                voiceAdapter.refreshTail(pageState, newVideoList, placeholderCount);
            }
        }
    }

    public void onKeyboardToggled(boolean visible) {

    }

    private void switchTab(int tabIndex) {
        Log.e("OverseaSearchVoicePanel", "switchTab: index:" + tabIndex + "currentTab:" + currentTabIndex);
        // Ignores a switch to the tab already current and any index outside tabList.
        if (currentTabIndex == tabIndex || tabIndex < 0 || tabList.size() <= tabIndex || tabIndex < 0) {
            return;
        }

        isSwitchingTab = true;
        currentTabIndex = tabIndex;
        SearchResultEntity.TypeListBean selectedTab = (SearchResultEntity.TypeListBean) tabList.get(tabIndex);
        Log.e("OverseaSearchVoicePanel", "switchTab: index:" + tabIndex + " name:" + selectedTab.getTypeName());
        // Tabs are matched by type name, so any tab named like historyTitle opens the local
        // history instead of asking the listener.
        if (historyTab.getTypeName().equals(selectedTab.getTypeName())) {
            Log.e("OverseaSearchVoicePanel", "switchTab: history");
            // History is shown with a local state titled "history" and marked selected, so
            // showSearchResult does not pull focus into the grid; showSearchResult also clears
            // isSwitchingTab.
            ViewState historyState = new ViewState();
            historyState.setTitle("history");
            historyState.setSelected(true);
            showSearchResult(historyState, historyList, null);
        } else if (resultListener != null) {
            // Server tabs clear the flag at once and leave loading to the listener.
            isSwitchingTab = false;
            resultListener.onTabSelected(selectedTab);
        }
    }


    private BorderListener tabBorderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            if (isSwitchingTab) {
                return true;
            }

            // Moving up from the tabs brings the keyboard back, focuses the key last clicked, and
            // redraws the tab so its locked selection shows.
            if (!keyboardVisible) {
                setKeyboardVisible(true);
            }
            if (keyboardAdapter != null && keyboardRecyclerView != null && keyboardLayoutManager != null) {
                keyboardLayoutManager.setChildFocusAt(keyboardAdapter.getClickedIndex(), keyboardRecyclerView);
                tabAdapter.lockSelection();
                tabAdapter.notifyItemChanged(tabAdapter.getFocusedPosition());
                return true;
            }
            return false;
        }

        @Override
        public boolean onBottomBorder() {
            if (isSwitchingTab) {
                return true;
            }

            // On tab index 1, the down edge is consumed while the half status view is visible.
            if (currentTabIndex == 1 && halfStatusView != null && halfStatusView.isShown()) {
                return true;
            }

            if (voiceLayoutManager != null && voiceAdapter != null && voiceRecyclerView != null) {
                tabAdapter.lockSelection();
                tabAdapter.notifyItemChanged(tabAdapter.getFocusedPosition());
                voiceLayoutManager.setChildFocusAt(voiceAdapter.getFocusedIndex(), voiceRecyclerView);
                // Hiding the keyboard is posted, so it runs on a later pass of the message loop,
                // after the focus move to the grid above.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setKeyboardVisible(false);
                    }
                });
                return true;
            }
            return false;
        }

        // The side edges are consumed, so focus never leaves the tab row sideways.
        @Override
        public boolean onLeftBorder() {
            return true;
        }

        @Override
        public boolean onRightBorder() {
            return true;
        }
    };

    private BorderListener keyboardBorderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            // Returning false leaves the top edge of the keyboard unhandled here.
            return false;
        }

        @Override
        public boolean onBottomBorder() {
            if (isSwitchingTab) {
                return true;
            }

            // Cleared on every downward exit, even when no results are available to move to.
            focusAllowed = false;
            // Focus goes down only when the grid has items and the tab row is not GONE;
            // showStatusView and showEmptyView set it to GONE in keyboard mode.
            if (voiceAdapter.getItems() != null
                    && voiceAdapter.getItems().size() > 0
                    && tabRecyclerView.getVisibility() != View.GONE
                    && tabAdapter != null
                    && tabLayoutManager != null
                    && tabRecyclerView != null) {

                tabLayoutManager.setChildFocusAt(tabAdapter.getFocusedPosition(), tabRecyclerView);
                post(new Runnable() {
                    @Override
                    public void run() {
                        setKeyboardVisible(false);
                    }
                });
                return true;
            }
            return false;
        }

        @Override
        public boolean onLeftBorder() {
            return true;
        }

        @Override
        public boolean onRightBorder() {
            return true;
        }
    };


    /**
     * Delayed by 1 s from onItemFocus, and sends onItemFocused only if the grid still has focus.
     */
    Runnable itemFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (voiceRecyclerView.hasFocus()) {
                resultListener.onItemFocused(focusedItemIndex, focusedVideo);
            }
        }
    };

    /**
     * Delayed by 3 s, with the same focus check as the focus report.
     */
    Runnable itemDwellRunnable = new Runnable() {
        @Override
        public void run() {
            if (voiceRecyclerView.hasFocus()) {
                resultListener.onItemDwelled(focusedItemIndex, focusedVideo);
            }
        }
    };
    private int focusedItemIndex;
    private SearchResultEntity.VideoListBean focusedVideo;

    // Fills the last grid row with placeholder items so that it is complete
    private List padVideoList(SearchResultEntity result, int placeholderCount) {
        // Placeholders are appended to the result's own video list, so the caller's entity is
        // changed as well. A null or empty result gives an empty list.
        List videoList = new ArrayList();
        if (result != null && result.getVideoList() != null && result.getVideoList().size() != 0) {
            int spanCount = SearchResultUtils.getWideSpanCount();
            // When the list already ends in -3 placeholders, their count is subtracted before the
            // new page's row remainder is computed, because the new items first fill the gap they
            // leave.
            int remainder = placeholderCount > 0 && resultList.size() > 0 && ((SearchResultEntity.VideoListBean) resultList.get(resultList.size() - 1)).getDataType() == -3 ? placeholderCount : 0;
            // For example, with a span count of 5, a 12-item first page gives a remainder of 2, so
            // 3 placeholders make 15 items. A 10-item second page after those 3 placeholders gives
            // (10 - 3) mod 5 = 2 and again gets 3 placeholders: 12 + 13 = 25 items, five full
            // rows.
            int rowSize = ((result.getVideoList().size() - remainder) % spanCount + spanCount) % spanCount;
            int paddingCount = spanCount - rowSize;

            // When rowSize is 0, paddingCount equals the span count and no placeholders are added.
            for (int i = 0; i < paddingCount && i < spanCount && paddingCount < spanCount; i++) {
                SearchResultEntity.VideoListBean placeholder = new SearchResultEntity.VideoListBean();
                placeholder.setDataType(-3);
                result.getVideoList().add(placeholder);
            }

            videoList.addAll(result.getVideoList());
        }

        return videoList;
    }

    /**
     * Types -1, -2 and -3 count as non-video items; padVideoList creates only -3.
     */
    public boolean isPlaceholderType(int dataType) {
        return dataType == -1 || dataType == -3 || dataType == -2;
    }


    public void showStatusView(View.OnClickListener retryListener) {
        // In full mode the error fills the screen and the keyboard is blocked from focus. In
        // keyboard mode the error uses the half view and the tab row is hidden. The grid is hidden
        // in both cases.
        if (!keyboardVisible) {
            statusViewHelper.showFullError(voiceInputHelper, retryListener, false);
            keyboardRecyclerView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        } else {
            statusViewHelper.showHalfError(halfStatusView, retryListener);
            tabRecyclerView.setVisibility(GONE);
        }

        voiceRecyclerView.setVisibility(GONE);
    }

    public void showEmptyView() {
        // The tab row is hidden only in keyboard mode. The empty state always uses the half status
        // view and also hides the top tips and the loading view.
        if (keyboardVisible) {
            tabRecyclerView.setVisibility(GONE);
        }

        voiceRecyclerView.setVisibility(GONE);
        topTipsView.setVisibility(GONE);
        statusViewHelper.showEmpty(halfStatusView);
        loadingView.setVisibility(GONE);
    }

    public boolean handleBackKey(KeyEvent event) {
        // Back only brings the keyboard back while results are shown full screen and no
        // full-screen status view is up; otherwise the caller handles it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && !keyboardVisible && !voiceInputHelper.isShowing()) {
            setKeyboardVisible(true);
            // The tab is redrawn so its locked selection shows while focus sits on the keyboard.
            tabAdapter.lockSelection();
            tabAdapter.notifyItemChanged(tabAdapter.getFocusedPosition());
            keyboardLayoutManager.setChildFocusAt(keyboardAdapter.getClickedIndex(), keyboardRecyclerView);
            return true;
        } else {
            return false;
        }
    }

    public void setKeyboardVisible(boolean visible) {
        applyKeyboardVisibility(visible, true);
    }

    public void applyKeyboardVisibility(boolean visible, boolean animate) {
        // Does nothing when the mode already matches.
        if (keyboardVisible != visible) {
            // Showing always runs animateBackward; the animate flag matters only when hiding.
            if (visible) {
                // topKeyView is set GONE in both branches.
                topKeyView.setVisibility(GONE);
                cursorView.setVisibility(VISIBLE);
                topTipsView.setVisibility(INVISIBLE);
                keyboardVisible = true;
                panelAnimator.animateBackward();
                keyboardLayoutManager.setChildFocusAt(keyboardAdapter.getClickedIndex(), keyboardRecyclerView);
            } else {
                cursorView.setVisibility(GONE);
                topKeyView.setVisibility(GONE);
                topTipsView.setVisibility(VISIBLE);
                keyboardVisible = false;
                if (animate) {
                    // Hiding passes either 300 or 0 to animateForward, depending on the animate
                    // flag.
                    panelAnimator.animateForward(300);
                } else {
                    panelAnimator.animateForward(0);
                }
            }

        }
    }

    public boolean hasUserInput() {
        return hasUserInput;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public boolean isAutoFocusEnabled() {
        return focusAllowed;
    }

    public String getInputText() {
        return inputText;
    }

    public void updateSearchResult(SearchResultEntity result, boolean endPage) {
        if (result != null) {
            ViewState pageState = new ViewState();
            // enabled is true only when hasNextPage is exactly "1"; count stores the page index
            // that onLoadMore later passes to loadMore.
            pageState.setEnabled(result.getPageInfo().getHasNextPage().equals("1"));
            pageState.setCount(result.getPageIndex());
            pageState.setTitle(result.getTy());
            pageState.setSelected(endPage);
            // Pages after the first are appended; page 1 replaces the grid and its tabs.
            if (result.getPageIndex() > 1) {
                appendSearchResult(result, pageState);
            } else {
                List videoList = padVideoList(result, 0);
                // If page 1 has no videos, the empty view is shown instead of results.
                if (videoList == null || videoList.size() <= 0) {
                    showEmptyView();
                    return;
                }

                showSearchResult(pageState, videoList, result.getTypeList());
            }
        }
    }

    public void clearHistory() {
        // Replaces the in-memory list with the stored one; nothing is deleted from storage here.
        historyList = VoiceHistoryUtil.loadHistoryList();
    }

    private void addToHistory(SearchResultEntity.VideoListBean video) {
        if (video == null) {
            return;
        }
        // Removes at most one earlier entry with the same title. Videos with null titles never
        // match, so they are always added as new.
        for (int i = 0; i < historyList.size(); i++) {
            SearchResultEntity.VideoListBean historyVideo = (SearchResultEntity.VideoListBean) historyList.get(i);
            if (historyVideo.getVideoTitle() != null && video.getVideoTitle() != null && historyVideo.getVideoTitle().equals(video.getVideoTitle())) {
                historyList.remove(i);
                break;
            }
        }

        // For example, with history [A, B, C, D, E], choosing C gives [C, A, B, D, E], and
        // choosing a new F gives [F, A, B, C, D].
        historyList.add(0, video);
        if (historyList.size() > 5) {
            historyList = historyList.subList(0, 5);
        }
        saveHistory();
    }
    public void saveHistory() {
        // A null list is only logged and is not written.
        if (historyList == null) {
            Log.e("OverseaSearchVoicePanel", "saveHistory: mHistoryList==null");
            return;
        }
        Log.e("OverseaSearchVoicePanel", "saveHistory: mHistoryList.size:" + historyList.size());
        if (historyList.size() > 5) {
            historyList.retainAll(historyList.subList(0, 5));
        }
        VoiceHistoryUtil.saveHistoryList(historyList);
    }
    public void release() {
        // Removes the pending tab switch from the main handler and every pending item report from
        // the panel handler. handler is then null, so onItemFocus schedules nothing more.
        HandlerUtils.getMainHandler().removeCallbacks(switchTabRunnable);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void onPause() {
        setLoading(false);
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    private void initDimensions() {
        Resources resources = getResources();
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        // All sizes are dimension resources scaled through ScreenAdapter, with horizontal or
        // vertical scaling chosen per value.
        this.itemScrollStartOffset = screenAdapter.scaleVertical(resources.getDimensionPixelSize(com.cyvenor.tv.search.R.dimen.search_voice_item_scroll_start_offset));
        this.itemScrollEndOffset = screenAdapter.scaleVertical(resources.getDimensionPixelSize(com.cyvenor.tv.search.R.dimen.search_voice_item_scroll_end_offset));
        this.tabWidth = screenAdapter.scaleHorizontal(resources.getDimensionPixelSize(R.dimen.search_voice_tab_width));
        this.voiceListHeight = screenAdapter.scaleHorizontal(resources.getDimensionPixelSize(R.dimen.search_voice_list_view_height));
        this.editLineWidth = screenAdapter.scaleHorizontal(resources.getDimensionPixelSize(com.cyvenor.tv.search.R.dimen.search_voice_edit_line_width));
        this.tabTranslateY = screenAdapter.scaleVertical(resources.getDimensionPixelSize(R.dimen.search_result_tab_translate_y));
        this.itemTranslateY = screenAdapter.scaleVertical(resources.getDimensionPixelSize(com.cyvenor.tv.search.R.dimen.search_voice_item_translate_y));
        this.loadingTranslateY = screenAdapter.scaleVertical(resources.getDimensionPixelSize(R.dimen.search_voice_loading_view_translation_y));
        this.itemSpace = screenAdapter.scaleVertical(resources.getDimensionPixelSize(R.dimen.search_voice_item_space));
        this.tipImageWidth = screenAdapter.scaleHorizontal(resources.getDimensionPixelSize(R.dimen.search_voice_tip_image_span_width));
        this.tipImageHeight = screenAdapter.scaleVertical(resources.getDimensionPixelSize(R.dimen.search_voice_tip_image_span_height));
        this.lastPageText = resources.getString(R.string.search_last_page);
        this.historyTitle = resources.getString(R.string.search_suggestion_history_title);
        String topTipsStr = resources.getString(R.string.search_voice_top_tips);
        // The image position depends on the current language: 18 for English and 8 otherwise.
        if (SettingConfigManager.getInstance().getCurrentLanguage() == SettingConfigConstants.LANGUAGE_ENGLIHS) {
            this.tipImageIndex = 18;
        } else {
            this.tipImageIndex = 8;
        }

        this.topTips = new SpannableString(topTipsStr);
        Drawable backKeyDrawable = this.getResources().getDrawable(R.drawable.search_back_key_tips);
        // The back-key drawable is sized to the scaled tip image width and height.
        backKeyDrawable.setBounds(0, 0, this.tipImageWidth, this.tipImageHeight);
        // The image replaces one character at tipImageIndex, and only if the tip text is longer
        // than that index.
        if (this.topTips.length() > this.tipImageIndex) {
            TipImageSpan imageSpan = new TipImageSpan(backKeyDrawable);
            this.topTips.setSpan(imageSpan, this.tipImageIndex, this.tipImageIndex + 1, 1);
        }

        historyList = VoiceHistoryUtil.loadHistoryList();
        // Gives the local history tab the name that switchTab matches against.
        historyTab.setTypeName(historyTitle);
        historyTab.setUniTypeId("history");
    }

    public void setInputText(String text) {
        inputText = text;
        topKeyView.setText(text);
        // Before the first key only inputText and the top key view change; the edit view stays
        // blank.
        if (hasUserInput) {
            inputTextView.setText(text);
        } else {
            inputTextView.setText("");
        }

        // Empty or null text also resets the session: it clears requestId, empties the tab adapter
        // and returns keyboard focus memory to key 0.
        if (StringUtils.isEmpty(text)) {
            requestId = null;
            tabAdapter.updateData(null);
            keyboardAdapter.setClickedIndex(0);
            if (resultListener != null) {
                resultListener.onQueryChanged(text);
            }
        } else if (resultListener != null) {
            // A non-empty query sets isSwitchingTab, so border moves are swallowed until
            // showSearchResult shows the new results.
            isSwitchingTab = true;
            resultListener.onQueryChanged(text);
        }
    }

    @Override
    public void onLoadMore() {
        if (currentPageInfo == null) {
            return;
        }

        // Asks for more only while the last page reported a next page; currentPageInfo is null
        // until the first page arrives.
        if (currentPageInfo.isEnabled()) {
            if (resultListener != null) {
                resultListener.loadMore(currentPageInfo.getTitle(), currentPageInfo.getCount());
            }
        }
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }
}
