package com.altavio.allchampion.ui.game.picgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;


import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.frame.MyApplication;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import gamestandin.GameStandIn;
import testutil.Games;
import testutil.Recorder;

/**
 * A picture quiz shows the right answer after each one, moves to the next question, and after the
 * last submits the right count, the longest run of right answers (a run that reaches the last
 * question included) and each answer to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PicGamePresenterTest extends Games {

    @Test
    public void lastAnswerSubmitsCountsAndLongestRun() throws Exception {
        // Sets the static sign-in state directly instead of signing in through the home screen.
        MyApplication.ACCOUNT = "u1";
        MyApplication.CUSTORMERTYPE = "1";
        GameDetialBean game = new Gson().fromJson("{\"medalCode\":\"m9\",\"answerList\":["
                + "{\"id\":101,\"rightAnswer\":\"A\",\"answerTime\":10},{\"id\":102,\"rightAnswer\":\"B\",\"answerTime\":10},"
                + "{\"id\":103,\"rightAnswer\":\"C\",\"answerTime\":10},{\"id\":201,\"rightAnswer\":\"D\",\"answerTime\":10}]}",
                GameDetialBean.class);
        Recorder view = new Recorder();
        PicGamePresenter presenter = new PicGamePresenter(view.as(PicGameContract.View.class), game);
        // These answers are B, B, C, D against right answers A, B, C, D. The first is wrong and
        // the last three are right, so the right count is 3, and the run that reaches the last
        // question is also 3.
        String[] answers = {"B", "B", "C", "D"};
        for (int i = 0; i < answers.length; i++) {
            final int shown = i;
            presenter.questAns(answers[i]);
            // The expected number of nextQuest calls caps at 3: after answer 0 it is 1, and after
            // answer 3 it is min(4,3)=3. The last answer instead waits for gameDone.
            waitUntil(() -> view.calls.stream().filter(c -> c.startsWith("nextQuest")).count() == Math.min(shown + 1, 3)
                    && (shown < 3 || view.calls.contains("gameDone")));
        }
        // Stops the question timer once the round is over.
        presenter.pauseTimer();

        assertTrue(view.calls.toString(), view.calls.contains("showRightAnswer A"));
        String query = GameStandIn.get().served().stream().filter(s -> s.startsWith("/game/submitGameList")).findFirst().get();
        // A regex pulls the submitParams value out of the served query, which is then URL-decoded
        // into JSON.
        JSONObject submitted = new JSONObject(URLDecoder.decode(query.replaceAll(".*submitParams=([^&]*).*", "$1"), "UTF-8"));
        assertEquals(3, submitted.getInt("rightCount"));
        assertEquals(3, submitted.getInt("continueRightCount"));
        assertEquals(4, submitted.getJSONArray("answerId").length());
        assertTrue(query.contains("medalCode=m9"));
    }
}
