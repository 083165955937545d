/*
 * Entry point for the local greenDAO schema. It registers ten DAO classes at schema version 1,
 * creates or drops all of their tables, and opens sessions over the shared configuration.
 * OpenHelper builds the tables when the database file is first created. DevOpenHelper's upgrade
 * drops every table and recreates it, so stored rows are lost whenever SCHEMA_VERSION rises. The
 * create and drop lists and the constructor's registrations name the same ten DAOs and must change
 * together.
 */
package com.bravivo.zhanglu.greendao.gen;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the platform open helper. A device holding a file at an older version gets
     * onUpgrade once this number is raised.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, any table that already exists makes creation throw partway
        // through the list.
        BaseDataDao.createTable(db, ifNotExists);
        HighwayImgUrlDao.createTable(db, ifNotExists);
        HighWayRoadDao.createTable(db, ifNotExists);
        TopInfoDao.createTable(db, ifNotExists);
        ContactsRequestInfoDao.createTable(db, ifNotExists);
        MsgUserInfoDao.createTable(db, ifNotExists);
        MyEaseGroupDao.createTable(db, ifNotExists);
        MyEaseUserDao.createTable(db, ifNotExists);
        UpdateTimeModelDao.createTable(db, ifNotExists);
        PileInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the drop throw.
        BaseDataDao.dropTable(db, ifExists);
        HighwayImgUrlDao.dropTable(db, ifExists);
        HighWayRoadDao.dropTable(db, ifExists);
        TopInfoDao.dropTable(db, ifExists);
        ContactsRequestInfoDao.dropTable(db, ifExists);
        MsgUserInfoDao.dropTable(db, ifExists);
        MyEaseGroupDao.dropTable(db, ifExists);
        MyEaseUserDao.dropTable(db, ifExists);
        UpdateTimeModelDao.dropTable(db, ifExists);
        PileInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig in daoConfigMap, which every new session copies.
        registerDaoClass(BaseDataDao.class);
        registerDaoClass(HighwayImgUrlDao.class);
        registerDaoClass(HighWayRoadDao.class);
        registerDaoClass(TopInfoDao.class);
        registerDaoClass(ContactsRequestInfoDao.class);
        registerDaoClass(MsgUserInfoDao.class);
        registerDaoClass(MyEaseGroupDao.class);
        registerDaoClass(MyEaseUserDao.class);
        registerDaoClass(UpdateTimeModelDao.class);
        registerDaoClass(PileInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities per session, so loading the same key twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None gives a session that builds a fresh object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate runs only on a newly created database.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop succeed even if some tables are missing. For example,
            // going from version 1 to 2 empties every table before they are rebuilt.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
