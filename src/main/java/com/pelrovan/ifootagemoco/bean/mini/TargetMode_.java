package com.pelrovan.ifootagemoco.bean.mini;

import T4.a_2;
import T4.b_2;

import io.objectbox.c_2;
import io.objectbox.i_2;

/**
 * Metadata ObjectBox uses to map TargetMode: entity id 1, name, cursor factory, id getter and
 * properties.
 */
public final class TargetMode_ implements c_2 {
    public static final String __DB_NAME = "TargetMode";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "TargetMode";

    public static final Class<TargetMode> __ENTITY_CLASS = TargetMode.class;

    public static final a_2 __CURSOR_FACTORY = new TargetModeCursor.Factory();

    static final TargetModeIdGetter __ID_GETTER = new TargetModeIdGetter();
    public static final TargetMode_ __INSTANCE = new TargetMode_();
    /**
     * Property ids 2 to 12 follow below; changing a number or a name string alters the stored
     * mapping and breaks existing data.
     */
    public static final i_2 id = new i_2();
    public static final i_2 userId = new i_2(2, "userId", "userId");
    public static final i_2 time = new i_2(3, "time", "time");
    public static final i_2 name = new i_2(4, "name", "name");
    public static final i_2 sliderA = new i_2(5, "sliderA", "sliderA");
    public static final i_2 sliderB = new i_2(6, "sliderB", "sliderB");
    public static final i_2 panA = new i_2(7, "panA", "panA");
    public static final i_2 panB = new i_2(8, "panB", "panB");
    public static final i_2 tiltA = new i_2(9, "tiltA", "tiltA");
    public static final i_2 tiltB = new i_2(10, "tiltB", "tiltB");
    public static final i_2 smoothness = new i_2(11, "smoothness", "smoothness");
    public static final i_2 zoom = new i_2(12, "zoom", "zoom");

    public static final i_2 __ID_PROPERTY = id;

    /**
     * Order and content must cover every persisted field; a property left out here is not known to
     * the store.
     */
    public static final i_2[] __ALL_PROPERTIES = {id, userId, time, name, sliderA, sliderB, panA, panB, tiltA, tiltB, smoothness, zoom};

    public static final class TargetModeIdGetter implements b_2 {
        /**
         * Untyped overload required by the getter interface; it casts, so passing a non-TargetMode
         * object throws ClassCastException.
         */
        public long getId(Object entity) {
            return getId((TargetMode) entity);
        }

        public long getId(TargetMode targetMode) {
            return targetMode.getId();
        }
    }

    @Override
    public i_2[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public a_2 getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TargetMode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the literal 1 and so must stay equal to __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 1;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public b_2 getIdGetter() {
        return __ID_GETTER;
    }

    public i_2 getIdProperty() {
        return __ID_PROPERTY;
    }
}
