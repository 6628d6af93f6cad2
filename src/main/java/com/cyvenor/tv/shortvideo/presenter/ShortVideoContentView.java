package com.cyvenor.tv.shortvideo.presenter;

import com.cyvenor.tv.shortvideo.data.FetchMode;
import com.cyvenor.tv.shortvideo.data.model.AuthDataModel;
import com.cyvenor.tv.shortvideo.data.model.CDNUrlModel;
import com.cyvenor.tv.shortvideo.data.model.IShortVideoContentItem;
import com.cyvenor.tv.shortvideo.data.model.VideoInfoDataModel;

import java.util.List;

/**
 * The short video page as its data loader and player manager see it: fetched content, play urls,
 * failures, and the overlay and focus calls of the player.
 */
public interface ShortVideoContentView {

    boolean isDataLoading();

    void showOverlay();

    void hideOverlay();

    void onContentFetched(List<? extends IShortVideoContentItem> data, FetchMode fetchMode);

    void onFetchMessage(String code, FetchMode fetchMode);

    void onVideoInfoFetched(VideoInfoDataModel data, FetchMode fetchMode);

    void onAuthDataFetched(AuthDataModel data);

    void onCdnUrlFetched(CDNUrlModel data);

    void onUrlFetchFailed(String code, boolean showDialog);

    void playItem(IShortVideoContentItem item);

    void onPlayerReady();

    void focusTopicItem(int position, boolean requestFocus);
}
