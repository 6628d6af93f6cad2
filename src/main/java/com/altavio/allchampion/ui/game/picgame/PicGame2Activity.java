/*
 * Base question screen for the picture quiz games. It reads a GameDetialBean and a mode string
 * from the launching intent, builds the matching normal, challenge or ultimate presenter, and then
 * acts as that presenter's view. The presenter held through setPresenter receives clicks as letter
 * answers via questAns, has its timer paused and resumed with the activity, and is destroyed with
 * it. In turn the presenter calls nextQuest, timeClock, showRightAnswer and the end-of-game
 * methods gameDone, gameWin, gameFail and gameReborn. Subclasses change the layout, the button
 * drawables and how a question is drawn.
 */
package com.altavio.allchampion.ui.game.picgame;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.entity.SubmitGameBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.game.AbstractGamePresenter;
import com.altavio.allchampion.ui.game.result.GameResultActivity;
import com.altavio.allchampion.ui.main.challenge.ChallengeActivity;
import com.altavio.allchampion.ui.main.ranklist.RankListActivity;
import com.altavio.allchampion.ui.pop.AllChampionDialog;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.util.UserTitleRefresherManger;
import com.altavio.allchampion.widget.RightAnsRadioButton;

public class PicGame2Activity extends MyBaseActivity implements PicGameContract.View {

    protected ImageView bacground;
    protected TextView requestTv;
    protected TextView indexTv;
    protected ImageView iv;
    protected RadioButton A;
    protected RadioButton B;
    protected RadioButton C;
    protected RadioButton D;
    protected RadioGroup radioGroup;
    protected TextView timeTv;
    /**
     * Set only by gameDone; once true, onViewClicked ignores every click.
     */
    boolean isGameDone;

    /**
     * Number of questions in the round, taken from the intent's answer list in each mode before
     * the presenter starts.
     */
    protected int quesCount;

    private AllChampionDialog mAllChampionDialog;

    /**
     * Accepted values of the "type" intent extra, each selecting which presenter runs.
     */
    public static final String NORMAL = "normal";
    public static final String CHALLENGE = "challenge";
    public static final String ULTMATE = "ultmate";

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_picgame_2);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onResume calls presenter.startTimer, so
        // setPresenter must have been called by then or onResume throws NullPointerException.
        producePresenterStart();
    }

    private void producePresenterStart() {
        GameDetialBean detialBean = (GameDetialBean) getIntent().getSerializableExtra("default_key");
        // Expects a serializable GameDetialBean under "default_key" and a "type" string. A missing
        // type throws NullPointerException from the string switch, and an unrecognised one throws
        // IllegalStateException.
        switch (getIntent().getStringExtra("type")) {
            case NORMAL:
                quesCount = detialBean.getAnswerList().size();
                new PicGamePresenter(this, detialBean).start();
                break;
            case CHALLENGE:
                quesCount = detialBean.getAnswerList().size();
                String answerType = getIntent().getStringExtra("challeng-eType");
                String levelType = getIntent().getStringExtra("levelType");
                String winVal = getIntent().getStringExtra("winVal");
                // Only the exact string "GOLD" selects gold; any other or missing value runs the
                // diamond challenge.
                new ChallengeGamePresenter(this, detialBean, "GOLD".equals(answerType),levelType,winVal).start();
                break;
            case ULTMATE:
                quesCount = detialBean.getAnswerList().size();
                String params = getIntent().getStringExtra("params");
                new UltmateGamePresenter(this, detialBean,params).start();
                break;
            default:
                throw new IllegalStateException("游戏模式未可知");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and restarting in onResume keeps the presenter's countdown from running
        // while the screen is not in front.
        presenter.pauseTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.startTimer();
    }


    @Override
    public void onBackPressed() {
        // After the game ends, back works normally. During a round the user must confirm in a
        // dialog, and the real back action runs 300 ms after confirming.
        if(presenter.isGameDone())
            super.onBackPressed();
        else {
            UserTitleRefresherManger.getInstance().refresh();
            AllChampionDialog.Builder.singleDialog(this).setText("您确定要退出吗，退出后本轮将无法获得奖励哦！")
                    .setBackground(R.drawable.lesspopbg)
                    .viewBackground(R.id.singlebtn, R.drawable.corfrimbtn1)
                    .singeAction(v -> {
                        MyApplication.mainHandler.postDelayed(() -> PicGame2Activity.super.onBackPressed(), 300);
                    }).build().popShow();
        }
    }

    @Override
    public void gameDone(final SubmitGameBean submitGameBean) {
        isGameDone = true;
        // Only the normal mode opens the result screen, forwarding the questions with answers, the
        // submit result and this activity's own "bean" and "linkUrl" extras. Every mode then
        // closes this screen after 300 ms.
        if (presenter instanceof PicGamePresenter) {
            Intent intent = new Intent(this, GameResultActivity.class);
            intent.putExtra("default_key", ((PicGamePresenter) presenter).getQuestAndAns());
            intent.putExtra("second_key", submitGameBean);
            intent.putExtra("bean",getIntent().getStringExtra("bean"));
            intent.putExtra("linkUrl",getIntent().getStringExtra("linkUrl"));
            startActivity(intent);
        }
        MyApplication.mainHandler.postDelayed(() -> finish(), 300);
    }

    @Override
    public void nextQuest(GameDetialBean.AnswerListBean answerListBean, int index) {
        timeTv.setText(answerListBean.getAnswerTime()+"");
        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() +answerListBean.getAnswerImgPath()).into(iv);
        indexTv.setText(index+"");
        // index is the 1-based number shown to the user; ChallengeGamePresenter passes index + 1,
        // so its first title reads "1、 " followed by the title.
        requestTv.setText(index + "、 " + answerListBean.getTitle());
        A.setText(answerListBean.getAnswera());
        B.setText(answerListBean.getAnswerb());
        C.setText(answerListBean.getAnswerc());
        D.setText(answerListBean.getAnswerd());
        // onViewClicked disabled the buttons on the last answer, and re-enabling them here lets
        // the new question be answered.
        for (int i = 0; i < radioGroup.getChildCount(); i++)
            radioGroup.getChildAt(i).setClickable(true);
    }

    @Override
    public void timeClock(String formatermillisecond) {
        timeTv.setText(formatermillisecond);
    }

    @Override
    public String getCurAns() {
        // Reads focus, not the checked state: the first focused child among the first four gives
        // its letter. If none is focused the result is "A", the same as choosing A.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (((RadioButton) radioGroup.getChildAt(i)).isFocused()) {
                switch (i) {
                    case 0:
                        return "A";
                    case 1:
                        return "B";
                    case 2:
                        return "C";
                    case 3:
                        return "D";
                }
            }
        }
        return "A";
    }

    @Override
    public void gameWin(final String winResult) {
        // Win dialog; its only button closes this screen after 500 ms.
        new AllChampionDialog.Builder(this, R.layout.pop_singchallange)
                .viewBackground(R.id.singlebtn, R.drawable.confrimbtn)
                .setText(winResult)
                .singeAction(v -> {
                    MyApplication.mainHandler.postDelayed(() -> finish(), 500);
                })
                .cancelAble(true)
                .build()
                .popShow();
    }

    @Override
    public void gameFail(final String failResult) {
        new AllChampionDialog.Builder(this, R.layout.pop_lossgame)
                .setText(failResult)
                .btnAction(R.id.rightBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.mainHandler.postDelayed(() -> {
                            PicGame2Activity.this.finish();
                            Intent intent = new Intent(PicGame2Activity.this, RankListActivity.class);
                            startActivity(intent);
                        }, 300);
                    }
                })
                .viewBackground(R.id.leftBtn,StateListDrawableTool.produceStateListDrawable(getApplicationContext(),R.drawable.singlefocus,R.drawable.onemoretimebtn))
                .viewBackground(R.id.rightBtn,StateListDrawableTool.produceStateListDrawable(getApplicationContext(),R.drawable.singlefocus,R.drawable.bachomebtn))
                .btnAction(R.id.leftBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.mainHandler.postDelayed(() -> {
                            PicGame2Activity.this.finish();
                            Intent intent = new Intent(PicGame2Activity.this, ChallengeActivity.class);
                            startActivity(intent);
                        }, 200);
                    }
                })
                .cancelAble(true)
                .build()
                .popShow();
    }

    @Override
    public void gameReborn(CharSequence reBornText) {
        // The dialog is built once and kept in mAllChampionDialog. Later calls only replace its
        // text and show it again, so the button actions keep the presenter captured on the first
        // call.
        if (mAllChampionDialog == null) {
            // The cast only succeeds when the running presenter is an UltmateGamePresenter; any
            // other presenter makes gameReborn throw ClassCastException.
            UltmateGamePresenter p = (UltmateGamePresenter) presenter;
            mAllChampionDialog = new AllChampionDialog.Builder(this, R.layout.pop_lossgame)
                    .viewBackground(R.id.leftBtn,StateListDrawableTool.produceStateListDrawable(getApplicationContext(),R.drawable.singlefocus,R.drawable.reboronbtn))
                    .viewBackground(R.id.rightBtn,StateListDrawableTool.produceStateListDrawable(getApplicationContext(),R.drawable.singlefocus,R.drawable.checkranlistbtn))
                    .viewBackground(R.id.centerBtn,StateListDrawableTool.produceStateListDrawable(getApplicationContext(),R.drawable.singlefocus,R.drawable.bachomebtn))
                    .foucusView(R.id.leftBtn)
                    .cancelAble(true)
                    .btnAction(R.id.leftBtn, v -> {
                        // The left button asks the presenter to revive the player and leaves the
                        // dialog as it is.
                        p.doReBorn();
                    })
                    .btnAction(R.id.rightBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Submits the answers, hides the dialog, then opens the rank list and
                            // closes this screen.
                            p.updateAns();

                            mAllChampionDialog.hide();

                            Intent intent = new Intent(PicGame2Activity.this, RankListActivity.class);
                            startActivity(intent);
                            PicGame2Activity.this.finish();

                        }
                    })
                    .btnAction(R.id.centerBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Submits the answers and hides the dialog but keeps this screen open.
                            p.updateAns();
                            mAllChampionDialog.hide();
                        }
                    })
                    .sholdDismiss(false)
                    .build();
        }

        mAllChampionDialog.setText(reBornText)
                .popShow();
    }

    @Override
    public void setBackground(String path) {
        // A null path leaves the current background untouched; otherwise the image is loaded from
        // archiveUrl() plus the path.
        if (path != null) {
            Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() +path).into(bacground);
        }
    }

    @Override
    public void showRightAnswer(String rightAns,String myAns) {
        // Letters A to D map to radioGroup children 0 to 3, and rightAns must be non-null. The
        // right button gets showAns(true) and, when the choice differs, the chosen one gets
        // showAns(false). Only RightAnsRadioButton children are marked.
        boolean isRightAns = rightAns.equals(myAns);
        RadioButton view = null;
        switch (rightAns) {
            case "A":
                view = (RadioButton) radioGroup.getChildAt(0);
                break;
            case "B":
                view = (RadioButton) radioGroup.getChildAt(1);
                break;
            case "C":
                view = (RadioButton) radioGroup.getChildAt(2);
                break;
            case "D":
                view = (RadioButton) radioGroup.getChildAt(3);
                break;
        }
        if (view != null && view instanceof RightAnsRadioButton) {
            ((RightAnsRadioButton) view).showAns(true);
        }
        //错误答案显示
        if (!isRightAns) {
            switch (myAns) {
                case "A":
                    view = (RadioButton) radioGroup.getChildAt(0);
                    break;
                case "B":
                    view = (RadioButton) radioGroup.getChildAt(1);
                    break;
                case "C":
                    view = (RadioButton) radioGroup.getChildAt(2);
                    break;
                case "D":
                    view = (RadioButton) radioGroup.getChildAt(3);
                    break;
            }
            if (view != null && view instanceof RightAnsRadioButton) {
                ((RightAnsRadioButton) view).showAns(false);
            }
        }
    }

    @Override
    public AllChampionDialog getPopDialog() {
        // Null until gameReborn builds the reborn dialog for the first time.
        return mAllChampionDialog;
    }

    @Override
    protected void initWidget() {
        // Every view field is bound here, and the other methods use these fields without null
        // checks. They therefore rely on this having run with a layout that holds all these ids.
        bacground = findViewById(R.id.bacground);
        requestTv = findViewById(R.id.requestTv);
        indexTv = findViewById(R.id.indexTv);
        iv = findViewById(R.id.iv);
        A = findViewById(R.id.A);
        B = findViewById(R.id.B);
        C = findViewById(R.id.C);
        D = findViewById(R.id.D);
        radioGroup = findViewById(R.id.radioGroup);
        timeTv = findViewById(R.id.timeTv);
        // All four buttons go through onViewClicked, which turns the click into a letter answer.
        A.setOnClickListener(v -> onViewClicked(v));
        B.setOnClickListener(v -> onViewClicked(v));
        C.setOnClickListener(v -> onViewClicked(v));
        D.setOnClickListener(v -> onViewClicked(v));

        // Each button gets a focus selector built from its layer list and game_1 drawable;
        // subclasses call this method and then overwrite these backgrounds.
        A.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_a, R.drawable.game_1_a));
        B.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_b, R.drawable.game_1_b));
        C.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_c, R.drawable.game_1_c));
        D.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_d, R.drawable.game_1_d));
    }

    AbstractGamePresenter presenter;

    @Override
    public void setPresenter(AbstractGamePresenter presenter) {
        this.presenter = presenter;
    }

    public void onViewClicked(View view) {
        // Clicks are ignored after gameDone. Otherwise every answer button is disabled before the
        // presenter sees the answer, so a quick second tap cannot answer the same question twice;
        // nextQuest turns them back on.
        if (isGameDone)
            return;
            for (int i = 0; i < radioGroup.getChildCount(); i++)
                radioGroup.getChildAt(i).setClickable(false);
            // Any view other than A, B or C is treated as D.
            if (view.getId() == R.id.A) {
                presenter.questAns("A");
            } else if (view.getId() == R.id.B) {
                presenter.questAns("B");
            } else if (view.getId() == R.id.C)
                presenter.questAns("C");
            else
                presenter.questAns("D");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base activity's own teardown.
        presenter.destroy();
    }
}
