package listener;

import android.graphics.Rect;

import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.vod.data.model.EPG.CardInitModel;
import com.cyvenor.tv.vod.data.model.auth.AAAAuthDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

/**
 * What the sections of the dynamic play page ask of the page: card data, focus keeping, the small
 * player's place and the video to play.
 */
public interface SectionCallback {

    void onCardInit(CardInitModel model);

    void onVideoInfo(VideoInfoModel model);

    void onRestoreFocus();

    void onAdjustPlayerPosition(Rect rect);

    void onStopSmallPlayer();

    void onLikeListScrolled(int firstPosition, int lastPosition);

    void onSaveFocus();

    void onSwitchVideo(VodJumpParams params);

    void onAuthResult(int code, int type, AAAAuthDataModel model);

    void onRefreshPlayer();

    void onPlayComplete();

    void onLikeListAction(int first, int second, int third);
}
