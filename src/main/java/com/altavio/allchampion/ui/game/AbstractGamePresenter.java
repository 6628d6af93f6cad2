/*
 * Shared timing and question logic for quiz game presenters. A java.util.Timer fires once a second
 * on its own thread and posts a message to a Handler, which counts the current question's seconds
 * down on the handler's thread and, at zero, submits the view's current answer through questAns.
 * start shows the question at index and starts the countdown; destroy cancels subscriptions, drops
 * pending messages and stops the timer.
 */
package com.altavio.allchampion.ui.game;

import android.os.Handler;
import android.os.Message;

import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.ui.AbstractRxPresenter;
import com.altavio.allchampion.ui.game.picgame.PicGameContract;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractGamePresenter extends AbstractRxPresenter implements GamePresenter {
    protected PicGameContract.View view;
    protected List<GameDetialBean.AnswerListBean> quests;
    protected int index;

    protected Timer timer;
    protected int currentTime;

    /**
     * Created with the presenter, so it binds to the Looper of the thread that builds the
     * presenter; that thread needs one.
     */
    private Handler handler = new GameHandler();

    protected String bgImgPath;


    public AbstractGamePresenter(PicGameContract.View view,GameDetialBean gameDetialBean) {

        this.view = view;
        bgImgPath= gameDetialBean.getDtBgImgPath();
        this.quests = gameDetialBean.getAnswerList();
        view.setPresenter(this);
        this.gameDetialBean= gameDetialBean;
    }

    /**
     * With an answer time of 30, the clock shows "30", reaches "0" after 30 ticks and the answer
     * is submitted on the 31st tick.
     */
    public void restCurrentTime(int index) {
        currentTime = quests.get(index).getAnswerTime();
        view.timeClock(""+currentTime);
    }

    class GameHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Once currentTime is zero, every further tick submits again, until the timer is
            // paused or restCurrentTime sets a new value.
            if(currentTime>0){
                currentTime--;
                view.timeClock(""+currentTime);
            }else {
                String curAns = view.getCurAns();
                questAns(curAns);
            }
        }
    }

    class GameTimeTask extends TimerTask{
        @Override
        public void run() {
            try {
                // The task runs on the Timer thread, so it only posts a message and leaves all
                // view work to the handler's thread.
                handler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    public void pauseTimer(){
        if(timer!=null){
            // Setting the field to null lets startTimer and repeated pauseTimer calls tell that no
            // timer is running.
            timer.purge();timer.cancel();timer=null;
        }
    }

    /**
     * Any running timer is replaced rather than doubled, and the first tick comes one second after
     * the call.
     */
    public void startTimer(){
        if(quests!=null) {
            if(timer!=null){
                pauseTimer();
            }
            timer = new Timer();
            timer.schedule(new GameTimeTask(), 1000, 1000);
        }
    }


    protected GameDetialBean gameDetialBean;

    /**
     * Builds "letter:text" from the right answer, as "B:" followed by answerb's text; a letter
     * other than A to D gives just the letter and colon.
     */
    public String getRightAnsString() {
        StringBuilder stringBuilder = new StringBuilder();
       GameDetialBean.AnswerListBean answerListBean = quests.get(index);
       stringBuilder.append(answerListBean.getRightAnswer()+":");
        switch (answerListBean.getRightAnswer()){
            case "A":
                stringBuilder.append(answerListBean.getAnswera());
                break;
                case "B":
                    stringBuilder.append(answerListBean.getAnswerb());
                    break;
                    case "C":
                        stringBuilder.append(answerListBean.getAnswerc());
                        break;
            case "D":
                stringBuilder.append(answerListBean.getAnswerd());
                break;
        }
        return stringBuilder.toString();
    }

    @Override
    public void start() {
        restCurrentTime(index);
        // The question number shown to the user is one-based, so index 0 is shown as question 1.
        view.nextQuest(quests.get(index),index+1);
        startTimer();
        view.setBackground(bgImgPath);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removing queued ticks before stopping the timer keeps a message already posted from
        // reaching the view after destroy.
        handler.removeCallbacksAndMessages(null);
        pauseTimer();
        handler=null;
    }
}
