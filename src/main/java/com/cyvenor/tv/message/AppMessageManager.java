/*
 * Fetches app messages from the server, picks which one to show next and times its display, all
 * through a single process-wide instance. loadMessages is the entry point. On the first call, or
 * after a scheduled refresh clears the cache, it obtains the abt value asynchronously and then
 * requests the list; later calls choose from the cached list. Candidates must pass
 * shouldShowMessage, and the one with the earliest openTime is shown at once if immediate, or else
 * posted on a main-thread Handler until its openTime. Display happens only while no activity is
 * current, and each display is recorded per id so the message is not shown again that day.
 */
package com.cyvenor.tv.message;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.api.SyncResultCallback;
import com.cyvenor.tv.base.core.activity.manager.BaseActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.message.http.AppMessageInfo;
import com.cyvenor.tv.message.http.AppMessageModel;
import com.cyvenor.tv.message.http.GetAppMessageParameter;
import com.cyvenor.tv.message.http.GetAppMessageRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import storage.MessageShownStore;

import log.Logger;

import app.report.ErrorReporter;
import app.ui.helper.ErrorMessageHelper;
import app.util2.DateUtils;
import app.util2.StringUtils;

public class AppMessageManager {

    private final String TAG = "AppMessageManager";
    private static AppMessageManager instance;

    private final String DATE_FORMAT = "yyyy-MM-dd";
    private final int MILLIS_PER_SECOND = 1000;
    /**
     * Cached messages from the last response, held as a copy-on-write list; null means nothing is
     * cached, which makes loadMessages fetch again.
     */
    private List messageList;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared task handles delayed display; scheduleShow overwrites its message, so it
     * carries only the most recently scheduled one.
     */
    private DelayedShowTask delayedShowTask = new DelayedShowTask();
    private AppMessageShowTools showTools = new AppMessageShowTools();

    private AppMessageManager() {

    }

    /**
     * 显示下一条通知
     * 选择未显示，且openTime最近的一条消息
     */
    private void showNextMessage() {
        if (messageList == null || messageList.size() <= 0) {
            return;
        }
        AppMessageInfo need = null;
        AppMessageInfo temp;
        for (Object item : messageList) {
            temp = (AppMessageInfo) item;
            if (shouldShowMessage(temp)) {
                // On a tie the earlier entry in list order is kept, because only a strictly
                // smaller openTime replaces it.
                if (need == null || need.getOpenTime() > temp.getOpenTime()) {
                    need = temp;
                }
            }
        }
        if (need == null) {
            return;
        }
        if (need.isImmediateMessage()) {
            showImmediateMessage(need);
        } else {
            scheduleShow(need);
        }
    }


    /**
     * 请求消息通知
     *
     * @param abt 从服务端获取到的 abt 参数
     */
    private void requestMessages(String abt) {
        // Any pending delayed display is cancelled before fetching, because the response replaces
        // the cached list and schedules anew.
        mainHandler.removeCallbacks(delayedShowTask);
        GetAppMessageParameter param = new GetAppMessageParameter(abt);
        new GetAppMessageRequest(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String abtParam) {
                reportError(null, errorObject);
            }

            @Override
            public void onSuccess(NetworkResult networkResult) {
                Logger.info(TAG, "onSuccess:" + networkResult.getData());
                if (networkResult.getData() != null) {
                    handleMessageModel((AppMessageModel) networkResult.getData());
                } else {
                    // A success with no data is reported as a server error with code 2010204,
                    // carrying the request url, the content type and the redirect url as trace id;
                    // the cache and schedule stay unchanged.
                    ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
                    builder.buildTraceId(networkResult.getRedirectUrl());
                    builder.buildRequestUrl(networkResult.getUrl());
                    builder.buildRequestMethod("post");
                    builder.buildErrorCode("2010204");
                    builder.buildErrorMessage(ErrorMessageHelper.errorMessageFor("2010204"));
                    builder.buildResponse(networkResult.getContentType());
                    reportError(builder.build(), null);
                }
            }
        }, param).execute();
    }

    /**
     * Lazy singleton; synchronization makes concurrent first calls create only one instance.
     */
    public static synchronized AppMessageManager getInstance() {
        if (instance == null) {
            instance = new AppMessageManager();
        }
        return instance;
    }

    /**
     * 符合显示条件的非立即显示消息中， openTime最近的一条。
     */
    private AppMessageInfo findNextDelayedMessage() {
        AppMessageInfo next = null;
        if (messageList == null || messageList.size() <= 0) {
            return null;
        }
        AppMessageInfo temp;
        for (Object aMessageList : messageList) {
            temp = (AppMessageInfo) aMessageList;
            // A message that has just fired no longer has a future openTime, so shouldShowMessage
            // excludes it here and the following one is found.
            if (shouldShowMessage(temp) && !temp.isImmediateMessage()) {
                if (next == null || next.getOpenTime() > temp.getOpenTime()) {
                    next = temp;
                }
            }
        }
        return next;
    }

    private void showInPlan(AppMessageInfo info) {
        showTools.showMessage(info);
    }

    /**
     * The app counts as in the foreground whenever BaseActivity reports a current activity;
     * messages are displayed only when it reports none.
     */
    private boolean isAppInForeground() {
        Activity top = BaseActivity.getCurrentActivity();
        Logger.debug(TAG, "isForeground，getTopActivity():" + top);
        return top != null;
    }

    /**
     * Example with config "1|A;1|B;4|C": ab "B" matches but ab "C" does not, because once any "1|"
     * entry exists only those entries are compared. With "4|C;5|D" there is no "1|" entry, so any
     * ab value matches.
     */
    private boolean matchesAbValue(String abValue, String abtConfig) {
        if (StringUtils.isEmpty(abValue) || StringUtils.isEmpty(abtConfig)) {
            return true;
        }
        // 格式如 "1|A;1|B;4|C;5|D"，仅 "1|x" 项参与ab值匹配
        String[] abConfigList = abtConfig.split(";");
        // A config made only of separators, such as ";", splits into no entries and matches
        // nothing.
        if (abConfigList.length == 0) {
            return false;
        }
        boolean hasAorBConfig = false;
        for (String item : abConfigList) {
            String[] ab = item.split("\\|");
            if (ab.length > 1 && ab[0].equals("1")) {
                hasAorBConfig = true;
                if (ab[1].equals(abValue)) {
                    return true;
                }
            }
        }
        if (hasAorBConfig) {
            return false;
        }
        return true;
    }

    /**
     * 判断通知是否需要展示：
     * 通知本身有效；
     * 通知ab值与abt配置匹配，ab值为空时默认展示；
     * 非立即显示的通知，展示时间未到；
     * 通知当天未展示过，按通知id记录展示日期。
     */
    private boolean shouldShowMessage(AppMessageInfo info) {
        if (info == null) {
            return false;
        }
        Logger.info(TAG, "isNeedShow ? :" + info.toString());

        // 1. message valid
        if (!info.isMessageValid()) {
            Logger.debug(TAG, "notNeedShow,!info.isMessageValid()");
            return false;
        }

        // 2. ab match
        String abt = ServerSideConfigs.getAbt();
        boolean isAbMatch = matchesAbValue(info.getAbValue(), abt);
        if (!isAbMatch) {
            Logger.debug(TAG, "notNeedShow,abt:" + abt);
            return false;
        }
        // 3. openTime OK
        long requireTime = info.getOpenTime() - (DateUtils.now() / MILLIS_PER_SECOND);
        if (requireTime <= 0 && !info.isImmediateMessage()) {
            Logger.debug(TAG, "notNeedShow,requireTime:" + requireTime);
            return false;
        }
        // 4. not shown
        String nowDate = DateUtils.formatTime(DateUtils.now(), DATE_FORMAT);
        // Today's date is passed to the store before the lookup. Shown dates are compared as
        // yyyy-MM-dd strings, so a message shown yesterday qualifies again today.
        MessageShownStore.resetIfNewDay(nowDate);
        String storeDate = MessageShownStore.getShownDate(info.getId());
        if (storeDate != null && storeDate.equals(nowDate)) {
            Logger.debug(TAG, "notNeedShow,storeDate:" + storeDate);
            return false;
        }
        Logger.debug(TAG, "needShow,storeDate:" + storeDate + ",date:" + nowDate);
        return true;
    }


    /**
     * 错误统计
     */
    private void reportError(ServerErrorObject serverError, ErrorObject clientError) {
        ErrorReporter.getInstance().reportError("EGT", clientError, serverError);
    }

    private void handleMessageModel(AppMessageModel model) {
        // The refresh is scheduled before the list is replaced, and a response without a list
        // keeps the previous cache.
        scheduleUpdate(model);
        if (model.getMessageList() != null) {
            messageList = new CopyOnWriteArrayList(model.getMessageList());
        }
        showNextMessage();
    }

    /**
     * 记录已展示，以便在当天内不再次显示
     */
    private void markMessageShown(AppMessageInfo info) {
        String date = DateUtils.formatTime(DateUtils.now(), DATE_FORMAT);
        MessageShownStore.putShownDate(info.getId(), date);
    }


    /**
     * An updateSecond of zero or less schedules no refresh. Otherwise the cache is cleared after
     * that many seconds and loadMessages fetches again, and the new response schedules the next
     * refresh.
     */
    private void scheduleUpdate(AppMessageModel model) {
        long updateSecond = model.getUpdateSecond();
        if (updateSecond > 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageList = null;
                    loadMessages();
                }
            }, updateSecond * 1000L);
        }
    }

    private class DelayedShowTask implements Runnable {
        private AppMessageInfo message;

        public void setMessage(AppMessageInfo message) {
            this.message = message;
        }

        @Override
        public void run() {
            showScheduledMessage(message);
        }
    }

    /**
     * 定时到达后展示消息，并排定下一条
     */
    private void showScheduledMessage(AppMessageInfo scheduled) {
        // Removes any other pending posting of the shared task before deciding what runs next.
        mainHandler.removeCallbacks(delayedShowTask);
        if (scheduled == null) {
            return;
        }
        // Both branches schedule the next delayed message. A message that fires while in the
        // foreground is skipped rather than retried, since its openTime has now passed.
        boolean foreground = isAppInForeground();
        Logger.debug(TAG, "getTopActivity() isForeground:" + foreground);
        if (foreground) { // 应用在前台时不展示，直接排定下一条
            AppMessageInfo next = findNextDelayedMessage();
            scheduleShow(next);
        } else {
            markMessageShown(scheduled);
            showInPlan(scheduled);
            AppMessageInfo next = findNextDelayedMessage();
            scheduleShow(next);
        }
    }

    /**
     * 立即显示
     */
    private void showImmediateMessage(AppMessageInfo info) {
        // Follows the same flow as showScheduledMessage without cancelling the shared task. An
        // immediate message skipped in the foreground is not marked shown, so a later loadMessages
        // on the same day can pick it again.
        boolean foreground = isAppInForeground();
        Logger.debug(TAG, "showImmediateMessage，getTopActivity() isForeground:" + foreground);
        if (foreground) {   //后续通知继续排定
            AppMessageInfo next = findNextDelayedMessage();
            scheduleShow(next);
        } else {
            markMessageShown(info);
            showInPlan(info);
            AppMessageInfo next = findNextDelayedMessage();
            scheduleShow(next);
        }
    }


    /**
     * 延迟显示队列
     */
    private void scheduleShow(AppMessageInfo todo) {
        if (todo == null) {
            return;
        }
        delayedShowTask.setMessage(todo);
        // The delay is openTime minus the current epoch second, converted to milliseconds;
        // openTime 1000 at second 990 gives 10000 ms.
        long requireTime = todo.getOpenTime() - (DateUtils.now() / MILLIS_PER_SECOND);
        Logger.debug(TAG, "delay show, requireTime:" + requireTime + " , " + todo.toString());
        mainHandler.postDelayed(delayedShowTask, requireTime * MILLIS_PER_SECOND);
    }

    /**
     * 消息服务入口，所有跟消息展示相关的都从这里出发。
     */
    public void loadMessages() {
        // The server-side switch gates everything, including the timed refreshes.
        if (!ServerSideConfigs.isShowExternalMessage()) {
            return;
        }
        if (messageList == null) { //仅在启动时尝试更新，之后按后台下发的时长定时更新。
            //先请求ab，再查询消息
            ServerSideConfigs.getAbtSync(new SyncResultCallback<String>() {
                @Override
                public void onResult(boolean success, String result) {
                    requestMessages(result);
                }
            });
        } else {    // 从缓存中找展示的
            showNextMessage();
        }
    }


}
