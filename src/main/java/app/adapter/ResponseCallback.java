/*
 * Immutable holder of three Android resource ids; it loads nothing, so callers resolve the strings
 * and the drawable.
 */
package app.adapter;

/**
 * One banner page of the Nano home screen: title, picture and subtitle, each a resource id.
 */
public final class ResponseCallback {
    public final int title;
    public final int iconRes;
    public final int subtitle;

    public ResponseCallback(int title, int iconRes, int subtitle) {
        this.title = title;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
    }
}
