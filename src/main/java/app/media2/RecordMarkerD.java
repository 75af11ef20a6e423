/*
 * Abstract class that declares no fields, methods or constructors at all.
 */
package app.media2;

public abstract class RecordMarkerD {
}
