/*
 * Maps BaseData to the BASE_DATA table with a text primary key, for greenDAO's AbstractDao to
 * drive inserts, loads and updates. Property ordinals 0 and 1 fix the column order. bindValues
 * follows that order with 1-based parameters, and readEntity with a 0-based cursor offset. The key
 * is the entity's own string rather than a generated row id, so nothing is written back after
 * insert.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.greendao.entity.BaseData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BASE_DATA".
*/
public class BaseDataDao extends AbstractDao<BaseData, String> {

    public static final String TABLENAME = "BASE_DATA";

    /**
     * Properties of entity BaseData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag makes key the identity used by load, update and delete. The last
         * argument must match the column name in createTable.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public BaseDataDao(DaoConfig config) {
        super(config);
    }
    
    public BaseDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "BASE_DATA"
        // (...), which does nothing when the table exists. With false, creating it a second time
        // throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_DATA\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseData entity) {
        // Statements are reused between entities, so bindings are cleared first. A null field that
        // is skipped below is then sent as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            // Parameters are 1-based: key is 1 and value is 2. A null key stays NULL, and the NOT
            // NULL primary key rejects the row.
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseData entity) {
        // This overload does the same binding for the platform statement type; both must change
        // together.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. For example, with offset 3
        // the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BaseData readEntity(Cursor cursor, int offset) {
        // Null columns become null fields, matching the nullable value column.
        BaseData entity = new BaseData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseData entity, int offset) {
        // Refills an existing object in place, so a cached instance picks up the row's current
        // values.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }
    
    @Override
    protected final String updateKeyAfterInsert(BaseData entity, long rowId) {
        // rowId is ignored because the key is the entity's string, not an SQLite row id.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BaseData entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BaseData entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getKey() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
