/*
 * Maps TargetMode entities to rows of the TARGET_MODE table for greenDAO. Properties fixes the
 * column order. That order is repeated in createTable, in the 1-based bind indexes of both
 * bindValues overloads and in the cursor offsets of readKey and both readEntity methods, so adding
 * or moving a column means editing all of them together. The entity's time field is the primary
 * key stored in the _id column, and after an insert the row id is written back into it.
 */
package com.pelrovan.ifootagemoco.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrovan.ifootagemoco.bean.TargetMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TARGET_MODE".
 */
public class TargetModeDao extends AbstractDao<TargetMode, Long> {

    public static final String TABLENAME = "TARGET_MODE";

    /**
     * Properties of entity TargetMode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by queries; the fourth marks this property
         * as the primary key, which is why it maps to the _id column.
         */
        public final static Property Time = new Property(0, long.class, "time", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SliderA = new Property(2, int.class, "sliderA", false, "SLIDER_A");
        public final static Property SliderB = new Property(3, int.class, "sliderB", false, "SLIDER_B");
        public final static Property PanA = new Property(4, int.class, "panA", false, "PAN_A");
        public final static Property PanB = new Property(5, int.class, "panB", false, "PAN_B");
        public final static Property TiltA = new Property(6, int.class, "tiltA", false, "TILT_A");
        public final static Property TiltB = new Property(7, int.class, "tiltB", false, "TILT_B");
        public final static Property Smoothness = new Property(8, int.class, "smoothness", false, "SMOOTHNESS");
        public final static Property Zoom = new Property(9, int.class, "zoom", false, "ZOOM");
    }


    public TargetModeDao(DaoConfig config) {
        super(config);
    }
    
    public TargetModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is the only nullable column; every other field is declared NOT NULL, matching the
        // cursor reads below that never check those columns for null.
        db.execSQL("CREATE TABLE " + constraint + "\"TARGET_MODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: time
                "\"NAME\" TEXT," + // 1: name
                "\"SLIDER_A\" INTEGER NOT NULL ," + // 2: sliderA
                "\"SLIDER_B\" INTEGER NOT NULL ," + // 3: sliderB
                "\"PAN_A\" INTEGER NOT NULL ," + // 4: panA
                "\"PAN_B\" INTEGER NOT NULL ," + // 5: panB
                "\"TILT_A\" INTEGER NOT NULL ," + // 6: tiltA
                "\"TILT_B\" INTEGER NOT NULL ," + // 7: tiltB
                "\"SMOOTHNESS\" INTEGER NOT NULL ," + // 8: smoothness
                "\"ZOOM\" INTEGER NOT NULL );"); // 9: zoom
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TARGET_MODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TargetMode entity) {
        // The statement is reused across inserts, so clearing it first makes a null name store as
        // NULL rather than the previous entity's name.
        stmt.clearBindings();
        // Bind positions are the ordinal plus one because SQLite parameters start at 1.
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
    protected final void bindValues(SQLiteStatement stmt, TargetMode entity) {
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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TargetMode readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same reader works when
        // the cursor carries other columns first; with offset 3, for example, the name is read
        // from column 4.
        TargetMode entity = new TargetMode( //
            cursor.getLong(offset + 0), // time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // sliderA
            cursor.getInt(offset + 3), // sliderB
            cursor.getInt(offset + 4), // panA
            cursor.getInt(offset + 5), // panB
            cursor.getInt(offset + 6), // tiltA
            cursor.getInt(offset + 7), // tiltB
            cursor.getInt(offset + 8), // smoothness
            cursor.getInt(offset + 9) // zoom
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TargetMode entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same column
        // offsets as the constructor form above.
        entity.setTime(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSliderA(cursor.getInt(offset + 2));
        entity.setSliderB(cursor.getInt(offset + 3));
        entity.setPanA(cursor.getInt(offset + 4));
        entity.setPanB(cursor.getInt(offset + 5));
        entity.setTiltA(cursor.getInt(offset + 6));
        entity.setTiltB(cursor.getInt(offset + 7));
        entity.setSmoothness(cursor.getInt(offset + 8));
        entity.setZoom(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TargetMode entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the SQLite row id, and the key was bound
        // from time; for time 42 the insert returns row id 42, so this leaves time unchanged.
        entity.setTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TargetMode entity) {
        if(entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TargetMode entity) {
        // The message states that keys of this entity are non-null, so key presence is not tested
        // here and every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed entities back to their existing rows.
        return true;
    }
    
}
