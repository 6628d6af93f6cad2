/*
 * Shows the user's vouchers as focusable cards and opens the payment page for the voucher that is
 * clicked. Binding fills each card and stores its position as a tag on the no-focus overlay view.
 * The focus handler and the click handler both read that tag back to find the data item, so a row
 * only works after it has been bound. Focus changes scale the card, swap the button text colour
 * and report the voucher to an optional listener.
 */
package com.cyvenor.tv.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.userauth.UserInfoUtil;
import app.jumper.PageJumper;
import app.util2.StringUtils;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.view.OttPersonalBaseRecyclerview;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVoucherItemBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OttPersonalVoucherAdapter extends OttPersonalBaseRecyclerviewAdapter<OttPersonalVoucherAdapter.VoucherViewHolder, UserVoucherItemBean>
        implements View.OnClickListener {

    /**
     * Optional; when null, focus changes still update the card but nobody is notified.
     */
    private OttPersonalVoucherAdapter.VoucherSelectedListener listener;
    private SimpleDateFormat dateFormat;
    private final int normalTextColor;
    private final int focusTextColor;
    /**
     * A focused card grows to 1.14 times its size over 100 ms and shrinks back to 1 over the same
     * time when it loses focus.
     */
    private final float focusScale = 1.14f;
    private final int animDuration = 100;

    public interface VoucherSelectedListener {

        void onVoucherSelected(UserVoucherItemBean bean);
    }

    public OttPersonalVoucherAdapter(OttPersonalBaseRecyclerview mRecyclerView, List dataList,
                                     VoucherSelectedListener listener) {
        super(mRecyclerView, dataList);
        this.listener = listener;
        // One formatter is shared by all rows. It uses the default locale and time zone, and its
        // pattern joins year, month and day with dots.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        normalTextColor = context.getResources().getColor(R.color.ott_personal_voucher_item_use_tv_textcolor);
        focusTextColor = context.getResources().getColor(R.color.ott_personal_voucher_item_use_tv_focus_textcolor);
    }

    /**
     * The bean gives seconds, which are multiplied by the long 1000L so the product is computed in
     * long. For example 3,000,000 seconds becomes 3,000,000,000 ms, which would overflow int. The
     * two dates are joined with a hyphen.
     */
    private String formatPeriod(int beginTime, int endTime) {
        return  dateFormat.format(new Date(beginTime * 1000L))
                + "-" + dateFormat.format(new Date(endTime * 1000L));
    }

    /**
     * The base class calls this when a row's focus changes. Gaining focus makes the row the list's
     * current position and view, scales it up, hides the overlay and notifies the listener. Losing
     * focus undoes the colour, scale and overlay.
     */
    @Override
    protected void onItemFocusChanged(View itemView, boolean hasFocus) {
        super.onItemFocusChanged(itemView, hasFocus);
        // Any running scale animation is cancelled first so a quick focus move does not leave two
        // animations fighting over the same view.
        itemView.animate().cancel();

        View noFocusView = itemView.findViewById(R.id.ott_personal_voucher_item_no_focus_view);
        TextView usePayTv = itemView.findViewById(R.id.ott_personal_voucher_item_use_tv);

        if(hasFocus) {
            // The tag is an Integer set in onBindViewHolder; the unboxing cast fails if the row
            // was never bound.
            int position = (int) noFocusView.getTag();
            recyclerView.setCurrentPos(position);
            usePayTv.setTextColor(focusTextColor);
            recyclerView.setCurView(itemView);
            itemView.animate().cancel();
            itemView.animate().scaleX(focusScale).scaleY(focusScale).setDuration(animDuration).start();
            noFocusView.setVisibility(View.GONE);
            if(listener != null) {
                // The listener can receive null when the data list holds a null at that position.
                listener.onVoucherSelected((UserVoucherItemBean) dataList.get(position));
            }
        } else {
            usePayTv.setTextColor(normalTextColor);
            itemView.animate().cancel();
            itemView.animate().scaleX(1f).scaleY(1f).setDuration(animDuration).start();
            noFocusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public OttPersonalVoucherAdapter.VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ott_personal_voucher_item, parent, false);
        ScreenAdapter.getInstance().scaleView(itemView);
        VoucherViewHolder holder = new VoucherViewHolder(itemView);
        // The adapter itself handles every row's click. onClick finds the row through the tag
        // rather than through the holder.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        UserVoucherItemBean bean = (UserVoucherItemBean) dataList.get(position);
        // Focus and click handlers read the row position from this tag, so it is set for null
        // entries too.
        holder.noFocusView.setTag(position);
        if (bean == null) {
            return;
        }
        if (StringUtils.isEmpty(bean.getTips())) {
            holder.flagTv.setVisibility(View.INVISIBLE);
        } else {
            holder.flagTv.setText(bean.getTips());
            holder.flagTv.setVisibility(View.VISIBLE);
        }
        holder.nameTv.setText(bean.getName());
        // Both amounts go through UserInfoUtil.formatPrice and are then placed into the string
        // resource patterns with String.format.
        holder.priceTv.setText(String.format(context.getResources().getString(R.string.ott_personal_yuan), UserInfoUtil.formatPrice(bean.getAmount())));
        holder.descTv.setText(String.format(context.getResources().getString(R.string.ott_personal_voucher_limit),
                UserInfoUtil.formatPrice(bean.getAmount_limit())));
        holder.timeTv.setText(formatPeriod(bean.getBegin_time(), bean.getEnd_time()));

    }

    /**
     * The id is the position itself, so ids stay stable only while the list order does not change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class VoucherViewHolder extends OttPersonalBaseRecyclerviewAdapter.BaseViewHolder {
        View noFocusView;
        TextView flagTv;
        TextView nameTv;
        TextView priceTv;
        TextView descTv;
        TextView timeTv;
        TextView useTv;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            noFocusView = itemView.findViewById(R.id.ott_personal_voucher_item_no_focus_view);
            flagTv = itemView.findViewById(R.id.ott_personal_voucher_item_flag_iv);
            nameTv = itemView.findViewById(R.id.ott_personal_voucher_item_name_tv);
            priceTv = itemView.findViewById(R.id.ott_personal_voucher_item_price_tv);
            descTv = itemView.findViewById(R.id.ott_personal_voucher_item_desc_tv);
            timeTv = itemView.findViewById(R.id.ott_personal_voucher_item_time_tv);
            useTv = itemView.findViewById(R.id.ott_personal_voucher_item_use_tv);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the bound position from the overlay tag and skips null entries. It then builds pay
        // parameters from the voucher id plus fixed product type, location and ftype codes, and
        // hands them to PageJumper.
        View noFocusView = v.findViewById(R.id.ott_personal_voucher_item_no_focus_view);
        int position = (int) noFocusView.getTag();
        UserVoucherItemBean bean = (UserVoucherItemBean) dataList.get(position);
        if (bean == null) {
            return;
        }
        PayJumperParams params = new PayJumperParams.PayJumperParamsBuilder()
                .voucherId(bean.getId())
                .productType("1")
                .clocation("10101")
                .ftype("1")
                .build();
        PageJumper.openPay(params);
    }

}
