/*
 * Shows the signed-in user's profile page. It binds its views once, routes their clicks to one
 * shared handler, and fetches the user's detail record from the API on setup and again on each
 * resume. Each successful response goes through bindUserCenterDetial, which stores the record and
 * fills in the avatar, nickname, account, level, VIP icon and stats. It also loads the tile images
 * and click targets from the server's right and left lists. onViewClicked ignores every click
 * until that first record is stored, then picks a destination screen by view ID.
 */
package com.altavio.allchampion.ui.user;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.entity.UserInfoDetialBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.lottery.LotteryMainActivtiy;
import com.altavio.allchampion.ui.main.home.HomePresenter;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.shop.ProductLogActivity;
import com.altavio.allchampion.ui.shop.ShopActivity;
import com.altavio.allchampion.ui.task.TaskCenterActivity;
import com.altavio.allchampion.ui.user.firends.FriendsActivity;
import com.altavio.allchampion.ui.user.media.MediasActivity;
import com.altavio.allchampion.ui.user.sign.SignActivity;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.util.UserTitleRefresherManger;
import com.altavio.allchampion.widget.FocusableImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserCenterActivity extends MyBaseActivity {


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_usercenter);
    }

    TextView dtv;

    View background;
    TextView gtv;
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    RelativeLayout title;

    ImageView head;  //用户头像
    ImageView val; //用户VIP等级图标

    //实际展示的按钮资源图片
    FocusableImageView friends, address, levals, value, atyiv, aty2;
    /**
     * Tiles filled from right-list entries 3, 2 and 1 in bindUserCenterDetial, in that order.
     */
    ImageView iv3, iv2, iv1;

    TextView levName;
    ImageView qmark, levIv;
    RelativeLayout vtv;
    TextView jingyanTv, zhengquelv, chengzhangzhi, tvAccount, myleve;


    /**
     * Binds every view and listener before starting the first user-info request, so all widgets
     * the response handler touches are already assigned when it runs on the main thread.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        //view binding
        dtv = findViewById(R.id.dtv);
        background = findViewById(R.id.background);
        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);
        head = findViewById(R.id.head);
        val = findViewById(R.id.val);
        friends = findViewById(R.id.friends);
        address = findViewById(R.id.address);
        levals = findViewById(R.id.levals);
        value = findViewById(R.id.value);
        atyiv = findViewById(R.id.atyiv);
        aty2 = findViewById(R.id.aty2);

        iv3 = findViewById(R.id.iv3);
        iv2 = findViewById(R.id.iv2);
        iv1 = findViewById(R.id.iv1);

        levName = findViewById(R.id.levName);
        qmark = findViewById(R.id.qmark);
        levIv = findViewById(R.id.levIv);
        vtv = findViewById(R.id.vtv);
        jingyanTv = findViewById(R.id.jingyanTv);
        zhengquelv = findViewById(R.id.zhengquelv);
        chengzhangzhi = findViewById(R.id.chengzhangzhi);
        tvAccount = findViewById(R.id.tvAccount);
        myleve = findViewById(R.id.myleve);

        //events binding
        levName.setOnClickListener(this::onViewClicked);
        head.setOnClickListener(this::onViewClicked);

        friends.setOnClickListener(this::onViewClicked);
        address.setOnClickListener(this::onViewClicked);
        qmark.setOnClickListener(this::onViewClicked);
        levals.setOnClickListener(this::onViewClicked);
        value.setOnClickListener(this::onViewClicked);

        // The four tile listeners set here (atyiv, iv3, iv2, iv1) are replaced once
        // bindUserCenterDetial runs with listeners driven by the server lists.
        atyiv.setOnClickListener(this::onViewClicked);
        iv3.setOnClickListener(this::onViewClicked);
        iv2.setOnClickListener(this::onViewClicked);
        iv1.setOnClickListener(this::onViewClicked);

        // Builds a state-list background for the nickname view from the name2/username layer pair
        // and the plain username drawable; qmark gets a similar selector built from yellow_stoke
        // and transparent, so both views show feedback as their state changes.
        StateListDrawable nameBackground = StateListDrawableTool.produceFocusSelector(StateListDrawableTool.produceLayerDrawable(getApplicationContext(), new int[]{R.drawable.name2, R.drawable.username}),
                getResources().getDrawable(R.drawable.username)
        );
        levName.setBackgroundDrawable(nameBackground);
        qmark.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.yellow_stoke, android.R.color.transparent));

        // Fetches the detail record on an IO thread and delivers it on the main thread;
        // onTerminateDetach drops the chain's references to the callback once it finishes or is
        // disposed, so the pending request does not keep this activity reachable.
        MyApplication.getApiService().getUserinfo(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, UserInfoDetialBean>(this) {
                    @Override
                    public void success(UserInfoDetialBean entity) {
                        bindUserCenterDetial(entity);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the shared title-bar state and re-requests the detail record each time the
        // screen comes back to the foreground, so data changed while other screens were in front
        // shows up without recreating the activity.
        UserTitleRefresherManger.getInstance().refresh();
        MyApplication.getApiService().getUserinfo(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, UserInfoDetialBean>(UserCenterActivity.this) {
                    @Override
                    public void success(UserInfoDetialBean userInfo) {
                        bindUserInfo(title, userInfo.getUsersInfoDTO());
                        bindUserCenterDetial(userInfo);
                    }
                });

    }

    /**
     * Last record received; stays null until the first successful response, and onViewClicked
     * checks it before acting on any click.
     */
    UserInfoDetialBean mUserInfoDetialBean;

    /**
     * Reads right-list indices 0 to 3 without a size check, so the list must hold at least four
     * entries or an IndexOutOfBoundsException is thrown on the main thread. Each image URL is
     * archiveUrl() followed by the entry's relative path.
     */
    private void bindUserCenterDetial(UserInfoDetialBean userInfo) {
        this.mUserInfoDetialBean = userInfo;
        bindUserInfo(title, userInfo.getUsersInfoDTO());


        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + userInfo.getUsersInfoDTO().getHeadImg()).into(head);
        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + userInfo.getRightList().get(0).getImgPath()).into(atyiv);
        // Clicking the tile hands its list entry to HomePresenter.SkipConfigAct, which picks the
        // destination; the listener captures this call's userInfo, so each later response rebinds
        // it with fresh entries.
        atyiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePresenter.SkipConfigAct(userInfo.getRightList().get(0), UserCenterActivity.this);
            }
        });
        MainActivity.setBackgroundImg(getApplicationContext(), MyApplication.archiveUrl() + userInfo.getBgImgPath(), background);


        // The index mapping is not in view order: entry 3 feeds iv3, entry 2 feeds iv2 and entry 1
        // feeds iv1, while entry 0 went to atyiv.
        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + userInfo.getRightList().get(3).getImgPath()).into(iv3);
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePresenter.SkipConfigAct(userInfo.getRightList().get(3), UserCenterActivity.this);

            }
        });

        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + userInfo.getRightList().get(2).getImgPath()).into(iv2);
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePresenter.SkipConfigAct(userInfo.getRightList().get(2), UserCenterActivity.this);
            }
        });

        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + userInfo.getRightList().get(1).getImgPath()).into(iv1);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePresenter.SkipConfigAct(userInfo.getRightList().get(1), UserCenterActivity.this);
            }
        });

        // The left list may be absent; when present it must hold at least one entry, and only
        // entry 0 is shown on aty2. When it is absent, aty2 keeps whatever image and listener it
        // already had.
        if (userInfo.getLeftList() != null) {
            Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + userInfo.getLeftList().get(0).getImgPath()).into(aty2);
            aty2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomePresenter.SkipConfigAct(userInfo.getLeftList().get(0), UserCenterActivity.this);
                }
            });
        }


        UserInfoDetialBean.CustomerBaseInfosBean baseInfo = userInfo.getCustomerBaseInfos();
        levName.setText(baseInfo.getNickName());
        tvAccount.setText(baseInfo.getAccount());

        myleve.setText(userInfo.getUsersInfoDTO().getLevelName());

        // True only for an exact, case-sensitive "VIP"; a null value gives false because the
        // literal is the receiver of equals.
        boolean vipIconShow = "VIP".equals(userInfo.getUsersInfoDTO().getVip());
        String vipName = userInfo.getUsersInfoDTO().getVipName();

        setVipGradeIcon(val, vipName, vipIconShow);


        zhengquelv.setText(userInfo.getAccuracy());
        jingyanTv.setText(userInfo.getCustomerBaseInfos().getFreeAnswerCount());
        chengzhangzhi.setText(userInfo.getVIPExpire());

        // Moves focus to the first tile after every bind, so the focus-driven selectors start from
        // a known view.
        atyiv.requestFocus();
    }


    /**
     * Clicks that arrive before the first successful response are dropped. The head and nickname
     * screens are started for a result with request code 9, and the rest are plain starts. The
     * destination follows the view ID, not the field name: friends opens the product log and value
     * opens the friends screen.
     */
    public void onViewClicked(View view) {
        if (mUserInfoDetialBean == null) return;

        if (view.getId() == R.id.head) {
            startActivityForResult(new Intent(this, HeadSelectActivity.class), 9);
        }

        else if (view.getId() == R.id.friends) {
            Intent startIn = new Intent(UserCenterActivity.this, ProductLogActivity.class);
            startIn.putExtra("default_key", "1");
            startActivity(startIn);
        } else if (view.getId() == R.id.address) {  //任务中心
            startActivity(new Intent(UserCenterActivity.this, TaskCenterActivity.class));
        }
        else if (view.getId() == R.id.levName) {
            startActivityForResult(new Intent(UserCenterActivity.this, NikeNameSelectActivity.class), 9);
        } else if (view.getId() == R.id.levals) {
            startActivity(new Intent(UserCenterActivity.this, MediasActivity.class));
        } else if (view.getId() == R.id.value) {
            startActivity(new Intent(UserCenterActivity.this, FriendsActivity.class));
        } else if (view.getId() == R.id.qmark) {  //等级表
            startActivity(new Intent(UserCenterActivity.this, LeavlTableActivity.class));
        }

        else if (view.getId() == R.id.iv3) {  //签到
            startActivity(new Intent(UserCenterActivity.this, SignActivity.class));
        } else if (view.getId() == R.id.iv2) {  //抽奖
            startActivity(new Intent(UserCenterActivity.this, LotteryMainActivtiy.class));
        } else if (view.getId() == R.id.iv1) { //商店
            startActivity(new Intent(UserCenterActivity.this, ShopActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the cancelSubscriptions hook inherited from
        // MyBaseActivity.
        cancelSubscriptions();
    }


}
