package com.altavio.allchampion.ui.main.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.altavio.allchampion.R;
import com.altavio.allchampion.ui.main.ranklist.RankListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import gamestandin.GameStandIn;
import testutil.Games;
import testutil.Screens;

/**
 * A gold challenge from the home: its round is the stand-in's questions of the level; a wrong
 * answer ends it with the count of right ones, and the loss leads to the rank list. In the ultimate
 * challenge a wrong answer offers a revive at the stand-in's price, which accepting takes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest extends Games {

    @Test
    public void lostGoldRoundShowsItsCountThenTheRankList() throws Exception {
        Games.signIn(true);
        ChallengeActivity challenge = Games.click(Games.tile(Games.home(), 0, 0));
        // The popup is opened only after the presenter has loaded the challenge-type data with a
        // non-null link URL.
        waitUntil(() -> ((ChallengePresenter) challenge.presenter).getChallengeTypeBean() != null
                && ((ChallengePresenter) challenge.presenter).getChallengeTypeBean().getGlinkUrl() != null);
        challenge.iv2.performClick();
        // Games.click yields the game screen that this popup button opens.
        Activity game = Games.click(challenge.mPopupWindow.getContentView().findViewById(R.id.btn));
        assertTrue(Screens.texts(game.getWindow().getDecorView()).contains("1、 How many bones has an adult human?"));

        game.findViewById(R.id.A).performClick();
        Screens.waitForText(game, "Which is the hottest planet?");
        game.findViewById(R.id.C).performClick();
        // The loss dialog appears after the second answer, so the round had two questions with one
        // right.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) lost.findViewById(R.id.text)).getText().toString().contains("本轮挑战共2道题,你答对了1题"));
        // the round is sent with only its last answer wrong
        waitUntil(() -> GameStandIn.get().served().stream().anyMatch(s -> s.startsWith("/game/submitGoldOrDiamondResult?")));

        String submit = GameStandIn.get().served().stream().filter(s -> s.startsWith("/game/submitGoldOrDiamondResult?")).findFirst().get();
        // Extracts submitParams from the served query, whether it follows a ? or an &, and decodes
        // it as UTF-8.
        String params = URLDecoder.decode(submit.replaceAll(".*[?&]submitParams=([^&]*).*", "$1"), StandardCharsets.UTF_8);
        // Each answer's isRight flag is mapped into a JSON array, so the order is checked as well:
        // first right, then wrong.
        assertEquals("[true,false]", JSON.toJSONString(JSON.parseObject(params).getJSONArray("answerId").stream()
                .map(a -> ((JSONObject) a).getBooleanValue("isRight")).toArray()));

        RankListActivity ranks = Games.click(lost.findViewById(R.id.rightBtn));
        Screens.waitForText(ranks, "1  Star Solver  12");
    }

    @Test
    public void ultimateRevivePromptShowsItsPriceAndTakesIt() throws Exception {
        Games.signIn(true);
        ChallengeActivity challenge = Games.click(Games.tile(Games.home(), 0, 0));
        // Waits for the diamond text to be filled, so the starting count can be read before the
        // revive is paid.
        waitUntil(() -> ((ChallengePresenter) challenge.presenter).getChallengeTypeBean() != null && challenge.dtv.length() > 0);
        int diamonds = Integer.parseInt(challenge.dtv.getText().toString());
        Activity game = Games.click(challenge.iv1);
        Screens.waitForText(game, "1、 What is the boiling point of water in Celsius?");

        game.findViewById(R.id.A).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog revive = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) revive.findViewById(R.id.text)).getText().toString().endsWith("继续挑战\r\n\r\n 0       2"));

        // The left button accepts the revive, so the round goes on to the second question.
        revive.findViewById(R.id.leftBtn).performClick();
        Screens.waitForText(game, "2、 Which is the smallest prime number?");
        Screens.press(game, KeyEvent.KEYCODE_BACK);
        // After going back, the challenge screen shows the starting diamonds minus the revive
        // price of 2; for example, 10 becomes 8.
        waitUntil(() -> String.valueOf(diamonds - 2).equals(challenge.dtv.getText().toString()));
    }
}
