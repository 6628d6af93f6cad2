/*
 * Shows one product image: when the widgets are set up, it requests the product info for the
 * current account and customer type, then loads the returned image path into the screen's only
 * ImageView.
 */
package com.altavio.allchampion.ui.about;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.AboutProductBean;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutProductActivity extends MyBaseActivity {
    ImageView iv;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_about_product);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        iv = findViewById(R.id.iv);
        // The request runs on the io scheduler and the result comes back on the main thread,
        // because Glide's into must target the view from the UI thread; onTerminateDetach drops
        // the chain's references to the callback once it ends.
        MyApplication.getApiService()
                .aboutProduct(MyApplication.ACCOUNT,MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse,AboutProductBean>(){
                    @Override
                    public void success(AboutProductBean bean) {
                        // The full image address is the archive base plus the relative path from
                        // the response, joined with no separator added.
                        Glide.with(getApplicationContext())
                                .load(MyApplication.archiveUrl()+bean.getImgPath())
                                .into(iv);
                    }
                });
    }
}
