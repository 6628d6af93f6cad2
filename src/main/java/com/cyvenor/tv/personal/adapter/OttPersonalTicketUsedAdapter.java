/*
 * Turns a list of used or expired user tickets into rows for a focus-driven list on a TV screen.
 * onCreateViewHolder inflates and scales each row. onBindViewHolder reads the ticket at that
 * position and sends its status, time, source and asset fields through small setters. Each setter
 * maps raw string codes or timestamps to display text on the holder's views. Rows are looked up by
 * position in the raw dataList held by the base adapter.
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
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsBean;

import java.util.List;

import app.util2.StringUtils;

public class OttPersonalTicketUsedAdapter extends OttPersonalBaseRecyclerviewAdapter<OttPersonalTicketUsedAdapter.TicketUsedViewHolder, UserTicketsBean> {

    /**
     * dataList is untyped; every element is cast to UserTicketsBean when bound, so it must hold
     * only that type or null.
     */
    public OttPersonalTicketUsedAdapter(OttPersonalBaseRecyclerview mRecyclerView, List dataList) {
        super(mRecyclerView, dataList);
    }

    @Override
    public OttPersonalTicketUsedAdapter.TicketUsedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the parent's layout params, and
        // scaleView then adjusts the row's sizes for the current screen before the holder caches
        // its children.
        ScaleLinearLayout itemView = (ScaleLinearLayout) LayoutInflater.from(context).inflate(R.layout.ott_personal_ticket_used_item_layout, parent, false);
        ScreenAdapter.getInstance().scaleView(itemView);
        return new TicketUsedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TicketUsedViewHolder holder, int position) {
        // A null entry leaves the row unbound and returns without touching its views.
        UserTicketsBean bean = (UserTicketsBean) dataList.get(position);
        if (bean == null) {
            return;
        }
        setStatusText(bean.getStatus(), holder);
        setTimeTexts(bean.getCreateTime(), bean.getExpireTime(), holder);
        setFromText(bean.getFrom(), holder);
        String assetName = bean.getAssetName();
        // An empty or missing asset name shows the not-exchange string instead of a blank cell.
        if (StringUtils.isEmpty(assetName)) {
            holder.changeMovieTv.setText(R.string.ott_personal_ticked_used_not_exchange);
        } else {
            holder.changeMovieTv.setText(assetName);
        }
    }

    /**
     * Only the text before the first space is shown, with every underscore turned into a dot, so a
     * value like "A_B_C 10:00" displays as "A.B.C". An empty or null time shows an empty cell.
     */
    private void setTimeTexts(String createTime, String expiredTime, TicketUsedViewHolder holder) {
        String createTimeStr = "";
        if (!StringUtils.isEmpty(createTime)) {
            String[] createTimes = createTime.split(" ");
            if (createTimes != null) {
                createTimeStr += createTimes[0];
            }
        }
        holder.createTimeTv.setText(createTimeStr.replace("_", "."));

        String expiredTimeStr = "";
        if (!StringUtils.isEmpty(expiredTime)) {
            String[] expiredTimes = expiredTime.split(" ");
            if (expiredTimes != null) {
                expiredTimeStr += expiredTimes[0];
            }
        }
        holder.expiredTimeTv.setText(expiredTimeStr.replace("_", "."));
    }

    private void setFromText(String from, TicketUsedViewHolder holder) {
        // The source code is compared as a string, so null and any value other than "1", "2" or
        // "3" falls to the from_null text. "1" shows from_bug, "2" shows from_send and "3" shows
        // from_exchange.
        if ("1".equals(from)) {
            holder.getMethodTv.setText(R.string.ott_personal_ticked_used_from_bug);
        } else if ("2".equals(from)) {
            holder.getMethodTv.setText(R.string.ott_personal_ticked_used_from_send);
        } else if ("3".equals(from)) {
            holder.getMethodTv.setText(R.string.ott_personal_ticked_used_from_exchange);
        } else {
            holder.getMethodTv.setText(R.string.ott_personal_ticked_used_from_null);
        }
    }

    private void setStatusText(String status, TicketUsedViewHolder holder) {
        // Status "1" shows the status_used text and "2" shows status_expired. Any other value,
        // including null, gets the from_null string.
        if ("1".equals(status)) {
            holder.statusTv.setText(context.getResources().getString(R.string.ott_personal_ticked_used_status_used));
        } else if ("2".equals(status)) {
            holder.statusTv.setText(context.getResources().getString(R.string.ott_personal_ticked_used_status_expired));
        } else {
            holder.statusTv.setText(R.string.ott_personal_ticked_used_from_null);
        }
    }

    /**
     * Caches the five text views once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    class TicketUsedViewHolder extends OttPersonalBaseRecyclerviewAdapter.BaseViewHolder {

        ScaleTextView getMethodTv;
        ScaleTextView createTimeTv;
        ScaleTextView expiredTimeTv;
        ScaleTextView statusTv;
        ScaleTextView changeMovieTv;

        public TicketUsedViewHolder(View itemView) {
            super(itemView);
            getMethodTv = itemView.findViewById(R.id.ott_personal_ticked_uerd_item_getmethod_tv);
            createTimeTv = itemView.findViewById(R.id.ott_personal_ticked_uerd_item_create_time_tv);
            expiredTimeTv = itemView.findViewById(R.id.ott_personal_ticked_uerd_item_expired_time_tv);
            statusTv = itemView.findViewById(R.id.ott_personal_ticked_uerd_item_status_tv);
            changeMovieTv = itemView.findViewById(R.id.ott_personal_ticked_uerd_item_change_movie_tv);
        }
    }
}
