package com.pelrovan.ifootagemoco.bean.entities;

import objectbox.CursorFactory;
import objectbox.IdGetter;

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
     * Metadata ObjectBox reads to map the Video class to its stored entity.
     */
    public static final Class<Video> __ENTITY_CLASS = Video.class;

    /**
     * One shared factory; every cursor for this entity is created through it.
     */
    public static final CursorFactory  __CURSOR_FACTORY = new VideoCursor.Factory();

    static final VideoIdGetter __ID_GETTER = new VideoIdGetter();

    /**
     * Passed to each VideoCursor so the base cursor knows which entity it serves.
     */
    public final static Video_ __INSTANCE = new Video_();

    /**
     * The id property is built without an id or name here, unlike every other property below.
     */
    public final static Property id = new Property();

    /**
     * Each number is the property id that VideoCursor sends with the value; the ids are not in
     * field order (coverImagePath is 22, tempMediaPath is 6), so renumbering changes which column
     * a value lands in.
     */
    public final static Property outputVideoPath = new Property( 2, "outputVideoPath","outputVideoPath");

    public final static Property tempVideoPath = new Property( 3, "tempVideoPath","tempVideoPath");

    public final static Property tempAudioPath = new Property( 4, "tempAudioPath","tempAudioPath");

    public final static Property coverImagePath = new Property( 22, "coverImagePath","coverImagePath");

    public final static Property originImagesDirPath = new Property( 23, "originImagesDirPath","originImagesDirPath");

    public final static Property tempMediaPath = new Property( 6, "tempMediaPath","tempMediaPath");

    public final static Property isDone = new Property( 7, "isDone","isDone");

    public final static Property errorCount = new Property( 24, "errorCount","errorCount");

    public final static Property createTimestamp = new Property( 8, "createTimestamp","createTimestamp");

    public final static Property type = new Property( 9, "type","type");

    public final static Property outputFileName = new Property( 10, "outputFileName","outputFileName");

    public final static Property tempVideoName = new Property( 11, "tempVideoName","tempVideoName");

    public final static Property tempAudioName = new Property( 12, "tempAudioName","tempAudioName");

    public final static Property width = new Property( 13, "width","width");

    public final static Property height = new Property( 14, "height","height");

    public final static Property fps = new Property( 15, "fps","fps");

    public final static Property frameBite = new Property( 16, "frameBite","frameBite");

    public final static Property timeLong = new Property( 17, "timeLong","timeLong");

    public final static Property scale = new Property( 18, "scale","scale");

    public final static Property resolution = new Property( 19, "resolution","resolution");

    public final static Property deviceType = new Property( 20, "deviceType","deviceType");

    public final static Property saveToMedia = new Property( 21, "saveToMedia","saveToMedia");

    /**
     * Lists every property, id first; keep it in step with the fields above when adding or
     * removing one.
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
     * Alias of id, returned by getIdProperty.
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
     * Reads the id of a stored object; the Object overload casts, so passing anything but a Video
     * throws ClassCastException.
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
