/*
 * Keeps one process-wide DaoManager whose DaoMaster and DaoSession are built on first request and
 * then reused. getSession calls getDaoMaster, so whichever of the two runs first opens the
 * database through MyGreenDaoDbHelper. Synchronization stops two threads from opening it twice.
 */
package com.ixtero.virtuegarden_android.control.db.manager;

import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.control.db.greendao.DaoMaster;
import com.ixtero.virtuegarden_android.control.db.greendao.DaoSession;
import com.ixtero.virtuegarden_android.control.db.upgrade.MyGreenDaoDbHelper;

/**
 * Opens the app database once and hands out its DaoMaster and session.
 */
public class DaoManager {
    private static final String DB_NAME = "virtuegarden_android.db";

    private static DaoManager manager;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static synchronized DaoManager getInstance() {
        if (manager == null) {
            manager = new DaoManager();
        }
        return manager;
    }

    public synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            MyGreenDaoDbHelper helper = new MyGreenDaoDbHelper(App.applicationContext, DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public synchronized DaoSession getSession() {
        if (daoSession == null) {
            // Every caller receives this same session, so it is shared across the app.
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }
}
