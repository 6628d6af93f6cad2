package com.rallerel.media.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame around a render view that lays itself out again whenever the video size changes.
 */
public class ResizableFrameView extends FrameLayout {

    public ResizableFrameView(Context context) {
        super(context);
    }
}
