/*
 * Empty abstract class: it declares no members and cannot be instantiated itself.
 */
package app.media.internal;

public abstract class ModuleMarker {
}
