// Stand-in for the native player library's data source contract
// (com.rallerel.media.player.libnative.IMGTVMediaDataSource, read by native code), which no registry
// serves. Only the members that the Java side calls are here; the stand-in player reads no data.
package com.rallerel.media.player.libnative;

public interface IMGTVMediaDataSource {

    interface IInfoListener {
        void onSourceInfoUpdate(Object info);
    }

    void setLogTag(String tag);

    void setInfoListener(IInfoListener listener);

    void release();
}
