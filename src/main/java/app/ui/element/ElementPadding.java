package app.ui.element;

/**
 * Layout params of an element inside a UnionElementView. width and height are pixels, or -1 for
 * the parent's size and -2 for the element's own size. alignment picks the anchor the parent
 * draws from: 1 centre, 3 top right, 4 bottom left, 5 bottom right, 6 centre left, 7 top centre,
 * anything else top left; the margins apply against that anchor. The paddings inset an element's
 * content (text) inside its own bounds.
 */
public class ElementPadding {
    public int width;
    public int height;
    public int alignment;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * Collects the values; build copies them into a new ElementPadding, so one builder can make
     * several params.
     */
    public static class Builder {
        private int width;
        private int height;
        private int alignment;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;

        public ElementPadding build() {
            ElementPadding params = new ElementPadding();
            params.width = width;
            params.height = height;
            params.alignment = alignment;
            params.marginLeft = marginLeft;
            params.marginTop = marginTop;
            params.marginRight = marginRight;
            params.marginBottom = marginBottom;
            params.paddingLeft = paddingLeft;
            params.paddingTop = paddingTop;
            params.paddingRight = paddingRight;
            params.paddingBottom = paddingBottom;
            return params;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder width(int width) {
            return setWidth(width);
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder height(int height) {
            return setHeight(height);
        }

        public Builder setGravity(int alignment) {
            this.alignment = alignment;
            return this;
        }

        public Builder gravity(int alignment) {
            return setGravity(alignment);
        }

        public Builder setLayoutType(int alignment) {
            return setGravity(alignment);
        }

        public Builder setLayoutRule(int alignment) {
            return setGravity(alignment);
        }

        public Builder setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public Builder marginLeft(int marginLeft) {
            return setMarginLeft(marginLeft);
        }

        /**
         * The x offset from the left edge, that is the left margin.
         */
        public Builder setOffsetX(int offsetX) {
            return setMarginLeft(offsetX);
        }

        public Builder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder marginTop(int marginTop) {
            return setMarginTop(marginTop);
        }

        public Builder setTopMargin(int marginTop) {
            return setMarginTop(marginTop);
        }

        public Builder setMarginRight(int marginRight) {
            this.marginRight = marginRight;
            return this;
        }

        public Builder setRightMargin(int marginRight) {
            return setMarginRight(marginRight);
        }

        /**
         * Layouts here run left to right, so the end margin is the right margin.
         */
        public Builder setMarginEnd(int marginEnd) {
            return setMarginRight(marginEnd);
        }

        public Builder setMarginBottom(int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public Builder setBottomMargin(int marginBottom) {
            return setMarginBottom(marginBottom);
        }

        public Builder setMarginHorizontal(int margin) {
            this.marginLeft = margin;
            this.marginRight = margin;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setLeftPadding(int paddingLeft) {
            return setPaddingLeft(paddingLeft);
        }

        public Builder setLeft(int paddingLeft) {
            return setPaddingLeft(paddingLeft);
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setTop(int paddingTop) {
            return setPaddingTop(paddingTop);
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setRightPadding(int paddingRight) {
            return setPaddingRight(paddingRight);
        }

        public Builder setRight(int paddingRight) {
            return setPaddingRight(paddingRight);
        }

        public Builder setBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }
    }
}
