/*
 * Exposes a CircularRevealWidget's RevealInfo as an android.util.Property, so an animator can read
 * and write it. Both get and set cast the target, so an object that is not a CircularRevealWidget
 * throws ClassCastException.
 */
package circularreveal;

import android.util.Property;

/**
 * 该类用于动画化 {@link CircularRevealWidget} 的圆形显示信息。
 */
public final class CircularRevealProperty extends Property {

    public static final CircularRevealProperty CIRCULAR_REVEAL = new CircularRevealProperty(RevealInfo.class, "circularReveal");

    public CircularRevealProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public Object get(Object object) {
        return ((CircularRevealWidget) object).getRevealInfo();
    }

    @Override
    public void set(Object object, Object value) {
        ((CircularRevealWidget) object).setRevealInfo((RevealInfo) value);
    }

}
