/*
 * Callback interface that receives a changed float value through one method.
 */
package app.ui.task;

public interface ValueListener2 {
    void onValueChanged(float value);
}
