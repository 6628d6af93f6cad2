/*
 * A tag on a channel page as a JumpTarget: the jump id is the channel id, the child id is the tag
 * id, the name is the tag name and the jump kind is the fixed "5". The other getters expose the
 * stored tag fields, except that getAssetId always gives null and getFpos turns sortNo into text.
 */
package com.cyvenor.tv.channel.data.bean;

import com.cyvenor.tv.channel.jump.model.JumpTarget;

public class TagModel implements JumpTarget {

    /**
     * Marks sortNo as never set; getFpos turns this value into an empty string.
     */
    private static final int SORT_NUM_DEFAULT_VALUE = -1;

    private String cid;

    private String channelId;

    private String channelName;

    private String description;

    private String fpa;

    private String imgType;

    private int sortNo = SORT_NUM_DEFAULT_VALUE;

    private String tagId;

    private String tagImg;

    private String tagName;

    private String tagPic;

    public String getAssetId() {
        return null;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Spelled with a lower-case i in both getter and setter, though the field is channelId.
     * getJumpId returns the same value.
     */
    public String getChannelid() {
        return channelId;
    }

    @Override
    public String getChildId() {
        return tagId;
    }

    public String getCid() {
        return cid;
    }

    public String getDescription() {
        return description;
    }

    public String getFpa() {
        return fpa;
    }

    /**
     * A sortNo of 2 gives "2". The default -1, or -1 set on purpose, gives "", so -1 cannot be
     * told apart from unset.
     */
    public String getFpos() {
        return sortNo == SORT_NUM_DEFAULT_VALUE ? "" : String.valueOf(sortNo);
    }

    public String getImgType() {
        return imgType;
    }

    @Override
    public String getJumpId() {
        return channelId;
    }

    @Override
    public String getJumpKind() {
        // Returns the same value for every tag, whatever its fields hold.
        return String.valueOf(5);
    }

    @Override
    public String getName() {
        return tagName;
    }

    /**
     * Returns tagName, the same value as getName and getTagName.
     */
    public String getOttTitle() {
        return tagName;
    }

    public int getSortNo() {
        return sortNo;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagImg() {
        return tagImg;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagPic() {
        return tagPic;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelid(String channelId) {
        this.channelId = channelId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFpa(String fpa) {
        this.fpa = fpa;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    @Override
    public String toString() {
        // Leaves out cid, fpa and sortNo.
        return "TagModel [ description = " + description + ", imgType = " + imgType + ", tagId = "
                + tagId + ", tagImg = " + tagImg + ", tagName = " + tagName + ", tagPic = "
                + tagPic + ", channelId = " + channelId + ", channelName = " + channelName + "]";
    }

}
