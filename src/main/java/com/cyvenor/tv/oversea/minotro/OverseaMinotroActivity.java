/*
 * Shows one library store as a horizontal row of tags above a four-column grid of media for the
 * selected tag, with paged loading. onCreate reads the jump params, wires the views and asks the
 * presenter for tags. showTags then focuses the requested tag, or the first one. Focusing a tag
 * schedules onTagSelected after a 350 ms debounce, which loads page "1"; showMedia replaces the
 * grid for page "1" and appends later pages, which onLoadMore requests. The shared loading flag is
 * set before every request and cleared by the result callbacks; while it is set, focus cannot
 * leave the tag row and no further page can be requested.
 */
package com.cyvenor.tv.oversea.minotro;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.oversea.minotro.adapter.MinotroMediaAdapter;
import com.cyvenor.tv.oversea.minotro.adapter.TagAdapter;
import com.cyvenor.tv.oversea.minotro.entity.JumpKindEntity;
import com.cyvenor.tv.oversea.minotro.entity.MinotroMediaResultEntitiy;
import com.cyvenor.tv.oversea.minotro.entity.MinotroTagResultEntity;
import com.cyvenor.tv.oversea.search.ui.SearchActivity;
import com.cyvenor.tv.oversea.widget.LoadingView;
import com.cyvenor.tv.overseapianku.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.OverSeaMinotroJumpParams;
import com.cyvenor.tv.sdk.recyclerview.GridSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvLinearLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.search.voicesearch.view.SearchVoiceRecyclerView;

import keyhold.BorderListener;

import app.util2.StringUtils;
import app.util2.HandlerUtils;
import app.util2.InfoManager;

import app.report.ReportSender;
import app.report2.ReportUrls;
import app.jump3.UriJumper;

import minotro.MinotroView;
import minotro.MinotroPresenter;

@SuppressLint("LongLogTag")
public class OverseaMinotroActivity extends TVBaseFragmentActivity implements MinotroView, TvRecyclerView.LoadMoreListener {

    private String libraryStoreId;
    private SearchVoiceRecyclerView mediaRecyclerView;
    private TvGridLayoutManager mediaLayoutManager;
    private SearchVoiceRecyclerView tagRecyclerView;
    private TvLinearLayoutManager tagLayoutManager;
    private int itemScrollStartOffset;
    private int itemScrollEndOffset;
    private TagAdapter tagAdapter;
    private MinotroMediaAdapter mediaAdapter;
    /**
     * The tag whose media the grid shows; showMedia drops results for any other tag, and the value
     * is also sent in the page-duration report and the pause event.
     */
    private String currentTagId = "";
    private ScaleTextView storeNameView;
    /**
     * Set before each presenter request and cleared in showMedia, showMediaError and showTagError.
     * showTags does not clear it, so the tag row stays locked until the first media page or an
     * error arrives.
     */
    private boolean loading = false;
    private int voiceTabWidth;
    private int itemSpace;
    private boolean hasNextPage;
    /**
     * The page number is kept as a string: onLoadMore increments it, onTagSelected resets it to
     * "1", and showMediaError steps it back.
     */
    private String pageIndex = "1";
    private String pageSize = "20";
    /**
     * Preferred tag from the jump params; showTags focuses it when the store's tag list contains
     * it.
     */
    private String tagId;
    /**
     * Starts at -1 so the first selection, including index 0, passes the equality check in
     * onTagSelected.
     */
    private int selectedTagIndex = -1;
    private ScaleImageView searchIconView;
    private ScaleFrameLayout contentContainer;
    private MinotroPresenter presenter;
    private LoadingView loadingView;
    private String moduleId;
    private String moduleType;
    private Handler mainHandler;
    private Handler delayHandler;

    private void init() {
        // Called first so the ids are read before the presenter exists; when the params are
        // missing it calls finish, but init still runs to its end.
        readJumpParams();
        presenter = new MinotroPresenter(this, this);
        mainHandler = new Handler();
        delayHandler = new Handler();
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        // Dimension resources are converted to screen-adapted pixels once, here, and reused by
        // both recyclers.
        voiceTabWidth = adapter.scaleHorizontal(getResources().getDimensionPixelSize(com.cyvenor.tv.search.R.dimen.search_voice_tab_width));
        itemScrollStartOffset = adapter.scaleVertical(getResources().getDimensionPixelSize(R.dimen.minotro_item_scroll_start_offset));
        itemScrollEndOffset = adapter.scaleVertical(getResources().getDimensionPixelSize(R.dimen.minotro_voice_item_scroll_end_offset));
        itemSpace = adapter.scaleVertical(getResources().getDimensionPixelSize(R.dimen.minotro_item_space));
    }

    private void findViews() {
        storeNameView = findViewById(R.id.tv_store_name);
        tagRecyclerView = findViewById(R.id.tag_recycler_view);
        mediaRecyclerView = findViewById(R.id.media_recycler_view);
        searchIconView = findViewById(R.id.iv_search);
        contentContainer = findViewById(R.id.content_container);
        loadingView = findViewById(R.id.loading_view);
    }


    /**
     * Handles D-pad moves off the edges of the tag row. While loading, each edge returns true
     * without moving focus.
     */
    private BorderListener tagBorderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            if (loading) {
                return true;
            }
            searchIconView.requestFocus();
            return false;
        }

        @Override
        public boolean onBottomBorder() {
            if (loading) {
                return true;
            }
            if (mediaLayoutManager == null || mediaAdapter == null || mediaRecyclerView == null) {
                return false;
            }
            // Before focus moves down, the current tag is locked and redrawn, and focus goes to
            // the grid item the media adapter last marked as selected.
            tagAdapter.lockSelection();
            tagAdapter.notifyItemChanged(tagAdapter.getFocusedPosition());
            mediaLayoutManager.setChildFocusAt(mediaAdapter.getSelectedPosition(), mediaRecyclerView);
            return true;
        }

        @Override
        public boolean onLeftBorder() {
            return true;
        }

        @Override
        public boolean onRightBorder() {
            if (loading) {
                return true;
            }
            searchIconView.requestFocus();

            return true;
        }
    };

    /**
     * Clears nothing; the flag set here is cleared by showTagError or by the first media result
     * for the chosen tag.
     */
    private void requestStoreTags() {
        loading = true;
        presenter.loadTags(libraryStoreId);
    }

    private void initMediaRecycler() {
        // Four columns; the spacing decoration below uses the same count so the gaps line up with
        // the grid.
        mediaLayoutManager = new TvGridLayoutManager(this, 4);
        mediaLayoutManager.setAutoMeasureEnabled(true);
        mediaLayoutManager.setFocusPadding(itemScrollStartOffset, itemScrollEndOffset);
        mediaLayoutManager.setFocusLoop(true);
        mediaLayoutManager.setBorderEnabled(false);
        mediaLayoutManager.setItemPrefetchEnabled(true);
        mediaRecyclerView.setItemAnimator(null);
        mediaRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, itemSpace, false));
        mediaRecyclerView.setLayoutManager(mediaLayoutManager);
        mediaRecyclerView.setBorderListener(mediaBorderListener);
        mediaRecyclerView.setLoadOffset(21);
        mediaRecyclerView.setLoadMoreListener(this);
        mediaAdapter = new MinotroMediaAdapter(this, null);
        mediaAdapter.setItemListener(new MinotroMediaAdapter.MediaItemListener() {
            @Override
            public void onItemFocused(MinotroMediaResultEntitiy.VideoListBean model, int position) {
            }

            @Override
            public void onItemClicked(MinotroMediaResultEntitiy.VideoListBean model, int position) {
                if (mediaAdapter.getItems() == null) {
                    return;
                }

                // jumpKindValue holds JSON; it is parsed into a JumpKindEntity and its URI is
                // dispatched, and a null parse result does nothing.
                JumpKindEntity entity = JSON.parseObject(model.getJumpKindValue(), JumpKindEntity.class);
                if (entity != null) {
                    UriJumper.dispatchUri(entity.getUri());
                }
            }
        });

        mediaRecyclerView.setAdapter(mediaAdapter);
    }


    /**
     * Every edge first calls presenter.release. Only the top edge moves focus: it returns to the
     * tag the adapter holds as focused, unless the grid is long-pressing. The search icon and
     * back-key handling in onCustomKeyEvent also call this listener.
     */
    private BorderListener mediaBorderListener = new BorderListener() {
        @Override
        public boolean onTopBorder() {
            presenter.release();
            if (mediaRecyclerView != null && mediaRecyclerView.isLongPressing()) {
                return true;
            }
            if (tagAdapter == null || tagLayoutManager == null || tagRecyclerView == null) {
                return false;
            }
            tagLayoutManager.setChildFocusAt(tagAdapter.getFocusedPosition(), tagRecyclerView);
            return true;
        }

        @Override
        public boolean onBottomBorder() {
            presenter.release();
            Log.e("OverseaMinotroActivity", "MediaRecyclerView:onBottomBorder: ");
            return true;
        }

        @Override
        public boolean onLeftBorder() {
            presenter.release();
            return true;
        }

        @Override
        public boolean onRightBorder() {
            presenter.release();
            return true;
        }
    };

    private void initTagRecycler() {
        tagLayoutManager = new TvLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagLayoutManager.setFocusPadding(0, 0);
        tagRecyclerView.setLayoutManager(tagLayoutManager);
        tagRecyclerView.setBorderListener(tagBorderListener);
        tagRecyclerView.setPauseWhenScroll(false);
        tagAdapter = new TagAdapter(this, null);
        tagAdapter.setOnItemFocusListener(new TvRecyclerAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocus(int position) {
                // Debounce: each focus cancels the pending selection and reposts it, so moving
                // from tag 0 to tag 3 within 350 ms loads only tag 3.
                HandlerUtils.getMainHandler().removeCallbacks(tagSelectRunnable);
                HandlerUtils.getMainHandler().postDelayed(tagSelectRunnable, 350);
            }
        });
        tagRecyclerView.setAdapter(tagAdapter);
    }

    private Runnable tagSelectRunnable = new Runnable() {
        @Override
        public void run() {
            if (tagAdapter != null) {
                onTagSelected(tagAdapter.getFocusedPosition());
            }
        }
    };

    private void readJumpParams() {
        // A missing params object ends the activity, because without a store id there is nothing
        // to request.
        OverSeaMinotroJumpParams params = getJumpParams(OverSeaMinotroJumpParams.class);
        if (params == null) {
            finish();
            return;
        }
        libraryStoreId = params.getLibraryStoreId();
        tagId = params.getTagId();
        moduleId = params.getModuleId();
        moduleType = params.getModuleType();
    }


    private void initListeners() {
        searchIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(OverseaMinotroActivity.this);
            }
        });
        searchIconView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                searchIconView.setBackgroundResource(hasFocus ? com.cyvenor.tv.oversea.common.R.drawable.status_view_bg_focus : com.cyvenor.tv.search.R.color.transparent);
            }
        });
        mediaRecyclerView.setBorderListener(mediaBorderListener);
        // The loading view wraps the content container before it shows the spinner; retry shows
        // the spinner again and re-requests the tags.
        loadingView.setContentView(contentContainer);
        loadingView.showLoading();
        initTagRecycler();
        initMediaRecycler();
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading();
                requestStoreTags();
            }
        });

    }


    private void onTagSelected(int index) {
        // Re-focusing the tag that is already selected, or a negative index, loads nothing. For
        // example, focusing tag 2 stores index 2, takes that tag's id and requests page "1" with
        // 20 items.
        if (selectedTagIndex == index || index < 0) {
            return;
        }
        loading = true;
        pageIndex = "1";

        if (tagAdapter == null || tagAdapter.getItems() == null || index > tagAdapter.getItems().size() - 1) {
            return;
        }
        selectedTagIndex = index;
        currentTagId = tagAdapter.getItems().get(index).getLibraryTagId();
        presenter.loadMedia(currentTagId, pageIndex, pageSize, "");
    }


    @Override
    public void showMediaError(String pageIndex, String error) {
        loading = false;
        // A first-page failure empties the grid. A failure on the current later page steps the
        // counter back, so "3" becomes "2" and the next onLoadMore retries "3"; errors for any
        // other page are ignored.
        if (pageIndex.equals("1")) {
            mediaAdapter.setItems(null);

        } else if (pageIndex.equals(this.pageIndex)) {
            this.pageIndex = String.valueOf(Integer.valueOf(pageIndex) - 1);
        }
    }

    @Override
    public void showTags(MinotroTagResultEntity entitiy) {
        loadingView.hideLoading();
        boolean findIndex = false;
        int index = 0;
        // The tag ids are searched for the one from the jump params; if it is absent or empty, the
        // first tag is used.
        if (!StringUtils.isEmpty(tagId)) {
            for (int i = 0; i < entitiy.getTags().size(); i++) {
                if (entitiy.getTags().get(i).getLibraryTagId().equals(tagId)) {
                    currentTagId = tagId;
                    index = i;
                    findIndex = true;
                    break;
                }

            }
        }
        if (!findIndex) {
            currentTagId = entitiy.getTags().get(0).getLibraryTagId();
        }


        storeNameView.setText(entitiy.getStoreShowName());
        tagAdapter.updateData(entitiy.getTags());

        final boolean finalFindIndex = findIndex;
        final int finalIndex = index;
        // Focus is requested after posting so the row has laid out its children after updateData.
        tagRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (finalFindIndex) {
                    if (tagRecyclerView != null && tagRecyclerView.getChildAt(finalIndex) != null) {
                        tagRecyclerView.getChildAt(finalIndex).requestFocus();
                    }
                } else {
                    if (tagRecyclerView != null && tagRecyclerView.getChildAt(0) != null) {
                        tagRecyclerView.getChildAt(0).requestFocus();
                    }
                }
            }
        });


    }


    @Override
    public void onReachTop() {

    }

    @Override
    public void showMedia(String tagId, MinotroMediaResultEntitiy entitiy) {

        // Results that arrive after the user has switched to another tag are discarded.
        if (tagId != currentTagId) {
            return;
        }
        hasNextPage = entitiy.getPageInfo().getHasNextPage().equals("1");
        loading = false;
        // Page "1" releases the presenter, resets the selection to 0, replaces the items and
        // scrolls to the top; later pages are appended.
        if (entitiy.getPageInfo().getPageIndex().equals("1")) {
            presenter.release();
            mediaAdapter.setSelectedPosition(0);
            mediaAdapter.setItems(entitiy.getVideoList());

            if (mediaLayoutManager != null) {
                mediaLayoutManager.scrollToPosition(0);
            }
        } else {
            mediaAdapter.updateList(entitiy.getVideoList(), 0);
        }
        Log.e("OverseaMinotroActivity", "fetchMediaDataByTagSuccess: hasmoreData:" + hasNextPage);
    }

    @Override
    public void showTagError(String error) {
        loading = false;
        loadingView.showError(error);
    }

    @Override
    protected void recordPageDuration(long duration, boolean isInitPage) {

        super.recordPageDuration(duration, isInitPage);
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn("B");
        builder.setCpid(currentTagId);
        builder.setFpn(InfoManager.getInstance().getDeviceModel());
        builder.setFpid(InfoManager.getInstance().getBrand());
        builder.setStaytime(String.valueOf(duration));
        // lot is "1" for the initial page view and "2" otherwise.
        builder.setLot(isInitPage ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before findViews, and initListeners needs the
        // found views and the presenter from init before the tags are requested.
        setContentView(R.layout.activity_oversea_minotro);
        init();
        findViews();
        initListeners();
        requestStoreTags();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag-selection runnable is posted on the shared main handler, so it is removed here
        // so that it cannot run after the activity is gone.
        HandlerUtils.getMainHandler().removeCallbacks(tagSelectRunnable);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    @Override
    protected void onPause() {
        // A pause event is sent with the current tag id before the activity pauses.
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel("B");
        builder.setBrand(currentTagId);
        sendEvent(builder.build());
        super.onPause();
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        // From the search icon, left or down sends focus back to the tag row through the grid's
        // top-edge handler.
        if (searchIconView.hasFocus()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                mediaBorderListener.onTopBorder();
                return true;
            }
        }
        // Back pressed inside the grid does not close the screen: the grid scrolls to the top, its
        // selection resets, the tag row's focus returns to the selected tag, and focus moves up to
        // the tag row.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && this.mediaRecyclerView != null
                && this.mediaRecyclerView.hasFocus()) {
            this.mediaRecyclerView.scrollToPosition(0);
            if (this.mediaAdapter != null) {
                this.mediaAdapter.setSelectedPosition(0);
            }

            if (this.tagAdapter != null) {
                this.tagAdapter.setFocusedPosition(selectedTagIndex);
            }

            if (this.mediaBorderListener != null) {
                this.mediaBorderListener.onTopBorder();
            }

            return true;
        }


        return super.onCustomKeyEvent(event);
    }

    @Override
    public void onLoadMore() {

        // Requests nothing when the last page has been reached or a request is in flight;
        // otherwise page "1" becomes "2" and the next page is requested for the current tag.
        if (!hasNextPage || loading) {
            return;
        }
        pageIndex = String.valueOf(Integer.valueOf(pageIndex) + 1);
        loading = true;
        presenter.loadMedia(currentTagId, pageIndex, pageSize, null);
    }
}
