/*
 * Builds the report endpoint URLs once, when the class loads. Static initializers run in textual
 * order, so the scheme field is settled to https or http before any URL field below concatenates
 * it. dispatcherUrl instead chooses between two whole addresses by itself. Every URL passes
 * through onServer, which can send all of them to one server named by a system property.
 */
package app.report2;

import com.cyvenor.tv.lib.network.HttpConstants;

public abstract class ReportUrls {

    /**
     * Stays http unless the static block below switches it; only fields initialized after that
     * block see the switched value.
     */
    private static String scheme = "http://";

    static {
        if (HttpConstants.isNeedHttps()) {
            scheme = "https://";
        }
    }

    /**
     * Unlike the other fields, this picks a different host per scheme rather than prefixing the
     * shared scheme.
     */
    public static final String dispatcherUrl = onServer(HttpConstants.isNeedHttps() ? "https://ott.v1.data.videoportal.example/dispatcher.do": "http://log.v2.tvportal.example/dispatcher.do");
    public static final String ottDispatcherUrl = onServer(scheme + "ott.v1.data.videoportal.example/dispatcher.do");
    public static final String pendUrl = onServer(scheme + "ott-v0-al.data.videoportal.example/pend.php");
    public static final String eventUrl = onServer(scheme + "log.event.tvportal.example/dispatcher.do");
    public static final String crashUrl = onServer(scheme + "crash.data.v2.videoportal.example/dispatcher.do");
    public static final String infoUrl = onServer(scheme + "v2.log.tvportal.example/info.php");
    public static final String playInfoUrl = onServer(scheme + "v1.play.log.tvportal.example/info.php");

    public static final String auditUrl = onServer(scheme + "audit.aaa.videoportal.example/audit.html");

    public static final String auditVipUrl = onServer(scheme + "audit.aaa.videoportal.example/audit_vip_bhv.html");

    public static final String passportUrl = onServer(scheme + "log.person.videoportal.example/passport/biu");

    public static final String buyEventUrl = onServer(scheme + "audit.aaa.videoportal.example/buy_event.html");


    public static final String pendUrlAlt = onServer(scheme + "ott-v0-al.data.videoportal.example/pend.php");
    public static final String perrUrl = onServer(scheme + "ott-v0-al.data.videoportal.example/perr.php");
    public static final String ppvUrl = onServer(scheme + "ott-v0-al.data.videoportal.example/ppv.php");
    public static final String pvvUrl = onServer(scheme + "ott-v0-al.data.videoportal.example/pvv.php");
    public static final String recommendUrl = onServer(scheme + "aphone-v0-al.data.videoportal.example/rec.php");
    public static final String recommendUrlBackup = onServer(scheme + "aphone-v0-al.data.videoportal.example/rec.php");

    /**
     * With the system property app.server set (as http://127.0.0.1:8080/), a report goes to that
     * server and keeps its path.
     */
    private static String onServer(String url) {
        // Read once for each URL while the class initializes, so setting the property afterwards
        // changes none of these fields.
        String server = System.getProperty("app.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }
}
