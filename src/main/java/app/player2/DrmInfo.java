package app.player2;

/**
 * The DRM token, content id and root permission that a play request carries, read by the core
 * player when it prepares a protected source.
 */
public class DrmInfo {
    private String drmToken;
    private String drmCid;
    private boolean rootEnable;

    public String getDrmToken() {
        return drmToken;
    }

    public void setDrmToken(String drmToken) {
        this.drmToken = drmToken;
    }

    public String getDrmCid() {
        return drmCid;
    }

    public void setDrmCid(String drmCid) {
        this.drmCid = drmCid;
    }

    public boolean isDrmRootEnable() {
        return rootEnable;
    }

    public void setRootEnable(boolean rootEnable) {
        this.rootEnable = rootEnable;
    }
}
