package app.camera.settings;

/**
 * Option object passed when building a message dialog; MessageDialog does not read it.
 */
public interface DialogOption {
}
