/*
 * Opens the app database through greenDAO's DevOpenHelper and migrates the listed entity tables on
 * upgrade instead of losing their data. The SQLiteDatabase upgrade hook hands daoClasses to
 * GreenDaoCompatibleUpdateHelper and logs success or failure messages through its callback.
 */
package com.ixtero.virtuegarden_android.control.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixtero.virtuegarden_android.control.db.greendao.DaoMaster;
import com.ixtero.virtuegarden_android.control.db.greendao.DownloaderFileTaskDbDao;
import com.ixtero.virtuegarden_android.control.db.greendao.DynamicAddressDbDao;
import com.ixtero.virtuegarden_android.control.db.greendao.FileHistoricalRecordsDbDao;
import com.ixtero.virtuegarden_android.control.db.greendao.UploadTaskDbDao;
import com.ixtero.virtuegarden_android.control.db.greendao.UserInfoDbDao;

import org.greenrobot.greendao.database.Database;

/**
 * 兼容升级新版，避免原有数据的丢失
 */
public class MyGreenDaoDbHelper extends DaoMaster.DevOpenHelper {
    private static final String TAG = "MyGreenDaoDbHelper";
    public MyGreenDaoDbHelper(Context context, String name) {
        super(context, name);
    }
    public MyGreenDaoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Only tables whose DAO is listed here are carried through compatibleUpdate, so a DAO for a
     * new entity must be added here to be migrated.
     */
    private Class[] daoClasses = {
            DownloaderFileTaskDbDao.class,
            FileHistoricalRecordsDbDao.class,
            UploadTaskDbDao.class,
            DynamicAddressDbDao.class,
            UserInfoDbDao.class,
    };

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // In greenDAO this call wraps db and dispatches to the Database overload, which is
        // overridden empty below, so DevOpenHelper's drop-and-recreate of all tables does not run.
        super.onUpgrade(db, oldVersion, newVersion);
        Log.e(TAG, "----" + oldVersion + "---先前和更新之后的版本---" + newVersion+ "----");
        // Migration runs only when the version rises, for example from 3 to 4.
        if (oldVersion < newVersion) {
            Log.e(TAG, "进行数据库升级");
            new GreenDaoCompatibleUpdateHelper().setCallBack(new GreenDaoCompatibleUpdateHelper.GreenDaoCompatibleUpdateCallBack() {
                @Override
                public void onFinalSuccess() {
                    Log.e(TAG, "进行数据库升级 ===> 成功");
                }

                @Override
                public void onFailedLog(String e) {
                    Log.e(TAG, "升级失败日志 ===> " + e);
                }
            }).compatibleUpdate(db,daoClasses);
            Log.e(TAG, "进行数据库升级--完成");
        }
    }

    /**
     * Left empty so that the superclass call in the SQLiteDatabase overload does not drop the
     * existing tables.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

    }
}
