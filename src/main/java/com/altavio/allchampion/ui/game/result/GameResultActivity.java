/*
 * Shows the end-of-game screen. bindGamreResultData reads a SubmitGameBean from the "second_key"
 * extra, builds the coloured title, and loads the background and the bottom ad images. It then
 * creates a GameResultPresenter, which is expected to hand itself back through setPresenter, and
 * for customer types other than "0" asks it to update tasks. Three buttons open the lottery,
 * replay the game from the "bean" and "linkUrl" extras, or close the screen. onNewIntent swaps in
 * the new intent and binds again, so every handler reads the latest extras.
 */
package com.altavio.allchampion.ui.game.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.entity.SubmitGameBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.lottery.LotteryMainActivtiy;
import com.altavio.allchampion.ui.main.home.HomePresenter;
import com.altavio.allchampion.ui.main.home.MainActivity;
import com.altavio.allchampion.ui.taskprovider.GameTaskMediaProvider;
import com.altavio.allchampion.util.AppActivityStackManger;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.util.UserTitleRefresherManger;
import com.altavio.allchampion.widget.BringToFrontLinearLayout;

import java.util.List;

import org.json.JSONException;

/**
 * GameResult Activity
 */
public class GameResultActivity extends MyBaseActivity implements GameResultContract.View {

    TextView dtv;
    TextView gtv;
    RelativeLayout title;
    TextView tv1;
    ImageView productIv;
    TextView productTv;
    RelativeLayout productPanel;
    ImageView leftBtn;
    ImageView centerBtn;
    ImageView rightBtn;
    /**
     * Every child must be an ImageView, because parseUIadContent casts each one before loading an
     * ad image into it.
     */
    BringToFrontLinearLayout adContent;
    ImageView titleiv;
    ImageView titleliv;
    TextView titlelname;
    /**
     * Container that setBackground passes to MainActivity.setBackgroundImg.
     */
    LinearLayout background;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_gameresult);
    }

    /**
     * Does the same work as the listeners set in initWidget: btn1 opens the lottery, btn3
     * finishes, and any other id is taken as replay.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn1) {
            startActivity(new Intent(this, LotteryMainActivtiy.class));
        } else if (view.getId() == R.id.btn3) {
            finish();
        } else {
            String bean = getIntent().getStringExtra("bean");
            String linkUrl = getIntent().getStringExtra("linkUrl");
            // Replay is attempted when either extra is present; gameOneMoreTime then rejects a
            // missing linkUrl.
            if (bean != null || linkUrl != null) {//再玩一次
                gameOneMoreTime(bean, linkUrl);
            }
        }
    }

    //再玩一次
    private void gameOneMoreTime(String bean, String linkUrl) {
        // linkUrl must be a fully qualified class name, because it is resolved with Class.forName;
        // if it is null, the same configuration error dialog as for an unknown class is shown.
        if (linkUrl == null) {
            ErrorDialogUtils.showError("跳转页面配置错误");
            return;
        }
        try {
            //启动新游戏
            HomePresenter.startNormolGamePage((MyBaseActivity) AppActivityStackManger.getInstance().getTopActivity(), bean, Class.forName(linkUrl));
        } catch (JSONException e) {
            ErrorDialogUtils.showError(e.getMessage());
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ErrorDialogUtils.showError("跳转页面配置错误");
        }
    }

    //只有金币奖励
    public void showGoldCoin() {
        // Gold-only layout: the product panel is removed from layout and the title gets the larger
        // x96 top margin. The cast needs the parent of tv1 to supply margin layout params.
        productPanel.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv1.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.x96);
        tv1.setLayoutParams(layoutParams);
    }

    //有产品奖励
    public void showItemReward() {
        // Product layout uses the smaller x78 margin so the title sits higher and leaves room for
        // the visible product panel.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv1.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.x78);
        tv1.setLayoutParams(layoutParams);
        productPanel.setVisibility(View.VISIBLE);
        productIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        dtv = findViewById(R.id.dtv);
        gtv = findViewById(R.id.gtv);
        title = findViewById(R.id.userTitleBar);
        tv1 = findViewById(R.id.tv1);
        productIv = findViewById(R.id.productIv);
        productTv = findViewById(R.id.productTv);
        productPanel = findViewById(R.id.productPanel);
        leftBtn = findViewById(R.id.btn1);
        centerBtn = findViewById(R.id.btn2);
        rightBtn = findViewById(R.id.btn3);
        adContent = findViewById(R.id.adContent);

        titleiv = findViewById(R.id.titleiv);
        titleliv = findViewById(R.id.titleliv);
        titlelname = findViewById(R.id.titlelname);
        background = findViewById(R.id.background);

        // These listeners repeat the branches of onViewClicked, so both paths need changing
        // together.
        leftBtn.setOnClickListener(v -> {
            startActivity(new Intent(this, LotteryMainActivtiy.class));
        });

        centerBtn.setOnClickListener(v -> {
            String bean = getIntent().getStringExtra("bean");
            String linkUrl = getIntent().getStringExtra("linkUrl");
            if (bean != null || linkUrl != null) {
                gameOneMoreTime(bean, linkUrl);
            }
        });
        rightBtn.setOnClickListener(v -> {
            finish();
        });
        // All three buttons share one selector built from roundcheck and a transparent colour, so
        // they are told apart by their images.
        leftBtn.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.roundcheck, android.R.color.transparent));
        centerBtn.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.roundcheck,android.R.color.transparent));
        rightBtn.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.roundcheck,android.R.color.transparent));
        // Replay starts with focus so it is the default choice.
        centerBtn.requestFocus();
        // The screen starts in the gold-only layout; showItemReward has to be called to reveal the
        // product panel.
        showGoldCoin();
        bindGamreResultData();
    }

    private void bindGamreResultData() {
        // The extra must be present, since gameBean is dereferenced right away for the background
        // path.
        SubmitGameBean gameBean = (SubmitGameBean) getIntent().getSerializableExtra("second_key");
        UserTitleRefresherManger.getInstance().refresh();
        setBackground(MyApplication.archiveUrl() + gameBean.getBgImgPath());
        parseTitle(gameBean);//刷新title
        parseUIadContent(gameBean.getBootomList());
        // A new presenter is created on every bind, including each onNewIntent, and start runs
        // before the task update below.
        new GameResultPresenter(this, GameTaskMediaProvider.INSTANCE).start();//游戏，任务控制器
        centerBtn.setImageResource(R.drawable.continueplay);
        leftBtn.setImageResource(R.drawable.quchoujiang);
        // mPresenter has to be set by this point, which relies on setPresenter having been called
        // during the presenter's creation or start.
        if (!"0".equals(MyApplication.CUSTORMERTYPE)) {//用户
            mPresenter.updateTask();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent here and in the button handlers would keep returning the
        // first intent's extras.
        setIntent(intent);
        bindGamreResultData();
    }

    GameResultContract.Presenter mPresenter;

    private void parseUIadContent(List<HomePageinfoResponse.HomePageBean.FirstListBean> list) {
        if (list != null) {
            // Pairs children and list items up to the shorter of the two. With 4 children and 2
            // items, only the first two are loaded and the rest keep whatever they showed before.
            // A null list changes nothing.
            for (int i = 0; i < adContent.getChildCount() && i < list.size(); i++) {
                ImageView childAt = (ImageView) adContent.getChildAt(i);
                // Copied into a local so each click listener keeps its own item instead of the
                // loop variable.
                HomePageinfoResponse.HomePageBean.FirstListBean bean = list.get(i);
                Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + list.get(i).getImgPath()).into(childAt);
                childAt.setOnClickListener(v -> {
                    HomePresenter.SkipConfigAct(bean, GameResultActivity.this);
                });
            }
        }
    }

    private void parseTitle(SubmitGameBean bean) {
        // With right count "3" and gold "50", text is "恭喜你答对 3题,  获得金币  50  " with length 21. The
        // first yellow span covers 6..7, which is the "3". The coin image replaces the final space
        // at 20..21. The second yellow span runs from 21-2-2=17 to 20, covering "50" and one
        // space.
        String text = "恭喜你答对 " + bean.getTotalRightNum() + "题,  " + "获得金币  " + bean.getWinGold() + "  ";
        SpannableString spannable = new SpannableString(text);
        int countEnd = bean.getTotalRightNum().length() + 6;
        spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), 6, countEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new MyIm(this, R.drawable.smallgold), spannable.length() - 1, spannable.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), spannable.length() - 2 - bean.getWinGold().length(), spannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(spannable);
    }

    @Override
    public void setResultTitle(CharSequence sequence) {
        // Replaces the spannable built by parseTitle, coin image included.
        tv1.setText(sequence);
    }


    @Override
    public void setAdContent(List<HomePageinfoResponse.HomePageBean.FirstListBean> list) {
        parseUIadContent(list);
    }


    @Override
    public void setBackground(String url) {
        MainActivity.setBackgroundImg(this, url, background);

    }

    @Override
    public void setPresenter(GameResultContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * ImageSpan that centres its drawable vertically against the text instead of sitting it on the
     * baseline.
     */
    public class MyIm extends ImageSpan {

        public MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();

            int transY = 0;
            // Centres the drawable inside the line box. For top 0, bottom 60 and a 40-high
            // drawable, transY is (60-40)/2+0=10. The save and restore keep the translation from
            // affecting later text drawing.
            transY = ((bottom - top) - drawable.getBounds().bottom) / 2
                    + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

    }

}
