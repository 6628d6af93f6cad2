/*
 * Fetches a MediaList for the current account through the API service's medalList call and hands
 * it to the view. The request subscribes on the io scheduler and handles its result on the main
 * thread. Failures are left to HttpRxCallback, so the view is called only on success.
 */
package com.altavio.allchampion.ui.user.media;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.MediaList;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.AbstractRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MediaPresenter extends AbstractRxPresenter implements MediaConstrct.Presenter {
    private final MediaConstrct.View view;

    public MediaPresenter(MediaConstrct.View view) {
        this.view = view;
        // The caller still has to call start for anything to load.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        MyApplication.getApiService().medalList(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, MediaList>(this) {
                    @Override
                    public void success(MediaList medias) {
                        view.showMedias(medias);
                    }
                });
    }
}
