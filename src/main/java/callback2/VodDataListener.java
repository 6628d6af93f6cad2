/*
 * Callback contract that delivers VOD auth error info, the auth result model and CDN penetrate
 * data to a listener.
 */
package callback2;

import app.job.base.AuthErrorInfo;
import com.cyvenor.tv.vod.data.model.CDNF1PenetrateData;
import com.cyvenor.tv.vod.data.model.auth.AuthModel;

public interface VodDataListener {

    void onVodInfo(AuthErrorInfo authErrorInfo);

    void onAuthResult(AuthModel model);

    void onPenetrateData(CDNF1PenetrateData cdnF1PenetrateData);
}
