/*
 * Immutable holder of one int tag, set at construction.
 */
package app.media.internal;

/**
 * The tag that an encoder field is keyed by.
 */
public final class InternalSource {
    public final int tag;

    public InternalSource(int tag) {
        this.tag = tag;
    }
}
