/*
 * Displays a station badge in the bottom-right corner: a marquee text view centred in a frame,
 * plus a bold head title drawn in onDraw with a CLEAR transfer mode so its glyphs are cut out of
 * the background. Text size, title margin and background drawable come from a scale bucket chosen
 * once from the ScaleUtils height ratio. show and showWithTitle set the title and text, make the
 * view visible and run the shared entry animation; hide only sets it GONE.
 */
package com.cyvenor.tv.live.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.util2.StringUtils;
import com.cyvenor.tv.base.core.ViewAnimationUtils;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.util.LiveDataUtils;

public class HollowStationView extends ScaleFrameLayout {

    private Context context;
    private Rect textBounds;
    private Paint paint;
    private AppCompatTextView textView;
    private int textSize;
    private int numberLeftMargin;
    private String headTitle;
    private PorterDuffXfermode clearMode;
    /**
     * After computeScale this is one of 0.6666667, 1, 1.5 or 2; it multiplies the text size and
     * the title margin.
     */
    private double scale = 1;

    public HollowStationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HollowStationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HollowStationView(Context context) {
        super(context);
        init();
    }

    private void init() {
        context = getContext();
        computeScale();

        double sizeSrc = context.getResources().getDimensionPixelOffset(R.dimen.ottlive_station_text_size);
        // A 30 px dimension at scale 1.5 gives a 45 px text size; the cast drops any fraction.
        textSize = (int) (sizeSrc * scale);

        double numberLeftMarginSrc = context.getResources().getDimensionPixelOffset(R.dimen.ottlive_station_number_left_margin);
        numberLeftMargin = (int) (numberLeftMarginSrc * scale);


        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint = new Paint();
        textBounds = new Rect();
        textView = new AppCompatTextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        addView(textView);
        setupMarquee();
        setupLayout();
    }

    /**
     * A single-line, focusable TextView with MARQUEE ellipsis scrolls long text, and a repeat
     * limit of -1 keeps it scrolling forever.
     */
    private void setupMarquee() {
        textView.setFocusable(true);
        textView.setSingleLine();
        textView.setFocusableInTouchMode(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
    }

    private void setupLayout() {
        // A software layer gives the view its own bitmap, so the CLEAR-mode title in onDraw erases
        // the background inside that layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // These checks match the exact values computeScale assigns; 0.6666667f widens to the same
        // double stored there, so that bucket gets the 720 background. Any other value falls back
        // to the 1080 background.
        if (scale == 0.6666667f) {
            setBackgroundResource(R.drawable.ottlive_station_carousel_bg_720);
        } else if (scale == 1.5) {
            setBackgroundResource(R.drawable.ottlive_station_carousel_bg_2k);
        } else if (scale == 2) {
            setBackgroundResource(R.drawable.ottlive_station_carousel_bg_4k);
        } else {
            setBackgroundResource(R.drawable.ottlive_station_carousel_bg_1080);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The right and bottom margins use the unscaled padding dimension.
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.ottlive_normal_padding);
        layoutParams.setMargins(0, 0, margin, margin);
        setLayoutParams(layoutParams);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setGravity(Gravity.CENTER);
        // Starts GONE until a show call.
        setVisibility(GONE);
    }

    /**
     * Buckets the height ratio: below 1 gives 0.6666667, below 1.5 gives 1, below 2 gives 1.5,
     * otherwise 2. For example, a ratio of 1.2 maps to 1 and a ratio of 1.8 maps to 1.5.
     */
    private void computeScale() {
        if (ScaleUtils.getInstance().getHeightRatio() < 1.0f) {
            this.scale = 0.6666667f;
        } else if (ScaleUtils.getInstance().getHeightRatio() < 1.5) {
            this.scale = 1;
        } else if (ScaleUtils.getInstance().getHeightRatio() < 2) {
            this.scale = 1.5;
        } else {
            this.scale = 2;
        }
    }

    private void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
        // Invalidates because the title is painted in onDraw, not by a child view.
        invalidate();
    }

    private void setTitleSize(int textSize) {
        this.textSize = (int) (textSize * scale);
    }

    public void showWithTitle(String title, String text) {
        // Both strings go through LiveDataUtils.formatText; setText uses its text as given.
        setHeadTitle(LiveDataUtils.formatText(title));
        textView.setText(LiveDataUtils.formatText(text));
        setVisibility(VISIBLE);
        ViewAnimationUtils.animateIn(this);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty title leaves only the background and the text view drawn.
        if (StringUtils.isStringEmpty(headTitle)) {
            return;
        }
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(headTitle, 0, headTitle.length(), textBounds);
        // clear mode cuts the title out of the background
        paint.setXfermode(clearMode);
        // x is the left margin and the baseline sits at half the view height plus half the
        // glyph-bounds height, using integer division; a 60 px view with 30 px bounds gives
        // baseline 45. The child text view draws after onDraw, so the cut-out does not erase it.
        canvas.drawText(headTitle, numberLeftMargin, getMeasuredHeight() / 2 + textBounds.height() / 2, paint);
    }

    public void show(String text) {
        // The title is the fixed live string resource, used unformatted, while the text goes
        // through formatText.
        setHeadTitle(context.getString(R.string.ottlive_live));
        textView.setText(LiveDataUtils.formatText(text));
        setVisibility(VISIBLE);
        ViewAnimationUtils.animateIn(this);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
