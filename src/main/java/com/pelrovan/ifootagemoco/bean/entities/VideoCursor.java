/*
 * Maps a Video object onto the ObjectBox native put calls for its table. ObjectBox gets a
 * VideoCursor from the nested Factory, bound to one transaction and a native cursor handle.
 * Property ids are read once from Video_ into static fields. put reads every getter, sends the
 * values in four collect calls that share this.cursor and must run in order, then writes the
 * assigned id back into the entity.
 */
package com.pelrovan.ifootagemoco.bean.entities;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor that writes {@link Video} entities to the database.
 */
public final class VideoCursor extends Cursor<Video> {

    /**
     * Reached through Video_.__CURSOR_FACTORY, so every cursor for the Video table is built here
     * with the caller's transaction and native cursor handle.
     */
    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<Video> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new VideoCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Shared with Video_ so getId and the entity info read ids the same way.
     */
    private static final Video_.VideoIdGetter ID_GETTER = Video_.__ID_GETTER;
    /**
     * These hold the property ids, the third Property constructor argument in Video_, not the
     * ordinals; for example __ID_coverImagePath is 22 while its ordinal is 4.
     */
    private static final int __ID_outputVideoPath = Video_.outputVideoPath.id;
    private static final int __ID_tempVideoPath = Video_.tempVideoPath.id;
    private static final int __ID_tempAudioPath = Video_.tempAudioPath.id;
    private static final int __ID_coverImagePath = Video_.coverImagePath.id;
    private static final int __ID_originImagesDirPath = Video_.originImagesDirPath.id;
    private static final int __ID_tempMediaPath = Video_.tempMediaPath.id;
    private static final int __ID_isDone = Video_.isDone.id;
    private static final int __ID_errorCount = Video_.errorCount.id;
    private static final int __ID_createTimestamp = Video_.createTimestamp.id;
    private static final int __ID_type = Video_.type.id;
    private static final int __ID_outputFileName = Video_.outputFileName.id;
    private static final int __ID_tempVideoName = Video_.tempVideoName.id;
    private static final int __ID_tempAudioName = Video_.tempAudioName.id;
    private static final int __ID_width = Video_.width.id;
    private static final int __ID_height = Video_.height.id;
    private static final int __ID_fps = Video_.fps.id;
    private static final int __ID_frameBite = Video_.frameBite.id;
    private static final int __ID_timeLong = Video_.timeLong.id;
    private static final int __ID_scale = Video_.scale.id;
    private static final int __ID_resolution = Video_.resolution.id;
    private static final int __ID_deviceType = Video_.deviceType.id;
    private static final int __ID_saveToMedia = Video_.saveToMedia.id;

    public VideoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Video_.__INSTANCE supplies the entity info that ties this cursor to the Video table's
        // property list.
        super(tx, cursor, Video_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Video entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Video entity) {
        java.lang.String outputVideoPath = entity.getOutputVideoPath();
        // A null string gets property id 0, so its slot in the collect call below is left unused
        // rather than written.
        int __id2 = outputVideoPath != null ? __ID_outputVideoPath : 0;
        java.lang.String tempVideoPath = entity.getTempVideoPath();
        int __id3 = tempVideoPath != null ? __ID_tempVideoPath : 0;
        java.lang.String tempAudioPath = entity.getTempAudioPath();
        int __id4 = tempAudioPath != null ? __ID_tempAudioPath : 0;
        java.lang.String coverImagePath = entity.getCoverImagePath();
        int __id5 = coverImagePath != null ? __ID_coverImagePath : 0;
        java.lang.String originImagesDirPath = entity.getOriginImagesDirPath();
        int __id6 = originImagesDirPath != null ? __ID_originImagesDirPath : 0;
        java.lang.String tempMediaPath = entity.getTempMediaPath();
        int __id7 = tempMediaPath != null ? __ID_tempMediaPath : 0;
        java.lang.String type = entity.getType();
        int __id10 = type != null ? __ID_type : 0;
        java.lang.String outputFileName = entity.getOutputFileName();
        int __id11 = outputFileName != null ? __ID_outputFileName : 0;
        java.lang.String tempVideoName = entity.getTempVideoName();
        int __id12 = tempVideoName != null ? __ID_tempVideoName : 0;
        java.lang.String tempAudioName = entity.getTempAudioName();
        int __id13 = tempAudioName != null ? __ID_tempAudioName : 0;

        // The first chunk opens the put (flag 1), the last one completes it (flag 2) and returns the id.
        collect400000(this.cursor, 0, 1, __id2, outputVideoPath, __id3, tempVideoPath, __id4, tempAudioPath, __id5, coverImagePath);
        // Flag 0 and key 0 mark a middle chunk: it adds four more strings to the put opened by the
        // first call.
        collect400000(this.cursor, 0, 0, __id6, originImagesDirPath, __id7, tempMediaPath, __id10, type, __id11, outputFileName);
        // The four (id, value) pairs before the numbers are the call's string and byte-array
        // slots, and only two are used; unused trailing float and double slots get id 0.
        // createTimestamp, errorCount, width, height, fps and frameBite fill the numeric slots.
        collect313311(this.cursor, 0, 0, __id12, tempVideoName, __id13, tempAudioName, 0, null, 0, null,
                __ID_createTimestamp, entity.getCreateTimestamp(), __ID_errorCount, entity.getErrorCount(),
                __ID_width, entity.getWidth(), __ID_height, entity.getHeight(), __ID_fps, entity.getFps(),
                __ID_frameBite, entity.getFrameBite(), 0, 0.0F, 0, 0.0);
        // Only this last call passes the entity's own id as key; ObjectBox treats an id of 0 as a
        // new object and returns the id it assigns. Booleans go in as 1 or 0 because these slots
        // are numeric.
        long __assignedId = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                __ID_timeLong, entity.getTimeLong(), __ID_scale, entity.getScale(), __ID_resolution,
                entity.getResolution(), __ID_deviceType, entity.getDeviceType(), __ID_isDone, entity.isDone() ? 1 : 0,
                __ID_saveToMedia, entity.getSaveToMedia() ? 1 : 0, 0, 0.0F, 0, 0.0);
        // Writing the id back means a second put of the same object updates that record instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
