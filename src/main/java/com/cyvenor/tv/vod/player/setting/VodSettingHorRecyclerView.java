/*
 * A horizontal list used inside the settings menu, backed by a DynamicAdapter created in
 * setupList. Every constructor runs setupList, which fixes the layout params, padding, item
 * spacing, layout manager, adapter and edge answers for the border listener. Callers fill it
 * through bindData, then grow it with updateList at the front or appendList at the end. When focus
 * moves to a child, that child's adapter position is reported to an optional listener.
 */
package com.cyvenor.tv.vod.player.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.jump.PlayerUtils;
import app.ui.helper.DrawUtils;
import app.vod.callback.VodPlayerCallback;
import log.Logger;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoRelatedPlayModel;
import com.cyvenor.tv.vod.dynamic.recycle.EpgItemDecoration;
import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.adapter.DynamicAdapter;
import keyhold.BorderListener;
import templateview.ViewHelper;

import java.util.List;

/**
 * 设置菜单中竖版视频的RecycleView，从VodChildRecyclerView继承
 */
public class VodSettingHorRecyclerView extends VodChildRecyclerView {

    /**
     * Kept from the last setupList call.
     */
    private Context context;

    /**
     * Created once per view; all data methods go through it.
     */
    private DynamicAdapter adapter;

    public VodSettingHorRecyclerView(Context context) {
        super(context);
        setupList(context);
    }

    public VodSettingHorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupList(context);
    }

    public VodSettingHorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupList(context);
    }

    private void setupList(Context context) {
        this.context = context;

        // Width matches the parent and height wraps the content. Each margin comes from a
        // dimension resource scaled for the screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_epg_recycler_view_margin_left);
        layoutParams.rightMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_epg_recycler_view_margin_right);
        layoutParams.topMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_epg_recycler_view_margin_top);
        layoutParams.bottomMargin = DrawUtils.scaleDimenFromContext(context, R.dimen.vod_epg_recycler_view_margin_bottom);
        setLayoutParams(layoutParams);

        // The left, top and bottom padding are the negatives of the matching margins; only the
        // right padding is positive, taken from its own scaled dimension.
        setPadding(-layoutParams.leftMargin, -layoutParams.topMargin, ViewHelper.getScaledWidthRes(context, R.dimen.vod_epg_recycler_view_padding_right), -layoutParams.bottomMargin);
        // Adds the horizontal item-space dimension as the gap between items, with 0 for the second
        // spacing value.
        addItemDecoration(new EpgItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.vod_epg_recycler_view_hor_item_space), 0));
        // Lays items out left to right, not reversed, through the prefetch-guarded manager below.
        setLayoutManager(new PrefetchLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new DynamicAdapter(context);
        setAdapter(adapter);

        // Answers true at the left and right edges and false at the top and bottom.
        setBorderListener(new BorderListener() {
            @Override
            public boolean onTopBorder() {
                return false;
            }

            @Override
            public boolean onBottomBorder() {
                return false;
            }

            @Override
            public boolean onLeftBorder() {
                return true;
            }

            @Override
            public boolean onRightBorder() {
                return true;
            }
        });
    }

    /**
     * 绑定数据
     */
    public void bindData(List viewData, final VideoInfoRelatedPlayModel videoInfoModel, int posID, VodPlayerCallback dynamicPlayerUiCallback) {

        // When PlayerUtils.isListEmpty reports the list empty, the adapter keeps its previous
        // data.
        if (PlayerUtils.isListEmpty(viewData)) {
            return;
        }

        // Hands the adapter the list, related-play model, position id and player callback in one
        // call.
        adapter.updateData(viewData, videoInfoModel, posID, dynamicPlayerUiCallback);
    }

    public void updateList(List viewData) {
        // Adds items in front of the existing data; appendList adds them after it.
        adapter.prependData(viewData);
    }

    public void appendList(List viewData) {
        adapter.addData(viewData);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        if (onItemSelectedListener != null) {
            // -1 is RecyclerView.NO_POSITION, returned for a child not bound to an adapter
            // position, so no report is made.
            int pos = getChildAdapterPosition(child);
            if (pos != -1) {
                onItemSelectedListener.onItemSelected(pos);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * While null, focus changes are not reported.
     */
    private VodSettingHorRecyclerView.OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * A horizontal LinearLayoutManager whose only change is guarding adjacent prefetch.
     */
    private static class PrefetchLinearLayoutManager extends LinearLayoutManager {

        public PrefetchLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
            try {
                // Any IllegalArgumentException during prefetch collection is logged and swallowed.
                // Only that prefetch pass is skipped, and scrolling continues.
                super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
            } catch (IllegalArgumentException e) {
                Logger.warn("collectAdjacentPrefetchPositions catch exception.");
            }
        }
    }
}
