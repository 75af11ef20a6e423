/*
 * Runs Nano2CameraActivity end to end under Robolectric. phoneWithHead builds a phone with one
 * back camera and a connected Nano2StandIn, and openCamera reaches the camera screen through the
 * mode screen and gives its preview a surface. The tests then drive the settings, resolution,
 * preview and the three run modes, while stream pushes frames into the preview's reader, which
 * CameraFrameShadow fills with JPEG bytes. They check the head's received frames and steps and the
 * Video records in the app's store, and closeScreen tears the screen down and drops the head after
 * each test.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Size;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.settings.ConfirmDialog;
import app.media.internal.AppContainer;
import app.nano.ble.Nano2BleManager;
import ble.Radio;
import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import com.pelrovan.ifootagemoco.widget.UI2CamSettingsWindow;
import devices.Nano2StandIn;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** The phone camera in step with a Nano II: opened from the mode screen as the user does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraDeviceShadow.class, CameraFrameShadow.class, CameraScreenTest.RecorderShadow.class})
public class CameraScreenTest {
    /** Robolectric's recorder, taking the encoder's input surface as the platform does (its codec's surface is a plain one). */
    @Implements(MediaRecorder.class)
    public static class RecorderShadow extends ShadowMediaRecorder {
        /**
         * Left empty, so a surface handed to the recorder is accepted without Robolectric's own
         * handling.
         */
        @Implementation
        protected void setInputSurface(Surface surface) {
        }
    }

    // A new head is made per test instance; tests set its flags before openCamera, so they hold
    // from the first connect.
    final Nano2StandIn head = new Nano2StandIn("AA:BB:CC:00:00:02");

    // Set only by openCamera; it is null when a test never opened the screen, and closeScreen then
    // only drops the head.
    ActivityController<Nano2CameraActivity> controller;

    /** The screen closes (its timers stop) and the head goes out of range: the app's managers live on into the next test. */
    @After
    public void closeScreen() {
        if (controller != null) {
            // Pause, stop and destroy run in lifecycle order, so the screen's own teardown runs
            // before its head goes.
            controller.pause().stop().destroy();
        }
        Radio.drop(head);
        Radio.run(300);
    }

    /** A phone with a back camera and its battery state, a connected Nano II. */
    static void phoneWithHead(Nano2StandIn head) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A sticky broadcast with level 80 of scale 100, so a screen that reads the battery gets
        // 80%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics chars = shadowOf(camera);
        chars.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        chars.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        chars.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Stabilization modes 0 and 1 are offered, so the anti-shake choice can turn optical
        // stabilization on.
        chars.set(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, new int[]{0, 1});
        chars.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        chars.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        chars.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30)});
        // Only these two PRIVATE sizes exist: the preview starts at 1920x1080, and the 720p choice
        // reopens it at 1280x720, as pickedResolutionReopensThePreviewAtItsSize asserts.
        chars.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(1920, 1080))
                .addOutputSize(ImageFormat.PRIVATE, new Size(1280, 720)).build());
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", camera);
        Radio.inRange(head);
        Nano2BleManager manager = AppContainer.instance.getNano2BleManager();
        manager.connectDevice(Radio.remote(head));
        // Waits at most 100 rounds of a 20 ms sleep plus 50 ms of Radio.run, about 7 s, for the
        // manager to be ready with nano2Device set; it falls through without failing if that never
        // happens.
        for (int i = 0; i < 100 && (!manager.isReady() || manager.nano2Device == null); i++) {
            Thread.sleep(20);
            Radio.run(50);
        }
        Radio.run(1000);
    }

    /** The preview gets its surface, as the window hands it over. */
    static void surface(IfootageCamera2View view) {
        // Robolectric's SurfaceView gives a holder from getFakeSurfaceHolder, and calling the
        // view's callbacks with it does what the window does when it creates a 1920x1080 surface.
        SurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) view)).getFakeSurfaceHolder();
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, 0, 1920, 1080);
        Radio.run(500);
    }

    /** The mode screen's phone-camera choice, with a connected head. */
    Nano2CameraActivity openCamera() throws Exception {
        phoneWithHead(head);
        Nano2CtrlModeActivity mode = Robolectric.buildActivity(Nano2CtrlModeActivity.class).setup().get();
        // nano2_layout1 is the phone-camera choice. Its tap starts the camera screen, which is
        // then built from that intent with a controller kept for closeScreen.
        mode.findViewById(R.id.nano2_layout1).performClick();
        Radio.run(500);
        Intent next = shadowOf(mode).getNextStartedActivity();
        controller = Robolectric.buildActivity(Nano2CameraActivity.class, next).setup();
        Nano2CameraActivity screen = controller.get();
        surface(screen.binding.cameraView);
        return screen;
    }

    /** The camera streams frames into the preview's reader for ms of clock time, kept in step with the app's timers. */
    static void stream(IfootageCamera2View view, long ms) throws InterruptedException {
        // Every 100 ms of clock, posting an empty canvas to the reader's surface gives the reader
        // a new image, whose planes CameraFrameShadow fills; 90 ms of real sleep lets the app's
        // threads run. Unlike Radio.run, this loop neither re-advertises nor calls the devices'
        // onTime.
        for (long t = 0; t < ms; t += 100) {
            // imageReader is null until the preview has set one up, and such steps only wait.
            if (view.imageReader != null) {
                Surface surface = view.imageReader.getSurface();
                surface.unlockCanvasAndPost(surface.lockCanvas(null));
            }
            Thread.sleep(90);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void phoneCameraModeOpensThePreview() throws Exception {
        IfootageCamera2View view = openCamera().binding.cameraView;
        // Both are set once the camera has opened and its capture session has been created on the
        // preview surface.
        assertNotNull(view.cameraDevice);
        assertNotNull(view.captureSession);
    }

    /** Opens a setting's option popup and picks the choice at that row. */
    static void pick(TextView option, int row) {
        option.performClick();
        Radio.run(100);
        // The newest popup is the option list just opened. row counts among the list's laid-out
        // children, so that row must be on screen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_view);
        list.getChildAt(row).findViewById(R.id.mode_item_text).performClick();
        Radio.run(100);
    }

    @Test
    public void settingsWindowChoicesChangeTheScreen() throws Exception {
        Nano2CameraActivity screen = openCamera();
        screen.binding.settingsButton.performClick();
        UI2CamSettingsWindow window = screen.binding.settingsWindow;
        assertEquals(View.VISIBLE, window.getVisibility());
        pick(window.optionGuide, 1);
        assertEquals(View.VISIBLE, screen.binding.nineGridView.getVisibility());
        pick(window.optionAntiShake, 1);
        assertTrue(screen.binding.cameraView.opticalStabilizationEnabled);
        pick(window.optionDelayed, 1);
        assertEquals("3s", window.optionDelayed.getText().toString());
        assertEquals(3, screen.controlSaveParams.getDelay());
    }

    @Test
    public void timelapseShowsNoTrackWordWithoutItsButton() throws Exception {
        Nano2CameraActivity screen = openCamera();
        ((ViewGroup) screen.binding.modeSelector).getChildAt(1).performClick();
        // 1.5 s lets the switch to selector child 1 settle before the track button and the texts
        // are checked.
        Radio.run(1500);
        assertEquals(View.INVISIBLE, screen.binding.trackingButton.getVisibility());
        // the views that read Track: a text's words, a button's word (its content description)
        ArrayList<View> shown = new ArrayList<>();
        screen.binding.getRoot().findViewsWithText(shown, screen.getString(R.string.ui_track), View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Views that are found but not shown do not count, so the list must end empty.
        shown.removeIf(view -> !view.isShown());
        assertEquals(new ArrayList<View>(), shown);
    }

    @Test
    public void pickedResolutionReopensThePreviewAtItsSize() throws Exception {
        Nano2CameraActivity screen = openCamera();
        assertEquals(new Size(1920, 1080), screen.binding.cameraView.previewSize);
        screen.binding.resolutionButton.performClick();
        Radio.run(100);
        RecyclerView list = screen.overlayLayout.findViewById(R.id.resolution_list);
        TextView row = list.getChildAt(0).findViewById(R.id.mode_item_text);
        // Row 0 of the resolution list is the 720p/30 choice. Picking it must close the overlay
        // (overlayLayout back to null), save R720_30 and reopen the camera at 1280x720.
        assertEquals(screen.getString(R.string.nano_res_720_30), row.getText().toString());
        row.performClick();
        Radio.run(500);
        assertEquals(null, screen.overlayLayout);
        assertEquals(ResolutionMode.R720_30, screen.controlSaveParams.getResolutionMode());
        assertEquals(new Size(1280, 720), screen.binding.cameraView.previewSize);
        assertNotNull(screen.binding.cameraView.cameraDevice);
    }

    @Test
    public void previewMakesTheHeadPreviewItsMove() throws Exception {
        Nano2CameraActivity screen = openCamera();
        screen.binding.previewButton.performClick();
        Radio.run(1500);
        // Frames the head received are matched by their first three bytes: WRITE, 0x0C, then 1
        // here and 0 after Stop.
        assertTrue(head.received.stream().anyMatch(frame -> frame[0] == Nano2StandIn.WRITE && frame[1] == 0x0C && frame[2] == 1));
        assertEquals(Nano2RunState.Previewing, screen.getActiveRunState());
        assertTrue(screen.binding.previewButton.isSelected());
        screen.confirmDialog.getBinding().labelText.performClick(); // Stop: the preview goes off
        Radio.run(1500);
        assertTrue(head.received.stream().anyMatch(frame -> frame[0] == Nano2StandIn.WRITE && frame[1] == 0x0C && frame[2] == 0));
        assertEquals(Nano2RunState.Stop, screen.getActiveRunState());
    }

    @Test
    public void videoRunRecordsAVideoIntoTheStore() throws Exception {
        // Set before the head connects in openCamera, so it applies from the first link.
        head.reportsVideo = true;
        Nano2CameraActivity screen = openCamera();
        ((ViewGroup) screen.binding.modeSelector).getChildAt(2).performClick();
        // Selector child 2 is the video mode; 1.5 s lets it settle before the run starts.
        Radio.run(1500);
        screen.binding.runButton.performClick();
        stream(screen.binding.cameraView, 2000);
        assertTrue(screen.binding.cameraView.recording);
        // video shows no stop button in a run: the run button asks to stop
        screen.binding.runButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // The recorder writes no frames here: the finished file's first frame is handed to the retriever.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(screen.currentVideo.getOutputVideoPath()), 0,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        // Six seconds of frames let the stop finish and the record be written; the extra 500 ms of
        // real time gives the app's other threads time before the store is read.
        stream(screen.binding.cameraView, 6000);
        Thread.sleep(500);
        List<Video> records = MyApplication.boxStore.boxFor(Video.class).getAll();
        assertEquals(1, records.size());
        assertEquals("Video", records.get(0).getType());
        assertTrue(new File(records.get(0).getCoverImagePath()).exists());
        assertTrue(records.get(0).isDone()); // the media tab lists a video once it is done
    }

    @Test
    public void stopMotionShootsAFrameAtEachShootIntoTheStore() throws Exception {
        Nano2CameraActivity screen = openCamera();
        ((ViewGroup) screen.binding.modeSelector).getChildAt(0).performClick();
        // Selector child 0 is stop motion. Each shoot click is followed by 2.5 s of frames, so one
        // step and one photo finish before the next.
        Radio.run(1500);
        screen.binding.runButton.performClick();
        stream(screen.binding.cameraView, 1500);
        for (int i = 0; i < 3; i++) {
            screen.binding.shootFrameButton.performClick();
            stream(screen.binding.cameraView, 2500);
        }
        stream(screen.binding.cameraView, 1500);
        // Three shots give head steps 0, 1 and 2 and files 000001.jpg to 000003.jpg, the names
        // formatFileName gives for take indexes 0 to 2.
        assertEquals(Arrays.asList(0, 1, 2), head.steps);
        List<Video> records = MyApplication.boxStore.boxFor(Video.class).getAll();
        assertEquals(1, records.size());
        assertEquals("StopMotion", records.get(0).getType());
        String[] frames = new File(records.get(0).getOriginImagesDirPath()).list();
        // File.list has no fixed order, so the names are sorted before comparing.
        Arrays.sort(frames);
        assertEquals(Arrays.asList("000001.jpg", "000002.jpg", "000003.jpg"), Arrays.asList(frames));
    }

    @Test
    public void timelapseShootsAFrameAtEachHeadStepIntoTheStore() throws Exception {
        Nano2CameraActivity screen = openCamera();
        ((ViewGroup) screen.binding.modeSelector).getChildAt(1).performClick();
        Radio.run(1500);
        // The run button toggles: the first click starts the run, the second pauses it (the head's
        // runState then reads 1), and the third resumes it; 8 s then covers three steps.
        screen.binding.runButton.performClick();
        stream(screen.binding.cameraView, 2000);
        // the run button pauses the run on the head and resumes it
        screen.binding.runButton.performClick();
        stream(screen.binding.cameraView, 2000);
        assertEquals(1, head.runState);
        screen.binding.runButton.performClick();
        stream(screen.binding.cameraView, 8000);
        assertEquals(Arrays.asList(0, 1, 2), head.steps);
        List<Video> records = MyApplication.boxStore.boxFor(Video.class).getAll();
        assertEquals(1, records.size());
        assertEquals("Timelapse", records.get(0).getType());
        String[] frames = new File(records.get(0).getOriginImagesDirPath()).list();
        Arrays.sort(frames);
        assertEquals(Arrays.asList("000001.jpg", "000002.jpg", "000003.jpg"), Arrays.asList(frames));
    }
}
