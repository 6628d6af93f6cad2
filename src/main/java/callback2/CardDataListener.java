/*
 * Callback contract for receiving card initialisation data, video info, and notice that card
 * loading has finished.
 */
package callback2;

import com.cyvenor.tv.vod.data.model.EPG.CardInitModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

public interface CardDataListener {

    void onCardInit(CardInitModel cardInitModel);

    void onVideoInfo(VideoInfoModel videoInfoModel);

    void onCardLoaded();

}
