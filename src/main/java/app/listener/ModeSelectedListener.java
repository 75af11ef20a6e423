/*
 * Callback pair for a popup list: one call for each pick with its position and item, and one when
 * the popup closes.
 */
package app.listener;

/**
 * Listener of the option list popups (OptionPopupWindow in list mode, RunModePopup and the
 * selector adapters): told the chosen index and item value, and when the popup closes.
 */
public interface ModeSelectedListener {
    void onDismiss();

    void onValueChanged(int index, Object value);
}
