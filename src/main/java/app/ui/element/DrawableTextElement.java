/*
 * Draws an icon and one line of text side by side, both centered vertically, over an optional
 * solid background. The icon slot shows one source, chosen in draw by priority: rounded-rect color
 * first, then bitmap, then drawable. Setting one of these sources clears the other two. Changes to
 * text, text size, padding and icon size feed getDefaultWidth, so they request a parent layout;
 * color and bold changes only invalidate. For animatable drawables the element acts as the
 * Drawable callback and forwards animation frames to the parent view.
 */
package app.ui.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.cyvenor.tv.lib.baseview.element.AbstractElement;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;

import app.ui.helper.DrawUtils;
import app.util2.DateUtils;
import app.util2.StringUtils;

/**
 * 文本图片混排
 * 图标和文本垂直居中显示
 */
public class DrawableTextElement extends AbstractElement implements Drawable.Callback {

    private Drawable drawable;
    private Bitmap bitmap;

    private String text;
    private TextPaint textPaint;

    private Paint roundPaint;//圆角矩形画笔
    private int roundColor;
    private int cornerRadius;//圆角大小

    //填充背景
    private Paint fillPaint;
    private int fillColor;

    private RectF bounds;

    private int iconWidth;
    private int iconHeight;

    private int textPadding;//文本距图片的间隔
    private int textSize;
    private int textColor;

    private boolean fakeBold;

    public DrawableTextElement() {
        this.textPaint = DrawUtils.createTextPaint();
        roundPaint = DrawUtils.createAntiAliasPaint();
        bounds = new RectF();
        fillPaint = new Paint();
    }

    /**
     * 检查某一Drawable是否为当前显示的Drawable
     */
    private boolean isCurrentDrawable(Drawable who) {
        // Identity comparison, so callbacks from a drawable that has since been replaced are
        // ignored.
        return who == drawable;
    }

    /**
     * 检查Drawable是否可以绘制
     */
    private boolean isDrawableReady(Drawable drawable) {
        if (drawable == null) {
            return false;
        }
        // Drawing a recycled bitmap throws, so a BitmapDrawable counts as ready only while its
        // bitmap exists and is not recycled.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap() != null && !bd.getBitmap().isRecycled();
        }
        return true;
    }

    /**
     * 设置显示的文本
     */
    public void setText(String text) {
        // Null is ignored, so text cannot be cleared here; reset is the way to clear it.
        if (text != null && !text.equals(this.text)) {
            this.text = text;
            UnionElementView parent = parentView;
            if (parent != null) {
                parent.requestLayout();
            }
        }
    }

    /**
     * 设置字符是否加粗
     */
    public void setFakeBold(boolean bold) {
        if (this.fakeBold == bold) {
            return;
        }

        this.fakeBold = bold;
        this.textPaint.setFakeBoldText(bold);
        invalidate();
    }


    /**
     * 设置文本颜色
     */
    public void setTextColor(int color) {
        if (color == this.textColor) {
            return;
        }

        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置文本大小
     */
    public void setTextSize(int textSize) {
        if (textSize == this.textSize) {
            return;
        }

        this.textSize = textSize;
        this.textPaint.setTextSize(textSize);
        UnionElementView parent = parentView;
        if (parent != null) {
            parent.requestLayout();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Without text nothing is drawn, not even the background or the icon.
        if (StringUtils.isEmpty(text) || layoutParams == null) {
            return;
        }

        //填充背景
        if (fillColor != 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            fillPaint.setColor(fillColor);
            canvas.drawRect(bounds, fillPaint);
        }

        //图标
        int x = layoutParams.paddingLeft;
        // The icon is centered vertically: a height of 60 with an icon height of 24 gives y = 18.
        int y = (getHeight() - iconHeight) / 2;

        //绘制图标
        bounds.set(x, y, x + iconWidth, y + iconHeight);
        // Only one icon source is drawn: a colored rounded rect wins over a bitmap, and a bitmap
        // wins over a drawable.
        if (roundColor != 0) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, roundPaint);
        } else if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bounds, roundPaint);
        } else if (isDrawableReady(drawable)) {
            drawable.setBounds(x, y, x + iconWidth, y + iconHeight);
            drawable.draw(canvas);
        }

        //绘制文本
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Centers the glyph box vertically and converts it to a baseline. Here fmi.top is
        // negative. With height 60, top -30 and bottom 8: (60 - 8 - 30) / 2 = 11, then minus top
        // gives a baseline of 41, so the glyphs span 11..49.
        y = (getHeight() - fmi.bottom + fmi.top) / 2 - fmi.top;
        // Text gets the width left after both paddings, the icon and the gap. For example, 300 -
        // 10 - 10 - 24 - 8 = 248 px, and longer text is cut with an ending ellipsis.
        int avaliableWidth = getWidth() - layoutParams.paddingRight - layoutParams.paddingLeft - iconWidth - textPadding;
        CharSequence txt = TextUtils.ellipsize(text, textPaint, avaliableWidth, TextUtils.TruncateAt.END);
        canvas.drawText(txt.toString(), x + iconWidth + textPadding, y, textPaint);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (isCurrentDrawable(who)) {
            invalidate();
        }
    }

    @Override
    protected int getDefaultWidth() {
        // The sum mirrors the horizontal layout used in draw, so a measured width fits the whole
        // text without ellipsizing.
        return (layoutParams == null || StringUtils.isEmpty(text)) ? 0
                : (int) (iconWidth + textPadding + layoutParams.paddingLeft + layoutParams.paddingRight + textPaint.measureText(text));
    }

    @Override
    public void reset() {
        super.reset();
        text = null;
        bitmap = null;
        if (drawable != null) {
            // The callback is detached before the reference is dropped, so the old drawable no
            // longer schedules frames on this element.
            drawable.setCallback(null);
            drawable = null;
        }
    }

    /**
     * 填充颜色，未设置为透明
     */
    public void setFillColor(int fillColor) {
        // Stored without an equality check or a redraw, so the new color shows on the next draw.
        this.fillColor = fillColor;
    }

    /**
     * 将Drawable的动画帧投递到父视图执行
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (isCurrentDrawable(who)) {
            // The drawable passes an absolute time; the difference from now gives the relative
            // delay that postDelayed expects.
            long delay = when - DateUtils.systemTime();
            View parent = parentView;
            if (parent != null) {
                //延时时间如果<0,则马上执行
                parent.postDelayed(what, delay);
            }
        }
    }

    /**
     * 设置文本和图像之间的距离
     */
    public void setTextPadding(int textPadding) {
        if (textPadding == this.textPadding) {
            return;
        }

        this.textPadding = textPadding;
        UnionElementView parent = parentView;
        if (parent != null) parent.requestLayout();
    }

    /**
     * 设置显示的图片
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == this.bitmap) {
            return;
        }

        // Clearing the other two sources keeps the draw priority from hiding the new bitmap.
        this.roundColor = 0;
        this.drawable = null;
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (isCurrentDrawable(who)) {
            View parent = parentView;
            if (parent != null) parent.removeCallbacks(what);
        }
    }

    /**
     * 设置圆角矩形颜色
     */
    public void setRoundColor(int color) {
        if (color == this.roundColor) {
            return;
        }

        bitmap = null;
        drawable = null;
        roundColor = color;
        roundPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置显示图标
     */
    public void setDrawable(Drawable drawable) {
        if (drawable == this.drawable) {
            return;
        }

        this.roundColor = 0;
        this.bitmap = null;
        this.drawable = drawable;
        // Only animatable drawables get this element as callback, so only they can drive
        // invalidateDrawable and the scheduling methods.
        if (drawable instanceof Animatable) {
            drawable.setCallback(this);
        }
        invalidate();
    }

    /**
     * 设置图标高度
     */
    public void setIconHeight(int iconHeight) {
        if (iconHeight == this.iconHeight) {
            return;
        }

        this.iconHeight = iconHeight;
        UnionElementView parent = parentView;
        if (parent != null) parent.requestLayout();
    }

    /**
     * 设置填充圆角大小
     */
    public void setCornerRadius(int radius) {
        // The radius is compared and stored after DrawUtils.scaleSize, so cornerRadius always
        // holds the scaled value.
        if (DrawUtils.scaleSize(radius) == this.cornerRadius) {
            return;
        }

        this.cornerRadius = DrawUtils.scaleSize(radius);
        invalidate();
    }

    /**
     * 设置图标宽度
     */
    public void setIconWidth(int iconWidth) {
        if (iconWidth == this.iconWidth) {
            return;
        }

        this.iconWidth = iconWidth;
        UnionElementView parent = parentView;
        if (parent != null) parent.requestLayout();
    }
}
