/*
 * Maps TopInfo entities to the three-column TOP_INFO table through greenDAO's AbstractDao, keyed
 * by the text extField. Each entity is stored as its key, a long time and a boolean group flag;
 * bindValues writes these into a prepared statement, and the readEntity methods rebuild them from
 * a cursor row. The boolean travels as 1 or 0 in an INTEGER column, encoded when bound and decoded
 * when read.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.im.istop.TopInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOP_INFO".
*/
public class TopInfoDao extends AbstractDao<TopInfo, String> {

    public static final String TABLENAME = "TOP_INFO";

    /**
     * Properties of entity TopInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ExtField = new Property(0, String.class, "extField", true, "EXT_FIELD");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        /**
         * GROUP is an SQL keyword, which is why every statement here double-quotes the column
         * name.
         */
        public final static Property Group = new Property(2, boolean.class, "group", false, "GROUP");
    }


    public TopInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TopInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EXT_FIELD is a NOT NULL primary key, so an entity with a null extField cannot be
        // inserted; TIME and GROUP are NOT NULL to match the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_INFO\" (" + //
                "\"EXT_FIELD\" TEXT PRIMARY KEY NOT NULL ," + // 0: extField
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"GROUP\" INTEGER NOT NULL );"); // 2: group
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopInfo entity) {
        // The statement is reused, so bindings are cleared first; a skipped null extField must
        // then bind as NULL, not as the previous entity's key.
        stmt.clearBindings();
 
        String extField = entity.getExtField();
        if (extField != null) {
            stmt.bindString(1, extField);
        }
        stmt.bindLong(2, entity.getTime());
        // true binds 1 and false binds 0.
        stmt.bindLong(3, entity.getGroup() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopInfo entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android SQLiteStatement.
        stmt.clearBindings();
 
        String extField = entity.getExtField();
        if (extField != null) {
            stmt.bindString(1, extField);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getGroup() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; with offset 3 the extField comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TopInfo readEntity(Cursor cursor, int offset) {
        // group is decoded as getShort != 0, so any non-zero stored value reads as true and 0
        // reads as false.
        TopInfo entity = new TopInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // extField
            cursor.getLong(offset + 1), // time
            cursor.getShort(offset + 2) != 0 // group
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TopInfo entity, int offset) {
        entity.setExtField(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        // Uses the same decoding rule as the constructing readEntity, so 1 restores true.
        entity.setGroup(cursor.getShort(offset + 2) != 0);
    }
    
    @Override
    protected final String updateKeyAfterInsert(TopInfo entity, long rowId) {
        // The key is the text extField, so SQLite's rowId is ignored and the entity's own key is
        // returned.
        return entity.getExtField();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TopInfo entity) {
        if(entity != null) {
            return entity.getExtField();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TopInfo entity) {
        // Requires a non-null entity; a null extField means the entity has no key.
        return entity.getExtField() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
