/*
 * Builds the request parameters for a VOD authentication call on top of MgtvParameterWrapper. The
 * constructor fixes the video id, file hash and inner play path, and setters add the dcp id, DRM
 * flag, force-avc value and svrip before combineParams runs. combineParams first lets the parent
 * add its entries, then patches the server-side support string and puts nine keyed values.
 */
package com.cyvenor.tv.video.data;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.userpay.brief.AdapterUserPayUtil;
import app.util2.StringUtils;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class AuthParameter extends MgtvParameterWrapper {
    private static final String TAG = "AuthParameter";

    /**
     * Keys are sent with these exact spellings, including the leading underscore in SUPPORT and
     * the capital H in HASH_FILE.
     */
    private static final String DCP_ID = "dcp_id";
    private static final String FORCE_AVC = "force_avc";
    private static final String VIDEO_ID = "video_id";
    private static final String SVRIP = "svrip";
    private static final String SUPPORT = "_support";
    private static final String TICKET = "ticket";
    private static final String UUID = "uuid";
    private static final String HASH_FILE = "file_Hash";
    private static final String INNER_PLAY_PATH = "inner_play_path";
    /**
     * Defaults when a setter is never called: dcp id 0, svrip and DRM flag empty, force-avc null;
     * an empty DRM flag leaves the support string as it is.
     */
    private int mDcpId = 0;
    private String mVideoId;
    private String mSvrip = "";
    private String mFileHash = "";
    private String mInnerPlayPath = "";
    private String mDramFlag = "";
    private String mForceAvc;

    public AuthParameter(String videoId, String fileHash, String innerPlayPath) {
        mVideoId = videoId;
        mFileHash = fileHash;
        mInnerPlayPath = innerPlayPath;
    }

    public void setDcpId(int mDcpId) {
        this.mDcpId = mDcpId;
    }

    public void setDramFlag(String dramFlag) {
        mDramFlag = dramFlag;
    }

    public void setForceAvc(String forceAvc) {
        mForceAvc = forceAvc;
    }

    public void setSvrip(String svrip) {
        mSvrip = svrip;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        super.combineParams();

        // the drm flag replaces the character at index 9 of the support string
        String support = ServerSideConfigs.getSupport();
        // replace(9, 10, flag) swaps one character for the whole flag, so a two-character flag
        // lengthens the string by one. support needs at least nine characters: with exactly nine
        // the flag is appended, with fewer replace throws StringIndexOutOfBoundsException.
        if (!StringUtils.isEmpty(support) && !StringUtils.isEmpty(mDramFlag)){
            StringBuilder sb = new StringBuilder(support);
            sb.replace(9, 10, mDramFlag);
            support = sb.toString();
        }

        put(VIDEO_ID, mVideoId);
        put(SVRIP, mSvrip);
        put(HASH_FILE, mFileHash);
        put(INNER_PLAY_PATH, mInnerPlayPath);
        put(DCP_ID, mDcpId);
        put(SUPPORT, support);
        put(FORCE_AVC, mForceAvc);
        // Ticket and uuid are read on every combineParams call, so they match what
        // AdapterUserPayUtil returns then, not at construction.
        put(TICKET, AdapterUserPayUtil.getInstance().getTicket());
        put(UUID, AdapterUserPayUtil.getInstance().getUuid());

        return this;
    }

    /**
     * Leaves out mDramFlag, mForceAvc and the patched support string, so it cannot show what
     * combineParams sends.
     */
    @Override
    public String toString() {
        return "AuthParameter" + "[ hashCode: " +
                hashCode() +
                ", mVideoId = " + mVideoId +
                ", mDcpId = " + mDcpId +
                ", mFileHash = " + mFileHash +
                ", mInnerPlayPath = " + mInnerPlayPath +
                ", mSvrip = " + mSvrip +  "]";
    }
}
