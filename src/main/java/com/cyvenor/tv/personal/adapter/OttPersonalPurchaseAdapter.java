/*
 * Shows the user's order history, one row per order with product name, price, pay channel and
 * payment time. Focus handling comes from the base adapter. Each list entry is cast to
 * UserOrderItemBean when it is bound.
 */
package com.cyvenor.tv.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.view.OttPersonalBaseRecyclerview;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserOrderItemBean;

import java.util.List;

import app.util2.StringUtils;

public class OttPersonalPurchaseAdapter extends OttPersonalBaseRecyclerviewAdapter<OttPersonalPurchaseAdapter.PurchaseViewHolder, UserOrderItemBean> {

    public OttPersonalPurchaseAdapter(OttPersonalBaseRecyclerview recyclerView, List dataList) {
        super(recyclerView, dataList);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        // A null entry returns early, so the recycled row keeps whatever it last showed.
        UserOrderItemBean item = (UserOrderItemBean) dataList.get(position);
        if (item == null) {
            return;
        }

        holder.proNameTv.setText(item.getpName());
        holder.priceTv.setText(item.getPrice());
        holder.payChannelTv.setText(item.getcName());
        String buyTime = item.getPayTime();
        // Underscores in the pay time are shown as dots; an empty or null time is passed through
        // unchanged.
        if (!StringUtils.isEmpty(buyTime))
            buyTime = buyTime.replace("_", ".");
        holder.buyTimeTv.setText(buyTime);
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScaleLinearLayout view = (ScaleLinearLayout) LayoutInflater.from(context).inflate(R.layout.ott_personal_purchase_item_layout, parent, false);
        // Each row is scaled by ScreenAdapter right after inflation, before the holder looks up
        // its child views.
        ScreenAdapter.getInstance().scaleView(view);
        return new PurchaseViewHolder(view);
    }

    class PurchaseViewHolder extends BaseViewHolder {

        ScaleTextView proNameTv;
        ScaleTextView priceTv;
        ScaleTextView payChannelTv;
        ScaleTextView buyTimeTv;

        public PurchaseViewHolder(View itemView) {
            super(itemView);
            proNameTv = itemView.findViewById(R.id.ott_personal_purchase_item_proname_tv);
            priceTv = itemView.findViewById(R.id.ott_personal_purchase_item_price_tv);
            payChannelTv = itemView.findViewById(R.id.ott_personal_purchase_item_pay_channel_tv);
            buyTimeTv = itemView.findViewById(R.id.ott_personal_purchase_item_buy_time_tv);

        }
    }
}
