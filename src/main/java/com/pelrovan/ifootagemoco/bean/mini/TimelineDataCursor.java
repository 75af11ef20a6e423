/*
 * Writes a TimelineData entity to an ObjectBox store as one chain of the base Cursor's collect
 * calls, then copies the id the store returns back onto the entity. The property ids are read once
 * from TimelineData_ into static fields, and put tags each value with one of them. The put only
 * completes if the first call opens it, the middle calls add to it and the last call closes it.
 * The nested Factory is what TimelineData_ hands out so a cursor can be built for a given
 * transaction and cursor handle.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class TimelineDataCursor extends Cursor<TimelineData> {
    /**
     * Shared with TimelineData_, which uses the same getter for its getIdGetter; getId below reads
     * the id through it.
     */
    private final static TimelineData_.TimelineDataIdGetter ID_GETTER = TimelineData_.__ID_GETTER;

    /**
     * Each constant caches a property id, the second Property constructor argument in
     * TimelineData_ (userId is 2, zoom is 36). put passes them as tags, so they must match the
     * schema those Property objects describe.
     */
    private final static int __ID_userId = TimelineData_.userId.id;
    private final static int __ID_time = TimelineData_.time.id;
    private final static int __ID_name = TimelineData_.name.id;
    private final static int __ID_mode = TimelineData_.mode.id;
    private final static int __ID_expo = TimelineData_.expo.id;
    private final static int __ID_bulb = TimelineData_.bulb.id;
    private final static int __ID_bulbTime = TimelineData_.bulbTime.id;
    private final static int __ID_shootingMode = TimelineData_.shootingMode.id;
    private final static int __ID_displayUnit = TimelineData_.displayUnit.id;
    private final static int __ID_buffer = TimelineData_.buffer.id;
    private final static int __ID_runTime = TimelineData_.runTime.id;
    private final static int __ID_runFrame = TimelineData_.runFrame.id;
    private final static int __ID_frame = TimelineData_.frame.id;
    private final static int __ID_fps = TimelineData_.fps.id;
    private final static int __ID_minSlider = TimelineData_.minSlider.id;
    private final static int __ID_maxSlider = TimelineData_.maxSlider.id;
    private final static int __ID_minPan = TimelineData_.minPan.id;
    private final static int __ID_maxPan = TimelineData_.maxPan.id;
    private final static int __ID_minTilt = TimelineData_.minTilt.id;
    private final static int __ID_maxTilt = TimelineData_.maxTilt.id;
    private final static int __ID_minFocus = TimelineData_.minFocus.id;
    private final static int __ID_maxFocus = TimelineData_.maxFocus.id;
    private final static int __ID_minZoom = TimelineData_.minZoom.id;
    private final static int __ID_maxZoom = TimelineData_.maxZoom.id;
    private final static int __ID_sliderPoint = TimelineData_.sliderPoint.id;
    private final static int __ID_panPoint = TimelineData_.panPoint.id;
    private final static int __ID_tiltPoint = TimelineData_.tiltPoint.id;
    private final static int __ID_focusPoint = TimelineData_.focusPoint.id;
    private final static int __ID_zoomPoint = TimelineData_.zoomPoint.id;
    private final static int __ID_interval = TimelineData_.interval.id;
    private final static int __ID_slider = TimelineData_.slider.id;
    private final static int __ID_pan = TimelineData_.pan.id;
    private final static int __ID_tilt = TimelineData_.tilt.id;
    private final static int __ID_focus = TimelineData_.focus.id;
    private final static int __ID_zoom = TimelineData_.zoom.id;

    @Override
    public long getId(TimelineData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TimelineData entity) {
        String name = entity.getName();
        // A null string gets id 0 instead of its property id, so that slot is skipped rather than
        // writing a null. A null name sends 0 and null; "A" sends 4 and "A".
        int nameId = name != null ? __ID_name : 0;
        String sliderPoint = entity.getSliderPoint();
        int sliderPointId = sliderPoint != null ? __ID_sliderPoint : 0;
        String panPoint = entity.getPanPoint();
        int panPointId = panPoint != null ? __ID_panPoint : 0;
        String tiltPoint = entity.getTiltPoint();
        int tiltPointId = tiltPoint != null ? __ID_tiltPoint : 0;

        // flag 1 opens the put, flag 2 on the last call completes it
        collect400000(cursor, 0, 1, nameId, name, sliderPointId, sliderPoint, panPointId, panPoint, tiltPointId, tiltPoint);

        String focusPoint = entity.getFocusPoint();
        int focusPointId = focusPoint != null ? __ID_focusPoint : 0;
        String zoomPoint = entity.getZoomPoint();
        int zoomPointId = zoomPoint != null ? __ID_zoomPoint : 0;

        // Carries the last two strings, time and userId, the five other int settings and expo,
        // which is the only float, placed in the float pair. The trailing 0, 0.0 pair is left
        // unused.
        collect313311(cursor, 0, 0, focusPointId, focusPoint, zoomPointId, zoomPoint, 0, null, 0, null,
                __ID_time, entity.getTime(), __ID_userId, entity.getUserId(), __ID_mode, entity.getMode(), __ID_bulb, entity.getBulb(),
                __ID_bulbTime, entity.getBulbTime(), __ID_shootingMode, entity.getShootingMode(),
                __ID_expo, entity.getExpo(), 0, 0.0);

        // Flag 0 keeps the put open. This batch and the next two carry six ints each and no
        // strings.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_displayUnit, entity.getDisplayUnit(), __ID_buffer, entity.getBuffer(), __ID_runTime, entity.getRunTime(),
                __ID_runFrame, entity.getRunFrame(), __ID_frame, entity.getFrame(), __ID_fps, entity.getFps(),
                0, 0, 0, 0);

        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_minSlider, entity.getMinSlider(), __ID_maxSlider, entity.getMaxSlider(), __ID_minPan, entity.getMinPan(),
                __ID_maxPan, entity.getMaxPan(), __ID_minTilt, entity.getMinTilt(),
                __ID_maxTilt, entity.getMaxTilt(), 0, 0, 0, 0);

        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_minFocus, entity.getMinFocus(), __ID_maxFocus, entity.getMaxFocus(), __ID_minZoom, entity.getMinZoom(),
                __ID_maxZoom, entity.getMaxZoom(), __ID_interval, entity.getInterval(),
                __ID_slider, entity.getSlider(), 0, 0, 0, 0);

        // Flag 2 closes the put and returns the id the store stored under. Passing entity.getId()
        // means an entity with id 0 is inserted under a new id, and one with an existing id is
        // written under that id.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __ID_pan, entity.getPan(), __ID_tilt, entity.getTilt(), __ID_focus, entity.getFocus(), __ID_zoom, entity.getZoom());
        // Storing the id on the entity makes a later put of the same object write under that id
        // instead of inserting again.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Binds the cursor to TimelineData_.__INSTANCE, so the base Cursor works with this entity's
     * metadata.
     */
    public TimelineDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TimelineData_.__INSTANCE, boxStore);
    }

    /**
     * Referenced by TimelineData_.__CURSOR_FACTORY; each call wraps the given transaction and
     * cursor handle in a new TimelineDataCursor.
     */
    public static final class Factory implements CursorFactory<TimelineData> {
        @Override
        public Cursor<TimelineData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TimelineDataCursor(tx, cursor, boxStore);
        }
    }
}
