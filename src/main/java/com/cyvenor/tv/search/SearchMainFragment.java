/*
 * Hosts the search page inside the desktop: createContentView inflates the layout and builds a
 * SearchUiController over it, and the lifecycle and desktop-focus callbacks then drive that
 * controller, hiding the keyboard on focus gain, dismissing results on focus loss or stop, and
 * releasing it when the view is destroyed. The fixed page type and id set at creation are sent
 * with the stay-time report and the pause event.
 */
package com.cyvenor.tv.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.search.ui.SearchUiController;
import app.report3.ReportHelper;
import app.util2.InfoManager;

import com.cyvenor.tv.base.core.fragment.DesktopFragment;

import search.util.SearchResultUtils;

import log.Logger;

public class SearchMainFragment extends DesktopFragment {
    private static final String TAG = "SearchMainFragment";

    private static final boolean isMgtvApp = "com.cyvenor.mgui".equals(SearchResultUtils.clearAllLabel);

    public static int defaultIndex = -1;
    private SearchUiController presenter;
    private View rootView;
    private String pageType;
    private String pageId;

    private void initPresenter() {
        presenter = new SearchUiController(this, rootView);
    }

    private void initPageInfo() {
        pageType = "D";
        pageId = "1";
    }

    @Override
    public void onFocusLost() {
        if (presenter != null) {
            presenter.dismissResults();
        }
        Logger.i(TAG, "exitDesktop");
    }

    public void notifyEnterDesktop() {
        if (presenter != null) {
            presenter.hideKeyboard();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the same view is passed to setContentView and is also
        // returned to the caller.
        rootView = inflater.inflate(R.layout.search_main_layout, container, false);
        setContentView(rootView);
        // The controller is built from rootView, so it must come after the inflate; every later
        // callback checks it for null in case the view was never created.
        initPresenter();
        initPageInfo();
        return rootView;
    }

    @Override
    protected void onPageStay(long pageStayTime, boolean isSpm) {
        String deviceModel = InfoManager.getInstance().getDeviceModel();
        String brand = InfoManager.getInstance().getBrand();
        ReportHelper.reportPlay(pageType, pageId, deviceModel, brand, pageStayTime, isSpm);
        Logger.i(TAG, "reportPV");
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.release();
        }
        Logger.i(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        final InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel(pageType);
        builder.setBrand(pageId);
        sendEvent(builder.build());
        Logger.i(TAG, "onPause");
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            // An exit report is sent only while the input field holds focus; results are dismissed
            // either way.
            if (presenter.hasInputFocus()) {
                presenter.reportExit();
            }
            presenter.dismissResults();
        }
        super.onStop();
    }

    @Override
    public void onFocusGained() {
        notifyEnterDesktop();
        Logger.i(TAG, "enterDesktop");
    }
}
