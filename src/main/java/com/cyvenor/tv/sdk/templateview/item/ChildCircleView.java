/*
 * Builds a round tile: a circular stroked frame and image element, with a rounded text area
 * centered horizontally that holds a marquee title. Two clip listeners cut the inherited image and
 * the round image element short of the text area. Gaining focus recolors the text area and title
 * and starts scrolling; losing focus or detaching stops it. A non-null background image hides the
 * round image element until resetElements shows it again.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.BorderElement;
import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.MarqueeTextElement;
import templateview.TemplateDrawableCache;
import app.ui.helper.DrawUtils;

public class ChildCircleView extends SimpleView {

  /**
   * Scratch rect shared by both clip listeners; each sets it immediately before clipping.
   */
  private RectF clipRect = new RectF();
  private CornerImageView imageElement;
  private CornerImageView circleBackground;
  private MarqueeTextElement titleText;
  /**
   * White-stroked round frame at the lowest z-order (0).
   */
  private BorderElement placeholder;
  private int itemWidth;
  private int itemHeight;
  private int imageHeight;
  private int circleRadius;
  private int textAreaPadding;
  private int textSize;
  private int textAreaWidth;
  private int textAreaHeight;
  private int whiteColor;
  private int focusedTextColor;
  private int circleColor;
  private int focusedCircleColor;
  private int shadowAreaHeight;
  /**
   * Place area of the frame and round image. Width and height both come from the item width
   * resource, through the size and dimen scalers respectively.
   */
  private int placeAreaWidth;
  private int placeAreaHeight;
  private int placeAreaMarginTop;

  public ChildCircleView(Context context) {
    super(context);
  }

  private void layoutPlaceholder() {
    ElementPadding.Builder builder = new ElementPadding.Builder();
    builder.setWidth(placeAreaWidth).setHeight(placeAreaHeight).setMarginTop(placeAreaMarginTop);
    placeholder.setLayoutParams(builder.build());
    placeholder.setZOrder(0);
    addElement(placeholder);
  }

  private void layoutImage() {
    ElementPadding.Builder builder = new ElementPadding.Builder();
    builder.setWidth(placeAreaWidth).setHeight(placeAreaHeight).setMarginTop(placeAreaMarginTop);
    imageElement.setLayoutParams(builder.build());
    imageElement.setZOrder(1);
    addElement(imageElement);
  }

  private void layoutCircle() {
    ElementPadding.Builder builder = new ElementPadding.Builder();
    // The left margin centers the area: with itemWidth 200 and textAreaWidth 160 it is 20, and an
    // odd difference rounds down.
    builder.setWidth(textAreaWidth).setHeight(textAreaHeight).setMarginLeft((itemWidth - textAreaWidth) / 2).setGravity(4);
    circleBackground.setLayoutParams(builder.build());
    circleBackground.setZOrder(2);
    addElement(circleBackground);
  }

  private void layoutTitle() {
    ElementPadding.Builder builder = new ElementPadding.Builder();
    // Same box as the circle, with inner padding on both sides to keep the scrolling text off the
    // area's edges.
    builder.setWidth(textAreaWidth).setHeight(textAreaHeight).setMarginLeft((itemWidth - textAreaWidth) / 2)
        .setPaddingLeft(textAreaPadding).setPaddingRight(textAreaPadding).setGravity(4);
    titleText.setLayoutParams(builder.build());
    titleText.setZOrder(3);
    addElement(titleText);
  }

  @Override
  protected void initShadow() {
    super.initShadow();
    // The frame is added during shadow setup rather than in initChildren, right after the base
    // shadow is initialized.
    layoutPlaceholder();
  }

  @Override
  protected void initChildren() {
    super.initChildren();
    // Z-orders rise from image 1 to circle 2 to title 3, so the title sits above the circle
    // background.
    layoutImage();
    layoutCircle();
    layoutTitle();
    // super.initChildren() creates the shadow's layout params, so gravity can only be changed
    // after it. invalidate applies the change. Nothing is done when the shadow has no params.
    ElementPadding shadowParams = shadowView.getLayoutParams();
    if(shadowParams != null) {
      shadowParams.alignment = 4;
      shadowView.invalidate();
    }

  }

  @Override
  protected void createViews() {
    super.createViews();
    imageView.setDrawListener(new CornerImageView.DrawListener() {
      @Override
      public void applyClip(Canvas canvas) {
        // Limits the inherited image to the item height minus the text area height; for example,
        // itemHeight 300 and textAreaHeight 60 clip it to 240.
        clipRect.set(new RectF(0.0F, 0.0F, placeAreaWidth, itemHeight - textAreaHeight));
        canvas.clipRect(clipRect);
      }
    });
    titleText = new MarqueeTextElement();
    circleBackground = new CornerImageView();
    imageElement = new CornerImageView();
    imageElement.setDrawListener(new CornerImageView.DrawListener() {
      @Override
      public void applyClip(Canvas canvas) {
        // Cuts from the place area the part of the text area that overlaps the image:
        // textAreaHeight minus the strip below the image (itemHeight minus imageHeight). Example:
        // placeAreaHeight 200, textAreaHeight 60, itemHeight 300 and imageHeight 260 give 200
        // minus 20, so 180.
        clipRect.set(new RectF(0.0F, 0.0F, placeAreaWidth,
            placeAreaHeight - (textAreaHeight - (itemHeight - imageHeight))));
        canvas.clipRect(clipRect);
      }
    });
    placeholder = new BorderElement();
    titleText.setTextSize(textSize);
    titleText.setTextColor(whiteColor);
    titleText.setTextAlign(1);
    circleBackground.setBackgroundColor(circleColor);
    circleBackground.setRadius(circleRadius);
    placeholder.setStrokeWidth(STROKE_WIDTH);
    // Frame and image element share a corner radius of half the item width.
    placeholder.setCornerRadius(itemWidth / 2);
    placeholder.setStrokeColor(whiteColor);
    imageElement.setRadius(itemWidth / 2);
    imageElement.setDefaultDrawable(TemplateDrawableCache.getInstance().getDefaultImage(context));
    setSize(itemWidth, itemHeight);
    setImageWidth(itemWidth);
    setImageHeight(imageHeight);
    setStrokeWidth(0);
    // This tile has no place drawable and no stroke; its stroke shadow uses a dedicated drawable
    // sized itemWidth by shadowAreaHeight.
    setPlaceDrawable(null);
    setStrokeAreaSize(itemWidth, shadowAreaHeight);
    setStrokeShadowDrawable(TemplateDrawableCache.getInstance().getStrokeChildCircleShadow(context));
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the marquee even when the view leaves the window while still focused.
    titleText.stopScroll();
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    circleBackground.setBackgroundColor(gainFocus ? focusedCircleColor : circleColor);
    titleText.setTextColor(gainFocus ? focusedTextColor : whiteColor);
    // Scrolling runs only while focused.
    if(gainFocus) {
      titleText.startScroll();
    } else {
      titleText.stopScroll();
    }

  }

  @Override
  protected void readDimensions(Context context) {
    super.readDimensions(context);
    // Shadow paddings are read with getDimensionPixelOffset, not scaled through DrawUtils like the
    // other values.
    shadowPaddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.sdk_template_child_circle_shadow_padding_left);
    shadowPaddingTop = context.getResources().getDimensionPixelOffset(R.dimen.sdk_template_child_circle_shadow_padding_top);
    shadowPaddingRight = context.getResources().getDimensionPixelOffset(R.dimen.sdk_template_child_circle_shadow_padding_right);
    shadowPaddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.sdk_template_child_circle_shadow_padding_bottom);
    circleRadius = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_child_circle_radius);
    itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_child_circle_item_width);
    itemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_child_circle_item_height);
    imageHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_child_circle_image_height);
    textAreaWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_child_circle_text_area_width);
    textAreaHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_child_circle_text_area_height);
    textSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_child_circle_text_size);
    whiteColor = context.getResources().getColor(R.color.sdk_template_white);
    focusedTextColor = context.getResources().getColor(R.color.sdk_template_black_90);
    circleColor = context.getResources().getColor(R.color.sdk_template_white_10);
    focusedCircleColor = context.getResources().getColor(R.color.sdk_template_white);
    shadowAreaHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_child_circle_shadow_area_height);
    placeAreaWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_child_circle_item_width);
    placeAreaHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_child_circle_item_width);
    placeAreaMarginTop = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_child_circle_place_area_margin_top);
    textAreaPadding = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_child_circle_text_area_padding);
  }

  @Override
  public void resetElements() {
    super.resetElements();
    // Undoes the hiding done by setBackgroundImage, so a reused tile shows the round image again.
    imageElement.setVisible(true);
  }

  @Override
  public void setBackgroundImage(Drawable drawable) {
    // A null drawable leaves visibility unchanged; a real one hides the round image element before
    // the base class applies it.
    if(drawable != null) {
      imageElement.setVisible(false);
    }
    super.setBackgroundImage(drawable);
  }

  @Override
  public void setBackgroundImage(Bitmap bitmap) {
    // Same rule as the Drawable overload.
    if(bitmap != null) {
      imageElement.setVisible(false);
    }
    super.setBackgroundImage(bitmap);
  }

  public void setTitle(String title) {
    titleText.setText(title);
  }
}
