/*
 * Binds the camera screen layout to fifty typed view references. inflate builds the view tree from
 * its layout resource, and bind walks that tree looking up every required child by id. Only when
 * all are found does bind call the private constructor, which stores them in final fields. A
 * missing child stops bind with a NullPointerException that names the missing id, so a binding
 * instance always has every child field non-null. getRoot returns the top RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import com.pelrovan.ifootagemoco.utils.cv.TrackingView;
import com.pelrovan.ifootagemoco.widget.CamModeSelector;
import com.pelrovan.ifootagemoco.widget.ControlDeviceBattery;
import com.pelrovan.ifootagemoco.widget.ControlPhoneBattery;
import com.pelrovan.ifootagemoco.widget.DrawableText;
import com.pelrovan.ifootagemoco.widget.NineGridView;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;
import com.pelrovan.ifootagemoco.widget.UI2CamSettingsWindow;
import com.pelrovan.ifootagemoco.widget.ZoomView;

/**
 * Final and built only through bind, since the constructor is private; holding an instance means
 * the whole lookup succeeded.
 */
public final class Nano2CameraBinding implements ViewBinding {
    /**
     * Kept private, unlike the child fields; it is reached through getRoot, which already returns
     * it typed as RelativeLayout.
     */
    private final RelativeLayout rootView;
    /**
     * The fifty public fields follow the same order as the constructor parameters and the lookups
     * in bind. Adding a view means a field, a parameter and assignment, a lookup block and an
     * argument at the final constructor call.
     */
    public final IfootageCamera2View cameraView;
    public final TrackingView trackingView;
    public final NineGridView nineGridView;
    /**
     * fadeView and overlay are typed as plain View, so any widget carrying their ids passes the
     * lookup; those two checks test presence only.
     */
    public final View fadeView;
    public final View overlay;
    public final ZoomView zoomView;
    public final LinearLayout leftPanel;
    /**
     * The ImageView fields, from backButton to helpButton and onward to trackingButton, are
     * checked only for presence and type. The ids alone decide which image each field holds, so
     * two ids swapped in the layout go unnoticed.
     */
    public final ImageView backButton;
    public final ImageView galleryButton;
    public final ImageView switchCameraButton;
    public final ImageView exposureButton;
    public final ImageView lockButton;
    public final ImageView settingsButton;
    public final ImageView resolutionButton;
    public final ImageView fpsButton;
    public final ImageView previewButton;
    public final ImageView recordedButton;
    public final ImageView helpButton;
    public final LinearLayout infoLayout;
    public final TextView shutterText;
    public final TextView isoText;
    public final ImageView infoButton;
    public final ImageView menuButton;
    /**
     * deviceBattery and extDeviceBattery share a type and differ only by id, so device_battery and
     * ext_device_battery alone decide which widget each field receives.
     */
    public final ControlPhoneBattery phoneBattery;
    public final ControlDeviceBattery deviceBattery;
    public final ControlDeviceBattery extDeviceBattery;
    public final ImageView bleButton;
    public final ImageView lcdButton;
    public final ImageView loopButton;
    public final ImageView keyPointButton;
    public final ImageView trackingButton;
    public final TextView runTimeText;
    public final TextView picCountText;
    public final DrawableText totalTimeText;
    public final DrawableText totalPicText;
    public final TextView combinationHint;
    public final ProgressBarHasValue progressBar;
    public final RelativeLayout controlPanel;
    public final ImageView runButton;
    public final ImageView stopButton;
    public final RelativeLayout joystickPanel;
    public final CamModeSelector modeSelector;
    public final RelativeLayout framePanel;
    public final ImageView lastFrameImage;
    public final RecyclerView frameList;
    public final ImageView shootFrameButton;
    public final ImageView deleteFrameButton;
    public final RelativeLayout recordedList;
    /**
     * frameList and recyclerView are both RecyclerView, told apart only by the ids frame_list and
     * recycler_view.
     */
    public final RecyclerView recyclerView;
    public final UI2CamSettingsWindow settingsWindow;

    /**
     * Private so that only bind can create a binding, after it has confirmed every view; arguments
     * are stored without checks because bind already rejected nulls. With dozens of same-typed
     * parameters, a reordered argument at the call in bind compiles but wires the wrong view.
     */
    private Nano2CameraBinding(RelativeLayout rootView, IfootageCamera2View cameraView, TrackingView trackingView, NineGridView nineGridView, View fadeView, View overlay, ZoomView zoomView, LinearLayout leftPanel, ImageView backButton, ImageView galleryButton, ImageView switchCameraButton, ImageView exposureButton, ImageView lockButton, ImageView settingsButton, ImageView resolutionButton, ImageView fpsButton, ImageView previewButton, ImageView recordedButton, ImageView helpButton, LinearLayout infoLayout, TextView shutterText, TextView isoText, ImageView infoButton, ImageView menuButton, ControlPhoneBattery phoneBattery, ControlDeviceBattery deviceBattery, ControlDeviceBattery extDeviceBattery, ImageView bleButton, ImageView lcdButton, ImageView loopButton, ImageView keyPointButton, ImageView trackingButton, TextView runTimeText, TextView picCountText, DrawableText totalTimeText, DrawableText totalPicText, TextView combinationHint, ProgressBarHasValue progressBar, RelativeLayout controlPanel, ImageView runButton, ImageView stopButton, RelativeLayout joystickPanel, CamModeSelector modeSelector, RelativeLayout framePanel, ImageView lastFrameImage, RecyclerView frameList, ImageView shootFrameButton, ImageView deleteFrameButton, RelativeLayout recordedList, RecyclerView recyclerView, UI2CamSettingsWindow settingsWindow) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.trackingView = trackingView;
        this.nineGridView = nineGridView;
        this.fadeView = fadeView;
        this.overlay = overlay;
        this.zoomView = zoomView;
        this.leftPanel = leftPanel;
        this.backButton = backButton;
        this.galleryButton = galleryButton;
        this.switchCameraButton = switchCameraButton;
        this.exposureButton = exposureButton;
        this.lockButton = lockButton;
        this.settingsButton = settingsButton;
        this.resolutionButton = resolutionButton;
        this.fpsButton = fpsButton;
        this.previewButton = previewButton;
        this.recordedButton = recordedButton;
        this.helpButton = helpButton;
        this.infoLayout = infoLayout;
        this.shutterText = shutterText;
        this.isoText = isoText;
        this.infoButton = infoButton;
        this.menuButton = menuButton;
        this.phoneBattery = phoneBattery;
        this.deviceBattery = deviceBattery;
        this.extDeviceBattery = extDeviceBattery;
        this.bleButton = bleButton;
        this.lcdButton = lcdButton;
        this.loopButton = loopButton;
        this.keyPointButton = keyPointButton;
        this.trackingButton = trackingButton;
        this.runTimeText = runTimeText;
        this.picCountText = picCountText;
        this.totalTimeText = totalTimeText;
        this.totalPicText = totalPicText;
        this.combinationHint = combinationHint;
        this.progressBar = progressBar;
        this.controlPanel = controlPanel;
        this.runButton = runButton;
        this.stopButton = stopButton;
        this.joystickPanel = joystickPanel;
        this.modeSelector = modeSelector;
        this.framePanel = framePanel;
        this.lastFrameImage = lastFrameImage;
        this.frameList = frameList;
        this.shootFrameButton = shootFrameButton;
        this.deleteFrameButton = deleteFrameButton;
        this.recordedList = recordedList;
        this.recyclerView = recyclerView;
        this.settingsWindow = settingsWindow;
    }

    /**
     * Overrides with the narrower RelativeLayout return type, which Java allows for overriding
     * methods, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent: no parent supplies layout params and nothing is
     * attached, so the caller places the root itself, for example with setContentView.
     */
    public static Nano2CameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches by hand afterwards. This way bind always
     * receives the layout's own root rather than the parent, and passing the parent still lets it
     * provide layout params.
     */
    public static Nano2CameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_nano2_camera, parent, false);
        // parent is not null-checked here: attachToParent true with a null parent throws
        // NullPointerException at addView, whereas MediaItemBinding.inflate skips attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup happens after attaching, so if bind throws for a missing view, the root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose descendants carry these ids, not only one produced by inflate,
     * and creates no views itself.
     */
    public static Nano2CameraBinding bind(View rootView) {
        // id is assigned before each lookup so that, when a break leaves the block, it still holds
        // the id that failed.
        int id;
        // Labeled block used as a single exit for every failure: each break jumps past the return
        // to the error code. The label does not clash with the local String of the same name
        // below, because labels and variables live in separate namespaces.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so only the first absent id
            // is reported. For example, if a layout lacks lock_button, the eleven lookups from
            // camera_view through exposure_button succeed and id becomes R.id.lock_button. The
            // null check then breaks out, and a later miss such as settings_window is never
            // reached.
            id = R.id.camera_view;
            // ViewBindings.findChildViewById searches only below rootView, so the root's own id
            // never satisfies a lookup.
            IfootageCamera2View cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }
            id = R.id.tracking_view;
            // The generic result is cast to the declared local type at this assignment, before the
            // null check. A view of another class under this id therefore throws
            // ClassCastException rather than the missing-view message, and the same holds for
            // every typed lookup below.
            TrackingView trackingView = ViewBindings.findChildViewById(rootView, id);
            if (trackingView == null) {
                break missingId;
            }
            id = R.id.nine_grid_view;
            NineGridView nineGridView = ViewBindings.findChildViewById(rootView, id);
            if (nineGridView == null) {
                break missingId;
            }
            id = R.id.fade_view;
            View fadeView = ViewBindings.findChildViewById(rootView, id);
            if (fadeView == null) {
                break missingId;
            }
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.zoom_view;
            ZoomView zoomView = ViewBindings.findChildViewById(rootView, id);
            if (zoomView == null) {
                break missingId;
            }
            id = R.id.left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.gallery_button;
            ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }
            id = R.id.switch_camera_button;
            ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraButton == null) {
                break missingId;
            }
            id = R.id.exposure_button;
            ImageView exposureButton = ViewBindings.findChildViewById(rootView, id);
            if (exposureButton == null) {
                break missingId;
            }
            id = R.id.lock_button;
            ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
            if (lockButton == null) {
                break missingId;
            }
            id = R.id.settings_button;
            ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.resolution_button;
            ImageView resolutionButton = ViewBindings.findChildViewById(rootView, id);
            if (resolutionButton == null) {
                break missingId;
            }
            id = R.id.fps_button;
            ImageView fpsButton = ViewBindings.findChildViewById(rootView, id);
            if (fpsButton == null) {
                break missingId;
            }
            id = R.id.preview_button;
            ImageView previewButton = ViewBindings.findChildViewById(rootView, id);
            if (previewButton == null) {
                break missingId;
            }
            id = R.id.recorded_button;
            ImageView recordedButton = ViewBindings.findChildViewById(rootView, id);
            if (recordedButton == null) {
                break missingId;
            }
            id = R.id.help_button;
            ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }
            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.shutter_text;
            TextView shutterText = ViewBindings.findChildViewById(rootView, id);
            if (shutterText == null) {
                break missingId;
            }
            id = R.id.iso_text;
            TextView isoText = ViewBindings.findChildViewById(rootView, id);
            if (isoText == null) {
                break missingId;
            }
            id = R.id.info_button;
            ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }
            id = R.id.menu_button;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            id = R.id.phone_battery;
            ControlPhoneBattery phoneBattery = ViewBindings.findChildViewById(rootView, id);
            if (phoneBattery == null) {
                break missingId;
            }
            id = R.id.device_battery;
            ControlDeviceBattery deviceBattery = ViewBindings.findChildViewById(rootView, id);
            if (deviceBattery == null) {
                break missingId;
            }
            id = R.id.ext_device_battery;
            // Same type as deviceBattery just above; only the id passed here keeps the two fields
            // from receiving the same widget.
            ControlDeviceBattery extDeviceBattery = ViewBindings.findChildViewById(rootView, id);
            if (extDeviceBattery == null) {
                break missingId;
            }
            id = R.id.ble_button;
            ImageView bleButton = ViewBindings.findChildViewById(rootView, id);
            if (bleButton == null) {
                break missingId;
            }
            id = R.id.lcd_button;
            ImageView lcdButton = ViewBindings.findChildViewById(rootView, id);
            if (lcdButton == null) {
                break missingId;
            }
            id = R.id.loop_button;
            ImageView loopButton = ViewBindings.findChildViewById(rootView, id);
            if (loopButton == null) {
                break missingId;
            }
            id = R.id.key_point_button;
            ImageView keyPointButton = ViewBindings.findChildViewById(rootView, id);
            if (keyPointButton == null) {
                break missingId;
            }
            id = R.id.tracking_button;
            ImageView trackingButton = ViewBindings.findChildViewById(rootView, id);
            if (trackingButton == null) {
                break missingId;
            }
            id = R.id.run_time_text;
            TextView runTimeText = ViewBindings.findChildViewById(rootView, id);
            if (runTimeText == null) {
                break missingId;
            }
            id = R.id.pic_count_text;
            TextView picCountText = ViewBindings.findChildViewById(rootView, id);
            if (picCountText == null) {
                break missingId;
            }
            id = R.id.total_time_text;
            DrawableText totalTimeText = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeText == null) {
                break missingId;
            }
            id = R.id.total_pic_text;
            DrawableText totalPicText = ViewBindings.findChildViewById(rootView, id);
            if (totalPicText == null) {
                break missingId;
            }
            id = R.id.combination_hint;
            TextView combinationHint = ViewBindings.findChildViewById(rootView, id);
            if (combinationHint == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBarHasValue progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.control_panel;
            RelativeLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
            if (controlPanel == null) {
                break missingId;
            }
            id = R.id.run_button;
            ImageView runButton = ViewBindings.findChildViewById(rootView, id);
            if (runButton == null) {
                break missingId;
            }
            id = R.id.stop_button;
            ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) {
                break missingId;
            }
            id = R.id.joystick_panel;
            RelativeLayout joystickPanel = ViewBindings.findChildViewById(rootView, id);
            if (joystickPanel == null) {
                break missingId;
            }
            id = R.id.mode_selector;
            CamModeSelector modeSelector = ViewBindings.findChildViewById(rootView, id);
            if (modeSelector == null) {
                break missingId;
            }
            id = R.id.frame_panel;
            RelativeLayout framePanel = ViewBindings.findChildViewById(rootView, id);
            if (framePanel == null) {
                break missingId;
            }
            id = R.id.last_frame_image;
            ImageView lastFrameImage = ViewBindings.findChildViewById(rootView, id);
            if (lastFrameImage == null) {
                break missingId;
            }
            id = R.id.frame_list;
            // frame_list here and recycler_view further down both yield RecyclerView, so each id
            // alone decides which list lands in frameList and which in recyclerView.
            RecyclerView frameList = ViewBindings.findChildViewById(rootView, id);
            if (frameList == null) {
                break missingId;
            }
            id = R.id.shoot_frame_button;
            ImageView shootFrameButton = ViewBindings.findChildViewById(rootView, id);
            if (shootFrameButton == null) {
                break missingId;
            }
            id = R.id.delete_frame_button;
            ImageView deleteFrameButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteFrameButton == null) {
                break missingId;
            }
            id = R.id.recorded_list;
            RelativeLayout recordedList = ViewBindings.findChildViewById(rootView, id);
            if (recordedList == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.settings_window;
            // This is the last required view; reaching the return below means all fifty lookups
            // returned non-null.
            UI2CamSettingsWindow settingsWindow = ViewBindings.findChildViewById(rootView, id);
            if (settingsWindow == null) {
                break missingId;
            }
            // The root cast comes only now, after all fifty children are found, so a root that is
            // not a RelativeLayout throws ClassCastException only when the layout is otherwise
            // complete.
            return new Nano2CameraBinding((RelativeLayout) rootView, cameraView, trackingView, nineGridView, fadeView, overlay, zoomView, leftPanel, backButton, galleryButton, switchCameraButton, exposureButton, lockButton, settingsButton, resolutionButton, fpsButton, previewButton, recordedButton, helpButton, infoLayout, shutterText, isoText, infoButton, menuButton, phoneBattery, deviceBattery, extDeviceBattery, bleButton, lcdButton, loopButton, keyPointButton, trackingButton, runTimeText, picCountText, totalTimeText, totalPicText, combinationHint, progressBar, controlPanel, runButton, stopButton, joystickPanel, modeSelector, framePanel, lastFrameImage, frameList, shootFrameButton, deleteFrameButton, recordedList, recyclerView, settingsWindow);
        }
        // getResourceName turns the failing id into its full resource name of package, type and
        // entry, such as a name ending in id/lock_button, so the message points at the layout
        // entry to restore.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that name, so the failure
        // surfaces at bind time rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
