package app.job.base;

/**
 * Why a job failed: the job's name, the error code and the message to show.
 */
public class AuthErrorInfo {
    private final String jobName;
    private final int code;
    private final String message;
    private String url;

    public AuthErrorInfo(String jobName, int code, String message) {
        this.jobName = jobName;
        this.code = code;
        this.message = message;
    }

    public String getJobName() {
        return jobName;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    /** The message, as the title of the error dialog. */
    public String getTitle() {
        return message;
    }

    /** The URL of the failed request, as the detail line of the error dialog. */
    public String getContent() {
        return url;
    }

    public String getErrorDetail() {
        return url;
    }

    /** The URL of the request that failed, when there was one. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AuthErrorInfo{" + jobName + ", code=" + code + ", message=" + message + ", url=" + url + "}";
    }
}
