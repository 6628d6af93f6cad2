/*
 * Video-game presenter on top of AbstractGamePresenter that ignores every answer, and its
 * isGameDone always returns false, so completion never comes from this class.
 */
package com.altavio.allchampion.ui.game.videogame;

import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.ui.game.AbstractGamePresenter;
import com.altavio.allchampion.ui.game.picgame.PicGameContract;

public class VideoGamePresenter extends AbstractGamePresenter {

    public VideoGamePresenter(PicGameContract.View view, GameDetialBean bean) {
        super(view, bean);
    }

    @Override
    public void questAns(String answer) {

    }

    @Override
    public boolean isGameDone() {
        return false;
    }
}
