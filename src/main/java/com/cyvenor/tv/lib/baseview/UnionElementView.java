/*
 * Deprecated ScaleView subclass holding a synchronized sorted set of elements and a measured flag.
 * Its attach and detach hooks only forward to ScaleView, and its drawing and measuring walk the
 * element set.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

@Deprecated
public class UnionElementView extends ScaleView {

	public UnionElementView(Context context) {
        super(context);
    }

	public UnionElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public UnionElementView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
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
	public void requestLayout() {
		// Cleared whenever a new layout is requested and set again after measuring, so it is true
		// only between a measure pass and the next requestLayout.
		this.measured = false;
		super.requestLayout();
	}

	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Iterator iterator = this.elements.iterator();
        if (iterator.hasNext()) {
            CastGuard.ensureNull(iterator.next());
            throw null;
        }
    }

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measured = true;
        Iterator iterator = elements.iterator();
        if (iterator.hasNext()) {
            CastGuard.ensureNull(iterator.next());
            throw null;
        }
    }
    
    /**
     * synchronizedSortedSet wraps the TreeSet so that each single set call takes a lock, with
     * ordering given by the comparator below.
     */
    private Set elements = Collections.synchronizedSortedSet(new TreeSet(new Comparator() {
        // Orders two items by the difference of their getOrder values, so orders 2 and 5 give -3
        // and the lower order sorts first.
        public int compareByValue(OrderedItem a, OrderedItem b) {
            return a.getOrder() - b.getOrder();
        }

        @Override
        public int compare(Object o1, Object o2) {
            CastGuard.ensureNull(o1);
            CastGuard.ensureNull(o2);
            return compareByValue(null, null);
        }

    }));

    private boolean measured;
}
