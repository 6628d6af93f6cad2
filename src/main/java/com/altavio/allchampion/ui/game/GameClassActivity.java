/*
 * Game category screen: three intent extras select a normal game, and the response fills a user
 * title bar, a background, three medal progress bars and three clickable game images. Each medal
 * bar fills only when the one before it is passed, each with a one-second width animation.
 * Clicking an image looks up its list entry and opens the activity class named by that entry's
 * link, passing its description.
 */
package com.altavio.allchampion.ui.game;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.NormalGameMainBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.main.home.HomePresenter;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.util.AppActivityStackManger;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.widget.FocusableImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class GameClassActivity extends MyBaseActivity {

    RelativeLayout background;
    ViewGroup mevp1;
    ViewGroup mevp2;
    ViewGroup mevp3;
    FocusableImageView leftView;
    FocusableImageView centerView;
    FocusableImageView rightView;
    FocusableImageView adView;
    TextView dtv;
    TextView gtv;
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    RelativeLayout title;
    /**
     * Links each of the three game images to the list entry it shows, so a click can find the
     * entry to open; views without an entry ignore clicks.
     */
    HashMap<View,NormalGameMainBean.ListBean> map=new HashMap<>();
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_gameclass_v1);
    }

    @Override
    protected void initWidget() {
        background = findViewById(R.id.background);
        mevp1 = findViewById(R.id.progRl1);
        mevp2 = findViewById(R.id.progRl2);
        mevp3 = findViewById(R.id.progRl3);


        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);

        leftView = findViewById(R.id.leftView);centerView = findViewById(R.id.centerView);
        rightView = findViewById(R.id.rightView);
        adView = findViewById(R.id.adView);
          leftView.setOnClickListener(v-> onViewClicked(v));
        centerView.setOnClickListener(v-> onViewClicked(v));
        rightView.setOnClickListener(v-> onViewClicked(v));
        // The default, second and third extras are passed unchanged as the three game parameters
        // of the request.
        String defaultData = getIntent().getStringExtra("default_key");
        String second =getIntent().getStringExtra("second_key");
        String third =getIntent().getStringExtra("third_key");
        MyApplication.getApiService()
                .normalGame(MyApplication.ACCOUNT, defaultData, second, third,MyApplication.CUSTORMERTYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, NormalGameMainBean>() {

                    @Override
                    public void success(NormalGameMainBean bean) {
                        List<NormalGameMainBean.MediaBean> medalList = bean.getMedalList();
                        // Exactly three medals are needed; any other count or a missing list shows
                        // a toast and leaves the medal bars untouched.
                        if(medalList!=null&&medalList.size()==3){
                            NormalGameMainBean.MediaBean mediaBean = medalList.get(0);
                            Glide.with(getApplicationContext())
                                    .load(MyApplication.archiveUrl()+medalList.get(0).getImgPath())
                                    .into((ImageView) mevp1.getChildAt(0));
                            Glide.with(getApplicationContext())
                                    .load(MyApplication.archiveUrl()+medalList.get(1).getImgPath())
                                    .into((ImageView) mevp2.getChildAt(0));
                            Glide.with(getApplicationContext())
                                    .load(MyApplication.archiveUrl()+medalList.get(2).getImgPath())
                                    .into((ImageView) mevp3.getChildAt(0));

                            float medal1ConfigV = mediaBean.getConfigValue();
                            float mediaBeanCustomerValue = mediaBean.getCustomerValue();
                            // Medals fill in order: a medal counts as passed only when the
                            // customer value is strictly above its configured value, and only then
                            // is the next medal checked. With medal one at 150 of 100 and medal
                            // two at 50 of 200, bar one fills fully, bar two animates to 0.25 and
                            // shows "25%", and bar three is not animated.
                            if(mediaBeanCustomerValue>medal1ConfigV){
                                configOneProgress(mevp1,1);
                                NormalGameMainBean.MediaBean mediaBean1 = medalList.get(1);
                                float medal2ConfigV = mediaBean1.getConfigValue();
                                float medal2Customer = mediaBean1.getCustomerValue();
                                if(medal2Customer> medal2ConfigV){
                                    configOneProgress(mevp2,1);
                                    NormalGameMainBean.MediaBean mediaBean2 = medalList.get(2);
                                    float medal3ConfigV = mediaBean2.getConfigValue();
                                    float medal3Customer = mediaBean2.getCustomerValue();
                                    if(medal3Customer>medal3ConfigV){
                                        configOneProgress(mevp3,1);
                                    }else {
                                        configOneProgress(mevp3,medal3Customer/medal3ConfigV);
                                    }
                                }else {
                                    configOneProgress(mevp2,medal2Customer/medal2ConfigV);
                                }
                            } else {
                                configOneProgress(mevp1,mediaBeanCustomerValue/medal1ConfigV);
                            }

                            // Focus starts on the first medal group, which matters for key or
                            // remote navigation.
                            mevp1.requestFocus();
                        }else {
                            Toast.makeText(GameClassActivity.this, "勋章配置有误", Toast.LENGTH_SHORT).show();
                        }


                        bindUserInfo(title,bean.getUsersInfoDTO());

                        MainActivity.setBackgroundImg(getApplicationContext(), MyApplication.archiveUrl() +bean.getBgImgPath(),background);

                        // The list needs at least three entries; only the first three are shown
                        // and mapped to the left, center and right images.
                        List<NormalGameMainBean.ListBean> list = bean.getList();
                        map.put(leftView,list.get(0));
                        Glide.with(getApplicationContext())
                                .load(MyApplication.archiveUrl()+list.get(0).getImgPath())
                                .into(leftView);
                        Glide.with(getApplicationContext())
                                .load(MyApplication.archiveUrl()+list.get(1).getImgPath())
                                .into(centerView);
                        map.put(centerView,list.get(1));
                        Glide.with(getApplicationContext())
                                .load(MyApplication.archiveUrl()+list.get(2).getImgPath())
                                .into(rightView);
                        map.put(rightView,list.get(2));
                    }
                });
    }

    /**
     * Expects the medal group's children in order: the image, a track container whose layout width
     * is the full bar width and whose first child is the bar, then the percentage text.
     */
    private void configOneProgress(ViewGroup medalView, float progress) {
        Log.e("ttttttttt","ssssssssssssss   "+progress);
        ViewGroup.LayoutParams layoutParams = medalView.getChildAt(1).getLayoutParams();
        int tWidth=layoutParams.width;
          View barView= ((ViewGroup) medalView.getChildAt(1)).getChildAt(0);
        TextView textProgress = (TextView) medalView.getChildAt(2);
        ValueAnimator progressAnimator = new ValueAnimator();
        // Animating from 0 to progress over one second with a track width of 300 ends with a
        // 75-pixel bar for 0.25, and the text reads "25%".
        progressAnimator.setFloatValues(0,progress);
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = barView.getLayoutParams();
                float animatedValue = (float) animation.getAnimatedValue();
                Log.e("tttttt",""+animatedValue+"tttttttt");
                params.width=(int) (tWidth*animatedValue);
                barView.setLayoutParams(params);
                // The percentage is truncated, not rounded, so 0.999 shows "99%".
                textProgress.setText(""+((int) (animatedValue*100)) +"%");
            }
        });
        progressAnimator.start();
    }

    public void onViewClicked(View view) {
        // Views with no mapped entry, such as before the response arrives, do nothing when
        // clicked.
        if(map.get(view)!=null){
             NormalGameMainBean.ListBean bean = map.get(view);
            try {
                // The entry's link URL is used as a fully qualified class name, loaded by
                // reflection, and the page is started from whatever activity is on top of the
                // stack.
                HomePresenter.startNormolGamePage((MyBaseActivity)AppActivityStackManger
                        .getInstance().getTopActivity(),bean
                        .getDescription(),Class.forName(bean.getLinkUrl()));
            } catch (JSONException e) {
                ErrorDialogUtils.showError(e.getMessage());
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // A link URL that names no loadable class ends here with a fixed error message
                // instead of a crash.
                ErrorDialogUtils.showError("跳转页面配置错误");
            }
        }
    }

    /**
     * Writes the fixed text 0.83 to standard output with no line break and touches none of the
     * activity's state.
     */
    public static void main(String[] args) {

        System.out.printf("0.83");

    }

    /**
     * Same launch path as a click, for callers that hold only a description and a class name; like
     * the click it starts from the top activity of the stack, and a JSON or class name error shows
     * a fixed message.
     */
    public static void parseParamsLoadQuestList(MyBaseActivity activity, String description,
                                                String linkUrl) {
        try {
            HomePresenter.startNormolGamePage((MyBaseActivity)AppActivityStackManger
                    .getInstance().getTopActivity(),description,Class.forName(linkUrl));
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorDialogUtils.showError("json参数配置有误");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ErrorDialogUtils.showError("跳转页面配置错误");
        }
    }
}
