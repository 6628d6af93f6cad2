/*
 * Supplies the alternative color set for the episode and detail page, each getter resolving a
 * color resource through the application context at call time; DetailColorsFactory returns it for
 * type 1.
 */
package detail;

import com.cyvenor.tv.sdk.desktop.view.detail.DetailLayoutConfig;
import com.cyvenor.tv.sdk.templateview.R;

import app.util2.AppContextHolder;

/**
 * 剧集&详情页备选样式
 */
public class VariantDetailColors implements DetailColors {

    @Override
    public int getNameTextColor() {
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templeteview_detail_name_text_color_jmgo);
    }

    @Override
    public int getStoryTextColor() {
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templateview_detail_story_text_color_jmgo);
    }

    @Override
    public int getActorTextColor() {
        // Actor text reuses the story text color resource instead of having one of its own.
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templateview_detail_story_text_color_jmgo);
    }

    /**
     * Empty: the page type is discarded, and the colors never vary by page.
     */
    @Override
    public void setView(DetailLayoutConfig.PageType view) {

    }

    @Override
    public int getSecondaryTextColor() {
        // Secondary text also uses the story text color.
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templateview_detail_story_text_color_jmgo);
    }

    @Override
    public int getDefaultBackground() {
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templeteview_detail_default_bg_jmgo);
    }

    @Override
    public int getTagBackgroundColor() {
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templateview_detail_tag_bg_color_jmgo);
    }

}
