package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.jump.PlayerUtils;
import app.ui.helper.DrawUtils;
import app.vod.callback.VodPlayerCallback;

import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoRelatedPlayModel;
import com.cyvenor.tv.vod.dynamic.recycle.EpgItemDecoration;
import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.adapter.DynamicAdapter;

import keyhold.BorderListener;

import java.util.List;

/**
 * EPG row of vertical posters that creates and owns its DynamicAdapter.
 */
public class EpgVerItemRecyclerView extends VodChildRecyclerView {

  private Context context;
  private DynamicAdapter adapter;

  public EpgVerItemRecyclerView(Context context) {
    super(context);
    initView(context);
  }

  public EpgVerItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public EpgVerItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    params.leftMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_epg_recycler_view_margin_left);
    params.rightMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_epg_recycler_view_margin_right);
    params.topMargin = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_epg_recycler_view_margin_top);
    params.bottomMargin = DrawUtils.scaleDimenFromContext(context, R.dimen.vod_epg_recycler_view_margin_bottom);
    setLayoutParams(params);
    setPadding(DrawUtils.scaleSizeFromContext(context, R.dimen.vod_epg_recycler_view_padding_left), -params.topMargin,
        DrawUtils.scaleSizeFromContext(context, R.dimen.vod_epg_recycler_view_padding_right),
        DrawUtils.scaleDimenFromContext(context, R.dimen.vod_epg_recycler_view_padding_bottom));
    addItemDecoration(new EpgItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.vod_epg_recycler_view_hor_item_space), 0));
    setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
    adapter = new DynamicAdapter(context);
    setAdapter(adapter);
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
   * Empties the adapter and drops child views at once rather than waiting for the next layout.
   */
  public void clearItems() {
    adapter.clearData();
    removeAllViews();
  }

  public void bindData(List dataList, VideoInfoRelatedPlayModel relatedPlayModel, int itemType, VodPlayerCallback vodEventListener) {
    if (PlayerUtils.isListEmpty(dataList)) {
      return;
    }
    adapter.updateData(dataList, relatedPlayModel, itemType, vodEventListener);
  }

}
