/*
 * Frame layout that inflates the player loading layout into itself from each of its constructors,
 * so it works the same whether built in code or from XML.
 */
package com.cyvenor.tv.shortvideo.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.shortvideo.R;

/**
 * function : loading view of player.
 */

public class ShortVideoPlayLoadingView extends ScaleFrameLayout {

    public ShortVideoPlayLoadingView(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public ShortVideoPlayLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ShortVideoPlayLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // attachToRoot is true, so the inflated views become direct children of this view.
        LayoutInflater.from(context).inflate(R.layout.ott_shortvideo_play_loading_view, this, true);
        findViewById(R.id.sdkplayer_loading_progress);
        context.getResources().getDimensionPixelOffset(R.dimen.short_video_player_area_big_width);

    }
}
