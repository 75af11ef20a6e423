/*
 * value arrives as a plain Object, so receivers must cast it to the item type.
 */
package r4;

/**
 * Listener of ModeItemSelectorDialog: the position and the item object of the mode picked from its list.
 */
public interface ModeSelectListener {
    void onModeSelected(int position, Object value);
}
