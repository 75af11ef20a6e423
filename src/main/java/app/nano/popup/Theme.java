/*
 * Has one constant, dark, so no other scheme can be chosen.
 */
package app.nano.popup;

/**
 * Colour scheme of a RunModePopup's list.
 */
public enum Theme {
    dark
}
