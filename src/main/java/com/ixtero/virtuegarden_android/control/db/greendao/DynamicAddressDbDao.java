/*
 * Maps DynamicAddressDb entities to the DYNAMIC_ADDRESS_DB table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes the nine fields into statement
 * parameters, readEntity rebuilds an entity from cursor columns, and updateKeyAfterInsert stores
 * the generated id. Properties ordinals, CREATE TABLE order, bind positions and cursor indexes all
 * follow the same column order.
 */
package com.ixtero.virtuegarden_android.control.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ixtero.virtuegarden_android.control.db.model.hospitalcode.DynamicAddressDb;

/**
 * The Long primary key is null until the row is inserted.
 */
public class DynamicAddressDbDao extends AbstractDao<DynamicAddressDb, Long> {

    public static final String TABLENAME = "DYNAMIC_ADDRESS_DB";

    /**
     * Query descriptors; each ordinal equals the column index, and Id maps to _id as primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AppDomain = new Property(3, String.class, "appDomain", false, "APP_DOMAIN");
        public final static Property WebDomain = new Property(4, String.class, "webDomain", false, "WEB_DOMAIN");
        public final static Property UserToken = new Property(5, String.class, "userToken", false, "USER_TOKEN");
        public final static Property LogoImg = new Property(6, String.class, "logoImg", false, "LOGO_IMG");
        public final static Property PageColor = new Property(7, String.class, "pageColor", false, "PAGE_COLOR");
        /**
         * createTime is the only primitive field, so it is the only NOT NULL column besides the
         * key; every other column is nullable TEXT.
         */
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
    }

    public DynamicAddressDbDao(DaoConfig config) {
        super(config);
    }

    public DynamicAddressDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true makes repeated creation harmless; false fails when the table exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_ADDRESS_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"APP_DOMAIN\" TEXT," + // 3: appDomain
                "\"WEB_DOMAIN\" TEXT," + // 4: webDomain
                "\"USER_TOKEN\" TEXT," + // 5: userToken
                "\"LOGO_IMG\" TEXT," + // 6: logoImg
                "\"PAGE_COLOR\" TEXT," + // 7: pageColor
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 8: createTime
    }

    /**
     * ifExists false raises an error if the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_ADDRESS_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicAddressDb entity) {
        // Skipped null fields are never bound, so clearing first keeps values from the statement's
        // previous entity out of this one.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Positions are 1-based, one above the ordinal: code is 2 and createTime is 9. A null
            // id leaves SQLite to pick the rowid.
            stmt.bindLong(1, id);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String appDomain = entity.getAppDomain();
        if (appDomain != null) {
            stmt.bindString(4, appDomain);
        }
        String webDomain = entity.getWebDomain();
        if (webDomain != null) {
            stmt.bindString(5, webDomain);
        }
        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(6, userToken);
        }
        String logoImg = entity.getLogoImg();
        if (logoImg != null) {
            stmt.bindString(7, logoImg);
        }
        String pageColor = entity.getPageColor();
        if (pageColor != null) {
            stmt.bindString(8, pageColor);
        }
        // Always bound, because createTime is a long and its column is NOT NULL.
        stmt.bindLong(9, entity.getCreateTime());
    }

    /**
     * Must bind exactly like the DatabaseStatement overload above, because the base class may use
     * either.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicAddressDb entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String appDomain = entity.getAppDomain();
        if (appDomain != null) {
            stmt.bindString(4, appDomain);
        }
        String webDomain = entity.getWebDomain();
        if (webDomain != null) {
            stmt.bindString(5, webDomain);
        }
        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(6, userToken);
        }
        String logoImg = entity.getLogoImg();
        if (logoImg != null) {
            stmt.bindString(7, logoImg);
        }
        String pageColor = entity.getPageColor();
        if (pageColor != null) {
            stmt.bindString(8, pageColor);
        }
        stmt.bindLong(9, entity.getCreateTime());
    }

    /**
     * Returns the key at offset, or null for a NULL column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Columns are read from offset upward in constructor order; with offset 0, createTime is
     * column 8. Each TEXT column yields null when NULL, while createTime is read directly.
     */
    @Override
    public DynamicAddressDb readEntity(Cursor cursor, int offset) {
        return new DynamicAddressDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.getLong(offset + 8)
        );
    }

    /**
     * Refreshes an existing instance in place with the same mapping as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, DynamicAddressDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppDomain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWebDomain(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLogoImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPageColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
    }

    /**
     * Writes SQLite's new rowid into the entity so later updates address the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DynamicAddressDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key.
     */
    @Override
    public Long getKey(DynamicAddressDb entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * The entity must not be null; the result is false while no id is set.
     */
    @Override
    public boolean hasKey(DynamicAddressDb entity) {
        return entity.getId() != null;
    }

    /**
     * Lets the base class write into entities after construction, such as the id set by
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
