/*
 * Hands out greenDAO DAOs for the app's tables through one lazily created shared instance. Each
 * getter asks DaoManager for its current session on every call, so a returned DAO belongs to
 * whatever session DaoManager holds at that moment. The per-table managers fetch theirs once and
 * keep it.
 */
package com.ixtero.virtuegarden_android.control.db.manager;

import com.ixtero.virtuegarden_android.control.db.greendao.DownloaderFileTaskDbDao;
import com.ixtero.virtuegarden_android.control.db.greendao.DynamicAddressDbDao;
import com.ixtero.virtuegarden_android.control.db.greendao.FileHistoricalRecordsDbDao;
import com.ixtero.virtuegarden_android.control.db.greendao.UploadTaskDbDao;
import com.ixtero.virtuegarden_android.control.db.greendao.UserInfoDbDao;

public class EntityManager {
    private static EntityManager entityManager = null;

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return
     * that same object.
     */
    public static synchronized EntityManager getInstance() {
        if (entityManager == null) {
            entityManager = new EntityManager();
        }
        return entityManager;
    }


    public FileHistoricalRecordsDbDao getFileHistoricalRecordsDbDao() {
        return DaoManager.getInstance().getSession().getFileHistoricalRecordsDbDao();
    }

    public UploadTaskDbDao getUploadTaskDbDao() {
        return DaoManager.getInstance().getSession().getUploadTaskDbDao();
    }

    public DownloaderFileTaskDbDao getDownloaderFileTaskDbDao() {
        return DaoManager.getInstance().getSession().getDownloaderFileTaskDbDao();
    }


    /**
     * 动态IP Dao
     * @return
     */
    public DynamicAddressDbDao getDynamicAddressDbDao() {
        return DaoManager.getInstance().getSession().getDynamicAddressDbDao();
    }

    public UserInfoDbDao getUserInfoDbDao() {
        return DaoManager.getInstance().getSession().getUserInfoDbDao();
    }



}
