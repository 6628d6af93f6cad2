/*
 * Runs a TV ranking screen with a vertical menu of ranking lists on the left and a five-column
 * video grid on the right. The presenter fetches the lists and calls back through RankView:
 * setRankData fills the menu and shows the first list's videos and title. Picking a menu entry, or
 * the adapter's rank-data callback, swaps the grid and title and records that list for page-view
 * reporting. Reports go out on resume with zero duration, on pause with the elapsed time, and on
 * each switch for the list being left. Any request or server error opens a dialog whose every exit
 * closes the screen. A MENU key sequence turns logging on.
 */
package com.cyvenor.tv.minotro;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.base.core.DeviceUtil;
import app.util2.SequenceMatcher;
import com.cyvenor.tv.base.core.ReportFromHelper;
import app.util2.StringUtils;
import app.util2.DateUtils;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import app.jump4.PageJumpParams;
import log.Logger;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.helper.ErrorMessageHelper;
import com.cyvenor.tv.lib.function.view.CommonDialog;
import app.popup.MgtvToast;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.minotro.adapter.TagListAdapter;
import com.cyvenor.tv.minotro.adapter.VideoListAdapter;
import com.cyvenor.tv.minotro.listener.OnItemSelectedListener;
import com.cyvenor.tv.minotro.callback.RankDataListener;
import com.cyvenor.tv.minotro.callback.RankView;
import com.cyvenor.tv.minotro.util.MinotroFocusManager;
import com.cyvenor.tv.minotro.presenter.RankPresenter;
import com.cyvenor.tv.minotro.http.bean.RankDataBean;
import com.cyvenor.tv.minotro.http.bean.RankVideo;
import com.cyvenor.tv.minotro.view.MinotroEnterView;
import com.cyvenor.tv.minotro.view.VideoItemDecoration;
import com.cyvenor.tv.minotro.view.VideoRecyclerView;
import app.jumper.PageJumper;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.LinearSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import app.report.ErrorCodeMapper;
import app.report.ErrorReporter;
import ui.BorderTipController;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;
import com.cyvenor.tv.widget.dialog.ErrorDialog;

import java.util.List;

public class RankActivity extends TVBaseActivity implements RankView,
    VideoRecyclerView.FocusLostListener {

    private TextView filterResultTitle;

    private TvRecyclerView tagListMenu;

    private TagListAdapter tagAdapter;

    private VideoRecyclerView videoListView;

    private VideoListAdapter videoAdapter;

    private View noDataLayout;

    private MinotroEnterView searchEnterView;

    private RankPresenter presenter;

    private BorderTipController borderChecker;

    /**
     * The list currently counted for reporting. It stays null until updateRankData first runs, and
     * reportRankData does nothing while it is null.
     */
    private RankDataBean rankData;

    //上报字段
    private String pageId;
    /**
     * Source page name and id sent with page views and errors. onResume reads them from
     * BaseConfig, and a list switch replaces them with this page and the list being left.
     */
    private String sourcePageName;
    private String sourcePageId;
    //榜单开始时间
    private long pageStartTime;
    /**
     * Becomes true on the first list switch and never goes back to false, so every later report
     * carries true.
     */
    private boolean isSwitched;

    //打开日志
    private SequenceMatcher keyHandler;
    private MgtvLoadingView loadingView;
    /**
     * Five MENU codes given to SequenceMatcher; a match shows the version toast and enables
     * logging.
     */
    private Integer[] keyCodes = new Integer[] {KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU,
        KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU};

    private void setSearchEnterFocusable(boolean focusable) {
        searchEnterView.setFocusable(focusable);
    }

    /**
     * The view is attached before the request is sent, so results delivered through RankView have
     * a target. borderChecker is created last, which is why the bottom-border handler checks it
     * for null.
     */
    private void initPresenter() {
        presenter = new RankPresenter();
        presenter.attachView(this);
        presenter.requestRankData();
        borderChecker = new BorderTipController();
    }

    private void initKeyHandler() {
        keyHandler = new SequenceMatcher(keyCodes);
        keyHandler.setListener(new SequenceMatcher.OnMatchListener() {
            @Override
            public void onMatch() {
                MgtvToast.makeText(RankActivity.this, "App version code is " + ReportFromHelper.getVersionCode(RankActivity.this), Toast.LENGTH_LONG).show();
                Logger.setLogEnabled(true);
            }
        });
    }

    private void initPageId() {
        pageId = "B1";
    }

    private void initViews() {
        searchEnterView = findViewById(R.id.rank_search_enter_view);
        // The search entry stays unfocusable until showTags or an empty video list makes it
        // focusable.
        setSearchEnterFocusable(false);
        // Half the search entry height, scaled for the screen, is the corner radius of its rounded
        // background, so the ends are fully round.
        int scrollHeight = DimenUtils.getDimension(this, R.dimen.minotro_enter_view_height) / 2;
        TemplateViewUtils.setBackground(searchEnterView, TemplateViewUtils.createRoundBackground(this, TemplateViewUtils.scaleHeight(this, scrollHeight)));

        tagListMenu = findViewById(R.id.rank_tag_list_menu);
        TvLinearLayoutManager layoutManager = new TvLinearLayoutManager(this);
        layoutManager.setAutoScrollEnabled(false);
        layoutManager.setKeepFocusEnabled(true);
        tagListMenu.setLayoutManager(layoutManager);
        tagListMenu.setBorderListener(new BorderListener() {

            @Override
            public boolean onLeftBorder() {
                return false;
            }

            @Override
            public boolean onBottomBorder() {
                return true;
            }

            @Override
            public boolean onTopBorder() {
                return true;
            }

            @Override
            public boolean onRightBorder() {
                return false;
            }
        });
        tagListMenu.addItemDecoration(new LinearSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.tag_list_menu_item_space), false));
        tagAdapter = new TagListAdapter(this);
        // This listener and the rank-data listener below do the same three steps. The grid is
        // replaced before updateRankData, so the report for the new list follows the visible
        // change.
        tagAdapter.setOnItemSelectedListener(new OnItemSelectedListener<RankDataBean>() {

            @Override
            public void onItemSelected(RankDataBean value) {
                showVideoList(value.getBody());
                showFilterTitle(value.getCtxt());
                updateRankData(value);
            }
        });
        tagAdapter.setRankDataListener(new RankDataListener<RankDataBean>() {
            @Override
            public void onRankData(RankDataBean value) {
                showVideoList(value.getBody());
                showFilterTitle(value.getCtxt());
                updateRankData(value);
            }
        });
        tagListMenu.setAdapter(tagAdapter);

        videoListView = findViewById(R.id.rank_video_list_recycler_view);
        // Five columns per row.
        TvGridLayoutManager videoLayoutManager = new TvGridLayoutManager(this, 5);
        videoLayoutManager.setAutoScrollEnabled(false);
        videoLayoutManager.setKeepFocusEnabled(true);
        videoListView.setLayoutManager(videoLayoutManager);
        videoListView.addItemDecoration(new VideoItemDecoration());
        videoListView.setFocusLostListener(this);
        videoListView.setVideoBorderListener(new VideoRecyclerView.VideoBorderListener() {

            @Override
            public boolean onTopBorder() {
                return true;
            }

            @Override
            public boolean onLeftBorder() {
                return true;
            }

            @Override
            public boolean onBottomBorder() {
                // Checked for null because borderChecker is only created in initPresenter, which
                // runs after initViews.
                if (borderChecker != null) {
                    //到底了才给toast提示,只校验当前焦点view的位置是否在底部.
                    View[] focusViews = new View[] {videoListView.findFocus()};
                    if (borderChecker.shouldShowTip(focusViews)) {
                        MgtvToast.makeText(RankActivity.this, getString(R.string.sdk_templateview_botttom_border_tips), Toast.LENGTH_SHORT, R.drawable.sdk_templateview_toast_icon).show();
                    }
                }
                return true;
            }

            @Override
            public boolean onRightBorder() {
                return true;
            }
        });
        filterResultTitle = findViewById(R.id.rank_filter_result_title);
        loadingView = findViewById(R.id.rank_loading_view);
        noDataLayout = findViewById(R.id.rank_result_no_data_layout);

        // This runs at the end of initViews, so the scaleHeight call for the search background
        // above has already used the earlier factor.
        if (DeviceUtil.isLowEndDevice()) {
            TemplateViewUtils.setScaleFactor(this, 0.6f);
        }
    }

    /**
     * Null or empty input, as judged by StringUtils.isStringEmpty, clears the title instead of
     * leaving old text.
     */
    public void showFilterTitle(String value) {
        if (StringUtils.isStringEmpty(value)) {
            filterResultTitle.setText("");
        } else {
            filterResultTitle.setText(value);
        }
    }

    @Override
    public void onFocusLost() {
        // 视频列表失去焦点时，处理当前选中的标签
        MinotroFocusManager.getInstance().markSelected(tagListMenu.getLayoutManager().findViewByPosition(tagAdapter.getSelectedPosition()));
    }

    public void hideNoDataLayout() {
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.activity_rank);
        initViews();
        initPresenter();
        initPageId();
        initKeyHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The focus manager is a shared singleton and holds the marked menu row, so it is released
        // here with this screen.
        MinotroFocusManager.getInstance().release();
        if (keyHandler != null) {
            keyHandler.reset();
        }
        ImageLoader.getInstance().clearMemory(this);
    }

    @Override
    protected void onPause() {
        //上报浏览时长
        reportRankData(rankData, DateUtils.currentTime() - pageStartTime);
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageName(pageId);
        setPageInfo(builder.build());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a page visited in between becomes the source again and replaces
        // the values set by a list switch.
        sourcePageName = BaseConfig.getInstance().getLastPageName();
        sourcePageId = BaseConfig.getInstance().getLastPageId();
        // The timer restarts on resume, so onPause only measures time since the page came back.
        pageStartTime = DateUtils.currentTime();
        // Zero-duration report marking the return to the page. It is skipped on the first resume,
        // since rankData is still null then.
        reportRankData(rankData, 0);
    }

    public void onSearchButtonClick(View searchButton) {
        PageJumpParams params = new PageJumpParams();
        PageJumper.openSearchInput(params);
    }

    private void showVideoList(List<RankVideo> dataList) {
        // A null or empty list shows the no-data layout and returns early, so the grid keeps
        // whatever adapter it had before.
        if (dataList == null || dataList.size() <= 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            setSearchEnterFocusable(true);
            return;
        }

        hideNoDataLayout();
        // A new adapter is built on every call instead of reusing the old one.
        videoAdapter = new VideoListAdapter(this);
        videoAdapter.setDataList(dataList);
        videoListView.setAdapter(videoAdapter);
    }

    private void showTags(List<RankDataBean> list) {
        tagAdapter.setDataList(list);
        // Selects entry 0 to match setRankData, which shows the first list's videos.
        tagAdapter.setSelectedPosition(0);
        tagAdapter.notifyDataSetChanged();
        setSearchEnterFocusable(true);
    }

    @Override
    public void setRankData(List<RankDataBean> dataList) {
        Logger.i("RankActivity", "setRankData");
        // An empty result also returns before showTags, so the search entry stays unfocusable
        // here.
        if (dataList == null || dataList.size() <= 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        showTags(dataList);
        // The first list is shown without calling updateRankData, so no page view is reported
        // until a menu selection or the adapter's rank-data callback.
        showVideoList(dataList.get(0).getBody());
        showFilterTitle(dataList.get(0).getCtxt());
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestError(ErrorObject error, String cmd) {
        //添加上报信息,上一页面的fpid,fpn
        if (error != null) {
            error.setFpn(sourcePageName);
            error.setFpid(sourcePageId);
        }
        ErrorReporter.getInstance().reportError("B1", error, null);
        // The status code is mapped to an error code, and a message is looked up only when the
        // mapping is non-null. A null error gives a dialog with a null code, message and link.
        String errorCode = error != null ? ErrorCodeMapper.getErrorCode(error.getStatusCode()) : null;
        showErrorDialog(errorCode, errorCode != null ? ErrorMessageHelper.errorMessageFor(errorCode) : null,
            error != null ? error.getRequestUrl() : null);
    }

    @Override
    public void onServerError(ServerErrorObject error) {
        //添加上报信息,上一页面的fpid,fpn
        if (error != null) {
            error.setFpn(sourcePageName);
            error.setFpid(sourcePageId);
        }
        // Server errors go in the third slot, with the ErrorObject slot null.
        ErrorReporter.getInstance().reportError("B1", null, error);
        showErrorDialog(error != null ? error.getErrorCode() : null, error != null ? error.getErrorMessage() : null,
            error != null ? error.getRequestUrl() : null);
    }

    /**
     * Positive, negative and cancel all finish the activity, so the dialog only acknowledges the
     * error and never repeats the request.
     */
    public void showErrorDialog(String errorCode, String errorMsg, String link) {
        ErrorDialog errorDialog = new ErrorDialog(this, errorCode, errorMsg);
        errorDialog.setRetryCallback(new CommonDialog.RetryCallback() {

            @Override
            public void onPositiveClick() {
                finish();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
        errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        ErrorDialog.ExtraInfo params = new ErrorDialog.ExtraInfo();
        params.setRequestUrl(link);
        errorDialog.setExtraInfo(params);
        errorDialog.show();

    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean handleKeyEvent(KeyEvent e) {
        // Only ACTION_DOWN is pushed, so each press counts once and not again on key-up. The event
        // is always passed on to the base class afterwards, so normal key handling continues.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            keyHandler.pushKey(e.getKeyCode());
        }
        return super.handleKeyEvent(e);

    }

    private void updateRankData(RankDataBean data) {
        //选中进入分类，切换电影
        isSwitched = true;
        //先进行上报，再更新参数
        //换电影时上报间隔
        if (rankData != null) {
            // Example: the previous list has c=3, its timer started at 10000 and the switch comes
            // at 40000. List 3 is reported with 30000, then the source id becomes "3" and the
            // source name "B1".
            reportRankData(rankData, DateUtils.currentTime() - pageStartTime);
            //这里要重新更新fpid
            sourcePageId = String.valueOf(rankData.getC());
            sourcePageName = pageId;
        }
        pageStartTime = DateUtils.currentTime();

        //记录这次的选择
        rankData = data;
        reportRankData(rankData, 0);
    }

    private void reportRankData(RankDataBean data, long milliseconds) {
        if (data == null) {
            return;
        }
        // The numeric list id is sent as a string, along with the current source fields and switch
        // flag.
        presenter.reportPageView(pageId, String.valueOf(data.getC()), sourcePageName, sourcePageId, milliseconds, isSwitched);
    }

}
