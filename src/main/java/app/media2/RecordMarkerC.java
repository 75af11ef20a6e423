/*
 * Abstract class with no members besides an empty public constructor.
 */
package app.media2;

public abstract class RecordMarkerC {

    public RecordMarkerC() {
    }
}
