/*
 * Shows each question with its large background image in the picture view, reusing the view
 * lookup, click handling and presenter wiring inherited through PicGame1Activity from
 * PicGame2Activity. It changes the layout, the answer-button drawables and how a question is
 * drawn, and leaves setBackground empty.
 */
package com.altavio.allchampion.ui.game.picgame;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.frame.MyApplication;

public class BigPicGameActivity extends PicGame1Activity  {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_bacgame);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // super.initWidget must run first: it finds A to D, which are null before that, and sets
        // the first drawable set that these four calls then replace.
        A.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_2_a, R.drawable.game_2_a));
        B.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_2_b, R.drawable.game_2_b));
        C.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_2_c, R.drawable.game_2_c));
        D.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_2_d, R.drawable.game_2_d));
    }
    /**
     * Left empty, so a background path handed to this screen is not loaded; the question's own big
     * image goes into iv instead.
     */
    @Override
    public void setBackground(String path) {

    }

    @Override
    public void nextQuest(GameDetialBean.AnswerListBean answerListBean, int index) {
        // Unlike PicGame1Activity, timeTv is not reset to the answer time here, and the title
        // keeps the number prefix.
        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() +answerListBean.getBigBgImgPath()).into(iv);
        indexTv.setText(index+"");
        requestTv.setText(index + "、  " + answerListBean.getTitle());
        A.setText(answerListBean.getAnswera());
        B.setText(answerListBean.getAnswerb());
        C.setText(answerListBean.getAnswerc());
        D.setText(answerListBean.getAnswerd());
        // Re-enables the answer buttons that onViewClicked disabled when the previous answer was
        // chosen.
        for (int i = 0; i < radioGroup.getChildCount(); i++)
            radioGroup.getChildAt(i).setClickable(true);
    }
}
