/*
 * Shows either a retry panel with two buttons or a three-dot loading animation, both centred in
 * this layout and both hidden at first. initViews inflates the panel, gives both buttons the same
 * click, key and focus listeners, adds the LoadingView, and reads the button text sizes scaled by
 * ScreenAdapter. The focus listener switches a button between those two sizes, and the key
 * listener keeps sideways keys from leaving the button pair. When run, showLoadingRunnable hides
 * the panel and starts the animation.
 */
package com.cyvenor.tv.sdk.desktop.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;

import app.util2.FontLoader;

public class LoadingAndRetryView extends ScaleRelativeLayout {

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // no retry listener is kept, so a click has no effect
        }
    };

    private int focusTextSize;

    private Handler handler = new Handler();

    /**
     * A focused button gets focusTextSize and bold type; losing focus restores textSize and normal
     * type. Views other than Button are ignored.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View view, boolean hasFocus) {
            if (!(view instanceof Button)) {
                return;
            }
            Button button = (Button) view;
            // The sizes are already pixels from getDimensionPixelSize and ScreenAdapter, so the PX
            // unit keeps them from being scaled again.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (hasFocus ? LoadingAndRetryView.this.focusTextSize : LoadingAndRetryView.this.textSize));
            button.setTypeface(hasFocus ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    };

    /**
     * Returning true consumes the key, so DPAD_LEFT on the left button and DPAD_RIGHT on the right
     * button do nothing. Other keys and views are reported as unhandled. Both key down and key up
     * are consumed, because the action is not checked.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            boolean handled = false;
            if (view.getId() == R.id.btn_left) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    handled = true;
                }
                return handled;
            } else if (view.getId() == R.id.btn_right) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    handled = true;
                }
                return handled;
            } else {
                return false;
            }
        }
    };

    private Button leftButton;

    private View loadingLayout;

    private LoadingView loadingView;

    private Button rightButton;

    /**
     * Hides the retry panel before starting the dots and showing this view, so only the loading
     * state is visible.
     */
    private Runnable showLoadingRunnable = new Runnable() {
        public void run() {
            LoadingAndRetryView.this.loadingLayout.setVisibility(View.GONE);
            LoadingAndRetryView.this.loadingView.start();
            LoadingAndRetryView.this.setVisibility(View.VISIBLE);
        }
    };

    private int textSize;

    public LoadingAndRetryView(Context context) {
        super(context);
        initViews();
    }

    public LoadingAndRetryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public LoadingAndRetryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the root's layout parameters from XML are not applied; the
        // centred WRAP_CONTENT parameters below replace them.
        this.loadingLayout = LayoutInflater.from(getContext()).inflate(R.layout.sdk_templateview_loading_layout, null);
        TextView textView = this.loadingLayout.findViewById(R.id.retry_title_text);
        textView.setTypeface(FontLoader.getLightTypeface());
        this.leftButton = this.loadingLayout.findViewById(R.id.btn_left);
        this.leftButton.setOnClickListener(this.clickListener);
        this.leftButton.setOnKeyListener(this.keyListener);
        this.leftButton.setOnFocusChangeListener(this.focusListener);
        this.rightButton = this.loadingLayout.findViewById(R.id.btn_right);
        this.rightButton.setOnClickListener(this.clickListener);
        this.rightButton.setOnKeyListener(this.keyListener);
        this.rightButton.setOnFocusChangeListener(this.focusListener);
        // Both children start GONE; the LoadingView makes itself visible in start().
        this.loadingLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(this.loadingLayout, layoutParams);
        this.loadingView = new LoadingView(getContext());
        this.loadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams loadingViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(this.loadingView, loadingViewParams);
        Resources resources = getResources();
        ScreenAdapter instance = ScreenAdapter.getInstance();
        // Both sizes are scaled on the horizontal axis only; the focus listener swaps between
        // them.
        this.textSize = instance.scaleHorizontal(resources.getDimensionPixelSize(R.dimen.sdk_templateview_retry_btn_text_size));
        this.focusTextSize = instance.scaleHorizontal(resources.getDimensionPixelSize(R.dimen.sdk_templateview_retry_btn_focus_text_size));
    }

    @Override
    protected void measureChild(View view, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(view, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
    }

    public interface OnRetryClickListener {
    }
}
