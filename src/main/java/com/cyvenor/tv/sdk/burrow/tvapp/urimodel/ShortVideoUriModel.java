/*
 * Models a jump to a short video by five string values keyed vid, plId, partId, clipId and
 * topicTitle. The setters route through setValue, which fills the matching field and the base map,
 * and onGetParams copies all five into a ShortVideoJumpParams.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.burrow.tvapp.params.ShortVideoJumpParams;

public class ShortVideoUriModel extends BaseUriModel<ShortVideoJumpParams> {

    /**
     * VodUriModel uses the same partId, clipId and plId keys, but this model keeps them as
     * strings, so no parsing happens here.
     */
    public static final String KEY_VID = "vid";
    public static final String KEY_PLID = "plId";
    public static final String KEY_PARTID = "partId";
    public static final String KEY_CLIPID = "clipId";
    public static final String KEY_TOPIC_TITLE = "topicTitle";
    private String vid;
    private String partId;
    private String clipId;
    private String plId;
    private String topicTitle;

    public String getVid() {
        return vid;
    }

    public void setVid(String value) {
        setValue(KEY_VID, value);
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String value) {
        setValue(KEY_PARTID, value);
    }

    public String getPlId() {
        return plId;
    }

    public void setPlId(String value) {
        setValue(KEY_PLID, value);
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String value) {
        setValue(KEY_TOPIC_TITLE, value);
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String value) {
        setValue(KEY_CLIPID, value);
    }

    /**
     * The branches test the keys in a different order from the declarations; each key matches only
     * one branch, so the order has no effect.
     */
    @Override
    public void setValue(String key, String value) {
        if (KEY_PARTID.equals(key)) {
            partId = value;
        } else if (KEY_CLIPID.equals(key)) {
            clipId = value;
        } else if (KEY_PLID.equals(key)) {
            plId = value;
        } else if (KEY_VID.equals(key)) {
            vid = value;
        } else if (KEY_TOPIC_TITLE.equals(key)) {
            topicTitle = value;
        }
        super.setValue(key, value);
    }

    @NonNull
    @Override
    public ShortVideoJumpParams onGetParams() {
        ShortVideoJumpParams params = new ShortVideoJumpParams();
        params.setClipId(clipId);
        params.setPartId(partId);
        params.setPlId(plId);
        params.setVid(vid);
        params.setTopicTitle(topicTitle);
        return params;
    }
}
