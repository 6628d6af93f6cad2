package com.altavio.allchampion.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.altavio.allchampion.R;
import com.altavio.allchampion.ui.main.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import gamestandin.GameStandIn;
import testutil.Games;
import testutil.Screens;

/**
 * The user centre from the home shows the stand-in's user; a head and a nickname chosen there show
 * in the title and the centre; its pages show the level table, VIP rights and table, medals, the
 * gift log and the friends, where an added friend joins the list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest extends Games {

    private static UserCenterActivity open(MainActivity home) throws Exception {
        UserCenterActivity center = Games.click(Games.tile(home, 1, 1));
        waitUntil(() -> center.mUserInfoDetialBean != null);
        return center;
    }

    /** The picture the image view shows (Glide's request for it names its address). */
    private static String picture(View view) {
        return String.valueOf(view.getTag(R.id.glide_custom_view_target_tag));
    }

    private static boolean served(String path) {
        return GameStandIn.get().served().contains(path);
    }

    @Test
    public void chosenHeadAndNicknameShow() throws Exception {
        Games.signIn(true);
        MainActivity home = Games.home();
        UserCenterActivity center = open(home);
        assertEquals("Quiz Fan", center.levName.getText().toString());
        assertEquals("standin-user-1", center.tvAccount.getText().toString());
        assertEquals("Level 2", center.myleve.getText().toString());

        Activity heads = Games.click(center.head);
        ViewGroup headList = heads.findViewById(R.id.contentView);
        waitUntil(() -> headList.getChildCount() == 3);
        headList.getChildAt(1).performClick();
        waitUntil(() -> picture(center.titleiv).contains("/archive/img/head2.png"));

        Activity names = Games.click(center.levName);
        Screens.waitForText(names, "Bright Spark");
        ViewGroup nameList = names.findViewById(R.id.contentView);
        nameList.getChildAt(1).performClick();
        waitUntil(names::isFinishing);
        UserCenterActivity again = open(home);
        assertEquals("Bright Spark", again.levName.getText().toString());
        assertTrue(picture(again.head).contains("/archive/img/head2.png"));
    }

    @Test
    public void pagesShowLevelsVipMedalsAndGifts() throws Exception {
        // the VIP table drifts on for ever: its frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        Games.signIn(true);
        UserCenterActivity center = open(Games.home());
        Games.click(center.qmark);
        waitUntil(() -> served("/archive/img/level_table.png"));
        Activity rights = Games.click(center.atyiv);
        Screens.waitForText(rights, "300");
        Games.click(center.aty2);
        waitUntil(() -> served("/archive/img/viptable_bg.png"));
        Activity medals = Games.click(center.levals);
        waitUntil(() -> ((ViewGroup) medals.findViewById(R.id.recycleView)).getChildCount() == 3);
        Activity gifts = Games.click(center.friends);
        Screens.waitForText(gifts, "Gold pack");
    }

    @Test
    public void addedFriendsJoinTheList() throws Exception {
        // the friends' ranking drifts on for ever: its frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        Games.signIn(true);
        Activity friends = Games.click(open(Games.home()).value);
        View ranks = friends.findViewById(R.id.recycleView);
        waitUntil(() -> Screens.texts(ranks).contains("Night Owl"));
        Screens.waitForText(friends, "Puzzle Pal");
        assertTrue(!Screens.texts(ranks).contains("Puzzle Pal"));

        friends.findViewById(R.id.btn).performClick();
        waitUntil(() -> Screens.texts(ranks).contains("Puzzle Pal"));
        assertTrue(GameStandIn.get().served().stream().anyMatch(s -> s.startsWith("/friend/add?account=standin-user-1&ids=p3")));
    }
}
