/*
 * Persists UserInfoDb records in the USER_INFO_DB SQLite table by supplying the per-column hooks
 * that greenDAO's AbstractDao calls. createTable and dropTable define and remove the schema. On a
 * write, AbstractDao passes bindValues a prepared statement to fill from the entity; on a read, it
 * passes readKey and readEntity a cursor positioned on a row. All of these rely on one column
 * order: a Property's ordinal is the cursor offset of its column and one less than its statement
 * parameter. Inserting a record with a null id lets SQLite choose the key, which
 * updateKeyAfterInsert then stores on the object.
 */
package com.ixtero.virtuegarden_android.control.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ixtero.virtuegarden_android.control.db.model.User.UserInfoDb;

/**
 * The Long key type matches UserInfoDb.id and fixes the key type for every inherited load, insert
 * and delete.
 */
public class UserInfoDbDao extends AbstractDao<UserInfoDb, Long> {

    /**
     * Must stay equal to the table name in createTable and dropTable, which repeat it as a
     * literal.
     */
    public static final String TABLENAME = "USER_INFO_DB";

    /**
     * Column descriptors for building greenDAO queries, such as matching on a column value. Each
     * ordinal must equal that column's position in createTable, since bindValues and readEntity
     * use the same positions.
     */
    public static class Properties {
        /**
         * The primary-key flag is true only here; the Java field id maps to the SQL column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserKey = new Property(1, String.class, "userKey", false, "USER_KEY");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserPhone = new Property(3, String.class, "userPhone", false, "USER_PHONE");
        public final static Property UserToken = new Property(4, String.class, "userToken", false, "USER_TOKEN");
        public final static Property TrueName = new Property(5, String.class, "trueName", false, "TRUE_NAME");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        /**
         * Gender is an int, so, unlike the String columns around it, the GENDER column is NOT NULL
         * and is bound on every write.
         */
        public final static Property Gender = new Property(7, int.class, "gender", false, "GENDER");
        public final static Property IdentityCode = new Property(8, String.class, "identityCode", false, "IDENTITY_CODE");
        public final static Property LoginMethod = new Property(9, String.class, "loginMethod", false, "LOGIN_METHOD");
        public final static Property OrganizationNames = new Property(10, String.class, "organizationNames", false, "ORGANIZATION_NAMES");
        public final static Property PictureShots = new Property(11, String.class, "pictureShots", false, "PICTURE_SHOTS");
        public final static Property RoleCode = new Property(12, String.class, "roleCode", false, "ROLE_CODE");
        public final static Property RoleKey = new Property(13, String.class, "roleKey", false, "ROLE_KEY");
        public final static Property RoleList = new Property(14, String.class, "roleList", false, "ROLE_LIST");
        public final static Property RoleName = new Property(15, String.class, "roleName", false, "ROLE_NAME");
        public final static Property UserType = new Property(16, String.class, "userType", false, "USER_TYPE");
        public final static Property UserTypeName = new Property(17, String.class, "userTypeName", false, "USER_TYPE_NAME");
        public final static Property VerifyCode = new Property(18, String.class, "verifyCode", false, "VERIFY_CODE");
        /**
         * Boolean properties such as VerifyIDcard and FirstSlogan are stored as INTEGER 1 or 0.
         */
        public final static Property VerifyIDcard = new Property(19, boolean.class, "verifyIDcard", false, "VERIFY_IDCARD");
        public final static Property WorkUnit = new Property(20, String.class, "workUnit", false, "WORK_UNIT");
        public final static Property DingUserId = new Property(21, String.class, "dingUserId", false, "DING_USER_ID");
        public final static Property FirstSlogan = new Property(22, boolean.class, "firstSlogan", false, "FIRST_SLOGAN");
    }

    public UserInfoDbDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the statement gets IF NOT EXISTS, so running it on a database that
     * already has the table succeeds without changes; with false, SQLite reports an error in that
     * case.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in ordinal order from 0 to 22. Adding a column anywhere but the end
        // shifts the positions that bindValues and readEntity hard-code, so all of them must
        // change together.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_KEY\" TEXT," + // 1: userKey
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"USER_PHONE\" TEXT," + // 3: userPhone
                "\"USER_TOKEN\" TEXT," + // 4: userToken
                "\"TRUE_NAME\" TEXT," + // 5: trueName
                "\"EMAIL\" TEXT," + // 6: email
                "\"GENDER\" INTEGER NOT NULL," + // 7: gender
                "\"IDENTITY_CODE\" TEXT," + // 8: identityCode
                "\"LOGIN_METHOD\" TEXT," + // 9: loginMethod
                "\"ORGANIZATION_NAMES\" TEXT," + // 10: organizationNames
                "\"PICTURE_SHOTS\" TEXT," + // 11: pictureShots
                "\"ROLE_CODE\" TEXT," + // 12: roleCode
                "\"ROLE_KEY\" TEXT," + // 13: roleKey
                "\"ROLE_LIST\" TEXT," + // 14: roleList
                "\"ROLE_NAME\" TEXT," + // 15: roleName
                "\"USER_TYPE\" TEXT," + // 16: userType
                "\"USER_TYPE_NAME\" TEXT," + // 17: userTypeName
                "\"VERIFY_CODE\" TEXT," + // 18: verifyCode
                "\"VERIFY_IDCARD\" INTEGER NOT NULL," + // 19: verifyIDcard
                "\"WORK_UNIT\" TEXT," + // 20: workUnit
                "\"DING_USER_ID\" TEXT," + // 21: dingUserId
                "\"FIRST_SLOGAN\" INTEGER NOT NULL);"); // 22: firstSlogan
    }

    /**
     * Removes the table and every stored user record; ifExists true avoids an error when the table
     * is already gone.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_DB\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity's 23 fields into parameters 1 to 23 for an insert or update. String fields
     * are bound only when non-null; primitive fields are bound unconditionally.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoDb entity) {
        // Sets every parameter to NULL first, so a null String that is skipped below is stored as
        // NULL rather than as the value left from the statement's previous use.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id, nothing is bound at index 1, and AUTOINCREMENT assigns the next key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each String field binds at its ordinal plus one: userKey, ordinal 1, binds at 2, and
        // userToken, ordinal 4, binds at 5.
        String userKey = entity.getUserKey();
        if (userKey != null) {
            stmt.bindString(2, userKey);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(4, userPhone);
        }
        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(5, userToken);
        }
        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(6, trueName);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
        // Bound unconditionally to match its NOT NULL column; ordinal 7 gives parameter 8.
        stmt.bindLong(8, entity.getGender());
        String identityCode = entity.getIdentityCode();
        if (identityCode != null) {
            stmt.bindString(9, identityCode);
        }
        String loginMethod = entity.getLoginMethod();
        if (loginMethod != null) {
            stmt.bindString(10, loginMethod);
        }
        String organizationNames = entity.getOrganizationNames();
        if (organizationNames != null) {
            stmt.bindString(11, organizationNames);
        }
        String pictureShots = entity.getPictureShots();
        if (pictureShots != null) {
            stmt.bindString(12, pictureShots);
        }
        String roleCode = entity.getRoleCode();
        if (roleCode != null) {
            stmt.bindString(13, roleCode);
        }
        String roleKey = entity.getRoleKey();
        if (roleKey != null) {
            stmt.bindString(14, roleKey);
        }
        String roleList = entity.getRoleList();
        if (roleList != null) {
            stmt.bindString(15, roleList);
        }
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(16, roleName);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(17, userType);
        }
        String userTypeName = entity.getUserTypeName();
        if (userTypeName != null) {
            stmt.bindString(18, userTypeName);
        }
        String verifyCode = entity.getVerifyCode();
        if (verifyCode != null) {
            stmt.bindString(19, verifyCode);
        }
        // true is stored as 1 and false as 0 at parameter 20, ordinal 19.
        stmt.bindLong(20, entity.getVerifyIDcard() ? 1L : 0L);
        String workUnit = entity.getWorkUnit();
        if (workUnit != null) {
            stmt.bindString(21, workUnit);
        }
        String dingUserId = entity.getDingUserId();
        if (dingUserId != null) {
            stmt.bindString(22, dingUserId);
        }
        // firstSlogan is the last column, ordinal 22, so the highest parameter index used is 23.
        stmt.bindLong(23, entity.getFirstSlogan() ? 1L : 0L);
    }

    /**
     * The Android SQLiteStatement counterpart of the overload above. Both must bind the same
     * fields at the same indexes, or a stored row would depend on which statement type AbstractDao
     * used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoDb entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userKey = entity.getUserKey();
        if (userKey != null) {
            stmt.bindString(2, userKey);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(4, userPhone);
        }
        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(5, userToken);
        }
        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(6, trueName);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
        stmt.bindLong(8, entity.getGender());
        String identityCode = entity.getIdentityCode();
        if (identityCode != null) {
            stmt.bindString(9, identityCode);
        }
        String loginMethod = entity.getLoginMethod();
        if (loginMethod != null) {
            stmt.bindString(10, loginMethod);
        }
        String organizationNames = entity.getOrganizationNames();
        if (organizationNames != null) {
            stmt.bindString(11, organizationNames);
        }
        String pictureShots = entity.getPictureShots();
        if (pictureShots != null) {
            stmt.bindString(12, pictureShots);
        }
        String roleCode = entity.getRoleCode();
        if (roleCode != null) {
            stmt.bindString(13, roleCode);
        }
        String roleKey = entity.getRoleKey();
        if (roleKey != null) {
            stmt.bindString(14, roleKey);
        }
        String roleList = entity.getRoleList();
        if (roleList != null) {
            stmt.bindString(15, roleList);
        }
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(16, roleName);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(17, userType);
        }
        String userTypeName = entity.getUserTypeName();
        if (userTypeName != null) {
            stmt.bindString(18, userTypeName);
        }
        String verifyCode = entity.getVerifyCode();
        if (verifyCode != null) {
            stmt.bindString(19, verifyCode);
        }
        stmt.bindLong(20, entity.getVerifyIDcard() ? 1L : 0L);
        String workUnit = entity.getWorkUnit();
        if (workUnit != null) {
            stmt.bindString(21, workUnit);
        }
        String dingUserId = entity.getDingUserId();
        if (dingUserId != null) {
            stmt.bindString(22, dingUserId);
        }
        stmt.bindLong(23, entity.getFirstSlogan() ? 1L : 0L);
    }

    /**
     * The key is the first of this table's columns in the cursor, at offset itself; NULL gives
     * null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates a fresh record from the row. offset is where this table's columns start in the
     * cursor; with offset 5, for example, gender is read from cursor column 12 and firstSlogan
     * from column 27.
     */
    @Override
    public UserInfoDb readEntity(Cursor cursor, int offset) {
        // Values go positionally into the 23-argument UserInfoDb constructor. String columns are
        // null-checked; gender (7) and the flags (19, 22) come from NOT NULL columns and are read
        // directly, with a non-zero flag meaning true.
        return new UserInfoDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.getShort(offset + 19) != 0,
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.getShort(offset + 22) != 0
        );
    }

    /**
     * Fills an existing record from the row instead of allocating one, using the same offsets and
     * conversions as the method above; all 23 setters run, so no earlier value survives.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfoDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTrueName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.getInt(offset + 7));
        entity.setIdentityCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLoginMethod(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrganizationNames(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPictureShots(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRoleCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRoleKey(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRoleList(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRoleName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserTypeName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVerifyCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVerifyIDcard(cursor.getShort(offset + 19) != 0);
        entity.setWorkUnit(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDingUserId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFirstSlogan(cursor.getShort(offset + 22) != 0);
    }

    /**
     * Stores the new row's id on the entity and returns it as the key. After inserting into an
     * empty table with a null id, rowId is 1 and getId() returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfoDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity and an unsaved one both give null.
     */
    @Override
    public Long getKey(UserInfoDb entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Requires a non-null entity because it calls getId() directly. It returns true once an id is
     * set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(UserInfoDb entity) {
        return entity.getId() != null;
    }

    /**
     * Marks UserInfoDb as mutable for AbstractDao, consistent with the setters used by readEntity
     * and updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
