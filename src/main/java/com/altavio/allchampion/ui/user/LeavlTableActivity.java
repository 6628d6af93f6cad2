/*
 * Requests the level table image once in initWidget and loads it into the single ImageView,
 * joining the relative path from the response to the archive base URL.
 */
package com.altavio.allchampion.ui.user;

import android.widget.ImageView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.ImageBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the table of user levels, an image from the server.
 */
public class LeavlTableActivity extends MyBaseActivity {
    ImageView iv;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_leveltable);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        iv = findViewById(R.id.iv);
        // Runs on io and returns on the main thread, so Glide starts from the UI thread. If
        // success is never called, the view stays empty.
        MyApplication.getApiService()
                .levelTable(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, ImageBean>(this) {
                    @Override
                    public void success(ImageBean bean) {
                        // The application context ties the load to the application, not to this
                        // activity's lifecycle.
                        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + bean.getImgPath()).into(iv);
                    }
                });
    }
}
