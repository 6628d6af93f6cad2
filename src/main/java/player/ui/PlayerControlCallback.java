package player.ui;

import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.templateview.data.ItemData;

/**
 * Player control events; volume arrives as a float and mute as a separate boolean.
 */
public interface PlayerControlCallback {
    void onStart();
    void onStop();
    void onItemChanged(ItemData itemData);
    void onQualityChanged(QualityInfo qualityInfo);
    void onAdjustChanged(AdjustType adjustType);
    void onVolumeChanged(float value);
    void onMuteChanged(boolean mute);
}
