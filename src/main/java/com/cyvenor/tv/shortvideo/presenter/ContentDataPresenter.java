package com.cyvenor.tv.shortvideo.presenter;

import com.cyvenor.tv.shortvideo.data.FetchMode;
import com.cyvenor.tv.shortvideo.data.model.PlayerModel;

/**
 * Loads what the short video page shows: the topic's video info and its content pages, and the
 * play url of the item to play. Results go to the page's ShortVideoContentView.
 */
public interface ContentDataPresenter {

    void setPartId(String partId);

    void fetchContent(String clipId, String plId, String vid, FetchMode fetchMode);

    boolean isLoading();

    /**
     * Loads the page again from the first page, as when it was opened.
     */
    void reload();

    void fetchPlayUrl(PlayerModel playerModel);

    /**
     * Drops the play url requests still running; their answers are not delivered.
     */
    void cancelRequests();
}
