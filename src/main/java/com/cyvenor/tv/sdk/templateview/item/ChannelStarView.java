/*
 * Shows a person card: an itemWidth by itemHeight tile with an image of its own height, a
 * full-width description row and a rounded name tag whose fill color follows focus. readDimensions
 * supplies every size and color. createViews styles the two elements from those values and sizes
 * the tile, and initChildren places them, so the calls depend on running in that order.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.graphics.Rect;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.ElementPadding;
import app.ui.element.RoundRectElement;
import app.ui.element.TextElement;
import app.ui.helper.DrawUtils;

public class ChannelStarView extends SimpleView {

  private TextElement describeText;
  private RoundRectElement starName;
  private int itemWidth;
  private int itemHeight;
  private int imageHeight;
  private int starRadius;
  private int textSize;
  private int textAreaHeight;
  private int whiteColor;
  private int nameAreaWidth;
  private int nameAreaHeight;
  private int nameAreaMarginHorizontal;
  private int nameAreaMarginVertical;
  /**
   * Name tag fill while unfocused and focused, swapped in onFocusChanged.
   */
  private int tagColor;
  private int focusedTagColor;
  private int tagRadius;

  public ChannelStarView(Context context) {
    super(context);
  }

  private void layoutStarName() {
    ElementPadding.Builder builder = new ElementPadding.Builder();
    // The tag is a fixed nameAreaWidth by nameAreaHeight box, offset from the tile edges by equal
    // horizontal margins and one vertical margin.
    builder.setWidth(nameAreaWidth).setHeight(nameAreaHeight).setMarginLeft(nameAreaMarginHorizontal)
        .setMarginRight(nameAreaMarginHorizontal).setMarginBottom(nameAreaMarginVertical).setGravity(4);
    starName.setLayoutParams(builder.build());
    // This z-order is far above the description text's value of 1, so the tag is ordered above the
    // text wherever they overlap.
    starName.setZOrder(1073741824);
    addElement(starName);
  }

  private void layoutDescribe() {
    ElementPadding.Builder builder = new ElementPadding.Builder();
    builder.setWidth(-1).setHeight(textAreaHeight).setGravity(4);
    describeText.setLayoutParams(builder.build());
    describeText.setZOrder(1);
    addElement(describeText);
  }

  @Override
  protected void initChildren() {
    super.initChildren();
    // The description is added before the tag; both need the elements created in createViews.
    layoutDescribe();
    layoutStarName();
  }

  @Override
  protected void createViews() {
    super.createViews();
    describeText = new TextElement();
    starName = new RoundRectElement();
    describeText.setTextSize(textSize);
    describeText.setTextColor(whiteColor);
    describeText.setTextAlign(1);
    starName.setFillColor(tagColor);
    starName.setTextColor(whiteColor);
    // The tag text shares its size and white color with the description.
    starName.setTextSize(textSize);
    starName.setCornerRadius(tagRadius);
    starName.setTextAlign(1);
    setSize(itemWidth, itemHeight);
    // The image is as wide as the tile but gets its own height, imageHeight, which is read
    // separately from itemHeight.
    setImageWidth(itemWidth);
    setImageHeight(imageHeight);
    setRadius(starRadius);
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    // Only the tag reacts to focus; the description keeps its color.
    starName.setFillColor(gainFocus ? focusedTagColor : tagColor);
  }

  @Override
  protected void readDimensions(Context context) {
    super.readDimensions(context);
    starRadius = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_star_radius);
    itemWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_star_width);
    itemHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_star_height);
    imageHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_star_image_height);
    textAreaHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.sdk_template_star_text_area_height);
    textSize = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_normal_text_size);
    whiteColor = context.getResources().getColor(R.color.sdk_template_white);
    nameAreaWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_star_name_area_width);
    nameAreaHeight = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_star_name_area_height);
    nameAreaMarginHorizontal = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_star_name_area_margin_h);
    nameAreaMarginVertical = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_star_name_area_margin_v);
    tagColor = context.getResources().getColor(R.color.sdk_template_channel_star_tag_color);
    focusedTagColor = context.getResources().getColor(R.color.sdk_templeteview_orange);
    tagRadius = DrawUtils.scaleSizeFromContext(context, R.dimen.sdk_template_normal_radius);
  }

  public void setDescribeText(String text) {
    describeText.setText(text);
  }

  public void setStarName(String name) {
    starName.setText(name);
  }
}
