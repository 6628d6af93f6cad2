/*
 * Carries a single video id into the request parameters: combineParams puts it under the
 * "video_id" key, then lets the parent build the final parameter set.
 */
package com.cyvenor.tv.jump.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class RSClipIdByVidParameter extends MgtvParameterWrapper {
    private String vid;
    private static final String VIDEO_ID = "video_id";

    public RSClipIdByVidParameter(String videoId) {
        this.vid = videoId;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(VIDEO_ID, vid);
        return super.combineParams();
    }
}
