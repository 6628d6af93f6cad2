/*
 * Shows the user's order history one page at a time. initData loads the first requested page
 * through UserOrderPresenter. onOrderList caches each page that arrives and shows it. The two
 * buttons move back or forward, using a cached page when one exists and otherwise starting a new
 * request. needReload allows only one page request at a time: changePage clears it and onOrderList
 * sets it again.
 */
package com.cyvenor.tv.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.adapter.OttPersonalPurchaseAdapter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.popup.MgtvToast;
import app.userorder.OrderListCallback;
import app.userorder.UserOrderPresenter;

/**
 * 功能描述：用户订购记录页
 */
public class UserPurchaseActivity extends OttPersonalBaseRecordActivity
        implements OrderListCallback, View.OnClickListener {
    /**
     * Created on the first non-empty page; later pages reuse it through notifyDataSetChanged.
     */
    private OttPersonalPurchaseAdapter purchaseAdapter;
    /**
     * The list handed to the adapter, refilled in place so the adapter always sees the same
     * object.
     */
    private ArrayList purchaseList;
    /**
     * Maps a page number, boxed as Integer, to that page's items; only pages that came back from
     * the presenter are stored.
     */
    private HashMap pageCache;

    @Override
    protected int getLayoutId() {
        return R.layout.ott_personal_user_purchase_activity;
    }

    @Override
    protected void initData() {
        // Without a logged-in user nothing is wired up, so the buttons stay without listeners and
        // no request is made.
        loadUserInfo("5");
        //未登录先不处理
        if (userInfo == null) {
            return;
        }
        pageName = "T";
        pageSubName = "1";
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        primaryButton.setOnFocusChangeListener(this);
        secondaryButton.setOnFocusChangeListener(this);

        //缓存已经遍历过的分页数据
        pageCache = new HashMap();
        if (purchaseList == null) {
            purchaseList = new ArrayList();
        }
        if (presenter == null) {
            presenter = new UserOrderPresenter(this);
        }
        ((UserOrderPresenter) presenter)
                .loadOrders(userInfo.getUuid(), userInfo.getTicket(),
                        currentPage);
    }

    @Override
    protected void initViews() {
        emptyText = findViewById(R.id.ott_personal_purchase_empty_tv);
        primaryButton = findViewById(R.id.ott_personal_purchase_last_page_btn);
        secondaryButton = findViewById(R.id.ott_personal_purchase_next_page_btn);
        placeholderView = findViewById(R.id.ott_personal_purchase_title_ll);
        recyclerView = findViewById(R.id.ott_personal_purchase_rlv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        this.showLoading();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ott_personal_purchase_last_page_btn) {
            // Pages start at 1: on page 1 the previous button only shows a toast.
            if (currentPage > 1) {
                changePage(true);
            } else {
                MgtvToast.makeTextWithIcon(this,
                                getResources().getString(R.string.ott_personal_isnow_first_page),
                                Toast.LENGTH_LONG, R.drawable.ott_personal_icon_toast)
                        .show();
            }
        } else if (vId == R.id.ott_personal_purchase_next_page_btn) {
            if (currentPage < totalPages) {
                changePage(false);
            } else {
                MgtvToast.makeTextWithIcon(this,
                                getResources().getString(R.string.ott_personal_isnow_last_page),
                                Toast.LENGTH_LONG, R.drawable.ott_personal_icon_toast)
                        .show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the whole setup again, which resets the cache and requests the current page afresh.
        this.initData();
    }

    @Override
    public void onOrderList(UserOrderListBean resultBean) {
        hideLoading();
        // A response has arrived, so changePage may start another request.
        needReload = true;
        parsePageCount(resultBean.getTotalNum());
        // A total of zero shows the empty state. A non-zero total with no items leaves the screen
        // unchanged.
        if (totalCount == 0) {
            showEmptyState();
        } else {
            if (resultBean.getItems() != null && resultBean.getItems().size() > 0) {
                List currentPageList = resultBean.getItems();
                // true means the page is stored in pageCache under currentPage.
                showPurchases(currentPageList, true);
            }
        }
    }

    private void changePage(boolean last) {
        int targetPage = last ? currentPage - 1 : currentPage + 1;
        // A cached, non-empty page is shown at once with no request and is not stored again.
        if (pageCache.get(targetPage) != null && ((List) pageCache.get(targetPage)).size() > 0) {
            this.currentPage = targetPage;
            showPurchases((List) pageCache.get(targetPage), false);
        } else {
            // While a request is pending, presses that need the network are dropped. currentPage
            // moves before the response, so on page 2 with page 3 uncached, next sets currentPage
            // to 3 and requests page 3.
            if (needReload) {
                needReload = false;
                currentPage = targetPage;
                ((UserOrderPresenter) presenter)
                        .loadOrders(userInfo.getUuid(), userInfo.getTicket(), currentPage);
            }
        }
    }

    private void showPurchases(List itemList, boolean cache) {
        if (cache) {
            pageCache.put(currentPage, itemList);
        }
        // Cleared and refilled rather than replaced, because the adapter holds this same list.
        purchaseList.clear();
        purchaseList.addAll(itemList);
        if (purchaseAdapter == null) {
            // The first display switches to the content state and moves focus to the previous-page
            // button.
            showContentState();
            purchaseAdapter = new OttPersonalPurchaseAdapter(recyclerView, purchaseList);
            recyclerView.setAdapter(purchaseAdapter);
            primaryButton.requestFocus();
        } else {
            purchaseAdapter.notifyDataSetChanged();
        }
    }
}
