/*
 * Maps Video objects to and from rows of the SQLite table VIDEO for the greenDAO AbstractDao base
 * class, which calls the methods here when it inserts, updates or loads entities. The schema is
 * defined in three places that must stay in step: the Properties ordinals, the column list in
 * createTable, and the positions used by bindValues and readEntity. Each column's bind index in
 * bindValues is its ordinal plus one, and its cursor position in readEntity is its ordinal plus
 * the caller's offset. Nullable String fields become nullable TEXT columns, while primitive fields
 * become INTEGER NOT NULL columns.
 */
package com.pelrovan.ifootagemoco.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrovan.ifootagemoco.gen.DaoSession;
import model.Video;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO".
*/
public class VideoDao extends AbstractDao<Video, Long> {

    /**
     * Table name used by the base class; it must match the quoted "VIDEO" written literally in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which equals its cursor position
         * in readEntity (plus offset) and is one less than its bind index in bindValues; only Id
         * is flagged as the primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OutputVideoPath = new Property(1, String.class, "outputVideoPath", false, "OUTPUT_VIDEO_PATH");
        public final static Property TempVideoPath = new Property(2, String.class, "tempVideoPath", false, "TEMP_VIDEO_PATH");
        public final static Property TempAudioPath = new Property(3, String.class, "tempAudioPath", false, "TEMP_AUDIO_PATH");
        public final static Property OriginImagesPath = new Property(4, String.class, "originImagesPath", false, "ORIGIN_IMAGES_PATH");
        public final static Property TempMediaPath = new Property(5, String.class, "tempMediaPath", false, "TEMP_MEDIA_PATH");
        /**
         * Primitive boolean fields are stored as INTEGER NOT NULL holding 1 or 0, so they can
         * never be null in the table.
         */
        public final static Property IsDone = new Property(6, boolean.class, "isDone", false, "IS_DONE");
        public final static Property CreateTimesatmp = new Property(7, long.class, "createTimesatmp", false, "CREATE_TIMESATMP");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property OutputFileName = new Property(9, String.class, "outputFileName", false, "OUTPUT_FILE_NAME");
        public final static Property TempVideoName = new Property(10, String.class, "tempVideoName", false, "TEMP_VIDEO_NAME");
        public final static Property TempAudioName = new Property(11, String.class, "tempAudioName", false, "TEMP_AUDIO_NAME");
        public final static Property Width = new Property(12, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(13, int.class, "height", false, "HEIGHT");
        public final static Property Fps = new Property(14, int.class, "fps", false, "FPS");
        public final static Property FrameBite = new Property(15, int.class, "frameBite", false, "FRAME_BITE");
        public final static Property TimeLong = new Property(16, int.class, "timeLong", false, "TIME_LONG");
        public final static Property Scale = new Property(17, int.class, "scale", false, "SCALE");
        public final static Property Resolution = new Property(18, int.class, "resolution", false, "RESOLUTION");
        public final static Property DeviceType = new Property(19, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property SaveToMedia = new Property(20, boolean.class, "saveToMedia", false, "SAVE_TO_MEDIA");
    }


    /**
     * Passes the DAO configuration and owning session to the base class, which uses them for
     * statements and identity scope.
     */
    public VideoDao(DaoConfig config,DaoSession daoSession) {
        super(config,daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "VIDEO" (...), so a
        // second call on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind indices below; for
        // example OUTPUT_VIDEO_PATH is ordinal 1, bind index 2.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OUTPUT_VIDEO_PATH\" TEXT," + // 1: outputVideoPath
                "\"TEMP_VIDEO_PATH\" TEXT," + // 2: tempVideoPath
                "\"TEMP_AUDIO_PATH\" TEXT," + // 3: tempAudioPath
                "\"ORIGIN_IMAGES_PATH\" TEXT," + // 4: originImagesPath
                "\"TEMP_MEDIA_PATH\" TEXT," + // 5: tempMediaPath
                "\"IS_DONE\" INTEGER NOT NULL ," + // 6: isDone
                "\"CREATE_TIMESATMP\" INTEGER NOT NULL ," + // 7: createTimesatmp
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"OUTPUT_FILE_NAME\" TEXT," + // 9: outputFileName
                "\"TEMP_VIDEO_NAME\" TEXT," + // 10: tempVideoName
                "\"TEMP_AUDIO_NAME\" TEXT," + // 11: tempAudioName
                "\"WIDTH\" INTEGER NOT NULL ," + // 12: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 13: height
                "\"FPS\" INTEGER NOT NULL ," + // 14: fps
                "\"FRAME_BITE\" INTEGER NOT NULL ," + // 15: frameBite
                "\"TIME_LONG\" INTEGER NOT NULL ," + // 16: timeLong
                "\"SCALE\" INTEGER NOT NULL ," + // 17: scale
                "\"RESOLUTION\" INTEGER NOT NULL ," + // 18: resolution
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 19: deviceType
                "\"SAVE_TO_MEDIA\" INTEGER NOT NULL );"); // 20: saveToMedia
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true
        // the call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Video entity) {
        // The statement is reused across entities and null fields below are skipped rather than
        // bound, so without clearing, a previous entity's value would remain in that slot; after
        // clearing, unbound parameters are NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so NULL goes into the INTEGER PRIMARY KEY AUTOINCREMENT
        // column and SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String outputVideoPath = entity.getOutputVideoPath();
        if (outputVideoPath != null) {
            stmt.bindString(2, outputVideoPath);
        }
 
        String tempVideoPath = entity.getTempVideoPath();
        if (tempVideoPath != null) {
            stmt.bindString(3, tempVideoPath);
        }
 
        String tempAudioPath = entity.getTempAudioPath();
        if (tempAudioPath != null) {
            stmt.bindString(4, tempAudioPath);
        }
 
        String originImagesPath = entity.getOriginImagesPath();
        if (originImagesPath != null) {
            stmt.bindString(5, originImagesPath);
        }
 
        String tempMediaPath = entity.getTempMediaPath();
        if (tempMediaPath != null) {
            stmt.bindString(6, tempMediaPath);
        }
        // Booleans are written as 1 or 0; readEntity turns them back with != 0.
        stmt.bindLong(7, entity.isDone() ? 1L: 0L);
        stmt.bindLong(8, entity.getCreateTimesatmp());
        // Int fields are widened to long because the statement binds all integers through
        // bindLong.
        stmt.bindLong(9, entity.getType());
 
        String outputFileName = entity.getOutputFileName();
        if (outputFileName != null) {
            stmt.bindString(10, outputFileName);
        }
 
        String tempVideoName = entity.getTempVideoName();
        if (tempVideoName != null) {
            stmt.bindString(11, tempVideoName);
        }
 
        String tempAudioName = entity.getTempAudioName();
        if (tempAudioName != null) {
            stmt.bindString(12, tempAudioName);
        }
        stmt.bindLong(13, entity.getWidth());
        stmt.bindLong(14, entity.getHeight());
        stmt.bindLong(15, entity.getFps());
        stmt.bindLong(16, entity.getFrameBite());
        stmt.bindLong(17, entity.getTimeLong());
        stmt.bindLong(18, entity.getScale());
        stmt.bindLong(19, entity.getResolution());
        stmt.bindLong(20, entity.getDeviceType());
        // Index 21 is saveToMedia, ordinal 20 plus one, the last of the 21 parameters.
        stmt.bindLong(21, entity.getSaveToMedia() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Video entity) {
        // Same binding as the SQLiteStatement overload but for greenDAO's Database statement
        // wrapper; the two must be changed together or inserts would differ by statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String outputVideoPath = entity.getOutputVideoPath();
        if (outputVideoPath != null) {
            stmt.bindString(2, outputVideoPath);
        }
 
        String tempVideoPath = entity.getTempVideoPath();
        if (tempVideoPath != null) {
            stmt.bindString(3, tempVideoPath);
        }
 
        String tempAudioPath = entity.getTempAudioPath();
        if (tempAudioPath != null) {
            stmt.bindString(4, tempAudioPath);
        }
 
        String originImagesPath = entity.getOriginImagesPath();
        if (originImagesPath != null) {
            stmt.bindString(5, originImagesPath);
        }
 
        String tempMediaPath = entity.getTempMediaPath();
        if (tempMediaPath != null) {
            stmt.bindString(6, tempMediaPath);
        }
        stmt.bindLong(7, entity.isDone() ? 1L: 0L);
        stmt.bindLong(8, entity.getCreateTimesatmp());
        stmt.bindLong(9, entity.getType());
 
        String outputFileName = entity.getOutputFileName();
        if (outputFileName != null) {
            stmt.bindString(10, outputFileName);
        }
 
        String tempVideoName = entity.getTempVideoName();
        if (tempVideoName != null) {
            stmt.bindString(11, tempVideoName);
        }
 
        String tempAudioName = entity.getTempAudioName();
        if (tempAudioName != null) {
            stmt.bindString(12, tempAudioName);
        }
        stmt.bindLong(13, entity.getWidth());
        stmt.bindLong(14, entity.getHeight());
        stmt.bindLong(15, entity.getFps());
        stmt.bindLong(16, entity.getFrameBite());
        stmt.bindLong(17, entity.getTimeLong());
        stmt.bindLong(18, entity.getScale());
        stmt.bindLong(19, entity.getResolution());
        stmt.bindLong(20, entity.getDeviceType());
        stmt.bindLong(21, entity.getSaveToMedia() ? 1L: 0L);
    }

    @Override
    public Long getKey(Video entity) {
        // A null entity yields a null key instead of a NullPointerException; a new, unsaved entity
        // also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in the cursor, e.g. with offset 3
        // the id comes from column 3 and saveToMedia from column 23. Nullable TEXT columns are
        // checked with isNull so they become null, while NOT NULL columns are read directly; the
        // constructor arguments must follow the ordinal order.
        Video entity = new Video( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // outputVideoPath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tempVideoPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tempAudioPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // originImagesPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tempMediaPath
            cursor.getShort(offset + 6) != 0, // isDone
            cursor.getLong(offset + 7), // createTimesatmp
            cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // outputFileName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tempVideoName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tempAudioName
            cursor.getInt(offset + 12), // width
            cursor.getInt(offset + 13), // height
            cursor.getInt(offset + 14), // fps
            cursor.getInt(offset + 15), // frameBite
            cursor.getInt(offset + 16), // timeLong
            cursor.getInt(offset + 17), // scale
            cursor.getInt(offset + 18), // resolution
            cursor.getInt(offset + 19), // deviceType
            cursor.getShort(offset + 20) != 0 // saveToMedia
        );
        return entity;
    }
    
    /**
     * Called by the base class after an insert with the row id SQLite produced.
     */
    @Override
    protected final Long updateKeyAfterInsert(Video entity, long rowId) {
        // Copies the new row id into the entity so later update or delete calls can find the row
        // by key; for rowId 42, entity.getId() then returns 42 and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key the same way readEntity reads id, from position offset + 0, giving null if
        // the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
