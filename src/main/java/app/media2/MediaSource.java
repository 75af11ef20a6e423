/*
 * Immutable holder of one int tag, set at construction.
 */
package app.media2;

/**
 * The tag that an encoder field is keyed by.
 */
public final class MediaSource {
    public final int tag;

    public MediaSource(int tag) {
        this.tag = tag;
    }
}
