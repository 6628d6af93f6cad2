/*
 * The public methods differ only in the codes they set. Scene is "1" for reportWithDuration,
 * reportBasic, reportWithResult, reportError and reportBuffer, and "3" for the others. Flag is
 * "-1" only in the two duration reports and "0" elsewhere. Every path ends with tag "4", set
 * either directly or by the default in fillAndSend. Each call builds its own model, so reports
 * share no per-call state.
 */
package app.solvelor;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;

import log.Logger;
import app.report.UrlHelper;

import app.util2.AppContextHolder;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import app.util2.UriUtils;

/**
 * Static helpers that each build one SolveLorModel per event and pass it to fillAndSend, which
 * fills the shared fields and sends it. No response is used.
 */
public abstract class CdnAdReporter {
    /**
     * Codes copied as-is into the model's type field; each report method picks one.
     */
    private static String typeUnset = "-1";
    private static String typeBasic = "0";
    private static String typeEnabled = "1";
    private static String typeDisabled = "5";
    private static String typeTimed = "3";
    private static String typeResponse = "4";
    private static String typeError = "6";
    /**
     * zoneCode and fromDefault are the same in every report; the flag and tag codes vary by
     * method.
     */
    private static String zoneCode = "1";
    private static String flagDefault = "0";
    private static String flagNone = "-1";
    private static String tagDefault = "4";
    private static String fromDefault = "1";

    /**
     * endTime and duration pass through unchanged, and fillAndSend also copies endTime into the
     * client code sent as "c".
     */
    public static void reportWithDuration(String ptype, String url, String endTime, String duration, String suuid,
            String vid) {
        SolveLorModel cdnAdModel = new SolveLorModel();
        cdnAdModel.setType(typeUnset);
        cdnAdModel.setZone(zoneCode);
        cdnAdModel.setEndTime(endTime);
        cdnAdModel.setDuration(duration);
        cdnAdModel.setFlag(flagNone);
        cdnAdModel.setScene("1");
        fillAndSend(ptype, suuid, vid, url, cdnAdModel);
    }

    /**
     * No end time is set here, so the client code sent with this report is null as well.
     */
    public static void reportBasic(String ptype, String url, String suuid, String vid) {
        SolveLorModel cdnAdModel = new SolveLorModel();
        cdnAdModel.setZone(zoneCode);
        cdnAdModel.setFlag(flagDefault);
        cdnAdModel.setType(typeUnset);
        cdnAdModel.setScene("1");
        fillAndSend(ptype, suuid, vid, url, cdnAdModel);
    }

    public static void reportWithResult(String ptype, String url, boolean success, String suuid, String vid) {
        SolveLorModel cdnAdModel = new SolveLorModel();
        cdnAdModel.setZone(zoneCode);
        cdnAdModel.setFlag(flagDefault);
        // A successful result selects typeEnabled ("1"); a failed one selects typeDisabled ("5").
        if (success) {
            cdnAdModel.setType(typeEnabled);
        } else {
            cdnAdModel.setType(typeDisabled);
        }
        cdnAdModel.setScene("1");
        fillAndSend(ptype, suuid, vid, url, cdnAdModel);
    }

    public static void reportTimed(String ptype, String url, String suuid, String vid) {
        // Delegates with tagDefault, so a private tag-taking variant is the only way another tag
        // could be set.
        reportTimedWithTag(ptype, url, suuid, vid, tagDefault);
    }

    private static void reportTimedWithTag(String ptype, String url, String suuid, String vid, String tag) {
        SolveLorModel cdnAdModel = new SolveLorModel();
        cdnAdModel.setTag(tag);
        cdnAdModel.setFlag(flagDefault);
        cdnAdModel.setZone(zoneCode);
        cdnAdModel.setType(typeTimed);
        cdnAdModel.setScene("3");
        fillAndSend(ptype, suuid, vid, url, cdnAdModel);
    }

    public static void reportResponse(String ptype, String url, String suuid, String vid) {
        reportResponseWithTag(ptype, url, suuid, vid, tagDefault);
    }

    private static void reportResponseWithTag(String ptype, String url, String suuid, String vid, String tag) {
        SolveLorModel cdnAdModel = new SolveLorModel();
        cdnAdModel.setTag(tag);
        cdnAdModel.setZone(zoneCode);
        cdnAdModel.setFlag(flagDefault);
        cdnAdModel.setScene("3");
        cdnAdModel.setType(typeResponse);
        fillAndSend(ptype, suuid, vid, url, cdnAdModel);
    }

    public static void reportError(String ptype, String url, String suuid, String vid) {
        SolveLorModel cdnAdModel = new SolveLorModel();
        cdnAdModel.setTag(tagDefault);
        cdnAdModel.setZone(zoneCode);
        cdnAdModel.setFlag(flagDefault);
        cdnAdModel.setScene("1");
        cdnAdModel.setType(typeError);
        fillAndSend(ptype, suuid, vid, url, cdnAdModel);
    }

    public static void reportBuffer(String ptype, String url, String suuid, String vid) {
        SolveLorModel cdnAdModel = new SolveLorModel();
        cdnAdModel.setZone(zoneCode);
        cdnAdModel.setType(typeBasic);
        cdnAdModel.setScene("1");
        cdnAdModel.setFlag(flagDefault);
        fillAndSend(ptype, suuid, vid, url, cdnAdModel);
    }

    /**
     * Differs from reportWithDuration only in scene, "3" instead of "1"; its explicit tag equals
     * the default that fillAndSend would apply anyway.
     */
    public static void reportWithDurationAndTag(String ptype, String url, String endTime, String duration, String suuid,
            String vid) {
        SolveLorModel cdnAdModel = new SolveLorModel();
        cdnAdModel.setTag(tagDefault);
        cdnAdModel.setZone(zoneCode);
        cdnAdModel.setEndTime(endTime);
        cdnAdModel.setDuration(duration);
        cdnAdModel.setFlag(flagNone);
        cdnAdModel.setScene("3");
        cdnAdModel.setType(typeUnset);
        fillAndSend(ptype, suuid, vid, url, cdnAdModel);
    }

    public static void reportStart(String ptype, String url, String suuid, String vid) {
        SolveLorModel cdnAdModel = new SolveLorModel();
        cdnAdModel.setTag(tagDefault);
        cdnAdModel.setZone(zoneCode);
        cdnAdModel.setFlag(flagDefault);
        cdnAdModel.setScene("3");
        cdnAdModel.setType(typeUnset);
        fillAndSend(ptype, suuid, vid, url, cdnAdModel);
    }

    /**
     * The callback is null and SolveLorRequest.parseData returns null, so whatever the server
     * answers is dropped.
     */
    private static void sendReport(String requestPath, SolveLorModel cdnAdModel) {
        new SolveLorRequest(requestPath, null, cdnAdModel).execute();
    }

    private static void fillAndSend(String ptype, String suuid, String vid, String url, SolveLorModel cdnAdModel) {
        // Only reports that never set a tag get tagDefault here; a tag set earlier is kept.
        if (StringUtils.isEmpty(cdnAdModel.getTag())) {
            cdnAdModel.setTag(tagDefault);
        }
        cdnAdModel.setPtype(ptype);
        cdnAdModel.setSuuid(suuid);
        cdnAdModel.setVid(vid);
        // The URL is not sent whole: its path goes into the field sent as "l" and its host into
        // the one sent as "h".
        cdnAdModel.setLength(UriUtils.getPath(url));
        cdnAdModel.setHeight(UriUtils.getHost(url));
        cdnAdModel.setMemory(DeviceInfo.getMemory());
        cdnAdModel.setMemoryFree(DeviceInfo.getFreeMemory());
        cdnAdModel.setMod(DeviceInfo.getModel());
        cdnAdModel.setSv(DeviceInfo.getSystemVersion());
        cdnAdModel.setDid(DeviceInfo.getDeviceId());
        // aver and version both take the same server-side version name. sver puts "ott-" in front
        // of the system version, so a system version of "9" gives "ott-9".
        cdnAdModel.setAver(ServerSideConfigs.getSolveLorVerName());
        cdnAdModel.setSver("ott" + "-" + DeviceInfo.getSystemVersion());
        cdnAdModel.setTime(UrlHelper.getCurrentTimestamp());
        cdnAdModel.setNet(
                NetworkUtils.getNetworkType2(AppContextHolder.getAppContext()));
        cdnAdModel.setVersion(ServerSideConfigs.getSolveLorVerName());
        // This must run after the caller has set endTime, because the client code is a copy of it.
        cdnAdModel.setClientCode(cdnAdModel.getEndTime());
        cdnAdModel.setCh(ServerSideConfigs.getChannelName());
        cdnAdModel.setFrom(fromDefault);
        sendReport("http://v2.res.log.example/info.php", cdnAdModel);
        // Logged after the request is started; combineParams rebuilds the parameter map from the
        // current fields for this log line.
        Logger.info("CdnAdDataReporter", "reporter--> model: " + cdnAdModel.combineParams());
    }
}
