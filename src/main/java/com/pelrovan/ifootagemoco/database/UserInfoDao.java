/*
 * Maps UserInfo objects to the USER_INFO SQLite table and back. The table has two integer
 * identifiers: _Id is the key, stored in _id, and id is an ordinary NOT NULL column named ID.
 * Properties fixes the column order, which createTable, both bind methods and readEntity repeat by
 * hand. updateKeyAfterInsert copies the row id from an insert into _Id.
 */
package com.pelrovan.ifootagemoco.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrovan.ifootagemoco.gen.DaoSession;

import com.pelrovan.ifootagemoco.bean.resp.UserInfo;

import org.greenrobot.greendao.database.DatabaseStatement;

import dao.BaseDao;
import dao.EntityProperty;

public class UserInfoDao extends BaseDao<UserInfo, Long> {
    public static final String TABLENAME = "USER_INFO";

    /**
     * Each ordinal is the column's 0-based position, and the bind index is the ordinal plus one.
     * For example, Avatar is ordinal 5 and is bound at index 6.
     */
    public static class Properties {
        /**
         * The key flag is set only here. _Id maps to _id, while Id below maps to the separate ID
         * column.
         */
        public static final EntityProperty _Id = new EntityProperty(0, Long.TYPE, "_Id", true, "_id");
        public static final EntityProperty Id = new EntityProperty(1, Long.TYPE, "id", false, "ID");
        public static final EntityProperty Active_email = new EntityProperty(2, Integer.TYPE, "active_email", false, "ACTIVE_EMAIL");
        public static final EntityProperty Email = new EntityProperty(3, String.class, "email", false, "EMAIL");
        public static final EntityProperty Gender = new EntityProperty(4, Integer.TYPE, "gender", false, "GENDER");
        public static final EntityProperty Avatar = new EntityProperty(5, String.class, "avatar", false, "AVATAR");
        public static final EntityProperty Nickname = new EntityProperty(6, String.class, "nickname", false, "NICKNAME");
    }

    public UserInfoDao(daoconfig.DaoConfiguration config, DaoSession session) {
        super(config, session);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"USER_INFO\" (");

        // AUTOINCREMENT stops SQLite from reusing the row id of a deleted row, unlike the plain
        // INTEGER PRIMARY KEY used for TARGET_MODE and TIMELINE_DATA.
        builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,");
        builder.append("\"ID\" INTEGER NOT NULL ,");
        builder.append("\"ACTIVE_EMAIL\" INTEGER NOT NULL ,");
        // EMAIL, AVATAR and NICKNAME are the only nullable columns; all the integer columns are
        // NOT NULL.
        builder.append("\"EMAIL\" TEXT,");
        builder.append("\"GENDER\" INTEGER NOT NULL ,");
        builder.append("\"AVATAR\" TEXT,");
        builder.append("\"NICKNAME\" TEXT);");

        db.execSQL(builder.toString());
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DROP TABLE ");
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        stringBuilder.append("\"USER_INFO\"");
        db.execSQL(stringBuilder.toString());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Clearing first makes a null email, avatar or nickname bind as NULL rather than keeping
        // the previous entity's string in a reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.get_Id());
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getActive_email());

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        stmt.bindLong(5, entity.getGender());
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
    }

    /**
     * Makes the same bindings as bindValues for the DatabaseStatement wrapper. Indices and null
     * checks must stay identical between the two.
     */
    @Override
    protected final void bindStatementValues(DatabaseStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.get_Id());
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getActive_email());
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        stmt.bindLong(5, entity.getGender());
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.get_Id();
        }
        return null;
    }

    // Columns are read starting at the given offset, in table order.
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // The nullable TEXT columns at offset + 3, + 5 and + 6 are checked with isNull. With
        // offset 0, the key comes from column 0, ID from column 1 and nickname from column 6.
        return new UserInfo(cursor.getLong(0 + offset), cursor.getLong(1 + offset), cursor.getInt(2 + offset), cursor.isNull(3 + offset) ? null : cursor.getString(3 + offset), cursor.getInt(4 + offset), cursor.isNull(5 + offset) ? null : cursor.getString(5 + offset), cursor.isNull(6 + offset) ? null : cursor.getString(6 + offset));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(0 + offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Stores the row id from the insert as _Id, which getKey then returns; the separate ID
        // column is left unchanged.
        entity.set_Id(rowId);
        return rowId;
    }
}
