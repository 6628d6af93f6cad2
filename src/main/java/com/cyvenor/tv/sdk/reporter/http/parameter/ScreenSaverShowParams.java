/*
 * Builds the parameter set for a screen-saver or exit-window recommendation being shown, in the
 * private constructor that Builder.build calls. It writes act "scrs" and bid "3.1.28", then flag,
 * scrid, cpid, cpn and ext, with null values replaced by empty strings through the put overloads.
 * The flag constants match those of the click report, so a show and its click can carry the same
 * flag value.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

public class ScreenSaverShowParams extends CommonReportParams {

    public static final String RECOMMEND_FLAG_SCREEN_SAVER = "1";
    public static final String RECOMMEND_FLAG_EXIT_WINDOW = "2";
    public static final String RECOMMEND_FLAG_PLUG_IN = "3";
    public static final String RECOMMEND_FLAG_PLUG_IN_IMAGE = "4";

    private static final String FIELD_ACT = "act";
    private static final String ACT_VALUE = "scrs";

    private static final String FIELD_BID = "bid";
    private static final String BID_VALUE = "3.1.28";

    private static final String FIELD_FLAG = "flag";
    private static final String FIELD_SCRID = "scrid";

    private static final String FIELD_CPID = "cpid";
    private static final String FIELD_CPN = "cpn";
    private static final String FIELD_EXT = "ext";

    @Override
    public Object put(Object key, Object value) {
        return put((String) key, (String) value);
    }

    public String put(String key, String value) {
        // For example, a build with no scrid set writes scrid as an empty string and does not omit
        // it.
        return super.put(key, (value == null) ? "" : value);
    }

    private ScreenSaverShowParams(String flag, String scrid, String cpid, String cpn, String ext) {
        put(FIELD_ACT, ACT_VALUE);
        put(FIELD_BID, BID_VALUE);
        put(FIELD_FLAG, flag);
        put(FIELD_SCRID, scrid);
        put(FIELD_CPID, cpid);
        put(FIELD_CPN, cpn);
        put(FIELD_EXT, ext);
    }

    public static class Builder {
        private String flag;
        private String scrid;
        private String cpid;
        private String cpn;
        private String ext;

        public ScreenSaverShowParams build() {
            return new ScreenSaverShowParams(flag, scrid, cpid, cpn, ext);
        }

        public Builder setCpid(String cpid) {
            this.cpid = cpid;
            return this;
        }

        public Builder setCpn(String cpn) {
            this.cpn = cpn;
            return this;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public Builder setScrid(String scrid) {
            this.scrid = scrid;
            return this;
        }
    }
}
