/*
 * Shows a channel tip panel that draws a ring, a dot and two vertical bars behind an inflated
 * layout. The layout holds the current program title and a switcher that alternates two
 * highlighted operation tips. show() resets the geometry and plays an entry animation: the bottom
 * bar grows, then the content fades in. It also starts the handler's tip cycle and schedules an
 * animated dismissal thirty seconds later. All ValueAnimators feed one shared update listener,
 * which writes the fields that onDraw reads and invalidates. The dismiss chain ends in the
 * AnimatorSet listener, which restores the geometry and hides the view only while the dismissing
 * flag is set.
 */
package com.cyvenor.tv.live.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DimenRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import app.util2.StringUtils;
import log.Logger;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.live.ui.base.TipView;

public class ChannelTipView extends ScaleLinearLayout implements TipView {
    // handler messages cycling the operation tips and dismissing the view
    private static final int MSG_UPDATE_OK = 0;
    private static final int MSG_UPDATE_DOWN = 1;
    private static final int MSG_DIMISSING = 2;
    /**
     * Delay in milliseconds between the two operation tips; each handler step schedules the other
     * one, so each tip stays up for seven seconds.
     */
    private static final long switcherDuration = 7000;

    private Context context;
    private int outerColor;
    private int innerColor;
    private int innerRadius;
    private int outerRadius;
    /**
     * Radius of the stroked ring; it starts at outerRadius and the dismiss animation shrinks it to
     * innerRadius.
     */
    private int circleRadius;
    /**
     * Holds the top bar's vertical extent: the update listener sets topLineRect.bottom to its top
     * plus this value.
     */
    private int topLineWidth;
    private int bottomLineHeight;
    private int topLineHeight;
    /**
     * Animated vertical extent of the bottom bar: 0 up to bottomLineHeight on entry, and back to 0
     * on dismiss.
     */
    private int bottomLineWidth;
    private int strokeWidth;
    /**
     * Ring centre in scaled pixels; the dismiss animation slides x from the bars' right edge to 0,
     * and initRects puts it back.
     */
    private Point circleCenter = new Point();
    private Rect topLineRect = new Rect();
    private Rect bottomLineRect = new Rect();
    /**
     * Fades from transparent to the outer colour along the diagonal of the top bar's starting
     * rectangle; built once with fixed coordinates, so it does not follow the bar as it shrinks.
     */
    private LinearGradient gradient;
    private Paint paint;
    private ValueAnimator topLineAnimator;
    private ValueAnimator bottomLineAnimator;
    private ValueAnimator alphaAnimator;
    private ValueAnimator circleAnimator;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private ValueAnimator circleXAnimator;
    private ScaleTextView titleView;
    private TextSwitcher titleSwitcher;
    private SpannableString okTipString;
    private SpannableString downTipString;
    /**
     * Set only by an animated dismiss and cleared by show; the set's end callback hides the view
     * only while this is true, so the end of the entry animation leaves the view visible.
     */
    private boolean dismissing = false;
    private ViewGroup container;

    /**
     * Most recent animation set; show cancels it before a new one is built.
     */
    AnimatorSet animatorSet;
    /**
     * Last title passed to setPlayTitle; refresh compares the current play bill against it.
     */
    private String programText;

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean canTakeFocus() {
        return true;
    }

    public ChannelTipView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Colours characters 1 to 3 (end index 4 is exclusive) in the inner-circle colour. The
     * resource string must be at least four characters long or setSpan throws
     * IndexOutOfBoundsException, and innerColor must already be assigned.
     */
    private SpannableString getDownTipString() {
        SpannableString text = new SpannableString(context.getResources().getString(R.string.ottlive_channel_play_tips_down_text));
        text.setSpan(new ForegroundColorSpan(innerColor), 1, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Highlights characters 1 to 4, so this string needs at least five characters.
     */
    private SpannableString getOkTipString() {
        SpannableString text = new SpannableString(context.getResources().getString(R.string.ottlive_channel_play_tips_ok_text));
        text.setSpan(new ForegroundColorSpan(innerColor), 1, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending tip switches and the thirty-second dismiss, so the handler does not act on
        // the view after it leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shapes are drawn with one shared Paint in this order: the stroked ring at the
        // animated radius, the filled dot at the fixed inner radius, the solid bottom bar, then
        // the gradient top bar. As a ViewGroup's onDraw, this runs before the children, so the
        // inflated layout paints over the shapes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(outerColor);
        canvas.drawCircle(circleCenter.x, circleCenter.y, circleRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(innerColor);
        canvas.drawCircle(circleCenter.x, circleCenter.y, innerRadius, paint);

        paint.setColor(outerColor);
        canvas.drawRect(bottomLineRect, paint);

        paint.setShader(gradient);
        canvas.drawRect(topLineRect, paint);

        // Clearing the shader keeps the next frame's ring and dot in flat colours.
        paint.setShader(null);
    }

    @Override
    public void refresh() {
        // Returns early only when the current play bill has non-empty text equal to the title
        // already shown; a null item or empty text falls through. Otherwise it does not set the
        // title directly. It registers a listener with LiveDataManager that, on success, shows the
        // view and reads the play bill again.
        PlayBillModel.PlayBillItemModel item = LiveDataUtils.getCurrentPlayBill();
        if(item !=null && !StringUtils.isStringEmpty(item.getProgramText())
                && item.getProgramText().equals(programText)){
            Logger.i("ChannelTipView","program no change,don't need refresh !" );
            return;
        }
        LiveDataManager.getInstance().setChannelChangeListener(new LiveDataManager.ChannelChangeListener() {

            @Override
            public void onSuccess() {
                setVisibility(View.VISIBLE);
                PlayBillModel.PlayBillItemModel item = LiveDataUtils.getCurrentPlayBill();
                if (item == null) {
                    return;
                }
                setPlayTitle(item.getProgramText());
            }

            @Override
            public void onFail() {

            }
        });
    }

    public void setPlayTitle(String currentPlayBill) {
        // Stored before the null check, so refresh compares against it even when the title view is
        // absent.
        programText = currentPlayBill;
        if(titleView!=null){
            titleView.setText(LiveDataUtils.formatText(currentPlayBill));
            // TextView runs a marquee ellipsis only while the view is selected.
            titleView.setSelected(true);
        }
    }

    public ChannelTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChannelTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Order matters: the switcher must be found before initAnimators sets its factory, and
     * innerColor must be read before the tip strings are built with it. The view ends up GONE, so
     * only show or a successful refresh makes it visible.
     */
    private void initViews() {
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.ottlive_layout_channel_tips_view, this);
        container = findViewById(R.id.live_channel_animator_container);
        titleSwitcher = findViewById(R.id.ottlive_channel_title_ts);
        titleView = findViewById(R.id.channel_title);
        initAnimators();

        outerColor = context.getResources().getColor(R.color.ottlive_channel_tip_outer_circle_color);
        innerColor = context.getResources().getColor(R.color.ottlive_channel_tip_inner_circle_color);

        okTipString = getOkTipString();
        downTipString = getDownTipString();

        initRects();
        initSizes();
        // ViewGroups skip onDraw by default; clearing this flag lets the ring and bars draw.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);

        setBackgroundResource(R.drawable.ottlive_channel_animation_bg);
        this.setVisibility(View.GONE);
        this.setGravity(Gravity.BOTTOM);
    }

    /**
     * Resets the ring centre and both bar rectangles to their resource positions. The animators
     * change these same objects, so show and the dismiss end call this to undo them. Both bars
     * share their left and right edges and differ only in top and bottom.
     */
    private void initRects() {
        circleCenter.set(getScaledDimen(R.dimen.ottlive_channel_tips_circle_position_x, true),
                getScaledDimen(R.dimen.ottlive_channel_tips_circle_position_y, false));
        topLineRect.set(getScaledDimen(R.dimen.ottlive_channel_tips_line_rect_left, true),
                getScaledDimen(R.dimen.ottlive_channel_tips_top_line_rect_top, false),
                getScaledDimen(R.dimen.ottlive_channel_tips_line_rect_right, true),
                getScaledDimen(R.dimen.ottlive_channel_tips_top_line_rect_bottom, false));
        bottomLineRect.set(getScaledDimen(R.dimen.ottlive_channel_tips_line_rect_left, true),
                getScaledDimen(R.dimen.ottlive_channel_tips_bottom_line_rect_top, false),
                getScaledDimen(R.dimen.ottlive_channel_tips_line_rect_right, true),
                getScaledDimen(R.dimen.ottlive_channel_tips_bottom_line_rect_bottom, false));
    }

    /**
     * Horizontal values use width scaling and heights use height scaling; circleRadius starts
     * equal to outerRadius and topLineWidth at the full top-bar height.
     */
    private void initSizes() {
        innerRadius = getScaledDimen(R.dimen.ottlive_channel_tips_inner_circle_radius, true);
        outerRadius = getScaledDimen(R.dimen.ottlive_channel_tips_out_circle_radius, true);
        strokeWidth = getScaledDimen(R.dimen.ottlive_channel_tips_stroke_width, true);
        bottomLineHeight = getScaledDimen(R.dimen.ottlive_channel_tips_bottom_line_height, false);
        topLineHeight = getScaledDimen(R.dimen.ottlive_channel_tips_top_line_height, false);

        circleRadius = outerRadius;
        topLineWidth = topLineHeight;
        gradient = new LinearGradient(getScaledDimen(R.dimen.ottlive_channel_tips_line_rect_left, true),
                getScaledDimen(R.dimen.ottlive_channel_tips_top_line_rect_top, false),
                getScaledDimen(R.dimen.ottlive_channel_tips_line_rect_right, true),
                getScaledDimen(R.dimen.ottlive_channel_tips_top_line_rect_bottom, false),
                Color.TRANSPARENT, outerColor, Shader.TileMode.CLAMP);
    }

    /**
     * Only wires the tip switcher's in/out animations and view factory and creates the shared
     * update listener; the ValueAnimators themselves are created for each run in startAnimation.
     */
    private void initAnimators() {
        Animation in = AnimationUtils.loadAnimation(context, R.anim.ottlive_anim_marquee_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.ottlive_anim_marquee_out);
        titleSwitcher.setInAnimation(in);
        titleSwitcher.setOutAnimation(out);
        titleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Factory for each text view that the switcher flips between when setText is
                // called.
                ScaleTextView tv = new ScaleTextView(context);
                tv.setTextColor(context.getResources().getColor(R.color.ottlive_shallow_white));
                tv.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.ottlive_channel_info_operation_tips_text_size));
                return tv;
            }
        });

        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Matches the firing animator by identity against the fields, so only animators
                // from the latest startAnimation call change the geometry.
                if (animation == bottomLineAnimator) {
                    bottomLineWidth = (int) animation.getAnimatedValue();
                    // Bars move only their bottom edge, so they grow and shrink downward from a
                    // fixed top; a top of 100 and a value of 40 give a bottom of 140.
                    bottomLineRect.bottom = bottomLineRect.top + bottomLineWidth;
                } else if (animation == topLineAnimator) {
                    topLineWidth = (int) animation.getAnimatedValue();
                    topLineRect.bottom = topLineRect.top + topLineWidth;
                } else if (animation == circleAnimator) {
                    circleRadius = (int) animation.getAnimatedValue();
                } else if (animation == circleXAnimator) {
                    circleCenter.x = (int) animation.getAnimatedValue();
                } else if (animation == alphaAnimator) {
                    float alpha = (float) animation.getAnimatedValue();
                    // Fades the inflated content only; the shapes drawn in onDraw keep full
                    // opacity.
                    container.setAlpha(alpha);
                }
                invalidate();
            }
        };
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        // Any running animation is stopped and the starting geometry restored, so a dismiss
        // still in progress neither keeps animating nor hides the view again.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        dismissing = false;
        initRects();
        circleRadius = outerRadius;
        this.setVisibility(View.VISIBLE);
        // The entry animation grows the bottom bar from height 0.
        startAnimation(false);
        // Clearing first means repeated show calls keep a single tip cycle and push the automatic
        // dismiss back a full thirty seconds.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_UPDATE_OK);
        handler.sendEmptyMessageDelayed(MSG_DIMISSING, 30 * 1000);
    }

    /**
     * Reads the dimension as a whole-pixel offset and passes it through the ScaleUtils width or
     * height scaling, chosen by isHorizontal.
     */
    private int getScaledDimen(@DimenRes int resId, boolean isHorizontal) {
        ScaleUtils su = ScaleUtils.getInstance();
        return isHorizontal
                ? su.scaleWidth(context.getResources().getDimensionPixelOffset(resId))
                : su.scaleHeight(context.getResources().getDimensionPixelOffset(resId));
    }

    /**
     * Builds a new AnimatorSet on each call. Entry (false): the bottom bar grows from 0 to full
     * over 800 ms, then content alpha goes from 0 to 1 over 800 ms, about 1.6 s in total. Dismiss
     * (true): alpha fades to 0, then the bottom bar shrinks (800 ms each), then the top bar, ring
     * radius and ring x animate (400 ms each), about 2.8 s in total.
     */
    private void startAnimation(boolean isDismiss) {
        animatorSet = new AnimatorSet();
        animatorSet.addListener(animatorListener);
        if (isDismiss) {
            circleAnimator = ValueAnimator.ofInt(outerRadius, innerRadius);
            circleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            circleAnimator.setDuration(400);
            circleAnimator.addUpdateListener(updateListener);
        }
        if (isDismiss) {
            bottomLineAnimator = ValueAnimator.ofInt(bottomLineHeight, 0);
            topLineAnimator = ValueAnimator.ofInt(topLineHeight, 0);
            bottomLineAnimator.setDuration(800);
            // Only the dismiss run animates the top bar; on entry it keeps the height its
            // rectangle already has.
            topLineAnimator.setDuration(400);
            topLineAnimator.addUpdateListener(updateListener);
        } else {
            bottomLineAnimator = ValueAnimator.ofInt(0, bottomLineHeight);
            bottomLineAnimator.setDuration(800);
        }

        bottomLineAnimator.addUpdateListener(updateListener);

        if (isDismiss) {
            // Reads the right edge when the dismiss starts; the bar animators change only bottom,
            // so this is still the resource right edge.
            circleXAnimator = ValueAnimator.ofInt(bottomLineRect.right, 0);
            circleXAnimator.setDuration(400);
            circleXAnimator.addUpdateListener(updateListener);
        }

        if (isDismiss) {
            alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        } else {
            alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        }

        alphaAnimator.setDuration(800);
        alphaAnimator.addUpdateListener(updateListener);

        // Each before() links one pair, forming the chain alpha, bottom bar, top bar, ring radius,
        // ring x.
        if (isDismiss) {
            this.animatorSet.play(circleXAnimator);
            this.animatorSet.play(circleAnimator).before(circleXAnimator);
            this.animatorSet.play(topLineAnimator).before(circleAnimator);
            this.animatorSet.play(bottomLineAnimator).before(topLineAnimator);
            this.animatorSet.play(alphaAnimator).before(bottomLineAnimator);
        } else {
            this.animatorSet.play(bottomLineAnimator);
            this.animatorSet.play(alphaAnimator).after(bottomLineAnimator);
        }
        animatorSet.start();
    }

    @Override
    public void dismiss(boolean isAnimation) {
        // With animation it sets dismissing, so the set's end hides the view after the chain;
        // without it the view is hidden at once and neither the animations nor the handler are
        // touched.
        if (isAnimation) {
            dismissing = true;
            startAnimation(true);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Runs on the looper of the thread that constructs the view. OK and DOWN schedule each other
     * every switcherDuration; a null tip string returns before rescheduling, which ends the cycle.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (titleSwitcher == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_OK:
                    if (okTipString == null) {
                        return;
                    }
                    titleSwitcher.setText(okTipString);
                    sendEmptyMessageDelayed(MSG_UPDATE_DOWN, switcherDuration);
                    break;
                case MSG_UPDATE_DOWN:
                    if (downTipString == null) {
                        return;
                    }
                    titleSwitcher.setText(downTipString);
                    sendEmptyMessageDelayed(MSG_UPDATE_OK, switcherDuration);
                    break;
                case MSG_DIMISSING:
                    dismiss(true);
                    // Removing every message after starting the dismiss stops the tip cycle.
                    removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // AnimatorSet also calls onAnimationEnd after a cancel, so this runs for cancelled
            // sets as well as finished ones.
            if (dismissing) {
                initRects();
                circleRadius = outerRadius;
                setVisibility(GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
}
