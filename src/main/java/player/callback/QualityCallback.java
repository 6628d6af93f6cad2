/*
 * Listener told when the selected quality changes or the quality list is replaced.
 */
package player.callback;

import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import java.util.List;

public interface QualityCallback {
    void onQualityChanged(QualityInfo qualityInfo);

    void onQualityListChanged(List qualityList);
}
