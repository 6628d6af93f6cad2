/*
 * Supplies the default color set for the episode and detail page, reading each color from the
 * application context's resources on every call, so nothing is cached.
 */
package detail;

import com.cyvenor.tv.sdk.desktop.view.detail.DetailLayoutConfig;
import com.cyvenor.tv.sdk.templateview.R;

import app.util2.AppContextHolder;

/**
 * 剧集&详情页默认样式
 */
public class DefaultDetailColors implements DetailColors {
    private DetailLayoutConfig.PageType view;

    @Override
    public int getNameTextColor() {
        // Each getter resolves a color resource id to a packed ARGB int through Resources.getColor
        // at the moment it is called.
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templeteview_detail_name_text_color);
    }

    @Override
    public int getStoryTextColor() {
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templateview_detail_story_text_color);
    }

    @Override
    public int getActorTextColor() {
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templateview_channel_detail_actor_text_color);
    }

    @Override
    public void setView(DetailLayoutConfig.PageType view) {
        // Only stores the page type; none of the returned colors depends on it.
        this.view = view;
    }

    @Override
    public int getSecondaryTextColor() {
        // Reuses the story text color resource, so secondary text and story text always match in
        // this style.
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templateview_detail_story_text_color);
    }

    @Override
    public int getDefaultBackground() {
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templeteview_detail_default_bg);
    }

    @Override
    public int getTagBackgroundColor() {
        return AppContextHolder.getAppContext().getResources().getColor(R.color.sdk_templateview_detail_tag_bg_color);
    }
}
