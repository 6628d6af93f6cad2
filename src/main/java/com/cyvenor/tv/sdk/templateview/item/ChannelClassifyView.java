/*
 * Renders a channel-category tile with a main title, an optional subtitle and an optional strip of
 * four images, in one of three modes. The mode decides both the tile height and which elements are
 * added. readDimensions loads sizes and colors, createViews builds the elements from them (it
 * needs itemHeight for the image strip, so the readings must come first), and initChildren places
 * them through layoutAll. setModel switches the mode and calls refresh, which clears and re-adds
 * the elements and reapplies the size. The nested ClassifyImage loads four bitmaps asynchronously
 * through IndexedBitmapCallback and draws a placeholder until every index has a bitmap.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.cyvenor.tv.lib.baseview.element.AbstractElement;
import com.cyvenor.tv.sdk.templateview.R;

import java.util.List;

import callback.ImageLoadCallback;
import app.ui.element.ElementPadding;
import app.ui.element.TextElement;
import app.glide.ImageLoader;
import templateview.ViewHelper;
import app.ui.helper.DrawUtils;

public class ChannelClassifyView extends SimpleView {
    // main title, subtitle and images
    private static final int MODE_NORMAL = 0;
    // main title and subtitle, small height
    private static final int MODE_WITHOUT_IMAGE = 1;
    // main title only, small height
    private static final int MODE_MAIN_TITLE_ONLY = 2;

    /**
     * Any value other than MODE_WITHOUT_IMAGE or MODE_MAIN_TITLE_ONLY is handled like normal: full
     * height in applySize, and subtitle plus image strip in layoutAll.
     */
    private int mode = MODE_NORMAL;

    private int itemWidth;
    private int itemHeight;
    /**
     * Tile height for the two modes without images; itemHeight is used otherwise.
     */
    private int heightSmall;

    private ClassifyImage classifyImage;
    private int normalBackgroundColor;
    private Drawable focusBackground;

    private TextElement mainTitle;
    /**
     * Current top margin of the main title. createViews starts it at the normal value, and
     * setModel picks the special value only for MODE_MAIN_TITLE_ONLY.
     */
    private int mainTextMarginTop;
    private int mainTextMarginTopNormal;
    private int mainTextMarginTopSpecial;
    private int mainTextHeight;
    private int mainTextSize;
    private int whiteColor;

    private TextElement subTitle;
    /**
     * Subtitle color while unfocused (white60Color) and focused (white80Color), swapped in
     * onFocusChanged.
     */
    private int white60Color;
    private int white80Color;
    private int subTextHeight;
    private int subTextSize;
    private int subTextMarginTop;

    private int innerImageWidth;
    private int innerImageHeight;
    private int innerImageMarginLeft;


    public ChannelClassifyView(Context context) {
        super(context);
    }

    private void layoutImage() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(innerImageWidth).setHeight(innerImageHeight).setGravity(4).setMarginLeft(innerImageMarginLeft);
        classifyImage.setLayoutParams(builder.build());
        // This is the highest z-order of the three elements; the main title uses 1 and the
        // subtitle 2.
        classifyImage.setZOrder(3);
        this.addElement(classifyImage);
    }

    private void layoutMainTitle() {
        ElementPadding.Builder builder = new ElementPadding.Builder();

        builder.setWidth(-1).setHeight(mainTextHeight).setMarginTop(mainTextMarginTop);
        mainTitle.setLayoutParams(builder.build());
        mainTitle.setZOrder(1);
        this.addElement(mainTitle);
    }

    private void layoutSubTitle() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(-1).setHeight(subTextHeight).setMarginTop(subTextMarginTop);
        subTitle.setLayoutParams(builder.build());
        subTitle.setZOrder(2);
        this.addElement(subTitle);
    }

    private void applySize() {
        // Worked case: mode 1 or 2 gives itemWidth by heightSmall, while mode 0 or any unknown
        // value gives itemWidth by itemHeight.
        if (mode != MODE_WITHOUT_IMAGE && mode != MODE_MAIN_TITLE_ONLY) {
            this.setSize(itemWidth, itemHeight);
        } else {
            this.setSize(itemWidth, heightSmall);
        }
    }

    /**
     * The main title is always added first. The switch then adds the subtitle for every mode
     * except MODE_MAIN_TITLE_ONLY, and adds the image strip only in the default branch.
     */
    private void layoutAll() {
        this.layoutMainTitle();
        switch (mode) {
            case MODE_WITHOUT_IMAGE:
                this.layoutSubTitle();
                break;
            case MODE_MAIN_TITLE_ONLY:
                break;
            default:
                this.layoutSubTitle();
                this.layoutImage();
                break;
        }
    }

    @Override
    public void resetElements() {
        super.resetElements();
        // Dropping the loaded bitmaps makes ClassifyImage draw its placeholder again until all
        // four images arrive anew.
        classifyImage.reset();
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        // Needs the elements built in createViews. refresh also calls it after clearElements, so
        // each call lays the elements out with the current mode's margins.
        this.layoutAll();
    }

    @Override
    protected void createViews() {
        super.createViews();
        // Starts from the normal margin whatever the mode; setModel switches it when the mode
        // becomes MODE_MAIN_TITLE_ONLY.
        mainTextMarginTop = mainTextMarginTopNormal;
        // The full tile height is passed even in small modes; ClassifyImage uses it to compute the
        // height of each image request.
        classifyImage = new ClassifyImage(context, itemHeight);
        mainTitle = new TextElement();
        subTitle = new TextElement();

        mainTitle.setTextAlign(1);
        subTitle.setTextAlign(1);
        mainTitle.setTextSize(mainTextSize);
        mainTitle.setTextColor(whiteColor);
        subTitle.setTextSize(subTextSize);
        subTitle.setTextColor(white60Color);
        classifyImage.setPlaceholder(context.getResources().getDrawable(R.drawable.sdk_templateview_classify_img));

        // Must follow readDimensions, since it uses itemWidth and either itemHeight or
        // heightSmall.
        this.applySize();
        this.setBackgroundColor(normalBackgroundColor);
        this.setRadius(DrawUtils.scaleSizeFromContext(context,
            R.dimen.sdk_template_channel_classify_radius));
        this.setStrokeWidth(0);
    }

    @Override
    protected void readDimensions(Context context) {
        super.readDimensions(context);
        itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_channel_classify_width);
        itemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_channel_classify_height);
        heightSmall = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_channel_classify_height_small);

        mainTextHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_channel_classify_main_text_height);
        mainTextMarginTopNormal = DrawUtils.scaleDimenFromContext(context,
            R.dimen.sdk_template_channel_classify_main_text_margin_t_normal);
        mainTextMarginTopSpecial = DrawUtils.scaleDimenFromContext(context,
            R.dimen.sdk_template_channel_classify_main_text_margin_t_special);
        mainTextSize = DrawUtils.scaleSizeFromContext(context,
            R.dimen.sdk_template_channel_classify_main_text_size);
        whiteColor = context.getResources().getColor(R.color.sdk_template_white);

        white60Color = context.getResources().getColor(R.color.sdk_template_white_60);
        white80Color = context.getResources().getColor(R.color.sdk_template_white_80);
        subTextHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_channel_classify_sub_text_height);
        subTextSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_channel_classify_sub_text_size);
        subTextMarginTop = DrawUtils.scaleDimenFromContext(context,
            R.dimen.sdk_template_channel_classify_sub_text_margin_t);

        innerImageWidth = DrawUtils.scaleSizeFromContext(context,
            R.dimen.sdk_template_channel_classify_inner_image_width);
        innerImageHeight = DrawUtils.scaleSizeFromContext(context,
            R.dimen.sdk_template_channel_classify_inner_image_height);
        innerImageMarginLeft = DrawUtils.scaleSizeFromContext(context,
            R.dimen.sdk_template_channel_classify_inner_image_margin_l);

        normalBackgroundColor = ViewHelper.getColorCompat(this.context,
            R.color.sdk_templeteview_bg_normal);
        // The focus gradient is built with the same radius resource the tile uses in createViews,
        // so its corners match the tile's.
        focusBackground = ViewHelper.createOrangeGradientDrawable(this.context,
            DrawUtils.scaleSizeFromContext(this.context, R.dimen.sdk_template_channel_classify_radius));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Gaining focus swaps the solid fill for the gradient drawable and brightens the subtitle.
        // Losing focus restores normalBackgroundColor and white60Color.
        if (gainFocus) {
            this.setBackgroundColor(Color.TRANSPARENT);
            this.setBackgroundImage(focusBackground);
            this.subTitle.setTextColor(white80Color);
        } else {
            this.setBackgroundColor(normalBackgroundColor);
            this.subTitle.setTextColor(white60Color);

        }
    }

    public void setImage(List<String> urls) {
        // Delegates to ClassifyImage, which ignores null lists and lists with fewer than four
        // URLs.
        classifyImage.loadImages(urls);
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle.setText(mainTitle);
    }


    /**
     * Does nothing when the mode is unchanged, so repeated calls do not rebuild the elements.
     * Example: going from MODE_NORMAL to MODE_MAIN_TITLE_ONLY picks mainTextMarginTopSpecial,
     * shrinks the tile to heightSmall and re-adds only the main title.
     */
    public void setModel(int mode) {
        if (this.mode != mode) {
            if (mode != MODE_MAIN_TITLE_ONLY) {
                this.mainTextMarginTop = mainTextMarginTopNormal;
            } else {
                this.mainTextMarginTop = mainTextMarginTopSpecial;
            }
            this.mode = mode;
            this.refresh();
        }
    }

    public void setSubTitle(String subTitle) {
        this.subTitle.setText(subTitle);
        this.invalidate();
    }

    /**
     * Clearing first keeps elements of the previous mode, such as the image strip, from staying on
     * the tile. The size is then set to match the mode that initChildren lays out.
     */
    protected void refresh() {
        this.clearElements();
        this.applySize();
        this.initChildren();
        this.invalidate();
    }

    /**
     * Binds a fixed image index to one asynchronous load, so results arriving out of order still
     * land in the right slot. onResult casts the loader's object to Bitmap and hands it with the
     * index to onLoaded.
     */
    abstract static class IndexedBitmapCallback implements ImageLoadCallback {
        private int index;

        public IndexedBitmapCallback(int index) {
            this.index = index;
        }

        @Override
        public void onResult(Object object) {
            deliver((Bitmap) object);
        }

        public void deliver(Bitmap bitmap) {
            this.onLoaded(index, bitmap);
        }

        public abstract void onLoaded(int index, Bitmap bitmap);

    }

    // Draws four images side by side, each clipped to its own column.
    static class ClassifyImage extends AbstractElement {
        private final int imageCount = 4;
        /**
         * Per-column geometry filled in the constructor. lefts and rights bound each column's
         * clip, bottoms is used as the column's top edge, and drawLefts and drawRights give the
         * span the bitmap is stretched to, which can be wider than the clip.
         */
        private int[] lefts = new int[imageCount];
        private int[] rights = new int[imageCount];
        private int[] bottoms = new int[imageCount];
        private int[] drawLefts = new int[imageCount];
        private int[] drawRights = new int[imageCount];
        /**
         * Bitmaps keyed by column index 0 to 3; the strip counts as complete only when it holds
         * four entries.
         */
        private SparseArray bitmaps;
        private Drawable placeholder;
        private int itemHeight;
        private Context context;
        private int bigOneWidth;
        private int smallOneWidth;
        private int posHorOne;
        private int posHorTwo;
        private int posHorThree;
        private int posHorFour;
        private int posTop;
        private RectF rect = new RectF();
        private Paint paint;
        /**
         * How far the placeholder extends past the element: offsetHor to the left and right,
         * offsetTop above.
         */
        private int offsetHor;
        private int offsetTop;

        ClassifyImage(Context context, int itemHeight) {
            paint = DrawUtils.createAntiAliasPaint();
            this.bitmaps = new SparseArray();
            this.context = context;
            this.itemHeight = itemHeight;
            bigOneWidth = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_channel_classify_inner_image_big_one_width);
            smallOneWidth = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_channel_classify_inner_image_small_one_width);
            posHorOne = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_channel_classify_inner_image_position_hor_one);
            posHorTwo = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_channel_classify_inner_image_position_hor_two);
            posHorThree = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_channel_classify_inner_image_position_hor_three);
            posHorFour = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_channel_classify_inner_image_position_hor_four);
            posTop = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_channel_classify_inner_image_position_top);
            offsetHor = DrawUtils.scaleSizeFromContext(context,
                R.dimen.sdk_template_channel_classify_place_image_offset_hor);
            offsetTop = DrawUtils.scaleDimenFromContext(context,
                R.dimen.sdk_template_channel_classify_place_image_offset_top);

            // The columns tile edge to edge: each right edge is the next column's left edge, so
            // the four clips cover 0 to posHorFour without overlapping.
            lefts[0] = 0;
            lefts[1] = posHorOne;
            lefts[2] = posHorTwo;
            lefts[3] = posHorThree;

            rights[0] = lefts[1];
            rights[1] = lefts[2];
            rights[2] = lefts[3];
            rights[3] = posHorFour;

            // Columns 0 and 3 start posTop down; columns 1 and 2 start at the top.
            bottoms[0] = posTop;
            bottoms[1] = 0;
            bottoms[2] = 0;
            bottoms[3] = posTop;

            // Image 0 is smallOneWidth wide from the left edge, and image 3 is smallOneWidth wide
            // ending at posHorFour. Images 1 and 2 are bigOneWidth wide and right-aligned to their
            // column. Example with posHorOne 60, posHorTwo 160 and bigOneWidth 120: image 1 spans
            // 40 to 160 but is clipped to 60 to 160, which hides its left 20 pixels.
            drawLefts[0] = 0;
            drawLefts[1] = lefts[2] - bigOneWidth;
            drawLefts[2] = lefts[3] - bigOneWidth;
            drawLefts[3] = posHorFour - smallOneWidth;

            drawRights[0] = smallOneWidth;
            drawRights[1] = lefts[2];
            drawRights[2] = lefts[3];
            drawRights[3] = rights[3];
        }

        private boolean hasAllBitmaps() {
            // True only with exactly four entries. After reset, or when a load never delivers, it
            // stays false and the placeholder is drawn.
            return bitmaps != null && bitmaps.size() == 4;
        }

        @Override
        public void draw(Canvas canvas) {
            // Nothing is drawn until layout params have been set.
            if (layoutParams != null) {
                rect.set(0.0F, 0.0F, getWidth(), getHeight());
                if (!hasAllBitmaps()) {
                    if (placeholder != null) {
                        // The placeholder extends beyond the element on the left, right and top by
                        // the offsets, but ends at the element's bottom edge.
                        placeholder.setBounds(-offsetHor, -offsetTop, getWidth() + offsetHor, getHeight());
                        placeholder.draw(canvas);
                    }

                } else {
                    int height = getHeight();
                    // save and restore limit each column's clip to one bitmap. Without them the
                    // clips would intersect, and since the columns do not overlap, every later
                    // image would be clipped away.
                    for (int i = 0; i < 4; ++i) {
                        if (bitmaps.get(i) != null) {
                            canvas.save();
                            // The bitmap is scaled into the draw rect with no source rect, so it
                            // stretches whenever its aspect ratio differs from the rect's.
                            rect.set(lefts[i], bottoms[i], rights[i], height);
                            canvas.clipRect(rect);
                            rect.set(drawLefts[i], bottoms[i], drawRights[i], height);
                            canvas.drawBitmap((Bitmap) bitmaps.get(i), null, rect, paint);
                            canvas.restore();
                        }
                    }
                }
            }
        }

        @Override
        public void reset() {
            bitmaps.clear();
        }

        /**
         * Null lists and lists shorter than four are ignored, and only the first four URLs are
         * used. Each request asks for the column's draw size; for example, image 0 is requested at
         * smallOneWidth by itemHeight minus posTop.
         */
        public void loadImages(List list) {
            if (list != null  && 4 <= list.size()) {
                for (int i = 0; i < 4; ++i) {
                    try {
                        ImageLoader.getInstance().loadBitmapAsyncSized(context,
                            (String) list.get(i),
                            drawRights[i] - drawLefts[i],
                            itemHeight - bottoms[i],
                            new IndexedBitmapCallback(i) {
                                @Override
                                public void onLoaded(int index, Bitmap bitmap) {
                                    // Redraws only once all four slots are filled. If a previous
                                    // set is still held, the count is already four, so every
                                    // arrival triggers a redraw.
                                    bitmaps.put(index, bitmap);
                                    if (hasAllBitmaps()) {
                                        invalidate();
                                    }
                                }
                            });
                    } catch (IllegalArgumentException e) {
                        // A rejected request leaves its slot empty; the other loads still run.
                        // After a reset, the strip therefore stays on the placeholder.
                        e.printStackTrace();
                    }
                }
            }
        }

        void setPlaceholder(Drawable placeholder) {
            // Redraws only when a different drawable instance is given.
            if (this.placeholder != placeholder) {
                this.placeholder = placeholder;
                this.invalidate();
            }
        }
    }
}
