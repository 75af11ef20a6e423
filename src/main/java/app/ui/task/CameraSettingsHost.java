package app.ui.task;

public interface CameraSettingsHost {
}
