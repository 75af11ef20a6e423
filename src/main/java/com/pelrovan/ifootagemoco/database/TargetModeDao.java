/*
 * Maps TargetMode objects to rows of the TARGET_MODE SQLite table and back. Properties gives each
 * column a 0-based ordinal. createTable, both bind methods and readEntity each repeat that same
 * column order by hand, so a column change has to be made in all of them. Writes go through
 * bindValues or bindStatementValues, and reads go through readEntity and readKey.
 * updateKeyAfterInsert copies the row id from an insert back into the entity's time field.
 */
package com.pelrovan.ifootagemoco.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrovan.ifootagemoco.gen.DaoSession;

import com.pelrovan.ifootagemoco.bean.TargetMode;

import org.greenrobot.greendao.database.DatabaseStatement;

import dao.BaseDao;
import dao.EntityProperty;

public class TargetModeDao extends BaseDao<TargetMode, Long> {
    public static final String TABLENAME = "TARGET_MODE";

    /**
     * Each ordinal is the column's 0-based position. The statement bind index is the ordinal plus
     * one, and the cursor column is the ordinal plus the read offset. For example, PanA is ordinal
     * 4, is bound at index 5 and is read from column 4 + offset.
     */
    public static class Properties {
        /**
         * This is the only property flagged as the key. The time field is stored in the _id
         * column, not in a column named TIME.
         */
        public static final EntityProperty Time = new EntityProperty(0, Long.TYPE, "time", true, "_id");
        public static final EntityProperty Name = new EntityProperty(1, String.class, "name", false, "NAME");
        public static final EntityProperty SliderA = new EntityProperty(2, Integer.TYPE, "sliderA", false, "SLIDER_A");
        public static final EntityProperty SliderB = new EntityProperty(3, Integer.TYPE, "sliderB", false, "SLIDER_B");
        public static final EntityProperty PanA = new EntityProperty(4, Integer.TYPE, "panA", false, "PAN_A");
        public static final EntityProperty PanB = new EntityProperty(5, Integer.TYPE, "panB", false, "PAN_B");
        public static final EntityProperty TiltA = new EntityProperty(6, Integer.TYPE, "tiltA", false, "TILT_A");
        public static final EntityProperty TiltB = new EntityProperty(7, Integer.TYPE, "tiltB", false, "TILT_B");
        public static final EntityProperty Smoothness = new EntityProperty(8, Integer.TYPE, "smoothness", false, "SMOOTHNESS");
        public static final EntityProperty Zoom = new EntityProperty(9, Integer.TYPE, "zoom", false, "ZOOM");
    }

    public TargetModeDao(daoconfig.DaoConfiguration config, DaoSession session) {
        super(config, session);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
     * database that already has the table does nothing instead of failing.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(ifNotExists ? "IF NOT EXISTS " : "");
        // NAME is the only column that accepts NULL; every other column is INTEGER NOT NULL.
        // Because _id is INTEGER PRIMARY KEY, it aliases SQLite's rowid.
        stringBuilder.append("\"TARGET_MODE\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"SLIDER_A\" INTEGER NOT NULL ,\"SLIDER_B\" INTEGER NOT NULL ,\"PAN_A\" INTEGER NOT NULL ,\"PAN_B\" INTEGER NOT NULL ,\"TILT_A\" INTEGER NOT NULL ,\"TILT_B\" INTEGER NOT NULL ,\"SMOOTHNESS\" INTEGER NOT NULL ,\"ZOOM\" INTEGER NOT NULL );");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * With ifExists true the statement gets IF EXISTS, so dropping a missing table is not an
     * error. Dropping the table discards every stored row.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DROP TABLE ");
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        stringBuilder.append("\"TARGET_MODE\"");
        db.execSQL(stringBuilder.toString());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TargetMode entity) {
        // Clearing first matters because name is skipped when null. An unbound parameter is NULL
        // in SQLite, whereas without the clear a reused statement would still hold the previous
        // entity's name.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getSliderA());
        stmt.bindLong(4, entity.getSliderB());
        stmt.bindLong(5, entity.getPanA());
        stmt.bindLong(6, entity.getPanB());
        stmt.bindLong(7, entity.getTiltA());
        stmt.bindLong(8, entity.getTiltB());
        stmt.bindLong(9, entity.getSmoothness());
        stmt.bindLong(10, entity.getZoom());
    }

    /**
     * Makes the same bindings as bindValues, but for the DatabaseStatement wrapper. Every index
     * and null check must stay identical to bindValues, or the two paths store different rows for
     * the same entity.
     */
    @Override
    protected final void bindStatementValues(DatabaseStatement stmt, TargetMode entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getSliderA());
        stmt.bindLong(4, entity.getSliderB());
        stmt.bindLong(5, entity.getPanA());
        stmt.bindLong(6, entity.getPanB());
        stmt.bindLong(7, entity.getTiltA());
        stmt.bindLong(8, entity.getTiltB());
        stmt.bindLong(9, entity.getSmoothness());
        stmt.bindLong(10, entity.getZoom());
    }

    @Override
    public Long getKey(TargetMode entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getTime();
        }
        return null;
    }

    // Columns are read starting at the given offset, in table order.
    @Override
    public TargetMode readEntity(Cursor cursor, int offset) {
        // NAME is checked with isNull, so a NULL column becomes a null name. Constructor arguments
        // follow the column order, so with offset 2 the key is read from column 2 and zoom from
        // column 11.
        return new TargetMode(cursor.getLong(0 + offset), cursor.isNull(1 + offset) ? null : cursor.getString(1 + offset), cursor.getInt(2 + offset), cursor.getInt(3 + offset), cursor.getInt(4 + offset), cursor.getInt(5 + offset), cursor.getInt(6 + offset), cursor.getInt(7 + offset), cursor.getInt(8 + offset), cursor.getInt(9 + offset));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(0 + offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(TargetMode entity, long rowId) {
        // Since _id aliases the rowid, the rowId from the insert is the new key. Storing it in
        // time makes getKey return that key afterwards.
        entity.setTime(rowId);
        return rowId;
    }
}
