/*
 * Holds the greenDAO schema for five entity tables. It registers each DAO's config at
 * construction, creates or drops all tables together, and opens sessions that share the registered
 * configs. OpenHelper creates the tables when the database file is new. DevOpenHelper handles a
 * version change by dropping every table and recreating it, so stored rows are lost on upgrade.
 * newDevSession ties these together: it opens a writable database through DevOpenHelper, wraps it,
 * and returns a session.
 */
package com.ixtero.virtuegarden_android.control.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the open helper; raising it makes an existing database run onUpgrade on its next
     * open.
     */
    public static final int SCHEMA_VERSION = 13;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DownloaderFileTaskDbDao.createTable(db, ifNotExists);
        FileHistoricalRecordsDbDao.createTable(db, ifNotExists);
        UploadTaskDbDao.createTable(db, ifNotExists);
        DynamicAddressDbDao.createTable(db, ifNotExists);
        UserInfoDbDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DownloaderFileTaskDbDao.dropTable(db, ifExists);
        FileHistoricalRecordsDbDao.dropTable(db, ifExists);
        UploadTaskDbDao.dropTable(db, ifExists);
        DynamicAddressDbDao.dropTable(db, ifExists);
        UserInfoDbDao.dropTable(db, ifExists);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and DaoMaster rather than reusing one.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, and DaoSession looks each DAO up in it by class, so
        // every DAO the session uses must be registered here.
        registerDaoClass(DownloaderFileTaskDbDao.class);
        registerDaoClass(FileHistoricalRecordsDbDao.class);
        registerDaoClass(UploadTaskDbDao.class);
        registerDaoClass(DynamicAddressDbDao.class);
        registerDaoClass(UserInfoDbDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice returns
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience subclass of {@link DatabaseOpenHelper}.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so a missing table does not fail the upgrade, then onCreate
            // recreates all five tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false here because onCreate runs only for a new database.
            createAllTables(db, false);
        }
    }
}
