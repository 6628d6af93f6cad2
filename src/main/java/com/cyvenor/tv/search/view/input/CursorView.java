/*
 * Blinking text cursor that also toggles a hint label, driven as a TextWatcher: each text change
 * shows or hides the hint, and afterTextChanged restarts or stops the blink depending on whether
 * the text is empty or nullFlick is on. The blink loop runs on a Handler and is cleared when the
 * view leaves the window.
 */
package com.cyvenor.tv.search.view.input;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleView;

import app.util2.StringUtils;

public class CursorView extends ScaleView implements TextWatcher {

    private Handler handler = new Handler();
    private boolean nullFlick;

    /**
     * Each run shows the cursor fully, fades it out in 1 ms after a 200 ms delay and reposts
     * itself after 1000 ms, so the cursor is visible about 200 ms of every second.
     */
    private Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            // blink here
            setAlpha(1.0f);
            animate()
                    .alpha(0.0f)
                    .setDuration(1)
                    .setStartDelay(200)
                    .start();
            handler.postDelayed(this, 1000);
        }
    };

    private TextView hintTextView;

    public CursorView(Context context) {
        this(context, null);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startBlink() {
        handler.post(blinkRunnable);
    }

    private void stopBlink() {
        animate().cancel();
    }

    //-- TextWatcher --
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // when the text is empty, stop blink
        handler.removeCallbacks(blinkRunnable);
        // Callbacks are removed first so only one blink loop stays queued; with nullFlick on, the
        // cursor keeps blinking even when the text is empty.
        if(nullFlick || (s != null && !StringUtils.isEmpty(s.toString()))){
            setAlpha(1.0f);
            startBlink();
        }else{
            setAlpha(0.0f);
            stopBlink();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(nullFlick){
            setAlpha(1.0f);
            startBlink();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(hintTextView == null){
            return;
        }
        if(s.length() == 0){
            // show hint text
            hintTextView.setVisibility(VISIBLE);
        }else{
            // hide hint text
            hintTextView.setVisibility(GONE);
        }
    }


    public void setHintTextView(TextView textView){
        hintTextView = textView;
    }

    /**
     * Read in onAttachedToWindow and on each text change, so set it before attaching for the
     * cursor to blink from the start.
     */
    public void setNullFlick(boolean enabled) {
        nullFlick = enabled;
    }
}
