/*
 * Metadata ObjectBox uses to map TargetMode to its stored entity: names, entity id, the twelve
 * properties, the id getter and the cursor factory. Property objects are static and are used both
 * by TargetModeCursor for property ids and by queries that reference fields.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class TargetMode_ implements EntityInfo {
    public static final String __DB_NAME = "TargetMode";
    /**
     * Must agree with the literal 1 returned by getEntityId and with the stored model, or the
     * entity is mapped to the wrong schema.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "TargetMode";

    public static final Class<TargetMode> __ENTITY_CLASS = TargetMode.class;

    /**
     * Constructing the factory does not initialise TargetModeCursor, so its statics read this
     * class only when a cursor is first created.
     */
    public static final CursorFactory __CURSOR_FACTORY = new TargetModeCursor.Factory();

    static final TargetModeIdGetter __ID_GETTER = new TargetModeIdGetter();
    /**
     * Declared before the properties because each Property constructor receives it; moved below
     * them, they would get null.
     */
    public static final TargetMode_ __INSTANCE = new TargetMode_();
    /**
     * Arguments are ordinal, property id, Java type, field name, whether it is the id, and stored
     * name; id is the only property flagged as id.
     */
    public static final Property<TargetMode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TargetMode> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId", false, "userId");
    public static final Property<TargetMode> time = new Property<>(__INSTANCE, 2, 3, long.class, "time", false, "time");
    public static final Property<TargetMode> name = new Property<>(__INSTANCE, 3, 4, String.class, "name", false, "name");
    public static final Property<TargetMode> sliderA = new Property<>(__INSTANCE, 4, 5, int.class, "sliderA", false, "sliderA");
    public static final Property<TargetMode> sliderB = new Property<>(__INSTANCE, 5, 6, int.class, "sliderB", false, "sliderB");
    public static final Property<TargetMode> panA = new Property<>(__INSTANCE, 6, 7, int.class, "panA", false, "panA");
    public static final Property<TargetMode> panB = new Property<>(__INSTANCE, 7, 8, int.class, "panB", false, "panB");
    public static final Property<TargetMode> tiltA = new Property<>(__INSTANCE, 8, 9, int.class, "tiltA", false, "tiltA");
    public static final Property<TargetMode> tiltB = new Property<>(__INSTANCE, 9, 10, int.class, "tiltB", false, "tiltB");
    public static final Property<TargetMode> smoothness = new Property<>(__INSTANCE, 10, 11, int.class, "smoothness", false, "smoothness");
    public static final Property<TargetMode> zoom = new Property<>(__INSTANCE, 11, 12, int.class, "zoom", false, "zoom");

    public static final Property __ID_PROPERTY = id;

    /**
     * Listed in ordinal order 0 to 11, matching the first argument of each Property.
     */
    public static final Property[] __ALL_PROPERTIES = {id, userId, time, name, sliderA, sliderB, panA, panB, tiltA, tiltB, smoothness, zoom};

    public static final class TargetModeIdGetter implements IdGetter {
        /**
         * Untyped entry point required by IdGetter; a non-TargetMode argument fails the cast with
         * ClassCastException.
         */
        public long getId(Object entity) {
            return getId((TargetMode) entity);
        }

        public long getId(TargetMode targetMode) {
            return targetMode.getId();
        }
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
        return __DB_NAME;
    }

    @Override
    public Class<TargetMode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the literal rather than __ENTITY_ID, so both must be changed together.
        return 1;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }
}
