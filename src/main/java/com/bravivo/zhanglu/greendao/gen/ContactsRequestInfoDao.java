/*
 * Maps ContactsRequestInfo objects to rows of the CONTACTS_REQUEST_INFO table through the greenDAO
 * AbstractDao base class. createTable and dropTable manage the schema. The bindValues overloads
 * copy an entity's nine fields into insert or update statements, and the readEntity pair rebuilds
 * or refills an entity from a cursor row. Column position is the shared contract: the Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor offsets all
 * describe the same nine columns. The key is the text contact mobile number taken from the entity,
 * not an SQLite row id.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravivo.zhanglu.im.model.ContactsRequestInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACTS_REQUEST_INFO".
 */
public class ContactsRequestInfoDao extends AbstractDao<ContactsRequestInfo, String> {

    public static final String TABLENAME = "CONTACTS_REQUEST_INFO";

    /**
     * Properties of entity ContactsRequestInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, matching the CREATE TABLE order and
         * the cursor offsets. The fourth argument flags the primary key, which is true only for
         * ContactMobileNo.
         */
        public final static Property RequestUID = new Property(0, String.class, "requestUID", false, "REQUEST_UID");
        public final static Property MobileNo = new Property(1, String.class, "mobileNo", false, "MOBILE_NO");
        public final static Property ContactMobileNo = new Property(2, String.class, "contactMobileNo", true, "CONTACT_MOBILE_NO");
        /**
         * State is a primitive int, so its column is NOT NULL and it is never bound or read as
         * null.
         */
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property CreateDate = new Property(5, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ContactUserName = new Property(6, String.class, "contactUserName", false, "CONTACT_USER_NAME");
        public final static Property ContactPhotoUrl = new Property(7, String.class, "contactPhotoUrl", false, "CONTACT_PHOTO_URL");
        public final static Property ConfirmDate = new Property(8, String.class, "confirmDate", false, "CONFIRM_DATE");
    }


    /**
     * Builds the DAO without a session.
     */
    public ContactsRequestInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this constructor with its own cloned config, whose identity scope it has
     * already initialised.
     */
    public ContactsRequestInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table succeeds without changing anything.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CONTACT_MOBILE_NO and STATE are NOT NULL; every other column accepts NULL, which
        // matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_REQUEST_INFO\" (" + //
                "\"REQUEST_UID\" TEXT," + // 0: requestUID
                "\"MOBILE_NO\" TEXT," + // 1: mobileNo
                "\"CONTACT_MOBILE_NO\" TEXT PRIMARY KEY NOT NULL ," + // 2: contactMobileNo
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"CONTENT\" TEXT," + // 4: content
                "\"CREATE_DATE\" TEXT," + // 5: createDate
                "\"CONTACT_USER_NAME\" TEXT," + // 6: contactUserName
                "\"CONTACT_PHOTO_URL\" TEXT," + // 7: contactPhotoUrl
                "\"CONFIRM_DATE\" TEXT);"); // 8: confirmDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_REQUEST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactsRequestInfo entity) {
        // The statement object is reused between entities, and null fields are skipped below.
        // Clearing first makes a skipped field bind as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the Property ordinal; for example, requestUID has
        // ordinal 0 and binds at index 1.
        String requestUID = entity.getRequestUID();
        if (requestUID != null) {
            stmt.bindString(1, requestUID);
        }
 
        String mobileNo = entity.getMobileNo();
        if (mobileNo != null) {
            stmt.bindString(2, mobileNo);
        }
 
        String contactMobileNo = entity.getContactMobileNo();
        if (contactMobileNo != null) {
            // A null contactMobileNo is left unbound and so is NULL, which the NOT NULL primary
            // key column rejects when the statement executes.
            stmt.bindString(3, contactMobileNo);
        }
        // State is bound unconditionally as a long, since a primitive int cannot be null.
        stmt.bindLong(4, entity.getState());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(6, createDate);
        }
 
        String contactUserName = entity.getContactUserName();
        if (contactUserName != null) {
            stmt.bindString(7, contactUserName);
        }
 
        String contactPhotoUrl = entity.getContactPhotoUrl();
        if (contactPhotoUrl != null) {
            stmt.bindString(8, contactPhotoUrl);
        }
 
        String confirmDate = entity.getConfirmDate();
        if (confirmDate != null) {
            stmt.bindString(9, confirmDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactsRequestInfo entity) {
        // Same bindings as the DatabaseStatement overload, but for the Android SQLiteStatement
        // type; a change to the columns has to be made identically in both.
        stmt.clearBindings();
 
        String requestUID = entity.getRequestUID();
        if (requestUID != null) {
            stmt.bindString(1, requestUID);
        }
 
        String mobileNo = entity.getMobileNo();
        if (mobileNo != null) {
            stmt.bindString(2, mobileNo);
        }
 
        String contactMobileNo = entity.getContactMobileNo();
        if (contactMobileNo != null) {
            stmt.bindString(3, contactMobileNo);
        }
        stmt.bindLong(4, entity.getState());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(6, createDate);
        }
 
        String contactUserName = entity.getContactUserName();
        if (contactUserName != null) {
            stmt.bindString(7, contactUserName);
        }
 
        String contactPhotoUrl = entity.getContactPhotoUrl();
        if (contactPhotoUrl != null) {
            stmt.bindString(8, contactPhotoUrl);
        }
 
        String confirmDate = entity.getConfirmDate();
        if (confirmDate != null) {
            stmt.bindString(9, confirmDate);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is CONTACT_MOBILE_NO, ordinal 2, so it is read at offset + 2. Offset is the
        // index of this entity's first column in the cursor row, so offset 0 reads column 2.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public ContactsRequestInfo readEntity(Cursor cursor, int offset) {
        // Arguments go in column order and must line up with the ContactsRequestInfo constructor's
        // parameter order. Each text column is tested with isNull so that SQL NULL becomes Java
        // null.
        ContactsRequestInfo entity = new ContactsRequestInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // requestUID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobileNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactMobileNo
            cursor.getInt(offset + 3), // state
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contactUserName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contactPhotoUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // confirmDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactsRequestInfo entity, int offset) {
        // Refills an existing instance field by field from the same offsets, so an object can be
        // reloaded in place rather than replaced.
        entity.setRequestUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMobileNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactMobileNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull test is needed here because the STATE column is NOT NULL.
        entity.setState(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactPhotoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setConfirmDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ContactsRequestInfo entity, long rowId) {
        // The key is the text primary key the entity already carries, so the SQLite rowId from the
        // insert is ignored and the entity is left unchanged.
        return entity.getContactMobileNo();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContactsRequestInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getContactMobileNo();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ContactsRequestInfo entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException.
        return entity.getContactMobileNo() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the AbstractDao base class that rows of this table may be updated, not only
        // inserted and read.
        return true;
    }
    
}
