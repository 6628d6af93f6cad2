/*
 * Single-line text that scrolls horizontally when it is wider than its padded area and the parent
 * has focus or is selected. Otherwise it falls back to TextElement or an ellipsized line. A
 * MarqueeController, created on attach, wraps a Choreographer-driven driver. startScroll measures
 * the text and arms the driver. The driver waits 1200 ms, then moves offset by elapsed time times
 * speed on each frame, holds at loopEnd, and restarts after another 1200 ms. draw translates by
 * that offset and, once the offset passes stopOffset, draws a trailing copy so the text wraps
 * around. Below API 28, enabled fading erases both edges with DST_OUT gradient strips.
 */
package app.ui.element;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;

import java.lang.ref.WeakReference;

import app.ui.helper.DrawUtils;
import app.util2.DateUtils;
import app.util2.StringUtils;

/**
 * 跑马灯效果文本元素
 */
public class MarqueeTextElement extends TextElement {

    private MarqueeController marquee;

    /**
     * True only below API 28. canDrawFade requires it, so no fade is drawn on newer releases even
     * when enabled.
     */
    private final boolean legacyFade;

    /**
     * Caches the measured text width; isTextOverflowing compares it with the padded view width.
     */
    private boolean fadeEnabled;
    private Paint fadePaint;
    private Shader fadeShader;
    private Matrix gradientMatrix;

    /**
     * 当前文本宽度
     */
    private int textWidth;

    public MarqueeTextElement() {
        setEllipsizeMode(1);
        legacyFade = Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    /**
     * 文本宽度是否超过可视宽度
     */
    private boolean isTextOverflowing() {
        boolean overflow = false;
        if (!StringUtils.isEmpty(text) && layoutParams != null) {
            int viewWidth = getWidth() - layoutParams.paddingRight - layoutParams.paddingLeft;
            // The width must also be positive, so an element that is not laid out yet never counts
            // as overflowing.
            overflow = textWidth > viewWidth && viewWidth > 0;
        }
        return overflow;
    }

    private boolean canDrawFade() {
        return legacyFade
                && fadePaint != null
                && fadeShader != null
                && gradientMatrix != null;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        if (this.fadeEnabled == fadeEnabled) {
            return;
        }

        this.fadeEnabled = fadeEnabled;

        // The fade objects are built when canDrawFade fails. The unit gradient runs from black at
        // y = 0 to transparent at y = 1, which lets draw scale and rotate it to any fade width.
        // DST_OUT erases the destination where the gradient is opaque.
        if (!canDrawFade()) {
            fadePaint = DrawUtils.createAntiAliasPaint();
            gradientMatrix = new Matrix();
            fadeShader = new LinearGradient(0, 0, 0, 1, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
            fadePaint.setShader(fadeShader);
            fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }

        invalidate();
    }

    /**
     * 开启边界渐隐效果
     *
     * @param fadeLen 未使用
     */
    public void enableFade(int fadeLen) {
        // The fade width is not taken from here; draw uses the text size instead.
        setFadeEnabled(true);
    }

    /**
     * 开启滚动
     */
    public void startScroll() {
        if (StringUtils.isEmpty(text) || layoutParams == null) {
            return;
        }
        // Only an idle driver is started, so repeated calls while the driver is armed or scrolling
        // do not reset the cycle.
        if (marquee != null && marquee.isIdle()) {
            int viewWidth = getWidth() - layoutParams.paddingRight - layoutParams.paddingLeft;
            // The text is measured afresh, because the size or text may have changed since the
            // cached width was set.
            int textWidth = (int) textPaint.measureText(text);
            this.textWidth = textWidth;
            if (textWidth > viewWidth && viewWidth > 0) {
                marquee.setMeasurements(viewWidth, textWidth);
                // -1 requests endless looping, since the repeat step never decrements a negative
                // count.
                marquee.startCycle(-1);
            }
        }
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        if (marquee != null) {
            // Stopping also resets the offset to zero and redraws, so the text snaps back to its
            // start.
            marquee.stop();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (layoutParams == null || parentView == null || StringUtils.isEmpty(text)) {
            return;
        }

        // Text that fits is drawn by TextElement, which neither scrolls nor fades.
        if (!isTextOverflowing()) {
            //字符长度不足可视长度，不需要执行scroll
            super.draw(canvas);
            return;
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        textBounds.set(layoutParams.paddingLeft, layoutParams.paddingTop,
                getWidth() - layoutParams.paddingRight,
                getHeight() - layoutParams.paddingBottom);

        // Scrolling text is shown only while the parent has focus or is selected; otherwise the
        // text is ellipsized.
        boolean focused = parentView.hasFocus() || parentView.isSelected();

        // Saved so that a single restoreToCount pops both fade layers and the clip save, whichever
        // of them were pushed.
        int mark = canvas.getSaveCount();

        // The fade strip is as wide as the text size, for example 24 px for 24 px text.
        int offsetIncrement = textSize;//渐变效果的宽度
        // Two offscreen layers, each limited to one edge strip, are pushed before the text is
        // drawn. The DST_OUT rectangles drawn later then erase text only inside those layers
        // before they are composited back.
        if (focused && fadeEnabled && canDrawFade()) {
            // Prepare to draw the gradient edges.
            canvas.saveLayer(textBounds.left, textBounds.top,
                    textBounds.left + offsetIncrement, textBounds.bottom, null, 4);
            canvas.saveLayer(textBounds.right - offsetIncrement, textBounds.top,
                    textBounds.right, textBounds.bottom, null, 4);
        }

        // Draw using clipping and positioning.
        canvas.save();
        canvas.clipRect(textBounds);
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Baseline that centers the font's top-to-bottom box in the element's full height.
        int y = (getHeight() - fmi.bottom + fmi.top) / 2 - fmi.top;
        if (focused) {
            // While armed (the 1200 ms pause) the offset is not applied, so the text rests at its
            // start.
            if (marquee.isScrolling()) {
                canvas.translate(-marquee.getOffset(), 0.0f);
            }
            canvas.drawText(text, layoutParams.paddingLeft, y, textPaint);

            // Each translate adds to the previous one, so the copy lands at endOffset - offset.
            // That is a gap of a third of the view width after the first copy's end.
            if (marquee.isEdgeFaded()) {
                canvas.translate(marquee.getEndOffset(), 0.0f);
                canvas.drawText(text, layoutParams.paddingLeft, y, textPaint);
            }
        } else {
            // Without focus the text is cut to the padded width with an ending ellipsis, and no
            // translation applies.
            CharSequence txt = TextUtils.ellipsize(text, textPaint, textBounds.width(), TextUtils.TruncateAt.END);
            canvas.drawText(txt.toString(), layoutParams.paddingLeft, y, textPaint);
        }
        canvas.restore();

        if (focused && fadeEnabled && canDrawFade()) {
            // Draw the gradient edges over the text and expose them.
            gradientMatrix.setScale(1, offsetIncrement);
            gradientMatrix.postRotate(-90);
            gradientMatrix.postTranslate(textBounds.left, textBounds.top);
            fadeShader.setLocalMatrix(gradientMatrix);
            fadePaint.setShader(fadeShader);
            canvas.drawRect(textBounds.left, textBounds.top, textBounds.left + offsetIncrement, textBounds.bottom, fadePaint);

            // Rotating by +90° points the gradient leftwards from the right edge, so the text
            // fades out towards the right border.
            gradientMatrix.setScale(1, offsetIncrement);
            gradientMatrix.postRotate(90);
            gradientMatrix.postTranslate(textBounds.right, textBounds.top);
            fadeShader.setLocalMatrix(gradientMatrix);
            fadePaint.setShader(fadeShader);
            canvas.drawRect(textBounds.right - offsetIncrement, textBounds.top, textBounds.right, textBounds.bottom, fadePaint);
        }

        // Restore.
        canvas.restoreToCount(mark);
    }

    @Override
    public void attach(UnionElementView parentView) {
        super.attach(parentView);
        if (marquee == null) {
            // Created only on the first attach, so the driver stays bound to that first parent
            // view.
            marquee = new MarqueeController(parentView);
        }
    }

    @Override
    public void reset() {
        super.reset();
        textWidth = 0;
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        if (StringUtils.isEmpty(this.text)) {
            return;
        }
        // Keeps the cached width in step with the text, since draw decides on scrolling from it.
        textWidth = (int) textPaint.measureText(this.text);
    }

    @Override
    public void setTextSize(int textSize) {
        int oldTextSize = this.textSize;
        super.setTextSize(textSize);
        // The text is re-measured only if the size really changed and there is text.
        if (StringUtils.isEmpty(text) || this.textSize == oldTextSize) {
            return;
        }
        textWidth = (int) textPaint.measureText(text);
    }

    static class MarqueeController {

        private final MarqueeDriver driver;

        public MarqueeController(View parentView) {
            driver = new MarqueeDriver.ChoreographerMarquee(parentView);
        }

        /**
         * 获取滚动偏移量，也就是切片位置
         */
        public float getOffset() {
            return driver.getOffset();
        }

        /**
         * 滚动反转偏移量
         */
        public float getEndOffset() {
            return driver.getEndOffset();
        }

        /**
         * 设置测量大小
         */
        public void setMeasurements(int viewWidth, int textWidth) {
            this.driver.setMeasurements(viewWidth, textWidth);
        }

        /**
         * 是否正在执行滚动
         */
        public boolean isScrolling() {
            return driver.isScrolling();
        }

        public boolean isIdle() {
            return driver.isIdle();
        }

        /**
         * 是否从末尾开始继续执行循环
         */
        public boolean isEdgeFaded() {
            // True once the offset passes stopOffset. From that point the trailing copy of the
            // text enters the view.
            return driver.isPastStop();
        }

        /**
         * 开启循环
         *
         * @param loops 循环次数，-1为无限次
         */
        public void startCycle(int loops) {
            driver.startCycle(loops);
        }

        /**
         * 停止滚动
         */
        public void stop() {
            driver.stop();
        }

        /**
         * 滚动驱动，记录偏移状态，由子类调度帧回调
         */
        private static abstract class MarqueeDriver {

            /**
             * States move IDLE → ARMED in startCycle, ARMED → SCROLLING in the start callback, and
             * back to IDLE in stop.
             */
            private static final byte STATE_IDLE = 0x0;
            private static final byte STATE_ARMED = 0x1;
            private static final byte STATE_SCROLLING = 0x2;
            /**
             * The view is held weakly, so pending frame callbacks do not keep a detached view
             * reachable.
             */
            final WeakReference viewRef;
            //固定参数
            final float speed = ScreenAdapter.getInstance().getHorizontalScale() * 60.0f;//移动速度
            /**
             * Passes left before stopping; a negative count loops forever.
             */
            int repeatCount;
            /**
             * 偏移量大于该值时，开始绘制下一段文本
             */
            float stopOffset;
            float endOffset;//下一段文本的偏移量
            /**
             * 当offset大于该值将重新回到0.0f，循环
             */
            float loopEnd;
            float offset;//水平偏移值
            long lastFrameTime;
            int viewWidth;
            int textWidth;
            /**
             * Starts idle, so the first startScroll can arm the driver.
             */
            byte state = STATE_IDLE;

            MarqueeDriver(View parentView) {
                viewRef = new WeakReference<>(parentView);
            }

            public float getEndOffset() {
                return endOffset;
            }

            public float getOffset() {
                return offset;
            }

            public void setMeasurements(int viewWidth, int textWidth) {
                this.viewWidth = viewWidth;
                this.textWidth = textWidth;
            }

            public boolean isScrolling() {
                return state == STATE_SCROLLING;
            }

            public boolean isIdle() {
                return state == STATE_IDLE;
            }

            void resetAndInvalidate() {
                offset = 0f;
                View view = (View) viewRef.get();
                if (view != null) view.invalidate();
            }

            public boolean isPastStop() {
                return state == STATE_SCROLLING && offset > stopOffset;
            }


            public void startCycle(int loops) {
                // A count of zero ends the cycle. The repeat step reaches this once a positive
                // count runs out.
                if (loops == 0) {
                    stop();
                    return;
                }

                // Pending callbacks from an earlier cycle are removed, so only one chain of
                // callbacks drives the offset.
                cancelCallbacks();

                repeatCount = loops;
                View view = (View) viewRef.get();
                if (view != null) {
                    // Without a live view the driver is not armed, and the state stays as it was.
                    state = STATE_ARMED;
                    offset = 0.0f;
                    //行程间隔=视图宽度的三分之一
                    float gap = viewWidth / 3.0f;
                    //为了让滚动的行程达到视图宽度
                    stopOffset = textWidth - viewWidth + gap;
                    // Example with viewWidth 300 and textWidth 500: gap 100, stopOffset 300,
                    // loopEnd 600, endOffset 600. At offset 300 the copy begins exactly at the
                    // right edge. At 600 the copy sits at 0, where the first copy started, so
                    // restarting from 0 causes no visible jump.
                    loopEnd = viewWidth + stopOffset;
                    endOffset = textWidth + gap;

                    view.invalidate();

                    scheduleStart();
                }
            }

            public void stop() {
                // The state changes before callbacks are removed, so a callback already running
                // sees IDLE and does nothing.
                state = STATE_IDLE;

                cancelCallbacks();

                resetAndInvalidate();
            }

            abstract void scheduleStart();

            abstract void scheduleFrame();

            abstract void scheduleRepeat();

            abstract void cancelCallbacks();

            void onFrame() {
                // Frames arriving while idle or armed are ignored.
                if (state != STATE_SCROLLING) {
                    return;
                }

                cancelCallbacks();

                View view = (View) viewRef.get();
                // Without focus or selection no next frame is posted. Scrolling then halts at the
                // current offset while the state stays SCROLLING.
                if (view != null && (view.isFocused() || view.isSelected())) {
                    //根据间隔时间计算偏移量
                    long currentFrameTime = DateUtils.systemTime();
                    // lastFrameTime is set by the start callback, so the first frame advances by
                    // about zero.
                    long elapsedTimeMs = currentFrameTime - lastFrameTime; // >= 0
                    lastFrameTime = currentFrameTime;

                    // The offset advances by time, not by frame count. For example, 16 ms at a
                    // horizontal scale of 1 (60 px/s) adds 0.96 px.
                    float elapsedPixels = (elapsedTimeMs / 1000.0f) * speed;
                    offset += elapsedPixels;

                    //是否超过滚动截止定位，从0.0f重新开始执行滚动
                    if (offset > loopEnd) {
                        // The offset is clamped at the loop end and held there until the delayed
                        // repeat restarts the cycle at zero.
                        offset = loopEnd;
                        scheduleRepeat();
                    } else {
                        scheduleFrame();
                    }

                    view.invalidate();
                }
            }

            /**
             * choreographer实现
             */
            private static class ChoreographerMarquee extends MarqueeDriver {

                private final Choreographer choreographer;

                // Run on the UI thread, pushed by Choreographer.
                private Choreographer.FrameCallback scrollCallback = new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        // Advance the position and redraw.
                        onFrame();
                    }
                };
                // Run on the UI thread, posted delayed by scheduleStart().
                private Choreographer.FrameCallback startCallback = new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        // Begin scrolling.
                        state = STATE_SCROLLING;
                        lastFrameTime = DateUtils.systemTime();
                        onFrame();
                    }
                };
                // Run on the UI thread, posted delayed by scheduleRepeat().
                private Choreographer.FrameCallback repeatCallback = new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        // The repeat runs only if the driver was not stopped or re-armed during
                        // the pause.
                        if (state == STATE_SCROLLING) {
                            // A finite count is decremented per pass: starting at 2 gives 2 → 1 →
                            // 0, so exactly two passes run before stop.
                            if (repeatCount >= 0) {
                                repeatCount--;
                            }
                            startCycle(repeatCount);
                        }
                    }
                };

                ChoreographerMarquee(View parentView) {
                    super(parentView);
                    choreographer = Choreographer.getInstance();
                }

                @Override
                void scheduleStart() {
                    // The delay gives the pause before scrolling starts, both on the first pass
                    // and after each repeat.
                    choreographer.postFrameCallbackDelayed(startCallback, 1200);
                }

                @Override
                void scheduleFrame() {
                    choreographer.postFrameCallback(scrollCallback);
                }

                @Override
                void scheduleRepeat() {
                    choreographer.postFrameCallbackDelayed(repeatCallback, 1200);
                }

                @Override
                void cancelCallbacks() {
                    choreographer.removeFrameCallback(startCallback);
                    choreographer.removeFrameCallback(repeatCallback);
                    choreographer.removeFrameCallback(scrollCallback);
                }
            }
        }
    }
}
