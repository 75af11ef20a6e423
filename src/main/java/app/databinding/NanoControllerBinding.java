/*
 * Holds the views of the controller screen as public final fields, so the code that builds it
 * reads each view directly instead of looking it up by id. The constructor only copies each
 * argument into the field of the same name and checks nothing, so a null argument leaves that
 * field null. getRoot hands back the outer LinearLayout that contains the rest.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.DrawableTextView;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.NanoProgress;

/**
 * Views of the Nano (v1) controller screen, built by NanoControllerActivity.createBinding in the
 * order of its view ids.
 */
public final class NanoControllerBinding implements ViewBinding {
    /**
     * Outer layout of the screen; getRoot returns this same object, and it is also public for
     * direct use.
     */
    public final LinearLayout rootView;
    public final ImageView arrowIcon;
    public final ImageView batteryIcon;
    public final ImageButton bluetoothButton;
    public final ImageButton menuButton;
    public final LinearLayout delayRow;
    public final DrawableTextView directionButton;
    public final LinearLayout fpsRow;
    public final LinearLayout intervalRow;
    /**
     * Both handles share the HandleView type, so only their positions in the constructor decide
     * which view ends up in which field.
     */
    public final HandleView firstHandle;
    public final HandleView secondHandle;
    public final TextView framesText;
    public final LinearLayout outputTimeRow;
    /**
     * pointAButton and pointBButton are both ImageView, so swapping their arguments still compiles
     * and silently exchanges the two views.
     */
    public final ImageView pointAButton;
    public final ImageView pointBButton;
    public final DrawableTextView loopButton;
    public final ImageButton screenButton;
    public final LinearLayout optionLayout;
    public final DrawableTextView previewButton;
    /**
     * Typed as the custom NanoProgress widget, so callers can use that widget's own methods
     * without a cast.
     */
    public final NanoProgress progressView;
    public final DrawableTextView runButton;
    public final LinearLayout runModeRow;
    public final DrawableTextView actionButton;
    public final DrawableTextView captureButton;
    public final IFootageSwitch torqueSwitch;
    public final ImageButton backButton;
    public final ImageButton settingsButton;
    public final LinearLayout videoTimeRow;
    /**
     * Every field from here to the end is a TextView, including finishButton and pauseButton, so
     * the compiler cannot catch two of these arguments passed in the wrong order.
     */
    public final TextView batteryText;
    public final TextView delayLabel;
    public final TextView delayValue;
    public final TextView durationText;
    public final TextView finishButton;
    public final TextView fpsLabel;
    public final TextView fpsValue;
    public final TextView intervalLabel;
    public final TextView intervalValue;
    public final TextView runModeText;
    public final TextView outputTimeLabel;
    public final TextView outputTimeValue;
    public final TextView pauseButton;
    public final TextView videoParamLabel;
    public final TextView videoParamValue;

    /**
     * Positional constructor with many parameters of the same type (several LinearLayouts,
     * ImageButtons, DrawableTextViews and a long run of TextViews), so the caller must pass views
     * in exactly this order; nothing here verifies that a view matches its field.
     */
    public NanoControllerBinding(LinearLayout rootView, ImageView arrowIcon, ImageView batteryIcon, ImageButton bluetoothButton, ImageButton menuButton, LinearLayout delayRow, DrawableTextView directionButton, LinearLayout fpsRow, LinearLayout intervalRow, HandleView firstHandle, HandleView secondHandle, TextView framesText, LinearLayout outputTimeRow, ImageView pointAButton, ImageView pointBButton, DrawableTextView loopButton, ImageButton screenButton, LinearLayout optionLayout, DrawableTextView previewButton, NanoProgress progressView, DrawableTextView runButton, LinearLayout runModeRow, DrawableTextView actionButton, DrawableTextView captureButton, IFootageSwitch torqueSwitch, ImageButton backButton, ImageButton settingsButton, LinearLayout videoTimeRow, TextView batteryText, TextView delayLabel, TextView delayValue, TextView durationText, TextView finishButton, TextView fpsLabel, TextView fpsValue, TextView intervalLabel, TextView intervalValue, TextView runModeText, TextView outputTimeLabel, TextView outputTimeValue, TextView pauseButton, TextView videoParamLabel, TextView videoParamValue) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.batteryIcon = batteryIcon;
        this.bluetoothButton = bluetoothButton;
        this.menuButton = menuButton;
        this.delayRow = delayRow;
        this.directionButton = directionButton;
        this.fpsRow = fpsRow;
        this.intervalRow = intervalRow;
        this.firstHandle = firstHandle;
        this.secondHandle = secondHandle;
        this.framesText = framesText;
        this.outputTimeRow = outputTimeRow;
        this.pointAButton = pointAButton;
        this.pointBButton = pointBButton;
        this.loopButton = loopButton;
        this.screenButton = screenButton;
        this.optionLayout = optionLayout;
        this.previewButton = previewButton;
        this.progressView = progressView;
        this.runButton = runButton;
        this.runModeRow = runModeRow;
        this.actionButton = actionButton;
        this.captureButton = captureButton;
        this.torqueSwitch = torqueSwitch;
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.videoTimeRow = videoTimeRow;
        this.batteryText = batteryText;
        this.delayLabel = delayLabel;
        this.delayValue = delayValue;
        this.durationText = durationText;
        this.finishButton = finishButton;
        this.fpsLabel = fpsLabel;
        this.fpsValue = fpsValue;
        this.intervalLabel = intervalLabel;
        this.intervalValue = intervalValue;
        this.runModeText = runModeText;
        this.outputTimeLabel = outputTimeLabel;
        this.outputTimeValue = outputTimeValue;
        this.pauseButton = pauseButton;
        this.videoParamLabel = videoParamLabel;
        this.videoParamValue = videoParamValue;
    }

    /**
     * Returns the rootView field, the same LinearLayout the constructor received first.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
