/*
 * ObjectBox cursor that writes a MediaFiles entity into the store in one put, spread over three
 * native collect calls. Property ids are read once from MediaFiles_ in a static block, and those
 * reads trigger that metadata class's initialisation first. Factory lets the store create one
 * cursor per transaction through MediaFiles_.__CURSOR_FACTORY.
 */
package com.pelrovan.ifootagemoco.bean.entities;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MediaFilesCursor extends Cursor<MediaFiles> {

    private static final MediaFiles_.MediaFilesIdGetter ID_GETTER;

    private static final int __ID_createTime;

    private static final int __ID_fileType;

    private static final int __ID_fps;

    private static final int __ID_height;

    private static final int __ID_mode;

    private static final int __ID_photosCount;

    private static final int __ID_rootDirPath;

    private static final int __ID_videoTime;
    
    private static final int __ID_videoUri;
    
    private static final int __ID_previewUri;

    private static final int __ID_photosDir;

    private static final int __ID_width;

    private static final int __ID_bitrate;

    private static final int __ID_encodeStatus;

    static {
        MediaFiles_.MediaFilesIdGetter mediaFilesIdGetter = MediaFiles_.__ID_GETTER;
        ID_GETTER = mediaFilesIdGetter;
        // Each cached id is the third constructor argument of the matching Property in
        // MediaFiles_, so changing those ids changes which slot put writes each field to.
        __ID_rootDirPath= MediaFiles_.rootDirPath.id;
        __ID_videoUri = MediaFiles_.videoUri.id;
        __ID_previewUri = MediaFiles_.previewUri.id;
        __ID_videoTime = MediaFiles_.videoTime.id;
        __ID_photosDir = MediaFiles_.photosDir.id;
        __ID_photosCount = MediaFiles_.photosCount.id;
        __ID_width = MediaFiles_.width.id;
        __ID_height = MediaFiles_.height.id;
        __ID_fps = MediaFiles_.fps.id;
        __ID_bitrate = MediaFiles_.bitrate.id;
        __ID_createTime = MediaFiles_.createTime.id;
        __ID_mode = MediaFiles_.mode.id;
        __ID_fileType = MediaFiles_.fileType.id;
        __ID_encodeStatus = MediaFiles_.encodeStatus.id;
    }

    public MediaFilesCursor(Transaction transaction, long j, BoxStore boxStore) {
        super(transaction, j, MediaFiles_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MediaFiles entity) {
        return MediaFilesCursor.ID_GETTER.getId(entity);
    }

    @Override
    public long put(MediaFiles entity) {
        String rootDirPath = entity.getRootDirPath();
        // A null string is sent with property id 0, which makes the collect call skip that slot,
        // so the stored record gets no value for it rather than an empty string.
        int propId1 = rootDirPath != null ? MediaFilesCursor.__ID_rootDirPath : 0;
        String videoUri = entity.getVideoUri();
        int propId2 = videoUri != null ? MediaFilesCursor.__ID_videoUri : 0;
        String previewUri = entity.getPreviewUri();
        int propId3 = previewUri != null ? MediaFilesCursor.__ID_previewUri : 0;
        String photosDir = entity.getPhotosDir();
        int propId4 = photosDir != null ? MediaFilesCursor.__ID_photosDir : 0;
        // Flag 1 marks this as the first call of a multi-call put; the key argument stays 0 until
        // the completing call.
        Cursor.collect400000(cursor, 0L, 1, propId1, rootDirPath, propId2, videoUri, propId3, previewUri, propId4, photosDir);
        String mode = entity.getMode();
        int propId5 = mode != null ? MediaFilesCursor.__ID_mode : 0;
        String fileType = entity.getFileType();
        int propId6 = fileType != null ? MediaFilesCursor.__ID_fileType : 0;
        String encodeStatus = entity.getEncodeStatus();
        int propId7 = encodeStatus != null ? MediaFilesCursor.__ID_encodeStatus : 0;
        // The slots carry three strings, an empty byte-array slot, createTime and the five int
        // fields; the unused float and double slots are passed with id 0.
        Cursor.collect313311(cursor, 0L, 0, propId5, mode, propId6, fileType, propId7, encodeStatus, 0, null, MediaFilesCursor.__ID_createTime, entity.getCreateTime(), MediaFilesCursor.__ID_videoTime, entity.getVideoTime(), MediaFilesCursor.__ID_photosCount, entity.getPhotosCount(), MediaFilesCursor.__ID_width, entity.getWidth(), MediaFilesCursor.__ID_height, entity.getHeight(), MediaFilesCursor.__ID_fps, entity.getFps(), 0, 0.0f, 0, 0.0);
        // Flag 2 completes the put. The entity's current id goes in, 0 for a new record, and the
        // stored id comes back. That id is copied to the entity so a later put updates the same
        // record.
        long collect2 = Cursor.collect004000(cursor, entity.getId(), 2, MediaFilesCursor.__ID_bitrate, entity.getBitrate(), 0, 0L, 0, 0L, 0, 0L);
        entity.setId(collect2);
        return collect2;
    }

    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<MediaFiles> createCursor(Transaction transaction, long j, BoxStore boxStore) {
            return new MediaFilesCursor(transaction, j, boxStore);
        }
    }
}
