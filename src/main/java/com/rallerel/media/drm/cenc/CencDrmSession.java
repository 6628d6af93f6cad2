package com.rallerel.media.drm.cenc;

import com.rallerel.media.drm.IDrmManager;
import com.rallerel.media.drm.cbcs.CbcsDrmSession;

/**
 * A license session for a CENC stream. It licenses the same way as a CBCS session, from the
 * stream's PSSH boxes; only the player's handling of the samples differs.
 */
public class CencDrmSession extends CbcsDrmSession {

    public CencDrmSession(IDrmManager.SessionConfig sessionConfig) {
        super(sessionConfig);
    }
}
