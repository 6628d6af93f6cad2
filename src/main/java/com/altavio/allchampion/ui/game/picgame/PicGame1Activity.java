/*
 * Question screen variant with its own layout. It shows each question's answer image, resets the
 * timer text to the question's answer time, and shows the title without a number prefix; view
 * setup, clicks and presenter wiring come from PicGame2Activity.
 */
package com.altavio.allchampion.ui.game.picgame;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.frame.MyApplication;

public class PicGame1Activity extends PicGame2Activity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_picgame_1);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void nextQuest(GameDetialBean.AnswerListBean answerListBean, int index) {
        // The timer text starts at the question's answer time until the presenter's next timeClock
        // call replaces it.
        timeTv.setText(answerListBean.getAnswerTime()+"");
        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() +answerListBean.getAnswerImgPath()).into(iv);
        indexTv.setText(index+"");
        requestTv.setText(answerListBean.getTitle());
        A.setText(answerListBean.getAnswera());
        B.setText(answerListBean.getAnswerb());
        C.setText(answerListBean.getAnswerc());
        D.setText(answerListBean.getAnswerd());
        // Re-enables the answer buttons that onViewClicked disabled on the previous answer.
        for (int i = 0; i < radioGroup.getChildCount(); i++)
            radioGroup.getChildAt(i).setClickable(true);
    }
}
