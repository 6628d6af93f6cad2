/*
 * Binds VIP product entries into a list of focusable rows and drives a preview image that slides
 * in beside a clicked row. Binding fills each row's name, description, price, struck-through old
 * price, voucher note and header image from a PayProductsBean. It also stores the row position as
 * a tag on the name view, which the focus and click handlers read to map a view back to items.
 * Clicking calls onItemSelected, which either toggles the preview in place for position 0 or
 * animates earlier rows upward while the preview slides in. The previewShowing and animating flags
 * are shared by these paths and exposed to callers.
 */
package com.cyvenor.tv.ott.pay.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import com.cyvenor.tv.ott.pay.view.OttPayBaseRecyclerview;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProVoucherBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProductsBean;

import java.util.List;

import app.util2.FeatureFlags;
import app.util2.StringUtils;

import app.glide.ImageLoader;

import app.ui.helper.DrawUtils;

import app.ott.pay.OttPayUtil;

public class OttPayVipListAdapter extends OttPayBaseRecyclerviewAdapter<OttPayVipListAdapter
        .OttPayVipListViewHolder, PayProductsBean> implements RecyclerView.ChildDrawingOrderCallback, View.OnClickListener {
    private final int nameMaxWidth;
    private final int nameSingleMaxWidth;
    private final int nameMarginTop;
    private final int nameNoProMarginTop;
    /**
     * Loaded lazily on first use in setItemFocused and then reused for every row.
     */
    private Drawable focusDrawable, normalDrawable;
    private String layoutType;
    /**
     * Last row painted focused by setItemFocused, kept so a later click or clearFocus can repaint
     * it as normal.
     */
    private View focusedView;
    private OnItemFocusListener listener;
    private int priceTextSize;
    private final int maxVisibleCount = 5;
    /**
     * Set true when the slide-in animation ends or at once by togglePreview; set false by
     * hidePreview's end listener, togglePreview or resetFocus.
     */
    private boolean previewShowing;
    /**
     * True from the start of a non-first-row selection until the show or hide animation's end
     * listener runs; togglePreview never sets it.
     */
    private boolean animating;
    private final int animDuration = 200;
    private int detailTransY;
    private int normalTransYOffset;
    private int clickItemTransY;
    private int otherItemTransY;
    /**
     * Reused buffer filled by getLocationInWindow; only index 1, the window Y, is read.
     */
    private int[] locationInWindow;
    private ImageView previewImage;
    private final float focusScaleX = 1.1f;
    private final float focusScaleY = 1.045f;

    public OttPayVipListAdapter(ImageView previewImage,
            OttPayBaseRecyclerview recyclerview,
            List<PayProductsBean> data,
            OnItemFocusListener listener) {
        super(recyclerview, data);
        this.listener = listener;
        // Widths are scaled horizontally and margins vertically through ScreenAdapter so rows
        // match the screen resolution.
        this.nameMaxWidth = ScreenAdapter.getInstance()
                .scaleHorizontal(context.getResources().getDimensionPixelOffset(R.dimen
                        .ott_pay_qrcode_vip_item_name_max_width));
        this.nameSingleMaxWidth = ScreenAdapter.getInstance()
                .scaleHorizontal(context.getResources().getDimensionPixelOffset(R.dimen
                        .ott_pay_qrcode_vip_item_name_single_max_width));
        this.nameMarginTop = ScreenAdapter.getInstance()
                .scaleVertical(context.getResources().getDimensionPixelOffset(R.dimen.ott_pay_type_vip_item_name_margin_top));
        this.nameNoProMarginTop = ScreenAdapter.getInstance()
                .scaleVertical(context.getResources().getDimensionPixelOffset(R.dimen.ott_pay_type_vip_item_name_nopro_margin_top));
        this.priceTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.ott_pay_qrcode_vip_price_yuan_textsize);
        // Translation distances used by the preview animations, read from dimens and scaled for
        // the screen.
        this.detailTransY = DrawUtils.scaleDimenFromContext(context, R.dimen.ott_pay_qrcode_pro_detail_transy);
        this.normalTransYOffset = DrawUtils.scaleDimenFromContext(context, R.dimen.ott_pay_qrcode_pro_detail_normal_transy_offset);
        this.clickItemTransY = DrawUtils.scaleDimenFromContext(context, R.dimen.ott_pay_qrcode_pro_detail_click_item_transy);
        this.otherItemTransY = DrawUtils.scaleDimenFromContext(context, R.dimen.ott_pay_qrcode_pro_detail_other_item_transy);
        locationInWindow = new int[2];
        this.previewImage = previewImage;
    }

    @Override
    protected void dispatchFocusChange(View itemView, boolean hasFocus) {
        super.dispatchFocusChange(itemView, hasFocus);
        // Cancelling first stops a running scale toward the previous state from overriding the new
        // one.
        itemView.animate().cancel();
        if (hasFocus) {
            TextView nameView = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_name);
            // The tag is the Integer position set in onBindViewHolder; unboxing fails if the row
            // was never bound.
            int position = (int) nameView.getTag();
            // Recording the current view lets onGetChildDrawingOrder draw this row on top while it
            // is scaled up.
            recyclerview.setCurrentPos(position);
            recyclerview.setCurView(itemView);
            if (listener != null) {
                listener.onItemFocused(items.get(position), position);
            }
            itemView.animate().scaleX(focusScaleX).scaleY(focusScaleY).setDuration(animDuration).start();
        } else {
            itemView.animate().scaleX(1f).scaleY(1f).setDuration(animDuration).start();
        }
    }

    public void setItemFocused(View view, boolean focused) {
        // Row recoloring only happens in touch mode; otherwise only the scale animation in
        // dispatchFocusChange marks the focused row.
        if(view == null || !FeatureFlags.isTouchMode()) {
            return;
        }
        View parent = view.findViewById(R.id.ott_pay_qrcode_vip_item_layout);
        TextView nameView = view.findViewById(R.id.ott_pay_qrcode_vip_item_name);
        TextView descView = view.findViewById(R.id.ott_pay_qrcode_vip_item_desc);
        TextView priceView = view.findViewById(R.id.ott_pay_qrcode_vip_price_tv);
        TextView oldPriceView = view.findViewById(R.id.ott_pay_qrcode_vip_old_price_tv);
        if (focused) {
            if (focusDrawable == null) {
                focusDrawable = context.getResources().getDrawable(R.drawable.ott_pay_qrcode_vip_item_shape_focus_bg);
            }
            parent.setBackgroundDrawable(focusDrawable);
            nameView.setTextColor(context.getResources().getColor(R.color.ott_pay_qrcode_focus_color));
            descView.setTextColor(context.getResources().getColor(R.color.ott_pay_qrcode_light_focus_color));
            priceView.setTextColor(context.getResources().getColor(R.color.ott_pay_qrcode_focus_color));
            oldPriceView.setTextColor(context.getResources().getColor(R.color.ott_pay_qrcode_light_focus_color));
            // Remembering the view lets onClick unpaint it when another row is clicked, so only
            // one row shows the focused colors.
            focusedView = view;
        } else {
            if (normalDrawable == null) {
                normalDrawable = context.getResources().getDrawable(R.drawable.ott_pay_qrcode_vip_item_shape_normal_bg);
            }
            parent.setBackgroundDrawable(normalDrawable);
            nameView.setTextColor(Color.WHITE);
            descView.setTextColor(context.getResources().getColor(R.color.ott_pay_qrcode_normal_color));
            priceView.setTextColor(Color.WHITE);
            oldPriceView.setTextColor(context.getResources().getColor(R.color.ott_pay_qrcode_normal_color));
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isPreviewShowing() {
        return previewShowing;
    }

    @Override
    public void onClick(View v) {
        TextView nameView = v.findViewById(R.id.ott_pay_qrcode_vip_item_name);
        // Selection runs in every mode; only the repainting and listener call below are limited to
        // touch mode.
        int position = (int) nameView.getTag();
        onItemSelected(position, v);
        if (!FeatureFlags.isTouchMode()) {
            return;
        }
        // Repaint the previous row first so that clicking the already focused row leaves it
        // focused.
        if (focusedView != null && focusedView != v) {
            setItemFocused(focusedView, false);
        }
        setItemFocused(v, true);
        if (listener != null) {
            listener.onItemFocused(items.get(position), position);
        }
    }

    /**
     * 当前选中的元素始终最后绘制（位于最上层），避免动画或滚动时被其它元素覆盖
     */
    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        // The current row is swapped with the last drawing slot. For example, with childCount 5
        // and the current row at index 1, slot 1 returns 4 and slot 4 returns 1, while other slots
        // keep their order.
        final View curView = recyclerview.getCurView();
        int selectedPos = recyclerview.indexOfChild(curView);
        if (selectedPos == -1) {
            return i;
        }

        if (selectedPos == i) {
            return childCount - 1;
        }

        if (i == childCount - 1) {
            return selectedPos;
        }

        return i;
    }

    @Override
    public void onBindViewHolder(OttPayVipListViewHolder holder, int position) {
        PayProductsBean data = items.get(position);
        if (data == null) {
            return;
        }
        // The position is stored here for dispatchFocusChange and onClick to read back.
        holder.nameView.setTag(position);
        // Without a preview image the description uses only the promotion or days text, since
        // onItemSelected will never swap in des_down.
        if (StringUtils.isEmpty(data.getDes_img())) {
            setDescription(data, holder.descView, "");
        } else {
            setDescription(data, holder.descView, data.getDes_up());
        }
        // Layout type "2" allows the wider name width; any other value, including null, uses the
        // single-column width.
        if ("2".equals(layoutType)) {
            holder.nameView.setMaxWidth(nameMaxWidth);
        } else {
            holder.nameView.setMaxWidth(nameSingleMaxWidth);
        }
        OttPayUtil.setTextWithResId(holder.headerView, data.getHeader(), -1);
        OttPayUtil.setTextWithResId(holder.nameView, data.getName(), -1);
        OttPayUtil.setTextWithResId(holder.proView, data.getDiscount_tips(), -1);
        setVoucherText(data, holder.voucherProView);
        holder.priceView.setText(buildPriceSpan(data));
        // The margin is chosen after the description is set, so a row with an empty description
        // gets nameNoProMarginTop.
        if (holder.descView.getText() != null) {
            setTopMargin(holder.nameLayout, holder.descView.getText().toString());
        } else {
            setTopMargin(holder.nameLayout, "");
        }
        // The old price is shown only when it is positive and differs from the price. The price
        // gravity switches between TOP and CENTER_VERTICAL to match.
        if (data.getOriginal_price() > 0 && data.getOriginal_price() != data.getPrice()) {
            OttPayUtil.setTextWithResId(holder.oldPriceView,
                    UserInfoUtil.formatPrice(data.getOriginal_price()),
                    R.string.ott_pay_qrcode_vip_old_price);
            holder.priceView.setGravity(Gravity.TOP);
        } else {
            holder.oldPriceView.setVisibility(View.GONE);
            holder.priceView.setGravity(Gravity.CENTER_VERTICAL);
        }
        if(StringUtils.isEmpty(data.getHeaderUrl())) {
            // INVISIBLE rather than GONE keeps the header image's space in the layout.
            holder.headerImageView.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.getInstance().loadUrlImage(context, data.getHeaderUrl(), holder.headerImageView);
            holder.headerImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public OttPayVipListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it, then scaled. The adapter
        // itself is the click listener for every row.
        View view = LayoutInflater.from(context).inflate(R.layout.ott_pay_qrcode_vip_rec_item,
                parent, false);
        ScreenAdapter.getInstance().scaleView(view);
        view.setOnClickListener(this);
        return new OttPayVipListViewHolder(view);
    }

    /**
     * 清除预览相关变量
     */
    public void resetFocus() {
        // Clears the flag and snaps every shifted row back without animation. The preview image's
        // visibility and the animating flag are left unchanged.
        previewShowing = false;
        for (int i = 0; i < recyclerview.getAllCount(); i++) {
            View view = recyclerview.getChildAt(i);
            if (view == null) {
                continue;
            }
            if (view.getTranslationY() == 0) {
                continue;
            }
            view.setTranslationY(0);
        }
    }

    public void clearFocus() {
        if (focusedView != null) {
            setItemFocused(focusedView, false);
        }
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * 根据选择来控制预览、详情相关页面
     */
    public void onItemSelected(int position, View view) {
        // A row without a preview image ignores selection entirely, so its description and the
        // preview state do not change.
        PayProductsBean data = items.get(position);
        if (StringUtils.isEmpty(data.getDes_img())) {
            return;
        }
        TextView descView = view.findViewById(R.id.ott_pay_qrcode_vip_item_desc);
        // The text is picked from the state before toggling. A showing preview is about to hide,
        // so des_up is restored; otherwise des_down is shown alongside the preview.
        if (previewShowing) {
            setDescription(data, descView, data.getDes_up());
        } else {
            setDescription(data, descView, data.getDes_down());
        }
        // The first row toggles the preview instantly without touching the animating flag. Other
        // rows animate.
        if (position == 0) {
            togglePreview(data.getDes_img());
        } else {
            animating = true;
            if (previewShowing) {
                hidePreview();
            } else {
                ImageLoader.getInstance().loadUrlImage(context, data.getDes_img(), previewImage);
                // The window Y must be captured before animateSiblingsAside moves the rows,
                // because both the row shifts and the preview's start offset use it.
                view.getLocationInWindow(locationInWindow);
                previewImage.setVisibility(View.VISIBLE);
                animateSiblingsAside(view);
            }
        }
    }

    private void setDaysText(PayProductsBean bean, TextView descView, String desc_up) {
        String daysText = bean.getDays();
        if (StringUtils.isEmpty(daysText)) {
            if (StringUtils.isEmpty(desc_up)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setText(desc_up);
                descView.setVisibility(View.VISIBLE);
            }
        } else {
            // The resource string is formatted with the days value, then any extra description is
            // appended after a full-width comma.
            String rawText = String.format(context.getResources().getString(R.string.ott_pay_single_buy_expired_days), daysText);
            if (!StringUtils.isEmpty(desc_up)) {
                rawText += "，" + desc_up;
            }
            // The highlight always starts at offset 5 and spans the days text. For example,
            // daysText "30" highlights characters 5 to 7.
            int start = 5;
            int end = start + daysText.length();
            CharSequence showText = UserInfoUtil.highlightText(rawText, start, end,
                    context.getResources().getColor(R.color.ott_pay_qrcode_vip_item_pro));
            descView.setText(showText);
            descView.setVisibility(View.VISIBLE);
        }
    }

    private void setDescription(PayProductsBean bean, TextView descView, String desc) {
        // Layout type "1" shows days text. Otherwise promotion and description combine: both
        // non-empty gives "promotion，desc", only a description keeps desc, and an empty
        // description falls back to the promotion, which may itself be empty.
        if ("1".equals(layoutType)) {
            setDaysText(bean, descView, desc);
        } else {
            String promotion = bean.getPromotion();
            if (!StringUtils.isEmpty(promotion) && !StringUtils.isEmpty(desc)) {
                desc = promotion + "，" + desc;
            } else if (!StringUtils.isEmpty(promotion) || StringUtils.isEmpty(desc)) {
                desc = promotion;
            }
            OttPayUtil.setTextWithResId(descView, desc, -1);
        }
    }

    private void setVoucherText(PayProductsBean bean, TextView voucherProView) {
        // The voucher note is hidden unless v_s is "1" and the voucher list is non-empty; only the
        // first voucher's amount is shown.
        if (!"1".equals(bean.getV_s()) || bean.getVs() == null || bean.getVs().size() <= 0) {
            voucherProView.setVisibility(View.GONE);
            return;
        }
        int amount = bean.getVs().get(0).getAmount();
        String amountText = UserInfoUtil.formatPrice(amount);
        String text = String.format(context.getResources().getString(R.string.ott_pay_voucher_item_reduce), amountText);
        voucherProView.setText(text);
        voucherProView.setVisibility(View.VISIBLE);
    }

    private void setTopMargin(View nameLayout, String desc) {
        // The cast requires nameLayout to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) nameLayout.getLayoutParams();
        if (StringUtils.isEmpty(desc)) {
            param.topMargin = nameNoProMarginTop;
        } else {
            param.topMargin = nameMarginTop;
        }
        nameLayout.setLayoutParams(param);
    }

    private SpannableString buildPriceSpan(PayProductsBean bean) {
        // A null result leaves priceView with no text.
        if (bean == null) {
            return null;
        }
        String priceText = UserInfoUtil.formatPrice(bean.getPrice());
        if (StringUtils.isEmpty(priceText)) {
            return null;
        }
        String fullText = String.format(context.getResources().getString(R.string.ott_pay_qrcode_vip_price), priceText);
        SpannableString spanString = new SpannableString(fullText);
        // The size span covers everything after the first priceText.length() characters of the
        // formatted string. For example, a 2-character price in a 5-character result resizes
        // characters 2 to 5.
        spanString.setSpan(new AbsoluteSizeSpan(priceTextSize), priceText.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 将预览图显示出来：点击项及其之前的元素按点击项在窗口中的位置上移，预览图从点击项位置滑入
     */
    private void animateSiblingsAside(View v) {
        // Rows are shifted from index 0 up to and including the clicked one; later rows stay put.
        // Each shift is relative: with window Y 400 and clickItemTransY 100, the clicked row moves
        // by -300.
        for (int i = 0 ; i < recyclerview.getAllCount(); i++) {
            View tmpChild = recyclerview.getChildAt(i);
            if(tmpChild == null) {
                continue;
            }
            if(tmpChild == v) {
                tmpChild.animate()
                        .translationYBy(clickItemTransY - locationInWindow[1])
                        .setDuration(animDuration)
                        .start();
            } else {
                tmpChild.animate()
                        .translationYBy(otherItemTransY - locationInWindow[1])
                        .setDuration(animDuration)
                        .start();
            }
            if(tmpChild == v) {
                break;
            }
        }
        // The preview starts offset to the clicked row's window Y and slides to 0. Its end
        // listener is the only place the animated show sets previewShowing and clears animating.
        previewImage.setTranslationY(locationInWindow[1] - normalTransYOffset);
        previewImage.animate().translationY(0).setDuration(animDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        previewShowing = true;
                        animating = false;
                    }
                })
                .start();
    }

    private void hidePreview() {
        // Every shifted row animates back to 0, and rows already at rest are skipped.
        for (int i = 0; i < recyclerview.getAllCount(); i++) {
            View view = recyclerview.getChildAt(i);
            if (view == null) {
                continue;
            }
            if (view.getTranslationY() == 0) {
                continue;
            }
            view.animate().translationY(0).setDuration(200).start();
        }
        // The preview slides to detailTransY and becomes GONE only when the animation ends, so
        // previewShowing stays true until then.
        previewImage.animate().translationY(detailTransY)
                .setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                previewImage.setVisibility(View.GONE);
                previewShowing = false;
                animating = false;
            }
        }).start();
    }

    /**
     * The toggle is instant with no animation. Showing resets the preview's translation so a
     * position left over from an earlier slide does not persist.
     */
    private void togglePreview(String imageUrl) {
        String url;
        if (previewShowing) {
            previewImage.setVisibility(View.GONE);
            previewShowing = false;
        } else {
            previewImage.setTranslationY(0);
            url = imageUrl;
            ImageLoader.getInstance().loadUrlImage(context, url, previewImage);
            previewImage.setVisibility(View.VISIBLE);
            previewShowing = true;
        }
    }

    /**
     * Caches the row's child views once per inflated row, and sets the strike-through on the old
     * price at that time.
     */
    public class OttPayVipListViewHolder extends BaseViewHolder {
        TextView headerView, nameView, descView, proView, voucherProView;
        View nameLayout;
        TextView priceView, oldPriceView;
        ImageView headerImageView;

        public OttPayVipListViewHolder(View itemView) {
            super(itemView);
            nameLayout = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_name_layout);
            voucherProView = itemView.findViewById(R.id.ott_pay_qrcode_vip_voucher_item_pro);
            headerView = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_header);
            nameView = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_name);
            descView = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_desc);
            proView = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_pro);
            priceView = itemView.findViewById(R.id.ott_pay_qrcode_vip_price_tv);
            oldPriceView = itemView.findViewById(R.id.ott_pay_qrcode_vip_old_price_tv);
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            headerImageView = itemView.findViewById(R.id.ott_pay_qrcode_vip_item_header_iv);
        }
    }

    /**
     * Called when a row gains key focus in dispatchFocusChange and when a row is clicked in touch
     * mode.
     */
    public interface OnItemFocusListener {
        void onItemFocused(PayProductsBean data, int position);
    }

}
