/*
 * Wraps a greenDAO user table behind a shared, lazily created instance whose DAO is fetched once
 * from EntityManager when the instance is built. Deletes, inserts and queries run inside try
 * blocks that print any exception and return normally, so a failed query gives null or false. To
 * save a server user response, the code first looks up an existing row by name or phone, copies
 * the response fields onto it, then insert-or-replaces it. Fields that are not copied, such as the
 * first-slogan flag, therefore survive a resave.
 */
package com.ixtero.virtuegarden_android.control.db.manager.user;

import com.alibaba.fastjson.JSON;
import com.ixtero.virtuegarden_android.control.db.greendao.UserInfoDbDao;
import com.ixtero.virtuegarden_android.control.db.manager.EntityManager;
import com.ixtero.virtuegarden_android.control.db.model.User.UserInfoDb;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;

import java.util.List;

public class UserManager {
    private String TAG = "UserManager";
    private final UserInfoDbDao dao;

    private static UserManager manager = null;

    /**
     * The lock makes two threads that make the first call at the same moment share one instance;
     * later calls return the cached one.
     */
    public static synchronized UserManager getInstance() {
        if (manager == null) {
            manager = new UserManager();
        }
        return manager;
    }

    /**
     * Reads the DAO once, so EntityManager must be able to supply it by the time the first
     * instance is made.
     */
    public UserManager() {
        dao = EntityManager.getInstance().getUserInfoDbDao();
    }

    public void deleteAll() {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by primary key; a key with no row changes nothing.
     */
    public void delete(long key) {
        try {
            dao.deleteByKey(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the whole list in one transaction.
     */
    public void delete(List<UserInfoDb> list) {
        try {
            dao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insert(UserInfoDb info) {
        try {
            dao.insert(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * greenDAO replaces the row whose primary key matches the entity's key, and inserts a new row
     * otherwise.
     */
    public void insertOrReplace(UserInfoDb info) {
        try {
            dao.insertOrReplace(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null response converts to null, and nothing is written.
     */
    public void saveUserInfoDb(UserResponse currentUser) {
        UserInfoDb userInfoDb = userResponseConvertUserInfoDb(currentUser);
        if (userInfoDb != null) {
            insertOrReplace(userInfoDb);
        }
    }

    public UserInfoDb userResponseConvertUserInfoDb(UserResponse data) {
        if (data == null) {
            return null;
        }
        // 判断数据库中是否存在
        UserInfoDb currentUserInfoDb = queryData(data.getUserName(), data.getUserPhone());
        // Reusing the found row keeps its key and its uncopied fields. Only a user whose name and
        // phone both have no match gets a fresh entity.
        if (currentUserInfoDb == null) {
            currentUserInfoDb = new UserInfoDb();
        }
        currentUserInfoDb.setUserKey(data.getUserKey());
        currentUserInfoDb.setUserName(data.getUserName());
        currentUserInfoDb.setUserPhone(data.getUserPhone());
        currentUserInfoDb.setTrueName(data.getTrueName());
        currentUserInfoDb.setUserType(data.getUserType());
        currentUserInfoDb.setUserTypeName(data.getUserTypeName());
        currentUserInfoDb.setPictureShots(data.getPictureShots());
        currentUserInfoDb.setVerifyCode(data.getVerifyCode());
        currentUserInfoDb.setLoginMethod(data.getLoginMethod());
        currentUserInfoDb.setUserToken(data.getUserToken());
        currentUserInfoDb.setOrganizationNames(data.getOrganizationNames());
        currentUserInfoDb.setDingUserId(data.getDingUserId());
        currentUserInfoDb.setIdentityCode(data.getIdentityCode());
        currentUserInfoDb.setRoleCode(data.getRoleCode());
        currentUserInfoDb.setRoleKey(data.getRoleKey());
        currentUserInfoDb.setRoleName(data.getRoleName());
        currentUserInfoDb.setVerifyIDcard(data.isVerifyIDcard());
        currentUserInfoDb.setEmail(data.getEmail());
        currentUserInfoDb.setGender(data.getGender());
        currentUserInfoDb.setWorkUnit(data.getWorkUnit());
        // The role list is stored as one JSON text column, so readers must parse it back.
        currentUserInfoDb.setRoleList(JSON.toJSONString(data.getRoleList()));
        return currentUserInfoDb;
    }

    /**
     * Returns false both when no row matches and when the query throws.
     */
    public boolean queryfirstSlogan(String username, String userPhone) {
        boolean firstSlogan = false;
        UserInfoDb userInfoDb = queryData(username, userPhone);
        if (userInfoDb != null) {
            firstSlogan = userInfoDb.getFirstSlogan();
        }
        return firstSlogan;
    }

    /**
     * Does nothing if no row matches, so it never creates a user.
     */
    public void updateFirstSlogan(String username, String userPhone, boolean firstSlogan) {
        UserInfoDb userInfoDb = queryData(username, userPhone);
        if (userInfoDb != null) {
            userInfoDb.setFirstSlogan(firstSlogan);
            insertOrReplace(userInfoDb);
        }
    }


    /**
     * Matches userName OR userPhone. If several rows match, only the first one found is returned.
     */
    public UserInfoDb queryData(String username, String userPhone) {
        // Example: with a stored row named u1 with phone 555, a call with ("u2", "555") matches on
        // the phone and returns that row.
        try {
            return dao.queryBuilder().whereOr(
                    UserInfoDbDao.Properties.UserName.eq(username),
                    UserInfoDbDao.Properties.UserPhone.eq(userPhone)
            ).limit(1).build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every row, or null instead of an empty list if the query throws.
     */
    public List<UserInfoDb> queryData() {
        try {
            return dao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
