/*
 * Keeps recently used file names in the history table and returns the five most recent. insertData
 * is the entry point: it finds a row by exact name and refreshes its time, or creates a new row,
 * then saves it through insertOrReplace, so each name is stored once. Errors are caught and
 * printed, and queries return null on failure.
 */
package com.ixtero.virtuegarden_android.control.db.manager.datamoudle;

import com.ixtero.virtuegarden_android.control.db.greendao.FileHistoricalRecordsDbDao;
import com.ixtero.virtuegarden_android.control.db.manager.EntityManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.FileHistoricalRecordsDb;

import java.util.List;

/***
 * 文件历史查找管理者
 */
public class FileHistoricalRecordsManager {
    private String TAG = "FileHistoricalRecordsManager";

    private static FileHistoricalRecordsManager manager = null;

    public static synchronized FileHistoricalRecordsManager getInstance() {

        if (manager == null) {
            manager = new FileHistoricalRecordsManager();
        }
        return manager;
    }


    /**
     * Fetched once when the singleton is built, so a session must be available before the first
     * getInstance call.
     */
    private final FileHistoricalRecordsDbDao dao = EntityManager.getInstance().getFileHistoricalRecordsDbDao();

    public void deleteAll() {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void delete(long idData) {
        try {
            dao.deleteByKey(idData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses insertOrReplace, so a record carrying an existing primary key overwrites that row;
     * insertData relies on this to refresh an entry instead of adding a second one.
     */
    public void insert(FileHistoricalRecordsDb fileHistoricalRecordsDb) {

        try {
            dao.insertOrReplace(fileHistoricalRecordsDb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Example: recording a, b, c, d, e, f in turn and then a again gives a the newest time, so
     * queryData returns a, f, e, d, c.
     */
    public void insertData(String fileName) {

        try {
            FileHistoricalRecordsDb fileHistoricalRecordsDb = queryDataByName(fileName);
            if (fileHistoricalRecordsDb != null) {
                fileHistoricalRecordsDb.setTimeString(System.currentTimeMillis());
                insert(fileHistoricalRecordsDb);
            } else {
                fileHistoricalRecordsDb = new FileHistoricalRecordsDb();
                fileHistoricalRecordsDb.setTimeString(System.currentTimeMillis());
                fileHistoricalRecordsDb.setName(fileName);
                insert(fileHistoricalRecordsDb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public FileHistoricalRecordsDb queryDataById(FileHistoricalRecordsDb data) {
        try {
            return dao.queryBuilder().where(FileHistoricalRecordsDbDao.Properties.Id.eq(data.getId())).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Matches with SQL LIKE, so % and _ inside the given name act as wildcards and several rows
     * may come back.
     */
    public List<FileHistoricalRecordsDb> queryDataByName(FileHistoricalRecordsDb data) {
        try {
            return dao.queryBuilder().where(FileHistoricalRecordsDbDao.Properties.Name.like(data.getName())).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public FileHistoricalRecordsDb queryDataByName(String name) {
        try {
            return dao.queryBuilder().where(FileHistoricalRecordsDbDao.Properties.Name.eq(name)).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public List<FileHistoricalRecordsDb> queryData() {

        try {
            return dao.queryBuilder().orderDesc(FileHistoricalRecordsDbDao.Properties.TimeString).limit(5).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
