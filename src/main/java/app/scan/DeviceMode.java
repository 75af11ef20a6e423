/*
 * Plain enum with no fields, so only its names and their order identify a mode.
 */
package app.scan;

/**
 * Which devices a ConnectionPool scan looks for.
 */
public enum DeviceMode {
    MINI,
    NANO,
    NANO_II
}
