/*
 * Static holder for the MgtvApp instance that rejects null on both set and get, so a read before
 * onCreate stores the instance throws NullPointerException.
 */
package com.cyvenor.tv.app;

public abstract class GlobalAppHolder {

    private static MgtvApp application;

    public static MgtvApp getApplication() {
        if (application == null) {
            throw new NullPointerException("Global application uninitialized");
        }
        return application;
    }

    public static void setApplication(final MgtvApp application) {
        if (application == null) {
            throw new NullPointerException("Can not use null initialized application context");
        }
        GlobalAppHolder.application = application;
    }

    /**
     * Keeps the first instance stored; later calls are ignored once one is set.
     */
    public static void setApplicationIfAbsent(MgtvApp application) {
        if (GlobalAppHolder.application == null) {
            setApplication(application);
        }
    }
}
