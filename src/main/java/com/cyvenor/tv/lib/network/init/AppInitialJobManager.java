/*
 * Process-wide singleton that forwards each IAppInitialJob call to the job given to bindJob. Until
 * a job is bound, every call does nothing and isInitialed returns false.
 */
package com.cyvenor.tv.lib.network.init;

import com.cyvenor.tv.lib.network.init.callback.AppInitialCallback;

public class AppInitialJobManager implements IAppInitialJob {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AppInitialJobManager sInstance;
    private IAppInitialJob mHost;

    public static AppInitialJobManager getInstance() {
        if (sInstance == null) {
            synchronized(AppInitialJobManager.class) {
                if (sInstance == null) {
                    sInstance = new AppInitialJobManager();
                }
            }
        }
        return sInstance;
    }



    private AppInitialJobManager()
    {
    }

    /**
     * Replaces any earlier job; passing null unbinds and restores the no-op behaviour.
     */
    public void bindJob(IAppInitialJob job)
    {
        mHost = job;
    }

    @Override
    public void checkoutApiUpdate(String apiName) {
        if (mHost != null) {
            mHost.checkoutApiUpdate(apiName);
        }
    }

    @Override
    public void initial(AppInitialCallback callback) {
        if (mHost != null) {
            mHost.initial(callback);
        }
    }

    @Override
    public boolean isInitialed() {
        if (mHost != null) {
            return mHost.isInitialed();
        }
        return false;
    }

    @Override
    public void reset() {
        if (mHost != null) {
            mHost.reset();
        }
    }
}
