package com.rallerel.media.alpha;

import android.content.Context;

import com.rallerel.media.widget.MgtvVideoView;

/**
 * A video view for videos with an alpha channel, drawn on the render view type given (a texture
 * view keeps the transparency).
 */
public class MgtvAlphaVideoView extends MgtvVideoView {

    public MgtvAlphaVideoView(Context context, int renderViewType) {
        super(context, configurationOf(renderViewType));
    }

    private static Configuration configurationOf(int renderViewType) {
        Configuration configuration = new Configuration();
        configuration.setRenderViewType(renderViewType);
        return configuration;
    }
}
