// Stand-in for the Intertrust Wasabi DRM SDK (com.intertrust.wasabi.licensestore.LicenseStore),
// which no registry serves: an empty store, so there is nothing to expunge.
package com.intertrust.wasabi.licensestore;

import com.intertrust.wasabi.ErrorCodeException;

public class LicenseStore {

    private boolean closed = false;

    public LicenseStore() throws ErrorCodeException {
    }

    public void expungeExpiredLicenses() throws ErrorCodeException {
        if (closed) {
            throw new ErrorCodeException(-1, "license store closed");
        }
    }

    public void close() {
        closed = true;
    }
}
