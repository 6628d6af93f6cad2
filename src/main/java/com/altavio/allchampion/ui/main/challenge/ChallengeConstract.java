/*
 * Pairs the challenge screen with its presenter. The View gets bindChallengeTypeList for the
 * loaded types, skipPage to open an intent, getActivityContext for building one, and popCannotGame
 * and skipUltimateChallenge for the presenter to show.
 */
package com.altavio.allchampion.ui.main.challenge;

import android.content.Context;
import android.content.Intent;

import com.altavio.allchampion.entity.ChallengeTypeBean;
import com.altavio.allchampion.ui.BasePresenter;
import com.altavio.allchampion.ui.BaseView;

public interface ChallengeConstract {

    interface View extends BaseView<Presenter> {
        void bindChallengeTypeList(ChallengeTypeBean challengeTypeBean);

        void skipPage(Intent intent);

        Context getActivityContext();

        void popCannotGame();

        void skipUltimateChallenge();
    }

    /**
     * Loads the three challenges and starts the ultimate one.
     */
    interface Presenter extends BasePresenter {
        void ultimateChallenge();
    }
}
