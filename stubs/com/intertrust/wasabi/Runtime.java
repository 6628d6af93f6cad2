// Stand-in for the Intertrust Wasabi DRM SDK (com.intertrust.wasabi.Runtime), which no registry
// serves. It keeps the runtime's state but holds no licence: every licence or service-token check
// fails, so protected content never plays.
package com.intertrust.wasabi;

import java.util.EnumMap;
import java.util.Map;

public final class Runtime {

    public enum Property {
        ROOTED_OK
    }

    /** The code this stand-in reports for every check it cannot pass. */
    public static final int ERROR_NO_LICENSE = -100;

    private static final Map<Property, Object> properties = new EnumMap<>(Property.class);
    private static String storagePath;
    private static boolean personalized = false;

    private Runtime() {
    }

    public static synchronized void setProperty(Property property, Object value) throws ErrorCodeException {
        properties.put(property, value);
    }

    public static synchronized void initialize(String path) throws ErrorCodeException {
        if (path == null) {
            throw new ErrorCodeException(ERROR_NO_LICENSE, "no storage path");
        }
        storagePath = path;
    }

    public static synchronized boolean isPersonalized() throws ErrorCodeException {
        checkInitialized();
        return personalized;
    }

    public static synchronized void personalize() throws ErrorCodeException {
        checkInitialized();
        personalized = true;
    }

    public static synchronized void checkLicense(String contentId) throws ErrorCodeException {
        checkInitialized();
        throw new ErrorCodeException(ERROR_NO_LICENSE, "no license for " + contentId);
    }

    public static synchronized void processServiceToken(String token) throws ErrorCodeException {
        checkInitialized();
        throw new ErrorCodeException(ERROR_NO_LICENSE, "service token not accepted");
    }

    public static synchronized void shutdown() throws ErrorCodeException {
        storagePath = null;
        personalized = false;
    }

    private static void checkInitialized() throws ErrorCodeException {
        if (storagePath == null) {
            throw new ErrorCodeException(ERROR_NO_LICENSE, "runtime not initialized");
        }
    }
}
