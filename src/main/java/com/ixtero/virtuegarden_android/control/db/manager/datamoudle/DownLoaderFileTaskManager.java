/*
 * Wraps the download-task DAO in one shared instance whose helpers insert, replace, delete and
 * query rows. Every helper catches any exception, prints its stack trace and carries on, so writes
 * fail silently. Queries return null on error, and single-row lookups also return null when
 * nothing matches. The update helpers read a row by its Key, change fields, then write it back
 * with insertOrReplace, so they do nothing when the key is absent.
 */
package com.ixtero.virtuegarden_android.control.db.manager.datamoudle;

import com.ixtero.virtuegarden_android.control.db.greendao.DownloaderFileTaskDbDao;
import com.ixtero.virtuegarden_android.control.db.manager.EntityManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;

import java.util.List;

/***
 * 文件下载任务管理
 */
public class DownLoaderFileTaskManager {

    private String TAG = "DownLoaderFileTaskManager";

    private static DownLoaderFileTaskManager manager = null;

    public static synchronized DownLoaderFileTaskManager getInstance() {

        if (manager == null) {
            manager = new DownLoaderFileTaskManager();
        }
        return manager;
    }


    /**
     * Taken once when the singleton is built, so DaoManager must already be able to open a session
     * before the first getInstance call; the manager then keeps this DAO for its lifetime.
     */
    private final DownloaderFileTaskDbDao dao = EntityManager.getInstance().getDownloaderFileTaskDbDao();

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
     * Skips the call for a null or empty list, so only a non-empty list opens a delete
     * transaction.
     */
    public void delete(List<DownloaderFileTaskDb> list) {
        try {
            if (list != null && list.size() != 0) {
                dao.deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void insert(DownloaderFileTaskDb data) {

        try {
            dao.insert(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the row that has the same primary key, or adds a new row when no such row exists.
     */
    public void insertOrReplace(DownloaderFileTaskDb data) {
        try {
            dao.insertOrReplace(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateIdData(TaskState taskState) {
    }

    /**
     * The record is written back through insertOrReplace with its existing primary key, so the row
     * is updated in place rather than duplicated.
     */
    public void updateTaskId(int taskId, String key) {
        DownloaderFileTaskDb downloaderFileTaskDb = queryKeyDownloaderFileTaskDbData(key);
        if (downloaderFileTaskDb != null) {
            downloaderFileTaskDb.setTaskId(taskId);
            insertOrReplace(downloaderFileTaskDb);
        }
    }


    /**
     * Sets the file name and the title to the same value, so a renamed task shows the new name in
     * both fields.
     */
    public void updateFileNameKey(String key, String fileName) {
        DownloaderFileTaskDb downloaderFileTaskDb = queryKeyDownloaderFileTaskDbData(key);
        if (downloaderFileTaskDb != null) {
            downloaderFileTaskDb.setFileName(fileName);
            downloaderFileTaskDb.setTitle(fileName);
            insertOrReplace(downloaderFileTaskDb);
        }
    }


    public List<DownloaderFileTaskDb> queryData() {

        try {
            return dao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }


    /**
     * unique() yields null when no row has this key and throws when several rows do; that throw is
     * caught here, so duplicates also come back as null.
     */
    public DownloaderFileTaskDb queryKeyDownloaderFileTaskDbData(String key) {
        try {
            return dao.queryBuilder().where(DownloaderFileTaskDbDao.Properties.Key.eq(key)).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as by key alone, but the row must also have State equal to 4; any other state
     * gives null.
     */
    public DownloaderFileTaskDb queryKeyDownloaderFileTaskDbCompletedData(String key) {
        try {
            return dao.queryBuilder().where(DownloaderFileTaskDbDao.Properties.Key.eq(key)
                    , DownloaderFileTaskDbDao.Properties.State.eq(4)).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public DownloaderFileTaskDb queryKeyDownloaderFileTaskDbData(String key, int state) {
        try {
            return dao.queryBuilder().where(DownloaderFileTaskDbDao.Properties.Key.eq(key), DownloaderFileTaskDbDao.Properties.State.eq(state)).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the whole list in one transaction, replacing rows that match by primary key and
     * adding the rest.
     */
    public void updateDownloaderFileDbData(List<DownloaderFileTaskDb> downloaderFileTaskDbs) {
        try {

            dao.insertOrReplaceInTx(downloaderFileTaskDbs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateIdData(DownloaderFileTaskDb downloaderFileTaskDb) {
    }


    /**
     * Returns every row whose State is not 4, newest CreateTime first; queryUndoneData returns the
     * same rows unordered.
     */
    public List<DownloaderFileTaskDb> queryAllUndoneData() {

        try {
            return dao.queryBuilder().where(DownloaderFileTaskDbDao.Properties.State.notEq(4)).orderDesc(DownloaderFileTaskDbDao.Properties.CreateTime).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<DownloaderFileTaskDb> queryVisableCreateTimeOrderData() {

        try {
            return dao.queryBuilder().orderDesc(DownloaderFileTaskDbDao.Properties.CreateTime).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<DownloaderFileTaskDb> queryCreateTimeOrderData() {

        try {
            return dao.queryBuilder().orderDesc(DownloaderFileTaskDbDao.Properties.CreateTime).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<DownloaderFileTaskDb> queryUndoneData() {

        try {
            return dao.queryBuilder().where(DownloaderFileTaskDbDao.Properties.State.notEq(4)).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Looks up by Url; as with the key lookup, no match and several matches both give null.
     */
    public DownloaderFileTaskDb queryFileUrlData(String fileUrl) {

        try {
            return dao.queryBuilder().where(DownloaderFileTaskDbDao.Properties.Url.eq(fileUrl)).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
