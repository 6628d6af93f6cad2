/*
 * Card row that can draw a title layer behind its scrolling children. setHasTitle lazily builds an
 * overlay group holding a ScaleTextView title. onMeasure and onLayout size that overlay to the
 * whole view, and dispatchDraw paints it before the children, offset by scroll and padding so it
 * does not move with the scrolled content. setTitle needs setHasTitle(true) to have run first,
 * because it uses titleView directly.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;

public class BasicCardView extends HorizontalCardScrollView {

    private ScaleTextView titleView;
    /**
     * Created by setHasTitle(true); while it is null, measuring, layout and drawing skip the
     * overlay.
     */
    private ViewOverlay.OverlayViewGroup overlayGroup;
    private int cardType;
    private String title;

    public BasicCardView(Context context) {
        super(context);
    }

    public BasicCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures and lays out the overlay at once at the current size, so a new title shows without
     * waiting for the next layout pass.
     */
    private void layoutOverlay() {
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        overlayGroup.measure(widthSpec, heightSpec);
        overlayGroup.layout(0, 0, this.getWidth(), this.getHeight());
        postInvalidate();
    }

    private void setTitleCommon(ScaleTextView textView) {
        Resources res = getContext().getResources();
        textView.setTextSize(30);
        textView.setTextColor(res.getColor(R.color.sdk_templeteview_white));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 17 is scaled by ScreenAdapter for the screen's height before it is used as the
        // margin.
        int topMargin = ScreenAdapter.getInstance().scaleVertical(17);
        lp.topMargin = topMargin;
        textView.setLayoutParams(lp);
    }

    public void invalidateCard() {
        this.postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The overlay is drawn below the children, shifted with the scroll offset
        if (overlayGroup != null && overlayGroup.hasVisibleChildren()) {
            // Adding scrollX cancels the canvas's scroll offset, so the overlay stays put while
            // the children scroll; padding moves it inside the content area.
            int dx = getScrollX() + getPaddingLeft();
            int dy = getScrollY() + getPaddingTop();

            // True only when both offsets are zero; then the canvas is used as is.
            if ((dx | dy) == 0) {
                overlayGroup.draw(canvas);
            } else {
                canvas.translate(dx, dy);
                overlayGroup.draw(canvas);
                // Undoes the translation so the children are drawn at their normal positions.
                canvas.translate(-dx, -dy);
            }
        }

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (overlayGroup != null) {
            // The overlay covers the view's whole bounds in local coordinates, matching the exact
            // size given in onMeasure.
            overlayGroup.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (overlayGroup != null) {
            int widthSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY);
            overlayGroup.measure(widthSpec, heightSpec);
        }
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setHasTitle(boolean isShowTitle) {
        // Hiding only makes the title invisible; the overlay group and the text view stay
        // attached.
        if (!isShowTitle) {
            if (titleView != null) {
                titleView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (overlayGroup == null) {
                overlayGroup = new HorizontalLayout(this);
            }
            if (titleView == null) {
                titleView = new ScaleTextView(getContext());
                setTitleCommon(titleView);
                overlayGroup.addView(titleView);
            }
        }
    }

    @Override
    protected void onFocusStateChanged(View focusView, boolean hasFocus) {
        // With no focused view, only a redraw is asked for; otherwise the parent's handling runs.
        if (focusView == null) {
            postInvalidate();
        } else {
            super.onFocusStateChanged(focusView, hasFocus);
        }
    }

    public void setTitle(String title) {
        // Requires titleView, which exists only after setHasTitle(true).
        titleView.setText(title);
        this.title = title;
        layoutOverlay();
    }
}
