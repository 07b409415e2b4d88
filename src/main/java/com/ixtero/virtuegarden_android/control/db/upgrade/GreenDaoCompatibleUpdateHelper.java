/*
 * Carries existing rows across a greenDAO schema change. compatibleUpdate snapshots each listed
 * table that already exists into a temp copy, then drops and recreates every listed table through
 * its DAO's static methods, then copies shared columns back and drops each temp copy. The
 * snapshot, rebuild and restore loops must run in that order, because the drop destroys the data
 * the snapshot kept. The outcome reaches the caller only through the optional callback.
 */
package com.ixtero.virtuegarden_android.control.db.upgrade;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Schema upgrade that keeps rows: each listed table is copied to a temp table, dropped and
 * recreated by its DAO, then the columns both versions share are copied back.
 */
public class GreenDaoCompatibleUpdateHelper {

    /**
     * onFinalSuccess runs after every table is restored. onFailedLog receives the exception's text
     * when any step throws.
     */
    public interface GreenDaoCompatibleUpdateCallBack {
        void onFinalSuccess();

        void onFailedLog(String e);
    }

    private static final String TEMP_SUFFIX = "_TEMP";

    private GreenDaoCompatibleUpdateCallBack callBack;

    /**
     * Returns this so the call can be chained straight into compatibleUpdate.
     */
    public GreenDaoCompatibleUpdateHelper setCallBack(GreenDaoCompatibleUpdateCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void compatibleUpdate(SQLiteDatabase sqliteDatabase, Class<?>... daoClasses) {
        Database db = new StandardDatabase(sqliteDatabase);
        try {
            List<DaoConfig> configs = new ArrayList<>();
            for (Class<?> daoClass : daoClasses) {
                configs.add(new DaoConfig(db, (Class<? extends AbstractDao<?, ?>>) daoClass));
            }
            List<String> saved = new ArrayList<>();
            for (DaoConfig config : configs) {
                // A table that does not exist yet gets no snapshot and is empty after createTable.
                if (tableExists(db, config.tablename)) {
                    String temp = config.tablename + TEMP_SUFFIX;
                    // Clears a leftover copy so that CREATE TEMP TABLE does not fail on a name
                    // clash.
                    db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                    db.execSQL("CREATE TEMP TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                    saved.add(config.tablename);
                }
            }
            for (Class<?> daoClass : daoClasses) {
                // Passing true gives the drop IF EXISTS. Passing false runs createTable without IF
                // NOT EXISTS, which works because the table was just dropped.
                invokeTableMethod(daoClass, "dropTable", db, true);
                invokeTableMethod(daoClass, "createTable", db, false);
            }
            for (DaoConfig config : configs) {
                if (saved.contains(config.tablename)) {
                    restoreRows(db, config);
                }
            }
            if (callBack != null) {
                callBack.onFinalSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailedLog(String.valueOf(e));
            }
        }
    }

    /**
     * Example: temp columns _id and NAME, with new properties _id (Long), NAME (String), COUNT
     * (int) and NOTE (String), give INSERT INTO "T" ("_id","NAME","COUNT") SELECT "_id","NAME",0
     * FROM "T_TEMP". Old columns missing from the new schema are dropped. New non-primitive
     * columns are left out, so they get NULL or their default. Column matching uses List.contains,
     * an exact, case-sensitive comparison.
     */
    private void restoreRows(Database db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        List<String> oldColumns = getColumns(db, temp);
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (Property property : config.properties) {
            String value;
            if (oldColumns.contains(property.columnName)) {
                value = "\"" + property.columnName + "\"";
            } else if (property.type.isPrimitive()) {
                // New NOT NULL columns of primitive type get 0 for the old rows.
                value = "0";
            } else {
                continue;
            }
            if (into.length() > 0) {
                into.append(",");
                select.append(",");
            }
            into.append("\"").append(property.columnName).append("\"");
            select.append(value);
        }
        // When no column qualifies, no rows are copied, but the temp copy is still dropped.
        if (into.length() > 0) {
            db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
    }

    private static void invokeTableMethod(Class<?> daoClass, String name, Database db, boolean flag) throws Exception {
        Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
        method.invoke(null, db, flag);
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // Temp copies live in sqlite_temp_master, so this query sees only main tables. It
            // returns false when the count is 0.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Returns one row per column; a missing table yields no rows and so an empty list.
            cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }
}
