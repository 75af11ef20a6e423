/*
 * Lists the device kinds as constants. Inserting or reordering a constant shifts every later
 * ordinal; L_BOARD, for example, is now 6.
 */
package device;

/**
 * The kinds of device the app connects to; the order is the one that callers switch on by ordinal.
 */
public enum DeviceType {
    MINI_SLIDER,
    MINI_X2,
    NANO,
    NANO_II,
    DJI_RS_CONNECTOR,
    DJI_POCKET_CONNECTOR,
    L_BOARD
}
