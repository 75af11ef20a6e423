/*
 * Maps UserInfo objects to rows of the USER_INFO SQLite table for greenDAO's AbstractDao,
 * following the same scheme as the timeline DAO. The _Id field is the primary key in the _id
 * column, while the separate Id field is stored in its own ID column. Email, avatar and nickname
 * may be NULL; the other columns are NOT NULL integers. Bind indices run from 1 to 7, cursor
 * offsets from 0 to 6, and both follow the column order of createTable and the Properties
 * ordinals.
 */
package com.pelrovan.ifootagemoco.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrovan.ifootagemoco.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoDao extends AbstractDao<UserInfo,Long>{
    public static final String TABLENAME = "USER_INFO";
    public UserInfoDao(DaoConfig config){super(config);}
    public UserInfoDao(DaoConfig config,DaoSession daoSession){super(config,daoSession);}

    /**
     * The _id column is declared AUTOINCREMENT, so SQLite does not reuse row ids of deleted rows
     * when it picks a new one.
     */
    public static void createTable(Database db,boolean ifNotExists){
        String constraint = ifNotExists ? "IF NOT EXISTS ":"";
        db.execSQL("CREATE TABLE "+constraint+"\"USER_INFO\" ("+
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"+
                "\"ID\" INTEGER NOT NULL ,"+
                "\"ACTIVE_EMAIL\" INTEGER NOT NULL ,"+
                "\"EMAIL\" TEXT,"+
                "\"GENDER\" INTEGER NOT NULL ,"+
                "\"AVATAR\" TEXT,"+
                "\"NICKNAME\" TEXT);");
    }

    public static void dropTable(Database db,boolean ifExists){
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS ":"") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds the seven values in column order; clearing first keeps a skipped null string from
     * retaining the previous entity's value on a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt,UserInfo entity){
        stmt.clearBindings();
        stmt.bindLong(1,entity.get_Id());
        stmt.bindLong(2,entity.getId());
        stmt.bindLong(3,entity.getActive_email());

        // Null email, avatar or nickname leaves parameters 4, 6 or 7 unbound, so the column is
        // stored as NULL.
        String email = entity.getEmail();
        if(email != null){
            stmt.bindString(4,email);
        }
        stmt.bindLong(5,entity.getGender());

        String avatar = entity.getAvatar();
        if(avatar != null){
            stmt.bindString(6,avatar);
        }

        String nickname = entity.getNickname();
        if(nickname != null){
            stmt.bindString(7,nickname);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must stay in
     * the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt,UserInfo entity){
        stmt.clearBindings();
        stmt.bindLong(1,entity.get_Id());
        stmt.bindLong(2,entity.getId());
        stmt.bindLong(3,entity.getActive_email());

        String email = entity.getEmail();
        if(email != null){
            stmt.bindString(4,email);
        }
        stmt.bindLong(5,entity.getGender());

        String avatar = entity.getAvatar();
        if(avatar != null){
            stmt.bindString(6,avatar);
        }

        String nickname = entity.getNickname();
        if(nickname != null){
            stmt.bindString(7,nickname);
        }
    }

    @Override
    public Long readKey(Cursor cursor,int offset){
        return cursor.getLong(offset+0);
    }

    /**
     * Reads the row whose _id is at offset; with offset 0, email comes from column 3 and nickname
     * from column 6, and a NULL TEXT column becomes null.
     */
    @Override
    public UserInfo readEntity(Cursor cursor,int offset){
        UserInfo entity = new UserInfo(
                cursor.getLong(offset+0),
                cursor.getLong(offset+1),
                cursor.getInt(offset+2),
                cursor.isNull(offset+3)?null:cursor.getString(offset+3),
                cursor.getInt(offset+4),
                cursor.isNull(offset+5)?null:cursor.getString(offset+5),
                cursor.isNull(offset+6)?null:cursor.getString(offset+6)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor,UserInfo entity,int offset){
        entity.set_Id(cursor.getLong(offset+0));
        entity.setId(cursor.getLong(offset+1));
        entity.setActive_email(cursor.getInt(offset+2));
        entity.setEmail(cursor.isNull(offset+3)?null:cursor.getString(offset+3));
        entity.setGender(cursor.getInt(offset+4));
        entity.setAvatar(cursor.isNull(offset+5)?null:cursor.getString(offset+5));
        entity.setNickname(cursor.isNull(offset+6)?null:cursor.getString(offset+6));
    }

    /**
     * Stores the row id from the insert in _Id and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity,long rowId){
        entity.set_Id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity){
        if(entity != null){
            return entity.get_Id();
        }
        else{
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity){
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable(){return true;}

    /**
     * Column metadata for queries; the ordinal equals the cursor offset, and only _Id is marked as
     * the primary key.
     */
    public static class Properties{
        public static final Property _Id = new Property(0,long.class,"_Id",true,"_id");
        public static final Property Id = new Property(1,long.class,"id",false,"ID");
        public static final Property Active_email = new Property(2,int.class,"active_email",false,"ACTIVE_EMAIL");
        public static final Property Email = new Property(3,String.class,"email",false,"EMAIL");
        public static final Property Gender = new Property(4,int.class,"gender",false,"GENDER");
        public static final Property Avatar = new Property(5,String.class,"avatar",false,"AVATAR");
        public static final Property Nickname = new Property(6,String.class,"nickname",false,"NICKNAME");
    }
}
