package app.report2;

import com.cyvenor.tv.lib.network.HttpConstants;

public abstract class ReportUrls {

    private static String scheme = "http://";

    static {
        if (HttpConstants.isNeedHttps()) {
            scheme = "https://";
        }
    }

    /**
     * The protocol changes the host as well as the scheme, so this URL cannot be built from the
     * scheme.
     */
    public static final String dispatcherUrl = HttpConstants.isNeedHttps() ? "https://ott.v1.data.videoportal.example/dispatcher.do": "http://log.v2.tvportal.example/dispatcher.do";
    /**
     * All URLs here are fixed once at class load. A later change to isNeedHttps() does not affect
     * them.
     */
    public static final String ottDispatcherUrl = scheme + "ott.v1.data.videoportal.example/dispatcher.do";
    public static final String pendUrl = scheme + "ott-v0-al.data.videoportal.example/pend.php";
    public static final String eventUrl = scheme + "log.event.tvportal.example/dispatcher.do";
    public static final String crashUrl = scheme + "crash.data.v2.videoportal.example/dispatcher.do";
    public static final String infoUrl = scheme + "v2.log.tvportal.example/info.php";
    public static final String playInfoUrl = scheme + "v1.play.log.tvportal.example/info.php";

    public static final String auditUrl = scheme + "audit.aaa.videoportal.example/audit.html";

    public static final String auditVipUrl = scheme + "audit.aaa.videoportal.example/audit_vip_bhv.html";

    public static final String passportUrl = scheme + "log.person.videoportal.example/passport/biu";

    public static final String buyEventUrl = scheme + "audit.aaa.videoportal.example/buy_event.html";


    public static final String pendUrlAlt = scheme + "ott-v0-al.data.videoportal.example/pend.php";
    public static final String perrUrl = scheme + "ott-v0-al.data.videoportal.example/perr.php";
    public static final String ppvUrl = scheme + "ott-v0-al.data.videoportal.example/ppv.php";
    public static final String pvvUrl = scheme + "ott-v0-al.data.videoportal.example/pvv.php";
    public static final String recommendUrl = scheme + "aphone-v0-al.data.videoportal.example/rec.php";
    public static final String recommendUrlBackup = scheme + "aphone-v0-al.data.videoportal.example/rec.php";
}
