/*
 * Shows three challenge tiles: ultimate on iv1, gold on iv2 and diamond on iv3. They are filled
 * from the ChallengeTypeBean the presenter loads and passes to bindChallengeTypeList. Clicking
 * gold or diamond opens a confirm popup with that tier's cost, reward and image. Confirming runs
 * onChallenge(), which reads levelType from the tier's JSON, fetches the answer list and launches
 * the activity class named by the tier's link for a result. A RESULT_OK reply with request code
 * ForOneMoreTime runs onChallenge() again for the same tier.
 */
package com.altavio.allchampion.ui.main.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.ChallengeTypeBean;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.main.challengetype.ChallengeTypeActivity;
import com.altavio.allchampion.ui.main.home.HomePresenter;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.widget.FocusableRelayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeActivity extends MyBaseActivity implements

        PopupWindow.OnDismissListener, ChallengeConfrimPopupWoindow.OnChallengeListener, ChallengeConstract.View {


    TextView dtv;
    TextView gtv;
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    RelativeLayout title;

    /**
     * Key for the tier string, used both in the Bundle of skipChallengeType and in the extras of
     * the game Intent.
     */
    public static final String CHALLENGE_TYPE = "challeng-eType";
    /**
     * GOLD and DIAMOND are the values stored under CHALLENGE_TYPE and passed to
     * getGoldOrDiamondAnsList.
     */
    public static final String GOLD = "GOLD";
    public static final String DIAMOND = "DIAMOND";
    FocusableRelayout iv1;
    FocusableRelayout iv2;
    FocusableRelayout iv3;
    RelativeLayout background;
    /**
     * Assigned only through setPresenter, so onDestroy and the click handlers need it to have been
     * called. The click handlers also cast it to ChallengePresenter.
     */
    ChallengeConstract.Presenter presenter;
    /**
     * A single popup instance, built once in initWidget and rebound on every gold or diamond
     * click.
     */
    ChallengeConfrimPopupWoindow mPopupWindow;
    /**
     * Request code 22 for the game activity. onActivityResult matches on it to offer another
     * round.
     */
    public static int ForOneMoreTime = 22;
    /**
     * Set by the last gold or diamond click and read by onChallenge, so a replay from
     * onActivityResult reuses that same tier.
     */
    boolean isGold;
    /**
     * Kept as a field because the async success callback in onChallenge reads it after the method
     * has returned.
     */
    String tLevelType;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_challange);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        background = findViewById(R.id.background);
        iv1.setOnClickListener(view -> onViewClicked(view));
        iv2.setOnClickListener(view -> onViewClicked(view));
        iv3.setOnClickListener(view -> onViewClicked(view));
        // The activity is both dismiss listener and challenge listener, so a confirm click comes
        // back as onChange().
        mPopupWindow = new ChallengeConfrimPopupWoindow(this);
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.setOnChallengeListener(this);
        // Creating and starting the presenter loads the tile data, which later arrives in
        // bindChallengeTypeList.
        new ChallengePresenter(this).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv1) {
            presenter.ultimateChallenge();
        } else if (view.getId() == R.id.iv2 || view.getId() == R.id.iv3) {
            // iv2 means gold and iv3 means diamond. This flag picks which half of the bean every
            // later lookup reads.
            isGold = view.getId() == R.id.iv2;
            ChallengePresenter challengePresenter = (ChallengePresenter) this.presenter;
            // Clicks before the bean has loaded do nothing, because the popup needs its values.
            if (challengePresenter.getChallengeTypeBean() !=null){
                String need = isGold ? challengePresenter.getChallengeTypeBean().getGneedVal(): challengePresenter.getChallengeTypeBean().getDneedVal();
                String win = isGold ? challengePresenter.getChallengeTypeBean().getGwinVal() : challengePresenter.getChallengeTypeBean().getDwinVal();
                String pop = isGold ? challengePresenter.getChallengeTypeBean().getgPopbg() : challengePresenter.getChallengeTypeBean().getdPopbg();
                // The popup image is a path relative to archiveUrl().
                mPopupWindow.setBindData(need,win,MyApplication.archiveUrl()+pop);
                mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }


        }
    }

    /**
     * Opens ChallengeTypeActivity with the tier string stored under CHALLENGE_TYPE.
     */
    private void skipChallengeType(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(CHALLENGE_TYPE, type);
        Intent intent = new Intent(this, ChallengeTypeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void popCannotGame() {

    }

    @Override
    public void skipUltimateChallenge() {

    }

    @Override
    public void bindChallengeTypeList(ChallengeTypeBean challengeTypeBean) {
        // Each tile's children follow a fixed order: 0 image, 1 level, 2 nickname, 3 leader's
        // streak or rank, 4 the user's own streak or rank, 5 participant count. Adding "" turns
        // numbers into text and a null object into "null".
        bindUserInfo(title, challengeTypeBean.getUsersInfoDTO());
        Glide.with(getActivityContext().getApplicationContext()).load(MyApplication.archiveUrl() + challengeTypeBean.getUltimateFistHeadImg()).into((ImageView) iv1.getChildAt(0));
        ((TextView) iv1.getChildAt(1)).setText("" + challengeTypeBean.getUltimateFistLvNum());
        ((TextView) iv1.getChildAt(2)).setText("" + challengeTypeBean.getUltimateFistNickName());
        ((TextView) iv1.getChildAt(3)).setText("" + challengeTypeBean.getUltimateFistContinuity());
        // Stores the leader's streak in the shared MaxCount field for other code to read.
        MyApplication.MaxCount = challengeTypeBean.getUltimateFistContinuity();
        ((TextView) iv1.getChildAt(4)).setText("" + challengeTypeBean.getUltimateMyContinuity());
        ((TextView) iv1.getChildAt(5)).setText("" + challengeTypeBean.getUltimateJoinNum());
        Glide.with(getActivityContext().getApplicationContext()).load(MyApplication.archiveUrl() + challengeTypeBean.getGoldFistHeadImg()).into((ImageView) iv2.getChildAt(0));
        ((TextView) iv2.getChildAt(2)).setText("" + challengeTypeBean.getGoldFistNickName());
        ((TextView) iv2.getChildAt(1)).setText("" + challengeTypeBean.getGoldFistLvNum());
        ((TextView) iv2.getChildAt(3)).setText("" + challengeTypeBean.getGoldFistRank());
        ((TextView) iv2.getChildAt(4)).setText("" + challengeTypeBean.getGoldMyRank());
        ((TextView) iv2.getChildAt(5)).setText("" + challengeTypeBean.getGoldJoinNum());
        Glide.with(getActivityContext().getApplicationContext()).load(MyApplication.archiveUrl() + challengeTypeBean.getDiamondFistHeadImg()).into((ImageView) iv3.getChildAt(0));
        ((TextView) iv3.getChildAt(2)).setText("" + challengeTypeBean.getDiamondFistNickName());
        ((TextView) iv3.getChildAt(1)).setText("" + challengeTypeBean.getDiamondFistLvNum());
        ((TextView) iv3.getChildAt(3)).setText("" + challengeTypeBean.getDiamondFistRank());
        ((TextView) iv3.getChildAt(4)).setText("" + challengeTypeBean.getDiamondMyRank());
        ((TextView) iv3.getChildAt(5)).setText("" + challengeTypeBean.getDiamondJoinNum());

        // At least three entries are required, because indices 0 to 2 pick the tile images and a
        // shorter list throws here.
        List<ChallengeTypeBean.ListBean> list = challengeTypeBean.getList();
        // submit() loads the bitmap with no view target, and the callback may run off the main
        // thread, so the background is set through mainHandler. Returning false leaves Glide's
        // normal handling in place.
        Glide.with(getActivityContext().getApplicationContext()).asBitmap().load(MyApplication.archiveUrl() + challengeTypeBean.getBgImgPath()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                MyApplication.mainHandler.post(() -> background.setBackgroundDrawable(new BitmapDrawable(resource)));

                return false;
            }
        }).submit();


        // Each tile is made visible only once its own image loads, so a failed load leaves that
        // tile as the layout defines it. Only iv1 takes focus, which sets the starting focus.
        Glide.with(getActivityContext().getApplicationContext()).asBitmap().load(MyApplication.archiveUrl() + list.get(0).getImgPath()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                MyApplication.mainHandler.post(() -> {
                    iv1.setBackgroundDrawable(new BitmapDrawable(resource));
                    iv1.setVisibility(View.VISIBLE);
                    iv1.requestFocus();
                });
                return false;
            }
        }).submit();

        Glide.with(getActivityContext().getApplicationContext()).asBitmap().load(MyApplication.archiveUrl() + list.get(1).getImgPath()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                MyApplication.mainHandler.post(() -> {
                    iv2.setBackgroundDrawable(new BitmapDrawable(resource));
                    iv2.setVisibility(View.VISIBLE);
                });
                return false;
            }
        }).submit();

        Glide.with(getActivityContext().getApplicationContext()).asBitmap().load(MyApplication.archiveUrl() + list.get(2).getImgPath()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                MyApplication.mainHandler.post(() -> {
                    iv3.setBackgroundDrawable(new BitmapDrawable(resource));
                    iv3.setVisibility(View.VISIBLE);
                });
                return false;
            }
        }).submit();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, sent back by the game activity when the user chooses to play
        // again.
        if (requestCode == ForOneMoreTime && resultCode == -1) {
            //点击 再来一次
            if (((ChallengePresenter) (presenter)).getChallengeTypeBean() != null) {
                onChallenge();
            }
        }
    }

    @Override
    public void skipPage(Intent intent) {
        startActivity(intent);

    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void setPresenter(ChallengeConstract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Starts a round for the tier in isGold. Without a loaded bean it does nothing.
     */
    public void onChallenge() {
        ChallengeTypeBean challengeTypeBean = ((ChallengePresenter) (presenter)).getChallengeTypeBean();
        if (challengeTypeBean != null) {
            String currentType = "";
            currentType = isGold ? GOLD : DIAMOND;
            String linkUTL = isGold ? challengeTypeBean.getGlinkUrl() : challengeTypeBean.getDlinkUrl();
            String json = isGold ? challengeTypeBean.getgJson() : challengeTypeBean.getdJson();
            String winval = isGold ? challengeTypeBean.getGwinVal() : challengeTypeBean.getDwinVal();
            try {
                // A tier JSON without levelType shows an error dialog and aborts before any
                // request is made.
                tLevelType = new JSONObject(json).getString("levelType");
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorDialogUtils.showError("levelType 未找到");
                return;
            }

            // Final copies so the anonymous callback below can capture them.
            String finalCurrentType = currentType;
            String finalLinkUTL = linkUTL;
            String finalJson = json;
            String finalWinval = winval;
            HomePresenter.getGoldOrDiamondAnsList(finalJson, finalCurrentType).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach().subscribe(new HttpRxCallback<BaseJsonResponse, GameDetialBean>(this) {
                @Override
                public void success(GameDetialBean gameDetialBean) {
                    try {
                        // An empty answer list shows an error and does not start the game.
                        if (gameDetialBean.getAnswerList().size() == 0) {
                            ErrorDialogUtils.showError("题库数目为空");
                        } else {
                            // The link value is treated as a fully qualified class name and loaded
                            // by reflection. A missing class is only printed, with no launch.
                            Class clazz = Class.forName(finalLinkUTL);
                            Intent intent = new Intent(ChallengeActivity.this, clazz);
                            intent.putExtra("default_key", gameDetialBean);
                            intent.putExtra(CHALLENGE_TYPE, finalCurrentType);
                            intent.putExtra("type", "challenge");
                            intent.putExtra("levelType", tLevelType);
                            intent.putExtra("winVal", finalWinval);
                            // Starting for a result with ForOneMoreTime lets onActivityResult
                            // replay the round.
                            startActivityForResult(intent, ForOneMoreTime);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }


    }

    @Override
    public void onChange() {
        // The popup is dismissed before the request starts, so it is gone before the game activity
        // opens.
        mPopupWindow.dismiss();
        onChallenge();

    }
}
