/*
 * Maps UpdateTimeModel entities to the UPDATE_TIME_MODEL table through greenDAO's AbstractDao,
 * keyed by a numeric _id row id rather than a text value. The entity holds four nullable text
 * fields next to the id; bindValues writes them into a prepared statement, and the readEntity
 * methods rebuild them from a cursor row. After an insert, updateKeyAfterInsert copies the row id
 * SQLite assigned back into the entity. The id is a primitive long, so it is always bound and
 * never null, and hasKey cannot be used.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.model.app.UpdateTimeModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UPDATE_TIME_MODEL".
*/
public class UpdateTimeModelDao extends AbstractDao<UpdateTimeModel, Long> {

    public static final String TABLENAME = "UPDATE_TIME_MODEL";

    /**
     * Properties of entity UpdateTimeModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id in SQLite while the property is id; queries built from
         * Properties use the column name.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property SystemCode = new Property(1, String.class, "systemCode", false, "SYSTEM_CODE");
        public final static Property DataCode = new Property(2, String.class, "dataCode", false, "DATA_CODE");
        public final static Property DataDescription = new Property(3, String.class, "dataDescription", false, "DATA_DESCRIPTION");
        public final static Property DataUpdateTime = new Property(4, String.class, "dataUpdateTime", false, "DATA_UPDATE_TIME");
    }


    public UpdateTimeModelDao(DaoConfig config) {
        super(config);
    }
    
    public UpdateTimeModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so it is SQLite's row id; AUTOINCREMENT keeps ids of
        // deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"UPDATE_TIME_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"SYSTEM_CODE\" TEXT," + // 1: systemCode
                "\"DATA_CODE\" TEXT," + // 2: dataCode
                "\"DATA_DESCRIPTION\" TEXT," + // 3: dataDescription
                "\"DATA_UPDATE_TIME\" TEXT);"); // 4: dataUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPDATE_TIME_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpdateTimeModel entity) {
        stmt.clearBindings();
        // The primitive id is bound on every call, so index 1 always carries the entity's current
        // id; the text fields at indexes 2 to 5 are bound only when non-null.
        stmt.bindLong(1, entity.getId());
 
        String systemCode = entity.getSystemCode();
        if (systemCode != null) {
            stmt.bindString(2, systemCode);
        }
 
        String dataCode = entity.getDataCode();
        if (dataCode != null) {
            stmt.bindString(3, dataCode);
        }
 
        String dataDescription = entity.getDataDescription();
        if (dataDescription != null) {
            stmt.bindString(4, dataDescription);
        }
 
        String dataUpdateTime = entity.getDataUpdateTime();
        if (dataUpdateTime != null) {
            stmt.bindString(5, dataUpdateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpdateTimeModel entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String systemCode = entity.getSystemCode();
        if (systemCode != null) {
            stmt.bindString(2, systemCode);
        }
 
        String dataCode = entity.getDataCode();
        if (dataCode != null) {
            stmt.bindString(3, dataCode);
        }
 
        String dataDescription = entity.getDataDescription();
        if (dataDescription != null) {
            stmt.bindString(4, dataDescription);
        }
 
        String dataUpdateTime = entity.getDataUpdateTime();
        if (dataUpdateTime != null) {
            stmt.bindString(5, dataUpdateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is made, since _id is NOT NULL; the plain long is boxed into Long.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UpdateTimeModel readEntity(Cursor cursor, int offset) {
        // id comes from column offset+0 and the text fields follow in column order; e.g. with
        // offset 4, dataUpdateTime is read from column 8.
        UpdateTimeModel entity = new UpdateTimeModel( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // systemCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // dataUpdateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UpdateTimeModel entity, int offset) {
        // Refills the entity in place, using the same offsets as the constructing readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSystemCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UpdateTimeModel entity, long rowId) {
        // Writes the new row id into the entity before returning it, so the caller's object
        // carries the key its row received; e.g. an insert that produced row 12 leaves getId() at
        // 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UpdateTimeModel entity) {
        if(entity != null) {
            // The primitive id is boxed; the result is null only when the entity itself is null.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UpdateTimeModel entity) {
        // Always throws, so any caller that reaches hasKey on this DAO gets an
        // UnsupportedOperationException; the primitive id has no null state that could mark an
        // entity as unkeyed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
