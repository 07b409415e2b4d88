/*
 * Maps FileHistoricalRecordsDb entities to FILE_HISTORICAL_RECORDS_DB, a three-column table of id,
 * name and a long value, through greenDAO's AbstractDao. bindValues writes fields into statement
 * parameters, the readEntity methods read them back from cursor columns starting at an offset, and
 * updateKeyAfterInsert stores the id SQLite assigns.
 */
package com.ixtero.virtuegarden_android.control.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ixtero.virtuegarden_android.control.db.model.datamoudle.FileHistoricalRecordsDb;

public class FileHistoricalRecordsDbDao extends AbstractDao<FileHistoricalRecordsDb, Long> {

    public static final String TABLENAME = "FILE_HISTORICAL_RECORDS_DB";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared as long, so its column is INTEGER NOT NULL despite the TimeString name.
         */
        public final static Property TimeString = new Property(2, long.class, "timeString", false, "TIME_STRING");
    }

    public FileHistoricalRecordsDbDao(DaoConfig config) {
        super(config);
    }

    public FileHistoricalRecordsDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true makes repeated creation harmless; the AUTOINCREMENT key is never reused
     * after a delete.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_HISTORICAL_RECORDS_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TIME_STRING\" INTEGER NOT NULL);"); // 2: timeString
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_HISTORICAL_RECORDS_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileHistoricalRecordsDb entity) {
        // Clearing first matters because a null name is left unbound and must end up NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Always bound at position 3, one above its ordinal, because the column is NOT NULL.
        stmt.bindLong(3, entity.getTimeString());
    }

    /**
     * Same three bindings for Android's SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FileHistoricalRecordsDb entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTimeString());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * With offset 0, id is column 0, name is column 1 and the long is column 2; a NULL name
     * becomes null.
     */
    @Override
    public FileHistoricalRecordsDb readEntity(Cursor cursor, int offset) {
        return new FileHistoricalRecordsDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2)
        );
    }

    /**
     * Refreshes an existing instance with the same column mapping.
     */
    @Override
    public void readEntity(Cursor cursor, FileHistoricalRecordsDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeString(cursor.getLong(offset + 2));
    }

    /**
     * Stores the new rowid so the entity can later be updated or deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(FileHistoricalRecordsDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FileHistoricalRecordsDb entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * The entity must not be null; the result is false until an id is set.
     */
    @Override
    public boolean hasKey(FileHistoricalRecordsDb entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
