/*
 * Builds the home tab where the user picks a device model. createBinding inflates the layout and
 * wraps its button and pager in a PageDevicesBinding, initData fills the pager with a NANO and a
 * MINI entry, and setupListeners makes the connect button act on whichever entry is on screen. A
 * click runs through navigateToDevice, which uses the shared AppContainer to drop the BLE
 * connection of the other Nano generation, then picks the next activity from the selected type's
 * connection state. setupListeners and initData both reach views through getMBinding, so
 * createBinding must have stored the binding first.
 */
package com.pelrovan.ifootagemoco.ui.page.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.HomeDeviceModel;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniHomeActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoHomeActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;

import app.media.internal.AppContainer;

import h5.ViewPagerAdapter;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;

import l5.PageDevicesBinding;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DevicesPage extends BasePage {

    /**
     * Set only through setMBinding from createBinding, and read through getMBinding, which throws
     * while this is still null.
     */
    public PageDevicesBinding mBinding;
    /**
     * Assigned in initData. The connect click reads it when clicked, not when the listener is set,
     * to turn the pager position into a model.
     */
    public ViewPagerAdapter pagerAdapter;
    public static final int START_INDEX = 0;

    public HomeDeviceModel.DeviceType deviceType;

    public DevicesPage(BaseActivity mActivity) {
        super(mActivity);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.page_devices, null, false);
        // i always holds the id being looked up, so the exception below names the view that was
        // not found. For example, a missing tvTitle leaves i at R.id.tvTitle.
        int i = R.id.btnConnect;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnConnect);
        if (button != null) {
            i = R.id.tvTitle;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (titleTv != null) {
                i = R.id.viewPager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                if (viewPager != null) {
                    setMBinding(new PageDevicesBinding((RelativeLayout) view, button, viewPager));
                    return getMBinding();
                }
            }
        }
        // Reached only when one of the three lookups returns null, and no binding is stored in
        // that case.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        // The current item is read when the button is clicked, so the button follows whatever page
        // the user has swiped to. That position goes to pagerAdapter.getItem, and the item's
        // device type drives navigateToDevice.
        getMBinding().btnConnect.setOnClickListener(v -> navigateToDevice(pagerAdapter.getItem(getMBinding().viewPager.getCurrentItem()).getDeviceType()));
    }

    @Override
    public final void initData() {
        // The list order fixes the pager positions: NANO first, MINI second.
        ArrayList<HomeDeviceModel> modelList = new ArrayList<>(Arrays.asList(new HomeDeviceModel[]{
                new HomeDeviceModel(R.mipmap.nano_photo, HomeDeviceModel.DeviceType.NANO),
                new HomeDeviceModel(R.mipmap.mini_photo, HomeDeviceModel.DeviceType.MINI)
        }));
        pagerAdapter = new ViewPagerAdapter(getMActivity(), modelList, 1);
        // ViewPager2 keeps its RecyclerView as its first child, which is why the next statement
        // casts getChildAt(0) to add the item decoration.
        getMBinding().viewPager.setAdapter(pagerAdapter);
        ((androidx.recyclerview.widget.RecyclerView) getMBinding().viewPager.getChildAt(0)).addItemDecoration(new e6.PagerDecoration());
    }

    /**
     * A null type, or any type other than the three handled here, does nothing. NANO_II first
     * disconnects the first-generation manager, then opens Nano2CtrlModeActivity if the Nano2
     * manager is connected and Nano2BTConnectActivity otherwise. NANO does the same with the
     * managers swapped, going to NanoHomeActivity or BluetoothNanoActivity. MINI disconnects both
     * managers and always opens MiniHomeActivity.
     */
    public final void navigateToDevice(HomeDeviceModel.DeviceType deviceType) {
        // Closes any other active device before opening the selected one.
        if (deviceType != null) {
            if (deviceType == HomeDeviceModel.DeviceType.NANO_II) {
                // The container is initialized before either BLE manager is queried on this path.
                AppContainer.getInstance().initialize();
                AppContainer manager = AppContainer.getInstance();
                if (manager.getNanoBleManager().isConnected()) {
                    manager.getNanoBleManager().disconnect(true, null);
                }
                // This check runs after the other generation was disconnected, so only the
                // selected generation's state chooses between the control screen and the connect
                // screen.
                if (AppContainer.getInstance().getNano2BleManager().isConnected())
                    getMActivity().startActivityWithExtra(Nano2CtrlModeActivity.class, null);
                else
                    getMActivity().startActivityWithExtra(Nano2BTConnectActivity.class, null);
            } else if (deviceType == HomeDeviceModel.DeviceType.NANO) {
                AppContainer.getInstance().initialize();
                AppContainer manager = AppContainer.getInstance();
                if (manager.getNano2BleManager().isConnected()) {
                    manager.getNano2BleManager().disconnect(true, null);
                }
                if (AppContainer.getInstance().getNanoBleManager().isConnected())
                    getMActivity().startActivityWithExtra(NanoHomeActivity.class, null);
                else
                    getMActivity().startActivityWithExtra(BluetoothNanoActivity.class, null);
            } else if (deviceType == HomeDeviceModel.DeviceType.MINI) {
                AppContainer manager = AppContainer.getInstance();
                if (manager.getNanoBleManager().isConnected()) {
                    manager.getNanoBleManager().disconnect(true, null);
                }
                // Each manager is checked on its own, so either one, both or neither may be
                // disconnected before MiniHomeActivity opens.
                manager = AppContainer.getInstance();
                if (manager.getNano2BleManager().isConnected()) {
                    manager.getNano2BleManager().disconnect(true, null);
                }
                getMActivity().startActivityWithExtra(MiniHomeActivity.class, null);
            }
        }
    }

    /**
     * Lateinit-style accessor that throws UninitializedPropertyAccessException naming mBinding
     * while the field is null. The throw null after it is never reached, because that call always
     * throws.
     */
    public final PageDevicesBinding getMBinding() {
        PageDevicesBinding binding = this.mBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(PageDevicesBinding devicesBinding) {
        // Rejects null, so this setter cannot clear a binding once stored.
        Intrinsics.checkNotNullParameter(devicesBinding, "<set-?>");
        this.mBinding = devicesBinding;
    }
}
