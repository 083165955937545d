/*
 * Maps MyEaseUser objects to rows of the MY_EASE_USER table for greenDAO's AbstractDao, keyed by
 * the username string. One column order is shared by Properties, createTable, bindValues and both
 * readEntity methods: FROM_USER, USERNAME, NICKNAME, AVATAR. So statement parameter n holds
 * property n-1, and cursor column offset+n holds property n, and changing one of them means
 * changing all. Writes go through bindValues and reads through readKey and readEntity. The key
 * comes from the username field in every key method here, never from the SQLite row id.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.im.model.MyEaseUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_EASE_USER".
*/
public class MyEaseUserDao extends AbstractDao<MyEaseUser, String> {

    public static final String TABLENAME = "MY_EASE_USER";

    /**
     * Properties of entity MyEaseUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property FromUser = new Property(0, String.class, "fromUser", false, "FROM_USER");
        /**
         * The true flag marks USERNAME as the primary key; it is the only property so marked,
         * matching the PRIMARY KEY clause in createTable.
         */
        public final static Property Username = new Property(1, String.class, "username", true, "USERNAME");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
    }


    public MyEaseUserDao(DaoConfig config) {
        super(config);
    }
    
    public MyEaseUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USERNAME is the only NOT NULL column; the other three TEXT columns accept NULL, which
        // the readEntity methods turn back into null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_EASE_USER\" (" + //
                "\"FROM_USER\" TEXT," + // 0: fromUser
                "\"USERNAME\" TEXT PRIMARY KEY NOT NULL ," + // 1: username
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"AVATAR\" TEXT);"); // 3: avatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_EASE_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyEaseUser entity) {
        // Clearing first means a null field, which is skipped below, binds as SQL NULL instead of
        // keeping a value from an earlier use of the statement.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, so fromUser (property 0) binds to 1 and avatar (property
        // 3) binds to 4.
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(1, fromUser);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must stay in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyEaseUser entity) {
        stmt.clearBindings();
 
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(1, fromUser);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is USERNAME, property index 1, so it is read at offset + 1; offset is where this
        // entity's columns start in the cursor row. For example, with offset 4 the key comes from
        // column 5.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public MyEaseUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the four-argument constructor in column order; each NULL
        // column becomes a null field, not an empty string.
        MyEaseUser entity = new MyEaseUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // fromUser
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // avatar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyEaseUser entity, int offset) {
        // Fills an existing entity in place and overwrites every field, setting it to null where
        // the column is NULL.
        entity.setFromUser(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }
    
    @Override
    protected final String updateKeyAfterInsert(MyEaseUser entity, long rowId) {
        // The key is the username the caller already set, so rowId is not used.
        return entity.getUsername();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyEaseUser entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUsername();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MyEaseUser entity) {
        // Needs a non-null entity; it reports false when no username is set.
        return entity.getUsername() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows found by key.
        return true;
    }
    
}
