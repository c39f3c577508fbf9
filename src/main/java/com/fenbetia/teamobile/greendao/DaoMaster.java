/*
 * Declares the schema of the pen correcting database, which holds the single N2DataBaseInfoDao
 * table. DaoManager builds an OpenHelper for one file and wraps its writable database in this
 * master. newSession then hands out sessions over the registered DAO configs. The OpenHelper
 * creates the table in a new file and rebuilds it when the stored version is older.
 */
package com.fenbetia.teamobile.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the pen correcting database: knows its DAOs and makes their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes existing files run onUpgrade, which drops every table and all the records
     * in it.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true the create is skipped for a table that already exists.
        N2DataBaseInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        N2DataBaseInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering the DAO puts its config into daoConfigMap, which every session built below
        // uses.
        registerDaoClass(N2DataBaseInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one object per row within a session, so two loads of the same key
        // return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables in a new database; an older schema is dropped and made again.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is passed because a new database has no tables yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Upgrading keeps no data: every table is dropped and then made again empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
