/*
 * Turns dimension resources into screen-scaled pixel sizes for the detail panel: widths go through
 * scaleHorizontal, heights through scaleVertical and text sizes through scaleSize. The constructor
 * stores the resources, the adapter and the page type, then loadDimensions fills the
 * package-private fields that DetailContentElement reads directly. Most values are shared by every
 * page; the title size and height and the first- and third-line top margins come from a per-page
 * set. The topic page also replaces the text widths. Values are fixed at construction, so a page
 * change builds a new instance.
 */
package com.cyvenor.tv.sdk.desktop.view.detail;

import android.content.res.Resources;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;

import app.util2.AppContextHolder;

public class DetailLayoutConfig {

    private Resources resources;
    private ScreenAdapter config;
    private PageType pageType;

    /**
     * Selects the per-page dimension set in loadDimensions; PAGE_CHANNEL shares its branch with
     * the default case.
     */
    public enum PageType {
        PAGE_CHANNEL,
        PAGE_DETAIL,
        PAGE_TOPIC
    }

    public DetailLayoutConfig(PageType page) {
        resources = AppContextHolder.getAppContext().getResources();
        config = ScreenAdapter.getInstance();
        pageType = page;
        // loadDimensions runs last because it reads resources, config and pageType, which must
        // already be set.
        loadDimensions();
    }

    /**
     * Each helper reads a dimension in pixels and passes it to the ScreenAdapter scaling for its
     * axis or for text.
     */
    private int scaleHeight(int dimenId) {
        return config.scaleVertical(resources.getDimensionPixelSize(dimenId));
    }

    private int scaleTextSize(int dimenId) {
        return config.scaleSize(resources.getDimensionPixelSize(dimenId));
    }

    private int scaleWidth(int dimenId) {
        return config.scaleHorizontal(resources.getDimensionPixelSize(dimenId));
    }

    int marginLeft;                     // 底图 | 左
    int imageWidth;                     // 底图 | 宽
    int cpMarginLeft;                   // payicon |         左
    int payIconHeight;                  //    icon |       高
    int introduceWidth;                 //    最大宽度
    int firstLineHeight;                // line1 |         高
    int scoreTextWidth;                 //    评分最小宽度
    int scoreTextSize;                  //    评分字体
    int ratingStarWidth;                //    评分icon     宽
    int ratingStarHeight;               //    评分icon     高
    int ratingStarSpace;                //    评分icon     间距
    int scoreTextMargin;                //    评分字体边距         左右
    int secondLineHeight;               // line2 |        高
    int secondLineTextSize;             //    字体
    int tagTextPadding;                 //    标签padding        左,上,下
    int tagTextPaddingRight;            //    标签padding        右
    int tagTextSize;                      //    标签字体
    int dividerLineHeight;              // line3 |        高
    int awardsIconSize;
    int titleMarginTop;                 // head  |        上
    int titleHeight;                    //  高
    int titleTextSize;                  //  字体
    int firstLineMarginTop;             // line1 |        上
    int secondLineMarginTop;            // line2 |        上
    int thirdLineMarginTop;             // line3 |        上
    int thirdLineHeight;
    int storyMarginTop;
    int textMaxWidth;                   //  文本宽度
    int tagBgRadius;
    int briefMarginLeft;
    int briefTextSize;
    int storyTextSize;
    int defaultTextWidth;
    int briefTextOffset;

    private void loadDimensions() {
        marginLeft = scaleWidth(R.dimen.sdk_templateview_detail_margin_left);
        imageWidth = scaleWidth(R.dimen.sdk_templateview_detail_image_width);

        cpMarginLeft = scaleWidth(R.dimen.sdk_templateview_cp_margin_left);
        payIconHeight = scaleHeight(R.dimen.sdk_template_detail_pay_icon_height);
        introduceWidth = scaleWidth(R.dimen.sdk_templateview_introduce_width);
        // textMaxWidth starts equal to introduceWidth; on the topic page both are later replaced
        // by the topic title width.
        textMaxWidth = introduceWidth;

        firstLineHeight = scaleHeight(R.dimen.sdk_template_detail_first_line_height);
        ratingStarWidth = scaleWidth(R.dimen.sdk_templateview_rating_star_width);
        ratingStarHeight = scaleHeight(R.dimen.sdk_templateview_rating_star_height);
        ratingStarSpace = scaleWidth(R.dimen.sdk_templateview_rating_star_between_space);
        scoreTextWidth = scaleWidth(R.dimen.sdk_template_detail_score_text_width);
        scoreTextSize = scaleTextSize(R.dimen.sdk_templateview_score_text_size);

        tagTextPadding = scaleWidth(R.dimen.sdk_template_detail_tag_text_padding);
        // The right tag padding is the same value as the left, top and bottom padding.
        tagTextPaddingRight = tagTextPadding;
        tagTextSize = scaleTextSize(R.dimen.sdk_template_detail_tag_text_size);
        scoreTextMargin = scaleWidth(R.dimen.sdk_template_detail_score_text_margin_left_right);

        secondLineMarginTop = scaleHeight(R.dimen.sdk_template_detail_second_line_margin_top);
        secondLineTextSize = scaleTextSize(R.dimen.sdk_template_detail_second_line_text_size);
        secondLineHeight = scaleHeight(R.dimen.sdk_template_detail_second_line_height);

        tagBgRadius = scaleWidth(R.dimen.sdk_template_detail_tag_bg_radius);
        dividerLineHeight = scaleHeight(R.dimen.sdk_template_detail_divider_line_height);
        awardsIconSize = scaleHeight(R.dimen.sdk_template_detail_awards_icon_size);
        briefMarginLeft = scaleWidth(R.dimen.sdk_template_detail_brief_margin_left);
        briefTextSize = scaleTextSize(R.dimen.sdk_template_detail_brief_text_size);
        // Story text uses the same size as the score text.
        storyTextSize = scoreTextSize;
        storyMarginTop = scaleHeight(R.dimen.sdk_template_detail_story_margin_top);
        // defaultTextWidth copies textMaxWidth before the page switch. On topic pages the brief
        // therefore keeps the shared introduce width, while the other text uses the topic width.
        defaultTextWidth = textMaxWidth;
        thirdLineHeight = scaleHeight(R.dimen.sdk_template_detail_third_line_height);
        briefTextOffset = scaleHeight(R.dimen.sdk_template_detail_brief_text_offset);


        // Only the title margin, title size, title height and the first- and third-line top
        // margins differ by page; the second-line margin is the same for all pages.
        switch (pageType) {
            case PAGE_DETAIL:
                titleMarginTop = scaleHeight(R.dimen.sdk_template_detail_title_margin_height);
                titleTextSize = scaleTextSize(R.dimen.sdk_templateview_head_text_size);
                titleHeight = scaleHeight(R.dimen.sdk_template_detail_title_height);
                firstLineMarginTop = scaleHeight(R.dimen.sdk_template_detail_first_line_margin_top);
                thirdLineMarginTop = scaleHeight(R.dimen.sdk_template_detail_third_line_margin_top);
                break;

            case PAGE_TOPIC:
                // The topic page narrows or widens both the wrapped text and the title to the
                // topic title width.
                textMaxWidth = scaleWidth(R.dimen.sdk_template_topic_title_max_width);
                introduceWidth = scaleWidth(R.dimen.sdk_template_topic_title_max_width);
                titleMarginTop = scaleHeight(R.dimen.sdk_template_topic_title_margin_top);
                titleTextSize = scaleTextSize(R.dimen.sdk_template_topic_title_textsize);
                titleHeight = scaleHeight(R.dimen.sdk_template_topic_title_height);
                firstLineMarginTop = scaleHeight(R.dimen.sdk_template_topic_first_line_margin_top);
                thirdLineMarginTop = scaleHeight(R.dimen.sdk_template_topic_third_line_margin_top);
                break;

            case PAGE_CHANNEL:
            default:
                titleMarginTop = scaleHeight(R.dimen.sdk_template_channel_detail_title_margin_height);
                titleTextSize = scaleTextSize(R.dimen.sdk_template_channel_title_text_size);
                titleHeight = scaleHeight(R.dimen.sdk_template_channel_detail_title_height);
                firstLineMarginTop = scaleHeight(R.dimen.sdk_template_channel_detail_first_line_margin_top);
                thirdLineMarginTop = scaleHeight(R.dimen.sdk_template_channel_third_line_margin_top);
                break;
        }
    }
}
