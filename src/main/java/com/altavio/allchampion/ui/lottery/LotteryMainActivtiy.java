/*
 * Lists lottery categories and opens a chosen one. initWidget requests the categories for the
 * current account and customer type, sets the background, fills LoteryClassViewGroup and focuses
 * its first entry. A click on a category requests that category's gift list, and on success opens
 * LotteryActivity with the category id as the int extra "default_key".
 */
package com.altavio.allchampion.ui.lottery;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.GiftListBean;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.entity.LotteryClassBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.widget.LoteryClassViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LotteryMainActivtiy extends MyBaseActivity implements LoteryClassViewGroup.OnClickLotteryListener {

    LinearLayout background;
    LoteryClassViewGroup loteryGroup;
    /**
     * Kept from the category response.
     */
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean mUsersInfoDTO;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_lotterymain);
    }

    @Override
    protected void initWidget() {
        background = findViewById(R.id.background);
        loteryGroup = findViewById(R.id.loteryGroup);
        loteryGroup.setOnClickLotteryListener(this);
        // 获取抽奖分类
        MyApplication.getApiService().getLotteryClass(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new HttpRxCallback<BaseJsonResponse, LotteryClassBean>() {
                    @Override
                    public void success(LotteryClassBean lotteryClassBean) {
                        mUsersInfoDTO = lotteryClassBean.getUsersInfoDTO();
                        String url = MyApplication.archiveUrl() + lotteryClassBean.getBgImgPath();
                        MainActivity.setBackgroundImg(LotteryMainActivtiy.this.getApplicationContext(), url, background);
                        if (lotteryClassBean.getList() != null) {
                            loteryGroup.setLotteryClasses(lotteryClassBean.getList());
                            // Focus goes to the first category only after setLotteryClasses has
                            // added the children.
                            loteryGroup.getChildAt(0).requestFocus();
                        } else {
                            // A null category list shows a configuration error and leaves the
                            // group empty.
                            ErrorDialogUtils.showError("抽奖分类配置");
                        }
                    }
                });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View view, LotteryClassBean.ListBean bean) {
        int id = bean.getId();
        // The id is captured so the success callback can pass it on.
        MyApplication.getApiService().getGiftList(MyApplication.ACCOUNT, id, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new HttpRxCallback<BaseJsonResponse, GiftListBean>(LotteryMainActivtiy.this) {
                    @Override
                    public void success(GiftListBean giftList) {
                        Intent intent = new Intent(LotteryMainActivtiy.this, LotteryActivity.class);
                        // Stored as an int, which matches getIntExtra in LotteryActivity; the
                        // fetched gift list itself is not passed along.
                        intent.putExtra("default_key", id);
                        LotteryMainActivtiy.this.startActivity(intent);
                    }
                });
    }
}
