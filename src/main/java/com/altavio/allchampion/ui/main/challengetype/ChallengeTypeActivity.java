/*
 * Screen for one challenge currency (gold or diamond), chosen by the "challeng-eType" intent
 * extra. initWidget() starts the matching index request; when it succeeds, response items 0 to 4
 * fill the background, the three tiles and the bottom image, and tiles 1 to 3 are recorded in a
 * view-to-item map. A tile click stores its item in listBean, and startGameActivity() reads that
 * item's JSON description, requests its questions and opens the class named by its link for a
 * result. When that screen returns OK, the same stored item is started again.
 */
package com.altavio.allchampion.ui.main.challengetype;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.ChallengeGoldOrDiamondListBean;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.main.home.HomePresenter;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.pop.AllChampionDialog;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.widget.FocusableImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeTypeActivity extends MyBaseActivity {
    RelativeLayout title;
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    RelativeLayout vtv;
    TextView gtv;
    TextView dtv;
    FocusableImageView iv1;
    FocusableImageView iv2;
    FocusableImageView iv3;
    FocusableImageView bottom;
    RelativeLayout background;
    /**
     * Links each clickable tile to its response item; clicks before the data arrives find no entry
     * and are ignored.
     */
    HashMap<View, ChallengeGoldOrDiamondListBean.ListBean> viewStringHashMap;
    String currentType;
    String tLevelType=null;
    /**
     * Request code for the game screen; onActivityResult matches on it to decide whether to replay
     * the challenge.
     */
    public static int ForOneMoreTime =22;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_gametype);
    }

    @Override
    protected void initWidget() {
        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        vtv = findViewById(R.id.vtv);
        title = findViewById(R.id.userTitleBar);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        bottom = findViewById(R.id.bottom);
        background = findViewById(R.id.background);
        iv1.setOnClickListener(this::onViewClicked);
        iv2.setOnClickListener(this::onViewClicked);
        iv3.setOnClickListener(this::onViewClicked);
        bottom.setOnClickListener(this::onViewClicked);
        // The extra key is read exactly as spelled here, and the same key is put on the game
        // intent later.
        String challegeType = getIntent().getStringExtra("challeng-eType");
        parseChallengeType(challegeType);
        viewStringHashMap = new HashMap<>();
    }

    /**
     * A type of "DIAMOND" shows the diamond message; any other value shows the gold message. The
     * button in either dialog only shows a toast.
     */
    public void showCanNotGame(String type) {
        if ("DIAMOND".equals(type)) {
            AllChampionDialog.Builder.singleDialog(this)
                    .setBackground(R.drawable.lesspopbg)
                    .setText("对不起 您的钻石不足 不能参加挑战")
                    .viewBackground(R.id.singlebtn, R.drawable.getdiamond_f)
                    .btnAction(R.id.singlebtn, v -> {
                        Toast.makeText(this, "获取钻石", Toast.LENGTH_SHORT).show();
                    })
                    .singeAction()
                    .build()
                    .popShow();
        } else {
            AllChampionDialog.Builder.singleDialog(this)
                    .setBackground(R.drawable.lesspopbg)
                    .setText("对不起 您的金币不足 不能参加挑战")
                    .viewBackground(R.id.singlebtn, R.drawable.getdiamond_f)
                    .btnAction(R.id.singlebtn, v -> {
                        Toast.makeText(this, "获取金币", Toast.LENGTH_SHORT).show();
                    })
                    .singeAction()
                    .build()
                    .popShow();
        }
    }

    private void parseChallengeType(String challegeType) {
        currentType = challegeType;
        Flowable<BaseJsonResponse<ChallengeGoldOrDiamondListBean>> baseJsonResponseFlowable = null;
        // Only "GOLD" and "DIAMOND" select an endpoint; the value is also kept in currentType for
        // the game intent.
        switch (challegeType) {
            case "GOLD":
                baseJsonResponseFlowable = MyApplication.getApiService()
                        .goldIndex(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE);
                break;
            case "DIAMOND":
                baseJsonResponseFlowable = MyApplication.getApiService()
                        .diamondIndex(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE);

                break;
        }
        baseJsonResponseFlowable.onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseResponse, ChallengeGoldOrDiamondListBean>(this) {
                    @Override
                    public void success(ChallengeGoldOrDiamondListBean bean) {
                        bindUserInfo(title, bean.getUsersInfoDTO());
                        List<ChallengeGoldOrDiamondListBean.ListBean> list = bean.getList();
                        // The response list needs at least five items: index 0 is the background,
                        // indexes 1 to 3 are the tiles and index 4 is the bottom image.
                        MainActivity.setBackgroundImg(getApplicationContext(), MyApplication.archiveUrl() + list.get(0).getImgPath(), background);
                        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + list.get(1).getImgPath()).into(iv1);
                        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + list.get(2).getImgPath()).into(iv2);
                        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + list.get(3).getImgPath()).into(iv3);
                        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + list.get(4).getImgPath()).into(bottom);
                        viewStringHashMap.put(iv1, list.get(1));
                        viewStringHashMap.put(iv2, list.get(2));
                        // The bottom view gets no map entry; onViewClicked also excludes it by id.
                        viewStringHashMap.put(iv3, list.get(3));
                    }
                });


    }

    /**
     * The last tile the user picked; it is kept so that a replay from onActivityResult reuses it
     * without a new click.
     */
    ChallengeGoldOrDiamondListBean.ListBean listBean;

    public void onViewClicked(View v) {
        if (v.getId() != R.id.bottom && viewStringHashMap.get(v) != null) {
            listBean = viewStringHashMap.get(v);
            startGameActivity();
        }
    }

    private void startGameActivity() {
        try {
            // The description must be JSON with a "levelType" key; if the key or the JSON is
            // missing, an error is shown and nothing is requested.
            JSONObject jsonObject =new JSONObject(listBean.getDescription());
            tLevelType = jsonObject.getString("levelType");
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorDialogUtils.showError("levelType 没有配置");
            return;
        }
        Flowable<BaseJsonResponse<GameDetialBean>> baseJsonResponseFlowable =null;
        try {
             baseJsonResponseFlowable =
                    HomePresenter.getGoldOrDiamondAnsList(listBean.getDescription(), currentType).onTerminateDetach();
        } catch (Exception e){
            ErrorDialogUtils.showError(e.getMessage());
            return;
        }
        baseJsonResponseFlowable.onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, GameDetialBean>(this) {
                    @Override
                    public void success(GameDetialBean bean) {

                        try {
                            // An empty question list shows an error instead of opening the game
                            // screen.
                            if (bean.getAnswerList().size() == 0) {
                                ErrorDialogUtils.showError("题库数目为空");
                            } else {
                                // The item's link must be a fully qualified activity class name;
                                // if it is not, the exception is only printed and no screen opens.
                                Class clazz = Class.forName(listBean.getLinkUrl());
                                Intent intent = new Intent(ChallengeTypeActivity.this, clazz);
                                intent.putExtra("default_key", bean);
                                intent.putExtra("challeng-eType", currentType);
                                intent.putExtra("type", "challenge");
                                intent.putExtra("levelType", tLevelType);
                                // Started for a result, so that an OK return can trigger another
                                // round through onActivityResult.
                                startActivityForResult(intent,ForOneMoreTime);
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-runs the whole flow (level parse, question request and launch) with the same
        // listBean, so each replay fetches a new question set.
        if (requestCode == ForOneMoreTime && resultCode == RESULT_OK){
            startGameActivity();
        }
    }


}
