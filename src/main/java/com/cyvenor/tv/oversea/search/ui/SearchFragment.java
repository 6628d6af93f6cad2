/*
 * Builds a search screen around a voice panel and its controller, routes key events to that
 * controller, and reports how long the page stayed visible. createContentView inflates the layout,
 * finds the panel and creates the controller. It then registers a click handler that turns an
 * item's jump JSON into a URI dispatch. The search type and kind defaults are set last, and both
 * onPageStay reporting and submitSearch read them.
 */
package com.cyvenor.tv.oversea.search.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.search.OverseaSearchVoiceController;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.core.fragment.DesktopFragment;
import com.cyvenor.tv.oversea.search.R;
import com.cyvenor.tv.oversea.search.entity.JumpKindEntity;
import com.cyvenor.tv.oversea.search.entity.SearchResultEntity;

import app.jump3.UriJumper;

import app.util2.InfoManager;

import app.report3.ReportHelper;

public class SearchFragment extends DesktopFragment {

    private View searchRootView;// 根布局

    /**
     * Both fields stay null until initDefaults runs at the end of createContentView.
     */
    private String searchType;
    private String searchKind;

    private OverseaSearchVoicePanel voicePanel;
    private OverseaSearchVoiceController voicePresenter;

    private void initDefaults() {
        searchType = "D";
        searchKind = "1";
    }

    @Override
    protected void onPageStay(long visibleDuration, boolean isExposureReported) {
        String deviceModel = InfoManager.getInstance().getDeviceModel();
        String brand = InfoManager.getInstance().getBrand();
        ReportHelper.reportPlay(searchType, searchKind, deviceModel, brand, visibleDuration, isExposureReported);
    }

    @Override
    public void onDestroy() {
        if (voicePresenter != null) {
            voicePresenter.show();
        }
        super.onDestroy();
    }

    @Override
    public void onFocusGained() {
    }

    @Override
    public void onFocusLost() {
        // Input is reported only while the panel is showing, so leaving with the panel hidden
        // sends nothing; SearchActivity calls this from its onDestroy.
        if (voicePresenter != null && voicePresenter.isPanelShowing()) {
            voicePresenter.reportSearchInput();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void submitSearch() {
        // searchType goes into the device-model slot and searchKind into the brand slot, and the
        // built DeviceData is then passed to sendEvent.
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel(searchType);
        builder.setBrand(searchKind);

        sendEvent(builder.build());
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // The controller is null until createContentView runs, so earlier key events fall back to
        // DesktopFragment.
        return voicePresenter != null ? voicePresenter.handleKeyEvent(event) : super.onKeyEvent(event);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchRootView = inflater.inflate(R.layout.fragment_search, container, false);
        setContentView(searchRootView);

        voicePanel = searchRootView.findViewById(R.id.search_voice_root);

        voicePresenter = new OverseaSearchVoiceController(getActivity(), voicePanel, null);
        voicePresenter.refreshResults();
        voicePresenter.setItemClickListener(new OverseaSearchVoiceController.ItemClickListener() {
            @Override
            public void onItemClick(SearchResultEntity.VideoListBean videoBean) {
                // jumpKindValue holds a JSON string; if parsing yields null, the click has no
                // effect.
                JumpKindEntity object = JSON.parseObject(videoBean.getJumpKindValue(), JumpKindEntity.class);
                if (object != null) {
                    UriJumper.dispatchUri(object.getUri());
                }
            }
        });

        // Runs after the controller is set up, so anything that reads searchType or searchKind
        // before this point sees null.
        initDefaults();

        return searchRootView;
    }
}
