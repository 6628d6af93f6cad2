package com.altavio.allchampion.ui.game.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.view.ViewGroup;

import com.altavio.allchampion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gamestandin.GameStandIn;
import testutil.Games;
import testutil.Screens;

/**
 * A quiz from the home: the result shows the right answers the server counted and the gold they
 * won, the round counts for the game task, and the result's lottery button leads to a draw that
 * stops on the server's gift.
 */
@RunWith(RobolectricTestRunner.class)
public class GameResultActivityTest extends Games {

    @Test
    public void quizResultThenLotteryDraw() throws Exception {
        Games.signIn(true);
        Activity game = Games.click(Games.tile(Games.home(), 0, 1));
        int[] answers = {R.id.B, R.id.A, R.id.A};
        String[] next = {"2、 How many legs has a spider?", "3、 Which gas do plants take in?"};
        for (int i = 0; i < answers.length; i++) {
            game.findViewById(answers[i]).performClick();
            if (i < next.length) {
                Screens.waitForText(game, next[i]);
            }
        }
        GameResultActivity result = Games.next();
        assertEquals("恭喜你答对 2题,  获得金币  20  ", result.tv1.getText().toString());
        waitUntil(() -> Games.dialogSays("Play a quiz 完成"));

        Activity lotteries = Games.click(result.findViewById(R.id.btn1));
        ViewGroup classes = lotteries.findViewById(R.id.loteryGroup);
        waitUntil(() -> classes.getChildCount() == 2);
        Activity lottery = Games.click(classes.getChildAt(0));
        waitUntil(() -> lottery.findViewById(R.id.startPlay).isFocusable());
        int shown = ShadowDialog.getShownDialogs().size();
        lottery.findViewById(R.id.startPlay).performClick();
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        assertTrue(GameStandIn.get().served().stream().anyMatch(s -> s.startsWith("/lottery/draw?account=standin-user-1&lotteryId=1")));

        // the gift drawn (the first of the ten) joins the gift log
        Activity gifts = Games.click(lottery.findViewById(R.id.mygift));
        waitUntil(() -> Screens.texts(gifts.getWindow().getDecorView()).stream().filter("Gold pack"::equals).count() == 2);
    }
}
