/*
 * Runs an open-ended challenge: questAns judges each answer and, whenever the last loaded question
 * is reached, first fetches a further batch with params and then judges the same answer again. A
 * correct answer records the question id in answerId and moves on. A wrong one keeps the timer
 * paused and asks the server whether a revive is possible, and the view shows a prompt built by
 * getGameLossResult. doReBorn spends the revive and passes the missed question, and updateAns
 * submits every recorded id as correct. The class also carries standalone array and string
 * routines that touch no presenter state.
 */
package com.altavio.allchampion.ui.game.picgame;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.Toast;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.entity.SubmitGameBean;
import com.altavio.allchampion.entity.UserGameBrunResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.game.AbstractGamePresenter;
import com.altavio.allchampion.ui.main.home.HomePresenter;
import com.altavio.allchampion.ui.order.OrderActivity;
import com.altavio.allchampion.util.AppActivityStackManger;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UltmateGamePresenter extends AbstractGamePresenter {

    /**
     * Ids counted as correct, in order: questions answered right or passed by a revive; its size
     * is the streak in the revive prompt and both counts sent by updateAns.
     */
    List<Integer> answerId = new ArrayList<>();
    String params;
    /**
     * Set while a batch fetch or revive check is pending and cleared in their callbacks; questAns
     * ignores answers while it is true.
     */
    volatile boolean isHanldering=false;
    public UltmateGamePresenter(PicGameContract.View view, GameDetialBean gameDetialBean,String  params) {
        super(view, gameDetialBean);
        this.params=params;
    }
    @Override
    public void questAns(final String finalAns) {

        if (isHanldering || index>quests.size() ){
            return;
        }
        pauseTimer();
        final GameDetialBean.AnswerListBean tempQest = quests.get(index);
        // On the last loaded question the answer is not judged yet: with 10 questions and index 9,
        // a batch is appended giving 20, and the recursive call finds 9 < 19 and judges normally.
        if (index >= quests.size() - 1) {
            // 题目即将用完，先加载下一批题目再处理本次答案
            isHanldering=true;
            try {
                HomePresenter.getBaseJsonResponseFlowable(params,"ultmate").mFlowable.subscribeOn(
                        Schedulers.io()).observeOn( AndroidSchedulers.mainThread()).
                        subscribe(new HttpRxCallback<BaseJsonResponse<GameDetialBean>, GameDetialBean>(this) {
                            @Override
                            public void success(GameDetialBean detialBean) {
                                quests.addAll(detialBean.getAnswerList());
                                isHanldering=false;
                                questAns(finalAns);
                                startTimer();
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (!quests.get(index).getRightAnswer().equals(finalAns)) {
            isHanldering=true;
            MyApplication.getApiService().checkHasReborn( MyApplication.ACCOUNT,
                    MyApplication.CUSTORMERTYPE).subscribeOn(
                    Schedulers.io()).observeOn( AndroidSchedulers.mainThread()).
                    subscribe(new HttpRxCallback<BaseResponse, UserGameBrunResponse.UserGameBrunBean>() {
                        @Override
                        public void success(UserGameBrunResponse.UserGameBrunBean brunBean) {
                            view.gameReborn(getGameLossResult(brunBean));
                            isHanldering=false;
                        }

                        @Override
                        protected void fail(BaseResponse baseResponse) {
                            view.gameReborn(getRightAnsString());
                            isHanldering=false;
                        }
                    });
        }else{
            answerId.add((tempQest.getId()));
            index++;
            restCurrentTime(index);
            startTimer();
            view.nextQuest(quests.get(index), index + 1);
        }
    }

    /**
     * Builds the revive prompt from the correct answer, answerId.size() and
     * MyApplication.MaxCount, then the revive-card text padded with spaces and the diamond text,
     * separated by one space; the offsets use the padded length read back from the bean.
     */
    private CharSequence getGameLossResult(UserGameBrunResponse.UserGameBrunBean brunBean) {
        brunBean.setUseReviveCard(brunBean.getUseReviveCard() + "      ");
        String tip = "正确答案" + getRightAnsString() + "本轮连续答对" + answerId.size() + "题 ," +
                "历史最高答对" + MyApplication.MaxCount + "道题 。是否消耗钻石或复活卡继续挑战\r\n\r\n " + brunBean.getUseReviveCard() + " " + brunBean.getUseDiamond();
        SpannableString string = new SpannableString(tip);
        // The two icons replace the character before the padded revive-card text and the space
        // between it and the diamond text; with padded revive text of 8 characters, diamond text
        // of 1 and tip length L, they cover L - 11 to L - 10 and L - 2 to L - 1.
        string.setSpan(new ImageSpan(AppActivityStackManger.getInstance().getTopActivity(), R.drawable.recard),
                tip.length() - brunBean.getUseDiamond().length() - brunBean.getUseReviveCard().length() - 2,
                tip.length() - brunBean.getUseDiamond().length() - brunBean.getUseReviveCard().length() - 1,
                Spannable.SPAN_COMPOSING);
        string.setSpan(new ImageSpan(AppActivityStackManger.getInstance().getTopActivity(), R.drawable.zuicon), tip.length() - brunBean.getUseDiamond().length() - 1,
                tip.length() - brunBean.getUseDiamond().length(),
                Spannable.SPAN_COMPOSING);
        return string;
    }

    /**
     * Spends a revive on the server; on success the missed question's id is added and index
     * advances as for a correct answer, and on failure the server message is shown, the timer
     * paused and OrderActivity opened.
     */
    public void doReBorn() {
        MyApplication.getApiService().reborn( MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE).subscribeOn(
                Schedulers.io()).observeOn( AndroidSchedulers.mainThread()).
                subscribe(new HttpRxCallback<BaseResponse, String>() {
                    @Override
                    public void successForUpdate(String s) {
                        view.getPopDialog().hide();
                        isHanldering=false;
                        answerId.add((quests.get(index).getId()));
                        index++;
                        restCurrentTime(index);
                        view.nextQuest(quests.get(index), index + 1);
                        startTimer();
                    }

                    @Override
                    protected void fail(BaseResponse baseResponse) {
                        Toast.makeText(AppActivityStackManger.getInstance().
                                getTopActivity(), baseResponse.getResultMsg(), Toast.LENGTH_SHORT).show();
                        Activity topActivity = AppActivityStackManger.getInstance().getTopActivity();
                        Intent intent = new Intent(topActivity, OrderActivity.class);
                        pauseTimer();
                        topActivity.startActivity(intent);
                    }
                });
    }

    /**
     * Sorts logs of the form identifier, space, content: entries whose content starts with a digit
     * keep input order at the end, the others are insertion-sorted by content, then by whole
     * string. E.g. "a1 9 2", "g1 act car", "a8 act zoo" become "g1 act car", "a8 act zoo", "a1 9
     * 2".
     */
    public String[] reorderLogFiles(String[] logs) {
        LinkedList<String> logList = new LinkedList();
        for (int i = 0; i < logs.length; i++) {
            int spaceIndex = logs[i].indexOf(' ');
            if (Character.isDigit(logs[i].charAt(spaceIndex + 1))) {
                logList.addLast(logs[i]);
            } else {
                int index = 0;
                // The scan stops at the first digit log, so letter logs are always inserted ahead
                // of every digit log.
                while (index < logList.size()) {
                    String other = logList.get(index);
                    int otherSpace = other.indexOf(' ');
                    if (Character.isDigit(other.charAt(otherSpace + 1))) {
                        break;
                    }
                    int cmp = logs[i].substring(spaceIndex + 1).compareTo(other.substring(otherSpace + 1));
                    if (cmp < 0 || (cmp == 0 && logs[i].compareTo(other) <= 0)) {
                        break;
                    }
                    index++;
                }
                logList.add(index, logs[i]);
            }
        }

        return logList.toArray(new String[0]);

    }

    public int numUniqueEmails(String[] emails) {
        HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < emails.length; i++) {
            String temp = emails[i].substring(0, emails[i].indexOf("@")).replace(".", "") + emails[i].substring(emails[i].indexOf("@"));
            if (temp.contains("+")) {
                int indexadd = temp.indexOf("+");
                int indexft = temp.indexOf("@");
                temp = temp.substring(0, indexadd) + temp.substring(indexft);
            }
            System.out.println(temp);
            if (!set.contains(temp)) set.add(temp);
        }
        return set.size();

    }
    @Override
    public boolean isGameDone() {
        // Always false: questAns is gated by isHanldering rather than a done flag.
        return false;
    }

    /**
     * Submits the run as all correct: both counts are answerId.size() and every entry is flagged
     * right. On success the user title is refreshed and the view gets an empty SubmitGameBean; a
     * JSONException is only printed.
     */
    public void updateAns() {
        try {
            JSONObject submitParams = new JSONObject();
            submitParams.put("rightCount", answerId.size());
            submitParams.put("continueRightCount", answerId.size());
            JSONArray jsonArray=new JSONArray();
            for (int i = 0; i <answerId.size() ; i++) {
                JSONObject object=new JSONObject();
                object.put("id",answerId.get(i));
                object.put("isRight",true);
                jsonArray.put(object);
            }
            submitParams.put("answerId", jsonArray);
            Flowable<BaseResponse<String>> mFlowable = MyApplication.getApiService().submitULTmateChallenge(MyApplication.ACCOUNT,
                    submitParams.toString(), gameDetialBean.getMedalCode(),MyApplication.CUSTORMERTYPE);
            mFlowable.onTerminateDetach().
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new HttpRxCallback<BaseResponse, String>() {
                        @Override
                        public void successForUpdate(String message) {
                            UserTitleRefresherManger.getInstance().refresh();
                            view.gameDone(new SubmitGameBean());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges overlapping intervals after sorting the input list in place by start; e.g. [1,3],
     * [2,6], [8,10] gives [1,6], [8,10]. Lists of zero or one interval come back as the same list
     * object.
     */
    public List<Interval> merge(List<Interval> intervals) {
        if (intervals.size() <= 1)
            return intervals;
        Collections.sort(intervals, new Comparator<Interval>() {
            @Override
            public int compare(Interval i1, Interval i2) {
                return i1.start - i2.start;
            }
        });
        Interval temp = new Interval(intervals.get(0).start, intervals.get(0).end);
        int tempStart = temp.start;
        LinkedList<Interval> result = new LinkedList();
        for (int i = 0; i < intervals.size(); i++) {
            // Absorbs each following interval whose start is within the current end, advancing i
            // past it, so the outer loop resumes after the merged run.
            while ((i < intervals.size() - 1) && temp.end >= intervals.get(i + 1).start) {
                tempStart = Math.min(tempStart, intervals.get(i + 1).start);
                temp.end = Math.max(intervals.get(i + 1).end, temp.end);
                i++;
            }
            temp.start = tempStart;
            result.add(temp);
            if (i != intervals.size() - 1) {
                temp = new Interval(intervals.get(i + 1).start, intervals.get(i + 1).end);
                tempStart = temp.start;
            }

        }
        return result;
    }

    /**
     * Three-way partition in place: values below pivot move to the front, equal ones stay in the
     * middle and larger ones go to the back. E.g. [3,1,2,3,0] with pivot 2 becomes [0,1,2,3,3].
     */
    public static void partion(int[] nums, int pivot) {
        int i = -1, j = nums.length - 1;
        for (int idx = 0; idx <= j; ) {
            if (nums[idx] == pivot) {
                idx++;
            } else if (nums[idx] < pivot) {
                int temp = nums[idx];
                i++;
                nums[idx] = nums[i];
                nums[i] = temp;
                idx++;
            } else {
                int temp = nums[idx];
                nums[idx] = nums[j];
                nums[j] = temp;
                j--;
            }
        }

    }

    public class Interval {
        int start;
        int end;

        Interval() {
            start = 0;
            end = 0;
        }

        Interval(int s, int e) {
            start = s;
            end = e;
        }
    }

    public ArrayList<String>getQuestAndAns(){
        // Returns a new empty list on each call; this presenter keeps no question-and-answer
        // lines.
        return new ArrayList<String>();
    }
}
