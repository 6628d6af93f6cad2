/*
 * Drives the user centre content provider through the application's ContentResolver at the
 * authority in BASE. One test stores a user through the DAO and reads its nickname back at /user.
 * Another inserts and bulk-inserts roles, updates and deletes them at their own paths, reads names
 * from /role and counts the change notifications on the role uri. A third renames a role with
 * values that leave out isCurRole.
 */
package com.cyvenor.tv.sdk.usercenter.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.cyvenor.tv.sdk.usercenter.database.bean.AllUserInfoBean;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.userrole.UserRoleUris;
import app.util2.AppContextHolder;

/**
 * The user centre tables served through the provider the manifest declares: the user the app
 * stored is read at /user, roles are written at their own paths (one row per role code) and each
 * change is announced on the role uri.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkUserCenterDbProviderTest {
    /**
     * Every uri in these tests is built by appending a path to this base.
     */
    private static final String BASE = "content://com.cyvenor.mgui.SDK_USERCENTER_PROVIDER/";
    private ContentResolver resolver;

    @Before
    public void setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * A role row with the three columns the role paths write.
     */
    private static ContentValues role(String code, String name, int current) {
        ContentValues values = new ContentValues();
        values.put("roleCode", code);
        values.put("roleName", name);
        values.put("isCurRole", current);
        return values;
    }

    private List<String> column(String path, String column) {
        List<String> out = new ArrayList<>();
        // The column is also the sort order, so the returned lists come in a fixed order;
        // try-with-resources closes the cursor.
        try (Cursor cursor = resolver.query(Uri.parse(BASE + path), new String[] {column}, null, null, column)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getString(0));
            }
        }
        return out;
    }

    @Test
    public void storedUserIsServed() {
        // Clears the table first so only this user is read back.
        AllUserInfoDao.getInstance().deleteAllData(false);
        AllUserInfoBean user = new AllUserInfoBean();
        user.setUuid("u-1");
        user.setNickName("Viewer");
        AllUserInfoDao.getInstance().add(user);

        assertEquals("[Viewer]", column("user", "nickName").toString());
    }

    @Test
    public void rolesAreWrittenPerCodeAndAnnounced() {
        final List<Uri> changes = new ArrayList<>();
        // false limits the observer to changes notified on the role uri itself or its ancestors,
        // not on deeper paths.
        resolver.registerContentObserver(UserRoleUris.roleUri(), false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        });
        Uri insert = Uri.parse(BASE + "role/sdk_role_insert");

        resolver.insert(insert, role("adult", "Adult", 0));
        // The bulk insert repeats the code adult with a new name; reading Grown-up and Kids only
        // shows that a repeated code replaces its row instead of adding one.
        resolver.bulkInsert(insert, new ContentValues[] {role("adult", "Grown-up", 0), role("children", "Kids", 0)});
        // Idle so notifications queued on the main looper are delivered before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Names come sorted by roleName, which puts Grown-up before Kids.
        assertEquals("[Grown-up, Kids]", column("role", "roleName").toString());

        ContentValues rename = new ContentValues();
        rename.put("roleName", "Family");
        rename.put("isCurRole", 0);
        // Exactly one row matches the code children, so update must report 1.
        assertEquals(1, resolver.update(Uri.parse(BASE + "role/sdk_role_update"), rename, "roleCode=?",
                new String[] {"children"}));
        assertEquals(1, resolver.delete(Uri.parse(BASE + "role/sdk_role_delete"), "roleCode=?", new String[] {"adult"}));
        shadowOf(Looper.getMainLooper()).idle();

        // After renaming children and deleting adult, Family is the only role left.
        assertEquals("[Family]", column("role", "roleName").toString());
        // Four announcements are expected across the insert, the bulk insert, the update and the
        // delete.
        assertEquals(4, changes.size());
        // An unknown role path gives no cursor rather than an exception.
        assertNull(resolver.query(Uri.parse(BASE + "role/unknown"), null, null, null, null));
    }

    @Test
    public void roleRenamedWithoutCurrentFlag() {
        resolver.insert(Uri.parse(BASE + "role/sdk_role_insert"), role("teen", "Teen", 0));
        ContentValues rename = new ContentValues();
        rename.put("roleName", "Youth");
        try {
            // Unlike the update in the other test, these values carry no isCurRole.
            assertEquals(1, resolver.update(Uri.parse(BASE + "role/sdk_role_update"), rename, "roleCode=?",
                    new String[] {"teen"}));
            try (Cursor cursor = resolver.query(Uri.parse(BASE + "role"), new String[] {"roleName"}, "roleCode=?",
                    new String[] {"teen"}, null)) {
                cursor.moveToFirst();
                assertEquals("Youth", cursor.getString(0));
            }
        } finally {
            // In finally, so the teen row is removed even when an assertion fails.
            resolver.delete(Uri.parse(BASE + "role/sdk_role_delete"), "roleCode=?", new String[] {"teen"});
        }
    }
}
