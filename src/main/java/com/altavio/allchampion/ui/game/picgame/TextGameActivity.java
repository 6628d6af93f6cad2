/*
 * Text-only variant of the quiz screen: it reuses PicGame1Activity's widgets but loads its own
 * layout, gives each of the four option buttons a focus-state background, fills the question and
 * options from each AnswerListBean and loads the backdrop with Glide.
 */
package com.altavio.allchampion.ui.game.picgame;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.util.StateListDrawableTool;
import com.altavio.allchampion.frame.MyApplication;

public class TextGameActivity extends PicGame1Activity {

    @Override
    protected void initWidget() {
        super.initWidget();
        // Each option gets a selector built from two drawables so its look changes with focus.
        A.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_a, R.drawable.game_1_a));
        B.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_b, R.drawable.game_1_b));
        C.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_c, R.drawable.game_1_c));
        D.setBackgroundDrawable(StateListDrawableTool.produceFocusSelector(getApplicationContext(), R.drawable.layerlist_gamerb_d, R.drawable.game_1_d));
    }

    @Override
    public void nextQuest(GameDetialBean.AnswerListBean answerBean, int index) {
        timeTv.setText(answerBean.getAnswerTime() + "");
        indexTv.setText(index + "");
        requestTv.setText(answerBean.getTitle());
        A.setText(answerBean.getAnswera());

        B.setText(answerBean.getAnswerb());

        C.setText(answerBean.getAnswerc());

        D.setText(answerBean.getAnswerd());
        // Every child of the radio group is made clickable again so the new question can be
        // answered.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setClickable(true);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_activityonegame);
    }

    @Override
    public void setBackground(String url) {
        // url is relative and is appended to MyApplication.archiveUrl() before loading.
        Glide.with(getApplicationContext()).load(MyApplication.archiveUrl() + url).into(bacground);
    }
}
