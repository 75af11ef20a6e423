/*
 * Writes TargetMode objects into ObjectBox through the native cursor. Property ids are read once
 * from TargetMode_ into static fields, and put passes each field's value with its id in two
 * collect calls: the first carries name and six numeric fields, the second the remaining four and
 * the object id. The id returned by the store is copied back into the object so later puts update
 * instead of insert.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class TargetModeCursor extends Cursor<TargetMode> {
    /**
     * These statics read TargetMode_, so that class is initialised first and its property ids must
     * already exist.
     */
    private static final TargetMode_.TargetModeIdGetter ID_GETTER = TargetMode_.__ID_GETTER;
    private static final int __ID_name = TargetMode_.name.id;
    private static final int __ID_panA = TargetMode_.panA.id;
    private static final int __ID_panB = TargetMode_.panB.id;
    private static final int __ID_sliderA = TargetMode_.sliderA.id;
    private static final int __ID_sliderB = TargetMode_.sliderB.id;
    private static final int __ID_smoothness = TargetMode_.smoothness.id;
    private static final int __ID_tiltA = TargetMode_.tiltA.id;
    private static final int __ID_tiltB = TargetMode_.tiltB.id;
    private static final int __ID_time = TargetMode_.time.id;
    private static final int __ID_userId = TargetMode_.userId.id;
    private static final int __ID_zoom = TargetMode_.zoom.id;

    /**
     * Registered in TargetMode_ as the factory ObjectBox uses to open a cursor of this type inside
     * a transaction.
     */
    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<TargetMode> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new TargetModeCursor(transaction, cursorHandle, boxStore);
        }
    }

    public TargetModeCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, TargetMode_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TargetMode targetMode) {
        return ID_GETTER.getId(targetMode);
    }

    @Override
    public long put(TargetMode targetMode) {
        String name = targetMode.getName();
        // A property id of 0 marks the slot as unused, so a null name is simply not written rather
        // than stored as null.
        int nameId = name != null ? __ID_name : 0;
        // Flag 1 starts a multi-call put, and the object id is passed as 0 here because only the
        // closing call uses it; unused slots carry property id 0.
        Cursor.collect313311(this.cursor, 0L, 1, nameId, name, 0, null, 0, null, 0, null, __ID_time, targetMode.getTime(), __ID_userId, targetMode.getUserId(), __ID_sliderA, targetMode.getSliderA(), __ID_sliderB, targetMode.getSliderB(), __ID_panA, targetMode.getPanA(), __ID_panB, targetMode.getPanB(), 0, 0.0f, 0, 0.0d);
        // Flag 2 completes the put with the real id: 0 inserts and returns a new id, a non-zero id
        // overwrites that object.
        long collect004000 = Cursor.collect004000(this.cursor, targetMode.getId(), 2, __ID_tiltA, targetMode.getTiltA(), __ID_tiltB, targetMode.getTiltB(), __ID_smoothness, targetMode.getSmoothness(), __ID_zoom, targetMode.getZoom());
        // Writing the id back makes a second put of the same object an update, e.g. first put
        // returns 7, the next put sends 7.
        targetMode.setId(collect004000);
        return collect004000;
    }
}
