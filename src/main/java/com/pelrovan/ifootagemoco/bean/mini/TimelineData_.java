package com.pelrovan.ifootagemoco.bean.mini;

import dbinternal.CursorFactory;
import dbinternal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Entity metadata for TimelineData: the entity id, property ids and names, the cursor factory and
 * the id getter.
 */
public final class TimelineData_ implements EntityInfo<TimelineData> {
    public final static String __DB_NAME = "TimelineData";
    /**
     * getEntityId returns the literal 2 rather than this constant, so the two have to be changed
     * together.
     */
    public final static int __ENTITY_ID = 2;
    public final static String __ENTITY_NAME = "TimelineData";
    public final static Class<TimelineData> __ENTITY_CLASS = TimelineData.class;
    /**
     * Creating the factory here needs TimelineDataCursor.Factory to have a no-argument
     * constructor.
     */
    public final static CursorFactory<TimelineData> __CURSOR_FACTORY = new TimelineDataCursor.Factory();

    final static TimelineDataIdGetter __ID_GETTER = new TimelineDataIdGetter();
    public final static TimelineData_ __INSTANCE = new TimelineData_();

    /**
     * The id property is built without an id or name, unlike every other entry; it is still
     * exposed as __ID_PROPERTY.
     */
    public final static Property id = new Property();
    /**
     * Property ids run from 2 to 36 and TimelineDataCursor reads them through these fields, so
     * changing a number changes where that value is stored.
     */
    public final static Property userId = new Property(2, "userId", "userId");
    public final static Property time = new Property(3, "time", "time");
    public final static Property name = new Property(4, "name", "name");
    public final static Property mode = new Property(5, "mode", "mode");
    public final static Property expo = new Property(6, "expo", "expo");
    public final static Property bulb = new Property(7, "bulb", "bulb");
    public final static Property bulbTime = new Property(8, "bulbTime", "bulbTime");
    public final static Property shootingMode = new Property(9, "shootingMode", "shootingMode");
    public final static Property displayUnit = new Property(10, "displayUnit", "displayUnit");
    public final static Property buffer = new Property(11, "buffer", "buffer");
    public final static Property runTime = new Property(12, "runTime", "runTime");
    public final static Property runFrame = new Property(13, "runFrame", "runFrame");
    public final static Property frame = new Property(14, "frame", "frame");
    public final static Property fps = new Property(15, "fps", "fps");
    public final static Property minSlider = new Property(16, "minSlider", "minSlider");
    public final static Property maxSlider = new Property(17, "maxSlider", "maxSlider");
    public final static Property minPan = new Property(18, "minPan", "minPan");
    public final static Property maxPan = new Property(19, "maxPan", "maxPan");
    public final static Property minTilt = new Property(20, "minTilt", "minTilt");
    public final static Property maxTilt = new Property(21, "maxTilt", "maxTilt");
    public final static Property minFocus = new Property(22, "minFocus", "minFocus");
    public final static Property maxFocus = new Property(23, "maxFocus", "maxFocus");
    public final static Property minZoom = new Property(24, "minZoom", "minZoom");
    public final static Property maxZoom = new Property(25, "maxZoom", "maxZoom");
    public final static Property sliderPoint = new Property(26, "sliderPoint", "sliderPoint");
    public final static Property panPoint = new Property(27, "panPoint", "panPoint");
    public final static Property tiltPoint = new Property(28, "tiltPoint", "tiltPoint");
    public final static Property focusPoint = new Property(29, "focusPoint", "focusPoint");
    public final static Property zoomPoint = new Property(30, "zoomPoint", "zoomPoint");
    public final static Property interval = new Property(31, "interval", "interval");
    public final static Property slider = new Property(32, "slider", "slider");
    public final static Property pan = new Property(33, "pan", "pan");
    public final static Property tilt = new Property(34, "tilt", "tilt");
    public final static Property focus = new Property(35, "focus", "focus");
    public final static Property zoom = new Property(36, "zoom", "zoom");

    /**
     * Holds every property, id first, in declaration order; a new property must be added both here
     * and to the cursor's put.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            time,
            name,
            mode,
            expo,
            bulb,
            bulbTime,
            shootingMode,
            displayUnit,
            buffer,
            runTime,
            runFrame,
            frame,
            fps,
            minSlider,
            maxSlider,
            minPan,
            maxPan,
            minTilt,
            maxTilt,
            minFocus,
            maxFocus,
            minZoom,
            maxZoom,
            sliderPoint,
            panPoint,
            tiltPoint,
            focusPoint,
            zoomPoint,
            interval,
            slider,
            pan,
            tilt,
            focus,
            zoom
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<TimelineData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TimelineData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public Class<TimelineData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        // Returns the same text as __ENTITY_NAME and getDbName, so all three have to be kept the
        // same.
        return "TimelineData";
    }

    @Override
    public String getDbName() {
        return "TimelineData";
    }

    /**
     * Reads the id straight from the entity; the cursor uses it through ID_GETTER.
     */
    public static final class TimelineDataIdGetter implements IdGetter<TimelineData> {
        @Override
        public long getId(TimelineData entity) {
            return entity.getId();
        }
    }

}
