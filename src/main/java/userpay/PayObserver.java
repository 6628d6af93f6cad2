package userpay;

/**
 * Failure callback shared by the pay and login observers; all three codes are strings.
 */
public interface PayObserver {
    /**
     * @param errorCode    错误代码
     * @param errorMsg     错误信息
     * @param businessCode 更详细的error code
     */
    void onFailure(String errorCode, String errorMsg, String businessCode);
}
