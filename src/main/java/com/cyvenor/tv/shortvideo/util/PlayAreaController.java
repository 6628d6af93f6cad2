package com.cyvenor.tv.shortvideo.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.base.core.ViewAnimationUtils;
import com.cyvenor.tv.shortvideo.adapter.RelatedVideoAdapter;
import com.cyvenor.tv.shortvideo.adapter.TopicContentAdapter;
import com.cyvenor.tv.shortvideo.data.provider.PlayerRectProvider;
import com.cyvenor.tv.shortvideo.listener.AreaChangeListener;
import com.cyvenor.tv.shortvideo.view.ShortVideoShadowView;

import log.Logger;

/**
 * Lays out the short video page for its two modes. In the middle mode the topic list has focus
 * and the player takes the big area; in the small mode the related list has focus and the player
 * shrinks to the small area. The player views scale from their top-left corner, so a mode change
 * is a scale and a move of the views laid out for the middle mode.
 */
public class PlayAreaController {
    private static final String TAG = "PlayAreaController";
    private static final int MODE_MIDDLE = 0;
    private static final int MODE_SMALL = 1;
    private static final int SHADOW_DURATION = 300;

    private final AreaChangeListener areaChangeListener;
    private int mode = -1;

    private RelatedVideoAdapter relatedAdapter;
    private View relatedTitleView;
    private View topicAreaLayout;
    private View playerArea;
    private View playerOverLayer;
    private ShortVideoShadowView shadowView;

    public PlayAreaController(Context context, AreaChangeListener listener) {
        this.areaChangeListener = listener;
    }

    public void bindViews(RecyclerView topicRecyclerView, TopicContentAdapter topicAdapter,
                          RecyclerView relatedRecyclerView, RelatedVideoAdapter relatedAdapter,
                          View topicTitleView, View relatedTitleView, View topicAreaLayout,
                          View playerArea, View playerOverLayer, ShortVideoShadowView shadowView) {
        this.relatedAdapter = relatedAdapter;
        this.relatedTitleView = relatedTitleView;
        this.topicAreaLayout = topicAreaLayout;
        this.playerArea = playerArea;
        this.playerOverLayer = playerOverLayer;
        this.shadowView = shadowView;
    }

    public boolean isSmallMode() {
        return mode == MODE_SMALL;
    }

    public void onTopicFocused() {
        setMode(MODE_MIDDLE);
    }

    /**
     * The related list is entered only when it has items.
     */
    public void onRelatedFocused() {
        if (relatedAdapter != null && relatedAdapter.getItemCount() > 0) {
            setMode(MODE_SMALL);
        }
    }

    public void setMode(int newMode) {
        if (playerArea == null) {
            return;
        }
        Logger.d(TAG, "setMode " + mode + " -> " + newMode);
        mode = newMode;
        Rect middle = PlayerRectProvider.getInstance().provideMiddlePlayerRect();
        Rect target = newMode == MODE_SMALL ? PlayerRectProvider.getInstance().provideSmallPlayerRect() : middle;
        float scaleX = middle.width() > 0 ? (float) target.width() / middle.width() : 1f;
        float scaleY = middle.height() > 0 ? (float) target.height() / middle.height() : 1f;
        placeView(playerArea, target, middle, scaleX, scaleY);
        placeView(playerOverLayer, target, middle, scaleX, scaleY);
        if (newMode == MODE_SMALL) {
            if (relatedTitleView != null) {
                relatedTitleView.setVisibility(View.VISIBLE);
            }
            if (shadowView != null) {
                shadowView.hide(SHADOW_DURATION);
            }
        } else {
            if (relatedTitleView != null) {
                relatedTitleView.setVisibility(View.INVISIBLE);
            }
            if (topicAreaLayout != null) {
                topicAreaLayout.setVisibility(View.VISIBLE);
            }
            if (shadowView != null) {
                shadowView.show(SHADOW_DURATION);
            }
        }
        if (areaChangeListener != null) {
            areaChangeListener.onAreaChanged(new Rect(target));
        }
    }

    private void placeView(View view, Rect target, Rect middle, float scaleX, float scaleY) {
        if (view == null) {
            return;
        }
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setTranslationX(target.left - middle.left);
        view.setTranslationY(target.top - middle.top);
    }

    /**
     * Scales the item at position up (active) or back, over duration ms.
     */
    public void updateItemState(RecyclerView recyclerView, boolean active, int position, int duration) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null || position < 0) {
            return;
        }
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            ViewAnimationUtils.scaleView(itemView, active, duration);
        }
    }
}
