/*
 * Draws a horizontal image card with two text rows below it: a user row showing an icon next to
 * the main title, and a subtitle row. Both rows are mainTitleHeight tall and use the same gravity,
 * and the user row's bottom margin equals that height, so the user row sits one row away from the
 * subtitle instead of on top of it. readDimensions fills the fields that createViews and the
 * layout helpers use, so it must have run first.
 */
package com.cyvenor.tv.sdk.templateview.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvenor.tv.sdk.templateview.R;

import app.ui.element.DrawableTextElement;
import app.ui.element.ElementPadding;
import app.ui.element.TextElement;

import app.ui.helper.DrawUtils;

/**
 * upgc样式
 * 
 */
public class UPGCView extends BaseTagView {

	public UPGCView(Context context) {
		super(context);
	}

	/* 标题大小 */
	private int textSize;

	/* 主标题颜色 */
	private int mainTitleColor;

	/* 副标题颜色 */
	private int subTitleColor;

	/* 标签大小 */
	private int tagWidth;
	private int tagHeight;

	/**
	 * Gap between the icon and the text in the user row.
	 */
	private int tagPadding;

	/* 画面整体显示高度 */
	private int itemHeight;

	/* 主标题高度 */
	private int mainTitleHeight;

	/* 副标题高度 */
	private int subTitleHeight;

	/* 图片高度 */
	private int imageHeight;

	/* 图片宽度 */
	private int itemWidth;

	/* 副标题字号 */
	private int subTitleTextSize;

	/* 用户标题文字颜色 */
	private int tagColor;

	/* 用户标题 */
	private DrawableTextElement userView;

	/* 副标题 */
	private TextElement subTitleView;

	/* 用户节点与底部间距 */
	private int userViewBottomMargin;

	@Override
	protected int getBotTagMarginBottom() {
		// Height of the card below the image, where the two text rows are laid out.
		return itemHeight - imageHeight;
	}

	@Override
	protected void initChildren() {
		super.initChildren();
		layoutMainTitle();
		layoutSubTitle();
	}

	@Override
	protected void createViews() {
		super.createViews();
		userView = new DrawableTextElement();
		subTitleView = new TextElement();

		// Uses the inherited context field; the dimensions and colors read in readDimensions must
		// already be set.
		setupUserView(context);
		setupSubTitleStyle();

		setSize(itemWidth, itemHeight);
		setImageWidth(itemWidth);
		setImageHeight(imageHeight);
	}

	@Override
	protected void readDimensions(Context context) {
		super.readDimensions(context);

		itemWidth = DrawUtils.scaleSizeFromContext(context,
				R.dimen.sdk_template_hor_item_width);

		itemHeight = DrawUtils.scaleDimenFromContext(context,
				R.dimen.sdk_template_upgc_height);

		imageHeight = DrawUtils.scaleDimenFromContext(context,
				R.dimen.sdk_template_hor_item_height);

		mainTitleHeight = DrawUtils.scaleDimenFromContext(context,
				R.dimen.sdk_template_upgc_text_area_height);

		// Both rows use one height, and the user row is offset by that same height so the rows do
		// not overlap.
		subTitleHeight = mainTitleHeight;

		userViewBottomMargin = mainTitleHeight;

		textSize = DrawUtils.scaleSizeFromContext(context,
				R.dimen.sdk_template_normal_text_size);
		Resources res = context.getResources();
		tagColor = res.getColor(R.color.sdk_template_white);
		mainTitleColor = tagColor;
		subTitleColor = res.getColor(R.color.sdk_template_white_60);

		// The subtitle uses the same size as the main text; only its color differs.
		subTitleTextSize = textSize;

		tagWidth = DrawUtils.scaleSizeFromContext(context,
				R.dimen.sdk_template_upgc_tag_width);

		tagHeight = DrawUtils.scaleSizeFromContext(context,
				R.dimen.sdk_template_upgc_tag_height);

		tagPadding = DrawUtils.scaleSizeFromContext(context,
				R.dimen.sdk_template_upgc_tag_padding);
	}

	/* 创建主标题 */
	private void layoutMainTitle() {
		ElementPadding.Builder layoutParams = new ElementPadding.Builder();
		layoutParams.setWidth(-1).setHeight(mainTitleHeight)
				.setGravity(4).setMarginBottom(userViewBottomMargin);
		userView.setLayoutParams(layoutParams.build());
		userView.setZOrder(1);
		addElement(userView);
	}

	/* 创建副标题 */
	private void layoutSubTitle() {
		ElementPadding.Builder subLayoutParams = new ElementPadding.Builder();
		subLayoutParams.setWidth(-1).setHeight(subTitleHeight).setGravity(4);
		subTitleView.setLayoutParams(subLayoutParams.build());
		subTitleView.setZOrder(2);
		addElement(subTitleView);
	}

	private void setupUserView(Context context) {
		userView.setIconWidth(tagWidth);
		userView.setIconHeight(tagHeight);
		userView.setTextPadding(tagPadding);
		// A default icon is decoded from resources here; setTagBitmap replaces it later.
		userView.setBitmap(BitmapFactory.decodeResource(
				context.getResources(),
				R.drawable.sdk_templateview_upgc_user_icon));
		userView.setTextSize(textSize);
		userView.setTextColor(tagColor);
	}

	private void setupSubTitleStyle() {
		subTitleView.setTextSize(subTitleTextSize);
		subTitleView.setTextColor(subTitleColor);
	}

	/**
	 * 设置主标题
	 * 
	 * @param mainTitle
	 *            主标题文字
	 */
	public void setMainTitle(String mainTitle) {
		// The main title is the text of the user row, drawn next to its icon.
		userView.setText(mainTitle);
	}

	/**
	 * 设置副标题
	 * 
	 * @param subTitle
	 *            副标题文字
	 */
	public void setSubTitle(String subTitle) {
		subTitleView.setText(subTitle);
	}

	/**
	 * 设置用户图标
	 * 
	 * @param bitmap
	 *            bitmap
	 */
	public void setTagBitmap(Bitmap bitmap) {
		// Replaces the icon decoded in setupUserView; the icon width and height stay as set there.
		userView.setBitmap(bitmap);
	}
}
