// Stand-in for the Intertrust Wasabi DRM SDK (com.intertrust.wasabi.ErrorCodeException), which no
// registry serves: an error carrying the SDK's numeric code.
package com.intertrust.wasabi;

public class ErrorCodeException extends Exception {

    private final int errorCode;

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
