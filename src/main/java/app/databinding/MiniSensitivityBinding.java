/*
 * Keeps the views of a sensitivity screen in final public fields: a back button, two HandleView
 * instances, three SeekBar controls and three TextView readouts. The constructor only stores
 * references, and getRoot returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.HandleView;

/**
 * View references of the Mini joystick sensitivity screen: two test joysticks and the speed
 * percent of slide, pan and tilt.
 */
public final class MiniSensitivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final HandleView tiltHandle;
    public final HandleView panHandle;
    public final SeekBar panBar;
    public final SeekBar slideBar;
    public final SeekBar tiltBar;
    public final TextView panValueText;
    public final TextView slideValueText;
    public final TextView tiltValueText;

    /**
     * The SeekBar and TextView arguments run pan, slide, tilt, while the two HandleView arguments
     * run tilt then pan. Keep that order when calling, since a mix-up still compiles.
     */
    public MiniSensitivityBinding(ConstraintLayout rootView, ImageButton backButton, HandleView tiltHandle,
            HandleView panHandle, SeekBar panBar, SeekBar slideBar, SeekBar tiltBar, TextView panValueText,
            TextView slideValueText, TextView tiltValueText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.tiltHandle = tiltHandle;
        this.panHandle = panHandle;
        this.panBar = panBar;
        this.slideBar = slideBar;
        this.tiltBar = tiltBar;
        this.panValueText = panValueText;
        this.slideValueText = slideValueText;
        this.tiltValueText = tiltValueText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
