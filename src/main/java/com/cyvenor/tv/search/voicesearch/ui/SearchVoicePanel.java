/*
 * Runs a TV search panel where an on-screen key grid builds a query, each change is reported to a
 * ResultListener, and result pages handed back through showResultModel fill a grid under a tab
 * strip. First pages replace the grid through showResults, while later pages go through
 * appendResults, which relies on buildResultItems padding each section with placeholder items so
 * grid rows come out full. Focus crosses between keyboard, tab strip and result grid through three
 * BorderListener instances, and leaving the keyboard slides the layout with panelAnimator while
 * isKeyboardShown records which layout is active. isLoading is set when a request starts and
 * cleared by showResults or hideLoading, and while it is set focus moves are swallowed. Recently
 * chosen items are kept in historyItems and shown as a history tab whenever the input is empty;
 * views are bound in onFinishInflate, so methods that touch views need inflation to be done.
 */
package com.cyvenor.tv.search.voicesearch.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ReversibleAnimator;
import app.animation.SearchVoiceHistory;
import app.glide.ImageLoader;
import app.util2.HandlerUtils;
import app.util2.StringUtils;
import app.viewstate.ViewState;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.sdk.search.bean.result.ResultBean;
import com.cyvenor.tv.sdk.search.bean.result.ResultDataModel;
import com.cyvenor.tv.sdk.search.bean.result.TabItemBean;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.view.input.CursorView;
import com.cyvenor.tv.search.voicesearch.view.FullScreenStatusView;
import com.cyvenor.tv.search.voicesearch.view.SearchHalfStatusView;
import com.cyvenor.tv.search.voicesearch.view.SearchVoiceRecyclerView;
import com.cyvenor.tv.search.voicesearch.view.TipImageSpan;
import com.cyvenor.tv.search.voicesearch.view.VoiceKeyBoardRecyclerView;

import status.StatusViewController;

import keyhold.BorderListener;

import search.util.SearchResultUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives keyboard presses through KeyBoardListener and scroll-near-end events through
 * LoadMoreListener, and answers them by calling back into the host through resultListener.
 */
public class SearchVoicePanel extends ScaleRelativeLayout implements SearchVoiceKeyBoardAdapter.KeyBoardListener, TvRecyclerView.LoadMoreListener {
    /**
     * Host-side callbacks; the host runs the actual searches and returns results by calling
     * showResultModel, showEmpty, showRetry or hideLoading.
     */
    public interface ResultListener {
        void onInputChanged(String input);

        /**
         * Called after every replaced result set and whenever a result item takes focus.
         */
        void onPageReset();

        /**
         * Fired right after onResultChosen, with the item read from the adapter at that position.
         */
        void onResultClicked(int index, ResultBean item);

        void onTabRequested(TabItemBean tab);

        /**
         * key is the current page title and page is the index of the last page shown, not the next
         * one, so the host works out which page to fetch.
         */
        void onLoadPage(String key, int page);

        void onResultChosen(ResultBean item);
    }

    private Activity activity;
    private TextView topKeyView;
    private TextView topTipsView;
    private TextView editHintView;
    private View editLineView;
    private CursorView cursorView;
    private TextView inputTextView;
    private int editLineWidth;
    private int tabWidth;//tab宽度
    private int itemTranslateY;//ResultView上移距离
    private int tabTranslateY;//tabBar上移距离,上下移tab间距
    private int loadingTranslateY;//loadingTranslateY偏移
    private SearchVoiceKeyBoardAdapter keyBoardAdapter;
    private VoiceKeyBoardRecyclerView keyboardRecyclerView;

    private TvGridLayoutManager keyboardLayoutManager;

    private SearchVoiceRecyclerView resultRecyclerView;
    private SearchVoiceRecyclerView tabRecyclerView;
    private TvLinearLayoutManager tabLayoutManager;
    private TvGridLayoutManager resultLayoutManager;
    private ResultTabAdapter tabAdapter;
    private SearchVoiceAdapter resultAdapter;
    private ResultListener resultListener;

    private SearchHalfStatusView halfStatusView;//半开键盘loading,retry,empty
    private MgtvLoadingView loadingView;//半开键盘loading
    private FullScreenStatusView tipController;
    private StatusViewController statusViewController;

    /**
     * Mirrors the adapter rows so the span lookup and the placeholder padding can inspect them;
     * showResults swaps in a new list each time.
     */
    private List resultItems = new CopyOnWriteArrayList();
    /**
     * Newest first; addToHistory keeps it at six entries or fewer.
     */
    private List historyItems = new ArrayList<>();
    /**
     * Marks the local history tab; onTabSelected finds it with equals, and showHistoryTab and
     * onTabSelected label its page with the title "history".
     */
    private TabItemBean historyTab = new TabItemBean();
    private List tabItems = new ArrayList();
    /**
     * State of the last page shown: title identifies the tab, enabled means more pages exist,
     * count holds the page index.
     */
    private ViewState currentPageInfo;
    private String inputText;//输入框内容,点选/语音输入
    /**
     * Stays false until the first key press, and until then setInputText leaves the input line
     * blank even when text is set.
     */
    private boolean hasUserInput;
    /**
     * A 32-character hex string (a random UUID without dashes) made when input goes from empty to
     * non-empty, cleared when input becomes empty.
     */
    private String sessionId;//会话ID
    private int itemSpace;
    private SpannableString topTipsText;
    private int tipImageSpanWidth;
    private int tipImageSpanHeight;
    private String lastPageText;
    private String historyTitle;
    /**
     * The panel starts in keyboard layout, which is animator fraction 0.
     */
    private boolean isKeyboardShown = true;
    private boolean isLoading = false;
    private int currentTabIndex;

    public SearchVoicePanel(Context context) {
        super(context);
    }

    public SearchVoicePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchVoicePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scales dimension resources to the current screen through ScreenAdapter, loads strings, and
     * builds the tip text; called first in onFinishInflate because initTabs and initTopViews read
     * its results.
     */
    private void initResources() {
        Resources resources = getResources();
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        tabWidth = adapter.scaleHorizontal(resources.getDimensionPixelSize(R.dimen.search_voice_tab_width));
        editLineWidth = adapter.scaleHorizontal(resources.getDimensionPixelSize(R.dimen.search_voice_edit_line_width));
        tabTranslateY = adapter.scaleVertical(resources.getDimensionPixelSize(R.dimen.search_voice_tab_translate_y));
        itemTranslateY = adapter.scaleVertical(resources.getDimensionPixelSize(R.dimen.search_voice_item_translate_y));
        loadingTranslateY = adapter.scaleVertical(resources.getDimensionPixelSize(R.dimen.search_voice_loading_view_translation_y));
        itemSpace = adapter.scaleVertical(resources.getDimensionPixelSize(R.dimen.search_voice_item_space));
        tipImageSpanWidth = adapter.scaleHorizontal(resources.getDimensionPixelSize(R.dimen.search_voice_tip_image_span_width));
        tipImageSpanHeight = adapter.scaleVertical(resources.getDimensionPixelSize(R.dimen.search_voice_tip_image_span_height));
        lastPageText = resources.getString(R.string.search_last_page);
        historyTitle = resources.getString(R.string.search_suggestion_history_title);

        String tipsText = resources.getString(R.string.search_voice_top_tips);
        topTipsText = new SpannableString(tipsText);
        Drawable tipDrawable = getResources().getDrawable(R.drawable.search_back_key_tips);
        tipDrawable.setBounds(0, 0, tipImageSpanWidth, tipImageSpanHeight);
        // The drawable covers the character at index 8, so shorter text gets no span rather than
        // an out-of-range one.
        if (topTipsText.length() > 8) {
            TipImageSpan tipImageSpan = new TipImageSpan(tipDrawable);
            topTipsText.setSpan(tipImageSpan, 8, 9, 1);
        }
        // Starts from the history that SearchVoiceHistory holds.
        historyItems = SearchVoiceHistory.getVoiceHistory();
        historyTab.setName(historyTitle);
        historyTab.setValue("history");
    }

    private void initKeyboard() {
        keyboardRecyclerView = findViewById(R.id.search_voice_keyboard_recycler_view);
        cursorView = findViewById(R.id.search_voice_input_cursor);
        editHintView = findViewById(R.id.search_edit_hint);
        cursorView.setHintTextView(editHintView);
        cursorView.setNullFlick(true);

        editLineView = findViewById(R.id.search_edit_line);
        inputTextView = findViewById(R.id.search_voice_input_text);
        // Lets the cursor view follow every change of the input text.
        inputTextView.addTextChangedListener(cursorView);

        // 13 keys per row; presses come back through onKeyInput, onDeleteClick and onClearClick.
        keyboardLayoutManager = new TvGridLayoutManager(getContext(), 13);
        keyboardRecyclerView.setLayoutManager(keyboardLayoutManager);
        keyBoardAdapter = new SearchVoiceKeyBoardAdapter(getContext());
        keyBoardAdapter.setKeyListener(this);
        keyboardRecyclerView.setAdapter(keyBoardAdapter);
        keyboardRecyclerView.setPauseWhenScroll(false);
        // Pressing down past the key grid is handled by resultNavListener, which moves focus to
        // the tab strip.
        keyboardRecyclerView.setBorderListener(resultNavListener);
    }

    private void initTabs() {
        tabRecyclerView = findViewById(R.id.search_voice_tab_view);
        tabLayoutManager = new TvLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        tabLayoutManager.setFocusPadding(0, tabWidth);
        tabRecyclerView.setLayoutManager(tabLayoutManager);
        // Up from the tabs returns to the keyboard, and down enters the result grid.
        tabRecyclerView.setBorderListener(keyboardNavListener);
        tabRecyclerView.setPauseWhenScroll(false);

        tabAdapter = new ResultTabAdapter(getContext(), null);
        tabAdapter.setOnItemFocusListener(new TvRecyclerAdapter.OnItemFocusListener() {
            // Debounces tab switching: each focus change cancels the pending switch and posts it
            // again 350 ms later, so sweeping across three tabs within 350 ms loads only the tab
            // where focus stops.
            @Override
            public void onItemFocus(int position) {
                HandlerUtils.getMainHandler().removeCallbacks(switchTabRunnable);
                HandlerUtils.getMainHandler().postDelayed(switchTabRunnable, 350);
            }
        });
        tabRecyclerView.setAdapter(tabAdapter);
    }

    private void initTopViews() {
        topTipsView = findViewById(R.id.search_top_tips);
        topKeyView = findViewById(R.id.search_top_key);
        topTipsView.setText(topTipsText);
    }

    private void initResultList() {
        resultRecyclerView = findViewById(R.id.search_voice_recycler_view);
        // 24 spans per row, so 4-span items sit six to a row and 6-span items four to a row.
        resultLayoutManager = new TvGridLayoutManager(getContext(), 24);
        resultLayoutManager.setFocusLoop(true);
        resultLayoutManager.setBorderEnabled(false);
        resultLayoutManager.setItemPrefetchEnabled(true);
        resultLayoutManager.setRecycleChildrenOnDetach(true);
        resultLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the mirrored list, null entries and items SearchResultUtils does
                // not treat as displayable all get 6 spans.
                if (position >= resultItems.size() || resultItems.get(position) == null
                    || !SearchResultUtils.isDisplayableResult((ResultBean) resultItems.get(position))) {
                    return 6;
                }
                return 4;
            }
        });
        resultRecyclerView.setItemAnimator(null);
        resultRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets the same bottom gap, and items get no left offset.
                outRect.bottom = itemSpace;
                outRect.left = 0;
            }
        });
        resultRecyclerView.setLayoutManager(resultLayoutManager);
        resultRecyclerView.setBorderListener(tabKeyNavListener);
        resultRecyclerView.setLoadOffset(21);
        resultRecyclerView.setLoadMoreListener(this);
        resultAdapter = new SearchVoiceAdapter(getContext(), null);
        resultAdapter.setListener(new SearchVoiceAdapter.ItemActionListener() {
            @Override
            public void onItemClicked(ResultBean data, int position) {
                // Records the item in history before telling the host, and calls onResultChosen
                // before onResultClicked.
                if (resultAdapter.getItems() != null) {
                    ResultBean resultBean = resultAdapter.getItems().get(position);
                    if (resultBean != null) {
                        addToHistory(resultBean);
                    }
                    if (null != resultListener) {
                        resultListener.onResultChosen(resultBean);
                        resultListener.onResultClicked(position, resultBean);
                    }
                }
            }

            @Override
            public void onItemFocused(ResultBean data, int index) {
                if (null != resultListener) {
                    resultListener.onPageReset();
                }
            }
        });
        resultRecyclerView.setAdapter(resultAdapter);
    }

    /**
     * 图片加载处于暂停状态时恢复加载
     */
    private void stopVoiceRecognition() {
        if (ImageLoader.getInstance().isPaused2(getContext())) {
            ImageLoader.getInstance().resume(getContext());
        }
    }

    /**
     * Replaces the grid with a first page; a null tabs list keeps the current tabs, and
     * resultItems is reset even when state is null.
     */
    private void showResults(ViewState state, List items, List tabs) {
        resultItems = new ArrayList();
        if (state == null) {
            return;
        }
        stopVoiceRecognition();
        currentPageInfo = state;
        if (items != null) {
            resultItems.addAll(items);
        }
        if (tabs != null) {
            tabItems.clear();
            tabItems.addAll(tabs);
            tabAdapter.updateData(tabItems);
        }

        // A new set starts with adapter focus at index 0 and the view scrolled to the top.
        resultAdapter.setFocusedIndex(0);
        resultAdapter.replaceItems(state, resultItems);
        if (null != resultLayoutManager) {
            resultLayoutManager.scrollToPosition(0);
        }
        resultRecyclerView.setVisibility(VISIBLE);
        tabRecyclerView.setVisibility(VISIBLE);
        // Lets the keyboard take focus again in case showRetry blocked it.
        keyboardRecyclerView.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // An empty title marks a fresh search rather than a tab page, so the first tab is focused
        // and, if the keyboard is hidden and the state is not selected, focus goes straight to the
        // first result.
        if (StringUtils.isEmpty(state.getTitle())) {
            tabAdapter.setFocusedPosition(0);
            currentTabIndex = 0;
            if (!state.isSelected() && !isKeyboardShown) {
                resultLayoutManager.setChildFocusAt(0, resultRecyclerView);
            }
        }
        if (halfStatusView != null) {
            halfStatusView.hide();
        }
        if (tipController != null && tipController.isShowing()) {
            tipController.hide();
        }
        // Results have arrived, so focus moves are allowed again.
        isLoading = false;
        if (resultListener != null) {
            resultListener.onPageReset();
        }
    }

    /**
     * Adds a later page only when its title matches the shown page (both empty or equal), so a
     * late page from another tab is dropped.
     */
    private void appendResults(ResultDataModel model, ViewState state) {
        if (state == null) {
            return;
        }
        String currentTitle = state.getTitle();
        String oldTitle = currentPageInfo != null ? currentPageInfo.getTitle() : null;
        if ((StringUtils.isEmpty(currentTitle) && StringUtils.isEmpty(oldTitle))
            || (currentTitle != null && currentTitle.equals(oldTitle))) {
            currentPageInfo = state;
            // Placeholders at the end of the list are taken off before new items go on; for
            // example with 20 rows, the last 2 of them trailing, indexes 19 and 18 are removed,
            // and the adapter gets frontCount so it can replace those rows.
            int frontCount = SearchResultUtils.countTrailingInvalid(resultItems);
            List list = buildResultItems(model, frontCount);
            int currentSize = resultItems.size();
            if (frontCount > 0 && currentSize >= frontCount) {
                for (int i = currentSize - 1; i >= currentSize - frontCount; i--) {
                    resultItems.remove(i);
                }
            }
            if (list != null) {
                resultItems.addAll(list);
                resultAdapter.appendItems(state, list, frontCount);
            }
        }
    }

    /**
     * Builds rows in the order model.getOrders gives, keeping only the "colls" and "videos"
     * sections and padding each with placeholder items.
     */
    private List buildResultItems(ResultDataModel model, int leftCount) {
        List result = new ArrayList();
        if (model == null) {
            return result;
        }
        if (model.getOrders() != null) {
            for (int i = 0; i < model.getOrders().size(); i++) {
                String order = model.getOrders().get(i);
                if ("colls".equals(order)) {
                    List collsList = model.getColls();
                    if (collsList != null && collsList.size() > 0) {
                        int span = SearchResultUtils.getWideSpanCount();
                        // The carried-over count matters only if the list currently ends with a
                        // placeholder of this section's type; otherwise padding counts from zero.
                        if (resultItems.size() <= 0
                            || ((ResultBean) resultItems.get(resultItems.size() - 1)).getDataType() != -2) {
                            leftCount = 0;
                        }
                        //用占位项补齐最后一行
                        int alignCount = span - (collsList.size() - leftCount) % span;
                        // alignCount equals span only when the count is already a multiple of
                        // span, and then nothing is added; with span 4, 10 items and leftCount 0,
                        // 10 % 4 is 2, so 2 placeholders make 12, and with leftCount 2 and 7 new
                        // items, (7 - 2) % 4 is 1, so 3 are added.
                        for (int j = 0; j < alignCount && j < span && alignCount < span; j++) {
                            ResultBean resultBean = new ResultBean();
                            resultBean.setDataType(-2);
                            // Placeholders are added to the list returned by model.getColls
                            // itself.
                            collsList.add(resultBean);
                        }
                        result.addAll(collsList);
                    }
                } else if ("videos".equals(order)) {
                    List videoList = model.getVideos();
                    if (videoList != null && videoList.size() > 0) {
                        // Same padding as for colls, but with the narrow span count and
                        // placeholder type -3.
                        int span = SearchResultUtils.getNarrowSpanCount();
                        if (resultItems.size() <= 0
                            || ((ResultBean) resultItems.get(resultItems.size() - 1)).getDataType() != -3) {
                            leftCount = 0;
                        }
                        int alignCount = span - (videoList.size() - leftCount) % span;
                        for (int j = 0; j < alignCount && j < span && alignCount < span; j++) {
                            ResultBean resultBean = new ResultBean();
                            resultBean.setDataType(-3);
                            videoList.add(resultBean);
                        }
                        result.addAll(videoList);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 10 while the keyboard is shown, 20 once it is hidden.
     */
    private int getPageSize() {
        int sizeV;
        if (isKeyboardShown) {
            sizeV = 10;
        } else {
            sizeV = 20;
        }
        return sizeV;
    }

    /**
     * Ignores the tab already current and any index outside tabItems.
     */
    private void onTabSelected(int index) {
        if (currentTabIndex != index && index >= 0) {
            if (tabItems.size() > index && index >= 0) {
                isLoading = true;
                currentTabIndex = index;
                TabItemBean tab = (TabItemBean) tabItems.get(index);
                if (tab != null) {
                    // The history tab is served locally with a selected state so focus is not
                    // pulled into the grid, and showResults clears isLoading again; any other tab
                    // waits for the host's reply.
                    if (historyTab.equals(tab)) {
                        ViewState state = new ViewState();
                        state.setTitle("history");
                        state.setSelected(true);
                        showResults(state, historyItems, null);
                    } else {
                        if (resultListener != null) {
                            resultListener.onTabRequested(tab);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only items of data type 1 are stored; a repeat moves to the front instead of appearing
     * twice, for example choosing a third entry makes it first.
     */
    private void addToHistory(ResultBean item) {
        if (item == null) {
            return;
        }
        if (item.getDataType() != 1) {
            return;
        }
        if (historyItems.contains(item)) {
            historyItems.remove(item);
        }
        historyItems.add(0, item);
        // Trims the list to its first six entries.
        if (historyItems.size() > 6) {
            historyItems.retainAll(historyItems.subList(0, 6));
        }
    }

    //结果列表边界按键监听，向上回到Tab栏
    private BorderListener tabKeyNavListener = new BorderListener() {
        // A held long press is swallowed so focus stays in the grid; otherwise focus goes to the
        // tab that was last focused.
        @Override
        public boolean onTopBorder() {
            stopVoiceRecognition();
            if (resultRecyclerView != null && resultRecyclerView.isLongPressing()) {
                return true;
            } else if (tabAdapter != null && tabLayoutManager != null && null != tabRecyclerView) {
                tabLayoutManager.setChildFocusAt(tabAdapter.getFocusedPosition(), tabRecyclerView);
                return true;
            }
            return false;
        }

        @Override
        public boolean onBottomBorder() {
            // Down, left and right are consumed so focus never leaves the grid on those sides.
            stopVoiceRecognition();
            return true;
        }

        @Override
        public boolean onLeftBorder() {
            stopVoiceRecognition();
            return true;
        }

        @Override
        public boolean onRightBorder() {
            stopVoiceRecognition();
            return true;
        }
    };

    public boolean onBackKey(KeyEvent keyEvent) {
        //键盘隐藏且提示框未显示时，按返回键重新显示键盘
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
            && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
            && isKeyboardShown == false
            && tipController.isShowing() == false) {
            // Also keeps the current tab highlighted while focus leaves it and returns focus to
            // the last pressed key; returning false leaves the back key to the caller.
            setKeyboardShown(true);
            tabAdapter.markKeepSelected();
            tabAdapter.notifyItemChanged(tabAdapter.getFocusedPosition());
            keyboardLayoutManager.setChildFocusAt(keyBoardAdapter.getLastClickedIndex(), keyboardRecyclerView);
            return true;
        }
        return false;
    }

    //设置键盘动画
    public void setKeyboardShown(boolean shown) {
        // Always animates; applyKeyboardShown takes an explicit flag.
        applyKeyboardShown(shown, true);
    }

    /**
     * Does nothing when the requested state is already set; showing always animates back, and
     * hiding with anim false runs with duration 0 so the layout jumps.
     */
    public void applyKeyboardShown(boolean shown, boolean anim) {
        if (isKeyboardShown != shown) {
            if (shown) {//show
                topKeyView.setVisibility(GONE);
                cursorView.setVisibility(VISIBLE);
                topTipsView.setVisibility(INVISIBLE);
                isKeyboardShown = true;
                panelAnimator.animateBackward();
                keyboardLayoutManager.setChildFocusAt(keyBoardAdapter.getLastClickedIndex(), keyboardRecyclerView);
            } else {//hide
                cursorView.setVisibility(GONE);
                topKeyView.setVisibility(VISIBLE);
                topTipsView.setVisibility(VISIBLE);
                isKeyboardShown = false;
                if (anim) {
                    panelAnimator.animateForward(300);
                } else {
                    panelAnimator.animateForward(0);
                }
            }
        }
    }

    /**
     * hasMore equal to 1 enables load-more; page index 1 or lower replaces the grid and gives tabs
     * from getListItems, while higher pages append; an empty first page shows the empty view.
     */
    public void showResultModel(ResultDataModel model, boolean isResultNode) {
        if (model != null) {
            ViewState viewState = new ViewState();
            viewState.setEnabled(model.getHasMore() == 1);
            viewState.setCount(model.getPageIndex());
            viewState.setTitle(model.getTy());
            viewState.setSelected(isResultNode);
            if (model.getPageIndex() > 1) {
                appendResults(model, viewState);
            } else {
                List resultItems = buildResultItems(model, 0);
                if (resultItems != null && resultItems.size() > 0) {
                    showResults(viewState, resultItems, model.getListItems());
                } else {
                    showEmpty();
                }
            }
        }
    }

    @Override
    public void onKeyInput(String key) {
        // Marked before the width check, so even a rejected key counts as user input.
        hasUserInput = true;
        String lastKey = inputTextView.getText().toString();
        String nextKey = lastKey + key;
        if (StringUtils.isEmpty(lastKey) && !StringUtils.isEmpty(nextKey)) {
            sessionId = UUID.randomUUID().toString().replace("-", "");
        }
        Paint paint = inputTextView.getPaint();
        // A key that would make the text wider than the edit line is ignored.
        if (!StringUtils.isEmpty(nextKey) && paint != null && paint.measureText(nextKey) > editLineWidth) {//达到最大限制
            return;
        }
        setInputText(nextKey);
    }

    public void reloadHistory() {
        // Replaces the in-memory list with what SearchVoiceHistory returns.
        historyItems = SearchVoiceHistory.getVoiceHistory();
    }

    private Runnable switchTabRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the focused tab when the delayed run fires, not when focus first moved.
            if (tabAdapter != null) {
                onTabSelected(tabAdapter.getFocusedPosition());
            }
        }
    };

    @Override
    public void onDeleteClick() {
        // Removes one character, for example "abc" becomes "ab"; deleting the last one passes an
        // empty string, which brings back the history view.
        if (StringUtils.isEmpty(inputText)) {
            return;
        }
        String input = inputTextView.getText().toString();
        if (!StringUtils.isNullOrEmpty(input)) {
            input = input.substring(0, input.length() - 1);
        } else {
            input = "";
        }
        setInputText(input);
    }

    @Override
    public void onClearClick() {
        // Reloads history before clearing so the history tab shows the stored list.
        if (StringUtils.isEmpty(inputText)) {
            return;
        }
        reloadHistory();
        setInputText(null);
    }

    @Override
    protected void onFinishInflate() {
        // Order matters: resources first because initTabs uses tabWidth and initTopViews uses
        // topTipsText.
        super.onFinishInflate();
        initResources();
        initKeyboard();
        initTabs();
        initResultList();

        statusViewController = new StatusViewController(getContext());
        halfStatusView = findViewById(R.id.search_half_status_view);
        loadingView = findViewById(R.id.search_loading_view);
        tipController = new FullScreenStatusView(getContext(), this);

        initTopViews();
    }

    /**
     * The update callback touches the views, so it may only run after onFinishInflate; fraction 0
     * is the keyboard layout, 1 the hidden one, for example at 0.5 with tabTranslateY 100 the tab
     * strip sits 50 px up and the input area is half faded.
     */
    private ReversibleAnimator panelAnimator = ReversibleAnimator.create(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float fraction = valueAnimator.getAnimatedFraction();
            tabRecyclerView.setTranslationY(-fraction * tabTranslateY);
            resultRecyclerView.setTranslationY(-fraction * itemTranslateY);
            loadingView.setTranslationY(-fraction * loadingTranslateY);
            halfStatusView.setTranslationY(-fraction * loadingTranslateY);

            inputTextView.setAlpha(1 - fraction);
            editLineView.setAlpha(1 - fraction);
            editHintView.setAlpha(1 - fraction);
            keyboardRecyclerView.setAlpha(1 - fraction);
        }
    });

    /**
     * Attached to the tab strip.
     */
    private BorderListener keyboardNavListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            // While a tab page loads, vertical moves are swallowed.
            if (isLoading) {
                return true;
            }
            if (!isKeyboardShown) {
                setKeyboardShown(true);
            }
            if (keyBoardAdapter != null && keyboardRecyclerView != null && keyboardLayoutManager != null) {
                keyboardLayoutManager.setChildFocusAt(keyBoardAdapter.getLastClickedIndex(), keyboardRecyclerView);
                tabAdapter.markKeepSelected();
                tabAdapter.notifyItemChanged(tabAdapter.getFocusedPosition());
                return true;
            }
            return false;
        }

        @Override
        public boolean onBottomBorder() {
            // Focus moves to the last focused result first, and the keyboard hide is posted so it
            // runs after the focus change.
            if (isLoading) {
                return true;
            }
            if (resultLayoutManager != null && resultAdapter != null && resultRecyclerView != null) {
                tabAdapter.markKeepSelected();
                tabAdapter.notifyItemChanged(tabAdapter.getFocusedPosition());
                resultLayoutManager.setChildFocusAt(resultAdapter.getFocusedIndex(), resultRecyclerView);
                post(new Runnable() {
                    @Override
                    public void run() {
                        setKeyboardShown(false);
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
     * Attached to the key grid.
     */
    private BorderListener resultNavListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            // Returning false leaves the upward move to default handling.
            return false;
        }

        @Override
        public boolean onBottomBorder() {
            // Goes to the tab strip only when results exist and the strip is visible, then hides
            // the keyboard in a posted step after the focus change.
            if (isLoading) {
                return true;
            }
            if (resultAdapter.getItems() == null || resultAdapter.getItems().size() <= 0) {
                return false;
            }
            if (tabRecyclerView.getVisibility() == GONE || tabAdapter == null ||
                tabLayoutManager == null || null == tabRecyclerView) {
                return false;
            }
            tabLayoutManager.setChildFocusAt(tabAdapter.getFocusedPosition(), tabRecyclerView);
            post(new Runnable() {
                @Override
                public void run() {
                    setKeyboardShown(false);
                }
            });
            return true;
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
     * Drops a debounced tab switch that has not run yet.
     */
    public void cancelTabSwitch() {
        HandlerUtils.getMainHandler().removeCallbacks(switchTabRunnable);
    }

    /**
     * Clears isLoading and swaps the loading view back for the grid.
     */
    public void hideLoading() {
        isLoading = false;
        resultRecyclerView.setVisibility(VISIBLE);
        loadingView.hide();
    }

    public boolean hasUserInput() {
        return hasUserInput;
    }

    public boolean isKeyboardVisible() {
        return isKeyboardShown;
    }

    /**
     * Trims to six entries before writing so storage never gets more.
     */
    public void saveHistory() {
        if (historyItems == null) {
            return;
        }
        if (historyItems.size() > 6) {
            historyItems.retainAll(historyItems.subList(0, 6));
        }
        SearchVoiceHistory.saveVoiceHistory(historyItems);
    }

    /**
     * The tab strip holds only the history tab, or nothing when history is empty; the title
     * "history" is non-empty, so showResults does not reset tab focus.
     */
    public void showHistoryTab() {
        ViewState state = new ViewState();
        state.setTitle("history");
        List tabItems = new ArrayList();
        if (historyItems.size() > 0) {
            tabItems.add(historyTab);
        }
        showResults(state, historyItems, tabItems);
    }

    /**
     * The result grid is hidden and the loading view shown in both cases; only tab strip
     * visibility depends on the flag.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible == false) {//隐藏Tab栏
            tabRecyclerView.setVisibility(GONE);

        } else {
            tabRecyclerView.setVisibility(VISIBLE);
        }
        resultRecyclerView.setVisibility(GONE);
        loadingView.show();
    }

    public TabItemBean getCurrentTab() {
        // Returns null when the index falls outside the current tabs.
        if (currentTabIndex >= 0 && currentTabIndex < tabItems.size()) {
            return (TabItemBean) tabItems.get(currentTabIndex);
        } else {
            return null;
        }
    }

    public void showRetry(View.OnClickListener listener) {
        // With the keyboard hidden, a full-screen retry view is used and keys cannot take focus
        // until showResults unblocks them; with it shown, a half-size view replaces the tab strip.
        if (!isKeyboardShown) {
            statusViewController.showRetryView(tipController, listener, false);
            keyboardRecyclerView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        } else {
            statusViewController.showHalfRetryView(halfStatusView, listener);
            tabRecyclerView.setVisibility(GONE);
        }
        resultRecyclerView.setVisibility(GONE);
    }

    public void showEmpty() {
        // Hides the tab strip only in keyboard layout; the grid and tips are hidden either way.
        if (isKeyboardShown) {//键盘
            tabRecyclerView.setVisibility(GONE);
        }
        resultRecyclerView.setVisibility(GONE);
        topTipsView.setVisibility(GONE);
        statusViewController.showEmptyView(halfStatusView);
    }

    @Override
    public void onReachTop() {
    }

    @Override
    public void onLoadMore() {
        // Requests a page only when the last page said more exist.
        if (currentPageInfo == null) {
            return;
        }
        if (currentPageInfo.isEnabled()) {
            if (resultListener != null) {
                resultListener.onLoadPage(currentPageInfo.getTitle(), currentPageInfo.getCount());
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInputText(String key) {
        // topKeyView always shows the key, but the input line shows it only after user input.
        inputText = key;
        topKeyView.setText(key);
        if (hasUserInput) {
            inputTextView.setText(key);
        } else {
            inputTextView.setText("");
        }
        // Empty input ends the session, clears the tabs, shows history, resets key focus to the
        // first key and reports the empty value.
        if (StringUtils.isEmpty(inputText)) {
            sessionId = null;//操作后会话失效
            tabAdapter.updateData(null);
            showHistoryTab();
            keyBoardAdapter.setLastClickedIndex(0);
            if (resultListener != null) {
                resultListener.onInputChanged(inputText);
            }
        } else {
            // isLoading is set only when a listener exists to answer.
            if (resultListener != null) {
                isLoading = true;
                resultListener.onInputChanged(key);
            }
        }
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }
}
