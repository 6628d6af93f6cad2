/*
 * Models a jump to on-demand playback through twelve keys, seven of them numeric. Setters of
 * numeric values turn them into strings for setValue, which parses them back into int fields and
 * leaves the text in the map. onGetParams then copies every field into a VodJumpParams and turns
 * the two on/off strings and the ad-jump from type into booleans.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import app.util2.ParseUtils;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;

/**
 * Numbers are set as strings so the map holds them too, then parsed back in setValue; e.g.
 * setPartId(12) puts "12" in the map and ParseUtils.parseInt("12") into partId.
 */
public class VodUriModel extends BaseUriModel<VodJumpParams> {

    public static final String KEY_PARTID = "partId";
    public static final String KEY_CLIPID = "clipId";
    public static final String KEY_PLID = "plId";
    public static final String KEY_BITSTREAM = "bitStream";
    public static final String KEY_BITSTREAM_NAME = "bitStreamName";
    public static final String KEY_PLAYTIME = "playTime";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ONDATE = "onDate";
    public static final String KEY_TYPE = "type";
    public static final String KEY_FULL_SCREEN = "fullScreen";
    public static final String KEY_FROM_TYPE = "fromType";
    public static final String KEY_SKIP_FRONT_AD = "skipFrontAd";
    /**
     * Marker value for the on/off string keys fullScreen and skipFrontAd.
     */
    public static final String VALUE_ON = "1";

    /**
     * Defaults stay in effect until the matching key is set; for example, a model with only partId
     * set passes clipId -1, plId -1 and bitStream -999 to the params.
     */
    private int partId = -1;
    private int clipId = -1;
    private int plId = -1;
    private int bitStream = -999;
    private int playTime = -1;
    private String onDate;
    private String bitStreamName;
    private String title;
    /**
     * type starts at 1, while fromType starts at 0, the int default.
     */
    private int type = 1;
    private String fullScreen;
    private int fromType;
    private String skipFrontAd;

    public int getBitStream() {
        return bitStream;
    }

    /**
     * bitStream and bitStreamName are separate keys, but they reach the params together in one
     * setBitStream call.
     */
    public void setBitStream(int value) {
        setValue(KEY_BITSTREAM, String.valueOf(value));
    }

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamName(String value) {
        setValue(KEY_BITSTREAM_NAME, value);
    }

    public int getClipId() {
        return clipId;
    }

    public void setClipId(int value) {
        setValue(KEY_CLIPID, String.valueOf(value));
    }

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String value) {
        setValue(KEY_FULL_SCREEN, value);
    }

    public String getOnDate() {
        return onDate;
    }

    public void setOnDate(String value) {
        setValue(KEY_ONDATE, value);
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int value) {
        setValue(KEY_PARTID, String.valueOf(value));
    }

    public int getPlId() {
        return plId;
    }

    public void setPlId(int value) {
        setValue(KEY_PLID, String.valueOf(value));
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int value) {
        setValue(KEY_PLAYTIME, String.valueOf(value));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        setValue(KEY_TITLE, value);
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        setValue(KEY_TYPE, String.valueOf(value));
    }

    /**
     * fromType has no getter; only onGetParams reads it.
     */
    public void setFromType(int fromType) {
        setValue(KEY_FROM_TYPE, String.valueOf(fromType));
    }

    public void setSkipFrontAd(String skipFrontAd) {
        setValue(KEY_SKIP_FRONT_AD, skipFrontAd);
    }

    public String getSkipFrontAd() {
        return skipFrontAd;
    }

    /**
     * Each key matches one branch. String keys such as title or onDate are kept unparsed, and the
     * base call stores every pair in the map whichever branch ran.
     */
    @Override
    public void setValue(String key, String value) {
        if (KEY_PARTID.equals(key)) {
            // A parsed value replaces the default even when the text is not a number; the result
            // then depends on ParseUtils.parseInt.
            partId = ParseUtils.parseInt(value);
        } else if (KEY_CLIPID.equals(key)) {
            clipId = ParseUtils.parseInt(value);
        } else if (KEY_PLID.equals(key)) {
            plId = ParseUtils.parseInt(value);
        } else if (KEY_BITSTREAM.equals(key)) {
            bitStream = ParseUtils.parseInt(value);
        } else if (KEY_BITSTREAM_NAME.equals(key)) {
            bitStreamName = value;
        } else if (KEY_PLAYTIME.equals(key)) {
            playTime = ParseUtils.parseInt(value);
        } else if (KEY_TYPE.equals(key)) {
            type = ParseUtils.parseInt(value);
        } else if (KEY_TITLE.equals(key)) {
            title = value;
        } else if (KEY_ONDATE.equals(key)) {
            onDate = value;
        } else if (KEY_FULL_SCREEN.equals(key)) {
            fullScreen = value;
        } else if (KEY_FROM_TYPE.equals(key)) {
            fromType = ParseUtils.parseInt(value);
        } else if (KEY_SKIP_FRONT_AD.equals(key)) {
            skipFrontAd = value;
        }
        super.setValue(key, value);
    }

    @NonNull
    @Override
    public VodJumpParams onGetParams() {
        // A new object is built each time this runs, but getParams calls it only once per model,
        // so fields changed afterwards do not reach the cached params.
        VodJumpParams params = new VodJumpParams();
        params.setPartId(partId);
        params.setClipId(clipId);
        params.setPllid(plId);
        params.setBitStream(bitStream, bitStreamName);
        params.setPlayTime(playTime);
        params.setType(type);
        params.setOnDate(onDate);
        params.setTitile(title);
        params.setFromType(fromType);

        // An ad-jump from type forces full play; for any other from type, setFullPlay is not
        // called.
        if (VodJumpParams.FROM_TYPE_AD_JUMP == fromType) {
            params.setFullPlay(true);
        }

        // fullScreen "1" gives true, while "true" or null gives false, because the constant is
        // compared against the field.
        params.setFullScreen(VALUE_ON.equals(fullScreen));
        params.setSkipFrontAd(VALUE_ON.equals(skipFrontAd));
        return params;
    }
}
