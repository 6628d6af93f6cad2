/*
 * Builds the parameters of one CDN F1 report. A Builder gathers fourteen string values, build
 * copies them into a new CDNF1ReportParameter, and combineParams puts the parent's entries first,
 * then each value under its key. Values that come from other types are turned into strings by the
 * caller. For example, the error code can be a CDNErrorCode result and the play step a PlayStep
 * number.
 */
package com.cyvenor.tv.sdk.reporter.player.cdn;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

/**
 * CDN step report (F1): the outcome ("0" or "-1") and error code of one play step, with the
 * request url, host and ip, how long it took and the session.
 */
public class CDNF1ReportParameter extends CommonReportParams {
    /**
     * Keys sent in the report, one per field, in the same order the puts use.
     */
    private static final String FIELD_F = "f";
    private static final String FIELD_ERROR_CODE = "errorcode";
    private static final String FIELD_CHANGE_CODE_RATE = "changecoderate";
    private static final String FIELD_PLAY_TYPE = "playtype";
    private static final String FIELD_FINAL_INVOKE = "finalinvoke";
    private static final String FIELD_URL = "url";
    private static final String FIELD_HOST = "host";
    private static final String FIELD_IP = "ip";
    private static final String FIELD_PLAY_STEP = "playstep";
    private static final String FIELD_PROXY_TYPE = "proxytype";
    private static final String FIELD_QUALITY = "quality";
    private static final String FIELD_RT = "rt";
    /**
     * suuid and uvip go out under the same keys in CDNF2ReportParameter, so the two reports carry
     * them under matching names.
     */
    private static final String FIELD_SUUID = "suuid";
    private static final String FIELD_UVIP = "uvip";

    private String f;
    private String errorCode;
    private String changeCodeRate;
    private String playType;
    private String finalInvoke;
    private String url;
    private String host;
    private String ip;
    private String playStep;
    private String proxyType;
    private String quality;
    private String rt;
    private String suuid;
    private String uvip;

    @Override
    public BaseParameterWrapper combineParams() {
        // The parent's entries are added first; leaving this call out skips them.
        super.combineParams();
        put(FIELD_F, filterEmptyField(f));
        // errorCode is a plain string. For example, CDNErrorCode.getPlayerErrorIF1("1", "2") gives
        // "300" + "1" + "_" + "2" = "3001_2", and with an empty extra it gives "3001".
        put(FIELD_ERROR_CODE, filterEmptyField(errorCode));
        put(FIELD_CHANGE_CODE_RATE, filterEmptyField(changeCodeRate));
        put(FIELD_PLAY_TYPE, filterEmptyField(playType));
        put(FIELD_FINAL_INVOKE, filterEmptyField(finalInvoke));
        put(FIELD_URL, filterEmptyField(url));
        put(FIELD_HOST, filterEmptyField(host));
        put(FIELD_IP, filterEmptyField(ip));
        // playStep is a string, so PlayStep.ACCESS_CACHE has to be passed as String.valueOf of its
        // getValue(), which is "2".
        put(FIELD_PLAY_STEP, filterEmptyField(playStep));
        put(FIELD_PROXY_TYPE, filterEmptyField(proxyType));
        put(FIELD_QUALITY, filterEmptyField(quality));
        put(FIELD_RT, filterEmptyField(rt));
        put(FIELD_SUUID, filterEmptyField(suuid));
        put(FIELD_UVIP, filterEmptyField(uvip));
        return this;
    }

    /**
     * Setters return the builder so calls chain. Fields never set stay null and reach
     * filterEmptyField as null. Each build creates a new object, so later setter calls do not
     * change a report already built.
     */
    public static class Builder {
        private String f;
        private String errorCode;
        private String changeCodeRate;
        private String playType;
        private String finalInvoke;
        private String url;
        private String host;
        private String ip;
        private String playStep;
        private String proxyType;
        private String quality;
        private String rt;
        private String suuid;
        private String uvip;

        public CDNF1ReportParameter build() {
            CDNF1ReportParameter params = new CDNF1ReportParameter();
            params.f = f;
            params.errorCode = errorCode;
            params.changeCodeRate = changeCodeRate;
            params.playType = playType;
            params.finalInvoke = finalInvoke;
            params.url = url;
            params.host = host;
            params.ip = ip;
            params.playStep = playStep;
            params.proxyType = proxyType;
            params.quality = quality;
            params.rt = rt;
            params.suuid = suuid;
            params.uvip = uvip;
            return params;
        }

        public Builder setF(String f) {
            this.f = f;
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setChangeCodeRate(String changeCodeRate) {
            this.changeCodeRate = changeCodeRate;
            return this;
        }

        public Builder setPlayType(String playType) {
            this.playType = playType;
            return this;
        }

        public Builder setFinalInvoke(String finalInvoke) {
            this.finalInvoke = finalInvoke;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder setPlayStep(String playStep) {
            this.playStep = playStep;
            return this;
        }

        public Builder setProxyType(String proxyType) {
            this.proxyType = proxyType;
            return this;
        }

        public Builder setQuality(String quality) {
            this.quality = quality;
            return this;
        }

        public Builder setRt(String rt) {
            this.rt = rt;
            return this;
        }

        public Builder setSuuid(String suuid) {
            this.suuid = suuid;
            return this;
        }

        public Builder setUvip(String uvip) {
            this.uvip = uvip;
            return this;
        }
    }
}
