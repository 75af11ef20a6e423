/*
 * Entry point to the greenDAO schema: it registers the four entity DAOs, creates or drops their
 * tables, and hands out DaoSession objects. Construction registers each DAO class, which fills the
 * inherited config map, and every session builds its own DAOs from that map. The nested helpers
 * decide the table lifecycle: OpenHelper creates all tables for a new database file. DevOpenHelper
 * answers a schema version change by dropping and recreating every table, which discards stored
 * rows.
 */
package com.pelrovan.ifootagemoco.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the open helpers; raising it sends an existing database through onUpgrade, which
     * for DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 4;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TargetModeDao.createTable(db, ifNotExists);
        TimelineDataDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        TargetModeDao.dropTable(db, ifExists);
        TimelineDataDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so opening a database written under an older SCHEMA_VERSION drops
        // every table and its data before the session is returned.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TargetModeDao.class);
        registerDaoClass(TimelineDataDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(VideoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-wide identity scope, so loading the same key twice in one session
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs for a new database file; a plain CREATE
            // TABLE on an existing table would raise an SQLite error.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables and recreates them on {@link #onUpgrade(Database, int, int)}
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS stops the drop from failing when a table is absent in the old schema;
            // onCreate then rebuilds the current tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
