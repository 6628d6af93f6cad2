/*
 * Runs a TV screen that lists a channel's category tags on the left and their videos in a
 * five-column grid on the right, with a filter popup that can replace the tag results. initData
 * asks MinotroPresenter for the channel tags and the filter config, and the results come back
 * through the MinotroView callbacks; applyMenuData builds the menus only once both have arrived. A
 * tag selection goes through a delayed handler message before it loads videos, while a filter
 * choice updates the shared filterBean and asks for filtered videos. Each video result arrives in
 * setVideoListData, which either replaces the grid adapter or appends a page to it. Page-view
 * reports record how long each tag or filter state was shown, and pageType remembers which of the
 * two modes was reported last so that onPause and onResume report the same one.
 */
package com.cyvenor.tv.minotro;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.base.core.DeviceUtil;
import app.util2.StringUtils;
import app.util2.DateUtils;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import app.jump4.PageJumpParams;
import log.Logger;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.helper.ErrorMessageHelper;
import com.cyvenor.tv.widget.dialog.ErrorDialog;
import com.cyvenor.tv.lib.function.view.BaseDialog;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import app.popup.MgtvToast;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.minotro.adapter.TagListAdapter;
import com.cyvenor.tv.minotro.adapter.VideoListAdapter;
import com.cyvenor.tv.minotro.control.MinotroPresenter;
import com.cyvenor.tv.minotro.listener.FilterBridge;
import com.cyvenor.tv.minotro.listener.OnCategoryChangedListener;
import com.cyvenor.tv.minotro.listener.OnItemSelectedListener;
import com.cyvenor.tv.minotro.listener.OnPageLoadListener;
import com.cyvenor.tv.minotro.listener.OnVisibilityChangedListener;
import com.cyvenor.tv.minotro.listener.MinotroView;
import com.cyvenor.tv.minotro.listener.RankDataListener;
import com.cyvenor.tv.minotro.util.FilterDataParser;
import com.cyvenor.tv.minotro.util.MinotroFocusManager;
import com.cyvenor.tv.minotro.http.bean.ChannelTagBean;
import com.cyvenor.tv.minotro.http.bean.FLayerItem;
import com.cyvenor.tv.minotro.http.bean.HitDoc;
import com.cyvenor.tv.minotro.http.bean.MinotroConfigBean;
import com.cyvenor.tv.minotro.http.bean.MinotroDataBean;
import com.cyvenor.tv.minotro.http.bean.Tag;
import com.cyvenor.tv.minotro.presenter.bean.FilterBean;
import com.cyvenor.tv.minotro.presenter.bean.FilterItem;
import com.cyvenor.tv.minotro.view.MinotroConfigTagPopWindow;
import com.cyvenor.tv.minotro.view.MinotroEnterView;
import com.cyvenor.tv.minotro.view.VideoItemDecoration;
import com.cyvenor.tv.minotro.view.VideoRecyclerView;
import app.jumper.PageJumper;
import com.cyvenor.tv.sdk.burrow.tvapp.params.MinotroJumpParams;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.LinearSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import app.report.ErrorCodeMapper;
import app.report.ErrorReporter;
import ui.BorderTipController;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

import java.util.List;

/**
 * 片库全分类页<br>
 * 左侧为分类标签列表，右侧为视频列表，筛选条件通过{@link MinotroConfigTagPopWindow}选择<br>
 */
public class MinotroActivity extends TVBaseActivity implements MinotroView, OnPageLoadListener,
        VideoRecyclerView.FocusLostListener, FilterBridge, View.OnFocusChangeListener {
    private static final String TAG = "MinotroActivity";

    /**
     * Delay before a selected tag loads. Each new selection removes the pending message first, so
     * when the focus moves quickly down the tag list only the tag still selected after this delay
     * is loaded.
     */
    private static final int SWITCH_TAG_DELAY = 500;
    /**
     * Marks the filter button as the last thing that opened the popup. recordFilterPlay uses the
     * current tag id as the source id only when focusSource is "menu", so after this value the
     * source id is "0".
     */
    private static final String FILTER = "filter_button";

    private MgtvLoadingView loadingView;
    private TextView titleView;
    private TextView descView;
    private TextView resultUnitView;
    private View titleDivider;

    private MinotroEnterView searchEnterView;
    private MinotroEnterView filterEnterView;

    private MinotroConfigTagPopWindow configTagPopWindow;
    private TagListAdapter tagAdapter;
    private VideoListAdapter videoAdapter;
    private TvRecyclerView tagListMenu;
    private VideoRecyclerView videoListView;

    private LinearLayout noDataLayout;

    private MinotroPresenter dataPresenter;
    private BorderTipController borderHelper;

    /**
     * fpn and previousTagId are read from BaseConfig in onResume and passed on as page info in
     * onPause. The record methods overwrite them whenever they report a non-zero stay time.
     */
    private String fpn;
    private String previousTagId;
    private String pageSource;
    private String channelId;
    private String tagId;
    private String filterData;

    private long enterTime;
    private Tag currentTag;
    private Tag lastTag;
    private View lastFocusedView;
    /**
     * Set to 1 by recordFilterPlay and to 2 by recordTagPlay. onPause and onResume use it to
     * decide which kind of report to send. It is 0 until the first report.
     */
    private int pageType;
    /**
     * Becomes true on the first tag switch or filter choice and is never set back to false here.
     * Every report sends it.
     */
    private boolean isPageSwitched;
    /**
     * While true, onKeyDownEvent swallows DPAD_RIGHT, so the focus cannot move from the tags into
     * a grid that is still loading.
     */
    private boolean tagLoading;
    /**
     * While true, scheduleTagLoad ignores tag selections. It is cleared when a filtered result
     * (filterType 1) arrives, whether or not that result has data.
     */
    private boolean filterApplied;
    /**
     * Set from the adapter's page count after each result. The bottom-edge toast in the video grid
     * is shown only when this is false.
     */
    private boolean hasMoreData;
    private MinotroConfigBean minotroConfigBean;
    private ChannelTagBean channelTagBean;
    private FilterBean filterBean = new FilterBean();
    private String focusSource;
    /**
     * Message 1 carries the Tag to load, stored in its Bundle under "bundle_tag_key".
     * scheduleTagLoad posts it and onDestroy removes it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tag tag = (Tag) msg.getData().getSerializable("bundle_tag_key");
                    // A null tag or a tag with an empty id is dropped without any load. The id
                    // must be numeric text, because it is parsed into an int for the presenter.
                    if (tag != null && !StringUtils.isEmpty(tag.getTagId())) {
                        currentTag = tag;
                        setTitle(currentTag.getTagName());
                        setDescription(tag.getDescription());
                        // Page 1 is requested here. The reply reaches setVideoListData with
                        // pageIndex 1, which builds a new adapter.
                        dataPresenter.loadTagVideos(Integer.parseInt(tag.getTagId()), 1);
                        // switchTag must run while lastTag still holds the previous tag, so that
                        // the old tag's stay time is reported before the new tag is recorded.
                        switchTag(tag);
                        // Switching tags drops any filter, so the filter state, the presenter's
                        // filter and the popup all start empty again.
                        filterBean.clear();
                        dataPresenter.resetFilter();
                        configTagPopWindow.reset();
                    }
                    break;
            }
        }
    };

    /**
     * Must run after initViews: the presenter callbacks write into views and into
     * configTagPopWindow. applyMenuData waits until both requests below have answered, in
     * whichever order they arrive.
     */
    private void initData() {
        parseJumpParams();
        dataPresenter = new MinotroPresenter();
        dataPresenter.attachView(this);
        enterTime = DateUtils.currentTime();
        // Blocks the right key from the start, until the first video result or an error clears it.
        tagLoading = true;
        dataPresenter.loadChannelTags(channelId);
        dataPresenter.loadFilterConfig(channelId);

        // Created last. The bottom-edge listener checks it for null, because that listener is
        // installed before this runs.
        borderHelper = new BorderTipController();
    }

    private void initViews() {
        titleView = findViewById(R.id.minotro_filter_result_title);
        descView = findViewById(R.id.minotro_filter_result_desc);
        resultUnitView = findViewById(R.id.minotro_filter_result_unit);

        int buttonHeight = DimenUtils.getPixelSize(this, R.dimen.minotro_enter_view_height);
        // Half the button height gives fully rounded ends. For example, a height of 60 px gives a
        // radius of 30 px.
        int cornerRadius = buttonHeight / 2;

        searchEnterView = findViewById(R.id.minotro_search_enter_view);
        searchEnterView.setOnFocusChangeListener(this);
        filterEnterView = findViewById(R.id.minotro_filter_enter_view);
        filterEnterView.setOnFocusChangeListener(this);
        // The search and filter buttons stay unfocusable until the tag menu is built, or until an
        // empty tag result arrives.
        setEnterFocusable(false);
        TemplateViewUtils.setBackground(searchEnterView, TemplateViewUtils.createRoundBackground(this, cornerRadius));
        TemplateViewUtils.setBackground(filterEnterView, TemplateViewUtils.createRoundBackground(this, cornerRadius));

        //标签列表
        tagListMenu = findViewById(R.id.minotro_tag_list_menu);
        TvLinearLayoutManager layoutManager = new TvLinearLayoutManager(this);
        // Focus wraps from the last tag to the first and back.
        layoutManager.setFocusLoop(true);
        layoutManager.setPredictiveAnimEnabled(false);
        tagListMenu.setLayoutManager(layoutManager);
        tagListMenu.setBorderListener(new BorderListener() {
            @Override
            public boolean onTopBorder() {
                return false;
            }

            @Override
            public boolean onBottomBorder() {
                return true;
            }

            @Override
            public boolean onLeftBorder() {
                return true;
            }

            @Override
            public boolean onRightBorder() {
                return false;
            }

        });
        tagAdapter = new TagListAdapter(this);
        // Selecting a tag and a change of the ranked item both go through the same delayed load.
        tagAdapter.setOnItemSelectedListener(new OnItemSelectedListener<Tag>() {
            @Override
            public void onItemSelected(Tag tag) {
                scheduleTagLoad(tag);
            }
        });
        tagAdapter.setRankDataListener(new RankDataListener<Tag>() {
            @Override
            public void onItemChanged(Tag t) {
                scheduleTagLoad(t);
            }
        });
        tagAdapter.setCallback(this);
        tagListMenu.addItemDecoration(new LinearSpacingItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.tag_list_menu_item_space), false));
        tagListMenu.setAdapter(tagAdapter);

        //内容列表
        videoListView = findViewById(R.id.rank_video_list_recycler_view);
        // Five videos per row.
        TvGridLayoutManager videoLayoutManager = new TvGridLayoutManager(this, 5);
        videoLayoutManager.setFocusLoop(true);
        videoLayoutManager.setPredictiveAnimEnabled(false);
        videoListView.setLayoutManager(videoLayoutManager);
        videoListView.addItemDecoration(new VideoItemDecoration());
        videoListView.setFocusLostListener(this);
        videoListView.setVideoBorderListener(new VideoRecyclerView.VideoBorderListener() {
            @Override
            public boolean onTopBorder() {
                return true;
            }

            @Override
            public boolean onBottomBorder() {
                // The toast needs two conditions: no further page to load, and borderHelper
                // agreeing that the focused item sits on the bottom edge. While more pages remain,
                // only true is returned.
                if (borderHelper != null && !hasMoreData) {
                    boolean isOnBorder = borderHelper.shouldShowTip(new View[]{videoListView.findFocus()});
                    if (isOnBorder) {
                        // 焦点到达底部时提示已到底
                        MgtvToast.makeText(MinotroActivity.this,
                                getString(R.string.sdk_templateview_botttom_border_tips),
                                Toast.LENGTH_SHORT,
                                R.drawable.sdk_templateview_toast_icon).show();
                    }
                }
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
        });

        noDataLayout = findViewById(R.id.minotro_result_no_data_layout);
        loadingView = findViewById(R.id.minotro_loading_view);

        configTagPopWindow = findViewById(R.id.minotro_tag_config_window);
        configTagPopWindow.setOnItemSelectedListener(new OnItemSelectedListener<FilterItem>() {
            @Override
            public void onItemSelected(FilterItem item) {
                // The order matters here. First report the stay time of the old filter state, then
                // restart the timer, then add the item, then send a zero-length entry report for
                // the new state, and only then load. Swapping the first two steps would report a
                // duration of about zero.
                recordFilterPlay(DateUtils.currentTime() - enterTime);
                recordEnterTime();
                filterBean.addFilterItem(item);
                recordFilterPlay(0);
                dataPresenter.loadFilterVideos(filterBean);
            }
        });

        configTagPopWindow.setCategoryChangedListener(new OnCategoryChangedListener() {
            @Override
            public void onCategoryChanged(FLayerItem fLayerItem, int index) {
                // Choosing a category replaces the first-level filter item and reloads at once.
                // The popup's second-level tags are rebuilt only when a category object is given.
                filterBean.updateFirstItem(fLayerItem, index);
                dataPresenter.loadFilterVideos(filterBean);
                // 有新数据更新
                if (fLayerItem != null) {
                    configTagPopWindow.updateTags(fLayerItem);
                }
            }
        });

        configTagPopWindow.setOnVisibilityChangedListener(new OnVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                // While the popup is visible, focus is locked to its target view. When it hides,
                // the lock is released and focus goes back to the view that last gained focus, as
                // recorded by onFocusChange.
                if (visibility == View.VISIBLE) {
                    MinotroFocusManager.getInstance().lockFocus(configTagPopWindow.getFocusTargetView());
                } else {
                    MinotroFocusManager.getInstance().release();
                    if (lastFocusedView != null) {
                        lastFocusedView.requestFocus();
                    }
                }
            }
        });

        configTagPopWindow.setFilterBridge(this);
        configTagPopWindow.initialize();

        // The mask view is created only on devices where the mask is enabled, so titleDivider can
        // stay null and setTitle checks it.
        if (DeviceUtil.isMaskEnabled()) {
            titleDivider = TemplateViewUtils.addMaskView(this, 0.6f);
            if (titleDivider != null) {
                titleDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from both setListMenuData and setFilterMenuData. Whichever of the two arrives second
     * passes this null check and builds the menus.
     */
    private void applyMenuData() {
        if (minotroConfigBean == null || channelTagBean == null) {
            return;
        }

        // With no filter string from the jump, the first category is preselected at index 0 and no
        // filter is applied.
        if (StringUtils.isEmpty(filterData)) {
            filterApplied = false;
            // 初始页
            if (minotroConfigBean.getItems() != null && minotroConfigBean.getItems().size() > 0) {
                // 刷新一级菜单标签
                filterBean.updateFirstItem(minotroConfigBean.getItems().get(0), 0);
            }
        } else {
            // The jump's filter string is parsed into filterBean against the loaded config. If any
            // items result, filtered videos are requested and tag loads are held back until they
            // arrive.
            FilterDataParser.parse(filterData, minotroConfigBean, filterBean);
            if (filterBean.getFilterItemList() != null && filterBean.getFilterItemList().size() > 0) {
                filterApplied = true;
                dataPresenter.loadFilterVideos(filterBean);
                configTagPopWindow.restoreFilter(filterBean);
            } else {
                filterApplied = false;
            }
        }

        List<Tag> tags = channelTagBean.getTags();
        // Starts on the tag named by the jump, or on the first tag when it is absent or not found.
        int tagIndex = findTagIndex(tags, tagId);
        tagAdapter.setData(tags);
        tagAdapter.setSelectedPosition(tagIndex);
        tagAdapter.notifyDataSetChanged();

        setEnterFocusable(true);

        // The cast depends on the TvLinearLayoutManager set in initViews. The focus manager is
        // given the selected row so it can put focus back there later.
        MinotroFocusManager.getInstance().attachTagList((LinearLayoutManager) tagListMenu.getLayoutManager(),
                tagListMenu,
                tagAdapter.getSelectedPosition());
    }

    /**
     * Closes the screen when the jump parameters are missing, or when the channel id is empty
     * (with a toast in that case). channelId, tagId and filterData are read for the loads that
     * follow.
     */
    private void parseJumpParams() {
        MinotroJumpParams minotroJumpParams = getJumpParams(MinotroJumpParams.class);
        if (minotroJumpParams == null) {
            finish();
            return;
        }
        channelId = minotroJumpParams.getChannelId();
        tagId = minotroJumpParams.getTagId();
        filterData = minotroJumpParams.getFilterData();

        Logger.i(TAG, "mChannelId:" + channelId + ",mTagId=" + tagId + ",mEnterFilterStr:" + filterData);

        if (StringUtils.isEmpty(channelId)) {
            // 频道id为空，提示后关闭当前界面
            MgtvToast.makeText(this, getString(R.string.minotro_jump_parameter_exception),
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The page code that every report sends and that becomes fpn after any report with a
        // non-zero stay time.
        pageSource = "B";
    }

    /**
     * Marks a switch and restarts the stay timer without sending a report.
     */
    private void recordEnterTime() {
        isPageSwitched = true;
        enterTime = DateUtils.currentTime();
    }

    /**
     * 恢复分类列表标签到选中的焦点
     */
    @Override
    public void onFocusLost() {
        // Called when focus leaves the video grid. It moves focus to the row of the selected tag.
        // findViewByPosition gives null if that row is not laid out.
        MinotroFocusManager.getInstance().restoreFocus(
                tagListMenu.getLayoutManager().findViewByPosition(tagAdapter.getSelectedPosition()));
    }

    @Override
    public ChannelTagBean getChannelTagBean() {
        return channelTagBean;
    }

    /**
     * Does nothing before initViews has found the popup. Otherwise each call flips it between
     * shown and hidden.
     */
    public void toggleFilterPopWindow() {
        if (configTagPopWindow == null) {
            return;
        }

        if (configTagPopWindow.isShowing()) {
            configTagPopWindow.hide();
        } else {
            configTagPopWindow.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.activity_minotro);
        initViews();
        // initViews comes first so that the views exist before any presenter callback reaches
        // them.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed tag load so that it cannot run after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        MinotroFocusManager.getInstance().release();
        ImageLoader.getInstance().release(this);
    }

    /**
     * 筛选按钮点击，显示或隐藏筛选弹窗
     *
     * @param view
     */
    public void onFilterButtonClick(View view) {
        if (view == null) {
            return;
        }
        toggleFilterPopWindow();
        // Set after the toggle, so this popup session's later filter reports use "0" as the source
        // id.
        focusSource = FILTER;
    }

    /**
     * 记录上一次获得焦点的视图
     */
    @Override
    public void onFocusChange(View view, boolean focus) {
        // Only focus gains are kept. Losing focus leaves the last focused view unchanged.
        if (focus) {
            lastFocusedView = view;
        }
    }

    @Override
    protected void onPause() {
        // Reports the stay time of whichever mode was reported last. For example, resuming at time
        // 1000 and pausing at 6000 reports 5000. A report with a non-zero duration then moves fpn
        // and previousTagId onto this page before they are handed on as page info.
        if (pageType == 1) {
            recordFilterPlay(DateUtils.currentTime() - enterTime);
        } else {
            recordTagPlay(lastTag, DateUtils.currentTime() - enterTime);
        }

        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setFpn(fpn);
        builder.setFpid(previousTagId);
        setPageInfo(builder.build());

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the source page from the global config and restarts the timer. It then sends a
        // zero-length entry report, which leaves fpn and previousTagId unchanged.
        fpn = BaseConfig.getInstance().getFpn();
        previousTagId = BaseConfig.getInstance().getFpid();
        enterTime = DateUtils.currentTime();
        if (pageType == 1) {
            recordFilterPlay(0);
        } else {
            recordTagPlay(lastTag, 0);
        }
    }

    /**
     * 搜索按钮点击，跳转搜索页
     *
     * @param view
     */
    public void onSearchButtonClick(View view) {
        PageJumper.openSearchInput(new PageJumpParams());
    }

    @Override
    public FilterBean getFilterBean() {
        return filterBean;
    }

    @Override
    public void onServerError(ServerErrorObject errorObject) {
        // The current source page is stamped on the error before it goes to the reporter under
        // page code "B".
        if (errorObject != null) {
            errorObject.setFpn(fpn);
        }
        ErrorReporter.getInstance().reportError("B", null, errorObject);
    }

    @Override
    public void setTitle(String title) {
        // The divider is shown only while a title is shown, and only if the mask view exists.
        if (StringUtils.isEmpty(title)) {
            titleView.setText("");
            if (titleDivider != null) {
                titleDivider.setVisibility(View.GONE);
            }
        } else {
            titleView.setText(title);
            if (titleDivider != null) {
                titleDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used only for page 1. A new adapter replaces the old one, and the grid state is reset so it
     * starts from the top.
     */
    private void setVideoList(List<HitDoc> list, int count, int filterType) {
        if (list == null) {
            return;
        }
        // A filtered result clears currentTag. Because scheduleTagLoad compares against
        // currentTag, the same tag can then be selected again to bring its videos back.
        if (filterType == 1) {
            currentTag = null;
        }
        videoAdapter = new VideoListAdapter(this);
        videoAdapter.setOnPageLoadListener(this);
        videoAdapter.setData(list, count, filterType);
        videoAdapter.setOnItemFocusChangeListener(this);
        videoListView.resetState();
        videoListView.setAdapter(videoAdapter);
    }

    /**
     * Loads further pages of the tag the presenter reports as current.
     */
    @Override
    public void loadVideoPage(int pageIndex) {
        // Same request as loadVideoPageAt, except that this one takes the presenter's current tag
        // id and that one takes its last tag id.
        dataPresenter.loadTagVideos(dataPresenter.getCurrentTagId(), pageIndex);
    }

    /**
     * Reports the previous tag's stay time, if there is one, then restarts the timer and sends a
     * zero-length entry report for the new tag. For example, a tag entered at 2000 and left at
     * 9000 is reported with 7000.
     */
    private void switchTag(Tag tag) {
        isPageSwitched = true;
        if (lastTag != null) {
            recordTagPlay(lastTag, DateUtils.currentTime() - enterTime);
        }
        enterTime = DateUtils.currentTime();
        lastTag = tag;
        recordTagPlay(lastTag, 0);
    }

    @Override
    public void onRequestError(ErrorObject error) {
        if (error != null) {
            error.setFpn(fpn);
        }
        ErrorReporter.getInstance().reportError("B", error, null);
    }

    private void scheduleTagLoad(Tag tag) {
        // Any pending load is cancelled first, whatever the new tag is.
        handler.removeMessages(1);
        // The same tag object as currentTag, or any tag while a filter result is pending, loads
        // nothing and clears the loading block. Otherwise the right key stays blocked and the
        // bottom toast stays off until the delayed load has answered.
        if (tag != null && tag != currentTag && !filterApplied) {
            tagLoading = true;
            hasMoreData = false;
            Message msg = handler.obtainMessage(1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_tag_key", tag);
            msg.setData(bundle);
            handler.sendMessageDelayed(msg, SWITCH_TAG_DELAY);
        } else {
            tagLoading = false;
        }

    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void setResultCount(int videoCount) {
        // A negative count hides the unit label. Zero or more is formatted into the unit text and
        // shown.
        if (videoCount < 0) {
            resultUnitView.setVisibility(View.INVISIBLE);
        } else {
            String countStr = getString(R.string.filter_result_unit_text);
            resultUnitView.setText(String.format(countStr, String.valueOf(videoCount)));
            resultUnitView.setVisibility(View.VISIBLE);
        }
    }

    private void setEnterFocusable(boolean focusable) {
        searchEnterView.setFocusable(focusable);
        filterEnterView.setFocusable(focusable);
    }

    @Override
    public void setDescription(String description) {
        if (StringUtils.isEmpty(description)) {
            descView.setText("");
        } else {
            descView.setText(description);
        }
    }

    @Override
    public void onReportError(ErrorObject error, String url) {
        // error must not be null here. Its code is mapped to a display code and a message before
        // the dialog is shown.
        String errorCode = ErrorCodeMapper.getErrorCode(error.getCode());
        String errorMsg = ErrorMessageHelper.errorMessageFor(errorCode);
        showErrorDialog(errorCode, errorMsg, error.getEventId());
    }

    /**
     * 显示错误弹框
     *
     * @param errorId   错误码id
     * @param errorDesc 错误描述
     * @param eventId   事件id
     */
    public void showErrorDialog(String errorId, String errorDesc, String eventId) {
        // Unblocks the right key. Retry, exit and cancel all close the screen.
        tagLoading = false;
        ErrorDialog errorDialog = new ErrorDialog(this, errorId, errorDesc);
        errorDialog.setRetryCallback(new BaseDialog.RetryCallback() {

            @Override
            public void onRetry() {
                finish();
            }

            @Override
            public void onExit() {
                finish();
            }
        });
        errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        ErrorDialog.DialogParams parameter = new ErrorDialog.DialogParams();
        parameter.setEventId(eventId);
        errorDialog.setParams(parameter);
        errorDialog.show();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the position of the first tag whose id equals tagId, and 0 when tagId is empty or
     * matches nothing. For example, ids ["5","12"] with tagId "12" give 1.
     */
    private int findTagIndex(List<Tag> tags, String tagId) {
        int index = 0;
        if (!StringUtils.isEmpty(tagId)) {
            for (int i = 0; i < tags.size(); i++) {
                Tag tag = tags.get(i);
                if (tag != null && tagId.equals(tag.getTagId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public void setListMenuData(ChannelTagBean channelTagBean) {
        Logger.i(TAG, "setListMenuData bean:" + channelTagBean);
        if (channelTagBean == null || channelTagBean.getTags() == null
                || channelTagBean.getTags().size() <= 0) {
            setEnterFocusable(true);
            return;
        }

        this.channelTagBean = channelTagBean;
        applyMenuData();
    }

    @Override
    public void setFilterMenuData(MinotroConfigBean minotroConfigBean) {
        Logger.i(TAG, "setFilterMenuData bean:" + minotroConfigBean);
        // A null config is ignored and the menus wait.
        if (minotroConfigBean == null) {
            return;
        }

        this.minotroConfigBean = minotroConfigBean;
        // The popup gets its categories before applyMenuData may restore a filter into it.
        configTagPopWindow.updateCategories(minotroConfigBean);

        // A config without items still updates the popup categories and builds the menus.
        applyMenuData();

    }

    /**
     * filterType 1 marks a filtered result and pageIndex is the page that was answered. An empty
     * result shows the no-data layout and a count of 0. Otherwise page 1 replaces the grid and
     * later pages are appended.
     */
    @Override
    public void setVideoListData(MinotroDataBean minotroDataBean, int filterType, int pageIndex) {
        Logger.i(TAG, "setVideoListData bean:" + minotroDataBean);
        if (minotroDataBean == null || minotroDataBean.getHitDocs() == null
                || minotroDataBean.getHitDocs().size() <= 0) {

            noDataLayout.setVisibility(View.VISIBLE);
            videoListView.setVisibility(View.INVISIBLE);
            String countStr = getString(R.string.filter_result_unit_text);
            resultUnitView.setText(String.format(countStr, String.valueOf(0)));
            // A filtered result clears filterApplied even when it is empty, so tag selections work
            // again.
            if (filterType == 1) {
                filterApplied = false;
            }
            tagLoading = false;
        } else {
            noDataLayout.setVisibility(View.GONE);
            videoListView.setVisibility(View.VISIBLE);

            if (filterType == 1) {
                filterApplied = false;
            }

            // Uses the total hits across all pages, not the size of this page.
            setResultCount(minotroDataBean.getTotalHits());

            if (pageIndex == 1) {
                setVideoList(minotroDataBean.getHitDocs(), minotroDataBean.getTotalHits(), filterType);
            } else {
                // A later page that arrives with no adapter is dropped.
                if (videoAdapter != null) {
                    videoAdapter.addData(minotroDataBean.getHitDocs());
                }
            }

            if (videoAdapter != null) {
                // More pages remain while the adapter's page count is above the page just shown.
                // For example, with 3 pages, page 2 gives true and page 3 gives false.
                hasMoreData = videoAdapter.getPageCount() > pageIndex;
            }

            tagLoading = false;
        }
    }

    @Override
    public void loadVideoPageAt(int pageIndex) {
        dataPresenter.loadTagVideos(dataPresenter.getLastTagId(), pageIndex);
    }

    @Override
    protected boolean onKeyDownEvent(KeyEvent event) {
        // The key is swallowed for both press and release while loading, before any other
        // handling.
        if (tagLoading && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                // The menu key toggles the popup and marks the menu as its source, so the next
                // filter reports name the current tag as their origin.
                case KeyEvent.KEYCODE_MENU: // 显示或者隐藏筛选
                    toggleFilterPopWindow();
                    focusSource = "menu";
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // Back or Escape first closes an open popup. Only when it is closed does the
                    // key reach the base activity.
                    if (configTagPopWindow.isShowing()) {
                        configTagPopWindow.hide();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDownEvent(event);
    }

    /**
     * 记录切换标签上报数据
     */
    private void recordTagPlay(Tag tag, long stayDuration) {
        if (tag == null) {
            return;
        }
        pageType = 2;
        dataPresenter.reportPageView(pageSource, tag.getTagId(), fpn, previousTagId,
                stayDuration, isPageSwitched);
        // After a real stay, this page and tag become the source of the next reports. Zero-length
        // entry reports keep the earlier source.
        if (stayDuration > 0) {
            fpn = pageSource;
            previousTagId = tag.getTagId();
        }
    }

    /**
     * 记录筛选上报数据
     */
    private void recordFilterPlay(long stayDuration) {
        // The source id is the current tag's id only when the popup was opened with the menu key.
        // Otherwise it is "0".
        String fromId = "menu".equals(focusSource) && lastTag != null ? lastTag.getTagId() : "0";
        FilterBean filterBean = this.filterBean;
        if (filterBean == null) {
            return;
        }
        List<FilterItem> filterItemList = filterBean.getFilterItemList();
        // With no filter items there is no report, and pageType keeps its last value.
        if (filterItemList == null || filterItemList.size() <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Joins the item tag ids with commas and skips null items and empty ids. For example, ids
        // "3", "", "7" give "3,7".
        for (int i = 0; i < filterItemList.size(); i++) {
            FilterItem filterItem = filterItemList.get(i);
            if (filterItem == null || filterItem.getItem() == null
                    || StringUtils.isEmpty(filterItem.getItem().getTagId())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(filterItem.getItem().getTagId());
        }

        // Sets pageType to 1 only once a report is sent, so onPause and onResume then report
        // filter stays.
        pageType = 1;
        dataPresenter.reportPageView(pageSource, builder.toString(), fpn, fromId,
                stayDuration, isPageSwitched);
        if (stayDuration > 0) {
            fpn = pageSource;
            previousTagId = fromId;
        }
    }

}
