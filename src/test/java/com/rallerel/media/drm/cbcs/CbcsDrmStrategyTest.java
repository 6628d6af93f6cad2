package com.rallerel.media.drm.cbcs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CbcsDrmStrategyTest {

    @Test
    public void successKeepsTheSolutionThatWorked() {
        // A session without DRM info fails, which moves the order one step on.
        new CbcsDrmSession(null).realProvision(null);
        UUID worked = CbcsCoreDrmSession.getMultiDrmOrder()[0];
        new CbcsDrmSession(null).publishProvisionSuccess();
        assertEquals(worked, CbcsCoreDrmSession.getMultiDrmOrder()[0]);
    }
}
