package testutil;

import app.crypto.keys.SecretKeys;
import app.security.SecurityConfig;
import app.usercenter.UserInfoSyncer;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.security.model.SecretKeyModel;
import com.cyvenor.tv.lib.network.IStartTaskErrorReporter;
import com.cyvenor.tv.lib.network.NetworkInitialTools;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.lib.network.StartTaskCallback;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/**
 * Runs the app's start tasks against the running stand-in (getConfig, encryptTalk, startAuth), so
 * that screens find the addresses only the server config names. Call it inside the test.
 */
public final class StandInStart {
    private StandInStart() {
    }

    public static void start() throws InterruptedException {
        dropTalkKeys();
        takeKeys();
        NetworkInitialTools.resetStartTaskState();
        List<String> results = new CopyOnWriteArrayList<>();
        NetworkInitialTools.init(new StartTaskCallback() {
            @Override
            public void onSuccess(NetworkResult networkResult) {
                results.add("success");
            }

            @Override
            public void onRequestFailure(ErrorObject error, String reason) {
                results.add("requestFailure");
            }

            @Override
            public void onStartTaskFailure(ServerErrorObject serverErrorObject) {
                results.add("startFailure");
            }
        }, (IStartTaskErrorReporter) null);
        LoopbackServer.waitUntil(() -> !results.isEmpty());
    }

    /** Signs the catalogue's user in, as the app does once a login hands it the user's ticket. */
    public static void signIn() throws InterruptedException {
        UserInfoSyncer.fetchUserInfo("standin-ticket-1", null, "O");
        LoopbackServer.waitUntil(() -> AllUserInfoDao.getInstance().queryFirstUserInfo() != null);
    }

    /** The first commit's request keys are placeholders: the app takes the stand-in's key groups. */
    public static void takeKeys() {
        for (int i = 0; i < 10; i++) {
            String[] k = StandInServer.get().clientKeys(i);
            SecretKeyModel m = (SecretKeyModel) SecretKeys.keyModels.get(i);
            m.setRequestEncryptKey(k[0]);
            m.setResponseEncryptKey(k[1]);
            m.setSignKey(k[2]);
        }
    }

    /** Stops the stand-in and drops the key groups its encryptTalk handed out. */
    public static void stop() {
        StandInServer.stop();
        dropTalkKeys();
    }

    /** encryptTalk appends its groups after the ten built-in ones, where its validGroup expects them. */
    public static void dropTalkKeys() {
        while (SecurityConfig.secretKeys.size() > 10) {
            SecurityConfig.secretKeys.remove(SecurityConfig.secretKeys.size() - 1);
        }
    }
}
