/*
 * Exposes a CircularRevealWidget's scrim colour to animators as an Integer-typed Property. The int
 * from the getter is boxed, and set unboxes its value, so a null value throws
 * NullPointerException. A target that is not a CircularRevealWidget throws ClassCastException.
 */
package circularreveal;

import android.util.Property;

public final class CircularRevealScrimColorProperty extends Property {

    public static final CircularRevealScrimColorProperty CIRCULAR_REVEAL_SCRIM_COLOR = new CircularRevealScrimColorProperty(Integer.class, "circularRevealScrimColor");

    public CircularRevealScrimColorProperty(Class typeClass, String name) {
        super(typeClass, name);
    }

    @Override
    public Object get(Object object) {
        return ((CircularRevealWidget) object).getCircularRevealScrimColor();
    }

    @Override
    public void set(Object object, Object value) {
        ((CircularRevealWidget) object).setCircularRevealScrimColor((Integer) value);
    }

}
