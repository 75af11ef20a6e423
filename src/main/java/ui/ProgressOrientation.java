/*
 * Each constant carries its attribute number explicitly; here that number equals the ordinal.
 */
package ui;

/** The side a ProgressBarHasValue fills from; value is the bar's orientation attribute. */
public enum ProgressOrientation {
    Left_to_right(0),
    Right_to_left(1);

    public final int value;

    ProgressOrientation(int value) {
        this.value = value;
    }
}
