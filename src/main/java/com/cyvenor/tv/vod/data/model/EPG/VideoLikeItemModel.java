/*
 * Holds one recommended video from a server response and exposes it through IVodEpgBaseItem, so
 * list code can read it like any other item of that interface. The one collection_id is split by
 * type: when type is 3 it is reported as the clip id and the play list id reads "-1", otherwise
 * the reverse. Data type, player order, index and play index are not server fields but are set
 * through the interface setters, and both positions read -1 until set.
 */
package com.cyvenor.tv.vod.data.model.EPG;

/**
 * One "guess you like" item. collection_id holds the clip id when type is 3, the play list id
 * otherwise.
 */
public class VideoLikeItemModel implements IVodEpgBaseItem {
    private int mDataType;
    private int mPlayerOrder;
    /**
     * -1 means no position has been given yet; it stays so until setIndex is called.
     */
    private int mIndex = -1;
    /**
     * Same -1 default as mIndex, kept separately for the play position.
     */
    private int mPlayIndex = -1;
    /**
     * Kept as an int and turned into text only in getVideoId.
     */
    private int videoid;
    /**
     * Carries a clip id or a play list id, chosen by type; read it through getClipId and getPlId.
     */
    private int collection_id;
    private int type;
    private int rcType;
    private String name;
    private String title;
    private String desc;
    private String image;
    private String cornerColor;
    private String cornerFont;

    @Override
    public String getClipId() {
        // Example: type 3 and collection_id 512 give "512"; type 1 with the same id gives "-1".
        return type == 3 ? String.valueOf(collection_id) : "-1";
    }

    public int getCollection_id() {
        return collection_id;
    }

    @Override
    public String getCornerColor() {
        return cornerColor;
    }

    @Override
    public String getCornerFont() {
        return cornerFont;
    }

    @Override
    public int getDataType() {
        return mDataType;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPlId() {
        // Mirror of getClipId, so exactly one of the two returns the real id: type 1 and
        // collection_id 512 give "512", type 3 gives "-1".
        return type == 3 ? "-1" : String.valueOf(collection_id);
    }

    @Override
    public int getPlayIndex() {
        return mPlayIndex;
    }

    @Override
    public int getPlayerOrder() {
        return mPlayerOrder;
    }

    public int getRcType() {
        return rcType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getVideoId() {
        // An unset videoid reads as "0" here, never null.
        return String.valueOf(videoid);
    }

    public void setCollection_id(int collection_id) {
        this.collection_id = collection_id;
    }

    public void setCornerColor(String cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setCornerFont(String cornerFont) {
        this.cornerFont = cornerFont;
    }

    @Override
    public void setDataType(int dataType) {
        this.mDataType = dataType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setPlayIndex(int playIndex) {
        this.mPlayIndex = playIndex;
    }

    @Override
    public void setPlayerOrder(int playerOrder) {
        this.mPlayerOrder = playerOrder;
    }

    public void setRcType(int rcType) {
        this.rcType = rcType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @Override
    public String toString() {
        // Title, desc, image, corner fields and play index are left out of this text.
        return "VideoLikeItemModel [ videoid: " + videoid + ", collection_id: " + collection_id + ", type: " + type
                + ", rcType: " + rcType + ", name: " + name + ", mDataType: " + mDataType + ", mPlayerOrder: "
                + mPlayerOrder + ", mIndex: " + mIndex + "]";
    }
}
