/*
 * Exercises the play history content provider through a ContentResolver, against a DAO table
 * emptied before each test. Rows go in either through PlayHistoryDao, as the app stores them, or
 * through resolver.insert. names() reads them back ordered by vid, and a ContentObserver collects
 * change notifications.
 */
package com.cyvenor.tv.history.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.sdk.history.database.PlayHistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppContextHolder;
import history2.PlayHistoryDbHelper;

/**
 * The play history table served to other apps through the provider the manifest declares: rows
 * the app stored are read back, an insert keeps one row per programme (pid and pType), and every
 * change is announced to observers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayHistoryProviderTest {
    /**
     * The only path expected to be served; otherPathIsNotServed uses a sibling path under the same
     * authority.
     */
    private static final Uri HISTORY = Uri.parse("content://com.cyvenor.mgui.playhistory/history");
    private ContentResolver resolver;

    @Before
    public void setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Clearing the table in setUp makes every test start empty, so names() reflects only that
        // test's rows.
        PlayHistoryDao.init(PlayHistoryDbHelper.getInstance(RuntimeEnvironment.getApplication())).clear();
    }

    /**
     * Builds insert values with pType fixed at 2, so any two rows with equal pid count as the same
     * programme.
     */
    private static ContentValues row(int vid, int pid, String name) {
        ContentValues values = new ContentValues();
        values.put("vid", vid);
        values.put("pid", pid);
        values.put("pType", 2);
        values.put("vName", name);
        return values;
    }

    /**
     * Selects only vName and orders by vid ascending, so names come back in vid order;
     * try-with-resources closes the cursor.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = resolver.query(HISTORY, new String[] {"vName"}, null, null, "vid")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    @Test
    public void storedHistoryIsServed() {
        PlayHistoryModel model = new PlayHistoryModel();
        model.setVid(7);
        model.setPid(70);
        model.setPType(2);
        model.setVName("Episode 7");
        // The model is written through the DAO's update, and the provider must serve it back by
        // name.
        PlayHistoryDao.init(PlayHistoryDbHelper.getInstance(RuntimeEnvironment.getApplication())).update(model);

        assertEquals("[Episode 7]", names().toString());
    }

    @Test
    public void insertKeepsOneRowPerProgrammeAndNotifies() {
        final List<Uri> changes = new ArrayList<>();
        // notifyForDescendants is true, so changes announced on URIs under history are counted
        // too.
        resolver.registerContentObserver(HISTORY, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        });

        resolver.insert(HISTORY, row(1, 10, "first"));
        // This row has the same pid, 10, as the first insert, so "second" replaces "first"; after
        // three inserts only two names remain.
        resolver.insert(HISTORY, row(2, 10, "second"));
        resolver.insert(HISTORY, row(3, 11, "other"));
        // Idling the main looper before counting lets any posted notifications reach the observer.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[second, other]", names().toString());
        // Three inserts give three notifications, including the insert that replaced a row.
        assertEquals(3, changes.size());
        // delete returns the number of removed rows, which must be exactly one for vid 3.
        assertEquals(1, resolver.delete(HISTORY, "vid=?", new String[] {"3"}));
        assertEquals("[second]", names().toString());
    }

    @Test
    public void otherPathIsNotServed() {
        Uri other = Uri.parse("content://com.cyvenor.mgui.playhistory/other");

        resolver.insert(other, row(4, 12, "none"));

        // For an unknown path, query returns null, and the insert there left no row in the history
        // table.
        assertNull(resolver.query(other, null, null, null, null));
        assertTrue(names().isEmpty());
    }
}
