package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * EPG row of vertical posters: the horizontal row's list, whose adapter takes the item type.
 */
public class EpgVerItemRecyclerView extends EpgHorItemRecyclerView {

  public EpgVerItemRecyclerView(Context context) {
    super(context);
  }

  public EpgVerItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public EpgVerItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
