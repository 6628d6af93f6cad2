/*
 * Adapter listing the products of a product list. Each row shows a header, name, price and
 * struck-through old price. bindText fills each field, wrapping the price fields in format string
 * resources, and hides any field whose text is empty without collapsing the layout.
 */
package com.cyvenor.tv.ott.pay.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterProductBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterProductListBean;

import app.util2.StringUtils;

public class OttPayInfoVipListAdapter extends RecyclerView.Adapter<OttPayInfoVipListAdapter.VipItemViewHolder> {
    private Context                    context;
    private PayCenterProductListBean productListBean;

    public OttPayInfoVipListAdapter(Context context, PayCenterProductListBean productListBean) {
        this.context = context;
        this.productListBean = productListBean;
    }

    /**
     * A negative formatRes means the text is shown as-is. Otherwise the resource string is used as
     * a format and the text fills its placeholder. Empty text makes the view INVISIBLE, which
     * keeps its space, so the other fields in the row do not shift.
     */
    private void bindText(TextView textView, String text, int formatRes) {
        if (!StringUtils.isEmpty(text)) {
            if (formatRes < 0) {
                textView.setText(text);
            } else {
                textView.setText(String.format(context.getResources().getString(formatRes), text));
            }
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public VipItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.ott_pay_type_vip_item, parent, false);
        ScreenAdapter.getInstance().scaleView(v);
        return new VipItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VipItemViewHolder holder, int position) {
        // This is only called for positions below getItemCount, which implies the list and its
        // products are non-null.
        PayCenterProductBean itemBean = productListBean.getProducts().get(position);
        // Header and name pass -1, so they are shown unformatted.
        bindText(holder.headerTextView, itemBean.getHeader(), -1);
        bindText(holder.nameTextView, itemBean.getName(), -1);
        bindText(holder.priceTextView, itemBean.getPrice(), R.string.ott_pay_type_vip_item_price);
        bindText(holder.oldPriceTextView, itemBean.getPriceShow(), R.string.ott_pay_type_vip_item_old_price);
    }

    @Override
    public int getItemCount() {
        // A null list bean or a null product list gives 0 rows.
        if (productListBean != null && productListBean.getProducts() != null) {
            return productListBean.getProducts().size();
        }
        return 0;
    }

    class VipItemViewHolder extends RecyclerView.ViewHolder {
        ScaleTextView headerTextView;
        ScaleTextView nameTextView;
        ScaleTextView priceTextView;
        ScaleTextView oldPriceTextView;

        public VipItemViewHolder(View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.ott_pay_type_vip_item_header_tv);
            nameTextView = itemView.findViewById(R.id.ott_pay_type_vip_item_name_tv);
            priceTextView = itemView.findViewById(R.id.ott_pay_type_vip_item_price_tv);
            oldPriceTextView = itemView.findViewById(R.id.ott_pay_type_vip_item_old_price_tv);
            // setFlags replaces the paint's whole flag set, leaving strike-through as its only
            // flag for the old price.
            oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
