/*
 * Wraps the upload-task DAO in one shared instance whose helpers insert, replace, delete and query
 * upload rows. Every exception is caught and printed, so failed writes are silent and failed
 * queries return null. updateIdData turns a TaskState snapshot into a stored row, matched by its
 * Url: the first snapshot for a URL creates the row and later ones overwrite its progress fields.
 */
package com.ixtero.virtuegarden_android.control.db.manager.datamoudle;

import com.ixtero.virtuegarden_android.control.db.greendao.UploadTaskDbDao;
import com.ixtero.virtuegarden_android.control.db.manager.EntityManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.UploadTaskDb;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;

import java.util.List;

/***
 * 文件上传任务管理
 */
public class UploadFileTaskManager {

    private String TAG = "UploadTaskManager";

    private static UploadFileTaskManager manager = null;

    public static synchronized UploadFileTaskManager getInstance() {

        if (manager == null) {
            manager = new UploadFileTaskManager();
        }
        return manager;
    }


    /**
     * Resolved once at construction, so DaoManager must be able to supply a session before the
     * first getInstance call.
     */
    private final UploadTaskDbDao dao = EntityManager.getInstance().getUploadTaskDbDao();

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

    public void delete(List<UploadTaskDb> list) {
        try {
            dao.deleteInTx(list);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void insert(UploadTaskDb data) {

        try {
            dao.insert(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void insertOrReplace(UploadTaskDb data) {
        try {
            dao.insertOrReplace(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<UploadTaskDb> queryData() {

        try {
            return dao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }


    /**
     * Returns rows whose State is not 4, newest CreateTime first; queryUndoneData gives the same
     * rows without ordering.
     */
    public List<UploadTaskDb> queryAllUndoneData() {

        try {
            return dao.queryBuilder().where(UploadTaskDbDao.Properties.State.notEq(4)).orderDesc(UploadTaskDbDao.Properties.CreateTime).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<UploadTaskDb> queryCreateTimeOrderData() {

        try {
            return dao.queryBuilder().orderDesc(UploadTaskDbDao.Properties.CreateTime).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<UploadTaskDb> queryUndoneData() {

        try {
            return dao.queryBuilder().where(UploadTaskDbDao.Properties.State.notEq(4)).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns null when nothing matches, and also when more than one row shares the Url, because
     * unique() throws in that case and the throw is caught.
     */
    public UploadTaskDb queryFileUrlData(String fileUrl) {

        try {
            return dao.queryBuilder().where(UploadTaskDbDao.Properties.Url.eq(fileUrl)).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateIdData(TaskState taskState) {
        try {
            UploadTaskDb uploadTaskDb = queryFileUrlData(taskState.getUrl());
            // Only a new row gets Url, CreateTime, FileName and FileType. For example, a second
            // snapshot for the same URL with a different file name keeps the first name and the
            // first CreateTime.
            if(uploadTaskDb == null)
            {
                uploadTaskDb = new UploadTaskDb();
                uploadTaskDb.setUrl(taskState.getUrl());
                uploadTaskDb.setCreateTime(System.currentTimeMillis());
                uploadTaskDb.setFileName(taskState.getFileName());
                uploadTaskDb.setFileSuffix(taskState.getFileSuffix());
                uploadTaskDb.setFileType(taskState.getFileType());

            }
            // These fields are copied on every call, so after each successful call the stored row
            // mirrors the latest snapshot's state, progress and sizes.
            uploadTaskDb.setFileSuffix(taskState.getFileSuffix());
            uploadTaskDb.setThumbnailUrl(taskState.getThumbnailUrl());
            uploadTaskDb.setKey(taskState.getKey());
            uploadTaskDb.setState(taskState.getState());
            uploadTaskDb.setCurrentSize(taskState.getCurrentSize());
            uploadTaskDb.setFileUrl(taskState.getFileUrl());
            uploadTaskDb.setMoudle_name(taskState.getMoudle_name());
            uploadTaskDb.setProgress(taskState.getProgress());
            uploadTaskDb.setTotalSize(taskState.getTotalSize());
            // A row found by URL still carries its primary key, so insertOrReplace overwrites that
            // row rather than adding another.
            insertOrReplace(uploadTaskDb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
