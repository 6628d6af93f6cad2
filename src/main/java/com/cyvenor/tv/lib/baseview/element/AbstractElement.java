/*
 * Holds the state every drawable element shares inside a UnionElementView: its parent, a redraw
 * listener, z-order, visibility, layout params and the size resolved from them. The parent wires
 * in attach and setListener when the element is added and calls measure during its own measuring.
 * It then reads width, height and params to position the draw call. Subclasses draw, and may
 * supply a wrap size through getDefaultWidth and getDefaultHeight.
 */
package com.cyvenor.tv.lib.baseview.element;


import app.ui.element.ElementPadding;

public abstract class AbstractElement implements Element {

    private RedrawListener listener;
    protected UnionElementView parentView;
    private int width;
    private int height;
    private int zOrder;
    protected boolean visible = true;
    protected ElementPadding layoutParams;

    public int getZOrder() {
        return this.zOrder;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Drawing order in the parent: higher orders draw on top. Set it before addElement, as the
     * parent sorts on insertion.
     */
    public void setLayerOrder(int order) {
        setZOrder(order);
    }

    /**
     * An element that is not enabled is not drawn.
     */
    public void setEnable(boolean enable) {
        setVisible(enable);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public ElementPadding getLayoutParams() {
        return this.layoutParams;
    }

    public void setLayoutParams(ElementPadding elementPadding) {
        this.layoutParams = elementPadding;
    }

    public void attach(UnionElementView unionElementView) {
        // A null parent is ignored and leaves any earlier one in place.
        if (unionElementView != null) {
            this.parentView = unionElementView;
        }
    }

    @Override
    public void measure() {
        // Without params or a parent the element is hidden, and it stays hidden until
        // setVisible(true) is called, even after both are supplied.
        if (this.layoutParams == null || this.parentView == null) {
            setVisible(false);
            return;
        }
        this.width = this.layoutParams.width;
        this.height = this.layoutParams.height;
        // -1 takes the parent's measured size and -2 takes the element's default, which is 0
        // unless a subclass overrides it; any other value is used as is.
        if (this.layoutParams.width == -1) {
            this.width = this.parentView.getMeasuredWidth();
        }
        if (this.layoutParams.height == -1) {
            this.height = this.parentView.getMeasuredHeight();
        }
        if (this.layoutParams.width == -2) {
            this.width = getDefaultWidth();
        }
        if (this.layoutParams.height == -2) {
            this.height = getDefaultHeight();
        }
    }

    protected int getDefaultWidth() {
        return 0;
    }

    protected int getDefaultHeight() {
        return 0;
    }

    public void setListener(RedrawListener redrawListener) {
        this.listener = redrawListener;
    }

    public void notifyRedraw(boolean immediate) {
        if (this.listener != null) {
            // true asks the parent for invalidate and false for postInvalidate.
            this.listener.requestRedraw(immediate);
        }
    }

    public void invalidate() {
        notifyRedraw(true);
    }

    public void reset() {
    }

    protected boolean hasParentFocus() {
        return this.parentView != null && this.parentView.hasFocus();
    }

    public int hashCode() {
        return super.hashCode();
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
