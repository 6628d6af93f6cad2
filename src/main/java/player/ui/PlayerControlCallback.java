package player.ui;

import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.templateview.data.ItemData;

/**
 * Player control events from the setting menu; the play speed arrives as a float and the subtitle
 * switch as a boolean.
 */
public interface PlayerControlCallback {
    void onStart();
    void onStop();
    void onItemChanged(ItemData itemData);
    void onQualityChanged(QualityInfo qualityInfo);
    void onAdjustChanged(AdjustType adjustType);
    void onPlaySpeedChanged(float speed);
    void onSubtitleChanged(boolean enableSubtitle);
}
