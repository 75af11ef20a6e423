/*
 * Marker interface that declares no methods for implementers.
 */
package app.ui.task;

public interface ClickListener {}
