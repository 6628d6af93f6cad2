package detail;

import com.cyvenor.tv.sdk.desktop.view.detail.DetailLayoutConfig;

/**
 * 剧集&详情样式
 */
public interface DetailColors {

    /**
     * 剧名颜色
     */
    int getNameTextColor();

    /**
     * 简介文字颜色
     */
    int getStoryTextColor();

    /**
     * 演员色
     */
    int getActorTextColor();

    /**
     * 设置页面类型
     */
    void setView(DetailLayoutConfig.PageType view);

    /**
     * 副标签颜色
     */
    int getSecondaryTextColor();

    /**
     * 页面默认背景
     */
    int getDefaultBackground();

    /**
     * 标签背景颜色
     */
    int getTagBackgroundColor();
}
