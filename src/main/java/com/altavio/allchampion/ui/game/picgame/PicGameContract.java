package com.altavio.allchampion.ui.game.picgame;

import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.entity.SubmitGameBean;
import com.altavio.allchampion.ui.BaseView;
import com.altavio.allchampion.ui.game.AbstractGamePresenter;
import com.altavio.allchampion.ui.pop.AllChampionDialog;

/**
 * A question screen: shows each question and its countdown, marks the answers and ends the round
 * as the presenter decides. Every screen that implements View is opened as a game by HomePresenter.
 */
public interface PicGameContract {

    interface View extends BaseView<AbstractGamePresenter> {
        void nextQuest(GameDetialBean.AnswerListBean answerListBean, int index);

        void timeClock(String formatermillisecond);

        String getCurAns();

        void showRightAnswer(String rightAns, String myAns);

        void setBackground(String path);

        void gameDone(SubmitGameBean submitGameBean);

        void gameWin(String winResult);

        void gameFail(String failResult);

        void gameReborn(CharSequence reBornText);

        AllChampionDialog getPopDialog();
    }
}
