/*
 * Callback for selected values, changed values and coded status reports.
 */
package app.wheel;

public interface WheelCallback {
    void onSelected(String value);

    void onChanged(String value);

    void onStatus(int code,String value);
}
