/*
 * Maps PileInfo entities to the 17-column PILE_INFO table through greenDAO's AbstractDao, keyed by
 * the text pileUID. createTable lays out the columns, and the two bindValues overloads copy an
 * entity into a prepared statement, one for greenDAO's statement wrapper and one for the platform
 * statement. The two readEntity forms build a new entity or refill an existing one from a cursor
 * row, starting at a given offset. Each column has one position shared by the CREATE TABLE order,
 * the Properties ordinal, the cursor offset and the bind index minus one, so adding or reordering
 * a field means editing all of these places together.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.model.PileInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PILE_INFO".
*/
public class PileInfoDao extends AbstractDao<PileInfo, String> {

    public static final String TABLENAME = "PILE_INFO";

    /**
     * Properties of entity PileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * pileUID is the only property flagged as primary key; the other sixteen are plain
         * columns.
         */
        public final static Property PileUID = new Property(0, String.class, "pileUID", true, "PILE_UID");
        public final static Property SystemUID = new Property(1, String.class, "systemUID", false, "SYSTEM_UID");
        public final static Property RoadUID = new Property(2, String.class, "roadUID", false, "ROAD_UID");
        public final static Property RoadCode = new Property(3, String.class, "roadCode", false, "ROAD_CODE");
        /**
         * The int and float properties map to NOT NULL INTEGER or REAL columns because the entity
         * fields are primitives with no null state; the String properties stay nullable TEXT.
         */
        public final static Property Direction = new Property(4, int.class, "direction", false, "DIRECTION");
        public final static Property PileNo = new Property(5, String.class, "pileNo", false, "PILE_NO");
        public final static Property PileDistance = new Property(6, int.class, "pileDistance", false, "PILE_DISTANCE");
        /**
         * Coordinates are float in the entity but REAL in SQLite; they are widened to double when
         * bound and narrowed back by getFloat when read, so precision stays at float.
         */
        public final static Property Longitude = new Property(7, float.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(8, float.class, "latitude", false, "LATITUDE");
        public final static Property SystemCode = new Property(9, String.class, "systemCode", false, "SYSTEM_CODE");
        public final static Property RoadName = new Property(10, String.class, "roadName", false, "ROAD_NAME");
        public final static Property RoadType = new Property(11, int.class, "roadType", false, "ROAD_TYPE");
        public final static Property UpdateTime = new Property(12, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property LeftLongitude = new Property(13, float.class, "leftLongitude", false, "LEFT_LONGITUDE");
        public final static Property LeftLatitude = new Property(14, float.class, "leftLatitude", false, "LEFT_LATITUDE");
        public final static Property RightLongitude = new Property(15, float.class, "rightLongitude", false, "RIGHT_LONGITUDE");
        public final static Property RightLatitude = new Property(16, float.class, "rightLatitude", false, "RIGHT_LATITUDE");
    }


    public PileInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The two-argument form also hands the DaoSession to AbstractDao; the single-argument form
     * leaves it out.
     */
    public PileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions used everywhere else; e.g. LONGITUDE is the
        // eighth column, so it sits at ordinal 7, cursor offset+7 and bind index 8.
        db.execSQL("CREATE TABLE " + constraint + "\"PILE_INFO\" (" + //
                "\"PILE_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: pileUID
                "\"SYSTEM_UID\" TEXT," + // 1: systemUID
                "\"ROAD_UID\" TEXT," + // 2: roadUID
                "\"ROAD_CODE\" TEXT," + // 3: roadCode
                "\"DIRECTION\" INTEGER NOT NULL ," + // 4: direction
                "\"PILE_NO\" TEXT," + // 5: pileNo
                "\"PILE_DISTANCE\" INTEGER NOT NULL ," + // 6: pileDistance
                "\"LONGITUDE\" REAL NOT NULL ," + // 7: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 8: latitude
                "\"SYSTEM_CODE\" TEXT," + // 9: systemCode
                "\"ROAD_NAME\" TEXT," + // 10: roadName
                "\"ROAD_TYPE\" INTEGER NOT NULL ," + // 11: roadType
                "\"UPDATE_TIME\" TEXT," + // 12: updateTime
                "\"LEFT_LONGITUDE\" REAL NOT NULL ," + // 13: leftLongitude
                "\"LEFT_LATITUDE\" REAL NOT NULL ," + // 14: leftLatitude
                "\"RIGHT_LONGITUDE\" REAL NOT NULL ," + // 15: rightLongitude
                "\"RIGHT_LATITUDE\" REAL NOT NULL );"); // 16: rightLatitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PILE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PileInfo entity) {
        // The statement is reused, so bindings are cleared first; each String field is bound only
        // when non-null, and a skipped field must then be NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
 
        String pileUID = entity.getPileUID();
        if (pileUID != null) {
            // A null pileUID leaves index 1 NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, pileUID);
        }
 
        String systemUID = entity.getSystemUID();
        if (systemUID != null) {
            stmt.bindString(2, systemUID);
        }
 
        String roadUID = entity.getRoadUID();
        if (roadUID != null) {
            stmt.bindString(3, roadUID);
        }
 
        String roadCode = entity.getRoadCode();
        if (roadCode != null) {
            stmt.bindString(4, roadCode);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; direction
        // goes to index 5 because its ordinal is 4.
        stmt.bindLong(5, entity.getDirection());
 
        String pileNo = entity.getPileNo();
        if (pileNo != null) {
            stmt.bindString(6, pileNo);
        }
        stmt.bindLong(7, entity.getPileDistance());
        // The float getters are widened to double for bindDouble.
        stmt.bindDouble(8, entity.getLongitude());
        stmt.bindDouble(9, entity.getLatitude());
 
        String systemCode = entity.getSystemCode();
        if (systemCode != null) {
            stmt.bindString(10, systemCode);
        }
 
        String roadName = entity.getRoadName();
        if (roadName != null) {
            stmt.bindString(11, roadName);
        }
        // roadType has ordinal 11, so it binds at index 12.
        stmt.bindLong(12, entity.getRoadType());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
        // The left and right coordinate pairs fill the last four indexes, 14 to 17, matching
        // ordinals 13 to 16.
        stmt.bindDouble(14, entity.getLeftLongitude());
        stmt.bindDouble(15, entity.getLeftLatitude());
        stmt.bindDouble(16, entity.getRightLongitude());
        stmt.bindDouble(17, entity.getRightLatitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PileInfo entity) {
        // Same bindings as the DatabaseStatement overload above, for the plain Android
        // SQLiteStatement; the two must stay in step with each other and with the column order.
        stmt.clearBindings();
 
        String pileUID = entity.getPileUID();
        if (pileUID != null) {
            stmt.bindString(1, pileUID);
        }
 
        String systemUID = entity.getSystemUID();
        if (systemUID != null) {
            stmt.bindString(2, systemUID);
        }
 
        String roadUID = entity.getRoadUID();
        if (roadUID != null) {
            stmt.bindString(3, roadUID);
        }
 
        String roadCode = entity.getRoadCode();
        if (roadCode != null) {
            stmt.bindString(4, roadCode);
        }
        stmt.bindLong(5, entity.getDirection());
 
        String pileNo = entity.getPileNo();
        if (pileNo != null) {
            stmt.bindString(6, pileNo);
        }
        stmt.bindLong(7, entity.getPileDistance());
        stmt.bindDouble(8, entity.getLongitude());
        stmt.bindDouble(9, entity.getLatitude());
 
        String systemCode = entity.getSystemCode();
        if (systemCode != null) {
            stmt.bindString(10, systemCode);
        }
 
        String roadName = entity.getRoadName();
        if (roadName != null) {
            stmt.bindString(11, roadName);
        }
        stmt.bindLong(12, entity.getRoadType());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
        stmt.bindDouble(14, entity.getLeftLongitude());
        stmt.bindDouble(15, entity.getLeftLatitude());
        stmt.bindDouble(16, entity.getRightLongitude());
        stmt.bindDouble(17, entity.getRightLatitude());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column is read; with offset 0 this is the first column of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PileInfo readEntity(Cursor cursor, int offset) {
        // Values are read in column order and passed positionally, so the constructor call relies
        // on that same order; with offset 5, for example, pileUID comes from column 5 and
        // rightLatitude from column 21.
        PileInfo entity = new PileInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pileUID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // systemUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roadUID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roadCode
            cursor.getInt(offset + 4), // direction
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pileNo
            cursor.getInt(offset + 6), // pileDistance
            cursor.getFloat(offset + 7), // longitude
            cursor.getFloat(offset + 8), // latitude
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // systemCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // roadName
            cursor.getInt(offset + 11), // roadType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updateTime
            cursor.getFloat(offset + 13), // leftLongitude
            cursor.getFloat(offset + 14), // leftLatitude
            cursor.getFloat(offset + 15), // rightLongitude
            cursor.getFloat(offset + 16) // rightLatitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PileInfo entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // readEntity, so the two must be changed together.
        entity.setPileUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSystemUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoadUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoadCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Primitive columns are read without an isNull check because the schema declares them NOT
        // NULL.
        entity.setDirection(cursor.getInt(offset + 4));
        entity.setPileNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPileDistance(cursor.getInt(offset + 6));
        entity.setLongitude(cursor.getFloat(offset + 7));
        entity.setLatitude(cursor.getFloat(offset + 8));
        entity.setSystemCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRoadName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRoadType(cursor.getInt(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLeftLongitude(cursor.getFloat(offset + 13));
        entity.setLeftLatitude(cursor.getFloat(offset + 14));
        entity.setRightLongitude(cursor.getFloat(offset + 15));
        entity.setRightLatitude(cursor.getFloat(offset + 16));
    }
    
    @Override
    protected final String updateKeyAfterInsert(PileInfo entity, long rowId) {
        // The key is the text pileUID, so SQLite's rowId is ignored and the entity's own key is
        // returned.
        return entity.getPileUID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PileInfo entity) {
        if(entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.getPileUID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PileInfo entity) {
        // Requires a non-null entity; an entity whose pileUID is null is treated as having no key.
        return entity.getPileUID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
