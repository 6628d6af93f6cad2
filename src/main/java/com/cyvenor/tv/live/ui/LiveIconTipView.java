/*
 * A tip pill whose text width animates open and closed. On touch devices it shows a plain touch
 * tip; otherwise it shows a tip string with an OK icon drawn inside. After the first layout pass
 * the text's natural width is stored, the text is collapsed to width 0 and the view is made
 * visible, so it first appears with the text hidden. expand and collapse animate the text width
 * between 0 and the stored width over 200 ms.
 */
package com.cyvenor.tv.live.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvenor.tv.base.core.DeviceUtil;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.ui.span.DrawableCenterSpan;

public class LiveIconTipView extends ScaleLinearLayout {
    private Context context;
    private ScaleTextView textView;
    /**
     * Measured width of the text, stored by the post in init; it stays 0 until that runs, so
     * expand called earlier animates from 0 to 0.
     */
    private int textWidth;

    private SpannableString getOkTipString() {
        SpannableString ss = new SpannableString(this.context.getResources().getString(R.string.ottlive_little_window_icon_tips));
        Drawable d = this.context.getResources().getDrawable(R.drawable.ottlive_ok_icon);
        int width = this.context.getResources().getDimensionPixelOffset(R.dimen.ottlive_mgtv_icon_tip_width);
        int height = this.context.getResources().getDimensionPixelOffset(R.dimen.ottlive_mgtv_icon_tip_height);
        ScaleUtils scaleUtils = ScaleUtils.getInstance();
        d.setBounds(0, 0, scaleUtils.scaleWidth(width), scaleUtils.scaleHeight(height));
        // Characters 4 and 5 of the tip string are replaced by the OK icon, sized to the screen
        // scale. The string needs at least 6 characters.
        ss.setSpan(new DrawableCenterSpan(d), 4, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.ottlive_icon_tip_view_bg);
        this.context = getContext();
        LayoutInflater.from(this.context).inflate(R.layout.ottlive_layout_icon_tip, this, true);
        this.textView = findViewById(R.id.ottlive_text_tip_stv);
        if (DeviceUtil.isTouchDevice()) {
            this.textView.setText(R.string.ottlive_little_window_loading_tips_for_touch);
        } else {
            SpannableString ss = getOkTipString();
            if (ss != null) {
                this.textView.setText(ss);
            }
        }
        // Posted so the measured width is read after the text has been laid out.
        this.textView.post(new Runnable() {
            @Override
            public void run() {
                LiveIconTipView.this.textWidth = LiveIconTipView.this.textView.getMeasuredWidth();
                ViewGroup.LayoutParams params = LiveIconTipView.this.textView.getLayoutParams();
                // Zero width hides the text until expand widens it.
                params.width = 0;
                LiveIconTipView.this.textView.setLayoutParams(params);
                LiveIconTipView.this.setVisibility(VISIBLE);
            }
        });
    }

    public LiveIconTipView(Context context) {
        super(context);
        init();
    }

    public LiveIconTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LiveIconTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void expand() {
        final ViewGroup.LayoutParams params = this.textView.getLayoutParams();
        // On each frame the animated width is written into the text's layout params and reapplied,
        // which triggers a new layout.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, this.textWidth});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = ((Integer) animation.getAnimatedValue()).intValue();
                LiveIconTipView.this.textView.setLayoutParams(params);
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    public void collapse() {
        final ViewGroup.LayoutParams params = this.textView.getLayoutParams();
        // Runs the same width animation in reverse, from the stored width down to 0.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{this.textWidth, 0});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = ((Integer) animation.getAnimatedValue()).intValue();
                LiveIconTipView.this.textView.setLayoutParams(params);
            }
        });
        animator.setDuration(200);
        animator.start();
    }
}
