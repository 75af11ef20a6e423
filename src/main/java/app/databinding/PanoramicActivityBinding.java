/*
 * One binding class covers four unrelated layouts by offering one constructor per layout. Each
 * constructor sets rootView plus its own group of fields and leaves every other group null. Java
 * picks the constructor from the argument types, so the views passed in decide which group is
 * filled. Callers must read only the group that matches the constructor they used.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.PanoramicView;

/**
 * View references of four layouts: the mini home menu, the panorama stitching screen, the
 * shooting-mode panel of the timeline popup and the feedback form. Each constructor fills only the
 * fields of its layout.
 */
public final class PanoramicActivityBinding implements ViewBinding {
    /**
     * The only final field, set by every constructor; it is typed as View because the four roots
     * differ (RelativeLayout twice, ConstraintLayout, LinearLayout).
     */
    public final View rootView;

    // mini home
    public ImageButton firstButton;
    /**
     * Fields outside the const-ructed group stay null, so they are not final and are never
     * assigned anywhere else in this class.
     */
    public ImageButton connectionButton;
    public RelativeLayout firstLayout;
    public RelativeLayout secondLayout;
    public RelativeLayout thirdLayout;
    public RelativeLayout fourthLayout;
    public RelativeLayout fifthLayout;

    // panorama stitching
    public TextView startAngleText;
    /**
     * Filled only by the constructor whose second parameter is a TextView.
     */
    public ImageButton backButton;
    public TextView intervalText;
    public TextView frameCountText;
    public TextView startButton;
    public PanoramicView panoramicView;
    public TextView timeText;

    // timeline popup, shooting mode and display unit
    public RadioButton customModeButton;
    /**
     * Four RadioButtons in this group; the constructor order of custom, horizon, scan and sleep
     * must be kept or the modes swap.
     */
    public RadioButton horizonModeButton;
    public RelativeLayout firstRow;
    public RelativeLayout secondRow;
    public RadioButton scanModeButton;
    public RadioButton sleepModeButton;
    public EditText timeEdit;

    // feedback
    public ImageButton headerButton;
    /**
     * The three input fields share the EditText type and the two counters share TextView, so their
     * argument order alone ties each counter to its field.
     */
    public Button actionButton;
    public EditText inputField;
    public EditText secondInputField;
    public EditText thirdInputField;
    public TextView counterText;
    public TextView secondCounterText;

    /**
     * Mini home constructor: sets rootView and the seven mini home views, leaving the other three
     * groups null.
     */
    public PanoramicActivityBinding(RelativeLayout rootView, ImageButton firstButton, ImageButton connectionButton,
            RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout,
            RelativeLayout fourthLayout, RelativeLayout fifthLayout, int kind) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.connectionButton = connectionButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
    }

    /**
     * Panorama constructor; it also takes a RelativeLayout root, and the TextView second parameter
     * is what separates it from the mini home constructor.
     */
    public PanoramicActivityBinding(RelativeLayout rootView, TextView startAngleText, ImageButton backButton,
            TextView intervalText, TextView frameCountText, TextView startButton, PanoramicView panoramicView,
            TextView timeText) {
        this.rootView = rootView;
        this.startAngleText = startAngleText;
        this.backButton = backButton;
        this.intervalText = intervalText;
        this.frameCountText = frameCountText;
        this.startButton = startButton;
        this.panoramicView = panoramicView;
        this.timeText = timeText;
    }

    /**
     * The only constructor with a ConstraintLayout root, which Java uses to choose it.
     */
    public PanoramicActivityBinding(ConstraintLayout rootView, RadioButton customModeButton,
            RadioButton horizonModeButton, RelativeLayout firstRow, RelativeLayout secondRow,
            RadioButton scanModeButton, RadioButton sleepModeButton, EditText timeEdit) {
        this.rootView = rootView;
        this.customModeButton = customModeButton;
        this.horizonModeButton = horizonModeButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.scanModeButton = scanModeButton;
        this.sleepModeButton = sleepModeButton;
        this.timeEdit = timeEdit;
    }

    /**
     * The only constructor with a LinearLayout root; it fills the feedback group.
     */
    public PanoramicActivityBinding(LinearLayout rootView, ImageButton headerButton, Button actionButton,
            EditText inputField, EditText secondInputField, EditText thirdInputField, TextView counterText,
            TextView secondCounterText, int kind) {
        this.rootView = rootView;
        this.headerButton = headerButton;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.secondInputField = secondInputField;
        this.thirdInputField = thirdInputField;
        this.counterText = counterText;
        this.secondCounterText = secondCounterText;
    }

    /**
     * Returns whichever root the chosen constructor stored, typed as View, so a caller needing the
     * layout type must cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
