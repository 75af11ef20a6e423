/*
 * Shows a horizontally paged, snapping carousel of two slider device models and sends the connect
 * button to a screen chosen by the page currently showing. onCreateView inflates the layout once,
 * reusing contentView on later calls, and binds the views. onViewCreated builds the adapter, the
 * click handler, the layout manager and the snap behaviour. The click handler writes the static
 * IFootageMocoApplication.DEVICE_TYPE, which is shared with the rest of the app, before it starts
 * the next activity.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.DeviceAdapter;
import com.pelrovan.ifootagemoco.model.DeviceModel;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.BluetoothActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniHomeActivity;
import com.pelrovan.ifootagemoco.ui.PlatformActivity;
import com.pelrovan.ifootagemoco.ui.base.PortraitFragment;
import com.pelrovan.ifootagemoco.widget.CirclePagerIndicatorDecoration;

import java.util.ArrayList;

/**
 * 添加设备页面.
 */

public class DeviceFragment extends PortraitFragment {

    /**
     * Holds the bindings made in onCreateView so onDestroyView can release them; each bind is
     * paired with exactly one unbind.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view tree is kept across view recreation, so a second onCreateView returns and
        // re-binds the same views instead of inflating new ones.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_device, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.bConnect)
    Button bConnect;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Overrides the layout's height so the carousel is as tall as its pages.
        recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Page order matters: position 0 holds SLIDER_NANO and position 1 holds SLIDER_MINI, which the
        // connect button relies on.
        DeviceAdapter deviceAdapter = new DeviceAdapter(getActivity(), new ArrayList<DeviceModel>() {
            {
                add(new DeviceModel(DeviceModel.SLIDER_NANO));
                add(new DeviceModel(DeviceModel.SLIDER_MINI));
            }
        });

        bConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast relies on the LinearLayoutManager set below. With PagerSnapHelper one
                // page fills the view, so this position is the current page. Mid-swipe, the left
                // of two visible pages counts. When nothing is visible the method returns
                // RecyclerView.NO_POSITION (-1).
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Only position 1 takes this branch. Any other value, including 0 and -1, takes
                // the nano path.
                if (firstVisibleItemPosition == 1){
                    IFootageMocoApplication.DEVICE_TYPE = 0;
                    startActivity(new Intent(getActivity(), MiniHomeActivity.class));
                }else {
                    IFootageMocoApplication.DEVICE_TYPE = 3;
                    // Without a BLE service, or without a nano connection, the user goes to
                    // BluetoothActivity first; only a connected nano goes straight to
                    // PlatformActivity.
                    if (((IFootageMocoApplication)getActivity().getApplication()).getmBLEService() != null) {
                        BLEService service = ((IFootageMocoApplication) getActivity().getApplication()).getmBLEService();
                        if (service.isNanoConnect()) {
                            startActivity(new Intent(getActivity(), PlatformActivity.class));
                        } else {
                            startActivity(new Intent().setClass(getActivity(), BluetoothActivity.class));
                        }
                    } else {
                        startActivity(new Intent().setClass(getActivity(), BluetoothActivity.class));
                    }
                }
            }
        });



        recyclerView.setAdapter(deviceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new CirclePagerIndicatorDecoration());

        // attachToRecyclerView throws IllegalStateException when an OnFlingListener is already
        // set. That happens if this method runs again on the reused RecyclerView, so the helper is
        // attached once.
        if (recyclerView.getOnFlingListener() == null) {
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind on the same binder throws.
        unbinder.unbind();
    }
}
