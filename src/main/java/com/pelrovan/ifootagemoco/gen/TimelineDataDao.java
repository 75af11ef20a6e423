/*
 * Maps TimelineData objects to rows of the TIMELINE_DATA SQLite table and back, for use by
 * greenDAO's AbstractDao. createTable and dropTable manage the table, the two bindValues overloads
 * write an entity's 35 values into an insert or update statement, and the two readEntity methods
 * rebuild an entity from a cursor row. Column order is fixed in four places that must agree: the
 * CREATE TABLE list, the bind indices, the cursor offsets and the Properties ordinals. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity's time field, which
 * doubles as the primary key.
 */
package com.pelrovan.ifootagemoco.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrovan.ifootagemoco.bean.TimelineData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO keyed by a Long taken from the entity's time field; the two constructors only pass the
 * config, and optionally the session, up to AbstractDao.
 */
public class TimelineDataDao extends AbstractDao<TimelineData,Long>{
    /**
     * Same table name that createTable and dropTable write into their SQL, kept public so other
     * code can refer to the table.
     */
    public static final String TABLENAME = "TIMELINE_DATA";
    public TimelineDataDao(DaoConfig config){super(config);}
    public TimelineDataDao(DaoConfig config,DaoSession daoSession){super(config,daoSession);}

    /**
     * Creates the table; with ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS,
     * so calling it on a database that already has the table does nothing instead of failing.
     */
    public static void createTable(Database db,boolean ifNotExists){
        String constraint = ifNotExists ? "IF NOT EXISTS ":"";
        // Columns are listed in ordinal order 0 to 34; every numeric column is NOT NULL while the
        // name and the five point columns are TEXT that may hold NULL, which is why only those six
        // are null-checked when binding and reading.
        db.execSQL("CREATE TABLE "+constraint+"\"TIMELINE_DATA\" ("+
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ,"+
                "\"UUID\" INTEGER NOT NULL ,"+
                "\"NAME\" TEXT,"+
                "\"MODE\" INTEGER NOT NULL ,"+
                "\"EXPO\" REAL NOT NULL ,"+
                "\"BULB\" INTEGER NOT NULL ,"+
                "\"BULB_TIME\" INTEGER NOT NULL ,"+
                "\"SHOOTING_MODE\" INTEGER NOT NULL ,"+
                "\"DISPLAY_UNIT\" INTEGER NOT NULL ,"+
                "\"BUFFER\" INTEGER NOT NULL ,"+
                "\"RUN_TIME\" INTEGER NOT NULL ,"+
                "\"RUN_FRAME\" INTEGER NOT NULL ,"+
                "\"FRAME\" INTEGER NOT NULL ,"+
                "\"FPS\" INTEGER NOT NULL ,"+
                "\"MIN_SLIDER\" INTEGER NOT NULL ,"+
                "\"MAX_SLIDER\" INTEGER NOT NULL ,"+
                "\"MIN_PAN\" INTEGER NOT NULL ,"+
                "\"MAX_PAN\" INTEGER NOT NULL ,"+
                "\"MIN_TILT\" INTEGER NOT NULL ,"+
                "\"MAX_TILT\" INTEGER NOT NULL ,"+
                "\"MIN_FOCUS\" INTEGER NOT NULL ,"+
                "\"MAX_FOCUS\" INTEGER NOT NULL ,"+
                "\"MIN_ZOOM\" INTEGER NOT NULL ,"+
                "\"MAX_ZOOM\" INTEGER NOT NULL ,"+
                "\"SLIDER_POINT\" TEXT,"+
                "\"PAN_POINT\" TEXT,"+
                "\"TILT_POINT\" TEXT,"+
                "\"FOCUS_POINT\" TEXT,"+
                "\"ZOOM_POINT\" TEXT,"+
                "\"INTERVAL\" INTEGER NOT NULL ,"+
                "\"SLIDER\" INTEGER NOT NULL ,"+
                "\"PAN\" INTEGER NOT NULL ,"+
                "\"TILT\" INTEGER NOT NULL ,"+
                "\"FOCUS\" INTEGER NOT NULL ,"+
                "\"ZOOM\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL fail; with true the
     * missing table is ignored.
     */
    public static void dropTable(Database db,boolean ifExists){
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIMELINE_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's 35 parameters for one entity; parameter n holds the property with
     * ordinal n-1, so the value bound at 3 is read back from cursor offset 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt,TimelineData entity){
        // Clearing first matters because the same statement is reused across entities; a null
        // string is skipped rather than bound, so without this call it would keep the previous
        // entity's text instead of becoming NULL.
        stmt.clearBindings();
        // The time value is always bound as the _id, so an insert stores the entity's own time as
        // the primary key.
        stmt.bindLong(1,entity.getTime());
        stmt.bindLong(2,entity.getUUID());

        // A null name leaves parameter 3 unbound and the column gets NULL; an empty string is not
        // null and is stored as an empty string.
        String name = entity.getName();
        if(name != null){
            stmt.bindString(3,name);
        }
        stmt.bindLong(4,entity.getMode());
        // The float expo is widened to double for the REAL column; readEntity narrows it back with
        // getFloat, and a float widened and narrowed again keeps its exact value.
        stmt.bindDouble(5,entity.getExpo());
        stmt.bindLong(6,entity.getBulb());
        stmt.bindLong(7,entity.getBulbTime());
        stmt.bindLong(8,entity.getShootingMode());
        stmt.bindLong(9,entity.getDisplayUnit());
        stmt.bindLong(10,entity.getBuffer());
        stmt.bindLong(11,entity.getRunTime());
        stmt.bindLong(12,entity.getRunFrame());
        stmt.bindLong(13,entity.getFrame());
        stmt.bindLong(14,entity.getFps());
        stmt.bindLong(15,entity.getMinSlider());
        stmt.bindLong(16,entity.getMaxSlider());
        stmt.bindLong(17,entity.getMinPan());
        stmt.bindLong(18,entity.getMaxPan());
        stmt.bindLong(19,entity.getMinTilt());
        stmt.bindLong(20,entity.getMaxTilt());
        stmt.bindLong(21,entity.getMinFocus());
        stmt.bindLong(22,entity.getMaxFocus());
        stmt.bindLong(23,entity.getMinZoom());
        stmt.bindLong(24,entity.getMaxZoom());

        // The five point strings follow the same rule as the name: each null value leaves its
        // parameter, 25 to 29, unbound and the column ends up NULL.
        String sliderPoint = entity.getSliderPoint();
        if(sliderPoint != null){
            stmt.bindString(25,sliderPoint);
        }

        String panPoint = entity.getPanPoint();
        if(panPoint != null){
            stmt.bindString(26,panPoint);
        }

        String tiltPoint = entity.getTiltPoint();
        if(tiltPoint != null){
            stmt.bindString(27,tiltPoint);
        }

        String focusPoint = entity.getFocusPoint();
        if(focusPoint != null){
            stmt.bindString(28,focusPoint);
        }

        String zoomPoint = entity.getZoomPoint();
        if(zoomPoint != null){
            stmt.bindString(29,zoomPoint);
        }
        // Parameters 30 to 35 close the list and match the last six columns of the CREATE TABLE
        // statement.
        stmt.bindLong(30,entity.getInterval());
        stmt.bindLong(31,entity.getSlider());
        stmt.bindLong(32,entity.getPan());
        stmt.bindLong(33,entity.getTilt());
        stmt.bindLong(34,entity.getFocus());
        stmt.bindLong(35,entity.getZoom());
    }

    /**
     * Same binding as the DatabaseStatement overload but against Android's SQLiteStatement; both
     * must bind the same values at the same indices, or rows written through one path would read
     * back wrong.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt,TimelineData entity){
        stmt.clearBindings();
        stmt.bindLong(1,entity.getTime());
        stmt.bindLong(2,entity.getUUID());

        String name = entity.getName();
        if(name != null){
            stmt.bindString(3,name);
        }
        stmt.bindLong(4,entity.getMode());
        stmt.bindDouble(5,entity.getExpo());
        stmt.bindLong(6,entity.getBulb());
        stmt.bindLong(7,entity.getBulbTime());
        stmt.bindLong(8,entity.getShootingMode());
        stmt.bindLong(9,entity.getDisplayUnit());
        stmt.bindLong(10,entity.getBuffer());
        stmt.bindLong(11,entity.getRunTime());
        stmt.bindLong(12,entity.getRunFrame());
        stmt.bindLong(13,entity.getFrame());
        stmt.bindLong(14,entity.getFps());
        stmt.bindLong(15,entity.getMinSlider());
        stmt.bindLong(16,entity.getMaxSlider());
        stmt.bindLong(17,entity.getMinPan());
        stmt.bindLong(18,entity.getMaxPan());
        stmt.bindLong(19,entity.getMinTilt());
        stmt.bindLong(20,entity.getMaxTilt());
        stmt.bindLong(21,entity.getMinFocus());
        stmt.bindLong(22,entity.getMaxFocus());
        stmt.bindLong(23,entity.getMinZoom());
        stmt.bindLong(24,entity.getMaxZoom());

        String sliderPoint = entity.getSliderPoint();
        if(sliderPoint != null){
            stmt.bindString(25,sliderPoint);
        }

        String panPoint = entity.getPanPoint();
        if(panPoint != null){
            stmt.bindString(26,panPoint);
        }

        String tiltPoint = entity.getTiltPoint();
        if(tiltPoint != null){
            stmt.bindString(27,tiltPoint);
        }

        String focusPoint = entity.getFocusPoint();
        if(focusPoint != null){
            stmt.bindString(28,focusPoint);
        }

        String zoomPoint = entity.getZoomPoint();
        if(zoomPoint != null){
            stmt.bindString(29,zoomPoint);
        }
        stmt.bindLong(30,entity.getInterval());
        stmt.bindLong(31,entity.getSlider());
        stmt.bindLong(32,entity.getPan());
        stmt.bindLong(33,entity.getTilt());
        stmt.bindLong(34,entity.getFocus());
        stmt.bindLong(35,entity.getZoom());
    }

    /**
     * The key sits in the first column of the row, at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor,int offset){
        return cursor.getLong(offset+0);
    }

    /**
     * Builds a new entity from the row whose _id column is at offset; the other columns follow at
     * fixed distances, so with offset 5 the name is read from column 7 and the zoom value from
     * column 39.
     */
    @Override
    public TimelineData readEntity(Cursor cursor,int offset){
        // Constructor arguments must stay in column order; for a nullable TEXT column, a NULL is
        // passed as null rather than read with getString.
        TimelineData entity = new TimelineData(
                cursor.getLong(offset+0),
                cursor.getLong(offset+1),
                cursor.isNull(offset+2)?null:cursor.getString(offset+2),
                cursor.getInt(offset+3),
                cursor.getFloat(offset+4),
                cursor.getInt(offset+5),
                cursor.getInt(offset+6),
                cursor.getInt(offset+7),
                cursor.getInt(offset+8),
                cursor.getInt(offset+9),
                cursor.getInt(offset+10),
                cursor.getInt(offset+11),
                cursor.getInt(offset+12),
                cursor.getInt(offset+13),
                cursor.getInt(offset+14),
                cursor.getInt(offset+15),
                cursor.getInt(offset+16),
                cursor.getInt(offset+17),
                cursor.getInt(offset+18),
                cursor.getInt(offset+19),
                cursor.getInt(offset+20),
                cursor.getInt(offset+21),
                cursor.getInt(offset+22),
                cursor.getInt(offset+23),
                cursor.isNull(offset+24)?null:cursor.getString(offset+24),
                cursor.isNull(offset+25)?null:cursor.getString(offset+25),
                cursor.isNull(offset+26)?null:cursor.getString(offset+26),
                cursor.isNull(offset+27)?null:cursor.getString(offset+27),
                cursor.isNull(offset+28)?null:cursor.getString(offset+28),
                cursor.getInt(offset+29),
                cursor.getInt(offset+30),
                cursor.getInt(offset+31),
                cursor.getInt(offset+32),
                cursor.getInt(offset+33),
                cursor.getInt(offset+34)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, using the same offsets
     * and null handling as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor,TimelineData entity,int offset){
        entity.setTime(cursor.getLong(offset+0));
        entity.setUUID(cursor.getLong(offset+1));
        entity.setName(cursor.isNull(offset+2)?null:cursor.getString(offset+2));
        entity.setMode(cursor.getInt(offset+3));
        entity.setExpo(cursor.getFloat(offset+4));
        entity.setBulb(cursor.getInt(offset+5));
        entity.setBulbTime(cursor.getInt(offset+6));
        entity.setShootingMode(cursor.getInt(offset+7));
        entity.setDisplayUnit(cursor.getInt(offset+8));
        entity.setBuffer(cursor.getInt(offset+9));
        entity.setRunTime(cursor.getInt(offset+10));
        entity.setRunFrame(cursor.getInt(offset+11));
        entity.setFrame(cursor.getInt(offset+12));
        entity.setFps(cursor.getInt(offset+13));
        entity.setMinSlider(cursor.getInt(offset+14));
        entity.setMaxSlider(cursor.getInt(offset+15));
        entity.setMinPan(cursor.getInt(offset+16));
        entity.setMaxPan(cursor.getInt(offset+17));
        entity.setMinTilt(cursor.getInt(offset+18));
        entity.setMaxTilt(cursor.getInt(offset+19));
        entity.setMinFocus(cursor.getInt(offset+20));
        entity.setMaxFocus(cursor.getInt(offset+21));
        entity.setMinZoom(cursor.getInt(offset+22));
        entity.setMaxZoom(cursor.getInt(offset+23));
        entity.setSliderPoint(cursor.isNull(offset+24)?null:cursor.getString(offset+24));
        entity.setPanPoint(cursor.isNull(offset+25)?null:cursor.getString(offset+25));
        entity.setTiltPoint(cursor.isNull(offset+26)?null:cursor.getString(offset+26));
        entity.setFocusPoint(cursor.isNull(offset+27)?null:cursor.getString(offset+27));
        entity.setZoomPoint(cursor.isNull(offset+28)?null:cursor.getString(offset+28));
        entity.setInterval(cursor.getInt(offset+29));
        entity.setSlider(cursor.getInt(offset+30));
        entity.setPan(cursor.getInt(offset+31));
        entity.setTilt(cursor.getInt(offset+32));
        entity.setFocus(cursor.getInt(offset+33));
        entity.setZoom(cursor.getInt(offset+34));
    }

    /**
     * Writes the row id SQLite returned for the insert into the time field and returns it as the
     * key; since _id is INTEGER PRIMARY KEY it is the rowid, so this equals the time value bound
     * at parameter 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(TimelineData entity,long rowId){
        entity.setTime(rowId);
        return rowId;
    }

    /**
     * Returns the time field as the key, or null when the entity itself is null.
     */
    @Override
    public Long getKey(TimelineData entity){
        if(entity != null){
            return entity.getTime();
        }
        else{
            return null;
        }
    }

    @Override
    public boolean hasKey(TimelineData entity){
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Tells AbstractDao that entities of this type may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable(){return true;}

    /**
     * Describes each column for greenDAO queries: ordinal, Java type, property name, whether it is
     * the primary key, and column name. The ordinal is the cursor offset used in readEntity and is
     * one less than the bind index.
     */
    public static class Properties{
        /**
         * Only this property is marked as primary key, and it maps the time field to the _id
         * column.
         */
        public static final Property Time = new Property(0,long.class,"time",true,"_id");
        public static final Property UUID = new Property(1,long.class,"UUID",false,"UUID");
        public static final Property Name = new Property(2,String.class,"name",false,"NAME");
        public static final Property Mode = new Property(3,int.class,"mode",false,"MODE");
        /**
         * Declared float in Java though the column is REAL; the conversion happens in bindValues
         * and readEntity.
         */
        public static final Property Expo = new Property(4,float.class,"expo",false,"EXPO");
        public static final Property Bulb = new Property(5,int.class,"bulb",false,"BULB");
        public static final Property BulbTime = new Property(6,int.class,"bulbTime",false,"BULB_TIME");
        public static final Property ShootingMode = new Property(7,int.class,"shootingMode",false,"SHOOTING_MODE");
        public static final Property DisplayUnit = new Property(8,int.class,"displayUnit",false,"DISPLAY_UNIT");
        public static final Property Buffer = new Property(9,int.class,"buffer",false,"BUFFER");
        public static final Property RunTime = new Property(10,int.class,"runTime",false,"RUN_TIME");
        public static final Property RunFrame = new Property(11,int.class,"runFrame",false,"RUN_FRAME");
        public static final Property Frame = new Property(12,int.class,"frame",false,"FRAME");
        public static final Property Fps = new Property(13,int.class,"fps",false,"FPS");
        public static final Property MinSlider = new Property(14,int.class,"minSlider",false,"MIN_SLIDER");
        public static final Property MaxSlider = new Property(15,int.class,"maxSlider",false,"MAX_SLIDER");
        public static final Property MinPan = new Property(16,int.class,"minPan",false,"MIN_PAN");
        public static final Property MaxPan = new Property(17,int.class,"maxPan",false,"MAX_PAN");
        public static final Property MinTilt = new Property(18,int.class,"minTilt",false,"MIN_TILT");
        public static final Property MaxTilt = new Property(19,int.class,"maxTilt",false,"MAX_TILT");
        public static final Property MinFocus = new Property(20,int.class,"minFocus",false,"MIN_FOCUS");
        public static final Property MaxFocus = new Property(21,int.class,"maxFocus",false,"MAX_FOCUS");
        public static final Property MinZoom = new Property(22,int.class,"minZoom",false,"MIN_ZOOM");
        public static final Property MaxZoom = new Property(23,int.class,"maxZoom",false,"MAX_ZOOM");
        public static final Property SliderPoint = new Property(24,String.class,"sliderPoint",false,"SLIDER_POINT");
        public static final Property PanPoint = new Property(25,String.class,"panPoint",false,"PAN_POINT");
        public static final Property TiltPoint = new Property(26,String.class,"tiltPoint",false,"TILT_POINT");
        public static final Property FocusPoint = new Property(27,String.class,"focusPoint",false,"FOCUS_POINT");
        public static final Property ZoomPoint = new Property(28,String.class,"zoomPoint",false,"ZOOM_POINT");
        public static final Property Interval = new Property(29,int.class,"interval",false,"INTERVAL");
        public static final Property Slider = new Property(30,int.class,"slider",false,"SLIDER");
        public static final Property Pan = new Property(31,int.class,"pan",false,"PAN");
        public static final Property Tilt = new Property(32,int.class,"tilt",false,"TILT");
        public static final Property Focus = new Property(33,int.class,"focus",false,"FOCUS");
        public static final Property Zoom = new Property(34,int.class,"zoom",false,"ZOOM");
    }
}
