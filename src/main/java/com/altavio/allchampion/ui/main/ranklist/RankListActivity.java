/*
 * Fetches the ultimate-challenge ranking once in initWidget and renders it. The response fills the
 * title bar with the user's info and sets the background from the archive URL. showRanks then
 * rebuilds contentView with one focusable text row per rank.
 */
package com.altavio.allchampion.ui.main.ranklist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.RankListBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.main.home.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Ranking of the ultimate challenge, one row per player: rank, nickname and longest run.
 */
public class RankListActivity extends MyBaseActivity {
    RelativeLayout title;
    ViewGroup contentView;
    View background;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_ranklist);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        title = findViewById(R.id.userTitleBar);
        contentView = findViewById(R.id.contentView);
        background = findViewById(R.id.background);
        // The request runs on the io scheduler and its result comes back on the main thread, so
        // success can touch views. onTerminateDetach drops the references once the stream ends.
        MyApplication.getApiService()
                .ultimateRankList(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, RankListBean>(this) {
                    @Override
                    public void success(RankListBean bean) {
                        bindUserInfo(title, bean.getUsersInfoDTO());
                        // The server sends a relative path, so it is joined to the archive base
                        // URL.
                        MainActivity.setBackgroundImg(getApplicationContext(), MyApplication.archiveUrl() + bean.getBgImgPath(), background);
                        showRanks(bean);
                    }
                });
    }

    private void showRanks(RankListBean bean) {
        // Cleared first, so a second call replaces the rows instead of appending to them.
        contentView.removeAllViews();
        // A missing list leaves the area empty.
        if (bean.getList() == null) {
            return;
        }
        for (RankListBean.RankBean rank : bean.getList()) {
            TextView row = new TextView(this);
            // The fields are joined by two spaces: rank 3, nickname Star and continuity 12 give "3
            // Star  12".
            row.setText(rank.getRank() + "  " + rank.getNickName() + "  " + rank.getContinuity());
            // Focusable, so key navigation can move through the rows.
            row.setFocusable(true);
            contentView.addView(row);
        }
    }
}
