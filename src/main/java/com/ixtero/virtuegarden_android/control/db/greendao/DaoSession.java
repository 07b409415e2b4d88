/*
 * Builds one DAO per entity for a single greenDAO session. The constructor clones each registered
 * config from the master's map and gives the clone an identity scope of the chosen type. It then
 * builds the DAO on that config and registers the DAO under its entity class. The clones keep each
 * session's entity cache separate from other sessions and from the master's map. clear empties
 * those caches, and the getters hand out the DAOs built once here.
 */
package com.ixtero.virtuegarden_android.control.db.greendao;

import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.FileHistoricalRecordsDb;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.UploadTaskDb;
import com.ixtero.virtuegarden_android.control.db.model.hospitalcode.DynamicAddressDb;
import com.ixtero.virtuegarden_android.control.db.model.User.UserInfoDb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloaderFileTaskDbDaoConfig;
    private final DaoConfig fileHistoricalRecordsDbDaoConfig;
    private final DaoConfig uploadTaskDbDaoConfig;
    private final DaoConfig dynamicAddressDbDaoConfig;
    private final DaoConfig userInfoDbDaoConfig;

    private final DownloaderFileTaskDbDao downloaderFileTaskDbDao;
    private final FileHistoricalRecordsDbDao fileHistoricalRecordsDbDao;
    private final UploadTaskDbDao uploadTaskDbDao;
    private final DynamicAddressDbDao dynamicAddressDbDao;
    private final UserInfoDbDao userInfoDbDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope means the cache belongs to this session only; get
        // returns null for an unregistered DAO class, and the clone call then throws.
        downloaderFileTaskDbDaoConfig = daoConfigMap.get(DownloaderFileTaskDbDao.class).clone();
        downloaderFileTaskDbDaoConfig.initIdentityScope(type);

        fileHistoricalRecordsDbDaoConfig = daoConfigMap.get(FileHistoricalRecordsDbDao.class).clone();
        fileHistoricalRecordsDbDaoConfig.initIdentityScope(type);

        uploadTaskDbDaoConfig = daoConfigMap.get(UploadTaskDbDao.class).clone();
        uploadTaskDbDaoConfig.initIdentityScope(type);

        dynamicAddressDbDaoConfig = daoConfigMap.get(DynamicAddressDbDao.class).clone();
        dynamicAddressDbDaoConfig.initIdentityScope(type);

        userInfoDbDaoConfig = daoConfigMap.get(UserInfoDbDao.class).clone();
        userInfoDbDaoConfig.initIdentityScope(type);

        // The DAOs are created only after their configs have scopes, since each DAO takes its
        // config at construction.
        downloaderFileTaskDbDao = new DownloaderFileTaskDbDao(downloaderFileTaskDbDaoConfig, this);
        fileHistoricalRecordsDbDao = new FileHistoricalRecordsDbDao(fileHistoricalRecordsDbDaoConfig, this);
        uploadTaskDbDao = new UploadTaskDbDao(uploadTaskDbDaoConfig, this);
        dynamicAddressDbDao = new DynamicAddressDbDao(dynamicAddressDbDaoConfig, this);
        userInfoDbDao = new UserInfoDbDao(userInfoDbDaoConfig, this);

        // Registering by entity class lets the inherited generic methods, such as insert or load
        // taking an entity class, find the right DAO.
        registerDao(DownloaderFileTaskDb.class, downloaderFileTaskDbDao);
        registerDao(FileHistoricalRecordsDb.class, fileHistoricalRecordsDbDao);
        registerDao(UploadTaskDb.class, uploadTaskDbDao);
        registerDao(DynamicAddressDb.class, dynamicAddressDbDao);
        registerDao(UserInfoDb.class, userInfoDbDao);
    }
    
    /**
     * Clears the cached entities so later loads read the rows again from the database; the configs
     * and DAOs remain usable.
     */
    public void clear() {
        downloaderFileTaskDbDaoConfig.clearIdentityScope();
        fileHistoricalRecordsDbDaoConfig.clearIdentityScope();
        uploadTaskDbDaoConfig.clearIdentityScope();
        dynamicAddressDbDaoConfig.clearIdentityScope();
        userInfoDbDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the life of the session.
     */
    public DownloaderFileTaskDbDao getDownloaderFileTaskDbDao() {
        return downloaderFileTaskDbDao;
    }

    public FileHistoricalRecordsDbDao getFileHistoricalRecordsDbDao() {
        return fileHistoricalRecordsDbDao;
    }

    public UploadTaskDbDao getUploadTaskDbDao() {
        return uploadTaskDbDao;
    }

    public DynamicAddressDbDao getDynamicAddressDbDao() {
        return dynamicAddressDbDao;
    }

    public UserInfoDbDao getUserInfoDbDao() {
        return userInfoDbDao;
    }

}
