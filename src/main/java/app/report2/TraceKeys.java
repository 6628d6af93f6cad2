/*
 * Gathers the key names for trace report fields in one place: trace id, request method and URI,
 * reason, client type, play position, first-play fields and response.
 */
package app.report2;

public abstract class TraceKeys {
    public static String traceId = "trace_id";
    public static String requestMethod = "request_method";
    public static String requestUri = "request_uri";
    public static String reason = "reason";
    public static String clientType = "ct";
    public static String playPos = "play_pos";
    public static String firstPlayNumber = "fpn";
    public static String firstPlayAddress = "fpa";
    public static String firstPlayId = "fpid";
    public static String response = "response";
}
