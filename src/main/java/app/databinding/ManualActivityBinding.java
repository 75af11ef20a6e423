/*
 * Gathers the nineteen views of a manual control screen into final public fields, set once by the
 * constructor, so screen code reads them directly instead of calling findViewById. Nothing here
 * inflates or searches the layout. The code that builds it must pass the views in the
 * constructor's order, and getRoot returns the ConstraintLayout passed first.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

/**
 * View references of the Mini manual control screen: two joysticks, the speed curves of slider,
 * pan and tilt, and the position readouts.
 */
public final class ManualActivityBinding implements ViewBinding {
    /**
     * All fields are public and final, so the references cannot be swapped after construction,
     * while the views they point to remain mutable.
     */
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ImageButton firstImageButton;
    public final ImageButton secondImageButton;
    public final HandleView firstHandleView;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final TextView panAngleText;
    public final TextView panSpeedText;
    public final ManualView firstManualView;
    public final HandleView secondHandleView;
    public final TextView sliderLocationText;
    public final TextView titleBar;
    public final Button firstButton;
    public final ManualView secondManualView;
    public final TextView tiltAngleText;
    public final TextView tiltSpeedText;
    public final ManualView thirdManualView;
    public final Button secondButton;

    /**
     * Many parameters share a type: three ManualView, two HandleView, two CheckBox, two Button,
     * two ImageButton and six TextView. A call that swaps two of them still compiles yet wires the
     * wrong view to each field, so match the order exactly.
     */
    public ManualActivityBinding(ConstraintLayout rootView, ImageView imageView, ImageButton firstImageButton,
            ImageButton secondImageButton, HandleView firstHandleView, CheckBox firstCheckBox,
            CheckBox secondCheckBox, TextView panAngleText, TextView panSpeedText, ManualView firstManualView,
            HandleView secondHandleView, TextView sliderLocationText, TextView titleBar, Button firstButton,
            ManualView secondManualView, TextView tiltAngleText, TextView tiltSpeedText,
            ManualView thirdManualView, Button secondButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.firstHandleView = firstHandleView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.panAngleText = panAngleText;
        this.panSpeedText = panSpeedText;
        this.firstManualView = firstManualView;
        this.secondHandleView = secondHandleView;
        this.sliderLocationText = sliderLocationText;
        this.titleBar = titleBar;
        this.firstButton = firstButton;
        this.secondManualView = secondManualView;
        this.tiltAngleText = tiltAngleText;
        this.tiltSpeedText = tiltSpeedText;
        this.thirdManualView = thirdManualView;
        this.secondButton = secondButton;
    }

    /**
     * Returns the ConstraintLayout under the View type that the ViewBinding interface declares;
     * the rootView field gives it with its own type.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
