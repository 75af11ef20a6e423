/*
 * Thirteen joystick layouts, each carrying an explicit value equal to its ordinal, from 0 to 12.
 */
package app.ui.task;

/**
 * Axis layout of a joystick. JoystickView switches on the ordinal (which axes are live and how a
 * knob position is scaled) and matches the layout attribute against value; the name tells which
 * axes (slide, pan, tilt, roll, yaw) the AppConstants switches can lock.
 */
public enum HandleType {
    MINI_SLIDE(0),
    MINI_X2_PAN_TILT(1),
    MINI_X2_PAN_TILT_FINE(2),
    MINI_X2_TILT(3),
    NANO_SLIDE(4),
    NANO_PAN(5),
    NANO2_SLIDE(6),
    NANO2_PAN(7),
    NANO2_PAN_TILT(8),
    NANO2_TILT(9),
    NANO2_ROLL(10),
    NANO2_SLIDE_ROLL(11),
    NANO2_SLIDE_YAW(12);

    /**
     * value is what the layout attribute is compared with, while JoystickView also switches on the
     * ordinal, so the two must stay equal when constants are added or reordered.
     */
    public final int value;

    HandleType(int value) {
        this.value = value;
    }
}
