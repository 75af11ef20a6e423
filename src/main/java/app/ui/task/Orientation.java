/*
 * Enumerates two layout orientations, horizontal and portrait, in that ordinal order.
 */
package app.ui.task;

public enum Orientation {
    Horizontal,
    Portrait
}
