/*
 * Pairs a view that displays one MediaList with a presenter that adds nothing to BasePresenter.
 */
package com.altavio.allchampion.ui.user.media;

import com.altavio.allchampion.entity.MediaList;
import com.altavio.allchampion.ui.BasePresenter;
import com.altavio.allchampion.ui.BaseView;

public interface MediaConstrct {

    interface View extends BaseView<Presenter> {
        void showMedias(MediaList medias);
    }

    interface Presenter extends BasePresenter {
    }
}
