/*
 * Static ObjectBox metadata for MediaFiles: the entity name and id 5, one Property per stored
 * field, the cursor factory and the id getter. MediaFilesCursor reads the Property ids to know
 * which slot each field goes into. The store reaches the cursor factory and id getter through the
 * EntityInfo methods. All values are built once in the static block and never change afterwards.
 */
package com.pelrovan.ifootagemoco.bean.entities;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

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
        // __INSTANCE must be assigned before any Property is built, because each Property receives
        // it; moving these lines below the Property constructors would hand them null.
        MediaFiles_ mediaFiles_ = new MediaFiles_();
        __INSTANCE = mediaFiles_;
        __ENTITY_CLASS = MediaFiles.class;
        __CURSOR_FACTORY = new MediaFilesCursor.Factory();
        MediaFilesIdGetter idGetter = new MediaFilesIdGetter();
        __ID_GETTER = idGetter;
        // The id property is the only one flagged as id, unlike the numbered properties below.
        id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
        // The arguments are owning entity, ordinal, property id, Java type, field name, id flag
        // and database name. Ordinals run 0 to 14, and each property id is its ordinal plus 1.
        rootDirPath = new Property(__INSTANCE, 1, 2, String.class, "rootDirPath", false, "rootDirPath");
        videoUri = new Property(__INSTANCE, 2, 3, String.class, "videoUri", false, "videoUri");
        previewUri = new Property(__INSTANCE, 3, 4, String.class, "previewUri", false, "previewUri");
        videoTime = new Property(__INSTANCE, 4, 5, int.class, "videoTime", false, "videoTime");
        photosDir = new Property(__INSTANCE, 5, 6, String.class, "photosDir", false, "photosDir");
        photosCount = new Property(__INSTANCE, 6, 7, int.class, "photosCount", false, "photosCount");
        width = new Property(__INSTANCE, 7, 8, int.class, "width", false, "width");
        height = new Property(__INSTANCE, 8, 9, int.class, "height", false, "height");
        fps = new Property(__INSTANCE, 9, 10, int.class, "fps", false, "fps");
        bitrate = new Property(__INSTANCE, 10, 11, int.class, "bitrate", false, "bitrate");
        createTime = new Property(__INSTANCE, 11, 12, long.class, "createTime", false, "createTime");
        mode = new Property(__INSTANCE, 12, 13, String.class, "mode", false, "mode");
        fileType = new Property(__INSTANCE, 13, 14, String.class, "fileType", false, "fileType");
        encodeStatus = new Property(__INSTANCE, 14, 15, String.class, "encodeStatus", false, "encodeStatus");
        // Array order matches the ordinals, so each Property's position here equals its ordinal.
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

    /**
     * Returns the literal rather than __DB_NAME, so the two must be kept equal when renaming.
     */
    @Override
    public String getDbName() {
        return "MediaFiles";
    }

    @Override
    public Class<MediaFiles> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Likewise a literal copy of __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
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

    /**
     * Returns MediaFiles.getId, which is 0 until the first put assigns an id.
     */
    public static final class MediaFilesIdGetter implements IdGetter {
        public long getId(Object object) {
            // Casts without checking, so an object that is not a MediaFiles throws
            // ClassCastException.
            return getId((MediaFiles) object);
        }

        public long getId(MediaFiles entity) {
            return entity.getId();
        }
    }
}
