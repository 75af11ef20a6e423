/*
 * Home screen for the Nano: a banner pager of two pages and two image buttons, the third of which
 * shows the BLE connection as its selected state. createBinding inflates the layout and checks for
 * each required child, initView fills the banner, and initData wires the buttons to
 * NanoHomeClickListener modes 0 and 1. A resume, a failed connect or a disconnect resets that
 * selected state from getBleManager().isConnected(), and a resume while nothing is connected also
 * shows the reconnect dialog.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano;

import app.macro.MacroBinding;

import androidx.viewbinding.ViewBindings;

import app.adapter.ItemBinder;
import app.adapter.ResponseCallback;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import device.DeviceType;

import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

import app.camera2.NanoHomeClickListener;
import app.camera2.NanoBaseActivity;
import app.camera2.SwitchingCallback;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class NanoHomeActivity extends NanoBaseActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Set only by createBinding; getBinding throws while it is null.
     */
    public MacroBinding binding;


    /**
     * After the base handling, the button shows whether any device is still connected.
     */
    @Override 
    public final void onDeviceConnectFailed(BluetoothDevice bluetoothDevice, DeviceType bleDeviceType) {
        Intrinsics.checkNotNullParameter(bluetoothDevice, "bluetoothDevice");
        Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
        super.onDeviceConnectFailed(bluetoothDevice, bleDeviceType);
        
        ((ImageButton) getBinding().third).setSelected(getBleManager().isConnected());
    }

    @Override 
    public final void onDeviceDisconnected(String str, DeviceType bleDeviceType, boolean disconnected) {
        Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
        super.onDeviceDisconnected(str, bleDeviceType, disconnected);
        
        ((ImageButton) getBinding().third).setSelected(getBleManager().isConnected());
    }

    public final MacroBinding getBinding() {
        MacroBinding macroBinding = this.binding;
        if (macroBinding != null) {
            return macroBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override 
    public final void onResume() {
        super.onResume();
        
        ((ImageButton) getBinding().third).setSelected(getBleManager().isConnected());
        if (!getBleManager().isConnected()) {
            showReconnectDialog();
        }
    }

    /**
     * i always holds the id looked up last, so the NullPointerException names the first missing
     * view. The three views found are passed to MacroBinding with the root and the constant 13.
     */
    @Override 
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(2131492910, null, false);
        int i = 2131296374;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296374);
        if (imageButton != null) {
            i = 2131296378;
            BannerViewPager bannerViewPager = (BannerViewPager) ViewBindings.findChildViewById(inflate, 2131296378);
            if (bannerViewPager != null) {
                i = 2131296395;
                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296395);
                if (imageButton2 != null) {
                    this.binding = new MacroBinding((RelativeLayout) inflate, imageButton, bannerViewPager, imageButton2, 13);
                    return getBinding();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override 
    public final void initData() {
        ((ImageButton) getBinding().first).setOnClickListener(new NanoHomeClickListener(this, 0));
        ((ImageButton) getBinding().third).setOnClickListener(new NanoHomeClickListener(this, 1));
    }

    /**
     * Two pages, each a ResponseCallback of three resource ids, are given to the banner through
     * create, after its adapter is set.
     */
    @Override 
    public final void initView() {
        super.initView();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ResponseCallback(2131886860, 2131690085, 2131886588));
        arrayList.add(new ResponseCallback(2131886859, 2131690084, 2131886587));
        BannerViewPager bannerViewPager = (BannerViewPager) getBinding().second;
        bannerViewPager.setAdapter(new ItemBinder(new SwitchingCallback(1, this)));
        bannerViewPager.create(arrayList);
    }
}
