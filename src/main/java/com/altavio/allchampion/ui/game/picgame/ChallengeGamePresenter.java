/*
 * Runs a sudden-death challenge round in which the first wrong answer, or a right answer to the
 * last question, ends the game. questAns records each answered question's id in answerId and then
 * either moves to the next question or calls updateAns. updateAns sends a JSON result built from
 * answerId. When the submit succeeds, it refreshes the user title and shows the message from
 * getGameWinResult or getGameLossResult. The isGameDone flag blocks any answer after the outcome
 * is decided.
 */
package com.altavio.allchampion.ui.game.picgame;

import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.game.AbstractGamePresenter;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeGamePresenter extends AbstractGamePresenter {

    private boolean isGameDone = false;
    List<Integer> answerId = new ArrayList<>();
    boolean isGold;
    private String winVal;
    private String leveType;

    public ChallengeGamePresenter(PicGameContract.View view, GameDetialBean gameDetialBean, boolean isGold, String levelType, String winVal) {
        super(view, gameDetialBean);
        this.isGold = isGold;
        this.winVal = winVal;
        // A missing level is rejected at construction. "0" maps to the beginner label, "1" to
        // intermediate, and any other string, including empty, to advanced.
        if(levelType==null)throw new RuntimeException("没有挑战等级");
        this.leveType = levelType.equals("0")?"初级":levelType.equals("1")?"中级":"高级";
    }

    @Override
    public void questAns(final String curAns) {
        // Once a win or loss is decided, later answers are ignored, so this path calls updateAns
        // at most once per presenter.
        if (isGameDone) return;
        // The id is added before the check, so after a wrong answer the last id in answerId is the
        // failed question.
        answerId.add(quests.get(index).getId());
        if (!quests.get(index).getRightAnswer().equals(curAns)) {
            isGameDone = true;
            updateAns(false);
            return;
        }
        index++;
        // index has already been advanced, so equality with the size means the last question was
        // just answered right.
        if (index == quests.size()) {
            isGameDone = true;
            updateAns(true);
        } else {
            restCurrentTime(index);
            view.nextQuest(quests.get(index), index + 1);
        }
    }

    @Override
    public boolean isGameDone() {
        return isGameDone;
    }

    public void updateAns(final boolean isSuccess) {
        try {
            JSONObject submitParams = new JSONObject();
            // Both counts are sent as 0 in every submission.
            submitParams.put("rightCount", 0);
            submitParams.put("answerType",isGold?"gold":"diamond");
            submitParams.put("challengeResult",isSuccess);
            submitParams.put("continueRightCount", 0);
            JSONArray array = new JSONArray();
            for (int i = 0; i < answerId.size(); i++) {
                JSONObject answer = new JSONObject();
                answer.put("id", answerId.get(i));
                // On a loss every entry but the last is marked right: three recorded ids give
                // true, true, false. On a win all are true.
                answer.put("isRight", isSuccess || i < answerId.size() - 1);
                array.put(answer);
            }
            submitParams.put("answerId", array);
            MyApplication.getApiService().submitGoldorDiamondResult(MyApplication.ACCOUNT,
                    submitParams.toString(), MyApplication.CUSTORMERTYPE)
                    .onTerminateDetach()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpRxCallback<BaseResponse, String>(this) {
                        @Override
                        public void successForUpdate(String message) {
                            UserTitleRefresherManger.getInstance().refresh();
                            if(isSuccess){
                                view.gameWin(getGameWinResult());
                            }else{
                                view.gameFail(getGameLossResult());
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    String getGameWinResult() {
        String gold = isGold ? "金币" : "钻石";
        return "恭喜您在" + gold + leveType + "模式连续答对" + gameDetialBean.getAnswerList().size() + "道题 获得奖励" + gold + winVal;
    }

    String getGameLossResult() {
        // answerId.size() - 1 is the number answered right before the miss; for example, failing
        // on question 3 reports 2.
        return "正确答案" + getRightAnsString() + "很遗憾 你失败了\r\n本轮挑战共" + gameDetialBean.getAnswerList().size() + "道题,你答对了" + (answerId.size() - 1) + "题 无法获得奖励";
    }

}
