package com.altavio.allchampion.ui.game;

import com.altavio.allchampion.ui.BasePresenter;

/**
 * Rules of a question round: what an answer does and when the round is over.
 */
public interface GamePresenter extends BasePresenter {

    void questAns(String answer);

    boolean isGameDone();
}
