/*
 * Holds the credentials a sign-in provider returns, with no setters; BaseLoginAuthorization reads
 * them to build the user-info request.
 */
package app.login;

public class AuthorizationInfo {

    private String rtype;
    private String access_token;
    private String openid;
    /**
     * Has no getter and shows up only in toString; GoogleAuthorization fills it with
     * System.currentTimeMillis() at sign-in.
     */
    private long expires_time;
    private String access_token_secret;

    public AuthorizationInfo(String rtype, String access_token, String openid, long expires_time, String access_token_secret) {
        this.rtype = rtype;
        this.access_token = access_token;
        this.openid = openid;
        this.expires_time = expires_time;
        this.access_token_secret = access_token_secret;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getAccessTokenSecret() {
        return access_token_secret;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRtype() {
        return rtype;
    }

    @Override
    public String toString() {
        // Prints every field, the token and token secret included, so the output carries the raw
        // credentials.
        return "AuthorizationInfo{" +
                "rtype='" + rtype + '\'' +
                ", access_token='" + access_token + '\'' +
                ", openid='" + openid + '\'' +
                ", expires_time=" + expires_time +
                ", access_token_secret='" + access_token_secret + '\'' +
                '}';
    }
}
