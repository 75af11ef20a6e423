/*
 * Presents a control-mode screen for a Nano2 device over BLE and tracks the device's run state.
 * Four views from the inflated layout each get a CtrlModeClickListener carrying one mode number
 * from 0 to 3. On resume the activity registers with EventBus, takes its run state from the BLE
 * manager's cached device, and shows a connect dialog when there is no connection. On pause it
 * unregisters, so device responses update runState only while the screen is in the foreground.
 */
package com.pelrovan.ifootagemoco.ui2.activity

import android.bluetooth.BluetoothDevice
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityWebViewBinding
import device.DeviceType
import app.nano2.ui.BaseBleActivity
import app.nano2.ui.CtrlModeClickListener
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device
import com.pelrovan.ifootagemoco.bean.nano2.RunningData
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Nano2CtrlModeActivity : BaseBleActivity() {
    lateinit var mBinding: ActivityWebViewBinding

    /**
     * Starts as Stop and can be read from outside but changed only here, by onResume and by the
     * EventBus handler.
     */
    var runState = Nano2RunState.Stop
        private set

    /**
     * Checks the four required children in a fixed order and stops at the first one missing. It
     * stores the binding in mBinding before returning, because every later method reads that
     * field.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131492926, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = 2131296374
        val button = ViewBindings.findChildViewById<ImageButton>(view, 2131296374)
        if (button != null) {
            id = 2131296395
            val button1 = ViewBindings.findChildViewById<ImageButton>(view, 2131296395)
            if (button1 != null) {
                id = 2131296774
                val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296774)
                if (layout != null) {
                    id = 2131296777
                    val layout1 = ViewBindings.findChildViewById<LinearLayout>(view, 2131296777)
                    if (layout1 != null) {
                        mBinding = ActivityWebViewBinding(view as LinearLayout, button, button1, layout, layout1, 5)
                        return mBinding
                    }
                }
            }
        }
        // At this point id still holds the lookup that returned null, so the exception names
        // exactly the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Gives each view a distinct mode number: the first button gets DEFAULT_MODE (0), and the next
     * three views get 1, 2 and 3.
     */
    override fun initData() {
        (mBinding.button as ImageButton).setOnClickListener(CtrlModeClickListener(this, Nano2CtrlModeActivity.Companion.DEFAULT_MODE))
        (mBinding.button1 as ImageButton).setOnClickListener(CtrlModeClickListener(this, 1))
        (mBinding.layout as LinearLayout).setOnClickListener(CtrlModeClickListener(this, 2))
        (mBinding.layout1 as LinearLayout).setOnClickListener(CtrlModeClickListener(this, 3))
    }

    /**
     * Re-reads the BLE connection so the second button's selected state matches it after a device
     * is rejected.
     */
    override fun onDeviceUnsupported(device: BluetoothDevice, deviceType: DeviceType) {
        super.onDeviceUnsupported(device, deviceType)
        (mBinding.button1 as ImageButton).isSelected = getBleManager().isConnected()
    }

    /**
     * Same refresh after a disconnect, so the button shows its unselected state once the link is
     * gone.
     */
    override fun onBleDisconnected(name: String?, deviceType: DeviceType, manual: Boolean) {
        super.onBleDisconnected(name, deviceType, manual)
        (mBinding.button1 as ImageButton).isSelected = getBleManager().isConnected()
    }

    /**
     * Runs on the main thread and changes runState only for DeviceInfo_00 and RunningData_10
     * responses. Every other command leaves it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNano2Resp(resp: Nano2BleResp) {
        if (resp.cmd == Nano2Cmd.DeviceInfo_00) {
            val device: Nano2Device = resp.data as Nano2Device
            runState = (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(device.runState)
        } else if (resp.cmd == Nano2Cmd.RunningData_10) {
            val data: RunningData = resp.data as RunningData
            runState = (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(data.runState)
        }
    }

    override fun onPause() {
        super.onPause()
        // The isRegistered checks here and in onResume keep repeated pause and resume cycles from
        // registering or unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        (mBinding.button1 as ImageButton).isSelected = getBleManager().isConnected()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Seeds runState from the cached device, so the value is current before any new response
        // arrives.
        if (getBleManager().nano2Device != null) {
            val device: Nano2Device = getBleManager().nano2Device!!
            runState = (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(device.runState)
        }
        // The connect prompt appears only when no BLE connection exists.
        if (!getBleManager().isConnected()) {
            showConnectDialog()
        }
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
