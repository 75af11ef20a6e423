package com.pelrovan.ifootagemoco.bean.entities;

import T4.CursorFactory;
import T4.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Describes the MediaFiles entity to the store: its name, entity id 5, property list and
 * factories.
 */
public final class MediaFiles_ implements EntityInfo {

    public static final MediaFiles_ __INSTANCE;

    public static final Class<MediaFiles> __ENTITY_CLASS;

    static final MediaFilesIdGetter __ID_GETTER;

    public static final CursorFactory __CURSOR_FACTORY;

    public static final String __DB_NAME = "MediaFiles";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "MediaFiles";

    public static final Property bitrate;

    public static final Property createTime;

    public static final Property encodeStatus;

    public static final Property fileType;

    public static final Property fps;

    public static final Property height;

    public static final Property id;

    public static final Property mode;

    public static final Property photosCount;

    public static final Property photosDir;

    public static final Property rootDirPath;

    public static final Property videoUri;

    public static final Property previewUri;

    public static final Property videoTime;

    public static final Property width;

    public static final Property[] __ALL_PROPERTIES;

    public static final Property __ID_PROPERTY;

    static {
        // Field order matters here, because MediaFilesCursor's static block reads these Property
        // fields. The class must finish initializing before any cursor is made.
        MediaFiles_ mediaFiles_ = new MediaFiles_();
        __INSTANCE = mediaFiles_;
        __ENTITY_CLASS = MediaFiles.class;
        __CURSOR_FACTORY = new MediaFilesCursor.Factory();
        MediaFilesIdGetter idGetter = new MediaFilesIdGetter();
        __ID_GETTER = idGetter;
        // The id property is built with no arguments, unlike the numbered properties below.
        id = new Property();
        // Numbers 2 to 15 are passed to each Property. Renumbering them would stop them matching
        // data already stored.
        rootDirPath = new Property(2, "rootDirPath", "rootDirPath");
        videoUri = new Property(3, "videoUri", "videoUri");
        previewUri = new Property(4, "previewUri", "previewUri");
        videoTime = new Property(5, "videoTime", "videoTime");
        photosDir = new Property(6, "photosDir", "photosDir");
        photosCount = new Property(7, "photosCount", "photosCount");
        width = new Property(8, "width", "width");
        height = new Property(9, "height", "height");
        fps = new Property(10, "fps", "fps");
        bitrate = new Property(11, "bitrate", "bitrate");
        createTime = new Property(12, "createTime", "createTime");
        mode = new Property(13, "mode", "mode");
        fileType = new Property(14, "fileType", "fileType");
        encodeStatus = new Property(15, "encodeStatus", "encodeStatus");
        // The order follows the numbers above with id first, and getAllProperties hands out this
        // same array.
        __ALL_PROPERTIES = new Property[]{id, rootDirPath, videoUri, previewUri, videoTime, photosDir, photosCount, width, height, fps, bitrate, createTime, mode, fileType, encodeStatus};
        __ID_PROPERTY = id;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Kept equal to __DB_NAME.
        return "MediaFiles";
    }

    @Override
    public Class<MediaFiles> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Kept equal to __ENTITY_ID.
        return 5;
    }

    public String getEntityName() {
        return "MediaFiles";
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final class MediaFilesIdGetter implements IdGetter {
        public long getId(Object object) {
            return getId((MediaFiles) object);
        }

        /**
         * Reads the id straight from the entity. A value of 0 is what the cursor treats as not yet
         * stored.
         */
        public long getId(MediaFiles entity) {
            return entity.getId();
        }
    }
}
