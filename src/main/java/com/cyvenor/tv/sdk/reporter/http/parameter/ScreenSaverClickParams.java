/*
 * Builds the parameter set for a click on a screen-saver or exit-window recommendation, entirely
 * in the private constructor that Builder.build calls with the collected values. The fixed act
 * "scrc" and bid "3.1.28" are written first, followed by flag, pos, url, cpid, cpn and ext. The
 * put overloads replace null with an empty string, so every key is present. The public constants
 * give the values callers pass as flag and pos.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

public class ScreenSaverClickParams extends CommonReportParams {

    public static final String RECOMMEND_CLICK_POS_SCREEN_SAVER = "0";
    public static final String RECOMMEND_CLICK_POS_EXIT_WINDOW_RECOMMEND = "0";
    public static final String RECOMMEND_CLICK_POS_EXIT_WINDOW_STAY = "1";
    /**
     * Position values depend on the flag. "0" serves both the screen saver and the exit window's
     * recommend entry, so pos alone does not identify the source.
     */
    public static final String RECOMMEND_CLICK_POS_EXIT_WINDOW_EXIT = "2";

    public static final String RECOMMEND_FLAG_SCREEN_SAVER = "1";
    public static final String RECOMMEND_FLAG_EXIT_WINDOW = "2";
    public static final String RECOMMEND_FLAG_PLUG_IN = "3";
    public static final String RECOMMEND_FLAG_PLUG_IN_IMAGE = "4";

    private static final String FIELD_ACT = "act";
    private static final String ACT_VALUE = "scrc";

    private static final String FIELD_BID = "bid";
    private static final String BID_VALUE = "3.1.28";

    private static final String FIELD_FLAG = "flag";
    private static final String FIELD_POS = "pos";
    private static final String FIELD_URL = "url";

    private static final String FIELD_CPID = "cpid";
    private static final String FIELD_CPN = "cpn";
    private static final String FIELD_EXT = "ext";

    @Override
    public Object put(Object key, Object value) {
        // The constructor's puts dispatch to this override and then the String overload, so the
        // null-to-empty rule applies from the first write.
        return put((String) key, (String) value);
    }

    public String put(String key, String value) {
        return super.put(key, (value == null) ? "" : value);
    }

    private ScreenSaverClickParams(String flag, String pos, String url, String cpid, String cpn, String ext) {
        put(FIELD_ACT, ACT_VALUE);
        put(FIELD_BID, BID_VALUE);
        put(FIELD_FLAG, flag);
        put(FIELD_POS, pos);
        put(FIELD_URL, url);
        put(FIELD_CPID, cpid);
        put(FIELD_CPN, cpn);
        put(FIELD_EXT, ext);
    }

    public static class Builder {
        private String flag;
        private String pos;
        private String url;
        private String cpid;
        private String cpn;
        private String ext;

        public ScreenSaverClickParams build() {
            return new ScreenSaverClickParams(flag, pos, url, cpid, cpn, ext);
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

        public Builder setPos(String pos) {
            this.pos = pos;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
