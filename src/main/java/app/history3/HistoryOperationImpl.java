/*
 * Mirrors playback start and stop into a history content provider. Rows are keyed by uniCpId, the
 * app id held by HistoryOperatorManager, and importClipId, the video id. onStart deletes that row.
 * onStop, for params that pass isValid, updates the row when the query finds it and inserts a
 * mapped one otherwise. Exceptions inside the provider calls are caught and printed.
 */
package app.history3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import common.ContentValuesMapper;
import log.Logger;
import app.launch.LaunchParams;
import task.TaskListener;

public class HistoryOperationImpl implements TaskListener {
    /**
     * Each operation uses its own path under the same authority.
     */
    private static Uri insertUri = Uri.parse("content://com.cyvenor.nunai.history/insert");
    private static Uri deleteUri = Uri.parse("content://com.cyvenor.nunai.history/delete");
    private static Uri updateUri = Uri.parse("content://com.cyvenor.nunai.history/update");
    private static Uri queryUri = Uri.parse("content://com.cyvenor.nunai.history/query");
    private Context context;

    /**
     * Protected, so it is built within this package or by subclasses; HistoryOperatorManager
     * creates it.
     */
    protected HistoryOperationImpl(Context context) {
        this.context = context;
    }

    /**
     * True when the query returns at least one row. A null cursor makes close throw, which is
     * caught, so the result stays false.
     */
    private boolean exists(LaunchParams params) {
        boolean result = false;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Argument order must match the placeholders: app id first, then video id.
            String[] parms = new String[2];
            parms[0] = HistoryOperatorManager.getAppId();
            parms[1] = params.getVideoId();
            cursor = resolver.query(queryUri, null, "uniCpId=? AND importClipId=?", parms, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info(HistoryOperationImpl.class.getSimpleName() + "", "checkIfExist result:" + result);
        return result;

    }

    /**
     * Requires a non-null start time of at least 60 and a non-empty uri and video id; e.g. 59
     * fails and 60 passes. The warning is logged on every non-null call, whether or not the data
     * passes.
     */
    private boolean isValid(LaunchParams params) {

        if (params == null) {
            return false;
        }
        Logger.warn(HistoryOperationImpl.class.getSimpleName() + "", "data is invalidate," +
                "watchTime:" + params.getStartTime() + ",uri:" + params.getUri() + "," +
                "albumId:" + params.getVideoId());
        // The null test comes first so the comparison never unboxes a null start time.
        return (params.getStartTime() != null &&
                !TextUtils.isEmpty(params.getUri()) &&
                params.getStartTime() >= 1 * 60 &&
                !TextUtils.isEmpty(params.getVideoId()));
    }

    /**
     * Only the video id is checked here, not the full isValid rules, so a record is removed even
     * for params that could not be stored.
     */
    @Override
    public void onStart(LaunchParams params) {
        Logger.info(HistoryOperationImpl.class.getSimpleName(), "prepared to delete");
        if (params == null || TextUtils.isEmpty(params.getVideoId())) {
            Logger.info(HistoryOperationImpl.class.getSimpleName(), "history item is invalid");
            return;
        }
        Logger.info(HistoryOperationImpl.class.getSimpleName(), "prepared to delete");
        ContentResolver resolver = context.getContentResolver();
        try {
            String[] parms = new String[2];
            parms[0] = HistoryOperatorManager.getAppId();
            parms[1] = params.getVideoId();
            resolver.delete(deleteUri, "uniCpId=? AND importClipId=?", parms);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop(LaunchParams params) {
        Logger.info(HistoryOperationImpl.class.getSimpleName(), "prepared to insert");
        if (!isValid(params)) {
            Logger.info(HistoryOperationImpl.class.getSimpleName(), "history item is invalid");
            return;
        }
        if (exists(params)) {
            update(params);
        } else {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = ContentValuesMapper.toContentValues(params);
            // A null mapping skips the insert without logging.
            if (values == null) {
                return;
            }
            try {
                resolver.insert(insertUri, values);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    //直接更新
    public void update(LaunchParams params) {
        // Runs isValid itself, so direct callers get the same checks as onStop, then updates rows
        // matching the same app id and video id.
        Logger.info(HistoryOperationImpl.class.getSimpleName(), "prepared to update");
        if (!isValid(params)) {
            Logger.info(HistoryOperationImpl.class.getSimpleName(), "history item is null");
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = ContentValuesMapper.toContentValues(params);
        try {
            String[] parms = new String[2];
            parms[0] = HistoryOperatorManager.getAppId();
            parms[1] = params.getVideoId();
            resolver.update(updateUri, values, "uniCpId=? AND importClipId=?", parms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
