/*
 * Maps Video objects to rows of the SQLite table VIDEO through greenDAO's AbstractDao. Properties
 * gives each field a column ordinal and name, and createTable lays out the columns in that same
 * order. Both bindValues overloads write the fields into statement parameters 1 to 21, and the
 * readEntity methods read them back from cursor columns offset+0 to offset+20. These four places
 * must therefore agree column for column. The _id column is the key: getKey and hasKey read it,
 * and updateKeyAfterInsert copies the row id that SQLite assigns back into the entity.
 */
package com.pelrovan.ifootagemoco.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoDao extends AbstractDao<Video, Long> {

    /**
     * Must match the quoted "VIDEO" that createTable and dropTable write into their SQL.
     */
    public static final String TABLENAME = "VIDEO";

    /**
     * In each Property, the first argument is the column ordinal, which is both the cursor offset
     * used by readEntity and one less than the parameter index used by bindValues. The boolean
     * marks the primary key (only Id), and the last argument is the SQL column name.
     */
    public static class Properties {
        /**
         * The field is named id, but its column is "_id", the name given in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OutputVideoPath = new Property(1, String.class, "outputVideoPath", false, "OUTPUT_VIDEO_PATH");
        public final static Property TempVideoPath = new Property(2, String.class, "tempVideoPath", false, "TEMP_VIDEO_PATH");
        public final static Property TempAudioPath = new Property(3, String.class, "tempAudioPath", false, "TEMP_AUDIO_PATH");
        public final static Property OriginImagesPath = new Property(4, String.class, "originImagesPath", false, "ORIGIN_IMAGES_PATH");
        public final static Property TempMediaPath = new Property(5, String.class, "tempMediaPath", false, "TEMP_MEDIA_PATH");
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


    public VideoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so AbstractDao can work with the other DAOs of the same session.
     */
    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS "VIDEO" (...), so a
        // repeated call does nothing. With false, execSQL fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns accept NULL to match the nullable String fields, while ints, the long and
        // the two booleans are NOT NULL INTEGER. Booleans are kept as 0 or 1. Because _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns increasing ids and does not reuse the
        // ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" +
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
                "\"WIDTH\" INTEGER NOT NULL ," + // 12: Width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 13: Height
                "\"FPS\" INTEGER NOT NULL ," + // 14: Fps
                "\"FRAME_BITE\" INTEGER NOT NULL ," + // 15: FrameBite
                "\"TIME_LONG\" INTEGER NOT NULL ," + // 16: TimeLong
                "\"SCALE\" INTEGER NOT NULL ," + // 17: Scale
                "\"RESOLUTION\" INTEGER NOT NULL ," + // 18: Resolution
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 19: DeviceType
                "\"SAVE_TO_MEDIA\" INTEGER NOT NULL );"); // 20:SaveToMedia
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the statement reads DROP TABLE IF EXISTS "VIDEO" and does not fail
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Video entity) {
        // Clearing first means every parameter skipped below for a null field is NULL, rather than
        // a value left over from an entity bound earlier on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL, and SQLite then picks a new row id for the
        // INTEGER PRIMARY KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String outputVideoPath = entity.getOutputVideoPath();
        // Only non-null strings are bound, so a null field becomes a NULL in the nullable TEXT
        // column.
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
        // Converts the boolean to 1 or 0, which readEntity turns back into a boolean with the test
        // getShort != 0.
        stmt.bindLong(7, entity.getIsDone() ? 1L : 0L);
        stmt.bindLong(8, entity.getCreateTimesatmp());
        // The int is widened to long for bindLong; the value itself does not change.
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
        // Parameters 13 to 21 correspond to ordinals 12 to 20; for example, Width has ordinal 12
        // and therefore parameter 13.
        stmt.bindLong(13, entity.getWidth());
        stmt.bindLong(14, entity.getHeight());
        stmt.bindLong(15, entity.getFps());
        stmt.bindLong(16, entity.getFrameBite());
        stmt.bindLong(17, entity.getTimeLong());
        stmt.bindLong(18, entity.getScale());
        stmt.bindLong(19, entity.getResolution());
        stmt.bindLong(20, entity.getDeviceType());
        stmt.bindLong(21, entity.getSaveToMedia() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Video entity) {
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
        stmt.bindLong(7, entity.getIsDone() ? 1L : 0L);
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
        stmt.bindLong(21, entity.getSaveToMedia() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always in the first column of the entity's block, so a NULL there returns
        // null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in the row, with each field at
        // offset plus its ordinal. For example, with offset 5, WIDTH is read from column 17.
        // Nullable columns are checked with isNull first, while NOT NULL columns are read directly
        // as primitives. Booleans come from getShort != 0, so a stored 1 gives true and 0 gives
        // false.
        Video entity = new Video(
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
                cursor.getInt(offset + 12), // Width
                cursor.getInt(offset + 13), // Height
                cursor.getInt(offset + 14), // Fps
                cursor.getInt(offset + 15), // FrameBite
                cursor.getInt(offset + 16), // TimeLong
                cursor.getInt(offset + 17), // Scale
                cursor.getInt(offset + 18), // Resolution
                cursor.getInt(offset + 19), // DeviceType
                cursor.getShort(offset + 20) != 0 // SaveToMedia
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Overwrites every field of an existing entity, including setting strings and id to null
        // when their columns are NULL, so no stale value survives from the entity's previous
        // state.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOutputVideoPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTempVideoPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTempAudioPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOriginImagesPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTempMediaPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Decodes booleans the same way as the constructor path, so both readEntity overloads
        // return the same values for the same row.
        entity.setIsDone(cursor.getShort(offset + 6) != 0);
        entity.setCreateTimesatmp(cursor.getLong(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setOutputFileName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTempVideoName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTempAudioName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWidth(cursor.getInt(offset + 12));
        entity.setHeight(cursor.getInt(offset + 13));
        entity.setFps(cursor.getInt(offset + 14));
        entity.setFrameBite(cursor.getInt(offset + 15));
        entity.setTimeLong(cursor.getInt(offset + 16));
        entity.setScale(cursor.getInt(offset + 17));
        entity.setResolution(cursor.getInt(offset + 18));
        entity.setDeviceType(cursor.getInt(offset + 19));
        entity.setSaveToMedia(cursor.getShort(offset + 20) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Video entity, long rowId) {
        // Copies the row id returned by the insert into the entity. For example, the first insert
        // into an empty table returns 1, and later updates or deletes of this object then target
        // _id 1.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Video entity) {
        // Accepts a null entity and returns null for it. hasKey below has no such check and
        // requires a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Video entity) {
        // An entity counts as stored only once its id is non-null, either from readEntity or from
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Video rows may be changed through update calls.
        return true;
    }

}
