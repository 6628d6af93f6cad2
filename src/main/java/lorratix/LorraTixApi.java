/*
 * Declares a player view that can move between a little window, a big window and full screen. On
 * top of the base player contract it adds payment and login entry points, like-list reporting, tip
 * placement and resizing. LorraTixFacade implements it by forwarding each call to a
 * DynamicVodPlayer.
 */
package lorratix;

import android.graphics.Rect;
import android.view.ViewGroup;

import app.vod.callback.VodPlayerCallback;
import com.cyvenor.tv.vod.data.model.EPG.VideoLikeListModel;
import vod.VodPlayerView;

/**
 * Extends the player view with dynamic-window controls.
 */
public interface LorraTixApi extends VodPlayerView {
    void jumpToPay(String productType, String clocation, String ftype);

    void openUserLogin();

    void checkVipLimit();

    void enterLittleWindow();

    void setDynamicPlayerUiCallback(VodPlayerCallback callback);

    void enterBigWindow();

    void reportLikeItem(VideoLikeListModel model, int index, int start, int end);

    void removeCouponBgTip();

    void setTipContainer(ViewGroup container);

    void restoreWindow();

    void prepareSwitch(int dataType);

    void scheduleLikeUpdate(VideoLikeListModel model, int firstPosition, int lastPosition, boolean resetRange);

    void updateSize(Rect rect);

    boolean isFullScreen();
}
