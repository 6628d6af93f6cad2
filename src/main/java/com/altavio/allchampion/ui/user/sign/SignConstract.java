/*
 * Contract for the sign-in screen. Besides the task and medal views it inherits, the view shows a
 * success message and the sign gift details. The presenter builds on TaskAndMedalPresenter.
 */
package com.altavio.allchampion.ui.user.sign;

import com.altavio.allchampion.entity.SignDetialBean;
import com.altavio.allchampion.ui.BaseView;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;
import com.altavio.allchampion.ui.taskprovider.ITaskMediaHttpProvider;

public interface SignConstract {

    interface View extends BaseView<Presenter>, ITaskAndMedalView {
        void popSignSuccess(String msg);

        void setSignGifts(SignDetialBean signDetialBean);
    }

    /**
     * Signs in today (sign) or makes up a missed day (lostSign); signing counts for tasks.
     */
    abstract class Presenter extends TaskAndMedalPresenter {

        public Presenter(ITaskAndMedalView taskAndMedalView) {
            super(taskAndMedalView);
        }

        /**
         * This constructor hands an ITaskMediaHttpProvider to the parent, while the other one
         * passes only the view.
         */
        public Presenter(ITaskAndMedalView taskAndMedalView, ITaskMediaHttpProvider provider) {
            super(taskAndMedalView, provider);
        }

        public abstract void sign(int id);

        public abstract void lostSign(int id, int todaySign);
    }
}
