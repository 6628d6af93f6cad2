/*
 * Builds each calendar cell in code as a FrameLayout holding the day number with the gift picture
 * stacked above it. onCreateViewHolder makes the views once and keeps them in DayHolder;
 * onBindViewHolder picks the day background from the bean's state and the flag given to the
 * constructor, then shows or hides the gift. Both the list and the flag are fixed for the
 * adapter's life, and a null list counts as empty.
 */
package com.cyvenor.tv.channel.data.dailytasks.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskCalenderBean;

import java.util.List;

/**
 * The calendar of the sign-in page: one cell per day with its number, the signed and the current
 * day marked. With the right empty area hidden the grid has 7 columns and the marks are the bigger
 * ones. A day with a gift shows its picture, dimmed once the gift of a signed day was taken.
 */
public class DailyTaskCalendarAdapter extends RecyclerView.Adapter<DailyTaskCalendarAdapter.DayHolder> {

    private final List<DailyTaskCalenderBean> days;
    /**
     * Only picks between the normal and the bigger drawables for the signed and current states;
     * the column count itself is set where the grid is laid out.
     */
    private final boolean hideRightEmptyLayout;

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayView;
        final ImageView giftView;

        DayHolder(FrameLayout itemView, TextView dayView, ImageView giftView) {
            super(itemView);
            this.dayView = dayView;
            this.giftView = giftView;
        }
    }

    public DailyTaskCalendarAdapter(List<DailyTaskCalenderBean> days, boolean hideRightEmptyLayout) {
        this.days = days;
        this.hideRightEmptyLayout = hideRightEmptyLayout;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FrameLayout itemView = new FrameLayout(context);
        // Width matches the parent so each cell spans its grid column, and the centred number sits
        // in the middle of it.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView dayView = new TextView(context);
        dayView.setGravity(Gravity.CENTER);
        itemView.addView(dayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView giftView = new ImageView(context);
        giftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Added after the day number, so the gift picture is drawn over it and fills the cell.
        itemView.addView(giftView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return new DayHolder(itemView, dayView, giftView);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        DailyTaskCalenderBean day = days.get(position);
        if (day == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        holder.dayView.setText(String.valueOf(day.getDayIndex()));
        // Any state other than signed or current falls to the normal background, which does not
        // depend on the bigger-marks flag.
        switch (day.getState()) {
            case DailyTaskCalenderBean.StateSigned:
                holder.dayView.setBackgroundResource(hideRightEmptyLayout
                        ? R.drawable.channel_daily_task_calender_item_signed_day_bigger
                        : R.drawable.channel_daily_task_calender_item_signed_day);
                break;
            case DailyTaskCalenderBean.StateCurrent:
                holder.dayView.setBackgroundResource(hideRightEmptyLayout
                        ? R.drawable.channel_daily_task_calender_item_current_day_bigger
                        : R.drawable.channel_daily_task_calender_item_current_day);
                break;
            default:
                holder.dayView.setBackgroundResource(R.drawable.channel_daily_task_calender_bg_normal);
                break;
        }
        if (day.getImageUrl() != null && day.getImageUrl().length() > 0) {
            // Visibility is set in both branches, so a reused holder neither keeps nor loses a
            // gift wrongly. Only a signed day dims: a current day whose gift flag is set still
            // shows at alpha 1.
            holder.giftView.setVisibility(View.VISIBLE);
            // A signed day whose gift was taken shows it dimmed.
            holder.giftView.setAlpha(day.getState() == DailyTaskCalenderBean.StateSigned && day.isGotGift() ? 0.5f : 1f);
            ImageLoader.getInstance().loadImage(context, day.getImageUrl(), holder.giftView);
        } else {
            holder.giftView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter be attached before any calendar data
        // exists.
        return days == null ? 0 : days.size();
    }
}
