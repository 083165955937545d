/*
 * Maps HighwayImgUrl entities to the HIGHWAY_IMG_URL SQLite table through greenDAO's AbstractDao,
 * keyed by the text roadUID. createTable and dropTable manage the schema, bindValues writes an
 * entity into a prepared statement, and readKey and readEntity turn a cursor row back into a key
 * or an entity. The column order in the CREATE TABLE, the Properties ordinals, the 1-based bind
 * indexes and the 0-based cursor offsets all describe the same two-column layout, so a change to
 * one must be made in all of them.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.greendao.entity.HighwayImgUrl;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HIGHWAY_IMG_URL".
*/
public class HighwayImgUrlDao extends AbstractDao<HighwayImgUrl, String> {

    public static final String TABLENAME = "HIGHWAY_IMG_URL";

    /**
     * Properties of entity HighwayImgUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make roadUID the identity column; it is read at
         * cursor offset+0 and bound at statement index 1.
         */
        public final static Property RoadUID = new Property(0, String.class, "roadUID", true, "ROAD_UID");
        public final static Property ImgUrl = new Property(1, String.class, "imgUrl", false, "IMG_URL");
    }


    public HighwayImgUrlDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The two-argument form also hands the DaoSession to AbstractDao; the single-argument form
     * leaves it out.
     */
    public HighwayImgUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ROAD_UID is declared NOT NULL, so an entity with a null roadUID leaves parameter 1 as
        // NULL and SQLite rejects the insert.
        db.execSQL("CREATE TABLE " + constraint + "\"HIGHWAY_IMG_URL\" (" + //
                "\"ROAD_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: roadUID
                "\"IMG_URL\" TEXT);"); // 1: imgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIGHWAY_IMG_URL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HighwayImgUrl entity) {
        // The prepared statement is reused between entities, so old bindings are cleared first;
        // otherwise a null field skipped below would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String roadUID = entity.getRoadUID();
        if (roadUID != null) {
            stmt.bindString(1, roadUID);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HighwayImgUrl entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
 
        String roadUID = entity.getRoadUID();
        if (roadUID != null) {
            stmt.bindString(1, roadUID);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, e.g. with offset 2 the roadUID comes from column 2 of the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HighwayImgUrl readEntity(Cursor cursor, int offset) {
        HighwayImgUrl entity = new HighwayImgUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // roadUID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // imgUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HighwayImgUrl entity, int offset) {
        entity.setRoadUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }
    
    @Override
    protected final String updateKeyAfterInsert(HighwayImgUrl entity, long rowId) {
        // The primary key is the text roadUID, not SQLite's row id, so rowId is ignored and the
        // entity's own key is returned unchanged.
        return entity.getRoadUID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HighwayImgUrl entity) {
        if(entity != null) {
            return entity.getRoadUID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HighwayImgUrl entity) {
        // Requires a non-null entity; a null roadUID counts as having no key.
        return entity.getRoadUID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
