/*
 * Carries the settings of one template card on top of the image and title from DataSource: the
 * server template id, the card type, a child count and integer codes for object type, play order
 * and show type. The accessors only store and return these values; nothing is derived or checked.
 */
package com.cyvenor.tv.sdk.templateview.data;

/**
 * 模板卡片数据类（适用于模板卡片数据的传递)
 */
public class CardData extends DataSource {
    /**
     * Starts as an empty string rather than null, as does id, so getCardTemplateId returns a
     * non-null value until a null is set.
     */
    private String mTemplateId = "";
    private int mCardType;//卡片类型
    private int mChildCount = 0;//子视图总数量
    public String id = "";

    /**
     * 卡片子项总数量
     *
     * @param pageNum 页码
     */
    public int getCardChildCount(int pageNum) {
        // The page number is not read, so every page gets the same stored count.
        return mChildCount;
    }

    /**
     * 卡片的服务端模板id
     *
     * @return 模板id
     */
    public String getCardTemplateId() {
        return mTemplateId;
    }

    /**
     * @return 卡片类型
     */
    public int getCardType() {
        return mCardType;
    }

    private int playorder;

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    private int objectType;

    public int getPlayorder() {
        return playorder;
    }

    public void setPlayorder(int playorder) {
        this.playorder = playorder;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    private int showType;

    /**
     * 设置单页最大子项卡片数量
     *
     * @param childCount
     */
    public void setCardChildCount(int childCount) {
        mChildCount = childCount;
    }

    /**
     * 设置卡片模板id
     *
     * @param id 模板id
     */
    public void setCardTemplateId(String id) {
        mTemplateId = id;
    }

    /**
     * 设置卡片类型
     *
     * @param type 卡片类型
     */
    public void setCardType(int type) {
        mCardType = type;
    }
}
