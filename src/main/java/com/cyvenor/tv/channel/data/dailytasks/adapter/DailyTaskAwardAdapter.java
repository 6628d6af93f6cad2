/*
 * Builds each award cell in code, with no layout file: a square FrameLayout sized by the award
 * diameter dimension, the picture filling it, the number pinned bottom-end and the day label
 * top-centre. onCreateViewHolder makes these views once and keeps them in AwardHolder, so
 * onBindViewHolder only sets the picture, the two texts and the alpha from the bean at that
 * position. The list is kept as passed, and getItemCount treats a null list as empty.
 */
package com.cyvenor.tv.channel.data.dailytasks.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskAwardBean;

import java.util.List;

/**
 * The award row of the sign-in page: per award day its picture in a round frame, the number left
 * and the day it is given on. An award already gotten is drawn half transparent.
 */
public class DailyTaskAwardAdapter extends RecyclerView.Adapter<DailyTaskAwardAdapter.AwardHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes show only once the adapter is
     * notified.
     */
    private final List<DailyTaskAwardBean> awards;

    static class AwardHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView numView;
        final TextView dayView;

        AwardHolder(FrameLayout itemView, ImageView imageView, TextView numView, TextView dayView) {
            super(itemView);
            this.imageView = imageView;
            this.numView = numView;
            this.dayView = dayView;
        }
    }

    public DailyTaskAwardAdapter(List<DailyTaskAwardBean> awards) {
        this.awards = awards;
    }

    @Override
    public AwardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The same pixel size is used for the cell and for the picture, so the picture covers the
        // whole round background.
        int diameter = context.getResources().getDimensionPixelSize(R.dimen.channel_daily_task_award_item_diameter);
        FrameLayout itemView = new FrameLayout(context);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(diameter, diameter));
        itemView.setBackgroundResource(R.drawable.channel_daily_task_award_item_bg);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        itemView.addView(imageView, new FrameLayout.LayoutParams(diameter, diameter));

        TextView numView = new TextView(context);
        numView.setTextColor(context.getResources().getColor(R.color.channel_daily_task_award_item_num_text_color));
        itemView.addView(numView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        // The frame draws children in the order they are added, so this label, added last, sits
        // above the picture.
        TextView dayView = new TextView(context);
        dayView.setTextColor(context.getResources().getColor(R.color.channel_daily_task_award_item_need_day_text_color));
        dayView.setBackgroundResource(R.drawable.channel_daily_task_award_item_need_day_bg);
        itemView.addView(dayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        return new AwardHolder(itemView, imageView, numView, dayView);
    }

    @Override
    public void onBindViewHolder(AwardHolder holder, int position) {
        DailyTaskAwardBean award = awards.get(position);
        if (award == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        // With a missing or empty url the picture is cleared, so a recycled holder does not keep
        // the previous award's picture.
        if (award.getImgUrl() != null && award.getImgUrl().length() > 0) {
            ImageLoader.getInstance().loadImage(context, award.getImgUrl(), holder.imageView);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        holder.numView.setText(String.valueOf(award.getNumbs()));
        // The day number fills the placeholder of the string resource; for day 3 the label shows
        // that resource's text with 3 in it.
        holder.dayView.setText(context.getString(R.string.channel_daily_task_award_day, award.getDay()));
        // Alpha is set in both cases, so a holder that showed a gotten award returns to full
        // opacity when it is reused for one not yet gotten.
        holder.itemView.setAlpha(award.isGotten() ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return awards == null ? 0 : awards.size();
    }
}
