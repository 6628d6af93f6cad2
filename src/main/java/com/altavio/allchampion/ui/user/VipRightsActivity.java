/*
 * Shows the user's VIP level page. On start it fetches the member data, fills level thresholds and
 * gift counts into prebuilt rows of views, and animates a bar whose width grows to the pixel value
 * mapped to the current level. prepareWidgetList must run before the request, because the success
 * callback reads the view lists and maps it fills. As the bar grows, each marker whose width key
 * is reached switches to a lit image and is dropped from its map. Gift slots up to the current
 * level are enabled only for VIP users; clicking one requests that gift and shows the server's
 * reply in a dialog.
 */
package com.altavio.allchampion.ui.user;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.VipGiftListBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.pop.AllChampionDialog;
import com.altavio.allchampion.util.ErrorDialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VipRightsActivity extends MyBaseActivity {
   TextView dtv;
   TextView gtv;
   ImageView titleiv;
   ImageView titleliv;
   TextView titlelname;
   RelativeLayout vtv;
   RelativeLayout title;

   View indexView;
   LinearLayout indexIvLl;
   LinearLayout indexTvLl;
   LinearLayout giftLl;
   // progress width at which each level marker is reached
   Map<Integer, ImageView> intToImageView=new TreeMap<>();
   /**
    * Row views are gathered in child order from the three layouts, so index i of each list belongs
    * to the same level.
    */
   List<ImageView> mImageViews=new ArrayList<>();
   List<TextView> mTextViews=new ArrayList<>();
   List<ViewGroup> mViewGroups=new ArrayList<>();
   // level -> progress bar width
   Map<Integer, Integer> levesValue=new HashMap<>();
   /**
    * Static, so the value is shared by every instance of this activity and keeps its last value
    * until the next response overwrites it.
    */
   private static int currentLevel=0;
   View background;


   @Override
   public void setRootView() {
      setContentView(R.layout.activity_viprights);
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
      indexView = findViewById(R.id.indexView);
      indexIvLl = findViewById(R.id.indexIvLl);
      indexTvLl = findViewById(R.id.indexTvLl);
      giftLl = findViewById(R.id.giftLl);
      background = findViewById(R.id.background);
      prepareWidgetList();
         // onTerminateDetach drops the references between the stream and this callback once it
         // ends or is disposed; the request runs on the io scheduler and the result is delivered
         // on the main thread.
         MyApplication.getApiService().userVipShow(MyApplication.ACCOUNT,MyApplication.CUSTORMERTYPE)
                 .onTerminateDetach()
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new HttpRxCallback<BaseJsonResponse, VipGiftListBean>(this) {
                    @Override public void success(VipGiftListBean vipGiftListBean) {
                       bindUserInfo(title,vipGiftListBean.getUsersInfoDTO());

                       currentLevel=vipGiftListBean.getMemberVal();
                       // One rounded drawable backs the bar. A VIP with a level of at least 1 gets
                       // one color and everyone else gets the other.
                       final GradientDrawable shape = new GradientDrawable();
                       shape.setCornerRadius(getResources().getDimension(R.dimen.x10));
                       indexView.setBackgroundDrawable(shape);
                       boolean isVip = vipGiftListBean.getUsersInfoDTO().getVip().equals("VIP");
                       if(isVip&&currentLevel>=1){
                          shape.setColor(Color.parseColor("#f19117"));
                          // Only the first currentLevel gift slots are unlocked. Each carries its
                          // matching list item as a tag, which giftListener needs to find the gift
                          // id. Slots not reached stay disabled from prepareWidgetList.
                          for (int i = 0; i < currentLevel; i++) {
                             giftLl.getChildAt(i).setFocusable(true);
                             giftLl.getChildAt(i).setEnabled(true);
                             giftLl.getChildAt(i).setTag(vipGiftListBean.getList().get(i));
                             giftLl.getChildAt(i).setOnClickListener(giftListener);
                          }
                       }else {
                          shape.setColor(Color.parseColor("#f99999"));
                       }
                       List<VipGiftListBean.ListBean> list = vipGiftListBean.getList();

                       // List items beyond the number of marker views are ignored; for example,
                       // seven items with six markers fill rows 0 to 5 and then stop.
                       for (int i = 0; i < list.size(); i++) {
                          if(i< indexIvLl.getChildCount()){
                             VipGiftListBean.ListBean listBean = list.get(i);
                             mTextViews.get(i).setText(""+listBean.getUpgradValue());
                             ((TextView)mViewGroups.get(i).getChildAt(0)).setText(""+listBean.getMailCardNum());
                          }else {
                             break;
                          }
                       }
                       MainActivity.setBackgroundImg(VipRightsActivity.this.getApplicationContext(),MyApplication.archiveUrl()+vipGiftListBean.getBgImgPath(), background);
                       // The lit marker image also depends on isVip, so the flag is passed on to
                       // the animation.
                       startProgressAnmi(isVip);
                    }
                 });


   }



   private void startProgressAnmi(boolean isVip) {
      // Looks up the target width for the level. Level 3 gives 480, so the bar grows from 0 to 480
      // over one second, easing at both ends.
      Integer integer = levesValue.get(currentLevel);
      ValueAnimator valueAnimator = ValueAnimator.ofInt(0, integer);
      valueAnimator.setDuration(1000);
      valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override public void onAnimationUpdate(ValueAnimator animation) {
            int currentValue = (int) animation.getAnimatedValue();
               ViewGroup.LayoutParams layoutParams = indexView.getLayoutParams();
               layoutParams.width=currentValue;
               indexView.setLayoutParams(layoutParams);
            // every unlit marker up to the current width is checked, lowest first
            Iterator<Integer> iterator = intToImageView.keySet().iterator();
            while (iterator.hasNext()){
               Integer next = iterator.next();
               // A marker lights once the width is within 20 of its key or past it: at width 285
               // the 300 marker lights (300-285=15). The TreeMap iterates keys in ascending order,
               // so the loop breaks at the first marker not yet reached, and removing lit markers
               // means each is set only once. At level 3 the markers at 90, 300 and 480 light,
               // while 700 stays unlit (700-480=220).
               if(next-currentValue<20){
                  intToImageView.get(next).setImageResource(isVip?R.drawable.butnu2:R.drawable.butnu);
                  iterator.remove();
               }else {
                  break;
               }
            }
         }
      });
      valueAnimator.start();

   }



   private void prepareWidgetList() {
      // These keys match the widths in levesValue, so the marker for level n lights when the bar
      // reaches that level's width. Level 0 maps to width 0, which lights no marker.
      intToImageView.put(90,(ImageView) indexIvLl.getChildAt(0));
      intToImageView.put(300, (ImageView) indexIvLl.getChildAt(1));
      intToImageView.put(480, (ImageView) indexIvLl.getChildAt(2));
      intToImageView.put(700, (ImageView) indexIvLl.getChildAt(3));
      intToImageView.put(900, (ImageView) indexIvLl.getChildAt(4));
      intToImageView.put(1100, (ImageView) indexIvLl.getChildAt(5));
      levesValue.put(0, 0);
      levesValue.put(1, 90);
      levesValue.put(2, 300);
      levesValue.put(3, 480);
      levesValue.put(4, 700);
      levesValue.put(5, 900);
      levesValue.put(6, 1100);
      // All gift slots start disabled and unfocusable; the response later enables the ones the
      // user qualifies for.
      for (int i = 0; i < indexIvLl.getChildCount(); i++) {
         mImageViews.add((ImageView) indexIvLl.getChildAt(i));
         mTextViews.add((TextView) indexTvLl.getChildAt(i));
         mViewGroups.add((ViewGroup) giftLl.getChildAt(i));
         giftLl.getChildAt(i).setFocusable(false);
         giftLl.getChildAt(i).setEnabled(false);
      }
   }




   private View.OnClickListener giftListener=new View.OnClickListener() {
      @Override public void onClick(View view) {
         // A slot is tagged only when it is enabled for a VIP, so a null tag means the slot was
         // never unlocked; an error dialog is shown instead of sending a request.
         if(view.getTag()==null){
            ErrorDialogUtils.showError("点击状态异常");
            return;
         }
         VipGiftListBean.ListBean giftBean = (VipGiftListBean.ListBean) view.getTag();
         int id = giftBean.getId();
         // The gift id is sent as a string, together with the account and customer type.
         MyApplication.getApiService().getVipGift(MyApplication.ACCOUNT,id+"",MyApplication.CUSTORMERTYPE)
                 .onTerminateDetach()
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new HttpRxCallback<BaseResponse, String>(VipRightsActivity.this) {

                    // The returned string is shown as-is in a single-button dialog with white text
                    // and a transparent button background.
                    @Override public void successForUpdate(String s) {
                       AllChampionDialog.Builder.singleDialog(VipRightsActivity.this)
                               .singeAction().setText(s)

                               .setTextColor("#ffffff").viewBackground(R.id.singlebtn, android.R.color.transparent)
                               .build().popShow();
                    }
                 });
      }
   };
}
