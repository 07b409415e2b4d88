/*
 * Runs the app's DAO managers against a real SQLite database under the custom test runner, one
 * table at a time: rows go in through each manager, then its queries are checked against the
 * states and creation times given. A second test opens its own database file through the upgrade
 * helper, inserts a row with raw SQL and runs onUpgrade from the previous schema version, checking
 * that the row survives.
 */
package com.ixtero.virtuegarden_android.control.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.ixtero.virtuegarden_android.control.db.greendao.DaoMaster;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.UploadFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.manager.hospitalcode.DynamicAdressManager;
import com.ixtero.virtuegarden_android.control.db.manager.user.UserManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.UploadTaskDb;
import com.ixtero.virtuegarden_android.control.db.model.hospitalcode.DynamicAddressDb;
import com.ixtero.virtuegarden_android.control.db.upgrade.MyGreenDaoDbHelper;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.support.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The managers on the real SQLite database that DaoManager opens. */
@RunWith(AppTestRunner.class)
public class LocalDatabaseTest {

    @Test
    public void managersStoreQueryAndUpdateRows() {
        DynamicAdressManager hosts = DynamicAdressManager.getInstance();
        hosts.insertOrReplace(host("OLD", 1000));
        hosts.insertOrReplace(host("NEW", 2000));
        // Both hosts are stored; lookup by code finds NEW's domain, and the unfiltered query lists
        // NEW (createTime 2000) ahead of OLD (1000).
        assertEquals("http://new.test/", hosts.queryData("NEW").getAppDomain());
        assertEquals("NEW", hosts.queryData().get(0).getCode());

        DownLoaderFileTaskManager downloads = DownLoaderFileTaskManager.getInstance();
        downloads.insert(download("m1", 2, 1000));
        downloads.insert(download("m2", 4, 2000));
        // With states 2 and 4, only m2 comes back as completed while m1 alone counts as undone,
        // and renaming by key then changes m1's stored file name.
        assertNull(downloads.queryKeyDownloaderFileTaskDbCompletedData("m1"));
        assertEquals("m2", downloads.queryKeyDownloaderFileTaskDbCompletedData("m2").getKey());
        assertEquals(1, downloads.queryUndoneData().size());
        downloads.updateFileNameKey("m1", "renamed.pdf");
        assertEquals("renamed.pdf", downloads.queryKeyDownloaderFileTaskDbData("m1").getFileName());

        UploadFileTaskManager uploads = UploadFileTaskManager.getInstance();
        uploads.insert(upload("/a.jpg", 4, 1000));
        uploads.insert(upload("/b.jpg", 1, 2000));
        // Of the uploads with states 4 and 1, only /b.jpg is undone, and it also leads the
        // creation-time ordering, having the later time 2000.
        List<UploadTaskDb> undone = uploads.queryUndoneData();
        assertEquals(1, undone.size());
        assertEquals("/b.jpg", undone.get(0).getUrl());
        assertEquals("/b.jpg", uploads.queryCreateTimeOrderData().get(0).getUrl());

        UserManager users = UserManager.getInstance();
        UserResponse user = new UserResponse();
        user.setUserName("zhangsan");
        user.setUserPhone("13800000001");
        users.saveUserInfoDb(user);
        // The flag is keyed by name and phone and reads false until updateFirstSlogan sets it.
        assertFalse(users.queryfirstSlogan("zhangsan", "13800000001"));
        users.updateFirstSlogan("zhangsan", "13800000001", true);
        assertTrue(users.queryfirstSlogan("zhangsan", "13800000001"));
    }

    @Test
    public void aSchemaUpgradeKeepsTheRows() {
        // A file of its own, upgrade.db, keeps this test's rows apart from the database the
        // managers use.
        MyGreenDaoDbHelper helper = new MyGreenDaoDbHelper(RuntimeEnvironment.getApplication(), "upgrade.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO DYNAMIC_ADDRESS_DB (CODE, APP_DOMAIN, CREATE_TIME) VALUES ('DEMO01', 'http://a.test/', 5)");
        // onUpgrade is called directly from one version below the current schema; the SELECT after
        // it must still find the raw row with its domain.
        helper.onUpgrade(db, DaoMaster.SCHEMA_VERSION - 1, DaoMaster.SCHEMA_VERSION);
        android.database.Cursor cursor = db.rawQuery("SELECT APP_DOMAIN FROM DYNAMIC_ADDRESS_DB WHERE CODE = 'DEMO01'", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("http://a.test/", cursor.getString(0));
        cursor.close();
    }

    private static DynamicAddressDb host(String code, long createTime) {
        DynamicAddressDb row = new DynamicAddressDb();
        row.setCode(code);
        row.setAppDomain("http://" + code.toLowerCase() + ".test/");
        row.setCreateTime(createTime);
        return row;
    }

    private static DownloaderFileTaskDb download(String key, int state, long createTime) {
        DownloaderFileTaskDb row = new DownloaderFileTaskDb();
        row.setKey(key);
        // The file name starts as the key plus ".pdf", e.g. "m1.pdf", so the rename check sees a
        // real change.
        row.setFileName(key + ".pdf");
        row.setState(state);
        row.setCreateTime(createTime);
        return row;
    }

    private static UploadTaskDb upload(String url, int state, long createTime) {
        UploadTaskDb row = new UploadTaskDb();
        row.setUrl(url);
        row.setState(state);
        row.setCreateTime(createTime);
        return row;
    }
}
