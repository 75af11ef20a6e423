/*
 * Describes the TimelineData entity to ObjectBox: its names, entity id 2, its cursor factory, its
 * id getter and one Property per stored field. Each Property gets an ordinal equal to its index in
 * __ALL_PROPERTIES, a property id one higher, a Java type, a field name, an id flag and a database
 * name. TimelineDataCursor reads the property ids and the id getter from here when writing, and
 * this class in turn hands out that cursor's factory.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class TimelineData_ implements EntityInfo<TimelineData> {
    /**
     * getDbName and getEntityName return the literal "TimelineData" rather than these fields, so a
     * rename has to change both places.
     */
    public final static String __DB_NAME = "TimelineData";
    /**
     * getEntityId returns the literal 2 instead of reading this field, so the two values must be
     * kept equal.
     */
    public final static int __ENTITY_ID = 2;
    public final static String __ENTITY_NAME = "TimelineData";
    public final static Class<TimelineData> __ENTITY_CLASS = TimelineData.class;
    public final static CursorFactory<TimelineData> __CURSOR_FACTORY = new TimelineDataCursor.Factory();

    /**
     * Static fields are initialized in textual order. __ID_GETTER and __INSTANCE therefore exist
     * before the Property fields below pass __INSTANCE. Moving them after those fields would hand
     * each Property a null owner.
     */
    final static TimelineDataIdGetter __ID_GETTER = new TimelineDataIdGetter();
    public final static TimelineData_ __INSTANCE = new TimelineData_();

    /**
     * The id property is the only one flagged as id, unlike every other entry; it is also
     * exposed as __ID_PROPERTY.
     */
    public final static Property<TimelineData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Every following entry has property id = ordinal + 1: userId is ordinal 1 and id 2, and the
     * list runs to zoom at ordinal 35 and id 36.
     */
    public final static Property<TimelineData> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId", false, "userId");
    public final static Property<TimelineData> time = new Property<>(__INSTANCE, 2, 3, long.class, "time", false, "time");
    /**
     * name and the five *Point properties are the only String properties, and they are the ones
     * TimelineDataCursor null-checks before writing.
     */
    public final static Property<TimelineData> name = new Property<>(__INSTANCE, 3, 4, String.class, "name", false, "name");
    public final static Property<TimelineData> mode = new Property<>(__INSTANCE, 4, 5, int.class, "mode", false, "mode");
    /**
     * expo is the only float property and time the only long besides id; the cursor puts each in a
     * matching slot.
     */
    public final static Property<TimelineData> expo = new Property<>(__INSTANCE, 5, 6, float.class, "expo", false, "expo");
    public final static Property<TimelineData> bulb = new Property<>(__INSTANCE, 6, 7, int.class, "bulb", false, "bulb");
    public final static Property<TimelineData> bulbTime = new Property<>(__INSTANCE, 7, 8, int.class, "bulbTime", false, "bulbTime");
    public final static Property<TimelineData> shootingMode = new Property<>(__INSTANCE, 8, 9, int.class, "shootingMode", false, "shootingMode");
    public final static Property<TimelineData> displayUnit = new Property<>(__INSTANCE, 9, 10, int.class, "displayUnit", false, "displayUnit");
    public final static Property<TimelineData> buffer = new Property<>(__INSTANCE, 10, 11, int.class, "buffer", false, "buffer");
    public final static Property<TimelineData> runTime = new Property<>(__INSTANCE, 11, 12, int.class, "runTime", false, "runTime");
    public final static Property<TimelineData> runFrame = new Property<>(__INSTANCE, 12, 13, int.class, "runFrame", false, "runFrame");
    public final static Property<TimelineData> frame = new Property<>(__INSTANCE, 13, 14, int.class, "frame", false, "frame");
    public final static Property<TimelineData> fps = new Property<>(__INSTANCE, 14, 15, int.class, "fps", false, "fps");
    public final static Property<TimelineData> minSlider = new Property<>(__INSTANCE, 15, 16, int.class, "minSlider", false, "minSlider");
    public final static Property<TimelineData> maxSlider = new Property<>(__INSTANCE, 16, 17, int.class, "maxSlider", false, "maxSlider");
    public final static Property<TimelineData> minPan = new Property<>(__INSTANCE, 17, 18, int.class, "minPan", false, "minPan");
    public final static Property<TimelineData> maxPan = new Property<>(__INSTANCE, 18, 19, int.class, "maxPan", false, "maxPan");
    public final static Property<TimelineData> minTilt = new Property<>(__INSTANCE, 19, 20, int.class, "minTilt", false, "minTilt");
    public final static Property<TimelineData> maxTilt = new Property<>(__INSTANCE, 20, 21, int.class, "maxTilt", false, "maxTilt");
    public final static Property<TimelineData> minFocus = new Property<>(__INSTANCE, 21, 22, int.class, "minFocus", false, "minFocus");
    public final static Property<TimelineData> maxFocus = new Property<>(__INSTANCE, 22, 23, int.class, "maxFocus", false, "maxFocus");
    public final static Property<TimelineData> minZoom = new Property<>(__INSTANCE, 23, 24, int.class, "minZoom", false, "minZoom");
    public final static Property<TimelineData> maxZoom = new Property<>(__INSTANCE, 24, 25, int.class, "maxZoom", false, "maxZoom");
    public final static Property<TimelineData> sliderPoint = new Property<>(__INSTANCE, 25, 26, String.class, "sliderPoint", false, "sliderPoint");
    public final static Property<TimelineData> panPoint = new Property<>(__INSTANCE, 26, 27, String.class, "panPoint", false, "panPoint");
    public final static Property<TimelineData> tiltPoint = new Property<>(__INSTANCE, 27, 28, String.class, "tiltPoint", false, "tiltPoint");
    public final static Property<TimelineData> focusPoint = new Property<>(__INSTANCE, 28, 29, String.class, "focusPoint", false, "focusPoint");
    public final static Property<TimelineData> zoomPoint = new Property<>(__INSTANCE, 29, 30, String.class, "zoomPoint", false, "zoomPoint");
    public final static Property<TimelineData> interval = new Property<>(__INSTANCE, 30, 31, int.class, "interval", false, "interval");
    public final static Property<TimelineData> slider = new Property<>(__INSTANCE, 31, 32, int.class, "slider", false, "slider");
    public final static Property<TimelineData> pan = new Property<>(__INSTANCE, 32, 33, int.class, "pan", false, "pan");
    public final static Property<TimelineData> tilt = new Property<>(__INSTANCE, 33, 34, int.class, "tilt", false, "tilt");
    public final static Property<TimelineData> focus = new Property<>(__INSTANCE, 34, 35, int.class, "focus", false, "focus");
    public final static Property<TimelineData> zoom = new Property<>(__INSTANCE, 35, 36, int.class, "zoom", false, "zoom");

    /**
     * Index i holds the property with ordinal i, so an added property must go in at its ordinal's
     * position.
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

    /**
     * Same object as id; getIdProperty returns it.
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
    public CursorFactory<TimelineData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TimelineData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        // Literal that must match __ENTITY_ID.
        return 2;
    }

    @Override
    public Class<TimelineData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "TimelineData";
    }

    @Override
    public String getDbName() {
        return "TimelineData";
    }

    /**
     * Reads the id straight from the entity. The one shared instance serves both getIdGetter and
     * TimelineDataCursor.getId.
     */
    public static final class TimelineDataIdGetter implements IdGetter<TimelineData> {
        @Override
        public long getId(TimelineData entity) {
            return entity.getId();
        }
    }

}
