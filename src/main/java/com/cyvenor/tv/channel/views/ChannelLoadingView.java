/*
 * Loading spinner whose rotation follows the view's visibility. The constructor reads styled
 * attributes, creates the rotating image view in code, sizes and centres it, and then builds an
 * endlessly repeating 0 to 360 degree rotation. setVisibility ignores calls that repeat the
 * current state; any real change starts the animation when the view becomes VISIBLE and cancels it
 * otherwise. Detaching from the window hides the view, which stops the animation. rotateView must
 * exist before initAnimation runs, so the constructor creates it first.
 */
package com.cyvenor.tv.channel.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;

import java.text.DecimalFormat;

public class ChannelLoadingView extends ScaleRelativeLayout {

    /**
     * Created in the constructor; the rotation animator turns this view.
     */
    private ScaleImageView rotateView;
    // load Normal_Load view
    private ScaleTextView showTextView;
    private ScaleTextView subShowTextView;

    /**
     * Only one type exists, and every constructor path sets it.
     */
    protected enum LoadingType {
        Normal_Load
    }

    private AnimatorSet animatorSet;
    private ObjectAnimator rotateAnimator;
    /**
     * Milliseconds for one full turn: 1000 gives 360 degrees per second.
     */
    private int duration = 1000;
    protected LoadingType loadingType;

    public ChannelLoadingView(Context context) {
        this(context, null);
    }

    /**
     * VISIBLE starts the set; any other state pauses, then cancels, the rotator and cancels the
     * set. The start path does not null-check animatorSet, so initAnimation must have run before
     * any change to VISIBLE reaches here.
     */
    private void updateAnimation() {
        if (getVisibility() == View.VISIBLE) {
            animatorSet.start();
        } else {
            if (rotateAnimator != null) {
                int curVersion = android.os.Build.VERSION.SDK_INT;
                // Animator.pause exists only from API 19, so older devices just cancel.
                if (curVersion > 18) {
                    rotateAnimator.pause();
                }
                rotateAnimator.cancel();
            }
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
    }

    private void initAnimation() {
        animatorSet = new AnimatorSet();
        // Animates the rotation property from 0 to 360 degrees, repeating forever; the linear
        // interpolator keeps the speed constant, so at 1000 ms it turns 90 degrees every 250 ms.
        rotateAnimator = ObjectAnimator.ofFloat(rotateView, "rotation", 0, 360);
        rotateAnimator.setDuration(duration);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.play(rotateAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        };
        // A view that is already visible when built starts spinning immediately, because no
        // visibility change will come to trigger it.
        if (getVisibility() == View.VISIBLE) {
            updateAnimation();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This hide goes through setVisibility and cancels the animation, unless the view was
        // already GONE.
        hide();
    }

    public void setShowText(String text) {
        if (showTextView != null) {
            showTextView.setText(text);
        }
    }

    public void setSubShowText(String text) {
        if (subShowTextView != null) {
            subShowTextView.setText(text);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Repeating the current state returns early, so a running animation is not restarted. For
        // example, VISIBLE then VISIBLE does nothing, while INVISIBLE then GONE still goes to
        // super and cancels again.
        if (getVisibility() == View.VISIBLE && visibility == View.VISIBLE) {
            return;
        }
        if ((getVisibility() == View.GONE && visibility == View.GONE)
            || (getVisibility() == View.INVISIBLE && visibility == View.INVISIBLE)) {
            return;
        }
        super.setVisibility(visibility);
        updateAnimation();
    }

    public ChannelLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DecimalFormat format = new DecimalFormat("#.#");
        loadingType = LoadingType.Normal_Load;
        setGravity(Gravity.CENTER_VERTICAL);
        // Reads the ChannelLoadingView attributes; the array is recycled once the two sizes below
        // have been read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChannelLoadingView, defStyle, 0);
        // 多种loading状态，比如点播首页loading背景小图标，点播loading序列帧等。目前没有。
        int loadingViewType = a.getInt(R.styleable.ChannelLoadingView_loadingViewType, 0);

        Resources resources = context.getResources();
        int tvSize = resources.getDimensionPixelSize(R.dimen.channel_home_videoview_load_tv_textsize);
        resources.getDimensionPixelOffset(R.dimen.channel_home_videoview_load_tv_margin_top);

        resources.getDimensionPixelSize(R.dimen.channel_home_pressoktip_tv_textsize);
        resources.getDimensionPixelOffset(R.dimen.channel_home_pressoktip_margin_top);

        resources.getDimensionPixelOffset(R.dimen.channel_home_dianbo_load_textsize);
        resources.getDimensionPixelOffset(R.dimen.channel_home_dianbo_load_text_margin_top);
        resources.getDimensionPixelOffset(R.dimen.channel_home_dianbo_load_sub_text_margin_top);

        resources.getDimensionPixelOffset(R.dimen.channel_home_dsearch_loading_textsize);
        resources.getDimensionPixelOffset(R.dimen.channel_home_dsearch_loading_left_margin);

        resources.getDimensionPixelOffset(R.dimen.channel_home_dianbo_video_tv_textsize);
        resources.getDimensionPixelOffset(R.dimen.channel_home_dianbo_video_tv_margin_top);
        resources.getDimensionPixelOffset(R.dimen.channel_home_dianbo_vip_textsize);
        resources.getDimensionPixelOffset(R.dimen.channel_home_dianbo_vip_tv_margin_top);

        rotateView = new ScaleImageView(context);
        rotateView.setId(R.id.channel_loading_rotate_view);
        // Every loadingViewType value picks the same drawable and Normal_Load.
        if (loadingViewType == 0) {
            rotateView.setImageResource(R.drawable.channel_loading_big_img);
            loadingType = LoadingType.Normal_Load;
        } else {
            rotateView.setImageResource(R.drawable.channel_loading_big_img);
            loadingType = LoadingType.Normal_Load;
        }

        // -1 marks a size that was not given and becomes WRAP_CONTENT. For example, a width of
        // 120.7px and no height gives a 120 by WRAP_CONTENT view, because the cast truncates.
        int rotateViewWidth = (int) a.getDimension(R.styleable.ChannelLoadingView_rotateview_width, -1);
        int rotateViewHeight = (int) a.getDimension(R.styleable.ChannelLoadingView_rotateview_height, -1);
        a.recycle();

        RelativeLayout.LayoutParams rotateViewParams = new RelativeLayout.LayoutParams(
                rotateViewWidth != -1 ? rotateViewWidth : RelativeLayout.LayoutParams.WRAP_CONTENT,
                rotateViewHeight != -1 ? rotateViewHeight : RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams showTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Centres the spinner horizontally inside the layout; it is the only child added here.
        if (loadingType == LoadingType.Normal_Load) {
            rotateViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            showTextView = null;
            addView(rotateView, rotateViewParams);
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(),
                    0);
            if (applicationInfo != null) {
                int uid = applicationInfo.uid;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs last because the animator targets rotateView.
        initAnimation();
    }
}
