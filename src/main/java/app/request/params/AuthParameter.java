/*
 * Collects the query parameters for an auth request. The constructor fixes the part id, current
 * and source player ids and quality, and setters add the dcp id, forced-AVC value and svrip.
 * combineParams writes all of them into the wrapper and then hands off to the parent's
 * combineParams. The fields are read only inside combineParams, so the setters must run before it
 * is called.
 */
package app.request.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class AuthParameter extends MgtvParameterWrapper {
    private static final String TAG = "AuthParameter";
    private static final String PART_ID = "part_id";
    private static final String CUR_PLAY_ID = "cur_play_id";
    private static final String DCP_ID = "dcp_id";
    private static final String SRC_PLAY_ID = "src_play_id";
    private static final String SVRIP = "svrip";
    private static final String QUALITY = "quality";
    private static final String FORCE_AVC = "force_avc";

    private int mPartId = 0;
    private int mCurPlayerId = 0;
    private int mDcpId = 0;
    private int mSrcPlayerId = 0;
    private int mBitSteam = 0;
    private String mForceAvc;
    private String mSvrip = "";

    public AuthParameter(int partId, int curPlayerId, int srcPlayerId, int bitSteam) {
        this.mPartId = partId;
        this.mCurPlayerId = curPlayerId;
        this.mSrcPlayerId = srcPlayerId;
        this.mBitSteam = bitSteam;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(PART_ID, mPartId);
        // Player ids of zero or below are left out, so the default 0 sends no cur_play_id or
        // src_play_id key. dcp_id, svrip and quality are put every time, as 0 or an empty string
        // when unset.
        if (mCurPlayerId > 0) {
            put(CUR_PLAY_ID, mCurPlayerId);
        }
        put(DCP_ID, mDcpId);
        if (mSrcPlayerId > 0) {
            put(SRC_PLAY_ID, mSrcPlayerId);
        }
        put(SVRIP, mSvrip);
        put(QUALITY, mBitSteam);
        put(FORCE_AVC, mForceAvc);

        return super.combineParams();
    }

    public void setDcpId(int mDcpId) {
        this.mDcpId = mDcpId;
    }

    public void setForceAvc(String mForceAvc) {
        this.mForceAvc = mForceAvc;
    }

    public void setSvrip(String mSvrip) {
        this.mSvrip = mSvrip;
    }

    @Override
    public String toString() {
        return "AuthParameter[ hashCode: " + this.hashCode() + ", partId = " + mPartId + ", mDcpId = "
                + mDcpId + ", quality = " + mBitSteam + mSvrip + mDcpId + "]";
    }
}
