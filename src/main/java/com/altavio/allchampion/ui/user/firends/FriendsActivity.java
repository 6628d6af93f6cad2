/*
 * Shows the friends page. A presenter supplies four suggested friends, a ranking of existing
 * friends and the user's own rank row, and this view binds each into fixed child slots of prebuilt
 * layouts. The ranking adapter reports an endless item count and wraps positions onto the data. A
 * custom layout manager scrolls slowly toward the last position, so the list keeps moving.
 * Pressing the add button joins the suggested friends' ids into one comma-separated string for the
 * presenter, and success shows a dialog whose dismissal asks the presenter to update the task.
 */
package com.altavio.allchampion.ui.user.firends;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.FirendsRankListBean;
import com.altavio.allchampion.entity.NewFirendBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.pop.AllChampionDialog;
import com.altavio.allchampion.util.StateListDrawableTool;

import java.util.List;

public class FriendsActivity extends MyBaseActivity implements FriendContract.View {
   RecyclerView recyclerView;
   /**
    * Set only through setPresenter; it is used by the click handler, the success dialog and
    * onDestroy.
    */
   FriendContract.Presenter presenter;
   ViewGroup contentView;
   ViewGroup userTitleBar;
   View btn;
   TextView tv1;
   TextView tv2;
   TextView ll;
   TextView tv3;
   ViewGroup bottomUserView;
   View background;

   @Override
   public void setRootView() {
      setContentView(R.layout.activity_friends);
   }

   @Override protected void onDestroy() {
      super.onDestroy();
      presenter.destroy();
   }

   @Override
   protected void initWidget() {
      recyclerView = findViewById(R.id.recycleView);
      contentView = findViewById(R.id.contentView);
      userTitleBar = findViewById(R.id.userTitleBar);
      btn = findViewById(R.id.btn);
      tv1 = findViewById(R.id.tv1);
      tv2 = findViewById(R.id.tv2);
      ll = findViewById(R.id.ll);
      tv3 = findViewById(R.id.tv3);
      bottomUserView = findViewById(R.id.bottomUserView);
      background = findViewById(R.id.background);

      btn.setOnClickListener(view -> onViewClicked(view));
      btn.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.addfriends_f, R.drawable.addfriends));
      btn.requestFocus();

      // The custom manager must be in place before data arrives, since its slow scroller drives
      // the delayed scroll in showFriendsList.
      recyclerView.setLayoutManager(new AutoScrollLayoutManager(this));
      // The presenter is created and started here; what it loads reaches this activity through the
      // FriendContract.View callbacks below.
      new FriendPresenter(this).start();

   }

   public void onViewClicked(View view) {
      // collects the ids of the suggested friends; stops if one is missing
      StringBuilder sb = new StringBuilder();
      // Tags are cleared as they are read, so after one full pass a second click returns at the
      // first child until showNewFriends tags the slots again. Four tags "11", "12", "13", "14"
      // produce "11,12,13,14"; no comma follows the last child.
      for (int i = 0; i < contentView.getChildCount(); i++) {
         Object tag = contentView.getChildAt(i).getTag();
         if(tag==null){
            return;
         }
         String s = (String) tag;
         sb.append(s);
         if(i!=contentView.getChildCount()-1) {
            sb.append(",");
         }
         contentView.getChildAt(i).setTag(null);
      }
      presenter.addFriends(sb.toString());
   }

   @Override public void showNewFriends(List<NewFirendBean> list) {
      // Fewer than four suggestions leave the slots unchanged, and with more than four only the
      // first four are shown.
      if(list.size()>=4){
         for (int i = 0; i < 4; i++) {
            ViewGroup childAt = (ViewGroup) contentView.getChildAt(i);
            NewFirendBean newFirendBean = list.get(i);
            ImageView headImage = (ImageView) childAt.getChildAt(0);
            TextView nameText = (TextView) childAt.getChildAt(1);
            TextView medalCountText = (TextView) childAt.getChildAt(2);
            Glide.with(this.getApplicationContext()).load(MyApplication.archiveUrl()+newFirendBean.getHeadImg()).into(headImage);
            // The tag holds the friend id that onViewClicked reads back.
            childAt.setTag(newFirendBean.getId());
            nameText.setText(newFirendBean.getNickName());
            medalCountText.setText("勋章数量:"+newFirendBean.getMedalNum());
         }
      }
   }

   @Override public void showFriendsList(FirendsRankListBean firendRankBean) {
      bindUserInfo(userTitleBar, firendRankBean.getUsersInfoDTO());
      // With no ranked friends no adapter is set, so the endless list and its auto-scroll never
      // start.
      if(firendRankBean.getFriendRank()==null||firendRankBean.getFriendRank().size()==0) {
         return;
      }
      InfoAdapter infoAdapter = new InfoAdapter(firendRankBean.getFriendRank(), recyclerView);
      recyclerView.setAdapter(infoAdapter);
      // After a one-second delay, scrolls toward the last of the adapter's Integer.MAX_VALUE
      // positions. With the slow scroller this shows as a steady crawl that in practice never
      // reaches its end.
      MyApplication.mainHandler.postDelayed(() ->
              recyclerView.smoothScrollToPosition(Integer.MAX_VALUE),1000);
   }

   @Override public void popAddSueecss() {
      AllChampionDialog.Builder builder = new AllChampionDialog.Builder(this, R.layout.pop_singleaction);
      // The single action does nothing; presenter.updateTask runs only when the dialog is
      // dismissed.
      AllChampionDialog popDialog = builder.setBackground(R.drawable.addfriendpop)
              .singeAction(view -> {

              })
              .setText(R.id.text, "海内存知己 天涯若比邻")
              .onDismiss(dialogInterface -> presenter.updateTask())
              .build();
      popDialog.popShow();
   }

   static class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ViewHolder>{
      List<FirendsRankListBean.FriendRankBean> list;
      RecyclerView recyclerView;

      public InfoAdapter(List<FirendsRankListBean.FriendRankBean> list, RecyclerView recyclerView) {
         this.list = list;
         this.recyclerView = recyclerView;
      }

      @Override
      public InfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_friends, recyclerView, false);
         return new ViewHolder(itemView);
      }

      @Override
      public void onBindViewHolder(InfoAdapter.ViewHolder holder, int position) {
         // Row colors alternate by adapter position, not by data index.
         if(position%2==0){
            holder.contentView.setBackgroundColor(Color.parseColor("#7b1fbb"));
         }else {
            holder.contentView.setBackgroundColor(Color.parseColor("#8e22d3"));
         }
         // Wraps the endless position onto the data: with five friends, position 7 gives index 2
         // and shows rank 3, since the index plus one is the rank shown.
         int real = position%list.size();
         bindSubItem(list.get(real),holder,real+1);
      }

      /**
       * Expects the item's children in this order: rank text, head image, nickname, medal image
       * group, medal count (indices 0 to 4).
       */
      private void bindSubItem(FirendsRankListBean.FriendRankBean infoBean, ViewHolder holder,int position) {
         ((TextView) holder.contentView.getChildAt(0)).setText(position+ "");
         ImageView imageView = (ImageView) holder.contentView.getChildAt(1);

         Glide.with(recyclerView.getContext()).load(MyApplication.archiveUrl()+infoBean.getFriendBaseInfo().getFriendHeadImg()).into(imageView);
         ((TextView) holder.contentView.getChildAt(2)).setText(infoBean.getFriendBaseInfo().getFriendNickName());
         ((TextView) holder.contentView.getChildAt(4)).setText(infoBean.getFriendBaseInfo().getMedalNum()+"");
         ViewGroup group = (ViewGroup) holder.contentView.getChildAt(3);
         List<String> medalImgList = infoBean.getMedalImgList();
         // Slots past the medal list are made INVISIBLE rather than GONE, so they keep their
         // space. With two medals, every slot from index 2 on is hidden. Visibility is set again
         // on each bind because holders are recycled.
         for (int i = 0; i < group.getChildCount(); i++) {
            if(medalImgList.size()<=i){
               group.getChildAt(i).setVisibility(View.INVISIBLE);
            }else {
               ImageView childAt = (ImageView) group.getChildAt(i);
               childAt.setVisibility(View.VISIBLE);
               Glide.with(recyclerView.getContext()).load(MyApplication.archiveUrl()+medalImgList.get(i)).into(childAt);
            }

         }

      }

      // endless list: positions wrap around the data
      @Override
      public int getItemCount() {
         return Integer.MAX_VALUE;
      }


      class ViewHolder extends RecyclerView.ViewHolder{
         ViewGroup contentView;

         public ViewHolder(View itemView) {
            super(itemView);
            contentView= itemView.findViewById(R.id.contentView);
         }
      }

   }
   /**
    * Binds the user's own rank into the bottom row, which uses the same child order as a list
    * item.
    */
   @Override public void bindBottomUser(FirendsRankListBean.UserRankBean vip1users) {
      TextView rankText = (TextView) bottomUserView.getChildAt(0);
      rankText.setText(vip1users.getSelfBaseInfo().getRank()+"");
      ImageView headImage = (ImageView) bottomUserView.getChildAt(1);
      Glide.with(recyclerView.getContext()).load(MyApplication.archiveUrl()+vip1users.getSelfBaseInfo().getHeadImg()).into(headImage);
      TextView nameText = (TextView) bottomUserView.getChildAt(2);
      nameText.setText(vip1users.getSelfBaseInfo().getNickName());
      TextView medalCountText = (TextView) bottomUserView.getChildAt(4);
      medalCountText.setText(vip1users.getSelfBaseInfo().getMedalNum()+"");
      ViewGroup modalContentView = (ViewGroup) bottomUserView.getChildAt(3);
      List<String> medal1ImgList = vip1users.getMedal1ImgList();
      // Same slot rule as the list rows: slots beyond the medal list are hidden, and the others
      // are shown and loaded in order.
      for (int i = 0; i < modalContentView.getChildCount(); i++) {

         if(medal1ImgList.size()<=i){
            modalContentView.getChildAt(i).setVisibility(View.INVISIBLE);
         }else {
            ImageView imageView=(ImageView) modalContentView.getChildAt(i);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(recyclerView.getContext()).load(MyApplication.archiveUrl()+medal1ImgList.get(i)).into(imageView);
         }

      }
   }

   @Override public void setPresenter(FriendContract.Presenter presenter) {
      this.presenter=presenter;
   }

   public static class AutoScrollLayoutManager extends LinearLayoutManager {

      public AutoScrollLayoutManager(Context context) {
         super(context);
      }

      /**
       * Builds a fresh scroller on each call. The direction vector comes from LinearLayoutManager,
       * and only the speed is changed.
       */
      @Override public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
         final LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
               return AutoScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // slow, constant scrolling speed
            @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
               // Returns milliseconds per pixel. On a density-2 screen this is 15 ms per pixel,
               // about 67 pixels per second, which gives the same speed per density-independent
               // pixel on any screen.
               return 30.0f / displayMetrics.density;
            }
         };

         scroller.setTargetPosition(position);
         startSmoothScroll(scroller);

      }
   }
   /**
    * Delegates to the shared helper in MainActivity to load the path into the background view.
    */
   @Override public void setBackgroundImg(String path) {
      MainActivity.setBackgroundImg(this,path, background);
   }
}
