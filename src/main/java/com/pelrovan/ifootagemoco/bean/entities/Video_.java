/*
 * Describes the Video table to ObjectBox: its names, entity id, one Property per field, the id
 * getter and the factory that makes VideoCursor. __INSTANCE is created before any Property,
 * because each Property takes it as its owner and static fields initialise in textual order.
 * VideoCursor reads the property ids and __ID_GETTER from here, and the interface getters below
 * just return these static values.
 */
package com.pelrovan.ifootagemoco.bean.entities;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObjectBox entity info for {@link Video}: its properties, cursor factory and id getter.
 */
public final class Video_ implements EntityInfo {
    /**
     * Name of the entity in the database.
     */
    public static final String __DB_NAME = "Video";

    /**
     * Entity ID in the database model.
     */
    public static final int __ENTITY_ID = 3;

    /**
     * Name of the entity.
     */
    public static final String __ENTITY_NAME = "Video";

    /**
     * Class object returned by getEntityClass.
     */
    public static final Class<Video> __ENTITY_CLASS = Video.class;

    /**
     * One shared factory; every call to getCursorFactory returns this instance.
     */
    public static final CursorFactory  __CURSOR_FACTORY = new VideoCursor.Factory();

    /**
     * Package-private so VideoCursor can share the same getter instance.
     */
    static final VideoIdGetter __ID_GETTER = new VideoIdGetter();

    /**
     * Must stay above the Property fields: they pass __INSTANCE to their constructors and would
     * get null if it were declared after them.
     */
    public final static Video_ __INSTANCE = new Video_();

    /**
     * The id property is the only one flagged as id here, unlike every other property below.
     */
    public final static Property<Video> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Arguments are owner, ordinal, property id, Java type, name, id flag and database name; the
     * ordinal follows the field order while the property id comes from the stored model.
     */
    public final static Property<Video> outputVideoPath = new Property<>(__INSTANCE, 1, 2, String.class, "outputVideoPath", false, "outputVideoPath");

    public final static Property<Video> tempVideoPath = new Property<>(__INSTANCE, 2, 3, String.class, "tempVideoPath", false, "tempVideoPath");

    public final static Property<Video> tempAudioPath = new Property<>(__INSTANCE, 3, 4, String.class, "tempAudioPath", false, "tempAudioPath");

    /**
     * Ordinal 4 but property id 22; like originImagesDirPath (23) and errorCount (24), its id does
     * not follow the ordinal, so the two numbers must never be swapped.
     */
    public final static Property<Video> coverImagePath = new Property<>(__INSTANCE, 4, 22, String.class, "coverImagePath", false, "coverImagePath");

    public final static Property<Video> originImagesDirPath = new Property<>(__INSTANCE, 5, 23, String.class, "originImagesDirPath", false, "originImagesDirPath");

    public final static Property<Video> tempMediaPath = new Property<>(__INSTANCE, 6, 6, String.class, "tempMediaPath", false, "tempMediaPath");

    /**
     * Stored as a boolean property; VideoCursor writes it as 1 or 0.
     */
    public final static Property<Video> isDone = new Property<>(__INSTANCE, 7, 7, boolean.class, "isDone", false, "isDone");

    public final static Property<Video> errorCount = new Property<>(__INSTANCE, 8, 24, int.class, "errorCount", false, "errorCount");

    public final static Property<Video> createTimestamp = new Property<>(__INSTANCE, 9, 8, long.class, "createTimestamp", false, "createTimestamp");

    public final static Property<Video> type = new Property<>(__INSTANCE, 10, 9, String.class, "type", false, "type");

    public final static Property<Video> outputFileName = new Property<>(__INSTANCE, 11, 10, String.class, "outputFileName", false, "outputFileName");

    public final static Property<Video> tempVideoName = new Property<>(__INSTANCE, 12, 11, String.class, "tempVideoName", false, "tempVideoName");

    public final static Property<Video> tempAudioName = new Property<>(__INSTANCE, 13, 12, String.class, "tempAudioName", false, "tempAudioName");

    public final static Property<Video> width = new Property<>(__INSTANCE, 14, 13, int.class, "width", false, "width");

    public final static Property<Video> height = new Property<>(__INSTANCE, 15, 14, int.class, "height", false, "height");

    public final static Property<Video> fps = new Property<>(__INSTANCE, 16, 15, int.class, "fps", false, "fps");

    public final static Property<Video> frameBite = new Property<>(__INSTANCE, 17, 16, int.class, "frameBite", false, "frameBite");

    /**
     * Declared int, like scale, resolution and deviceType, so VideoCursor sends these through
     * numeric collect slots.
     */
    public final static Property<Video> timeLong = new Property<>(__INSTANCE, 18, 17, int.class, "timeLong", false, "timeLong");

    public final static Property<Video> scale = new Property<>(__INSTANCE, 19, 18, int.class, "scale", false, "scale");

    public final static Property<Video> resolution = new Property<>(__INSTANCE, 20, 19, int.class, "resolution", false, "resolution");

    public final static Property<Video> deviceType = new Property<>(__INSTANCE, 21, 20, int.class, "deviceType", false, "deviceType");

    public final static Property<Video> saveToMedia = new Property<>(__INSTANCE, 22, 21, boolean.class, "saveToMedia", false, "saveToMedia");

    /**
     * Listed in ordinal order, 0 (id) through 22 (saveToMedia), matching the second constructor
     * argument of each entry.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        outputVideoPath,
        tempVideoPath,
        tempAudioPath,
        coverImagePath,
        originImagesDirPath,
        tempMediaPath,
        isDone,
        errorCount,
        createTimestamp,
        type,
        outputFileName,
        tempVideoName,
        tempAudioName,
        width,
        height,
        fps,
        frameBite,
        timeLong,
        scale,
        resolution,
        deviceType,
        saveToMedia
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Video> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * The Object overload casts, so passing anything other than a Video throws ClassCastException.
     */
    public static final class VideoIdGetter implements IdGetter {
        public long getId(Object object) {
            return getId((Video) object);
        }

        public long getId(Video object) {
            return object.getId();
        }
    }

}
