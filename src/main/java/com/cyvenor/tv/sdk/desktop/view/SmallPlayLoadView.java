package com.cyvenor.tv.sdk.desktop.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.sdk.templateview.R;

/**
 * The type Small play loading view.
 */

public class SmallPlayLoadView extends ScaleImageView {

    private AnimationDrawable animationDrawable;

    /**
     * Instantiates a new Small play loading view.
     */
    public SmallPlayLoadView(Context context) {
        super(context);
        loadBackgroundAnimation();
    }

    /**
     * Instantiates a new Small play loading view.
     *
     * @param context  the context
     * @param attrs    the attrs
     */
    public SmallPlayLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBackgroundAnimation();
    }

    /**
     * Instantiates a new Small play loading view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public SmallPlayLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBackgroundAnimation();
    }

    private void loadBackgroundAnimation() {
        // The resource must be an AnimationDrawable, or the cast below throws ClassCastException.
        setBackgroundResource(R.drawable.sdk_templateview_small_play_loading_anim);
        animationDrawable = (AnimationDrawable) getBackground();
    }

    /**
     * The frame animation is not started on construction. It runs only after
     * setVisibility(VISIBLE) is called.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // The null checks cover any call that arrives before loadBackgroundAnimation assigns
            // the field. The isRunning checks keep start and stop from repeating.
            if (null != animationDrawable && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
