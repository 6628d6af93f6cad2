/*
 * Shows a rounded toast with an icon and a hint line that embeds a scaled menu drawable, centred
 * horizontally near the bottom of the screen. show() fades it in and posts a fade-out two seconds
 * later on a private Handler. hide() and detaching from the window cancel that pending fade.
 */
package com.cyvenor.tv.live.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.tv.base.core.ViewAnimationUtils;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.ui.span.DrawableCenterSpan;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

public class DanmuToastView extends ScaleFrameLayout {
    private static float TOP_MARGIN_RATIO = 0.85f;//距离顶部距离与屏幕高度之比

    private Context context;
    private TextView message;
    private ImageView icon;

    private Handler handler;

    public DanmuToastView(Context context) {
        super(context);
        init(context);
    }

    public DanmuToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DanmuToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.handler = new Handler();
        // Inflated without attaching, so it gets its rounded background and scaling before
        // addView; the corner radius is half the toast background dimension.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_mgtv_toast, this, false);
        TemplateViewUtils.setBackground(contentView, TemplateViewUtils.createRoundedDrawable(context, TemplateViewUtils.getDimen(context, R.dimen.lib_baseView_toast_bg_circle) / 2, R.color.lib_baseView_toast_bg_color));
        ScaleUtils.getInstance().scaleView(contentView);
        this.addView(contentView);
        this.setId(R.id.live_danmu_toast_id);
        message = findViewById(R.id.toast_msg);
        icon = findViewById(R.id.toast_icon);
        icon.setVisibility(VISIBLE);
        icon.setImageResource(R.drawable.ottlive_icon_toast);
        message.setText(getToastString());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // 0.85 of a 1080-pixel reference height, times the ScaleUtils height ratio: 918 px at
        // ratio 1 and 1836 px at ratio 2.
        layoutParams.topMargin = (int) (TOP_MARGIN_RATIO * 1080.0f * ScaleUtils.getInstance().getHeightRatio());
        this.setLayoutParams(layoutParams);
    }

    private SpannableString getToastString() {
        String src = context.getString(R.string.ottlive_tip_hide_barrage);
        SpannableString text = new SpannableString(src);
        Drawable d =  context.getResources().getDrawable(R.drawable.ottlive_icon_menu);
        ScaleUtils su = ScaleUtils.getInstance();
        d.setBounds(0, 0, su.scaleWidth(60), su.scaleHeight(34));
        // Characters 5 and 6 of the hint carry the span built from the menu drawable, sized 60×34
        // after scaling; the string needs at least seven characters.
        text.setSpan(new DrawableCenterSpan(d), 5, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    public void hide() {
        // Cancels a pending fade-out so it cannot run after hiding; INVISIBLE keeps the toast's
        // layout space.
        handler.removeCallbacksAndMessages(null);
        this.setVisibility(INVISIBLE);
    }

    public void show() {
        // Clearing first means a repeated show restarts the two-second timer instead of stacking
        // fade-outs.
        handler.removeCallbacksAndMessages(null);
        setVisibility(VISIBLE);
        ViewAnimationUtils.animateIn(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewAnimationUtils.animateOut(DanmuToastView.this, true);
            }
        }, 2 * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }
}
