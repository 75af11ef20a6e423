/*
 * Builds its list fresh in each onCreateView from the service's three device fields, skips empty
 * ones, and hands the list to BluetoothWindowAdapter. A switch change records the new state on the
 * device and calls connectDevice or disconnect on the same service. With no service the list stays
 * empty and switch changes do nothing.
 */
package com.pelrovan.ifootagemoco.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.BluetoothWindowAdapter;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.service.BLEService;

import java.util.ArrayList;
import java.util.List;

/**
 * The old screens' Bluetooth window (opened from the Bluetooth button of ui/PlatformActivity): lists
 * the devices the BLE service holds, each with a switch that connects or disconnects it.
 */
public class BluetoothWindow extends DialogFragment {

    private final List<BleDevice> mList = new ArrayList<>();

    public static BluetoothWindow newInstance() {
        return new BluetoothWindow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.window_bluetooth, container, false);
        BLEService bleService = ((IFootageMocoApplication) getContext().getApplicationContext()).getmBLEService();
        // Cleared first because the field outlives a re-created view; without this, devices would
        // be listed twice.
        mList.clear();
        if (bleService != null) {
            // Row order follows this array: smallMiniDevice, sliderDevice, then x2Device, with
            // null ones left out. The callback's index refers to mList, not to these fields.
            for (BleDevice device : new BleDevice[]{bleService.smallMiniDevice, bleService.sliderDevice, bleService.x2Device}) {
                if (device != null) {
                    mList.add(device);
                }
            }
        }
        RecyclerView rv = view.findViewById(R.id.rvBluetoothWindow);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        BluetoothWindowAdapter adapter = new BluetoothWindowAdapter(getContext(), mList);
        adapter.setmOnCheckedChangeListener((index, isCheck) -> {
            if (bleService == null) {
                return;
            }
            BleDevice device = mList.get(index);
            // isConnect is set on the shared device object before the service is asked to connect
            // or disconnect.
            device.isConnect = isCheck;
            if (isCheck) {
                bleService.connectDevice(device);
            } else {
                bleService.disconnect(device);
            }
        });
        rv.setAdapter(adapter);
        return view;
    }
}
