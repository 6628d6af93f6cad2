/*
 * Runs a fixed-length picture quiz. questAns scores each answer and records the question id, a
 * right/wrong flag and a question-and-answer line in three parallel lists. It also updates the
 * total and longest-streak counters and has the view reveal the correct option. Two seconds later
 * a main-thread callback shows the next question or ends the game. On finishing, a demo game hands
 * the view an empty SubmitGameBean, while a real one calls updateAns to turn the counters and
 * lists into JSON and submit it.
 */
package com.altavio.allchampion.ui.game.picgame;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.entity.SubmitGameBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.game.AbstractGamePresenter;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicGamePresenter extends AbstractGamePresenter {

    /**
     * One display line per answered question, in answer order; answerId and anslist grow in step
     * with it, so position i in each refers to the same question.
     */
    ArrayList<String> questAndAns=new ArrayList<>();
    List<String> answerId=new ArrayList<>();
    List<Boolean> anslist=new ArrayList<>();
    boolean isGameDone;
    int rightCount;//正确总数
    int continueRightCount;//连续正确总数
    int tempRightCount;//连续正确临时计数

    public PicGamePresenter(PicGameContract.View view, GameDetialBean gameDetialBean) {
        super(view, gameDetialBean);
    }

    @Override
    public void questAns(final String ans) {
        // Set only inside the delayed callback once index has passed the last question, so answers
        // arriving after the game finishes are ignored.
        if (isGameDone) {
            return;
        }
        GameDetialBean.AnswerListBean tempQest = quests.get(index);
        addQuestAndAns(tempQest);
        answerId.add(""+tempQest.getId());
        boolean isRIght=tempQest.getRightAnswer().equals(ans) ;
        anslist.add(isRIght);
        if (tempQest.getRightAnswer().equals(ans)) {
            rightCount++;
            tempRightCount++;
            if (index==quests.size()-1){
                // A streak running into the final question never reaches the wrong-answer branch,
                // so it is folded in here; e.g. right, right, wrong, right, right, right over six
                // questions gives 2 at the miss and max(2, 3) = 3 here.
                continueRightCount = Math.max(continueRightCount,tempRightCount);
            }
        } else {
            // A miss closes the current streak: keep the longer of the best so far and this run,
            // then start counting again from zero.
            continueRightCount = Math.max(continueRightCount,tempRightCount);
            tempRightCount=0;
        }
        index++;
        pauseTimer();
        view.showRightAnswer(tempQest.getRightAnswer(), ans);
        MyApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTimer();
                // index was advanced before the delay, so reaching quests.size() means the
                // question just answered was the last one.
                if (index >= quests.size()) {
                    isGameDone = true;
                    timer.cancel();
                    if (gameDetialBean.isDemo()) {
                        SubmitGameBean gameBean=new SubmitGameBean();
                        view.gameDone(gameBean);
                    }else{
                        updateAns();
                    }
                } else {
                    restCurrentTime(index);
                    view.nextQuest(quests.get(index), index + 1);
                }
            }
        }, 2 * 1000);

    }

    @Override
    public boolean isGameDone() {
        return isGameDone;
    }

    /**
     * Resolves the correct option letter to its text; for a letter other than A to D finalAns
     * stays null and the line ends in "null". With index 0 and right answer B, the entry is 1, the
     * title, a line break, then "B." and answer B.
     */
    private void addQuestAndAns(GameDetialBean.AnswerListBean tempQest) {
        String finalAns = null;
        switch (tempQest.getRightAnswer()) {
            case "A":
                finalAns = tempQest.getAnswera();
                break;
            case "B":
                finalAns = tempQest.getAnswerb();
                break;
            case "C":
                finalAns = tempQest.getAnswerc();
                break;
            case "D":
                finalAns = tempQest.getAnswerd();
                break;
        }
        questAndAns.add((index + 1) + tempQest.getTitle() + "\r\n" + tempQest.getRightAnswer() + "." + finalAns);

    }


    /**
     * 计算题目详细请求参数如下：
     * 1. rightCount 总对题数
     * 2. continueRightCount 连续对题数
     * 3. answerId 答题id列表 JSON_ARRY类型
     * <p>
     * {"rightCount":6,"answerId":[{"isRight":true,"id":86585},{"isRight":true,"id":78630},{"isRight":true,"id":93005},{"isRight":true,"id":96585},{"isRight":true,"id":26584},{"isRight":true,"id":16587}],"continueRightCount":6}
     */
    public void updateAns() {
        // If building the JSON throws, the exception is only printed and nothing is submitted, so
        // the view never receives gameDone.
        try {
            JSONObject submitParams = new JSONObject();
            submitParams.put("rightCount", rightCount);
            submitParams.put("continueRightCount", continueRightCount);
            JSONArray jsonArray=new JSONArray();
            for (int i = 0; i <answerId.size() ; i++) {
                JSONObject object=new JSONObject();
                object.put("id",answerId.get(i));
                object.put("isRight",anslist.get(i));
                jsonArray.put(object);
            }

            submitParams.put("answerId", jsonArray);

            Flowable<BaseJsonResponse<SubmitGameBean>> mFlowable = MyApplication.getApiService().submitGameList(MyApplication.ACCOUNT,
                    submitParams.toString(), MyApplication.CUSTORMERTYPE, gameDetialBean.getMedalCode());
            mFlowable.onTerminateDetach().
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new HttpRxCallback<BaseJsonResponse<SubmitGameBean>, SubmitGameBean>() {
                        @Override
                        public void success(SubmitGameBean submitGameBean) {
                            UserTitleRefresherManger.getInstance().refresh();
                            view.gameDone(submitGameBean);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String>getQuestAndAns(){
        return questAndAns;
    }
}
