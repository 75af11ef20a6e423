/*
 * Home screen that keeps a connection button's selected state in step with the device manager's
 * status, sends clicks on two buttons to one shared listener, and fills a banner pager with two
 * platform items. The view binding is stored by createBinding, and every later override reads it
 * through mBinding.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano2

import android.bluetooth.BluetoothDevice
import com.pelrovan.ifootagemoco.R
import com.zhpan.bannerview.BannerViewPager
import h5.ItemClickListener
import h5.PlatformItem
import device.DeviceType
import l5.ActivityNano2HomeBinding
import r5.PagerItemClickHandler
import t5.BaseCameraActivity
import t5.ClickListener
import androidx.viewbinding.ViewBinding
class Nano2HomeActivity : BaseCameraActivity() {

    lateinit var mBinding: ActivityNano2HomeBinding

    /**
     * Stores the inflated binding as a side effect, so this must run before any member touches the
     * lateinit mBinding.
     */
    override fun createBinding(): ViewBinding = ActivityNano2HomeBinding.inflate(layoutInflater).also { mBinding = it }

    override fun onDeviceStateChanged(state: String?, bleDeviceType: DeviceType, connected: Boolean) {
        super.onDeviceStateChanged(state, bleDeviceType, connected)
        // Reads the manager's current status rather than the connected argument.
        mBinding.connectionButton.isSelected = deviceManager().status.connected
    }

    override fun onDeviceConnected(device: BluetoothDevice?, bleDeviceType: DeviceType) {
        super.onDeviceConnected(device, bleDeviceType)
        mBinding.connectionButton.isSelected = deviceManager().status.connected
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs on every resume, even when no device callback has arrived.
        mBinding.connectionButton.isSelected = deviceManager().status.connected
    }

    override fun setupListeners() = with(mBinding) {
        // The second argument tells the shared listener which button was clicked: 0 here, 1 below.
        actionButton.setOnClickListener(ClickListener(this@Nano2HomeActivity, 0))
        connectionButton.setOnClickListener(ClickListener(this@Nano2HomeActivity, 1))
    }

    override fun setupBanner() {
        super.setupBanner()
        val items = ArrayList<PlatformItem>().apply {
            // Each item takes a title string, a mipmap image and a description string.
            add(PlatformItem(R.string.use_smartphone,
                    R.mipmap.platform_with_phone,
                    R.string.platform_smartphone_desc))
            add(PlatformItem(R.string.use_camera,
                    R.mipmap.platform_with_camera,
                    R.string.platform_camera_desc))
        }
        val bannerPager = mBinding.bannerPager as BannerViewPager<PlatformItem>
        // The click handler is attached before create(items) builds the pages.
        bannerPager.p = ItemClickListener(PagerItemClickHandler(this, 1))
        bannerPager.create(items)
    }
}
