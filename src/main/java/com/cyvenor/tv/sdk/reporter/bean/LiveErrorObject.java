/*
 * Value object with six string fields describing a live error; the only way to create one is
 * through the nested Builder, and it has no setters afterwards. Each Builder method stores one
 * value and returns the builder for chaining.
 */
package com.cyvenor.tv.sdk.reporter.bean;

public class LiveErrorObject {
    private String pt;
    private String lcid;
    private String sourceid;
    private String streamid;
    private String ln;
    private String liveid;

    public String getLcid() {
        return lcid;
    }

    public String getLiveid() {
        return liveid;
    }

    public String getLn() {
        return ln;
    }

    public String getPt() {
        return pt;
    }

    public String getSourceid() {
        return sourceid;
    }

    public String getStreamid() {
        return streamid;
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private LiveErrorObject() {

    }

    /**
     * Fields left unset stay null in the built object, and one builder can produce several
     * objects.
     */
    public static class Builder {
        private String pt;
        private String lcid;
        private String sourceid;
        private String streamid;
        private String ln;
        private String liveid;

        public Builder buildLCid(String tempLCid) {
            lcid = tempLCid;
            return this;
        }

        public Builder buildLiveId(String tempLiveId) {
            liveid = tempLiveId;
            return this;
        }

        public Builder buildLn(String tempLn) {
            ln = tempLn;
            return this;
        }

        public Builder buildPt(String tempPt) {
            pt = tempPt;
            return this;
        }

        public Builder buildSourceId(String tempSourceId) {
            sourceid = tempSourceId;
            return this;
        }

        public Builder buildStreamId(String tempStreamId) {
            streamid = tempStreamId;
            return this;
        }

        public LiveErrorObject build() {
            // Copies the builder's current values, so later builder calls do not change objects
            // that were already built.
            LiveErrorObject liveErrorObject = new LiveErrorObject();
            liveErrorObject.pt = pt;
            liveErrorObject.lcid = lcid;
            liveErrorObject.sourceid = sourceid;
            liveErrorObject.streamid = streamid;
            liveErrorObject.ln = ln;
            liveErrorObject.liveid = liveid;
            return liveErrorObject;
        }
    }
}
