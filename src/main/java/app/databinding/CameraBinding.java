/*
 * Binds the Nano II tracking screen. inflate builds the activity_nano2_track layout and may attach
 * it to a parent; bind then looks up each required view by ID and wraps the buffer area in its own
 * BufferBinding. The lookups run in a fixed order, and the first missing view aborts binding with
 * a NullPointerException that names its resource. A returned instance therefore always has every
 * field set.
 */
package app.databinding;

import com.pelrovan.ifootagemoco.database.BufferBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import com.pelrovan.ifootagemoco.utils.cv.TrackingView;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;
import com.pelrovan.ifootagemoco.widget.ZoomView;

public final class CameraBinding implements ViewBinding {
    /**
     * Private and read through getRoot, which returns it typed as RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final IfootageCamera2View cameraView;
    public final TrackingView trackingView;
    public final ZoomView zoomView;
    public final ImageButton leftButton;
    public final ImageButton secondLeftButton;
    public final LinearLayout rightPanel;
    public final ImageButton actionButton;
    public final ImageButton runButton;
    public final ImageButton trackButton;
    public final ProgressBarHasValue progressBar;
    /**
     * A nested binding over the buffer area rather than a plain view; its panel is looked up
     * inside that area.
     */
    public final BufferBinding bufferLayout;

    private CameraBinding(RelativeLayout rootView, IfootageCamera2View cameraView, TrackingView trackingView, ZoomView zoomView, ImageButton leftButton, ImageButton secondLeftButton, LinearLayout rightPanel, ImageButton actionButton, ImageButton runButton, ImageButton trackButton, ProgressBarHasValue progressBar, BufferBinding bufferLayout) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.trackingView = trackingView;
        this.zoomView = zoomView;
        this.leftButton = leftButton;
        this.secondLeftButton = secondLeftButton;
        this.rightPanel = rightPanel;
        this.actionButton = actionButton;
        this.runButton = runButton;
        this.trackButton = trackButton;
        this.progressBar = progressBar;
        this.bufferLayout = bufferLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CameraBinding inflate(LayoutInflater inflater) {
        // With no parent, the root comes back unattached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent supply layout params without attaching the
        // view. Attaching is done by hand below, so the method returns the inflated root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_nano2_track, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a root that is already inflated, so it also serves callers that inflate the layout
     * themselves.
     */
    public static CameraBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so after any break id still holds the ID that
        // failed. The block finishes normally only through the return inside it.
        missingId: {
            id = R.id.track_camera_view;
            IfootageCamera2View cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }
            id = R.id.track_tracking_view;
            TrackingView trackingView = ViewBindings.findChildViewById(rootView, id);
            if (trackingView == null) {
                break missingId;
            }
            id = R.id.track_zoom_view;
            ZoomView zoomView = ViewBindings.findChildViewById(rootView, id);
            if (zoomView == null) {
                break missingId;
            }
            id = R.id.track_left_button;
            ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = R.id.track_second_left_button;
            ImageButton secondLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (secondLeftButton == null) {
                break missingId;
            }
            id = R.id.track_right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }
            id = R.id.track_action_button;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.track_run_button;
            ImageButton runButton = ViewBindings.findChildViewById(rootView, id);
            if (runButton == null) {
                break missingId;
            }
            id = R.id.track_button;
            ImageButton trackButton = ViewBindings.findChildViewById(rootView, id);
            if (trackButton == null) {
                break missingId;
            }
            id = R.id.track_progress_bar;
            ProgressBarHasValue progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.track_buffer_layout;
            RelativeLayout bufferRoot = ViewBindings.findChildViewById(rootView, id);
            if (bufferRoot == null) {
                break missingId;
            }
            id = R.id.track_buffer_panel;
            // Searched under bufferRoot, not rootView, so the panel must lie inside the buffer
            // layout.
            RelativeLayout bufferPanel = ViewBindings.findChildViewById(bufferRoot, id);
            if (bufferPanel == null) {
                break missingId;
            }
            // Both buffer views go to BufferBinding; its other two arguments are fixed constants,
            // not values from the layout.
            BufferBinding bufferLayout = new BufferBinding(bufferRoot, bufferPanel, 27, false);
            // Casts the root to RelativeLayout; a layout with another root type throws
            // ClassCastException here.
            return new CameraBinding((RelativeLayout) rootView, cameraView, trackingView, zoomView, leftButton, secondLeftButton, rightPanel, actionButton, runButton, trackButton, progressBar, bufferLayout);
        }
        // Reached only after a break; getResourceName gives the full name of the missing ID for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
