package app.playhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.sdk.history.database.PlayHistoryDao;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.userpay.UserPayManager;
import history2.PlayHistoryDbHelper;
import standin.StandInServer;

/**
 * A login uploads the local play history to the user's server history (add), then fetches the
 * server's history (getHistoryInfo) into the local store that the history screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    @Test
    public void loginUploadsLocalHistoryAndStoresTheServers() throws Exception {
        PlayHistoryManager manager = PlayHistoryManager.getInstance();
        PlayHistoryModel watched = new PlayHistoryModel();
        watched.setVid(7);
        watched.setPid(70);
        watched.setPType(3);
        watched.setVideoType(1);
        watched.setVName("Episode 7");
        watched.setUpdateTime(1);
        // The entry is stored before the login, so that the login has local history to upload.
        PlayHistoryDao.init(PlayHistoryDbHelper.getInstance(RuntimeEnvironment.getApplication())).update(watched);

        UserInfo user = new UserInfo();
        user.setUuid("standin-user-1");
        user.setTicket("standin-ticket-1");
        // Nothing else in the test starts the upload or the fetch: the user change alone has to
        // start both.
        UserPayManager.getInstance().postUserInfoChange(user);
        // Polls until the server's entry is readable, so every assertion below runs after the
        // fetch has been stored.
        waitUntil(() -> manager.getHistoryById(1012) != null);

        // served() holds entries of the form "path status"; a 200 here means the upload reached
        // the server and was accepted.
        assertTrue(StandInServer.get().served().contains("/playHistory/v2/add 200"));
        assertEquals("Episode 2", manager.getHistoryById(1012).getVName());
        List<String> names = new ArrayList<>();
        for (Object o : manager.getAllHistory()) {
            names.add(((PlayHistoryModel) o).getVName());
        }
        // Both names are present, so the fetched history is merged with the local entry, not put
        // in its place.
        assertEquals("[Episode 2, Episode 7]", names.toString());
    }
}
