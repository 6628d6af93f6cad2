/*
 * Draws a sorted set of elements, each positioned by its ElementPadding alignment and margins.
 * Elements are added through addElement, which links them back to this view so their redraw
 * requests become invalidate or postInvalidate calls. onMeasure measures the view and then every
 * element. onDraw walks the set in ascending z-order, translating the canvas for each visible
 * element so that later ones paint on top. The measured flag, cleared by requestLayout, decides
 * whether a newly added element is measured at once or waits for the next measure pass.
 */
package com.cyvenor.tv.lib.baseview.element;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScaleView;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import app.ui.element.ElementPadding;

public class UnionElementView extends ScaleView implements Element.RedrawListener {

    /**
     * Elements with equal order compare as 1, so a newcomer goes after existing ones of that order
     * and no two elements ever compare as equal. TreeSet.contains therefore never reports a match,
     * which is why containsElement scans by identity instead.
     */
    private Set elements = Collections.synchronizedSortedSet(new TreeSet(new Comparator() {
        public int compareElements(AbstractElement first, AbstractElement second) {
            if (first == null || second == null) {
                return 0;
            }
            if (first.getZOrder() == second.getZOrder()) {
                return 1;
            }
            return first.getZOrder() - second.getZOrder();
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareElements((AbstractElement) o1, (AbstractElement) o2);
        }
    }));
    /**
     * True between onMeasure and the next requestLayout; while it is set, added elements are
     * measured immediately.
     */
    private boolean measured = false;
    protected Context context;
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    protected void setContext(Context context) {
        this.context = context;
        // init runs from the constructors after this class's fields are set but before any
        // subclass field initializers run, so subclass fields assigned in their declarations still
        // hold default values inside init.
        init(context);
    }

    /**
     * Hook for subclasses that build their elements; runs while the view is constructed.
     */
    protected void init(Context context) {
    }

    public UnionElementView(Context context) {
        super(context);
        setContext(context);
    }

    public UnionElementView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setContext(context);
    }

    public UnionElementView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setContext(context);
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            // Missing params start as WRAP_CONTENT before both dimensions are overwritten;
            // setLayoutParams then triggers a new layout.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The filter turns on antialiasing and bitmap filtering for every element drawn after this
        // point.
        canvas.setDrawFilter(this.drawFilter);
        Iterator it = this.elements.iterator();
        while (it.hasNext()) {
            AbstractElement abstractElement = (AbstractElement) it.next();
            if (abstractElement != null && abstractElement.isVisible()) {
                drawElement(canvas, abstractElement);
            }
        }
    }

    private void drawElement(Canvas canvas, AbstractElement abstractElement) {
        ElementPadding elementPadding;
        // Elements without layout params are skipped; the assignment inside the condition fetches
        // the params once.
        if (!(canvas == null || abstractElement == null || (elementPadding = abstractElement.getLayoutParams()) == null)) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int top = 0;
            int left = 0;
            // 按对齐方式计算元素的绘制偏移，其余对齐方式按左上边距处理
            switch (elementPadding.alignment) {
                // Offsets use the view's measured size: with a 400-wide view, a 100-wide element
                // and marginRight 10, alignment 3 gives left = 400 - 100 - 10 = 290. Centered axes
                // ignore the margins.
                case 1:
                    left = (width - abstractElement.getWidth()) / 2;
                    top = (height - abstractElement.getHeight()) / 2;
                    break;
                case 3:
                    left = (width - abstractElement.getWidth()) - elementPadding.marginRight;
                    top = elementPadding.marginTop;
                    break;
                case 4:
                    left = elementPadding.marginLeft;
                    top = (height - abstractElement.getHeight()) - elementPadding.marginBottom;
                    break;
                case 5:
                    left = (width - abstractElement.getWidth()) - elementPadding.marginRight;
                    top = (height - abstractElement.getHeight()) - elementPadding.marginBottom;
                    break;
                case 6:
                    left = elementPadding.marginLeft;
                    top = (height - abstractElement.getHeight()) / 2;
                    break;
                case 7:
                    left = (width - abstractElement.getWidth()) / 2;
                    top = elementPadding.marginTop;
                    break;
                default:
                    left = elementPadding.marginLeft;
                    top = elementPadding.marginTop;
                    break;
            }
            // save and restore keep the translation from carrying over into the next element.
            canvas.save();
            canvas.translate((float) left, (float) top);
            abstractElement.draw(canvas);
            canvas.restore();
        }
    }

    public void addElement(AbstractElement abstractElement) {
        if (abstractElement != null) {
            // Parent and listener are set even if the element is already present; the duplicate
            // check and the insert happen under one lock, so two threads cannot both add it.
            abstractElement.attach(this);
            abstractElement.setListener(this);
            synchronized (this.elements) {
                if (!containsElement(abstractElement)) {
                    this.elements.add(abstractElement);
                }
            }
            // Before the first measure, or after requestLayout, the element is measured by the
            // next onMeasure instead.
            if (this.measured) {
                abstractElement.measure();
            }
            invalidate();
        }
    }

    private boolean containsElement(AbstractElement abstractElement) {
        synchronized (this.elements) {
            for (Object element : this.elements) {
                if (element == abstractElement) {
                    return true;
                }
            }
        }
        return false;
    }

    public void resetElements() {
        Iterator it = this.elements.iterator();
        while (it.hasNext()) {
            ((AbstractElement) it.next()).reset();
        }
    }

    public void clearElements() {
        // Removed elements keep their parent and listener, so their redraw requests still reach
        // this view.
        this.elements.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each element resolves -1 sizes against the measured size just set by super.onMeasure, so
        // this order matters.
        this.measured = true;
        Iterator it = this.elements.iterator();
        while (it.hasNext()) {
            ((Element) it.next()).measure();
        }
    }

    @Override
    public void requestLayout() {
        // Cleared so that elements added before the next measure pass wait for it instead of using
        // an outdated parent size.
        this.measured = false;
        super.requestLayout();
    }

    @Override
    public void requestRedraw(boolean immediate) {
        if (immediate) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
