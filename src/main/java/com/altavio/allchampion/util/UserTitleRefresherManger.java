/*
 * Keeps one process-wide list of title listeners. On refresh it asks the API for the account's
 * title info and passes the result to each listener registered at that moment. Listeners join with
 * register, which ignores duplicates, and leave with unregister. Each call to refresh makes its
 * own request.
 */
package com.altavio.allchampion.util;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.UserTitleInfoBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reloads the user's title info (gold, diamonds, level, VIP) after anything that changes it and
 * hands it to every registered title bar.
 */
public class UserTitleRefresherManger {
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static UserTitleRefresherManger instance;

    /**
     * The list has no locking of its own, and the delivery loop runs on the main thread.
     */
    private final List<UserTitleRefresher> refreshers = new ArrayList<>();

    public interface UserTitleRefresher {
        void refreshUserTitle(UserTitleInfoBean bean);
    }

    public static synchronized UserTitleRefresherManger getInstance() {
        if (instance == null) {
            instance = new UserTitleRefresherManger();
        }
        return instance;
    }

    public void register(UserTitleRefresher refresher) {
        // contains compares with equals, so a listener registered twice is still called once per
        // refresh.
        if (!refreshers.contains(refresher)) {
            refreshers.add(refresher);
        }
    }

    public void unregister(UserTitleRefresher refresher) {
        refreshers.remove(refresher);
    }

    public void refresh() {
        MyApplication.getApiService()
                .getUserTitleInfo(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, UserTitleInfoBean>() {
                    @Override
                    public void success(UserTitleInfoBean bean) {
                        // The loop runs over a copy, so a listener that unregisters itself or
                        // another during refreshUserTitle causes no
                        // ConcurrentModificationException. Listeners added during delivery wait
                        // for the next refresh.
                        for (UserTitleRefresher refresher : new ArrayList<>(refreshers)) {
                            refresher.refreshUserTitle(bean);
                        }
                    }
                });
    }
}
