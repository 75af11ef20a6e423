/*
 * Holds view references for three unrelated layouts in one class. Each constructor takes the root
 * and views of one layout and fills only that layout's fields, leaving the rest null, so a caller
 * must read only the fields of the layout it built. getRoot returns whichever root the chosen
 * constructor received.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

/**
 * View references of the Mini settings screen and of the interval popup; each constructor fills
 * only the fields of its layout. (The dialogs and screens of other parts that bind through this
 * class add their constructors here.)
 */
public final class ActivityWebViewBinding implements ViewBinding {
    /**
     * Typed View because the roots differ: a RelativeLayout for Mini settings and a LinearLayout
     * for the other two layouts.
     */
    public final View rootView;

    // Mini settings
    public ImageButton backButton;
    public IFootageSwitch lightSwitch;
    public LinearLayout settingsRow;
    public TextView laneValue;

    // interval popup
    public EditText countInput;
    public EditText intervalInput;
    public IFootageSwitch intervalSwitch;
    public TextView unitLabel;

    /**
     * The kind argument is not stored; only the parameter types choose this overload.
     */
    public ActivityWebViewBinding(RelativeLayout rootView, ImageButton backButton, IFootageSwitch lightSwitch,
            LinearLayout settingsRow, TextView laneValue, int kind) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.lightSwitch = lightSwitch;
        this.settingsRow = settingsRow;
        this.laneValue = laneValue;
    }

    public ActivityWebViewBinding(LinearLayout rootView, EditText countInput, EditText intervalInput,
            IFootageSwitch intervalSwitch, TextView unitLabel, int kind) {
        this.rootView = rootView;
        this.countInput = countInput;
        this.intervalInput = intervalInput;
        this.intervalSwitch = intervalSwitch;
        this.unitLabel = unitLabel;
    }

    // Nano II mode screen: back and Bluetooth buttons, controller and phone camera choices
    public ImageButton button;
    public ImageButton button1;
    public LinearLayout layout;
    public LinearLayout layout1;

    /**
     * Its parameter types differ from the interval popup's from the second one onward, so the two
     * LinearLayout-rooted overloads never clash.
     */
    public ActivityWebViewBinding(LinearLayout rootView, ImageButton button, ImageButton button1,
            LinearLayout layout, LinearLayout layout1, int kind) {
        this.rootView = rootView;
        this.button = button;
        this.button1 = button1;
        this.layout = layout;
        this.layout1 = layout1;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
