/*
 * Maps HighWayRoad objects to rows of the three-column HIGH_WAY_ROAD table through greenDAO's
 * AbstractDao. The schema methods create and drop the table, the bindValues overloads write an
 * entity's fields into a statement, and the readEntity pair builds or refills an entity from a
 * cursor row. The entity's key is roadUID, a text primary key. roadType round-trips through an
 * INTEGER column with a narrowing cast on read.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.greendao.entity.HighWayRoad;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HIGH_WAY_ROAD".
 */
public class HighWayRoadDao extends AbstractDao<HighWayRoad, String> {

    public static final String TABLENAME = "HIGH_WAY_ROAD";

    /**
     * Properties of entity HighWayRoad.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: the key is read at cursor offset + 0 and bound
         * at statement index 1.
         */
        public final static Property RoadUID = new Property(0, String.class, "roadUID", true, "ROAD_UID");
        /**
         * Declared as byte, but its column is INTEGER NOT NULL, so it is never null.
         */
        public final static Property RoadType = new Property(1, byte.class, "roadType", false, "ROAD_TYPE");
        public final static Property RoadJson = new Property(2, String.class, "roadJson", false, "ROAD_JSON");
    }


    public HighWayRoadDao(DaoConfig config) {
        super(config);
    }
    
    public HighWayRoadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table leaves it as it is instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HIGH_WAY_ROAD\" (" + //
                "\"ROAD_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: roadUID
                "\"ROAD_TYPE\" INTEGER NOT NULL ," + // 1: roadType
                "\"ROAD_JSON\" TEXT);"); // 2: roadJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIGH_WAY_ROAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HighWayRoad entity) {
        // Clears leftover bindings so that a null roadUID or roadJson ends up NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        String roadUID = entity.getRoadUID();
        if (roadUID != null) {
            stmt.bindString(1, roadUID);
        }
        // The byte widens to long without change, so -5 is stored as -5; there is no null check
        // because a primitive cannot be null.
        stmt.bindLong(2, entity.getRoadType());
 
        String roadJson = entity.getRoadJson();
        if (roadJson != null) {
            stmt.bindString(3, roadJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HighWayRoad entity) {
        // Same bindings as the DatabaseStatement overload above; the two have to change together.
        stmt.clearBindings();
 
        String roadUID = entity.getRoadUID();
        if (roadUID != null) {
            stmt.bindString(1, roadUID);
        }
        stmt.bindLong(2, entity.getRoadType());
 
        String roadJson = entity.getRoadJson();
        if (roadJson != null) {
            stmt.bindString(3, roadJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's first offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HighWayRoad readEntity(Cursor cursor, int offset) {
        // roadType is read with getShort and cast to byte. Values written by bindValues lie in
        // -128 to 127 and come back unchanged, so 7 reads as 7, but a stored 300 would read as 44.
        HighWayRoad entity = new HighWayRoad( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // roadUID
            (byte) cursor.getShort(offset + 1), // roadType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // roadJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HighWayRoad entity, int offset) {
        // Refills an existing instance from the same offsets, so it can be reloaded in place.
        entity.setRoadUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoadType((byte) cursor.getShort(offset + 1));
        entity.setRoadJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HighWayRoad entity, long rowId) {
        // The key is the text roadUID already on the entity, so the SQLite rowId is ignored and
        // nothing is written back.
        return entity.getRoadUID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HighWayRoad entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getRoadUID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HighWayRoad entity) {
        // This dereferences entity directly, so a null argument throws NullPointerException.
        return entity.getRoadUID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the AbstractDao base class that HIGH_WAY_ROAD rows may be updated as well as
        // inserted and read.
        return true;
    }
    
}
