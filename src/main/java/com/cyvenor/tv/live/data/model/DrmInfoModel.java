/*
 * Holds four DRM-related strings (firm, token, cid and flag), each set and read on its own with no
 * checks; as a Serializable class with only String fields, it serializes with the default
 * mechanism.
 */
package com.cyvenor.tv.live.data.model;

import java.io.Serializable;

public class DrmInfoModel implements Serializable {
    private String mDrmFirm;
    private String mDrmToken;
    private String mDrmCid;
    private String mDrmFlag;

    public String getDrmCid() {
        return mDrmCid;
    }

    public String getDrmFirm() {
        return mDrmFirm;
    }

    public String getDrmFlag() {
        return mDrmFlag;
    }

    public String getDrmToken() {
        return mDrmToken;
    }

    public void setDrmCid(String drmCid) {
        mDrmCid = drmCid;
    }

    public void setDrmFirm(String drmFirm) {
        mDrmFirm = drmFirm;
    }

    public void setDrmFlag(String drmFlag) {
        mDrmFlag = drmFlag;
    }

    public void setDrmToken(String drmToken) {
        mDrmToken = drmToken;
    }
}
