/*
 * Maps TimelineData objects to the 35-column TIMELINE_DATA SQLite table and back. The ordinals in
 * Properties fix the column order, which createTable, both bind methods and readEntity repeat by
 * hand. Inserting, removing or reordering a column therefore means editing all four places plus
 * the TimelineData constructor's argument order. Values go out through bindValues or
 * bindStatementValues and come back through readEntity. The key lives in the time field, is stored
 * in the _id column, and is filled in by updateKeyAfterInsert from the row id of an insert.
 */
package com.pelrovan.ifootagemoco.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrovan.ifootagemoco.gen.DaoSession;

import com.pelrovan.ifootagemoco.bean.TimelineData;

import org.greenrobot.greendao.database.DatabaseStatement;

import dao.BaseDao;
import dao.EntityProperty;

public class TimelineDataDao extends BaseDao<TimelineData, Long> {
    public static final String TABLENAME = "TIMELINE_DATA";

    /**
     * Each ordinal is the column's 0-based position. The bind index is the ordinal plus one, and
     * the cursor column is the ordinal plus the offset. For example, Fps is ordinal 13, is bound
     * at index 14 and is read from column 13 + offset.
     */
    public static class Properties {
        /**
         * This is the only property with the key flag set; its column is _id.
         */
        public static final EntityProperty Time = new EntityProperty(0, Long.TYPE, "time", true, "_id");
        /**
         * UUID is a separate NOT NULL integer column, not the key. Its property name and column
         * name are both spelled UUID.
         */
        public static final EntityProperty UUID = new EntityProperty(1, Long.TYPE, "UUID", false, "UUID");
        public static final EntityProperty Name = new EntityProperty(2, String.class, "name", false, "NAME");
        public static final EntityProperty Mode = new EntityProperty(3, Integer.TYPE, "mode", false, "MODE");
        /**
         * This is the only floating-point column. It is declared REAL, bound through bindDouble
         * and read back with getFloat, so values pass through double and are narrowed to float on
         * read.
         */
        public static final EntityProperty Expo = new EntityProperty(4, Float.TYPE, "expo", false, "EXPO");

        /**
         * These are five integer columns with ordinals 5 to 9.
         */
        public static final EntityProperty Bulb = new EntityProperty(5, Integer.TYPE, "bulb", false, "BULB");
        public static final EntityProperty BulbTime = new EntityProperty(6, Integer.TYPE, "bulbTime", false, "BULB_TIME");
        public static final EntityProperty ShootingMode = new EntityProperty(7, Integer.TYPE, "shootingMode", false, "SHOOTING_MODE");
        public static final EntityProperty DisplayUnit = new EntityProperty(8, Integer.TYPE, "displayUnit", false, "DISPLAY_UNIT");
        public static final EntityProperty Buffer = new EntityProperty(9, Integer.TYPE, "buffer", false, "BUFFER");

        /**
         * These are four integer columns with ordinals 10 to 13.
         */
        public static final EntityProperty RunTime = new EntityProperty(10, Integer.TYPE, "runTime", false, "RUN_TIME");
        public static final EntityProperty RunFrame = new EntityProperty(11, Integer.TYPE, "runFrame", false, "RUN_FRAME");
        public static final EntityProperty Frame = new EntityProperty(12, Integer.TYPE, "frame", false, "FRAME");
        public static final EntityProperty Fps = new EntityProperty(13, Integer.TYPE, "fps", false, "FPS");

        /**
         * These are ten integer columns in min/max pairs, with ordinals 14 to 23.
         */
        public static final EntityProperty MinSlider = new EntityProperty(14, Integer.TYPE, "minSlider", false, "MIN_SLIDER");
        public static final EntityProperty MaxSlider = new EntityProperty(15, Integer.TYPE, "maxSlider", false, "MAX_SLIDER");
        public static final EntityProperty MinPan = new EntityProperty(16, Integer.TYPE, "minPan", false, "MIN_PAN");
        public static final EntityProperty MaxPan = new EntityProperty(17, Integer.TYPE, "maxPan", false, "MAX_PAN");
        public static final EntityProperty MinTilt = new EntityProperty(18, Integer.TYPE, "minTilt", false, "MIN_TILT");
        public static final EntityProperty MaxTilt = new EntityProperty(19, Integer.TYPE, "maxTilt", false, "MAX_TILT");
        public static final EntityProperty MinFocus = new EntityProperty(20, Integer.TYPE, "minFocus", false, "MIN_FOCUS");
        public static final EntityProperty MaxFocus = new EntityProperty(21, Integer.TYPE, "maxFocus", false, "MAX_FOCUS");
        public static final EntityProperty MinZoom = new EntityProperty(22, Integer.TYPE, "minZoom", false, "MIN_ZOOM");
        public static final EntityProperty MaxZoom = new EntityProperty(23, Integer.TYPE, "maxZoom", false, "MAX_ZOOM");

        /**
         * These are five string columns with ordinals 24 to 28, stored as nullable TEXT. Together
         * with name, they are the only columns that can hold NULL.
         */
        public static final EntityProperty SliderPoint = new EntityProperty(24, String.class, "sliderPoint", false, "SLIDER_POINT");
        public static final EntityProperty PanPoint = new EntityProperty(25, String.class, "panPoint", false, "PAN_POINT");
        public static final EntityProperty TiltPoint = new EntityProperty(26, String.class, "tiltPoint", false, "TILT_POINT");
        public static final EntityProperty FocusPoint = new EntityProperty(27, String.class, "focusPoint", false, "FOCUS_POINT");
        public static final EntityProperty ZoomPoint = new EntityProperty(28, String.class, "zoomPoint", false, "ZOOM_POINT");

        /**
         * These are the last six integer columns, with ordinals 29 to 34. Zoom at 34 ends the
         * table, so a new column would get ordinal 35 and bind index 36.
         */
        public static final EntityProperty Interval = new EntityProperty(29, Integer.TYPE, "interval", false, "INTERVAL");
        public static final EntityProperty Slider = new EntityProperty(30, Integer.TYPE, "slider", false, "SLIDER");
        public static final EntityProperty Pan = new EntityProperty(31, Integer.TYPE, "pan", false, "PAN");
        public static final EntityProperty Tilt = new EntityProperty(32, Integer.TYPE, "tilt", false, "TILT");
        public static final EntityProperty Focus = new EntityProperty(33, Integer.TYPE, "focus", false, "FOCUS");
        public static final EntityProperty Zoom = new EntityProperty(34, Integer.TYPE, "zoom", false, "ZOOM");
    }

    public TimelineDataDao(daoconfig.DaoConfiguration config, DaoSession session) {
        super(config, session);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, which lets the call run against a database that already has
     * the table without error.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"TIMELINE_DATA\" (");

        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid. This is what
        // lets updateKeyAfterInsert use the row id from an insert as the key.
        builder.append("\"_id\" INTEGER PRIMARY KEY NOT NULL ,");
        builder.append("\"UUID\" INTEGER NOT NULL ,");
        builder.append("\"NAME\" TEXT,");
        builder.append("\"MODE\" INTEGER NOT NULL ,");
        builder.append("\"EXPO\" REAL NOT NULL ,");

        builder.append("\"BULB\" INTEGER NOT NULL ,");
        builder.append("\"BULB_TIME\" INTEGER NOT NULL ,");
        builder.append("\"SHOOTING_MODE\" INTEGER NOT NULL ,");
        builder.append("\"DISPLAY_UNIT\" INTEGER NOT NULL ,");
        builder.append("\"BUFFER\" INTEGER NOT NULL ,");

        builder.append("\"RUN_TIME\" INTEGER NOT NULL ,");
        builder.append("\"RUN_FRAME\" INTEGER NOT NULL ,");
        builder.append("\"FRAME\" INTEGER NOT NULL ,");
        builder.append("\"FPS\" INTEGER NOT NULL ,");

        builder.append("\"MIN_SLIDER\" INTEGER NOT NULL ,");
        builder.append("\"MAX_SLIDER\" INTEGER NOT NULL ,");
        builder.append("\"MIN_PAN\" INTEGER NOT NULL ,");
        builder.append("\"MAX_PAN\" INTEGER NOT NULL ,");
        builder.append("\"MIN_TILT\" INTEGER NOT NULL ,");
        builder.append("\"MAX_TILT\" INTEGER NOT NULL ,");
        builder.append("\"MIN_FOCUS\" INTEGER NOT NULL ,");
        builder.append("\"MAX_FOCUS\" INTEGER NOT NULL ,");
        builder.append("\"MIN_ZOOM\" INTEGER NOT NULL ,");
        builder.append("\"MAX_ZOOM\" INTEGER NOT NULL ,");

        builder.append("\"SLIDER_POINT\" TEXT,");
        builder.append("\"PAN_POINT\" TEXT,");
        builder.append("\"TILT_POINT\" TEXT,");
        builder.append("\"FOCUS_POINT\" TEXT,");
        builder.append("\"ZOOM_POINT\" TEXT,");

        builder.append("\"INTERVAL\" INTEGER NOT NULL ,");
        builder.append("\"SLIDER\" INTEGER NOT NULL ,");
        builder.append("\"PAN\" INTEGER NOT NULL ,");
        builder.append("\"TILT\" INTEGER NOT NULL ,");
        builder.append("\"FOCUS\" INTEGER NOT NULL ,");
        // This last fragment closes the column list and the statement. A column added after it
        // needs this fragment turned into a comma-terminated one, or the SQL will not parse.
        builder.append("\"ZOOM\" INTEGER NOT NULL );");

        db.execSQL(builder.toString());
    }

    /**
     * ifExists adds IF EXISTS, so a missing table is not an error. Dropping the table discards
     * every stored row.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DROP TABLE ");
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        stringBuilder.append("\"TIMELINE_DATA\"");
        db.execSQL(stringBuilder.toString());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimelineData entity) {
        // Clearing first makes every skipped nullable string, meaning name and the five point
        // strings, bind as NULL. Without the clear, a reused statement would keep strings from the
        // previously bound entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime());
        // UUID is bound unconditionally, matching its NOT NULL column.
        stmt.bindLong(2, entity.getUUID());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getMode());
        // expo is widened to double for binding into the REAL column.
        stmt.bindDouble(5, entity.getExpo());

        stmt.bindLong(6, entity.getBulb());
        stmt.bindLong(7, entity.getBulbTime());
        stmt.bindLong(8, entity.getShootingMode());
        stmt.bindLong(9, entity.getDisplayUnit());
        stmt.bindLong(10, entity.getBuffer());

        stmt.bindLong(11, entity.getRunTime());
        stmt.bindLong(12, entity.getRunFrame());
        stmt.bindLong(13, entity.getFrame());
        stmt.bindLong(14, entity.getFps());

        stmt.bindLong(15, entity.getMinSlider());
        stmt.bindLong(16, entity.getMaxSlider());
        stmt.bindLong(17, entity.getMinPan());
        stmt.bindLong(18, entity.getMaxPan());
        stmt.bindLong(19, entity.getMinTilt());
        stmt.bindLong(20, entity.getMaxTilt());
        stmt.bindLong(21, entity.getMinFocus());
        stmt.bindLong(22, entity.getMaxFocus());
        stmt.bindLong(23, entity.getMinZoom());
        stmt.bindLong(24, entity.getMaxZoom());

        // Each point string is bound only when non-null, at its ordinal plus one: sliderPoint at
        // 25 through zoomPoint at 29.
        String slider_point = entity.getSliderPoint();
        if (slider_point != null) {
            stmt.bindString(25, slider_point);
        }
        String pan_point = entity.getPanPoint();
        if (pan_point != null) {
            stmt.bindString(26, pan_point);
        }
        String tilt_point = entity.getTiltPoint();
        if (tilt_point != null) {
            stmt.bindString(27, tilt_point);
        }
        String focus_point = entity.getFocusPoint();
        if (focus_point != null) {
            stmt.bindString(28, focus_point);
        }
        String zoom_point = entity.getZoomPoint();
        if (zoom_point != null) {
            stmt.bindString(29, zoom_point);
        }

        // Indices resume at 30 after the string block. Values are bound by position, so these must
        // keep createTable's column order.
        stmt.bindLong(30, entity.getInterval());
        stmt.bindLong(31, entity.getSlider());
        stmt.bindLong(32, entity.getPan());
        stmt.bindLong(33, entity.getTilt());
        stmt.bindLong(34, entity.getFocus());
        stmt.bindLong(35, entity.getZoom());
    }

    /**
     * Mirrors bindValues for the DatabaseStatement wrapper. Every index, null check and the
     * bindDouble for expo must match exactly, or the two paths will store different rows for the
     * same entity.
     */
    @Override
    protected final void bindStatementValues(DatabaseStatement stmt, TimelineData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime());
        stmt.bindLong(2, entity.getUUID());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getMode());
        stmt.bindDouble(5, entity.getExpo());

        stmt.bindLong(6, entity.getBulb());
        stmt.bindLong(7, entity.getBulbTime());
        stmt.bindLong(8, entity.getShootingMode());
        stmt.bindLong(9, entity.getDisplayUnit());
        stmt.bindLong(10, entity.getBuffer());

        stmt.bindLong(11, entity.getRunTime());
        stmt.bindLong(12, entity.getRunFrame());
        stmt.bindLong(13, entity.getFrame());
        stmt.bindLong(14, entity.getFps());

        stmt.bindLong(15, entity.getMinSlider());
        stmt.bindLong(16, entity.getMaxSlider());
        stmt.bindLong(17, entity.getMinPan());
        stmt.bindLong(18, entity.getMaxPan());
        stmt.bindLong(19, entity.getMinTilt());
        stmt.bindLong(20, entity.getMaxTilt());
        stmt.bindLong(21, entity.getMinFocus());
        stmt.bindLong(22, entity.getMaxFocus());
        stmt.bindLong(23, entity.getMinZoom());
        stmt.bindLong(24, entity.getMaxZoom());

        String slider_point = entity.getSliderPoint();
        if (slider_point != null) {
            stmt.bindString(25, slider_point);
        }
        String pan_point = entity.getPanPoint();
        if (pan_point != null) {
            stmt.bindString(26, pan_point);
        }
        String tilt_point = entity.getTiltPoint();
        if (tilt_point != null) {
            stmt.bindString(27, tilt_point);
        }
        String focus_point = entity.getFocusPoint();
        if (focus_point != null) {
            stmt.bindString(28, focus_point);
        }
        String zoom_point = entity.getZoomPoint();
        if (zoom_point != null) {
            stmt.bindString(29, zoom_point);
        }

        stmt.bindLong(30, entity.getInterval());
        stmt.bindLong(31, entity.getSlider());
        stmt.bindLong(32, entity.getPan());
        stmt.bindLong(33, entity.getTilt());
        stmt.bindLong(34, entity.getFocus());
        stmt.bindLong(35, entity.getZoom());
    }

    @Override
    public Long getKey(TimelineData entity) {
        // Returns the time field as the key; a null entity gives null rather than an exception.
        if (entity != null) {
            return entity.getTime();
        }
        return null;
    }

    // Columns are read starting at the given offset, in table order.
    @Override
    public TimelineData readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor in column order. Nullable TEXT columns are checked with
        // isNull and passed as null, EXPO is read with getFloat, and the key and UUID with
        // getLong. Every other column is read with getInt. With offset 5, for example, the key
        // comes from column 5, UUID from column 6 and zoom from column 39.
        return new TimelineData(cursor.getLong(0 + offset), cursor.getLong(1 + offset), cursor.isNull(2 + offset) ? null : cursor.getString(2 + offset), cursor.getInt(3 + offset), cursor.getFloat(4 + offset), cursor.getInt(5 + offset), cursor.getInt(6 + offset), cursor.getInt(7 + offset), cursor.getInt(8 + offset), cursor.getInt(9 + offset), cursor.getInt(10 + offset), cursor.getInt(11 + offset), cursor.getInt(12 + offset), cursor.getInt(13 + offset), cursor.getInt(14 + offset), cursor.getInt(15 + offset), cursor.getInt(16 + offset), cursor.getInt(17 + offset), cursor.getInt(18 + offset), cursor.getInt(19 + offset), cursor.getInt(20 + offset), cursor.getInt(21 + offset), cursor.getInt(22 + offset), cursor.getInt(23 + offset), cursor.isNull(24 + offset) ? null : cursor.getString(24 + offset), cursor.isNull(25 + offset) ? null : cursor.getString(25 + offset), cursor.isNull(26 + offset) ? null : cursor.getString(26 + offset), cursor.isNull(27 + offset) ? null : cursor.getString(27 + offset), cursor.isNull(28 + offset) ? null : cursor.getString(28 + offset), cursor.getInt(29 + offset), cursor.getInt(30 + offset), cursor.getInt(31 + offset), cursor.getInt(32 + offset), cursor.getInt(33 + offset), cursor.getInt(34 + offset));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, using the same offset convention as readEntity.
        return cursor.getLong(0 + offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(TimelineData entity, long rowId) {
        // Because _id aliases the rowid, rowId is the new key. Copying it into time keeps the
        // entity matched to its row.
        entity.setTime(rowId);
        return rowId;
    }
}
