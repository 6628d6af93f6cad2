/*
 * Turns a list of Google Play product entries into focusable TV rows showing name, price, a
 * struck-through original price and an optional expiry line. onCreateViewHolder inflates and
 * scales each row and makes this adapter its click listener, and onBindViewHolder fills the texts
 * and stores the row's position as the tag of its name view. dispatchFocusChange and onClick read
 * that tag back, so a row must be bound before it is focused or clicked. On focus the row is
 * restyled through applyFocusStyle, recorded as the list's current view and scaled up, and
 * onGetChildDrawingOrder reads that same current view to draw the row on top. setProFlag decides,
 * at bind time, whether the expiry line is filled.
 */
package com.cyvenor.tv.ott.pay.googlepay;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.userauth.UserInfoUtil;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.ott.pay.adapter.OttPayBaseRecyclerviewAdapter;
import com.cyvenor.tv.ott.pay.view.OttPayBaseRecyclerview;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.GooglePayProductsBean;

import java.util.List;

import app.ott.pay.OttPayUtil;
import app.util2.StringUtils;

public class GooglePayVipListAdapter extends OttPayBaseRecyclerviewAdapter<GooglePayVipListAdapter.OttPayVipListViewHolder, GooglePayProductsBean> implements RecyclerView.ChildDrawingOrderCallback, View.OnClickListener {
    private final int maxCount = 5;
    private final int animDuration = 200;
    private final float focusScaleY = 1.1F;
    private final float focusScaleX = 1.045F;
    /**
     * Pixel sizes read from dimension resources and scaled by ScreenAdapter once, in the
     * constructor, so every bind reuses them.
     */
    private final int nameMaxWidth;
    private final int nameSingleMaxWidth;
    private final int nameMarginTop;
    private final int nameNoProMarginTop;
    private View focusedView;
    /**
     * Only the value "1" turns on the expiry text; null or any other value leaves the description
     * untouched at bind time.
     */
    private String proFlag;
    /**
     * Both backgrounds are loaded lazily on first use, and one Drawable instance is then set on
     * every row in that state.
     */
    private Drawable focusBackground;
    private Drawable normalBackground;
    private OnItemClickListener itemClickListener;

    public GooglePayVipListAdapter(OttPayBaseRecyclerview recyclerview, List<GooglePayProductsBean> items, OnItemClickListener onItemClickListener) {
        super(recyclerview, items);
        this.itemClickListener = onItemClickListener;
        this.nameMaxWidth = ScreenAdapter.getInstance().scaleHorizontal(this.context.getResources().getDimensionPixelOffset(R.dimen.ott_pay_qrcode_vip_item_name_max_width));
        this.nameSingleMaxWidth = ScreenAdapter.getInstance().scaleHorizontal(this.context.getResources().getDimensionPixelOffset(R.dimen.ott_pay_qrcode_vip_item_name_single_max_width));
        this.nameMarginTop = ScreenAdapter.getInstance().scaleVertical(this.context.getResources().getDimensionPixelOffset(R.dimen.ott_pay_type_vip_item_name_margin_top));
        this.nameNoProMarginTop = ScreenAdapter.getInstance().scaleVertical(this.context.getResources().getDimensionPixelOffset(R.dimen.ott_pay_type_vip_item_name_nopro_margin_top));
    }

    /**
     * Rows without description text get nameNoProMarginTop and rows with it get nameMarginTop;
     * this assumes the name layout sits in a RelativeLayout, because the cast fails otherwise.
     */
    private void setNameTopMargin(View nameLayout, boolean hasPro) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nameLayout.getLayoutParams();
        if (!hasPro) {
            layoutParams.topMargin = nameNoProMarginTop;
        } else {
            layoutParams.topMargin = nameMarginTop;
        }
        nameLayout.setLayoutParams(layoutParams);
    }

    private void bindExpiryTextIfEnabled(GooglePayProductsBean pack, TextView desc, String fallback) {
        if ("1".equals(this.proFlag)) {
            bindExpiryText(pack, desc, fallback);
        }
    }

    /**
     * With no days and no fallback the description is hidden; with no days it shows only the
     * fallback. Otherwise the formatted string is highlighted from index 5 for days.length()
     * characters, e.g. days "30" highlights indices 5 to 7, and a non-empty fallback is appended
     * after a full-width comma.
     */
    private void bindExpiryText(GooglePayProductsBean pack, TextView desc, String fallback) {
        String days = pack.getDays();
        if (StringUtils.isEmpty(days)) {
            if (StringUtils.isEmpty(fallback)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setText(fallback);
                desc.setVisibility(View.VISIBLE);
            }
            return;
        }

        String text = String.format(this.context.getResources().getString(R.string.ott_pay_single_buy_expired_days), days);
        int start = 5;
        int end = start + days.length();
        if (!StringUtils.isEmpty(fallback)) {
            text = text + "，" + fallback;
        }
        desc.setText(UserInfoUtil.highlightText(text, start, end, this.context.getResources().getColor(R.color.ott_pay_qrcode_vip_item_pro)));
        desc.setVisibility(View.VISIBLE);
    }


    // 选中动效
    @Override
    protected void dispatchFocusChange(View itemView, boolean gainFocus) {
        super.dispatchFocusChange(itemView, gainFocus);
        // Cancelling first stops a half-finished scale from the previous focus change from
        // overriding the new one.
        itemView.animate().cancel();
        // 选中
        TextView name = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_name);
        // The tag is the adapter position written in onBindViewHolder; an unbound row would have a
        // null tag and fail on unboxing.
        int pos = (int) name.getTag();
        if (gainFocus) {
            // 聚焦
            applyFocusStyle(itemView, true);
            // The list's current position and view are updated only on gain, so after focus leaves
            // they still point at the last focused row.
            recyclerview.setCurrentPos(pos);
            recyclerview.setCurView(itemView);
            // Scales to the same values as focusScaleX, focusScaleY and animDuration, which the
            // row also returns from at 1.0 on focus loss.
            itemView.animate().scaleX(1.045F).scaleY(1.1F).setDuration(200).start();
        } else {
            // 失焦
            applyFocusStyle(itemView, false);
            itemView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(200).start();
        }
    }

    /**
     * 只做盒子内聚焦/失焦的样式切换，选中位置不变
     *
     * @param itemView   选中盒子
     * @param gainFocus 聚焦true，失焦false
     */
    public void applyFocusStyle(View itemView, boolean gainFocus) {
        if (itemView == null) {
            return;
        }

        View vTvVipItem = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_layout);
        TextView vVipName = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_name);
        TextView vVipDesc = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_desc);
        TextView vPrice = itemView.findViewById(R.id.ott_pay_qrcode_vip_price_tv);
        TextView vOldPrice = itemView.findViewById(R.id.ott_pay_qrcode_vip_old_price_tv);
        if (gainFocus) {
            // 聚焦
            if (focusBackground == null) {
                focusBackground = this.context.getResources().getDrawable(R.drawable.ott_pay_qrcode_vip_item_shape_focus_bg);
            }
            vTvVipItem.setBackgroundDrawable(focusBackground);
            vVipName.setTextColor(this.context.getResources().getColor(R.color.ott_pay_qrcode_focus_color));
            vVipDesc.setTextColor(this.context.getResources().getColor(R.color.ott_pay_qrcode_light_focus_color));
            vPrice.setTextColor(this.context.getResources().getColor(R.color.ott_pay_qrcode_focus_color));
            vOldPrice.setTextColor(this.context.getResources().getColor(R.color.ott_pay_qrcode_light_focus_color));

            // Set only when focus is gained; focus loss restyles the row but leaves this reference
            // in place.
            focusedView = itemView;
        } else {
            // 失焦
            if (normalBackground == null) {
                normalBackground = this.context.getResources().getDrawable(R.drawable.ott_pay_qrcode_vip_item_shape_normal_bg);
            }
            vTvVipItem.setBackgroundDrawable(normalBackground);
            vVipName.setTextColor(Color.WHITE);
            vVipDesc.setTextColor(this.context.getResources().getColor(R.color.ott_pay_qrcode_normal_color));
            vPrice.setTextColor(Color.WHITE);
            vOldPrice.setTextColor(this.context.getResources().getColor(R.color.ott_pay_qrcode_normal_color));
        }
    }

    @Override
    public GooglePayVipListAdapter.OttPayVipListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.ott_pay_qrcode_vip_rec_item, parent, false);
        ScreenAdapter.getInstance().scaleView(view);
        // One listener serves every row; onClick finds the row's position through the name view's
        // tag.
        view.setOnClickListener(this);
        return new GooglePayVipListAdapter.OttPayVipListViewHolder(view);
    }

    /**
     * Both pending checks return false here, so the list's key and scroll guards that depend on
     * them always treat the adapter as idle.
     */
    public boolean isLoginPending() {
        return false;
    }

    public boolean isPayPending() {
        return false;
    }

    @Override
    public void onBindViewHolder(OttPayVipListViewHolder holder, int position) {
        GooglePayProductsBean pack = items.get(position);
        if (pack == null) {
            return;
        }
        holder.name.setTag(position);
        // Passes an empty fallback, so the description shows only the expiry text and stays hidden
        // if the product has no days.
        bindExpiryTextIfEnabled(pack, holder.desc, "");
        OttPayUtil.setTextWithResId(holder.name, pack.getName(), -1);
        holder.price.setText(pack.getPrice());
        // hasPro is taken from whatever the description now shows, which decides the name's top
        // margin below.
        boolean hasPro = holder.desc.getText() != null && !StringUtils.isEmpty(holder.desc.getText().toString());
        // 设置name上边距
        setNameTopMargin(holder.nameLayout, hasPro);

        // 有优惠
        if (!StringUtils.isEmpty(pack.getOriginal_price()) && !pack.getOriginal_price().equals(pack.getPrice())) {
            OttPayUtil.setTextWithResId(holder.oldPrice, pack.getOriginal_price(), -1);
            holder.price.setGravity(Gravity.TOP);
        } else {
            // 无优惠
            holder.oldPrice.setVisibility(View.GONE);
            holder.price.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void setProFlag(String proFlag) {
        this.proFlag = proFlag;
    }

    @Override
    public void onClick(View view) {
        TextView name = view.findViewById(R.id.ott_pay_qrcode_vip_item_name);
        int pos = (int) name.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(items.get(pos), pos);
        }
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int iChild) {
        View curView = recyclerview.getCurView();
        int curPos = recyclerview.indexOfChild(curView);
        if (curPos == -1) {
            return iChild;
        } else if (curPos == iChild) {
            return childCount - 1;
        } else if (iChild == childCount - 1) {
            return curPos;
        }
        return iChild;
    }


    /**
     * Caches the row's subviews once; the header, header icon and both promotion labels are hidden
     * at creation and are never shown again by this adapter.
     */
    public class OttPayVipListViewHolder extends OttPayBaseRecyclerviewAdapter.BaseViewHolder {
        View nameLayout;
        TextView voucherPro;
        TextView header;
        TextView name;
        TextView desc;
        TextView pro;
        TextView price;
        TextView oldPrice;
        ImageView headerIcon;

        public OttPayVipListViewHolder(View itemView) {
            super(itemView);
            nameLayout = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_name_layout);
            voucherPro = itemView.findViewById(R.id.ott_pay_qrcode_vip_voucher_item_pro);
            header = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_header);
            name = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_name);
            desc = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_desc);
            pro = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_pro);
            price = itemView.findViewById(R.id.ott_pay_qrcode_vip_price_tv);
            oldPrice = itemView.findViewById(R.id.ott_pay_qrcode_vip_old_price_tv);
            // Sets the strike-through flag once per holder, so every row reuses its struck-through
            // old-price paint.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            headerIcon = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_header_iv);

            voucherPro.setVisibility(View.GONE);
            pro.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
            headerIcon.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GooglePayProductsBean pack, int position);
    }
}
