package app.vod.callback;

import android.graphics.Rect;

import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.vod.data.model.EPG.CardInitModel;
import com.cyvenor.tv.vod.data.model.auth.AAAAuthDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

/**
 * Callback for video player
 */

public interface VodPlayerCallback {
    /**
     * Callback start playing
     */
    void onStart();

    /**
     * Callback pause playback
     */
    void onPause();

    /**
     * Callback stop playing
     */
    void onStop();

    /**
     * Callback play a certain playback progress
     *
     * @param progress Current playback progress
     * @param position Current playback time position
     */
    void onProgress(int progress, int position);

    /**
     * Callback while playing is complete
     */
    void onComplete();

    /**
     * Callback error while playing
     */
    void onError();

    /**
     * Seek event callback
     * @param seekType seek type
     * @param position Current playback time position
     * @param seekPosition seek position
     */
    void onSeek(int seekType, int position, int seekPosition);

    /**
     * 跳转事件回调
     *
     * @param params 跳转参数
     */
    void onJump(VodJumpParams params);

    /**
     * 视频信息事件回调
     *
     * @param videoInfoModel 视频信息对象
     */
    void onVideoInfo(VideoInfoModel videoInfoModel);

    /**
     * 卡片初始化事件回调
     *
     * @param cardInitModel 卡片初始化对象
     */
    void onCardInit(CardInitModel cardInitModel);

    /**
     * 聚焦框信息事件回调
     *
     * @param focusRect 聚焦框
     */
    void onFocusRect(Rect focusRect);

    /**
     * 用户中心回调鉴权结果
     *
     * @param authType 结果请求类型
     * @param operateType 触发鉴权的操作类型
     * @param aaaModel 用户中心返回信息
     */
    void onAuthResult(int authType, int operateType, AAAAuthDataModel aaaModel);

}
