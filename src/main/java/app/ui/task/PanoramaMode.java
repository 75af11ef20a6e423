package app.ui.task;

/** What the panorama ring shows: a shot between two points, or a free rotation. */
public enum PanoramaMode {
    /**
     * Plain two-value enum without fields; Default is its first constant.
     */
    Default,
    Rotate
}
