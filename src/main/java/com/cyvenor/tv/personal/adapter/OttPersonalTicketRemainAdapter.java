/*
 * Lists the user's tickets. Each row shows a type label, the date received, the expiry date and an
 * optional flag image. Both type labels are read from resources once, in the constructor. On focus
 * a row scales to 1.13x over 100 ms and hides its no-focus view; when it loses focus it scales
 * back to 1x and shows that view again.
 */
package com.cyvenor.tv.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.view.OttPersonalBaseRecyclerview;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsBean;

import java.util.List;

import app.util2.StringUtils;

public class OttPersonalTicketRemainAdapter extends OttPersonalBaseRecyclerviewAdapter<OttPersonalTicketRemainAdapter.TicketRemainViewHolder, UserTicketsBean> {

    private String universalTypeText;
    private String specialTypeText;
    /**
     * Scale factor for a focused row; focusDuration below is the animation length in milliseconds.
     */
    private final float focusScale = 1.13f;
    private final int focusDuration = 100;

    public OttPersonalTicketRemainAdapter(OttPersonalBaseRecyclerview recyclerView, List dataList) {
        super(recyclerView, dataList);
        universalTypeText = context.getResources().getString(R.string.ott_personal_ticket_universal);
        specialTypeText = context.getResources().getString(R.string.ott_personal_ticket_special);
    }

    /**
     * Keeps only the part before the first space of each time and then turns underscores into
     * dots, so 'x_y_z 10:00' shows 'x.y.z'. A null or empty time shows an empty text.
     */
    private void setTimeText(String createTime, String expireTime, TicketRemainViewHolder holder) {
        String createDate = "";
        String expireDate = "";
        if (!StringUtils.isEmpty(createTime)) {
            String[] create = createTime.split(" ");
            if (create != null) {
                createDate += create[0];
            }
        }
        createDate = createDate.replace("_", ".");
        holder.getTimeTv.setText(createDate);

        if (!StringUtils.isEmpty(expireTime)) {
            String[] expire = expireTime.split(" ");
            if (expire != null) {
                expireDate += expire[0];
            }
        }
        expireDate = expireDate.replace("_", ".");
        holder.expiredTimeTv.setText(expireDate);
    }

    private void setFlagImage(String from, TicketRemainViewHolder holder) {
        // Only a from value of "2" shows the flag. Otherwise the image is cleared, so a recycled
        // row does not keep the previous item's flag.
        if ("2".equals(from)) {
            holder.flagIv.setImageResource(R.drawable.ott_personal_ticket_remain_item_send);
        } else {
            holder.flagIv.setImageBitmap(null);
        }
    }

    private void setTypeText(String type, TicketRemainViewHolder holder) {
        String text = "";
        // Any type other than "1" or "2" shows an empty label.
        if ("1".equals(type)) {
            text = universalTypeText;
        } else if ("2".equals(type)) {
            text = specialTypeText;
        }
        holder.typeTv.setText(text);
    }

    @Override
    protected void onItemFocusChanged(View v, boolean hasFocus) {
        super.onItemFocusChanged(v, hasFocus);
        // Stops any running scale animation before the new one starts, so quick focus moves end at
        // the right scale.
        v.animate().cancel();
        // Looked up from the item view, because this hook receives only the view and not its
        // holder.
        View noFocusView = v.findViewById(R.id.ott_personal_ticket_remain_item_no_focus_view);
        if (hasFocus) {
            recyclerView.setCurView(v);
            v.animate().cancel();
            v.animate().scaleX(focusScale).scaleY(focusScale).setDuration(focusDuration).start();
            noFocusView.setVisibility(View.GONE);
        } else {
            v.animate().cancel();
            v.animate().scaleX(1f).scaleY(1f).setDuration(focusDuration).start();
            noFocusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(TicketRemainViewHolder holder, int position) {
        // A null entry returns early, leaving the recycled row's earlier texts and flag in place.
        UserTicketsBean item = (UserTicketsBean) dataList.get(position);
        if (item == null) {
            return;
        }
        setTypeText(item.getType(), holder);
        setTimeText(item.getCreateTime(), item.getExpireTime(), holder);
        setFlagImage(item.getFrom(), holder);
    }

    @Override
    public TicketRemainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScaleRelativeLayout view = (ScaleRelativeLayout) LayoutInflater.from(context).inflate(R.layout.ott_personal_ticket_remain_item, parent, false);
        // Scaled by ScreenAdapter before the holder binds its child views.
        ScreenAdapter.getInstance().scaleView(view);
        return new TicketRemainViewHolder(view);
    }

    class TicketRemainViewHolder extends BaseViewHolder {

        View noFocusView;
        TextView contentTv;
        ImageView flagIv;
        TextView typeTv;
        TextView getTimeTv;
        TextView expiredTimeTv;

        public TicketRemainViewHolder(View itemView) {
            super(itemView);
            noFocusView = itemView.findViewById(R.id.ott_personal_ticket_remain_item_no_focus_view);
            contentTv = itemView.findViewById(R.id.ott_personal_ticket_remain_item_tv);
            flagIv = itemView.findViewById(R.id.ott_personal_ticket_remain_item_flag_iv);
            typeTv = itemView.findViewById(R.id.ott_personal_ticket_remain_item_type_tv);
            getTimeTv = itemView.findViewById(R.id.ott_personal_ticket_remain_item_get_time_tv);
            expiredTimeTv = itemView.findViewById(R.id.ott_personal_ticket_remain_item_expired_time_tv);
        }
    }
}
