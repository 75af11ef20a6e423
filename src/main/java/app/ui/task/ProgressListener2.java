/*
 * Callback interface that reports a changed progress as one float value.
 */
package app.ui.task;

public interface ProgressListener2 {
    void onProgressChanged(float value);
}
