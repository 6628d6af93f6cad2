/*
 * Maps error objects to report code strings and fills placeholders in template strings. All
 * methods are static and keep no state.
 */
package app.ad.report;

import ad.error.ErrorCode;
import app.util2.StringUtils;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;

public abstract class AdErrorCodes {

    /**
     * A null object or a null server code gives "". Server code "-1" becomes "103000", and any
     * other code is prefixed with "101", so "404" becomes "101404".
     */
    public static String getServerErrorCode(ServerErrorObject errorObject) {
        String returnCode = "";
        if (errorObject != null && errorObject.getServerCode() != null) {
            switch (errorObject.getServerCode()) {
                case "-1":
                    returnCode = "103000";
                    break;
                default:
                    returnCode = "101" + errorObject.getServerCode();
                    break;
            }
        }
        return returnCode;
    }

    /**
     * Replaces every occurrence of pattern. A template that StringUtils treats as empty gives null
     * rather than "". An empty param deletes the pattern, so ("id={x}", "{x}", null) gives "id=".
     */
    public static String replaceParam(String replaceStr, String pattern, String param) {
        if (StringUtils.isEmpty(replaceStr)) {
            return null;
        }
        return replaceStr.replace(pattern, StringUtils.isEmpty(param) ? ""
                : param);
    }

    /**
     * Null gives "". Error type 1 gives "102000" and type 3 gives "105000". Any other type
     * prefixes the status code with "101", so status 500 becomes "101500".
     */
    public static String getErrorCode(ErrorObject errorObject) {
        String returnCode = "";
        if (errorObject == null) {
            return returnCode;
        }
        switch (errorObject.getErrorType()) {
            case 1:
                returnCode = "102000";
                break;
            case 3:
                returnCode = "105000";
                break;
            default:
                returnCode = "101" + String.valueOf(errorObject.getStatusCode());
                break;
        }
        return returnCode;
    }

    public static String getMonitorErrorCode(ErrorObject errorObject) {
        ErrorCode monitorCode = ErrorCode.DEFAULT_MONITOR_ERROR;
        // Throws on a null errorObject. Types 2, 3 and 7 map to the network monitor code; every
        // other type keeps the default.
        switch (errorObject.getErrorType()) {
            case 2:
            case 3:
            case 7:
                monitorCode = ErrorCode.MONITOR_NET_ERROR;
                break;
            default:
                break;
        }
        return monitorCode.getCode();
    }
}
