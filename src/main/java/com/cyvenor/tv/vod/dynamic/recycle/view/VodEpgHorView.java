/*
 * Builds a horizontal episode item on top of the base single-line title view and adds two overlay
 * elements: a centred "playing" icon and a play-count tag placed by right and bottom margins.
 * readDimensions fills the size and colour fields, createViews builds both elements from those
 * fields, and initChildren positions the elements and adds them. So the fields stay zero if
 * readDimensions has not run before createViews, and initChildren hits a null element if
 * createViews has not run first. After that, callers change only the tag text through setTopTag
 * and the icon visibility through setPlayingIconVisible.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.sdk.templateview.item.TitleOutHorSingleLineView;
import com.cyvenor.tv.vod.R;

import app.ui.element.CornerImageView;
import app.ui.element.DrawableTextElement;
import app.ui.element.ElementPadding;

import app.ui.helper.DrawUtils;

public class VodEpgHorView extends TitleOutHorSingleLineView {

    /**
     * Text element with an icon. Its icon size, colours and text padding are fixed in createViews;
     * its drawable and text come only through setTopTag.
     */
    private DrawableTextElement playCountTagView;
    /**
     * Created hidden; only setPlayingIconVisible shows it.
     */
    private CornerImageView playingIconView;
    private int playingIconWidth;
    private int playingIconHeight;
    private int playCountHeight;
    private int playCountTagWidth;
    private int playCountTagHeight;
    private int playCountTagTextSize;
    private int playCountTagTextColor;
    private int playCountTagBgColor;
    private int playCountTagPadding;

    public VodEpgHorView(Context context) {
        super(context);
    }

    @Override
    protected void initChildren() {
        super.initChildren();
        layoutPlayingIcon();
        layoutPlayCountTag();
    }

    private void layoutPlayingIcon() {
        ElementPadding.Builder pb = new ElementPadding.Builder();
        // Centres the icon horizontally on the item and vertically on imageAreaHeight. For example,
        // itemWidth 400 and icon width 60 give a left margin of 200 - 30 = 170.
        pb.setWidth(playingIconWidth)
                .setHeight(playingIconHeight)
                .setMarginLeft(itemWidth / 2 - playingIconWidth / 2)
                .setMarginTop(imageAreaHeight/2 - playingIconHeight / 2);
        playingIconView.setLayoutParams(pb.build());
        playingIconView.setLayerOrder(2);
        addElement(playingIconView);
    }

    private void layoutPlayCountTag() {
        ElementPadding.Builder pb = new ElementPadding.Builder();
        // The element height comes from playCountHeight, while playCountTagHeight sizes only the
        // icon inside it. The bottom margin is twice the right margin: with a padding of 6, the
        // tag sits 6 from the right edge and 12 from the bottom.
        pb.setWidth(-2).setHeight(playCountHeight)
                .setMarginRight(playCountTagPadding).setMarginBottom(playCountTagPadding*2);
        playCountTagView.setLayoutParams(pb.build());
        playCountTagView.setLayerOrder(3);
        addElement(playCountTagView);
    }

    @Override
    protected void createViews() {
        super.createViews();
        playingIconView = new CornerImageView();

        // 当前语言模式
        int language = SettingConfigManager.getInstance().getCurrentLanguage();
        int drawableResId = com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_playing_icon;

        // 英文模式加载英文图片
        if (language == 10) {
            drawableResId = com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_playing_icon_en;
        }
        playingIconView.setImageDrawable(context.getResources().getDrawable(drawableResId));
        playingIconView.setVisible(false);

        playCountTagView = new DrawableTextElement();
        playCountTagView.setIconWidth(playCountTagWidth);
        playCountTagView.setIconHeight(playCountTagHeight);
        playCountTagView.setTextColor(playCountTagTextColor);
        playCountTagView.setTextSize(playCountTagTextSize);
        playCountTagView.setFillColor(playCountTagBgColor);
        // Text padding is twice the scaled padding, the same doubling used for the bottom margin
        // in layoutPlayCountTag.
        playCountTagView.setTextPadding(playCountTagPadding*2);
    }

    @Override
    protected void readDimensions(Context ctx) {
        super.readDimensions(ctx);

        playingIconWidth = DrawUtils.scaleSizeFromContext(ctx, R.dimen.vod_epg_hor_playing_icon_width);
        playingIconHeight = DrawUtils.scaleDimenFromContext(ctx, R.dimen.vod_epg_hor_playing_icon_height);

        playCountTagWidth = DrawUtils.scaleSizeFromContext(ctx, R.dimen.vod_epg_hor_play_count_tag_width);
        playCountTagHeight = DrawUtils.scaleDimenFromContext(ctx, R.dimen.vod_epg_hor_play_count_tag_height);
        playCountTagTextSize = DrawUtils.scaleSizeFromContext(ctx, R.dimen.vod_epg_hor_play_count_tag_text_size);
        playCountTagTextColor = ctx.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_white);
        playCountTagBgColor = ctx.getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_template_black_80);

        // playCountHeight sizes the whole tag element in layoutPlayCountTag. playCountTagPadding
        // feeds both the tag margins and its text padding.
        playCountHeight = DrawUtils.scaleSizeFromContext(ctx, R.dimen.vod_epg_hor_play_count_height);
        playCountTagPadding = DrawUtils.scaleSizeFromContext(ctx, R.dimen.vod_epg_hor_play_count_tag_padding);
    }

    public void setTopTag(String tag) {
        // The drawable is loaded and set on every call rather than once in createViews, so the tag
        // has no icon until the first setTopTag.
        playCountTagView.setDrawable(getResources().getDrawable(R.drawable.vod_epg_hor_play_cout_tag_img));
        playCountTagView.setText(tag);
        playCountTagView.invalidate();
    }



    public void setPlayingIconVisible(boolean visible) {
        // The element is redrawn right away so the change shows without waiting for another
        // update.
        playingIconView.setVisible(visible);
        playingIconView.invalidate();
    }
}
