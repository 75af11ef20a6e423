/*
 * Plain enum with no fields; its constants are declared with the list settings first, then the
 * switches, then Reset.
 */
package app.camera.settings;

/**
 * The Nano camera settings panel's entries: the list settings (lamp, delay, resolution, white
 * balance), the switches (screen, save original, level, guide, anti-shake) and reset. Callers also
 * name it SettingType and CameraSettingType.
 */
public enum CameraSetting {
    Lamp,
    Delay,
    Resolution,
    AWB,
    Screen,
    SaveOriginal,
    Level,
    Guide,
    AntiShake,
    Reset
}
