/*
 * Sends a clip id and clip type under the public key constants, then defers to the wrapper. It
 * extends a different wrapper than BaseParameter, so BaseParameter's shared fields are not added
 * here.
 */
package app.network.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ClipFuseInfoParameter extends MgtvParameterWrapper {
    public static final String KEY_CLIP_ID = "clipId";
    public static final String KEY_CLIP_TYPE = "clipType";

    private static final String TAG = "GetClipFuseInfoParameter";
    private String mClipId;
    private String mClipType;

    public ClipFuseInfoParameter(String clipId, String clipType) {
        mClipId = clipId;
        mClipType = clipType;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(KEY_CLIP_ID, mClipId);
        put(KEY_CLIP_TYPE, mClipType);
        return super.combineParams();
    }
}
