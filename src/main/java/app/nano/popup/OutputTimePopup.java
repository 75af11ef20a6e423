/*
 * A popup that sets an output time in one of two TS modes. Mode 0 picks a duration on hour, minute
 * and second wheels; mode 1 picks a speed percentage with a seek bar and step buttons. populate
 * loads the starting duration and speed from the shared ControlSaveParams, fills the wheels and
 * attaches the listeners. Those listeners, such as ControlClickListener3, change the mode,
 * speedPercent or the wheel indices and then call notifySpeedChanged. That method derives a total
 * time in milliseconds from the slider distance, the pan offset and the duration or speed, and
 * passes it to the ControlListener, which also hears of dismissal.
 */
package app.nano.popup;

import app.media.internal.TimeFormat;
import app.media.internal.NumberUtils;
import kotlin.collections.CollectionsKt;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.camera.settings.MultiCallbackListener;
import app.camera2.SwitchingCallback;
import app.base.BaseActivity;
import app.firmware.Tokens;
import app.databinding.GridActivityBinding;
import kotlin.Lazy;
import app.mini.callbacks.MultiListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;
import enums.PickerTextUtils;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OutputTimePopup extends BasePopup {
    public final ControlListener listener;
    /**
     * Shared parameters from ControlSaveParams.Companion.getInstance(); mode clicks write the TS
     * mode straight into this object.
     */
    public final ControlSaveParams saveParams;
    /**
     * Wheel labels, filled by populate: 100 hour labels here and 60 labels each for minutes and
     * seconds.
     */
    public final ArrayList hours = new ArrayList();
    public final ArrayList minutes = new ArrayList();
    public final ArrayList seconds = new ArrayList();
    /**
     * Position in hours of the selected label. notifySpeedChanged reads the label at each of the
     * three indices, so each must stay inside its list.
     */
    public int hourIndex;
    public int minuteIndex;
    public int secondIndex;
    /**
     * Speed in percent, kept between 1 and 100 by notifySpeedChanged and the step buttons. It is 1
     * until populate loads the saved speed.
     */
    public int speedPercent = 1;
    /**
     * Set by createBinding; getBinding throws until then.
     */
    public GridActivityBinding binding25;

    @Override
    public final ViewBinding createBinding() {
        // Each required child view is looked up in turn, and the first one missing throws a
        // NullPointerException naming its resource. The binding is therefore built only when all
        // eleven views exist.
        LayoutInflater layoutInflater = this.context.getLayoutInflater();
        GridActivityBinding compassActivity = null;
        if (layoutInflater != null) {
            View inflate = layoutInflater.inflate(2131493122, null, false);
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296372);
            if (imageButton != null) {
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296373);
                if (imageButton2 != null) {
                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, 2131297216);
                    if (seekBar != null) {
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297302);
                        if (linearLayout != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131297418);
                            if (relativeLayout != null) {
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297535);
                                if (textView != null) {
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131297537);
                                    if (textView2 != null) {
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131297546);
                                        if (textView3 != null) {
                                            WheelView wheelView = (WheelView) ViewBindings.findChildViewById(inflate, 2131297601);
                                            if (wheelView != null) {
                                                WheelView wheelView2 = (WheelView) ViewBindings.findChildViewById(inflate, 2131297603);
                                                if (wheelView2 != null) {
                                                    WheelView wheelView3 = (WheelView) ViewBindings.findChildViewById(inflate, 2131297604);
                                                    if (wheelView3 != null) {
                                                        compassActivity = new GridActivityBinding((LinearLayout) inflate, imageButton, imageButton2, seekBar, linearLayout, relativeLayout, textView, textView2, textView3, wheelView, wheelView2, wheelView3, 5);
                                                        Intrinsics.checkNotNull(compassActivity);
                                                        this.binding25 = compassActivity;
                                                        return getBinding();
                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297604)));
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297603)));
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297601)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297546)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297537)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297535)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297418)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297302)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297216)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131296373)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131296372)));
        }
        // Reached only when there is no inflater; checkNotNull then throws on the null binding.
        Intrinsics.checkNotNull(compassActivity);
        this.binding25 = compassActivity;
        return getBinding();
    }

    public final GridActivityBinding getBinding() {
        GridActivityBinding compassActivity = this.binding25;
        if (compassActivity != null) {
            return compassActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Computes the total time in milliseconds and reports it. Both modes start from the slider
     * distance |A - B|, which is used only when both slider values are non-negative and is 0
     * otherwise. They also use the pan offset, where -9999 counts as zero.
     */
    public final void notifySpeedChanged() {
        int i;
        ControlSaveParams saveParams = this.saveParams;
        boolean z = saveParams.getVideoSliderA() >= 0 && saveParams.getVideoSliderB() >= 0;
        int abs = z ? Math.abs(saveParams.getVideoSliderA() - saveParams.getVideoSliderB()) : 0;
        int round = saveParams.getVideoPanOffset() == -9999.0f ? 0 : saveParams.getVideoPanOffset();
        int i2 = this.speedPercent;
        // An out-of-range speed is clamped before either branch uses it: 0 becomes 1 and 150
        // becomes 100.
        if (i2 < 1) {
            this.speedPercent = 1;
        } else if (i2 > 100) {
            this.speedPercent = 100;
        }
        // Mode 0 sends the largest of the slider time, the pan time and the wheel duration. For
        // example, distance 100 gives round(100 / 22.222221 × 1000) = 4500, offset 90 gives
        // round(90 / 360 × 1000) = 250, and 00:00:10 gives 10000, so 10000 is sent.
        if (saveParams.getTSMode() == 0) {
            Tokens acromationHandler = (Tokens) ((Lazy) Tokens.token).getValue();
            Objects.requireNonNull(acromationHandler);
            if (abs == 0) {
                i = 0;
            } else {
                i = NumberUtils.round(abs / 22.222221f * 1000);
            }
            int f2;
            if (round == 0) {
                f2 = 0;
            } else {
                f2 = NumberUtils.round(Math.abs(round) / 360.0f * 1000);
            }
            if (f2 > i) {
                i = f2;
            }
            // The three labels are parsed as decimal integers, so "01", "02" and "03" give 3600 +
            // 120 + 3 = 3723 seconds.
            String[] strArr = {(String) this.hours.get(this.hourIndex), (String) this.minutes.get(this.minuteIndex), (String) this.seconds.get(this.secondIndex)};
            String secondPosition = strArr[0];
            Intrinsics.checkNotNull(secondPosition);
            int parseInt = Integer.parseInt(secondPosition) * 3600;
            String secondValue = strArr[1];
            Intrinsics.checkNotNull(secondValue);
            int parseInt2 = parseInt + (Integer.parseInt(secondValue) * 60);
            String s3 = strArr[2];
            Intrinsics.checkNotNull(s3);
            int parseInt3 = parseInt2 + Integer.parseInt(s3);
            // A zero duration counts as one second
            if (parseInt3 == 0) {
                strArr[2] = "01";
                parseInt3 = 1;
            }
            int f8 = parseInt3 * 1000;
            if (f8 >= i) {
                i = f8;
            }
        } else {
            // Mode 1 refreshes the speed label and divides both rates by the speed fraction, so a
            // lower speed gives a longer time. At 50%, distance 100 gives round(100 / 11.1111105 ×
            // 1000) = 9000, and the larger of that and the pan time is sent.
            TextView textView = (TextView) getBinding().speedText;
            textView.setText(PickerTextUtils.withSuffix(this.speedPercent, "%"));
            Tokens acromationHandler2 = (Tokens) ((Lazy) Tokens.token).getValue();
            float f9 = this.speedPercent / 100.0f;
            Objects.requireNonNull(acromationHandler2);
            float f2 = 1000;
            i = NumberUtils.round(abs / (22.222221f * f9) * f2);
            float f3 = round;
            int f11 = NumberUtils.round((f3 == -9999.0f ? 0.0f : Math.abs(f3 * 1.0f)) / (360.0f * f9) * f2);
            if (f11 > i) {
                i = f11;
            }
        }
        // The speed goes out as a fraction in both modes, so 75 is sent as 0.75.
        this.listener.onControlChanged(this.saveParams.getTSMode(), this.speedPercent / 100.0f, i);
    }

    /**
     * Each control gets a ControlClickListener3 whose action code fits its role: 0 and 1 for the
     * mode labels, 2 for decrease and 3 for increase.
     */
    @Override
    public final void setupListeners() {
        ((TextView) getBinding().modeZeroText).setOnClickListener(new ControlClickListener3(this, 0));
        ((TextView) getBinding().modeOneText).setOnClickListener(new ControlClickListener3(this, 1));
        ((ImageButton) getBinding().decreaseButton).setOnClickListener(new ControlClickListener3(this, 2));
        ((ImageButton) getBinding().increaseButton).setOnClickListener(new ControlClickListener3(this, 3));
    }

    @Override
    public final void populate() {
        ControlSaveParams saveParams = this.saveParams;

        // The saved duration is cut to whole seconds, so 90500 ms gives 90. The code below reads
        // parts 0 to 2, so the formatted text must split into at least three parts, or get throws
        // IndexOutOfBoundsException.
        String formatDuration = TimeFormat.formatHms(saveParams.getVideoTimeInMS() / 1000);
        Intrinsics.checkNotNull(formatDuration);

        Pattern pattern = Pattern.compile(":");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");

        // Split the formatted duration into hours, minutes and seconds
        List split$default = null;
        Matcher matcher = pattern.matcher(formatDuration);
        // With no ':' the whole text is the single part. Otherwise each piece between separators
        // is kept, empty pieces included, and the text after the last ':' closes the list.
        if (!matcher.find()) {
            split$default = CollectionsKt.listOf(formatDuration.toString());
        } else {
            ArrayList arrayList = new ArrayList(10);
            int i = 0;
            do {
                arrayList.add(formatDuration.subSequence(i, matcher.start()).toString());
                i = matcher.end();
            } while (matcher.find());
            arrayList.add(formatDuration.subSequence(i, formatDuration.length()).toString());
            split$default = arrayList;
        }

        String string;
        // Labels below 10 come from F0_2.prefixedInt with "0", and the others from String.valueOf.
        // An index moves to the label that equals its part; with no match, such as an hour part
        // above 99, it keeps its previous value, which is 0 on the first call.
        for (int i2 = 0; i2 < 100; i2++) {
            if (i2 < 10) {
                string = F0_2.prefixedInt(i2, "0");
            } else {
                string = String.valueOf(i2);
            }
            this.hours.add(string);
            if (Intrinsics.areEqual(string, split$default.get(0))) {
                this.hourIndex = i2;
            }
        }
        for (int i3 = 0; i3 < 60; i3++) {
            if (i3 < 10) {
                string = F0_2.prefixedInt(i3, "0");
            } else {
                string = String.valueOf(i3);
            }
            this.minutes.add(string);
            if (Intrinsics.areEqual(string, split$default.get(1))) {
                this.minuteIndex = i3;
            }
        }
        int i4 = 0;
        do {
            String string2;

            if (i4 < 10) {
                string2 = F0_2.prefixedInt(i4, "0");
            } else {
                string2 = String.valueOf(i4);
            }
            this.seconds.add(string2);
            if (Intrinsics.areEqual(string2, split$default.get(2))) {
                this.secondIndex = i4;
            }
            i4++;
        } while (i4 < 60);

        ((WheelView) getBinding().hoursWheel).setItems(this.hourIndex, this.hours);
        ((WheelView) getBinding().minutesWheel).setItems(this.minuteIndex, this.minutes);
        ((WheelView) getBinding().secondsWheel).setItems(this.secondIndex, this.seconds);
        ((WheelView) getBinding().hoursWheel).setOnItemSelectedListener(new MultiCallbackListener(5, this));
        ((WheelView) getBinding().minutesWheel).setOnItemSelectedListener(new SwitchingCallback(7, this));
        ((WheelView) getBinding().secondsWheel).setOnItemSelectedListener(new MultiListener(8, this));
        ((SeekBar) getBinding().speedSeekBar).setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        // The saved speed is a fraction, so 0.75 becomes 75, and that value drives both the seek
        // bar and the label.
        this.speedPercent = NumberUtils.round(saveParams.getVideoSpeed() * 100);
        ((SeekBar) getBinding().speedSeekBar).setProgress(this.speedPercent);
        ((TextView) getBinding().speedText).setText(PickerTextUtils.withSuffix(this.speedPercent, "%"));
        updateModeViews();
    }

    /**
     * Shows the panel for the current mode, hides the other one and marks the matching mode label
     * as selected; 0 is View.VISIBLE and 8 is View.GONE.
     */
    public final void updateModeViews() {
        if (this.saveParams.getTSMode() == 0) {
            ((RelativeLayout) getBinding().panelZero).setVisibility(0);
            ((LinearLayout) getBinding().panelOne).setVisibility(8);
            ((TextView) getBinding().modeZeroText).setSelected(true);
            ((TextView) getBinding().modeOneText).setSelected(false);
            return;
        }
        ((RelativeLayout) getBinding().panelZero).setVisibility(8);
        ((LinearLayout) getBinding().panelOne).setVisibility(0);
        ((TextView) getBinding().modeZeroText).setSelected(false);
        ((TextView) getBinding().modeOneText).setSelected(true);
    }

    @Override
    public final void dismiss() {
        // The listener hears of the dismissal before the window closes.
        this.listener.onDismiss();
        super.dismiss();
    }

    public OutputTimePopup(BaseActivity baseActivity, ControlListener listener) {
        super(baseActivity);

        Intrinsics.checkNotNullParameter(baseActivity, "context");
        this.listener = listener;
        this.saveParams = ControlSaveParams.Companion.getInstance();
        // Transparent background, width and height -2 (WRAP_CONTENT), no focus, and the popup
        // closes on touches outside it.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(-2);
        setHeight(-2);
        setFocusable(false);
        setOutsideTouchable(true);
    }
}
