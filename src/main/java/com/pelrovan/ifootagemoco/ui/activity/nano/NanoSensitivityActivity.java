/*
 * Screen for setting the pan and slide speed sensitivities, with two handle views and two seek
 * bars. initView reads the stored fractions from ControlSaveParams and shows them as percent text
 * and seek bar positions. initData attaches listeners that receive this activity to the handles,
 * the seek bars and the back button. resetTimer sends panValue and slideValue through the BLE
 * manager and restarts a repeating timer task, resetting the timer and tickCount fields. Back
 * finishes the screen with a null result.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano;

import androidx.viewbinding.ViewBindings;

import app.media.internal.NumberUtils;

import app.media.ui.DelayedUiTask;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

import app.databinding.NanoSensitivityBinding;

import java.util.Timer;

import app.mini.callbacks.MultiPointFlingCallback;
import app.mini.callbacks.MultiListener;

import app.camera2.SensitivitySeekBarListener;
import app.camera2.NanoBaseActivity;

import clicks.ClickListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class NanoSensitivityActivity extends NanoBaseActivity {

    public static final int DEFAULT_INT = 0;
    public NanoSensitivityBinding binding;
    /**
     * Shared ControlSaveParams instance, set in initView; initView throws if it is left null.
     */
    public ControlSaveParams controlSaveParams;
    public int panValue;
    public int slideValue;
    /**
     * At most one timer stays live, since resetTimer cancels the previous one before scheduling
     * another.
     */
    public Timer timer;
    public int tickCount;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sends the current panValue and slideValue through sendAdjustPosition, then replaces any
     * running timer, so the new DelayedUiTask starts with tickCount at zero.
     */
    public static final void resetTimer(NanoSensitivityActivity nanoSensitivityActivity) {
        nanoSensitivityActivity.getBleManager().sendAdjustPosition(nanoSensitivityActivity.panValue, nanoSensitivityActivity.slideValue);
        Timer timer = nanoSensitivityActivity.timer;
        if (timer != null) {
            timer.cancel();
            nanoSensitivityActivity.timer = null;
        }
        nanoSensitivityActivity.tickCount = 0;
        Timer t4 = new Timer();
        nanoSensitivityActivity.timer = t4;
        // java.util.Timer runs DelayedUiTask on its own thread, not the main thread: first after
        // 500 ms, then every 20 ms, which is about 50 runs a second.
        t4.schedule(new DelayedUiTask(5, nanoSensitivityActivity), 500L, 20L);
    }

    @Override 
    public final void initView() {
        super.initView();
        this.controlSaveParams = ControlSaveParams.Companion.getInstance();
        getBinding().panHandle.setType(6);
        getBinding().slideHandle.setType(5);
        
        ControlSaveParams controlSaveParams = this.controlSaveParams;
        if (controlSaveParams != null) {
            // The stored speeds are fractions scaled to whole percents, so a stored 0.35 becomes
            // 35, shown as "35%" and as seek bar progress 35.
            int round = NumberUtils.round(controlSaveParams.getPanSpeedPercent() * 100);
            
            ControlSaveParams controlSaveParams2 = this.controlSaveParams;
            if (controlSaveParams2 != null) {
                int round2 = NumberUtils.round(controlSaveParams2.getSlideSpeedPercent() * 100);
                
                getBinding().panPercentText.setText(round + "%");
                ((TextView) getBinding().slidePercentText).setText(round2 + "%");
                getBinding().panSeekBar.setProgress(round);
                getBinding().slideSeekBar.setProgress(round2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("controlSaveParams");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("controlSaveParams");
        throw null;
    }

    public final NanoSensitivityBinding getBinding() {
        NanoSensitivityBinding nanoSensitivityBinding = this.binding;
        if (nanoSensitivityBinding != null) {
            return nanoSensitivityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * The back key is consumed and finishes the screen through finishWithResult(null); other keys
     * go to the base class.
     */
    @Override 
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) { // KeyEvent.KEYCODE_BACK is 4
            return super.onKeyDown(keyCode, event);
        }
        finishWithResult(null);
        return true;
    }

    /**
     * i tracks the id under lookup so the NullPointerException names the first missing view. All
     * twelve lookups must succeed, including two ManualViews and a TextView that are only checked
     * for presence.
     */
    @Override 
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(2131493099, null, false);
        int i = 2131296368;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296368);
        if (imageButton != null) {
            i = 2131296708;
            HandleView handleView = (HandleView) ViewBindings.findChildViewById(inflate, 2131296708);
            if (handleView != null) {
                i = 2131296709;
                HandleView handleView2 = (HandleView) ViewBindings.findChildViewById(inflate, 2131296709);
                if (handleView2 != null) {
                    i = 2131297075;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297075);
                    if (textView != null) {
                        i = 2131297080;
                        if ((ManualView) ViewBindings.findChildViewById(inflate, 2131297080) != null) {
                            i = 2131297213;
                            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, 2131297213);
                            if (seekBar != null) {
                                i = 2131297215;
                                SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(inflate, 2131297215);
                                if (seekBar2 != null) {
                                    i = 2131297274;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131297274);
                                    if (textView2 != null) {
                                        i = 2131297284;
                                        if ((ManualView) ViewBindings.findChildViewById(inflate, 2131297284) != null) {
                                            i = 2131297425;
                                            if ((TextView) ViewBindings.findChildViewById(inflate, 2131297425) != null) {
                                                i = 2131297509;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131297509);
                                                if (textView3 != null) {
                                                    i = 2131297531;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131297531);
                                                    if (textView4 != null) {
                                                        this.binding = new NanoSensitivityBinding((LinearLayout) inflate, imageButton, handleView, handleView2, textView, seekBar, seekBar2, textView2, textView3, textView4);
                                                        return getBinding();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Back uses ClickListener mode 8, and the slide and pan handles get a MultiListener and a
     * MultiPointFlingCallback. The pan and slide seek bars share SensitivitySeekBarListener with
     * modes 0 and 1.
     */
    @Override 
    public final void initData() {
        getBinding().backButton.setOnClickListener(new ClickListener(8, this));
        getBinding().slideHandle.setOnHandleMoveListener(new MultiListener(2, this));
        getBinding().panHandle.setOnHandleMoveListener(new MultiPointFlingCallback(4, this));
        getBinding().panSeekBar.setOnSeekBarChangeListener(new SensitivitySeekBarListener(this, 0));
        getBinding().slideSeekBar.setOnSeekBarChangeListener(new SensitivitySeekBarListener(this, 1));
    }
}
