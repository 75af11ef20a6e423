/*
 * Immutable value for one exported gallery entry. key holds the same string as title, so matching
 * by either field gives the same result.
 */
package app.media.model;

import android.net.Uri;

/**
 * One file of the gallery that the app exported, found again to be shared: its content uri, and a
 * key, its title: the exported name "VID_<name>_<byte size>" that matches it to a file of the app's own.
 * MediaFileUtils names it gallery.MediaFileInfo.
 */
public final class SharedMedia {
    public final Uri uri;
    public final String title;
    public final String mimeType;
    public final int size;
    public final String key;

    public SharedMedia(Uri uri, String title, String mimeType, int size) {
        this.uri = uri;
        this.title = title;
        this.mimeType = mimeType;
        this.size = size;
        this.key = title;
    }
}
