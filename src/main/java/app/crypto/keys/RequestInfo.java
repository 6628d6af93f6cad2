package app.crypto.keys;

/**
 * What the security layer needs to know of a request: its api and whether it is encrypted.
 */
public class RequestInfo {
    private String apiName;
    private String apiType;
    private boolean defaultEncrypt;
    private boolean needEncrypt;

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public boolean isDefaultEncrypt() {
        return defaultEncrypt;
    }

    public void setDefaultEncrypt(boolean defaultEncrypt) {
        this.defaultEncrypt = defaultEncrypt;
    }

    public boolean isNeedEncrypt() {
        return needEncrypt;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }
}
