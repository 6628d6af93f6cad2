package com.cyvenor.tv.vod.data.model.EPG;

/**
 * 页面基础数据接口
 */
public interface IVodEpgBaseItem {
    /**
     * 获取剧集ID
     *
     * @return 剧集ID
     */
    String getClipId();

    /**
     * 获取角标颜色
     *
     * @return 角标颜色
     */
    String getCornerColor();

    /**
     * 获取角标内容
     *
     * @return 角标内容
     */
    String getCornerFont();

    /**
     * 获取数据类型
     *
     * @return 数据类型
     */
    int getDataType();

    /**
     * 获取副标题
     *
     * @return 副标题
     */
    String getDesc();

    /**
     * 获取图片URL
     *
     * @return 图片URL
     */
    String getImage();

    /**
     * 获取数据索引
     *
     * @return 数据索引
     */
    int getIndex();

    /**
     * 获取名称
     *
     * @return 名称
     */
    String getName();

    /**
     * 获取列表ID
     *
     * @return 列表ID
     */
    String getPlId();

    /**
     * 获取播放索引
     *
     * @return 播放索引
     */
    int getPlayIndex();

    /**
     * 获取播放器序数
     *
     * @return 播放器序数
     */
    int getPlayerOrder();

    /**
     * 获取标题信息
     *
     * @return 标题
     */
    String getTitle();

    /**
     * 获取视频类型
     *
     * @return 视频类型
     */
    int getType();

    /**
     * 获取视频ID
     *
     * @return 视频ID
     */
    String getVideoId();

    /**
     * 设置数据类型
     *
     * @param dataType 数据类型
     */
    void setDataType(int dataType);

    /**
     * 设置数据索引
     *
     * @param index 数据索引
     */
    void setIndex(int index);

    /**
     * 设置播放索引
     *
     * @param playIndex 播放索引
     */
    void setPlayIndex(int playIndex);

    /**
     * 设置播放器序数
     *
     * @param playerOrder 播放器序数
     */
    void setPlayerOrder(int playerOrder);
}
