/*
 * Maps MyEaseGroup to MY_EASE_GROUP, keyed by the group id text. Name and photo URL are nullable
 * text columns, while isPublic and count are NOT NULL integers. The bindValues overloads write
 * fields in the order fixed by the Properties ordinals, and the readEntity methods read them back
 * from the same positions relative to the cursor offset. The boolean is stored as 1 or 0 and
 * decoded as "not zero". The key is the entity's own string, so nothing is written back after
 * insert.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.im.model.MyEaseGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_EASE_GROUP".
*/
public class MyEaseGroupDao extends AbstractDao<MyEaseGroup, String> {

    public static final String TABLENAME = "MY_EASE_GROUP";

    /**
     * Properties of entity MyEaseGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes id the identity for load, update and delete.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupPhotoUrl = new Property(2, String.class, "groupPhotoUrl", false, "GROUP_PHOTO_URL");
        /**
         * Stored as an INTEGER column because SQLite has no boolean type; the encoding is done in
         * bindValues and readEntity.
         */
        public final static Property IsPublic = new Property(3, boolean.class, "isPublic", false, "IS_PUBLIC");
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
    }


    public MyEaseGroupDao(DaoConfig config) {
        super(config);
    }
    
    public MyEaseGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two integer columns are NOT NULL because the primitive fields always have a value to
        // bind.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_EASE_GROUP\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: groupName
                "\"GROUP_PHOTO_URL\" TEXT," + // 2: groupPhotoUrl
                "\"IS_PUBLIC\" INTEGER NOT NULL ," + // 3: isPublic
                "\"COUNT\" INTEGER NOT NULL);"); // 4: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_EASE_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyEaseGroup entity) {
        // Bindings are cleared because statements are reused. A null text field skipped below is
        // then stored as NULL, not as the previous group's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Parameters are 1-based: id 1, groupName 2, groupPhotoUrl 3, isPublic 4, count 5. A
            // null id stays NULL and the NOT NULL primary key rejects the row.
            stmt.bindString(1, id);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
 
        String groupPhotoUrl = entity.getGroupPhotoUrl();
        if (groupPhotoUrl != null) {
            stmt.bindString(3, groupPhotoUrl);
        }
        // true binds 1 and false binds 0. It is always bound because a primitive boolean cannot be
        // null.
        stmt.bindLong(4, entity.getIsPublic() ? 1L: 0L);
        // The int count widens to long; for example, 25 members binds 25.
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyEaseGroup entity) {
        // Same binding for the platform statement type; keep both overloads identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
 
        String groupPhotoUrl = entity.getGroupPhotoUrl();
        if (groupPhotoUrl != null) {
            stmt.bindString(3, groupPhotoUrl);
        }
        stmt.bindLong(4, entity.getIsPublic() ? 1L: 0L);
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the position of the id column in the cursor; for example, with offset 2 the id
        // is read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyEaseGroup readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order. isPublic counts as true for any non-zero value, so a
        // stored 1 gives true and 0 gives false. count is read as an int.
        MyEaseGroup entity = new MyEaseGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupPhotoUrl
            cursor.getShort(offset + 3) != 0, // isPublic
            cursor.getInt(offset + 4) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyEaseGroup entity, int offset) {
        // Refills an existing object in place with the same decoding, so a cached group reflects
        // the stored row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupPhotoUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsPublic(cursor.getShort(offset + 3) != 0);
        entity.setCount(cursor.getInt(offset + 4));
    }
    
    @Override
    protected final String updateKeyAfterInsert(MyEaseGroup entity, long rowId) {
        // rowId is ignored because the key is the group id string, not an SQLite row id.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyEaseGroup entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MyEaseGroup entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
