/*
 * Carries a play authorization failure. The page name, result code and message go to
 * AuthErrorInfo, while the auth data model and the multi-bitrate quality info are attached later
 * through setters, and the level is fixed when the object is built.
 */
package app.job;

import app.job.base.AuthErrorInfo;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.vod.data.model.auth.AAAAuthDataModel;

public class PlayAuthError extends AuthErrorInfo {

    private AAAAuthDataModel authData;

    /**
     * 多码率信息
     */
    private QualityInfo qualityInfo;

    /**
     * Set only by the constructor, since there is no setter.
     */
    private int level;

    public PlayAuthError(String pageName, int resultCode, String resultMessage, int level) {
        super(pageName, resultCode, resultMessage);
        this.level = level;
    }

    public AAAAuthDataModel getAuthData() {
        return authData;
    }

    public void setAuthData(AAAAuthDataModel authData) {
        this.authData = authData;
    }

    public QualityInfo getQualityInfo() {
        return qualityInfo;
    }

    public void setQualityInfo(QualityInfo qualityInfo) {
        this.qualityInfo = qualityInfo;
    }

    public int getLevel() {
        return level;
    }
}
