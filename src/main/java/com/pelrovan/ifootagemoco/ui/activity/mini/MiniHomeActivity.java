/*
 * Builds a screen of two buttons and five tappable layouts and runs one ViewTask on the UI thread
 * whenever the activity starts, a device is found or a connection changes. createBinding checks
 * that each required view exists. initData gives seven views click listeners of one shared class,
 * each built with this activity and its own number. getBinding throws until createBinding has
 * stored the binding. Exceptions raised while the task is handed to the UI thread are swallowed in
 * all three places.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.PanoramicActivityBinding;
import device.DeviceType;
import app.mini.callbacks.BaseBleActivity;
import app.mini.callbacks.MiniHomeNavListener;
import app.sheet.ViewTask;
import androidx.viewbinding.ViewBindings;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;

public final class MiniHomeActivity extends BaseBleActivity {

    public static final int INITIAL_STATE = 0;
    public PanoramicActivityBinding binding;

    @Override
    public final ViewBinding createBinding() {
        // id holds the ID of the lookup in progress, so if a lookup returns null, the exception at
        // the end names that view.
        View inflate = getLayoutInflater().inflate(2131492900, null, false);
        int id = 2131296374;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296374);
        if (imageButton != null) {
            id = 2131296384;
            // The battery view and the five ImageViews are only checked for presence; the binding
            // receives the root, two ImageButtons and five RelativeLayouts.
            if (((DoubleBatteryView) ViewBindings.findChildViewById(inflate, 2131296384)) != null) {
                id = 2131296395;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296395);
                if (imageButton2 != null) {
                    id = 2131296735;
                    if (((ImageView) ViewBindings.findChildViewById(inflate, 2131296735)) != null) {
                        id = 2131296736;
                        if (((ImageView) ViewBindings.findChildViewById(inflate, 2131296736)) != null) {
                            id = 2131296737;
                            if (((ImageView) ViewBindings.findChildViewById(inflate, 2131296737)) != null) {
                                id = 2131296738;
                                if (((ImageView) ViewBindings.findChildViewById(inflate, 2131296738)) != null) {
                                    id = 2131296739;
                                    if (((ImageView) ViewBindings.findChildViewById(inflate, 2131296739)) != null) {
                                        id = 2131296930;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296930);
                                        if (relativeLayout != null) {
                                            id = 2131297252;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131297252);
                                            if (relativeLayout2 != null) {
                                                id = 2131297321;
                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131297321);
                                                if (relativeLayout3 != null) {
                                                    id = 2131297377;
                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131297377);
                                                    if (relativeLayout4 != null) {
                                                        id = 2131297423;
                                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131297423);
                                                        if (relativeLayout5 != null) {
                                                            // Reached only when all 13 lookups succeed.
                                                            binding = new PanoramicActivityBinding((RelativeLayout) inflate, imageButton, imageButton2, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, 1);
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
        }
        // Thrown when any lookup returned null, with getResourceName naming the view in id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        ((ImageButton) getBinding().firstButton).setOnClickListener(new MiniHomeNavListener(this, 0));
        ((ImageButton) getBinding().connectionButton).setOnClickListener(new MiniHomeNavListener(this, 1));
        ((RelativeLayout) getBinding().fifthLayout).setOnClickListener(new MiniHomeNavListener(this, 2));
        ((RelativeLayout) getBinding().firstLayout).setOnClickListener(new MiniHomeNavListener(this, 3));
        ((RelativeLayout) getBinding().fourthLayout).setOnClickListener(new MiniHomeNavListener(this, 4));
        ((RelativeLayout) getBinding().thirdLayout).setOnClickListener(new MiniHomeNavListener(this, 5));
        ((RelativeLayout) getBinding().secondLayout).setOnClickListener(new MiniHomeNavListener(this, 6));
    }

    public final PanoramicActivityBinding getBinding() {
        PanoramicActivityBinding panoramicActivityBinding = binding;
        if (panoramicActivityBinding != null) {
            return panoramicActivityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // runOnUiThread runs the task at once when called on the main thread and posts it
            // there otherwise. The catch swallows any exception raised while doing so, including
            // one from the task itself when it runs inline.
            runOnUiThread(new ViewTask(18, this));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onDeviceFound(BluetoothDevice bluetoothDevice, DeviceType bleDeviceType) {
        // The parameters are only null-checked; the device and its type are not used, and a
        // discovery just runs the same task as onStart.
        Intrinsics.checkNotNullParameter(bluetoothDevice, "bluetoothDevice");
        Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
        try {
            runOnUiThread(new ViewTask(18, this));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onConnectionChanged(String address, DeviceType bleDeviceType, boolean isEnable) {
        Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
        // The base class handles the change first, then the same task runs; the address and state
        // are not passed to it.
        super.onConnectionChanged(address, bleDeviceType, isEnable);
        try {
            runOnUiThread(new ViewTask(18, this));
        } catch (Exception unused) {
        }
    }

}
