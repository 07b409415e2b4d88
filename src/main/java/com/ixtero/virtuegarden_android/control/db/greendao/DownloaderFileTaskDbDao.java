/*
 * Stores DownloaderFileTaskDb entities in the DOWNLOADER_FILE_TASK_DB SQLite table through
 * greenDAO's AbstractDao, which calls the overridden methods here. createTable and dropTable
 * manage the schema. On insert or update, bindValues copies an entity's 21 fields into statement
 * parameters; on query, readEntity and readKey rebuild entities from cursor columns. After an
 * insert, updateKeyAfterInsert writes the new row id back. The column order is encoded four times
 * (Properties ordinals, CREATE TABLE text, bind positions and cursor indexes), and all four must
 * change together.
 */
package com.ixtero.virtuegarden_android.control.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;

/**
 * Keyed by a Long id. The key is nullable, so an entity can exist before it has a row.
 */
public class DownloaderFileTaskDbDao extends AbstractDao<DownloaderFileTaskDb, Long> {

    public static final String TABLENAME = "DOWNLOADER_FILE_TASK_DB";

    /**
     * Column descriptors for building queries. Each ordinal is the column's index within the row,
     * and only Id is marked as primary key, mapped to _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        /**
         * Primitive fields such as this int are declared NOT NULL in the table and are read back
         * without null checks.
         */
        public final static Property TaskId = new Property(2, int.class, "taskId", false, "TASK_ID");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSuffix = new Property(6, String.class, "fileSuffix", false, "FILE_SUFFIX");
        public final static Property FileType = new Property(7, String.class, "fileType", false, "FILE_TYPE");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property ThumbnailUrl = new Property(9, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property LocalPath = new Property(10, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property ClassificationKey = new Property(11, String.class, "classificationKey", false, "CLASSIFICATION_KEY");
        public final static Property SharedScope = new Property(12, String.class, "sharedScope", false, "SHARED_SCOPE");
        public final static Property IsCollection = new Property(13, int.class, "isCollection", false, "IS_COLLECTION");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsDeleted = new Property(14, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property Moudle_name = new Property(15, String.class, "moudle_name", false, "MOUDLE_NAME");
        public final static Property State = new Property(16, int.class, "state", false, "STATE");
        public final static Property Progress = new Property(17, int.class, "progress", false, "PROGRESS");
        public final static Property CurrentSize = new Property(18, long.class, "currentSize", false, "CURRENT_SIZE");
        public final static Property TotalSize = new Property(19, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property CreateTime = new Property(20, long.class, "createTime", false, "CREATE_TIME");
    }

    public DownloaderFileTaskDbDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-aware form, which hands the owning DaoSession to the base class.
     */
    public DownloaderFileTaskDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing for an existing table, so repeating it is
     * harmless. With false it fails if the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOADER_FILE_TASK_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"TASK_ID\" INTEGER NOT NULL," + // 2: taskId
                "\"URL\" TEXT," + // 3: url
                "\"FILE_URL\" TEXT," + // 4: fileUrl
                "\"FILE_NAME\" TEXT," + // 5: fileName
                "\"FILE_SUFFIX\" TEXT," + // 6: fileSuffix
                "\"FILE_TYPE\" TEXT," + // 7: fileType
                "\"TITLE\" TEXT," + // 8: title
                "\"THUMBNAIL_URL\" TEXT," + // 9: thumbnailUrl
                "\"LOCAL_PATH\" TEXT," + // 10: localPath
                "\"CLASSIFICATION_KEY\" TEXT," + // 11: classificationKey
                "\"SHARED_SCOPE\" TEXT," + // 12: sharedScope
                "\"IS_COLLECTION\" INTEGER NOT NULL," + // 13: isCollection
                "\"IS_DELETED\" INTEGER NOT NULL," + // 14: isDeleted
                "\"MOUDLE_NAME\" TEXT," + // 15: moudle_name
                "\"STATE\" INTEGER NOT NULL," + // 16: state
                "\"PROGRESS\" INTEGER NOT NULL," + // 17: progress
                "\"CURRENT_SIZE\" INTEGER NOT NULL," + // 18: currentSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL," + // 19: totalSize
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 20: createTime
    }

    /**
     * With ifExists false, dropping a table that does not exist raises an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOADER_FILE_TASK_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloaderFileTaskDb entity) {
        // A null field is skipped rather than bound. Clearing first makes each skipped parameter
        // NULL instead of the value left from the statement's previous use.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Parameter positions are 1-based, one above the Properties ordinal: id is 1 and
            // createTime is 21. A null id stays NULL, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        // taskId, isCollection, state, progress and the three long fields are primitives and are
        // always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getTaskId());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(7, fileSuffix);
        }
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(8, fileType);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(10, thumbnailUrl);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(11, localPath);
        }
        String classificationKey = entity.getClassificationKey();
        if (classificationKey != null) {
            stmt.bindString(12, classificationKey);
        }
        String sharedScope = entity.getSharedScope();
        if (sharedScope != null) {
            stmt.bindString(13, sharedScope);
        }
        stmt.bindLong(14, entity.getIsCollection());
        // isDeleted is written as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.getIsDeleted() ? 1L : 0L);
        String moudle_name = entity.getMoudle_name();
        if (moudle_name != null) {
            stmt.bindString(16, moudle_name);
        }
        stmt.bindLong(17, entity.getState());
        stmt.bindLong(18, entity.getProgress());
        stmt.bindLong(19, entity.getCurrentSize());
        stmt.bindLong(20, entity.getTotalSize());
        stmt.bindLong(21, entity.getCreateTime());
    }

    /**
     * The same bindings against Android's SQLiteStatement. The base class may call either
     * overload, so the two must bind identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloaderFileTaskDb entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        stmt.bindLong(3, entity.getTaskId());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(7, fileSuffix);
        }
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(8, fileType);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(10, thumbnailUrl);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(11, localPath);
        }
        String classificationKey = entity.getClassificationKey();
        if (classificationKey != null) {
            stmt.bindString(12, classificationKey);
        }
        String sharedScope = entity.getSharedScope();
        if (sharedScope != null) {
            stmt.bindString(13, sharedScope);
        }
        stmt.bindLong(14, entity.getIsCollection());
        stmt.bindLong(15, entity.getIsDeleted() ? 1L : 0L);
        String moudle_name = entity.getMoudle_name();
        if (moudle_name != null) {
            stmt.bindString(16, moudle_name);
        }
        stmt.bindLong(17, entity.getState());
        stmt.bindLong(18, entity.getProgress());
        stmt.bindLong(19, entity.getCurrentSize());
        stmt.bindLong(20, entity.getTotalSize());
        stmt.bindLong(21, entity.getCreateTime());
    }

    /**
     * Reads only the primary key at the given offset and returns null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of this entity's first column, so its columns can follow others in a
     * joined row. With offset 3, id comes from column 3 and createTime from column 23. The
     * arguments follow the entity constructor's parameter order, which must match this list.
     */
    @Override
    public DownloaderFileTaskDb readEntity(Cursor cursor, int offset) {
        return new DownloaderFileTaskDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.getInt(offset + 13),
                cursor.getShort(offset + 14) != 0,
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.getInt(offset + 16),
                cursor.getInt(offset + 17),
                cursor.getLong(offset + 18),
                cursor.getLong(offset + 19),
                cursor.getLong(offset + 20)
        );
    }

    /**
     * Fills an existing instance from the cursor instead of allocating one, using the same column
     * mapping as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, DownloaderFileTaskDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskId(cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSuffix(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumbnailUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocalPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClassificationKey(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSharedScope(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsCollection(cursor.getInt(offset + 13));
        // getShort(...) != 0 maps 1 to true and 0 to false.
        entity.setIsDeleted(cursor.getShort(offset + 14) != 0);
        entity.setMoudle_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setState(cursor.getInt(offset + 16));
        entity.setProgress(cursor.getInt(offset + 17));
        entity.setCurrentSize(cursor.getLong(offset + 18));
        entity.setTotalSize(cursor.getLong(offset + 19));
        entity.setCreateTime(cursor.getLong(offset + 20));
    }

    /**
     * Called after an insert with SQLite's new rowid. Storing it on the entity lets later updates
     * and deletes find the row; for example, the first insert into an empty table gets rowId 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloaderFileTaskDb entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(DownloaderFileTaskDb entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * The entity must not be null. The result is false while its id is still null.
     */
    @Override
    public boolean hasKey(DownloaderFileTaskDb entity) {
        return entity.getId() != null;
    }

    /**
     * Tells the base class that entity fields may be written after construction, which
     * updateKeyAfterInsert and the in-place readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
