/*
 * Loads the offered head images in initWidget and shows each as a focusable ImageView in
 * contentView. A click sends the chosen path with setHeadImg. When that succeeds, the user title
 * is refreshed and the screen closes with RESULT_OK.
 */
package com.altavio.allchampion.ui.user;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonListResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.ImageBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.util.UserTitleRefresherManger;
import com.bumptech.glide.Glide;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lets the user choose a head image among those the server offers; the choice is saved and the
 * screen closes with RESULT_OK.
 */
public class HeadSelectActivity extends MyBaseActivity {
    ViewGroup contentView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_headselect);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        contentView = findViewById(R.id.contentView);
        // Runs on io and delivers on the main thread, so showHeads can build views.
        MyApplication.getApiService()
                .headList(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonListResponse, ImageBean>(this) {
                    @Override
                    public void success(List<ImageBean> heads) {
                        showHeads(heads);
                    }
                });
    }

    private void showHeads(List<ImageBean> heads) {
        // Cleared first, so a second load replaces the images instead of adding to them.
        contentView.removeAllViews();
        // getDimension returns pixels as a float, and the cast truncates, so 130.7 would become
        // 130. The result is used for both width and height.
        int size = (int) getResources().getDimension(R.dimen.x130);
        for (ImageBean head : heads) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            iv.setFocusable(true);
            iv.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.yellow_stoke, android.R.color.transparent));
            // The server gives a relative path, so it is joined to the archive base URL. The
            // application context ties the load to the application rather than to this activity's
            // lifecycle.
            Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + head.getImgPath()).into(iv);
            // The lambda captures this head, so each image sends its own path.
            iv.setOnClickListener(v -> selectHead(head.getImgPath()));
            contentView.addView(iv);
        }
        // Focus goes to the first image so key navigation has a starting point. An empty list
        // leaves nothing to focus.
        if (contentView.getChildCount() > 0) {
            contentView.getChildAt(0).requestFocus();
        }
    }

    private void selectHead(String headImg) {
        MyApplication.getApiService()
                .setHeadImg(MyApplication.ACCOUNT, headImg, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseResponse, String>(this) {
                    @Override
                    public void successForUpdate(String message) {
                        // The title is refreshed before the result is set, so the new head shows
                        // up there. RESULT_OK tells the caller that a head was saved.
                        UserTitleRefresherManger.getInstance().refresh();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
