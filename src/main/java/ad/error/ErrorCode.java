/*
 * Maps each monitored ad failure to a three-digit string code: 4xx for video, 5xx for pictures,
 * 7xx for monitoring and 900 for anything else.
 */
package ad.error;

public enum ErrorCode {
    // 会监测的错误code, 拥有对应的错误上报
    // 视频播放异常
    DEFAULT_PLAY_ERROR("400"),
    // 视频请求超时
    VIDEO_REQ_TIMEOUT("402"),
    // 视频编码类型不支持
    VIDEO_NOT_SUPPORT("405"),
    // 图片播放异常
    DEFAULT_PIC_SHOW_ERROR("500"),
    // 图片尺寸不规范,无法正常播放
    PIC_SIZE_INVALID("501"),
    // 图片资源加载异常
    LOAD_PIC_FAIL("502"),
    // 监测上报错误码
    DEFAULT_MONITOR_ERROR("700"),
    // 上报网络错误
    MONITOR_NET_ERROR("701"),

    OTHER_ERROR("900");

    private String code;

    ErrorCode(String code) {
        this.code = code;
    }

    /**
     * The string sent in error reports.
     */
    public String getCode() {
        return code;
    }
}
