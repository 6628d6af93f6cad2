/*
 * Runs the prize-wheel lottery. initGiftView collects the prize cells into imageViews in ring
 * order, and LotteryPresenter, created with the "default_key" int extra, fills them through
 * showProducts. The presenter moves a highlight with showCheckBorder and ends a draw with popWin
 * or popFail. Each of those dialogs clears the highlight, and its button calls updateTask.
 * Starting a draw needs login, and the presenter is destroyed in onDestroy.
 */
package com.altavio.allchampion.ui.lottery;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.GiftListBean;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.pop.AllChampionDialog;
import com.altavio.allchampion.ui.shop.ProductLogActivity;
import com.altavio.allchampion.ui.taskprovider.LotteryTaskMediaProvider;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.widget.FocusableImageView;
import com.altavio.allchampion.frame.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class ： 抽奖Activity
 */
public class LotteryActivity extends MyBaseActivity implements LotteryContract.View {

    RelativeLayout bg;
    boolean isShowAddress;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_lottery);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    FocusableImageView mygift;
    FocusableImageView startPlay;
    LinearLayout lotteryContent;
    /**
     * Prize cells in clockwise ring order, so that stepping the index moves the highlight around
     * the board.
     */
    List<ImageView> imageViews = new ArrayList<>();

    @Override
    protected void initWidget() {
        mygift = findViewById(R.id.mygift);
        startPlay = findViewById(R.id.startPlay);
        lotteryContent = findViewById(R.id.lotteryContent);
        bg = findViewById(R.id.background);
        mygift.setOnClickListener(v -> {
            Intent intent = new Intent(LotteryActivity.this, ProductLogActivity.class);
            intent.putExtra("default_key", "1");//代表从抽奖获得
            startActivity(intent);
        });
        startPlay.setOnClickListener(v -> {
            if (LoginInfoUtils.isLoginForMGTv()){
                presenter.startPlay();
            }else {
                LoginInfoUtils.showLogin();
            }
        });

        // 设置点击效果
        startPlay.setFocusable(false);
        // Each selector is given the "_f" drawable first and the plain one second.
        mygift.setImageDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.lotterygift_f, R.drawable.lotterygift));
        startPlay.setImageDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.lotterystart_f, R.drawable.lotterystar));

        initGiftView();
        // -1 is passed on when the extra is missing; LotteryMainActivtiy supplies the lottery
        // class id here.
        int intExtra = getIntent().getIntExtra("default_key", -1);
        //请求card数据，开始抽奖
        new LotteryPresenter(this, LotteryTaskMediaProvider.INSTANCE, intExtra, this).start();
    }

    private void initGiftView() {
        ViewGroup lineGift;
        // Children 0, 2 and 4 of lotteryContent are the top, middle and bottom rows. The order is:
        // top row left to right, middle row child 2, bottom row right to left, then middle row
        // child 0. With 3 cells per outer row, that gives indices 0-2 on top, 3 on the right, 4-6
        // along the bottom and 7 on the left.
        lineGift = (ViewGroup) lotteryContent.getChildAt(0);
        for (int i = 0; i < lineGift.getChildCount(); i++) {
            imageViews.add((ImageView) lineGift.getChildAt(i));
        }
        imageViews.add((ImageView) ((ViewGroup) lotteryContent.getChildAt(2)).getChildAt(2));
        lineGift = (ViewGroup) lotteryContent.getChildAt(4);
        for (int i = lineGift.getChildCount() - 1; i >= 0; i--) {
            imageViews.add((ImageView) lineGift.getChildAt(i));
        }
        imageViews.add((ImageView) ((ViewGroup) lotteryContent.getChildAt(2)).getChildAt(0));
    }

    /**
     * 抽奖成功
     */
    @Override
    public void popWin(String msg, int idx) {
        // Removes the highlight left by showCheckBorder on the winning cell.
        imageViews.get(idx).setBackgroundDrawable(null);
        new AllChampionDialog.Builder(this, R.layout.pop_singleaction)
                .viewBackground(R.id.singlebtn, R.drawable.corfrimbtn1).setBackground(R.drawable.lotterysuccess)
                .imageView(R.id.ivCenter, msg)
                .singeAction(view -> {
                    // 更新任务
                    presenter.updateTask();
                })
                .setText(R.id.text, " ").build().popShow();
    }

    @Override
    public void showProducts(GiftListBean bean) {
        // The prize count must equal the cell count exactly. Otherwise a toast is shown, no image
        // is loaded, and start stays unfocusable.
        if (bean.getList().size() == imageViews.size()) {
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + bean.getList().get(i).getGiftImgPath()).into(imageView);
            }
            startPlay.setFocusable(true);
            startPlay.requestFocus();
        } else {
            Toast.makeText(getApplicationContext(), "奖品不一致", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCheckBorder(int idx, int drawable) {
        // idx must lie below productSize, since it indexes imageViews directly.
        imageViews.get(idx).setBackgroundResource(drawable);
    }

    @Override
    public int productSize() {
        // Lets the presenter know how many cells the ring has.
        return imageViews.size();
    }

    @Override
    public void popFail(String msg, int idx) {
        //  清除选中边框
        imageViews.get(idx).setBackgroundDrawable(null);
        new AllChampionDialog.Builder(this, R.layout.pop_singleaction)
                .viewBackground(R.id.singlebtn, R.drawable.continuelottery_f).setBackground(R.drawable.lotteryfail)
                .imageView(R.id.ivCenter, msg)
                .singeAction(view -> {
                    // 更新任务
                    presenter.updateTask();
                })
                .setText(R.id.text, " ").build().popShow();

    }

    @Override
    public void setBackground(String url) {
        MainActivity.setBackgroundImg(getApplicationContext(), url, bg);
    }

    LotteryContract.Presenter presenter;

    @Override
    public void setPresenter(LotteryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tasks are refreshed on a returned result only while isShowAddress is true.
        if (isShowAddress) {
            //更新任务
            presenter.updateTask();
        }
    }

    /**
     * Mirrors the listeners in initWidget; any id other than mygift starts a draw, subject to
     * login.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mygift) {
            Intent intent = new Intent(LotteryActivity.this, ProductLogActivity.class);
            intent.putExtra("default_key", "1");//代表从抽奖获得
            startActivity(intent);
        } else {
            if (LoginInfoUtils.isLoginForMGTv()){
                presenter.startPlay();
            }else {
                LoginInfoUtils.showLogin();
            }
        }
    }
}
