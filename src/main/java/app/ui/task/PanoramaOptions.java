package app.ui.task;

/** Which mark of the panorama ring a touch is dragging, if any. */
public enum PanoramaOptions {
    /**
     * Plain enum with three constants; Idle is ordinal 0 and the two marks follow it.
     */
    Idle,
    StartPoint,
    EndPoint
}
