package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.cardview.LorleRioPresenter;
import app.util2.EventBusHelper;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.sdk.templateview.View.PageCardView;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.vod.player.setting.subview.EpisodeTipsView;

import org.greenrobot.eventbus.Subscribe;

import lorlerio.model.LorleRioBean;

/**
 * Hosts a pager card that arrives as a sticky event, and shows episode tips for its focused item.
 */
public class EpgPageCard extends ScaleFrameLayout {

  private LorleRioPresenter lorleRio;
  private EpisodeTipsView tipsView;

  public EpgPageCard(Context context) {
    super(context);
    setClipChildren(false);
  }

  private void initTips() {
    tipsView = new EpisodeTipsView(getContext());
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    addView(tipsView, layoutParams);
    tipsView.hide();
    lorleRio.setFocusListener(new LorleRioPresenter.FocusListener() {
      // Gains minus losses. The tip hides only when no card item holds focus, so a loss reported
      // after the next gain does not hide the new tip.
      private int focusCount = 0;

      @Override
      public void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
          focusCount++;
        } else {
          focusCount--;
        }
        // A focused view without an ItemData tag is counted but shows no tip.
        ItemData object = view.getTag() instanceof ItemData ? (ItemData) view.getTag() : null;
        if (hasFocus && object != null) {
          tipsView.show(object.getTips(), view);
        } else {
          if (focusCount <= 0) {
            tipsView.hide();
          }
        }
      }
    });
  }

  /**
   * Sticky, so a card posted before attach still arrives. Only the first card is adopted; later
   * ones are ignored while lorleRio is set.
   */
  @Subscribe(sticky = true)
  public void buildPageCardView(LorleRioBean model) {
    if (model != null && model.getLorleRio() != null && lorleRio == null) {
      lorleRio = model.getLorleRio();
      lorleRio.setAutoFocus(false);
      PageCardView pageCardView = (PageCardView) lorleRio.createContentView(getContext());
      pageCardView.hideTitle();
      lorleRio.update();
      removeAllViews();
      addView(pageCardView);
      // Must follow the assignment of lorleRio, which it installs a listener on. Added after the
      // card view, so the tip sits above it.
      initTips();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registering this first lets a pending sticky card be adopted before the lorleRio check
    // below.
    EventBusHelper.register(this);
    if (lorleRio != null) {
      EventBusHelper.register(lorleRio);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Both are unregistered; on reattach the same card is re-registered rather than rebuilt.
    EventBusHelper.unregister(this);
    if (lorleRio != null) {
      EventBusHelper.unregister(lorleRio);
    }
  }
}
