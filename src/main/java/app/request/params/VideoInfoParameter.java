/*
 * Builds video info request parameters. The shorter constructors chain to the four-argument one,
 * filling a missing clip or play id with -1, and setters add type, datatype, change and watch
 * time. combineParams sends each id and optional number only when positive and watchTime only when
 * non-empty. It always adds source, language, src and support before the parent's combineParams.
 */
package app.request.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import app.util2.DeviceInfo;

public class VideoInfoParameter  extends MgtvParameterWrapper {
    private static final String TAG = "VideoInfoParameter";

    private static final String PART_ID = "partId";
    private static final String CLIP_ID = "clipId";
    private static final String PL_ID = "plId";
    private static final String SOURCE = "source";
    private static final String ABROAD = "abroad";
    private static final String SRC = "src";
    private static final String KEY_SUPPORT = "_support";

    private static final String TYPE = "type";
    private static final String DATE_TYPE = "datatype";
    private static final String CHANGE = "change";
    private static final String WATCHTIME = "watchTime";

    private int mPartId;
    private int mClipId;
    private int mPlId;
    private int mFromeType;
    /**
     * -1 marks these three values as unset; combineParams skips any value of 0 or below.
     */
    private int mType = -1;
    private int mDatatype = -1;
    private int mChange = -1;
    private String mWatchTime;
    private double mVersion = 5.0;

    /**
     * With only a part id given, clipId and plId both become -1, so neither key is sent.
     */
    public VideoInfoParameter(int partId, int fromeType) {
        this(partId, -1, fromeType);
    }

    public VideoInfoParameter(int partId, int clipId, int fromeType) {
        this(partId, clipId, -1, fromeType);
    }

    public VideoInfoParameter(int partId, int clipId, int playId, int fromeType) {
        this.mPartId = partId;
        this.mClipId = clipId;
        this.mPlId = playId;
        this.mFromeType = fromeType;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        if (mPartId > 0) {
            put(PART_ID, mPartId);
        }
        if (mClipId > 0) {
            put(CLIP_ID, mClipId);
        }
        if (mPlId > 0) {
            put(PL_ID, mPlId);
        }

        if (mType > 0) {
            put(TYPE, mType);
        }
        if (mDatatype > 0) {
            put(DATE_TYPE, mDatatype);
        }
        if (mChange > 0) {
            put(CHANGE, mChange);
        }
        // A null or empty watch time leaves the key out; the null check has to come first so that
        // isEmpty is never called on null.
        if (mWatchTime != null && !mWatchTime.isEmpty() && !mWatchTime.equals("")) {
            put(WATCHTIME, mWatchTime);
        }

        put(SOURCE, mFromeType);

        // The language is read from SettingConfigManager on each call, so a changed setting shows
        // up on the next combineParams.
        put(ABROAD, SettingConfigManager.getInstance().getCurrentLanguage());
        put(SRC, DeviceInfo.getSrc());

        put(KEY_SUPPORT, ServerSideConfigs.getSupport());
        return super.combineParams();
    }

    public void setChange(int change) {
        this.mChange = change;
    }

    public void setDatatype(int datatype) {
        this.mDatatype = datatype;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setWatchTime(String watchTime) {
        this.mWatchTime = watchTime;
    }

    @Override
    public String toString() {
        // mVersion and the device MAC appear only in this text; combineParams sends neither.
        return " VideoInfoParameter[ hashCode: " + this.hashCode() + ", partId : " + mPartId
                + ", clipId: " + mClipId + ", plId: " + mPlId + ", version: " + mVersion
                + ", fromeType: " + mFromeType + ", type: " + mType + ", mac : " + DeviceInfo.getMac() + "]";
    }

}
