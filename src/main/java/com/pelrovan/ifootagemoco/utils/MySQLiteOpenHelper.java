/*
 * Opens the greenDAO database. On a schema version change, MigrationHelper migrates the Video
 * table, keeping its rows while DaoMaster drops and recreates the tables.
 */
package com.pelrovan.ifootagemoco.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.pelrovan.ifootagemoco.gen.DaoMaster;
import com.pelrovan.ifootagemoco.gen.VideoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 通过处理onUpgrade 方法来实现数据库 字段更新
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // The listener hands dropping and creating tables back to DaoMaster, so the recreated
        // schema matches the generated entity classes.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists){
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }

        }, VideoDao.class);
    }

}
