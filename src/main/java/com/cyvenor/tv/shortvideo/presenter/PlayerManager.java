package com.cyvenor.tv.shortvideo.presenter;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyvenor.tv.shortvideo.data.model.IShortVideoContentItem;
import com.cyvenor.tv.shortvideo.data.model.PlayerModel;
import com.cyvenor.tv.shortvideo.data.model.VideoInfoDataModel;

import java.util.List;

/**
 * The player of the short video page: plays the selected topic item, goes on with the next one
 * when a video ends, and switches between its page area and full screen.
 */
public interface PlayerManager {

    void setPlayerContainer(ViewGroup container);

    void setDataList(List<? extends IShortVideoContentItem> dataList);

    void setVideoInfo(VideoInfoDataModel videoInfo);

    /**
     * The item at position got focus: its play url is asked for through the page.
     */
    void selectItem(int position);

    void play(PlayerModel playerModel);

    void onGetPlayUrlFail(String code);

    void onItemUnfocused();

    /**
     * Focus moved between the topic and the related list.
     */
    void onFocusSwitched();

    void updatePlayerArea(Rect area);

    boolean isPlaying();

    boolean isFullScreen();

    boolean dispatchKeyEvent(KeyEvent event);

    void onPause();

    void onResume();

    void stop();

    void release();
}
