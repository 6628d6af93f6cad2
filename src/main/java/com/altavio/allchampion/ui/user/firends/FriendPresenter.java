/*
 * Loads the friends screen from the API service and passes the results to the view. start fetches
 * the friend ranking, which fills the list, the bottom row for the user's own rank and the
 * background image, and then starts the separate new-friends request. The two requests run
 * independently, so their results can arrive in either order. addFriends sends the chosen ids and,
 * on success, shows a confirmation and calls start again so both lists reload. Each request
 * subscribes on the io scheduler and handles its result on the Android main thread.
 */
package com.altavio.allchampion.ui.user.firends;

import com.altavio.allchampion.entity.BaseJsonListResponse;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.FirendsRankListBean;
import com.altavio.allchampion.entity.NewFirendBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FriendPresenter extends FriendContract.Presenter {
    private final FriendContract.View view;

    public FriendPresenter(FriendContract.View view) {
        super(view);
        this.view = view;
        // The view receives this presenter during construction, before any request is made.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // onTerminateDetach drops the references between the stream and the callback once the
        // request ends or is disposed.
        MyApplication.getApiService().friendRankList(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, FirendsRankListBean>(this) {
                    @Override
                    public void success(FirendsRankListBean bean) {
                        view.showFriendsList(bean);
                        // The response may have no rank for the user, and then the bottom row is
                        // left as it was.
                        if (bean.getUserRank() != null) {
                            view.bindBottomUser(bean.getUserRank());
                        }
                        // The background URL is the archive base joined to the bean's image path
                        // by plain concatenation, with no separator added.
                        view.setBackgroundImg(MyApplication.archiveUrl() + bean.getBgImgPath());
                    }
                });
        // This call runs as soon as the ranking request is subscribed, not after it succeeds, so a
        // failed ranking call does not block the new-friends list.
        loadNewFriends();
    }

    private void loadNewFriends() {
        MyApplication.getApiService().newFriends(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonListResponse, NewFirendBean>(this) {
                    @Override
                    public void success(List<NewFirendBean> list) {
                        view.showNewFriends(list);
                    }
                });
    }

    @Override
    public void addFriends(String ids) {
        MyApplication.getApiService().addFriends(MyApplication.ACCOUNT, ids, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseResponse, String>(this) {
                    @Override
                    public void successForUpdate(String message) {
                        view.popAddSueecss();
                        // start reloads both the ranking and the new-friends list, so the view
                        // shows what the server now holds.
                        start();
                    }
                });
    }
}
