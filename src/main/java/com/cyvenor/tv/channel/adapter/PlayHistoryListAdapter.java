package com.cyvenor.tv.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;

import app.channel.jump.ChannelJumpUtils;

/**
 * List adapter of the mine page's play history: one history item per entry of the data adapter;
 * a click plays the entry on.
 */
public class PlayHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Report type of a click on the mine page's history, the mine page id.
     */
    private static final int CLICK_TYPE_MINE = 55;

    private final PlayHistoryDataAdapter dataAdapter;
    private final Context context;

    public PlayHistoryListAdapter(PlayHistoryDataAdapter dataAdapter, Context context) {
        this.dataAdapter = dataAdapter;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = dataAdapter.createView();
        view.setFocusable(true);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dataAdapter.bindView(holder.itemView, position);
        final PlayHistoryModel model = dataAdapter.getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelJumpUtils.jumpByHistoryItem(model, context, CLICK_TYPE_MINE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataAdapter.getCount();
    }
}
