package com.altavio.allchampion.ui.game.result;

import com.altavio.allchampion.ui.taskprovider.ITaskMediaHttpProvider;

/**
 * The round's result comes to the screen in its intent; this presenter reports the finished round
 * for tasks and medals (updateTask).
 */
public class GameResultPresenter extends GameResultContract.Presenter {

    public GameResultPresenter(GameResultContract.View view, ITaskMediaHttpProvider provider) {
        super(view, provider);
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }
}
