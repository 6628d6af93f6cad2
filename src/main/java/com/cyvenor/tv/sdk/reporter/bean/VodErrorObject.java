/*
 * Value object with ten string fields describing a video-on-demand error, created only through the
 * nested Builder and read through getters. Each Builder method stores one field and returns the
 * builder so that calls can be chained, and build copies everything into a new instance.
 */
package com.cyvenor.tv.sdk.reporter.bean;

public class VodErrorObject {
    private String pt;
    private String vid;
    private String ovid;
    private String sovid;
    private String plid;
    private String oplid;
    private String soplid;
    private String ln;
    private String ct;
    private String playPos;

    public String getCt() {
        return ct;
    }

    public String getLn() {
        return ln;
    }

    public String getOplid() {
        return oplid;
    }

    public String getOvid() {
        return ovid;
    }

    public String getPlayPos() {
        return playPos;
    }

    public String getPlid() {
        return plid;
    }

    public String getPt() {
        return pt;
    }

    public String getSoplid() {
        return soplid;
    }

    public String getSovid() {
        return sovid;
    }

    public String getVid() {
        return vid;
    }

    /**
     * Private, so the Builder is the only way in.
     */
    private VodErrorObject() {

    }

    /**
     * Any field not given to the builder stays null, and the builder may be reused after build.
     */
    public static class Builder {
        private String pt;
        private String vid;
        private String ovid;
        private String sovid;
        private String plid;
        private String oplid;
        private String soplid;
        private String ln;
        private String ct;
        private String playPos;

        public Builder buildCt(String tempCt) {
            ct = tempCt;
            return this;
        }

        public Builder buildLn(String tempLn) {
            ln = tempLn;
            return this;
        }

        public Builder buildOplid(String tempOplid) {
            oplid = tempOplid;
            return this;
        }

        public Builder buildOvid(String tempOvid) {
            ovid = tempOvid;
            return this;
        }

        public Builder buildPlayPos(String tempPlayPos) {
            playPos = tempPlayPos;
            return this;
        }

        public Builder buildPlid(String tempPlid) {
            plid = tempPlid;
            return this;
        }

        public Builder buildPt(String tempPt) {
            pt = tempPt;
            return this;
        }

        public Builder buildSoplid(String tempSoplid) {
            soplid = tempSoplid;
            return this;
        }

        public Builder buildSovid(String tempSovid) {
            sovid = tempSovid;
            return this;
        }

        public Builder buildVid(String tempVid) {
            vid = tempVid;
            return this;
        }

        public VodErrorObject build() {
            // Each build returns a separate object holding a snapshot of the builder's fields at
            // that moment, so later builder changes do not reach it.
            VodErrorObject vodErrorObject = new VodErrorObject();
            vodErrorObject.ct = ct;
            vodErrorObject.playPos = playPos;
            vodErrorObject.pt = pt;
            vodErrorObject.vid = vid;
            vodErrorObject.ovid = ovid;
            vodErrorObject.sovid = sovid;
            vodErrorObject.plid = plid;
            vodErrorObject.oplid = oplid;
            vodErrorObject.soplid = soplid;
            vodErrorObject.ln = ln;
            return vodErrorObject;
        }
    }
}
