/*
 * Builds the parameters of one CDN F2 report. Values go through the Builder, build copies them
 * into a new CDNF2ReportParameter, and combineParams puts the parent's entries first, then
 * thirteen values under their keys. The r value is a ReportType number in string form, and the DRM
 * flag and vendor are set together through setDrm.
 */
package com.cyvenor.tv.sdk.reporter.player.cdn;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

/**
 * CDN play report (F2): a report of kind r (see ReportType) at play position o, with the error
 * code, the play url and host, and the DRM flag and vendor.
 */
public class CDNF2ReportParameter extends CommonReportParams {
    private static final String FIELD_F = "f";
    private static final String FIELD_O = "o";
    /**
     * r is a string. ReportType.ERROR_REPORT.getValue() is 3, so an error report sends r as "3",
     * and a complete report sends "4".
     */
    private static final String FIELD_R = "r";
    /**
     * As in F1, the error code can be a CDNErrorCode string; getMediaError("000") gives "100" +
     * "000" = "100000".
     */
    private static final String FIELD_ERROR_CODE = "errorcode";
    private static final String FIELD_URL = "url";
    private static final String FIELD_HOST = "host";
    private static final String FIELD_DRM_FLAG = "drmflag";
    private static final String FIELD_DRM_FIRM = "drmfirm";
    private static final String FIELD_SUUID = "suuid";
    private static final String FIELD_PLAY_TYPE = "playtype";
    private static final String FIELD_PROXY_TYPE = "proxytype";
    private static final String FIELD_QUALITY = "quality";
    private static final String FIELD_UVIP = "uvip";

    private String f;
    private String o;
    private String r;
    private String errorCode;
    private String url;
    private String host;
    private String drmFlag;
    private String drmFirm;
    private String suuid;
    private String playType;
    private String proxyType;
    private String quality;
    private String uvip;

    @Override
    public BaseParameterWrapper combineParams() {
        // The parent's entries come first; removing this call skips them.
        super.combineParams();
        put(FIELD_F, filterEmptyField(f));
        put(FIELD_O, filterEmptyField(o));
        put(FIELD_R, filterEmptyField(r));
        put(FIELD_ERROR_CODE, filterEmptyField(errorCode));
        put(FIELD_URL, filterEmptyField(url));
        put(FIELD_HOST, filterEmptyField(host));
        put(FIELD_DRM_FLAG, filterEmptyField(drmFlag));
        put(FIELD_DRM_FIRM, filterEmptyField(drmFirm));
        put(FIELD_SUUID, filterEmptyField(suuid));
        put(FIELD_PLAY_TYPE, filterEmptyField(playType));
        put(FIELD_PROXY_TYPE, filterEmptyField(proxyType));
        put(FIELD_QUALITY, filterEmptyField(quality));
        put(FIELD_UVIP, filterEmptyField(uvip));
        return this;
    }

    /**
     * Unlike the other fields, drmFlag and drmFirm have no setters of their own, so setDrm is the
     * only way to fill them.
     */
    public static class Builder {
        private String f;
        private String o;
        private String r;
        private String errorCode;
        private String url;
        private String host;
        private String drmFlag;
        private String drmFirm;
        private String suuid;
        private String playType;
        private String proxyType;
        private String quality;
        private String uvip;

        public CDNF2ReportParameter build() {
            CDNF2ReportParameter params = new CDNF2ReportParameter();
            params.f = f;
            params.o = o;
            params.r = r;
            params.errorCode = errorCode;
            params.url = url;
            params.host = host;
            params.drmFlag = drmFlag;
            params.drmFirm = drmFirm;
            params.suuid = suuid;
            params.playType = playType;
            params.proxyType = proxyType;
            params.quality = quality;
            params.uvip = uvip;
            return params;
        }

        public Builder setF(String f) {
            this.f = f;
            return this;
        }

        public Builder setO(String o) {
            this.o = o;
            return this;
        }

        public Builder setR(String r) {
            this.r = r;
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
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

        public Builder setSuuid(String suuid) {
            this.suuid = suuid;
            return this;
        }

        public Builder setPlayType(String playType) {
            this.playType = playType;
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

        public Builder setUvip(String uvip) {
            this.uvip = uvip;
            return this;
        }

        /**
         * Sets both DRM fields in one call, so passing null for one of them clears any value set
         * for it earlier.
         */
        public Builder setDrm(String drmFlag, String drmFirm) {
            this.drmFlag = drmFlag;
            this.drmFirm = drmFirm;
            return this;
        }
    }
}
