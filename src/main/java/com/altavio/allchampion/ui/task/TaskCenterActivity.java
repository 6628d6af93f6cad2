/*
 * Shows the user's tasks as pages of five in a ViewPager, with a counter text reading
 * "current/total" that slides along a track as items gain focus. The presenter, received through
 * setPresenter, loads the list into showTaskList, claims rewards and triggers the score dialogs. A
 * tapped task either opens its link with request code EXECUTE_TASK so returning reloads the list,
 * shows an error when finished, or asks the presenter for its reward; guests are sent to login
 * first.
 */
package com.altavio.allchampion.ui.task;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.entity.TaskListInfoBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.main.home.HomePresenter;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.pop.AllChampionDialog;
import com.altavio.allchampion.ui.shop.ShopActivity;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.widget.FocusableRelayout;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterActivity extends MyBaseActivity implements View.OnClickListener, TaskCenterContract.View {

    ViewPager viewPager;
    ImageView btn;
    /**
     * Shows "current/total" and is moved by animating its left margin.
     */
    TextView indexIv;
    View background;

    /*头部*/
    TextView dtv, gtv;
    ImageView titleiv, titleliv;
    TextView titlelname;
    RelativeLayout title;
    TaskCenterContract.Presenter presenter;
    
    /**
     * Task states as returned by getTaskState; onClick tests the raw values 0 and 2, which equal
     * WAIT_DONE and DONE.
     */
    public static final int WAIT_DONE=0;
    public static final int WAIT_TAKE=1;
    public static final int DONE = 2;
    /**
     * Request code for opening a task; onActivityResult reloads the list when it comes back.
     */
    public static final int EXECUTE_TASK = 102;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_taskcenter);
    }

    @Override
    protected void initWidget() {
        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        title = findViewById(R.id.userTitleBar);

        viewPager = findViewById(R.id.viewPager);
        btn = findViewById(R.id.btn);
        indexIv = findViewById(R.id.indexIv);
        background = findViewById(R.id.background);
        // Claims all rewards through presenter.allTake.
        btn.setOnClickListener(this::onViewClicked);
        btn.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(),R.drawable.take_task_f,android.R.color.transparent));
        // The presenter field is filled only through setPresenter, which the click, result and
        // destroy paths depend on.
        new TaskCenterPresenter(this).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    public void onViewClicked(View view) {
        presenter.allTake();
    }

    @Override
    public void showTaskList(TaskListInfoBean taskListInfoBean) {
        bindUserInfo(title,taskListInfoBean.getUsersInfoDTO());
        List<TaskListInfoBean.ListBean> tList = taskListInfoBean.getList();
        // With no tasks the user header is bound, the pager is emptied and the counter shows
        // "0/0".
        if(tList.size()==0){
            indexIv.setText("0/0");
            viewPager.setAdapter(new ShopActivity.ViewPagerAdapter(new ArrayList<View>()));
            return;
        }
        // Pages are the ceiling of count over five: 12 tasks give 12/5 = 2 plus 1 for the
        // remainder, so 3 pages; 10 give 2; 1 to 4 give 1.
        int pageCount = 0;
        if (tList.size() < 5) {
            pageCount = 1;
        } else {
            pageCount = tList.size() / 5 + (tList.size() % 5 == 0 ? 0 : 1);
        }

        ArrayList<View> views = new ArrayList<>();
        for (int pos = 0; pos < pageCount; pos++) {
            // Each page layout's children are the task slots; the slot index is multiplied by five
            // below, so the layout is read as five slots per page.
            ViewGroup root = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_task_viewpager, viewPager,false);
            for(int i=0;i<root.getChildCount();i++){
                FocusableRelayout child = (FocusableRelayout) root.getChildAt(i);
                // Tags each slot with "page#slot", such as "1#3" for the fourth slot of the second
                // page.
                child.setTag(R.drawable.q,pos+"#"+i);
                child.setSubOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus){
                            v.clearAnimation();
                            String[] index = ((String) v.getTag(R.drawable.q)).split("#");
                            int indexpage = Integer.parseInt(index[0]);
                            int pageIndex = Integer.parseInt(index[1]);
                            // For "1#3" the task number is 1*5+3+1 = 9, so with 12 tasks the
                            // counter reads "9/12".
                            indexIv.setText((indexpage*5+pageIndex+1)+"/"+tList.size());

                            float marginStar = getResources().getDimension(R.dimen.x130);
                            // The track is the screen width less twice x130 and x60, split into
                            // total minus one steps; with 12 tasks, item k moves the counter by k
                            // steps. With one task the step is infinite and the target is NaN,
                            // which the int cast turns into 0.
                            float leng = (getResources().getDisplayMetrics().widthPixels-2*marginStar-getResources().getDimension(R.dimen.x60));
                            float oneMoveL=leng/(tList.size()-1);

                            ValueAnimator valueAnimator = new ValueAnimator();
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indexIv.getLayoutParams();
                            // Animates from the current left margin over 500 ms; each frame writes
                            // the margin back through setLayoutParams so the view is laid out
                            // again.
                            valueAnimator.setDuration(500).setIntValues(layoutParams.leftMargin,
                                    (int)(oneMoveL*(indexpage*5+pageIndex)));

                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int leftMargin = (int) animation.getAnimatedValue();
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indexIv.getLayoutParams();
                                    layoutParams.leftMargin=leftMargin;
                                    indexIv.setLayoutParams(layoutParams);
                                }
                            });
                            valueAnimator.start();

                        }
                    }
                });
            }
            views.add(root);
            bindTaskItem(root, pos, tList);
        }
        // tList is non-empty here, so the counter always resets to "1/total"; its margin is left
        // where it was.
        indexIv.setText(tList.size()>0?("1/"+tList.size()):"0/0");
        ShopActivity.ViewPagerAdapter viewPagerAdapter = new ShopActivity.ViewPagerAdapter(views);
        viewPager.setAdapter(viewPagerAdapter);

    }

    /**
     * Pages below size/5 take a full five tasks, the rest take the remainder: with 12 tasks, pages
     * 0 and 1 get 0-5 and 5-10, page 2 gets 10-12.
     */
    private void bindTaskItem(ViewGroup viewGroup, int pos, List<TaskListInfoBean.ListBean> beans) {
        List<TaskListInfoBean.ListBean> subList;
        if(pos<(beans.size()/5)){
            subList=beans.subList(pos*5,pos*5+5);
        }else{
            subList=beans.subList(pos*5,beans.size());
        }
        bindSubItemData(viewGroup, subList);
    }

    /**
     * Fills slots in order: child 0 is the state icon, child 1 the task image, child 2 the name.
     * Slots without a task are not made visible here, and a state outside 0 to 2 leaves the icon
     * unchanged.
     */
    private void bindSubItemData(ViewGroup viewGroup, List<TaskListInfoBean.ListBean> subList) {
        for (int i = 0; i < subList.size(); i++) {
            ViewGroup item = (ViewGroup) viewGroup.getChildAt(i);
            item.setVisibility(View.VISIBLE);
            ImageView stateIv = (ImageView) item.getChildAt(0);
            TaskListInfoBean.ListBean bean = subList.get(i);
            // The bean in the tag is what onClick reads; untagged slots are ignored there.
            item.setTag(bean);
            item.setOnClickListener(this);
            Glide.with(getApplicationContext()).load(MyApplication.archiveUrl()+bean.getTaskImg())
                    .into((ImageView) item.getChildAt(1));
            TextView nameTv = (TextView) item.getChildAt(2);
            nameTv.setText(bean.getTaskName());
            switch (bean.getTaskState()){
                case WAIT_DONE:
                    stateIv.setImageResource(R.drawable.waitdone);
                    break;
                case WAIT_TAKE:
                    stateIv.setImageResource(R.drawable.waittake);
                    break;
                case DONE:
                    stateIv.setImageResource(R.drawable.done);
                    break;
            }
        }
    }

    @Override
    public void showDonePop(String score) {
        popDone(score);
    }

    /**
     * Both done callbacks show the same one-button dialog with the score as its text.
     */
    private void popDone(String score){

        AllChampionDialog.Builder.singleDialog(this)
                .setBackground(R.drawable.taskdonepop)
                .singeAction()
                .setText(score)
                .viewBackground(R.id.singlebtn,R.drawable.confrimbtn)
                .build().popShow();
    }

    @Override
    public void showAllDonePop(String score) {
        popDone(score);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a task reloads the list, whatever resultCode says.
        if(requestCode==EXECUTE_TASK){
            presenter.start();
        }
    }

    @Override
    public void setBackground(String homeBackgroundImg) {
        MainActivity.setBackgroundImg(getApplicationContext(),homeBackgroundImg,background);
    }

    @Override
    public void setPresenter(TaskCenterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if(v.getTag()==null){return;}
        // Guests, customer type "0", are sent to login before the tag is read.
        if(MyApplication.CUSTORMERTYPE.equals("0")){
            LoginInfoUtils.showLogin();
            return;
        }
        TaskListInfoBean.ListBean bean = (TaskListInfoBean.ListBean) v.getTag();
        if(bean.getTaskState()==0){
            // Wraps the task's link in a FirstListBean so HomePresenter.SkipConfigAct can open it,
            // passing EXECUTE_TASK for the reload on return.
            HomePageinfoResponse.HomePageBean.FirstListBean firstListBean=new HomePageinfoResponse.HomePageBean.FirstListBean();
            firstListBean.setLinkUrl(bean.getLinkUrl());
            HomePresenter.SkipConfigAct(firstListBean,this,EXECUTE_TASK);
        }else if(bean.getTaskState()==2){
            ErrorDialogUtils.showError("任务奖励已经领取");
        }else{
            presenter.takeGift(bean.getId());
        }

    }
}
