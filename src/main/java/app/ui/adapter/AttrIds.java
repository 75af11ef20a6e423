/*
 * Holds fifteen integer attribute ids in one public static array that other code reads by index.
 */
package app.ui.adapter;

public abstract class AttrIds {
    public static final int[] attrIds = {
            2130968752, 2130968753, 2130968754, 2130968755, 2130968756,
            2130968757, 2130968758, 2130968759, 2130968760, 2130968761,
            2130968762, 2130968763, 2130968764, 2130968765, 2130968766};
}
