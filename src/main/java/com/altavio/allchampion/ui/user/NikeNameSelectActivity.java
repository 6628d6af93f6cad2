/*
 * Loads the offered nicknames in initWidget and shows each as a focusable TextView in contentView.
 * A click sends the chosen name with setNickName. On success the user title is refreshed and the
 * screen closes with RESULT_OK.
 */
package com.altavio.allchampion.ui.user;

import android.view.ViewGroup;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonListResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lets the user choose a nickname among those the server offers; the choice is saved and the
 * screen closes with RESULT_OK.
 */
public class NikeNameSelectActivity extends MyBaseActivity {
    ViewGroup contentView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_nicknameselect);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        contentView = findViewById(R.id.contentView);
        // The names arrive as plain strings through success, on the main thread.
        MyApplication.getApiService()
                .nickNameList(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonListResponse, String>(this) {
                    @Override
                    public void success(List<String> names) {
                        showNames(names);
                    }
                });
    }

    private void showNames(List<String> names) {
        // Cleared first, so a second load replaces the names instead of appending to them.
        contentView.removeAllViews();
        for (String name : names) {
            TextView tv = new TextView(this);
            tv.setText(name);
            tv.setFocusable(true);
            // Each row gets its background from StateListDrawableTool, using the stroke drawable
            // and a transparent color, the same as in the head chooser.
            tv.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.yellow_stoke, android.R.color.transparent));
            // The lambda captures this name, so duplicate names in the list give rows that send
            // the same value.
            tv.setOnClickListener(v -> selectName(name));
            contentView.addView(tv);
        }
        // Focus starts on the first name. With an empty list no row exists and nothing is focused.
        if (contentView.getChildCount() > 0) {
            contentView.getChildAt(0).requestFocus();
        }
    }

    private void selectName(String nickName) {
        MyApplication.getApiService()
                .setNickName(MyApplication.ACCOUNT, nickName, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseResponse, String>(this) {
                    @Override
                    public void successForUpdate(String message) {
                        // Refreshed before setResult and finish, so the title shows the new name.
                        // RESULT_OK lets the caller know that a name was saved.
                        UserTitleRefresherManger.getInstance().refresh();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
