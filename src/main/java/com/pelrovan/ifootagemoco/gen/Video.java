/*
 * Holds the values of one row of the VIDEO table as a plain mutable object. VideoDao builds
 * instances from query results through the full constructor and reads them back through the
 * getters when binding insert and update statements. The twenty-one fields follow the column order
 * in VideoDao.Properties. Nullable columns map to String or Long, and NOT NULL columns map to
 * primitives.
 */
package com.pelrovan.ifootagemoco.gen;

public class Video {

    /**
     * Boxed so it can be null before the first insert: VideoDao.hasKey reports no key while it is
     * null, and updateKeyAfterInsert fills it with the new row id.
     */
    private Long id;
    private String outputVideoPath;
    private String tempVideoPath;
    private String tempAudioPath;
    private String originImagesPath;
    private String tempMediaPath;
    /**
     * Stored as 0 or 1 in IS_DONE; the default false is what a no-arg instance writes unless it is
     * set.
     */
    private boolean isDone = false;
    /**
     * Primitive long bound into the NOT NULL column CREATE_TIMESATMP, so an unset value is stored
     * as 0, not NULL.
     */
    private long createTimesatmp;
    /**
     * Primitive, so an unset type is stored as 0 in the NOT NULL TYPE column.
     */
    private int type;
    private String outputFileName;
    private String tempVideoName;
    private String tempAudioName;
    /**
     * This and the int fields down to deviceType are primitives written to NOT NULL INTEGER
     * columns; an instance that never sets them stores 0 for each.
     */
    private int width;
    private int height;
    private int fps;
    private int frameBite;
    private int timeLong;
    private int scale;
    private int resolution;
    private int deviceType;
    /**
     * Stored as 0 or 1 in SAVE_TO_MEDIA, like isDone.
     */
    private boolean saveToMedia = false;
    /**
     * Leaves id and all strings null, ints 0 and booleans false, so inserting such an instance
     * creates a new row whose text columns are NULL.
     */
    public Video() {
    }
    /**
     * VideoDao.readEntity passes the cursor columns to this constructor by position, so the
     * parameter order must stay the same as the Properties ordinals 0 to 20. Swapping two
     * parameters of the same type, such as width and height, would still compile but would load
     * each column into the other field.
     */
    public Video(Long id, String outputVideoPath, String tempVideoPath,
            String tempAudioPath, String originImagesPath, String tempMediaPath,
            boolean isDone, long createTimesatmp, int type, String outputFileName,
            String tempVideoName, String tempAudioName, int width, int height,
            int fps, int frameBite, int timeLong, int scale, int resolution,
            int deviceType, boolean saveToMedia) {
        this.id = id;
        this.outputVideoPath = outputVideoPath;
        this.tempVideoPath = tempVideoPath;
        this.tempAudioPath = tempAudioPath;
        this.originImagesPath = originImagesPath;
        this.tempMediaPath = tempMediaPath;
        this.isDone = isDone;
        this.createTimesatmp = createTimesatmp;
        this.type = type;
        this.outputFileName = outputFileName;
        this.tempVideoName = tempVideoName;
        this.tempAudioName = tempAudioName;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.frameBite = frameBite;
        this.timeLong = timeLong;
        this.scale = scale;
        this.resolution = resolution;
        this.deviceType = deviceType;
        this.saveToMedia = saveToMedia;
    }
    /**
     * Null means the object has not yet been stored, or was built without a key.
     */
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getOutputVideoPath() {
        return this.outputVideoPath;
    }
    public void setOutputVideoPath(String outputVideoPath) {
        this.outputVideoPath = outputVideoPath;
    }
    public String getTempVideoPath() {
        return this.tempVideoPath;
    }
    public void setTempVideoPath(String tempVideoPath) {
        this.tempVideoPath = tempVideoPath;
    }
    public String getTempAudioPath() {
        return this.tempAudioPath;
    }
    public void setTempAudioPath(String tempAudioPath) {
        this.tempAudioPath = tempAudioPath;
    }
    public String getOriginImagesPath() {
        return this.originImagesPath;
    }
    public void setOriginImagesPath(String originImagesPath) {
        this.originImagesPath = originImagesPath;
    }
    public String getTempMediaPath() {
        return this.tempMediaPath;
    }
    public void setTempMediaPath(String tempMediaPath) {
        this.tempMediaPath = tempMediaPath;
    }
    /**
     * VideoDao calls this getter and setIsDone by these exact names when binding and reading
     * column 6.
     */
    public boolean getIsDone() {
        return this.isDone;
    }
    public void setIsDone(boolean isDone) {
        this.isDone = isDone;
    }
    /**
     * Returns the value bound as a long to parameter 8; the name is kept as it stands in the
     * column CREATE_TIMESATMP.
     */
    public long getCreateTimesatmp() {
        return this.createTimesatmp;
    }
    public void setCreateTimesatmp(long createTimesatmp) {
        this.createTimesatmp = createTimesatmp;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getOutputFileName() {
        return this.outputFileName;
    }
    public void setOutputFileName(String outputFileName) {
        this.outputFileName = outputFileName;
    }
    public String getTempVideoName() {
        return this.tempVideoName;
    }
    public void setTempVideoName(String tempVideoName) {
        this.tempVideoName = tempVideoName;
    }
    public String getTempAudioName() {
        return this.tempAudioName;
    }
    public void setTempAudioName(String tempAudioName) {
        this.tempAudioName = tempAudioName;
    }
    public int getWidth() {
        return this.width;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getHeight() {
        return this.height;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public int getFps() {
        return this.fps;
    }
    public void setFps(int fps) {
        this.fps = fps;
    }
    public int getFrameBite() {
        return this.frameBite;
    }
    public void setFrameBite(int frameBite) {
        this.frameBite = frameBite;
    }
    public int getTimeLong() {
        return this.timeLong;
    }
    public void setTimeLong(int timeLong) {
        this.timeLong = timeLong;
    }
    public int getScale() {
        return this.scale;
    }
    public void setScale(int scale) {
        this.scale = scale;
    }
    public int getResolution() {
        return this.resolution;
    }
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
    public int getDeviceType() {
        return this.deviceType;
    }
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    /**
     * Read by both bindValues overloads and converted to 1 or 0 for parameter 21.
     */
    public boolean getSaveToMedia() {
        return this.saveToMedia;
    }
    public void setSaveToMedia(boolean saveToMedia) {
        this.saveToMedia = saveToMedia;
    }

}
