/*
 * Keeps the views of the sensitivity screen, one handle, seek bar, label and percent text for each
 * of the two axes, as public final fields. The constructor copies them in parameter order without
 * checks, and getRoot returns the outer LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.HandleView;

/**
 * Views of the Nano (v1) joystick sensitivity screen, built by NanoSensitivityActivity.createBinding
 * in the order of its view ids.
 */
public final class NanoSensitivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton backButton;
    public final HandleView slideHandle;
    public final HandleView panHandle;
    public final TextView slideLabel;
    public final SeekBar slideSeekBar;
    public final SeekBar panSeekBar;
    public final TextView panLabel;
    public final TextView panPercentText;
    public final TextView slidePercentText;

    /**
     * Parameters are not grouped by axis (the two seek bars are adjacent, then panLabel,
     * panPercentText and slidePercentText), so a caller must follow this exact order to avoid
     * crossing the slide and pan views.
     */
    public NanoSensitivityBinding(LinearLayout rootView, ImageButton backButton, HandleView slideHandle, HandleView panHandle, TextView slideLabel, SeekBar slideSeekBar, SeekBar panSeekBar, TextView panLabel, TextView panPercentText, TextView slidePercentText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.slideHandle = slideHandle;
        this.panHandle = panHandle;
        this.slideLabel = slideLabel;
        this.slideSeekBar = slideSeekBar;
        this.panSeekBar = panSeekBar;
        this.panLabel = panLabel;
        this.panPercentText = panPercentText;
        this.slidePercentText = slidePercentText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
