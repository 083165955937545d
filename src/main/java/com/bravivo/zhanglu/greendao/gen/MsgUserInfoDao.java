/*
 * Maps MsgUserInfo to MSG_USER_INFO, keyed by the user id text, with nickname and avatar as
 * nullable text columns. greenDAO's AbstractDao calls bindValues to fill insert and update
 * statements, and readEntity to build objects from query cursors. Both rely on the column order
 * userId, nickName, avatar set by the Properties ordinals. The key is the entity's own string, so
 * nothing is generated or written back on insert.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.im.model.MsgUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_USER_INFO".
*/
public class MsgUserInfoDao extends AbstractDao<MsgUserInfo, String> {

    public static final String TABLENAME = "MSG_USER_INFO";

    /**
     * Properties of entity MsgUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make userId the identity used by load, update and
         * delete. The last argument must equal the column name in createTable.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        /**
         * Ordinals 1 and 2 must stay in step with the bind indexes 2 and 3 and the cursor offsets
         * +1 and +2 below.
         */
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
    }


    public MsgUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MsgUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "MSG_USER_INFO" (...),
        // which does nothing when the table exists. With false, creating it a second time throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_USER_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"AVATAR\" TEXT);"); // 2: avatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgUserInfo entity) {
        // Statements are reused between entities, so bindings are cleared first. A skipped null
        // field then goes in as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Parameters are 1-based: userId is 1, nickName 2 and avatar 3. A null userId stays
            // NULL, and the NOT NULL primary key rejects the row.
            stmt.bindString(1, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            // A null nickname or avatar is simply not bound and is stored as NULL.
            stmt.bindString(2, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgUserInfo entity) {
        // Same binding for the platform statement type; keep both overloads identical.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. For example, with offset
        // 4 the key comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgUserInfo readEntity(Cursor cursor, int offset) {
        // Each column is read in ordinal order, and a NULL in any column becomes a null field.
        MsgUserInfo entity = new MsgUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // avatar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgUserInfo entity, int offset) {
        // Refills an existing object in place, so a cached instance picks up the stored row.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }
    
    @Override
    protected final String updateKeyAfterInsert(MsgUserInfo entity, long rowId) {
        // rowId is ignored because the key is the user id string, not an SQLite row id.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MsgUserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MsgUserInfo entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getUserId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
