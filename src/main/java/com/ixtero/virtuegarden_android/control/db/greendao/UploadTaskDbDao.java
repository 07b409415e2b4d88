/*
 * Maps UploadTaskDb objects to rows of the UPLOAD_TASK_DB SQLite table through greenDAO's
 * AbstractDao, which calls these hooks during its inserts, updates and queries. createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity's fields into a
 * prepared statement, and the two readEntity methods copy a cursor row back into an entity. All of
 * these methods share one column order: a field's Property ordinal is its cursor offset when
 * reading, and one less than its parameter index when binding. After an insert with no id,
 * updateKeyAfterInsert writes the new row id into the entity so later updates and deletes can find
 * that row.
 */
package com.ixtero.virtuegarden_android.control.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ixtero.virtuegarden_android.control.db.model.datamoudle.UploadTaskDb;

/**
 * The Long type argument is the primary key type, matching the nullable id field, so an entity
 * with no id yet can still be inserted.
 */
public class UploadTaskDbDao extends AbstractDao<UploadTaskDb, Long> {

    /**
     * The same name is written again as a literal in the SQL of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "UPLOAD_TASK_DB";

    /**
     * Column descriptors for greenDAO query conditions and ordering. Each ordinal must equal the
     * column's position in createTable, because bindValues and readEntity use those same
     * positions.
     */
    public static class Properties {
        /**
         * This is the only primary key; it maps to the SQL column _id, and as a Long it can be
         * null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property FileUrl = new Property(3, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSuffix = new Property(5, String.class, "fileSuffix", false, "FILE_SUFFIX");
        public final static Property FileType = new Property(6, String.class, "fileType", false, "FILE_TYPE");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property ThumbnailUrl = new Property(8, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property LocalPath = new Property(9, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property ClassificationKey = new Property(10, String.class, "classificationKey", false, "CLASSIFICATION_KEY");
        public final static Property SharedScope = new Property(11, String.class, "sharedScope", false, "SHARED_SCOPE");
        /**
         * Properties with primitive Java types (int, boolean, long) map to NOT NULL columns and
         * are bound and read without null checks; Moudle_name stays a nullable String.
         */
        public final static Property IsCollection = new Property(12, int.class, "isCollection", false, "IS_COLLECTION");
        public final static Property IsDeleted = new Property(13, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property Moudle_name = new Property(14, String.class, "moudle_name", false, "MOUDLE_NAME");
        public final static Property State = new Property(15, int.class, "state", false, "STATE");
        public final static Property Progress = new Property(16, int.class, "progress", false, "PROGRESS");
        public final static Property CurrentSize = new Property(17, long.class, "currentSize", false, "CURRENT_SIZE");
        public final static Property TotalSize = new Property(18, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property CreateTime = new Property(19, long.class, "createTime", false, "CREATE_TIME");
    }

    public UploadTaskDbDao(DaoConfig config) {
        super(config);
    }

    public UploadTaskDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the statement gets IF NOT EXISTS, so running it when the table is
     * already there changes nothing. With false, SQLite raises an error in that case.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so binding NULL there on insert makes SQLite
        // choose a row id above any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_TASK_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"URL\" TEXT," + // 2: url
                "\"FILE_URL\" TEXT," + // 3: fileUrl
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"FILE_SUFFIX\" TEXT," + // 5: fileSuffix
                "\"FILE_TYPE\" TEXT," + // 6: fileType
                "\"TITLE\" TEXT," + // 7: title
                "\"THUMBNAIL_URL\" TEXT," + // 8: thumbnailUrl
                "\"LOCAL_PATH\" TEXT," + // 9: localPath
                "\"CLASSIFICATION_KEY\" TEXT," + // 10: classificationKey
                "\"SHARED_SCOPE\" TEXT," + // 11: sharedScope
                "\"IS_COLLECTION\" INTEGER NOT NULL," + // 12: isCollection
                "\"IS_DELETED\" INTEGER NOT NULL," + // 13: isDeleted
                "\"MOUDLE_NAME\" TEXT," + // 14: moudle_name
                "\"STATE\" INTEGER NOT NULL," + // 15: state
                "\"PROGRESS\" INTEGER NOT NULL," + // 16: progress
                "\"CURRENT_SIZE\" INTEGER NOT NULL," + // 17: currentSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL," + // 18: totalSize
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 19: createTime
    }

    /**
     * With ifExists false, dropping a missing table fails; with true it does nothing. Dropping the
     * table removes every stored upload task.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_TASK_DB\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for an insert or update. It must stay field-for-field
     * identical to the SQLiteStatement overload, because which one runs depends on the statement
     * type passed in.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadTaskDb entity) {
        // Sets every parameter to NULL first, because a reused statement keeps its old bindings;
        // without this, a null field skipped below would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the database assigns the key; a set id is
        // written as it is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are one-based: key, ordinal 1, binds at index 2, up to createTime,
        // ordinal 19, at index 20.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(6, fileSuffix);
        }
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(7, fileType);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(9, thumbnailUrl);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(10, localPath);
        }
        String classificationKey = entity.getClassificationKey();
        if (classificationKey != null) {
            stmt.bindString(11, classificationKey);
        }
        String sharedScope = entity.getSharedScope();
        if (sharedScope != null) {
            stmt.bindString(12, sharedScope);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL.
        stmt.bindLong(13, entity.getIsCollection());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(14, entity.getIsDeleted() ? 1L : 0L);
        String moudle_name = entity.getMoudle_name();
        if (moudle_name != null) {
            stmt.bindString(15, moudle_name);
        }
        stmt.bindLong(16, entity.getState());
        stmt.bindLong(17, entity.getProgress());
        stmt.bindLong(18, entity.getCurrentSize());
        stmt.bindLong(19, entity.getTotalSize());
        stmt.bindLong(20, entity.getCreateTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; a column
     * added to one overload needs the same index in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadTaskDb entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(6, fileSuffix);
        }
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(7, fileType);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(9, thumbnailUrl);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(10, localPath);
        }
        String classificationKey = entity.getClassificationKey();
        if (classificationKey != null) {
            stmt.bindString(11, classificationKey);
        }
        String sharedScope = entity.getSharedScope();
        if (sharedScope != null) {
            stmt.bindString(12, sharedScope);
        }
        stmt.bindLong(13, entity.getIsCollection());
        stmt.bindLong(14, entity.getIsDeleted() ? 1L : 0L);
        String moudle_name = entity.getMoudle_name();
        if (moudle_name != null) {
            stmt.bindString(15, moudle_name);
        }
        stmt.bindLong(16, entity.getState());
        stmt.bindLong(17, entity.getProgress());
        stmt.bindLong(18, entity.getCurrentSize());
        stmt.bindLong(19, entity.getTotalSize());
        stmt.bindLong(20, entity.getCreateTime());
    }

    /**
     * Reads the key from the first of this table's columns, at offset itself; a NULL there gives
     * null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one row, where offset is the cursor index of this table's _id
     * column. Arguments are positional, so their order must match the UploadTaskDb constructor's
     * parameters and the column order of createTable.
     */
    @Override
    public UploadTaskDb readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, while the NOT NULL columns (12, 13 and
        // 15 to 19) are read directly; column 13 becomes true when its stored value is non-zero.
        return new UploadTaskDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.getInt(offset + 12),
                cursor.getShort(offset + 13) != 0,
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.getInt(offset + 15),
                cursor.getInt(offset + 16),
                cursor.getLong(offset + 17),
                cursor.getLong(offset + 18),
                cursor.getLong(offset + 19)
        );
    }

    /**
     * Overwrites all twenty fields of an existing entity, using the same offsets and null handling
     * as the constructing readEntity, so no stale value remains.
     */
    @Override
    public void readEntity(Cursor cursor, UploadTaskDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSuffix(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbnailUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClassificationKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSharedScope(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsCollection(cursor.getInt(offset + 12));
        entity.setIsDeleted(cursor.getShort(offset + 13) != 0);
        entity.setMoudle_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setState(cursor.getInt(offset + 15));
        entity.setProgress(cursor.getInt(offset + 16));
        entity.setCurrentSize(cursor.getLong(offset + 17));
        entity.setTotalSize(cursor.getLong(offset + 18));
        entity.setCreateTime(cursor.getLong(offset + 19));
    }

    /**
     * Stores SQLite's new row id on the entity and returns it as the key, so hasKey becomes true.
     * For example, inserting a task with a null id into an empty table gives rowId 1, and getId()
     * then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(UploadTaskDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(UploadTaskDb entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, this calls getId() directly, so entity must not be null.
     */
    @Override
    public boolean hasKey(UploadTaskDb entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that UploadTaskDb objects are mutable, which fits the setters used by
     * updateKeyAfterInsert and the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
