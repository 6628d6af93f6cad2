/*
 * Shows the used-coupon record as a vertical list, one page at a time, with previous-page and
 * next-page buttons. initData resets the page cache and requests the current page, and
 * onTicketsLoaded stores the result and shows it through showPage. The button clicks call
 * changePage, which replays a cached page or starts one new request. The needReload flag allows
 * only one outstanding request, and pageItems is the single list the adapter displays.
 */
package com.cyvenor.tv.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.popup.MgtvToast;
import ticket.UsedTicketsCallback;
import ticket.UsedTicketsPresenter;

import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.adapter.OttPersonalTicketUsedAdapter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已用优惠券记录页
 */
public class TicketUsedRecordActivity extends OttPersonalBaseRecordActivity implements UsedTicketsCallback, View.OnClickListener {

    private OttPersonalTicketUsedAdapter adapter;
    /**
     * Maps a page number to the coupon list loaded for it. It is recreated on every initData, so
     * onNewIntent drops cached pages.
     */
    private HashMap pageCache;
    /**
     * The adapter holds this same list, so pages are swapped by clearing and refilling it rather
     * than replacing it.
     */
    private ArrayList pageItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_personal_ticket_used_record_activity;
    }

    @Override
    protected void initData() {
        loadUserInfo("6");
        if (userInfo != null) {
            pageName = "S";
            pageSubName = "2";
            primaryButton.setOnClickListener(this);
            secondaryButton.setOnClickListener(this);
            primaryButton.setOnFocusChangeListener(this);
            secondaryButton.setOnFocusChangeListener(this);
            pageCache = new HashMap();
            if (pageItems == null) {
                pageItems = new ArrayList();
            }
            if (presenter == null) {
                presenter = new UsedTicketsPresenter(this);
            }
            ((UsedTicketsPresenter) presenter).fetchUsedTickets(userInfo.getUuid(), userInfo.getTicket(), currentPage);
        }
    }

    @Override
    protected void initViews() {
        emptyText = findViewById(R.id.ott_personal_ticked_used_empty_tv);
        secondaryButton = findViewById(R.id.ott_personal_ticked_used_next_page_btn);
        primaryButton = findViewById(R.id.ott_personal_ticked_used_last_page_btn);
        placeholderView = findViewById(R.id.ott_personal_ticked_used_list_head_ll);
        recyclerView = findViewById(R.id.ott_personal_ticket_used_rlv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        showLoading();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The buttons are bounded by currentPage and totalPages; at either end a toast is shown
        // instead of paging.
        if (viewId == R.id.ott_personal_ticked_used_last_page_btn) {
            if (currentPage > 1) {
                changePage(true);
            } else {
                MgtvToast.makeTextWithIcon(this, getResources().getString(R.string.ott_personal_isnow_first_page),
                        Toast.LENGTH_LONG, R.drawable.ott_personal_icon_toast).show();
            }
        } else if (viewId == R.id.ott_personal_ticked_used_next_page_btn) {
            if (currentPage < totalPages) {
                changePage(false);
            } else {
                MgtvToast.makeTextWithIcon(this, getResources().getString(R.string.ott_personal_isnow_last_page),
                        Toast.LENGTH_LONG, R.drawable.ott_personal_icon_toast).show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override
    public void onTicketsLoaded(UserTicketsListBean data) {
        hideLoading();
        // Re-enables fetching in changePage now that the outstanding request has answered.
        needReload = true;
        String allCount = data.getAllCount();
        // totalCount is checked after parsePageCount runs on the reported total. A nonzero total
        // with an empty coupon list leaves the current display unchanged.
        parsePageCount(allCount);
        if (totalCount == 0) {
            showEmptyState();
        } else {
            if (data.getCouponList() != null && data.getCouponList().size() > 0) {
                showPage(data.getCouponList(), true);
            }
        }
    }

    private void changePage(boolean isPrev) {
        // For example, from page 2 a previous-page click gives next = 1 and a next-page click
        // gives next = 3.
        int next = isPrev ? (currentPage - 1) : (currentPage + 1);
        // A missing or empty cache entry needs a request. Otherwise the cached list is shown
        // without a network call.
        if (pageCache.get(next) == null || ((List) pageCache.get(next)).size() <= 0) {
            // While a request is outstanding, further page changes are ignored.
            if (needReload) {
                needReload = false;
                // currentPage is advanced before the request so that showPage stores the answer
                // under the requested page.
                currentPage = next;
                ((UsedTicketsPresenter) presenter).fetchUsedTickets(userInfo.getUuid(), userInfo.getTicket(), currentPage);
            }
        } else {
            currentPage = next;
            showPage((List) pageCache.get(next), false);
        }
    }

    /**
     * Only pages that came from a request are written to the cache. The first page also creates
     * the adapter and switches to the content state, and later pages only notify the adapter.
     */
    private void showPage(List data, boolean fromRequest) {
        if (fromRequest) {
            pageCache.put(currentPage, data);
        }
        pageItems.clear();
        pageItems.addAll(data);
        if (adapter == null) {
            showContentState();
            adapter = new OttPersonalTicketUsedAdapter(recyclerView, pageItems);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
