/*
 * Lists the user's vouchers in a horizontal row. onResume reloads them through VoucherPresenter
 * while a user is logged in, and onVoucherLoaded fills the list. A footer shows the focused
 * voucher's text, built once per item from its description and the list's shared instructions. The
 * remaining count appears with its number highlighted.
 */
package com.cyvenor.tv.personal.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.adapter.OttPersonalVoucherAdapter;
import com.cyvenor.tv.personal.view.OttPersonalBaseRecyclerview;
import com.cyvenor.tv.sdk.recyclerview.SpacesItemDecoration;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVoucherItemBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVoucherListBean;

import java.util.List;

import app.util2.StringUtils;

import app.voucher.VoucherListener;
import app.voucher.VoucherPresenter;

public class UserVoucherListActivity extends OttPersonalBaseActivity implements VoucherListener {
    private final int visibleCount = 3;
    private OttPersonalBaseRecyclerview voucherList;
    private OttPersonalVoucherAdapter voucherAdapter;
    private ScaleTextView remainCountView;
    private ScaleTextView emptyView;
    private ScaleTextView footerView;
    private ScaleTextView footerDescView;

    @Override
    protected int getLayoutId() {
        return R.layout.ott_personal_voucher_list_activity;
    }

    @Override
    protected void initData() {
        // Nothing is set up when no user is logged in; onResume checks the same condition before
        // loading.
        loadUserInfo("11");
        //未登录先不处理
        if (userInfo == null) {
            return;
        }
        pageName = "D1";
        if (presenter == null) {
            presenter = new VoucherPresenter(this);
        }
    }

    @Override
    protected void initViews() {
        voucherList = findViewById(R.id.ott_personal_voucher_rlv);
        remainCountView = findViewById(R.id.ott_personal_voucher_remain_lefttop_count_tv);
        emptyView = findViewById(R.id.ott_personal_voucher_empty_tv);
        footerView = findViewById(R.id.ott_personal_voucher_footer_tv);
        footerDescView = findViewById(R.id.ott_personal_voucher_footer_desc_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        voucherList.setLayoutManager(layoutManager);
        // The item gap is scaled by ScreenAdapter's horizontal factor so spacing follows the
        // screen size.
        int itemSpaceWidth = ScreenAdapter.getInstance().scaleHorizontal(
                getResources().getDimensionPixelOffset(R.dimen.ott_personal_voucher_item_space));
        SpacesItemDecoration spacesItemDecoration =
                new SpacesItemDecoration(itemSpaceWidth, false);
        voucherList.addItemDecoration(spacesItemDecoration);
        showLoading();
    }

    @Override
    public void onVoucherLoaded(UserVoucherListBean listBean) {
        hideLoading();
        // A null bean, a null list or an empty list all lead to the empty state in the else
        // branch.
        if (listBean != null && listBean.getList() != null && listBean.getList()
                .size() > 0) {
            voucherList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The first load creates the adapter and shows the first voucher's text. Later loads
            // swap the data into the same adapter.
            if (voucherAdapter == null) {
                voucherAdapter = new OttPersonalVoucherAdapter(voucherList,
                        listBean.getList(), new OttPersonalVoucherAdapter.VoucherSelectedListener() {
                    @Override
                    public void onVoucherSelected(UserVoucherItemBean bean) {
                        showItemDescription(bean, listBean);
                    }
                });
                voucherAdapter.setHasStableIds(true);
                voucherList.setAdapter(voucherAdapter);
                showItemDescription(listBean.getList().get(0), listBean);
            } else {
                voucherAdapter.setDataList(listBean.getList());
                voucherAdapter.notifyDataSetChanged();
            }
            //布局完成后再定位焦点
            voucherList.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself at once, so focus is placed only after
                            // the first layout following this load.
                            voucherList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            focusCurrentItem(listBean);
                        }
                    });

            footerDescView.setVisibility(View.VISIBLE);
            showRemainCount(listBean.getTotal());
        } else {
            //列表数据为空,显示空态页面
            emptyView.setVisibility(View.VISIBLE);
            showRemainCount("0");
            // INVISIBLE rather than GONE keeps the list's space in the layout while the empty text
            // shows.
            voucherList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //未登录不处理
        if (userInfo != null) {
            //每次回来都要刷新数据
            ((VoucherPresenter) presenter).loadVouchers();
        }
    }

    private void showItemDescription(UserVoucherItemBean itemBean, UserVoucherListBean listBean) {
        if (itemBean == null || listBean == null) {
            return;
        }
        // The built text replaces the item's own description, and isAddDesc marks it, so later
        // selections reuse it rather than numbering the already numbered text again.
        if (!itemBean.isAddDesc()) {
            String desc = buildDescription(itemBean.getDes(), listBean.getInstruction());
            itemBean.setAddDesc(true);
            itemBean.setDes(desc);
        }
        footerView.setText(itemBean.getDes());
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Numbers each non-empty line with a counter, a fullwidth colon and a newline, skipping empty
     * entries so numbers stay consecutive. For example, title "A" with instructions ["", "B"]
     * gives "1：A\n2：B\n". An empty title and no instructions give an empty string.
     */
    private String buildDescription(String destitle, List instructions) {
        StringBuffer sb = new StringBuffer();
        int kk = 1;
        //描述
        if (!StringUtils.isEmpty(destitle)) {
            sb.append(kk)
                    .append("\uff1a")
                    .append(destitle)
                    .append("\n");
            kk++;
        }

        //使用说明
        if (instructions != null && instructions.size() > 0) {
            for (int i = 0; i < instructions.size(); i++) {
                String s = (String) instructions.get(i);
                if (!StringUtils.isEmpty(s)) {
                    sb.append(kk)
                            .append("\uff1a")
                            .append(s)
                            .append("\n");
                    kk++;
                }
            }
        }
        return sb.toString();
    }

    private void focusCurrentItem(UserVoucherListBean listBean) {
        if (listBean == null || listBean.getList() == null || listBean.getList().size() <= 0) {
            return;
        }
        // A position beyond the new list is clamped to the last index; for example, position 4
        // after the list shrank to 3 items becomes 2.
        int currentPosition = voucherList.getCurrentPos();
        if (currentPosition >= listBean.getList().size()) {
            currentPosition = listBean.getList().size() - 1;
        }
        View focusView =
                voucherList.getLayoutManager().findViewByPosition(currentPosition);
        // If that item's view is not laid out, the first child and position 0 are used; with no
        // children, focus and footer stay unchanged.
        if (focusView == null) {
            currentPosition = 0;
            focusView = voucherList.getChildAt(0);
        }
        if (focusView != null) {
            showItemDescription(listBean.getList().get(currentPosition), listBean);
            focusView.requestFocus();
        }
    }

    private void showRemainCount(String count) {
        String originText = getResources().getString(
                R.string.ott_personal_voucher_remain_lefttop_count_tv_text);
        // The count is highlighted from index 3 for count.length() characters. For "12" that
        // covers indices 3 and 4, so the colour lands on the number only when the template places
        // it at that offset.
        String finalText = String.format(originText, "" + count);
        Spannable finalSpan = new SpannableString(finalText);
        finalSpan.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.ott_personal_ticket_remain_lefttop_count_tv_span)),
                3, 3 + count.length(), 0);
        remainCountView.setText(finalSpan);
    }
}
