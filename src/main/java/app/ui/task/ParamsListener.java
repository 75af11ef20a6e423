/*
 * Declares an empty interface with no methods for implementers to satisfy.
 */
package app.ui.task;

public interface ParamsListener {
}
