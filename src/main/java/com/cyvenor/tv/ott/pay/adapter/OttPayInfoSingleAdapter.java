/*
 * Adapter with one row per showInfo entry of a single product. Each entry's key and value are
 * lists of text segments, each with its own colour. buildInfoText joins the segments into one
 * SpannableStringBuilder and colours each segment's range. Colours arrive as decimal RGB strings
 * and are converted by parseColor, falling back to white.
 */
package com.cyvenor.tv.ott.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterProductBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterShowInfoItemBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterShowInfoListBean;

import java.util.List;

import app.util2.StringUtils;

public class OttPayInfoSingleAdapter extends RecyclerView.Adapter<OttPayInfoSingleAdapter.SingleItemViewHolder> {
    private Context                context;
    private PayCenterProductBean productBean;

    public OttPayInfoSingleAdapter(Context context, PayCenterProductBean productBean) {
        this.context = context;
        this.productBean = productBean;
    }

    /**
     * A null or empty list gives an empty builder. Empty segment text appends nothing, and its
     * span is zero-length. For example, segments ("Price: ", "16777215") and ("30", "16711680")
     * produce "Price: 30", with the first 7 characters white and "30" red.
     */
    private SpannableStringBuilder buildInfoText(List<PayCenterShowInfoItemBean> itemList) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (itemList != null && itemList.size() > 0) {
            String text = "";
            int color = Color.WHITE;
            for (int i = 0; i < itemList.size(); ++i) {
                text = itemList.get(i).getN();
                color = parseColor(itemList.get(i).getC());
                if (StringUtils.isEmpty(text)) {
                    text = "";
                }
                int spanStart = sb.length();
                sb.append(text);
                // With EXCLUSIVE_INCLUSIVE, text inserted at the end of a span's range takes on
                // that span's colour.
                sb.setSpan(new ForegroundColorSpan(color), spanStart, sb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return sb;
    }

    /**
     * Only the low 24 bits are used, and alpha is forced to 255. For example, "65280" (0x00FF00)
     * becomes opaque green, and "-1" becomes white. A non-numeric string throws inside the try, so
     * the result stays white.
     */
    private int parseColor(String color) {
        int resultColor = Color.WHITE;
        if (!StringUtils.isEmpty(color)) {
            // 颜色为十进制表示的RGB整数
            int colorInt = 0;
            try {
                colorInt = Integer.parseInt(color);
                resultColor = Color.argb(255, (colorInt & 0x00ff0000) >> 16, (colorInt & 0x0000ff00) >> 8,
                        colorInt & 0x000000ff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultColor;
    }

    @Override
    public SingleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.ott_pay_type_single_item, parent, false);
        // Every inflated row is scaled to the screen before it is wrapped in a holder.
        ScreenAdapter.getInstance().scaleView(v);
        return new SingleItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemViewHolder holder, int position) {
        // This is only reached when getItemCount is non-zero, which implies productBean and
        // showInfo are non-null.
        PayCenterShowInfoListBean itemBean = productBean.getShowInfo().get(position);
        holder.keyTextView.setText(buildInfoText(itemBean.getKey()));
        holder.valueTextView.setText(buildInfoText(itemBean.getValue()));
    }

    @Override
    public int getItemCount() {
        // A null product or a null showInfo list gives 0 rows.
        if (productBean != null && productBean.getShowInfo() != null) {
            return productBean.getShowInfo().size();
        }
        return 0;
    }

    class SingleItemViewHolder extends RecyclerView.ViewHolder {
        ScaleTextView keyTextView;
        ScaleTextView valueTextView;

        public SingleItemViewHolder(View itemView) {
            super(itemView);
            keyTextView = itemView.findViewById(R.id.ott_pay_key_tv);
            valueTextView = itemView.findViewById(R.id.ott_pay_value_tv);
        }
    }
}
