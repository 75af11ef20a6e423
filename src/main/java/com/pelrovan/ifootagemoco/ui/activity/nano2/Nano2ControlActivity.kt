/*
 * Drives the control screen for a Nano2 device over Bluetooth. It keeps a local copy of run mode,
 * run state, lock, direction and each mode's parameters, shows or enables the controls to match,
 * and sends reads and writes through bleController(). Setup loads the shared ProjectData, builds
 * the key-point list, copies settings from the cached device and asks the device for the current
 * mode's parameters. Device replies arrive as Nano2BleResp events on the main thread. Device
 * snapshots go through applyDeviceState, and running reports drive the progress bar; both end in
 * updateUi, which redraws the buttons and labels from the fields. Timers started in onResume and
 * cancelled in onPause hand periodic work to ControlTimerTask, and every listener, callback and
 * timer task is built with this activity.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano2

import adapter.PointListAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData
import com.pelrovan.ifootagemoco.bean.nano2.RunningData
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState
import com.pelrovan.ifootagemoco.bean.type.SystemBarStatus
import com.pelrovan.ifootagemoco.utils.JsonUtils
import common.BaseCameraActivity
import common.CheckedChangeListener
import common.ControlBleCallback
import common.ControlCallback
import common.ControlClickListener
import common.ControlDialogListener
import common.ControlTimerTask
import common.SimpleBleCallback
import databinding.NanoControlBinding
import device.DeviceType
import dialog.ConfirmDialog
import dialog.LoadingDialog
import dialog.TipsDialog
import library.HandleMoveListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.SettingPopup
import progress.ProgressDirection
import app.media.internal.TimeFormat
import java.util.Timer

/**
 * Keeps all screen state in public fields, which the helper listener, callback and timer classes
 * built with this activity can reach. Changing a field does not redraw anything. updateUi, or one
 * of the label helpers, has to run afterwards for the views to follow.
 */
class Nano2ControlActivity : BaseCameraActivity() {

    /**
     * Assigned in inflateBinding. Every view access in this class goes through it, so no method
     * may touch it before inflation.
     */
    lateinit var binding: NanoControlBinding

    // Adapters
    var pointAdapter: PointListAdapter? = null

    var settingPopup: SettingPopup? = null

    // Project data
    lateinit var projectData: ProjectData
    /**
     * While non-null, DeviceInfo snapshots are not applied in onNano2Resp, so the device cannot
     * overwrite the local run mode, state or parameters.
     */
    var savedProjectData: ProjectData? = null

    // Run state reported by device
    var runningData: RunningData? = null

    // Local UI state
    var runMode: Nano2RunMode = Nano2RunMode.Timelapse
    /**
     * Local copy of the run state. updateUi and updateProgressText treat Run and KeepOn as
     * running, and updateProgressText also counts Pause. Timelapse gives Pause its own layout.
     * handleExit asks for confirmation only on Run.
     */
    var runState: Nano2RunState = Nano2RunState.Stop
    var lockState = 1      // 1 = unlocked (allow interaction), 0 = locked
    /**
     * 1 marks the lcd button as selected in updateUi. It is copied from the device in setupViews
     * and applyDeviceState.
     */
    var lcdMode = 0
    /**
     * 1 checks the loop switch in updateUi. It is copied from the cached device only in
     * setupViews.
     */
    var loopMode = 0
    var direction = 0      // 1 = right to left, otherwise left to right
    var originStatus = 1   // 0 = at origin, otherwise not at origin
    /**
     * Set to true by a running report with runMode 5 in the BackOrigin state. While it is true and
     * originStatus is not 0, updateUi labels the start button back_origin, shows all three cover
     * views and disables the start and parameter buttons.
     */
    var backingToOrigin = false
    /**
     * Loaded from ControlSaveParams in loadProjectData and shown as text on tvMacroward in macro
     * mode.
     */
    var macroFineTuning = 1

    // Delay
    var delaySeconds = 0

    var isEditing = false
    var isSliding = false

    // Joystick values
    var joystickPan = 0
    var joystickTilt = 0
    var joystickRoll = 0

    /**
     * Recreated in onResume with task code 2 and a 15 s period. Cancelled and nulled in onPause.
     */
    var heartbeatTimer: Timer? = null
    /**
     * Recreated in onResume with task code 1 and a 500 ms period. Cancelled and nulled in onPause.
     */
    var pollTimer: Timer? = null
    /**
     * One write callback and one read callback are created with the activity and reused by every
     * sendRunParams and requestRunParams call. setLockState, by contrast, builds a new callback on
     * each call.
     */
    val paramWriteCallback = ControlBleCallback(this, 18)
    val paramReadCallback = ControlBleCallback(this, 14)
    var counter = 0
    /**
     * Minimum gap, in milliseconds, between lastRunningUpdate and now before applyDeviceState or a
     * running report does any work.
     */
    val refreshIntervalMs = 1000
    /**
     * Epoch milliseconds compared against System.currentTimeMillis(). At 0L, the gate in
     * onNano2Resp and applyDeviceState passes on the first check.
     */
    var lastRunningUpdate = 0L

    // Refresh dialog
    var refreshTimer: Timer? = null
    /**
     * Torn down in stopTimers together with refreshTimer and refreshCount. It is dismissed there
     * only if it is still showing.
     */
    var progressDialog: LoadingDialog? = null
    var refreshCount = 0
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Hides the status bars while this screen is shown.
     */
    override fun getSystemBarStatus() = SystemBarStatus(SystemBarStatus.BarsStatus.hideStatusBars)

    /**
     * Inflates the layout and keeps the result in the lateinit binding field that all other
     * methods read.
     */
    override fun inflateBinding() = NanoControlBinding.inflate(layoutInflater).also {
        binding = it
    }

    /**
     * Order matters here. Project data must exist before the adapter is built, and the adapter
     * must exist before anything calls updateUi, because updateAbLabels dereferences pointAdapter
     * with !!.
     */
    override fun setupViews() {
        super.setupViews()
        // Lets onNano2Resp receive device replies. onDestroy removes the registration.
        EventBus.getDefault().register(this)
        // Runs while pointAdapter is still null, so its setProjectData call is skipped. The
        // adapter is handed the same projectData object on the next line.
        loadProjectData()
        pointAdapter = PointListAdapter(this, binding.rvPoints, projectData, pointClickListener)
        binding.rvPoints.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPoints.adapter = pointAdapter

        // With a cached device, the screen starts from the device's settings and then fetches the
        // live parameters. Without one, it just draws the defaults.
        if (bleController().nano2Device != null) {
            // Re-reads the controller property into a local val so that the following lines work
            // on one non-null reference.
            val device = bleController().nano2Device ?: return

            lcdMode = device.lcd
            loopMode = device.loop
            direction = device.direction
            originStatus = device.originStatus
            // Copies the combination type into the project data and picks the handleTP type for
            // it. Types 2 and 3 disable the slide handle and type 4 enables it. Types 0 and 1
            // leave the slide handle's enabled state as it was.
            projectData.combinationType = device.combinationType
            if (device.combinationType == 0) binding.handleTP.setType(8)
            else if (device.combinationType == 1) binding.handleTP.setType(9)
            else if (device.combinationType == 2) {
                binding.handleSlide.isEnabled = false
                binding.handleTP.setType(10)
            } //R轴锁定
            else if (device.combinationType == 3) {
                binding.handleSlide.isEnabled = false
                binding.handleTP.setType(9)
            } //R轴锁定
            else if (device.combinationType == 4) {
                binding.handleSlide.isEnabled = true
                binding.handleTP.setType(9)
            }

            // The device's run mode is taken here whatever its run state. applyDeviceState, by
            // contrast, switches mode only while the device is running or paused.
            runMode = Nano2RunMode.getRunMode(device.runMode)
            // May return without redrawing, either when nothing differs or when the
            // lastRunningUpdate gate is closed. In that case the views keep their layout defaults
            // until the next update.
            applyDeviceState(device)
            // Read current run parameters from device
            requestRunParams()
            // Writes lock value 1 to both the cached device and the device itself, which updateUi
            // treats as the unlocked layout.
            setLockState(1)
        } else {
            // With no cached device, only a redraw happens: no device values are copied and no
            // reads are sent.
            updateUi()
        }
    }

    /**
     * Reloads project data after a connection because the controller may now hold a device with
     * its own ProjectData. The adapter is pointed at the new object before the redraw.
     */
    override fun onDeviceConnected(device: BluetoothDevice?, type: DeviceType) {
        super.onDeviceConnected(device, type)
        loadProjectData()
        updateUi()
    }

    /**
     * Redraws so that the bluetooth button reflects the lost connection. All other state is left
     * untouched.
     */
    override fun onDeviceDisconnected(name: String?, type: DeviceType, willReconnect: Boolean) {
        super.onDeviceDisconnected(name, type, willReconnect)
        updateUi()
    }

    /**
     * Asks the device for the parameters of the local run mode. The reply is handled by
     * paramReadCallback, and any mode outside the four listed sends nothing.
     */
    fun requestRunParams() {
        // Request run mode parameters
        when (runMode) {
            Nano2RunMode.Timelapse -> {
                var buf = bleController().buildCommand(
                    Nano2RW.Read,
                    Nano2Cmd.Timelapse_09, null
                )
                bleController().sendCommand(buf, paramReadCallback)
            }

            Nano2RunMode.Video -> {
                var buf = bleController().buildCommand(
                    Nano2RW.Read,
                    Nano2Cmd.Video_08, null
                )
                bleController().sendCommand(buf, paramReadCallback)
            }

            Nano2RunMode.StopMotion -> {
                var buf = bleController().buildCommand(
                    Nano2RW.Read,
                    Nano2Cmd.StopMotion_0A, null
                )
                bleController().sendCommand(buf, paramReadCallback)
            }

            Nano2RunMode.Macro -> {
                // Macro parameters are read through a dedicated controller helper rather than
                // buildCommand with Macro_0B.
                bleController().readMacroParam(paramReadCallback)
            }

            else -> {}
        }
    }


    /**
     * Serialises the current mode's parameters with toData and writes them using the same command
     * code that the read uses. Results go to the shared paramWriteCallback.
     */
    fun sendRunParams() {
        when (runMode) {
            Nano2RunMode.Timelapse -> {
                val buf = bleController().buildCommand(
                    Nano2RW.Write,
                    Nano2Cmd.Timelapse_09, projectData.timelapseParam.toData()
                )
                bleController().sendCommand(buf, paramWriteCallback)
            }

            Nano2RunMode.Video -> {
                val buf = bleController().buildCommand(
                    Nano2RW.Write,
                    Nano2Cmd.Video_08, projectData.videoParam.toData()
                )
                bleController().sendCommand(buf, paramWriteCallback)
            }

            Nano2RunMode.StopMotion -> {
                val buf = bleController().buildCommand(
                    Nano2RW.Write,
                    Nano2Cmd.StopMotion_0A, projectData.stopMotionParam.toData()
                )
                bleController().sendCommand(buf, paramWriteCallback)
            }

            Nano2RunMode.Macro -> {
                val buf = bleController().buildCommand(
                    Nano2RW.Write,
                    Nano2Cmd.Macro_0B, projectData.macroParam.toData()
                )
                bleController().sendCommand(buf, paramWriteCallback)
            }

            else -> {}
        }

    }

    /**
     * Updates the cached device first, then the local field, then sends the value. Local and
     * cached state therefore change even if the write fails. updateUi is not called here.
     */
    fun setLockState(value: Int) {
        // Update cache
        bleController().nano2Device?.let {
            it.lockState = value
        }
        lockState = value
        bleController().writeLockState(
            lockState, ControlBleCallback(
                this, 15
            )
        )

    }

    /**
     * Uses the device's ProjectData object itself when one is cached, so edits made through this
     * screen are visible in the controller's copy as well.
     */
    fun loadProjectData() {
        val deviceProjectData = bleController().nano2Device?.projectData
        if (deviceProjectData != null) {
            projectData = deviceProjectData
        } else {
            // Without cached data, a fresh ProjectData gets an empty parameter object for each of
            // the four modes. It is then attached to the device if a device is cached.
            projectData = ProjectData()
            projectData.videoParam = VideoParam()
            projectData.timelapseParam = TimelapseParam()
            projectData.stopMotionParam = StopMotionParam()
            projectData.macroParam = MacroParam()
            bleController().nano2Device?.projectData = projectData
        }

        // Fine-tuning and delay come from the saved app settings, not from the device.
        macroFineTuning = ControlSaveParams.instance.macroFineTuning
        delaySeconds = ControlSaveParams.instance.delay

        // Keeps the key-point list bound to the object just loaded. This is a no-op during
        // setupViews because the adapter is built after this call.
        pointAdapter?.setProjectData(projectData)
    }

    /**
     * True when any of the three axes is non-zero. For example, pan 0, tilt -5 and roll 0 counts
     * as active.
     */
    fun isJoystickActive(): Boolean {
        return joystickPan != 0 || joystickTilt != 0 || joystickRoll != 0
    }

    /**
     * Redraws the whole screen from the fields. It sets the buttons each mode shows, then runs the
     * branches for running, at-origin, backing-to-origin and locked states. Finally it sets the
     * progress direction, switches and every label. Views a branch does not touch keep whatever an
     * earlier call left on them.
     */
    fun updateUi() {

        // Connection state
        var isConnected = bleController().bleClient.connected
        // Reads the live connection flag on every redraw. The bluetooth icon therefore only
        // updates when something calls updateUi.
        binding.bluetooth.isSelected = isConnected
        // Video shows speed/time, key points, delay, preview, loop and the runtime counter. It
        // hides interval, output time, fps, step and the frame counter.
        if (runMode == Nano2RunMode.Video) {
            binding.tvMode.setText(R.string.video)
            binding.btnTimeSpeed.visibility = View.VISIBLE
            binding.btnIntervalTime.visibility = View.GONE
            binding.btnOutputTime.visibility = View.GONE
            binding.btnFps.visibility = View.GONE
            binding.btnStepLength.visibility = View.GONE
            binding.btnSetKeyPoints.visibility = View.VISIBLE
            binding.btnDelay.visibility = View.VISIBLE
            binding.btnPreview.visibility = View.VISIBLE
            binding.btnPause.visibility = View.GONE
            binding.btnStart.visibility = View.VISIBLE
            binding.layoutMacroward.visibility = View.GONE
            binding.layoutPreNext.visibility = View.GONE
            binding.layoutLoop.visibility = View.VISIBLE
            binding.tvPbCount.visibility = View.INVISIBLE
            binding.tvPbRuntime.visibility = View.VISIBLE

            binding.run {
                // While running, the handles, info and direction controls are replaced by the
                // progress layout. Only the start button, now labelled run_stop, stays enabled.
                if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn) {
                    btnInfo.visibility = View.GONE
                    handleSlide.visibility = View.GONE
                    handleTP.visibility = View.GONE
                    layoutDirection.visibility = View.GONE
                    layoutProgress.visibility = View.VISIBLE
                    btnSetKeyPoints.isEnabled = false
                    btnTimeSpeed.isEnabled = false
                    btnDelay.isEnabled = false
                    btnPreview.isEnabled = false
                    btnStart.isEnabled = true
                    btnStart.isSelected = false
                    btnStart.setText(R.string.run_stop)
                } else {
                    btnInfo.visibility = View.VISIBLE
                    handleSlide.visibility = View.VISIBLE
                    handleTP.visibility = View.VISIBLE
                    layoutDirection.visibility = View.VISIBLE
                    layoutProgress.visibility = View.GONE
                    // originStatus 0 means the rig is at origin, so the start button is selected
                    // and labelled start. Otherwise it reads origin, or back_origin while
                    // returning.
                    if (originStatus == 0) {
                        btnStart.isSelected = true
                        btnStart.setText(R.string.start)
                        coverViewPoints.visibility = View.GONE
                        coverViewRight.visibility = View.GONE
                        btnSetKeyPoints.isEnabled = true
                        // lockState 0 covers the joystick and disables every parameter button and
                        // the start button, leaving only the key-point button enabled and
                        // selected.
                        if (lockState == 0) {
                            btnSetKeyPoints.isSelected = true
                            coverViewJoystick.visibility = View.VISIBLE
                            btnTimeSpeed.isEnabled = false
                            btnDelay.isEnabled = false
                            btnPreview.isEnabled = false
                            btnStart.isEnabled = false
                        } else {
                            btnSetKeyPoints.isSelected = false
                            coverViewJoystick.visibility = View.GONE
                            btnTimeSpeed.isEnabled = true
                            btnDelay.isEnabled = true
                            btnPreview.isEnabled = true
                            btnStart.isEnabled = true
                        }
                    } else {
                        btnStart.isSelected = false

                        // While the device is returning to origin, all three covers are shown and
                        // every control on this side is disabled, including start.
                        if (backingToOrigin) {
                            btnStart.setText(R.string.back_origin)
                            coverViewJoystick.visibility = View.VISIBLE
                            coverViewPoints.visibility = View.VISIBLE
                            coverViewRight.visibility = View.VISIBLE
                            btnSetKeyPoints.isEnabled = false
                            btnTimeSpeed.isEnabled = false
                            btnDelay.isEnabled = false
                            btnPreview.isEnabled = false
                            btnStart.isEnabled = false //单轨回零锁定
                        } else {
                            btnStart.setText(R.string.origin)
                            coverViewPoints.visibility = View.GONE
                            coverViewRight.visibility = View.GONE
                            btnSetKeyPoints.isEnabled = true
                            if (lockState == 0) {
                                btnSetKeyPoints.isSelected = true
                                coverViewJoystick.visibility = View.VISIBLE
                                btnTimeSpeed.isEnabled = false
                                btnDelay.isEnabled = false
                                btnPreview.isEnabled = false
                                btnStart.isEnabled = false
                            } else {
                                btnSetKeyPoints.isSelected = false
                                coverViewJoystick.visibility = View.GONE
                                btnTimeSpeed.isEnabled = true
                                btnDelay.isEnabled = true
                                btnPreview.isEnabled = true
                                btnStart.isEnabled = true
                            }

                        }
                    }
                }
            }
        } else if (runMode == Nano2RunMode.Timelapse) {
            // Timelapse shows interval, output time, fps, the frame counter and the runtime
            // counter. It hides speed and step.
            binding.tvMode.setText(R.string.timelapse)
            binding.btnTimeSpeed.visibility = View.GONE
            binding.btnIntervalTime.visibility = View.VISIBLE
            binding.btnOutputTime.visibility = View.VISIBLE
            binding.btnFps.visibility = View.VISIBLE
            binding.btnStepLength.visibility = View.GONE
            binding.btnSetKeyPoints.visibility = View.VISIBLE
            binding.btnDelay.visibility = View.VISIBLE
            binding.btnStart.visibility = View.VISIBLE
            binding.layoutMacroward.visibility = View.GONE
            binding.layoutPreNext.visibility = View.GONE
            binding.layoutLoop.visibility = View.GONE
            binding.tvPbCount.visibility = View.VISIBLE
            binding.tvPbRuntime.visibility = View.VISIBLE
            binding.run {
                // Running timelapse shows the pause button labelled pause next to run_stop and
                // disables the parameter buttons.
                if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn) {
                    layoutProgress.visibility = View.VISIBLE
                    btnInfo.visibility = View.GONE
                    handleSlide.visibility = View.GONE
                    handleTP.visibility = View.GONE
                    layoutLoop.visibility = View.VISIBLE
                    layoutDirection.visibility = View.GONE
                    btnPreview.visibility = View.VISIBLE
                    btnPause.visibility = View.VISIBLE
                    btnPause.setText(R.string.pause)
                    btnIntervalTime.isEnabled = false
                    btnOutputTime.isEnabled = false
                    btnFps.isEnabled = false
                    btnSetKeyPoints.isEnabled = false
                    btnDelay.isEnabled = false
                    btnPreview.isEnabled = false
                    btnStart.isEnabled = true
                    btnStart.isSelected = false
                    btnStart.setText(R.string.run_stop)
                } else if (runState == Nano2RunState.Stop || runState == Nano2RunState.BackOrigin) {
                    binding.layoutProgress.visibility = View.GONE
                    btnInfo.visibility = View.VISIBLE
                    handleSlide.visibility = View.VISIBLE
                    handleTP.visibility = View.VISIBLE
                    layoutLoop.visibility = View.VISIBLE
                    layoutDirection.visibility = View.VISIBLE
                    btnPreview.visibility = View.VISIBLE
                    btnPause.visibility = View.GONE
                    btnSetKeyPoints.isEnabled = true
                    if (lockState == 0) {
                        btnSetKeyPoints.isSelected = true
                        coverViewJoystick.visibility = View.VISIBLE
                        btnIntervalTime.isEnabled = false
                        btnOutputTime.isEnabled = false
                        btnFps.isEnabled = false
                        btnDelay.isEnabled = false
                        btnPreview.isEnabled = false
                        btnStart.isEnabled = false
                    } else {
                        btnSetKeyPoints.isSelected = false
                        coverViewJoystick.visibility = View.GONE
                        btnIntervalTime.isEnabled = true
                        btnOutputTime.isEnabled = true
                        btnFps.isEnabled = true
                        btnDelay.isEnabled = true
                        btnPreview.isEnabled = true
                        btnStart.isEnabled = true
                    }

                    // At origin, the start button is selected and labelled start. The key-point
                    // and parameter buttons follow lockState again.
                    if (originStatus == 0) {
                        btnStart.isSelected = true
                        btnStart.setText(R.string.start)
                        coverViewPoints.visibility = View.GONE
                        coverViewRight.visibility = View.GONE
                        btnSetKeyPoints.isEnabled = true
                        if (lockState == 0) {
                            btnSetKeyPoints.isSelected = true
                            coverViewJoystick.visibility = View.VISIBLE
                            btnIntervalTime.isEnabled = false
                            btnOutputTime.isEnabled = false
                            btnFps.isEnabled = false
                            btnDelay.isEnabled = false
                        } else {
                            btnSetKeyPoints.isSelected = false
                            coverViewJoystick.visibility = View.GONE
                            btnIntervalTime.isEnabled = true
                            btnOutputTime.isEnabled = true
                            btnFps.isEnabled = true
                            btnDelay.isEnabled = true
                        }
                    } else {
                        btnStart.isSelected = false
                        if (backingToOrigin) {
                            btnStart.setText(R.string.back_origin)
                            coverViewJoystick.visibility = View.VISIBLE
                            coverViewPoints.visibility = View.VISIBLE
                            coverViewRight.visibility = View.VISIBLE
                            btnSetKeyPoints.isEnabled = false
                            btnIntervalTime.isEnabled = false
                            btnOutputTime.isEnabled = false
                            btnFps.isEnabled = false
                            btnDelay.isEnabled = false
                            btnPreview.isEnabled = false
                            btnStart.isEnabled = false
                        } else {
                            btnStart.setText(R.string.origin)
                            coverViewPoints.visibility = View.GONE
                            coverViewRight.visibility = View.GONE
                            btnSetKeyPoints.isEnabled = true

                            if (lockState == 0) {
                                btnSetKeyPoints.isSelected = true
                                coverViewJoystick.visibility = View.VISIBLE
                                btnIntervalTime.isEnabled = false
                                btnOutputTime.isEnabled = false
                                btnFps.isEnabled = false
                                btnDelay.isEnabled = false
                            } else {
                                btnSetKeyPoints.isSelected = false
                                coverViewJoystick.visibility = View.GONE
                                btnIntervalTime.isEnabled = true
                                btnOutputTime.isEnabled = true
                                btnFps.isEnabled = true
                                btnDelay.isEnabled = true
                                btnPreview.isEnabled = true
                            }

                        }
                    }
                } else if (runState == Nano2RunState.Pause) {
                    // Paused timelapse keeps the progress layout and relabels the pause button
                    // str_continue. Interval, output time and fps are enabled again, while key
                    // points, delay and preview stay disabled.
                    binding.layoutProgress.visibility = View.VISIBLE
                    btnInfo.visibility = View.GONE
                    handleSlide.visibility = View.GONE
                    handleTP.visibility = View.GONE
                    layoutLoop.visibility = View.VISIBLE
                    layoutDirection.visibility = View.GONE
                    btnPreview.visibility = View.VISIBLE
                    btnPause.visibility = View.VISIBLE
                    btnPause.setText(R.string.str_continue)
                    btnIntervalTime.isEnabled = true
                    btnOutputTime.isEnabled = true
                    btnFps.isEnabled = true
                    btnSetKeyPoints.isEnabled = false
                    btnDelay.isEnabled = false
                    btnPreview.isEnabled = false
                    btnStart.isEnabled = true
                    btnStart.isSelected = false
                    btnStart.setText(R.string.run_stop)
                }
            }
        } else if (runMode == Nano2RunMode.StopMotion) {
            // Stop motion shows output time, fps and the frame counter. It hides interval, speed,
            // step and the runtime counter.
            binding.tvMode.setText(R.string.stop_motion)
            binding.btnTimeSpeed.visibility = View.GONE
            binding.btnIntervalTime.visibility = View.GONE
            binding.btnOutputTime.visibility = View.VISIBLE
            binding.btnFps.visibility = View.VISIBLE
            binding.btnStepLength.visibility = View.GONE
            binding.btnSetKeyPoints.visibility = View.VISIBLE
            binding.btnDelay.visibility = View.VISIBLE
            binding.btnPreview.visibility = View.VISIBLE
            binding.btnPause.visibility = View.GONE
            binding.btnStart.visibility = View.VISIBLE
            binding.layoutMacroward.visibility = View.GONE
            binding.layoutLoop.visibility = View.GONE
            binding.tvPbCount.visibility = View.VISIBLE
            binding.tvPbRuntime.visibility = View.GONE
            binding.run {
                // While running, stop motion shows the previous/next layout and the shoot button,
                // and hides the loop and direction layouts.
                if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn) {
                    layoutProgress.visibility = View.VISIBLE
                    btnInfo.visibility = View.GONE
                    handleSlide.visibility = View.GONE
                    handleTP.visibility = View.GONE
                    layoutLoop.visibility = View.GONE
                    layoutDirection.visibility = View.GONE
                    layoutPreNext.visibility = View.VISIBLE
                    btnShoot.visibility = View.VISIBLE
                    btnSetKeyPoints.isEnabled = false
                    btnOutputTime.isEnabled = false
                    btnFps.isEnabled = false
                    btnDelay.isEnabled = false
                    btnPreview.isEnabled = false
                    btnStart.isEnabled = true
                    btnStart.isSelected = false
                    btnStart.setText(R.string.run_stop)
                } else {
                    binding.layoutProgress.visibility = View.GONE
                    btnInfo.visibility = View.VISIBLE
                    handleSlide.visibility = View.VISIBLE
                    handleTP.visibility = View.VISIBLE
                    layoutLoop.visibility = View.VISIBLE
                    layoutDirection.visibility = View.VISIBLE
                    layoutPreNext.visibility = View.GONE
                    btnShoot.visibility = View.GONE
                    if (originStatus == 0) {
                        btnStart.isSelected = true
                        btnStart.setText(R.string.start)
                        coverViewPoints.visibility = View.GONE
                        coverViewRight.visibility = View.GONE
                        btnSetKeyPoints.isEnabled = true
                        if (lockState == 0) {
                            btnSetKeyPoints.isSelected = true
                            coverViewJoystick.visibility = View.VISIBLE
                            btnOutputTime.isEnabled = false
                            btnFps.isEnabled = false
                            btnDelay.isEnabled = false
                            btnPreview.isEnabled = false
                            btnStart.isEnabled = false
                        } else {
                            btnSetKeyPoints.isSelected = false
                            coverViewJoystick.visibility = View.GONE
                            btnOutputTime.isEnabled = true
                            btnFps.isEnabled = true
                            btnDelay.isEnabled = true
                            btnPreview.isEnabled = true
                            btnStart.isEnabled = true
                        }
                    } else {
                        btnStart.isSelected = false
                        if (backingToOrigin) {
                            btnStart.setText(R.string.back_origin)
                            coverViewJoystick.visibility = View.VISIBLE
                            coverViewPoints.visibility = View.VISIBLE
                            coverViewRight.visibility = View.VISIBLE
                            btnSetKeyPoints.isEnabled = false
                            btnOutputTime.isEnabled = false
                            btnFps.isEnabled = false
                            btnDelay.isEnabled = false
                            btnPreview.isEnabled = false
                            btnStart.isEnabled = false
                        } else {
                            btnStart.setText(R.string.origin)
                            coverViewPoints.visibility = View.GONE
                            coverViewRight.visibility = View.GONE
                            btnSetKeyPoints.isEnabled = true

                            if (lockState == 0) {
                                btnSetKeyPoints.isSelected = true
                                coverViewJoystick.visibility = View.VISIBLE
                                btnOutputTime.isEnabled = false
                                btnFps.isEnabled = false
                                btnDelay.isEnabled = false
                                btnPreview.isEnabled = false
                                btnStart.isEnabled = false
                            } else {
                                btnSetKeyPoints.isSelected = false
                                coverViewJoystick.visibility = View.GONE
                                btnOutputTime.isEnabled = true
                                btnFps.isEnabled = true
                                btnDelay.isEnabled = true
                                btnPreview.isEnabled = true
                                btnStart.isEnabled = true
                            }

                        }
                    }
                }
            }
        } else if (runMode == Nano2RunMode.Macro) {
            // Macro shows interval and step length plus the fine-tuning value. The pan/tilt
            // handle, loop and direction layouts are hidden in every macro state.
            binding.tvMode.setText(R.string.macro)
            // Show macro-specific parameters
            binding.tvMacroward.setText(macroFineTuning.toString())
            binding.btnTimeSpeed.visibility = View.GONE
            binding.btnIntervalTime.visibility = View.VISIBLE
            binding.btnOutputTime.visibility = View.GONE
            binding.btnFps.visibility = View.GONE
            binding.btnStepLength.visibility = View.VISIBLE
            binding.btnSetKeyPoints.visibility = View.VISIBLE
            binding.btnDelay.visibility = View.VISIBLE
            binding.btnPreview.visibility = View.VISIBLE
            binding.btnPause.visibility = View.GONE
            binding.btnStart.visibility = View.VISIBLE
            binding.handleTP.visibility = View.GONE
            binding.layoutPreNext.visibility = View.GONE
            binding.layoutLoop.visibility = View.GONE
            binding.layoutDirection.visibility = View.GONE
            binding.tvPbCount.visibility = View.VISIBLE
            binding.tvPbRuntime.visibility = View.GONE

            binding.run {
                // While running, the fine-tuning layout and slide handle are hidden. The parameter
                // buttons are disabled, leaving only run_stop.
                if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn) {
                    layoutProgress.visibility = View.VISIBLE
                    btnInfo.visibility = View.GONE
                    handleSlide.visibility = View.GONE
                    layoutMacroward.visibility = View.GONE
                    btnSetKeyPoints.isEnabled = false
                    btnIntervalTime.isEnabled = false
                    btnStepLength.isEnabled = false
                    btnPreview.isEnabled = false
                    btnDelay.isEnabled = false
                    btnStart.isEnabled = true
                    btnStart.isSelected = false
                    btnStart.setText(R.string.run_stop)
                } else {
                    layoutProgress.visibility = View.GONE
                    btnInfo.visibility = View.VISIBLE
                    handleSlide.visibility = View.VISIBLE
                    layoutMacroward.visibility = View.VISIBLE
                    if (originStatus == 0) {
                        btnStart.isSelected = true
                        btnStart.setText(R.string.start)
                        coverViewPoints.visibility = View.GONE
                        coverViewRight.visibility = View.GONE
                        btnSetKeyPoints.isEnabled = true
                        if (lockState == 0) {
                            btnSetKeyPoints.isSelected = true
                            coverViewJoystick.visibility = View.VISIBLE
                            btnIntervalTime.isEnabled = false
                            btnStepLength.isEnabled = false
                            btnDelay.isEnabled = false
                            btnPreview.isEnabled = false
                            btnStart.isEnabled = false
                        } else {
                            btnSetKeyPoints.isSelected = false
                            coverViewJoystick.visibility = View.GONE
                            btnIntervalTime.isEnabled = true
                            btnStepLength.isEnabled = true
                            btnDelay.isEnabled = true
                            btnPreview.isEnabled = true
                            btnStart.isEnabled = true
                        }
                    } else {
                        btnStart.isSelected = false
                        if (backingToOrigin) {
                            btnStart.setText(R.string.back_origin)
                            coverViewJoystick.visibility = View.VISIBLE
                            coverViewPoints.visibility = View.VISIBLE
                            coverViewRight.visibility = View.VISIBLE
                            btnSetKeyPoints.isEnabled = false
                            btnIntervalTime.isEnabled = false
                            btnStepLength.isEnabled = false
                            btnDelay.isEnabled = false
                            btnPreview.isEnabled = false
                            btnStart.isEnabled = false
                        } else {
                            btnStart.setText(R.string.origin)
                            coverViewPoints.visibility = View.GONE
                            coverViewRight.visibility = View.GONE
                            btnSetKeyPoints.isEnabled = true

                            if (lockState == 0) {
                                btnSetKeyPoints.isSelected = true
                                coverViewJoystick.visibility = View.VISIBLE
                                btnIntervalTime.isEnabled = false
                                btnStepLength.isEnabled = false
                                btnDelay.isEnabled = false
                                btnPreview.isEnabled = false
                                btnStart.isEnabled = false
                            } else {
                                btnSetKeyPoints.isSelected = false
                                coverViewJoystick.visibility = View.GONE
                                btnIntervalTime.isEnabled = true
                                btnStepLength.isEnabled = true
                                btnDelay.isEnabled = true
                                btnPreview.isEnabled = true
                                btnStart.isEnabled = true
                            }

                        }
                    }
                }
            }
        }
        // Without a running report, the bar is reset to 0 and filled from the side given by
        // direction: 1 fills right to left and any other value fills left to right. Once a report
        // exists, the bar is left as the last report set it.
        if (runningData == null) {
            val t = if (direction == 1) ProgressDirection.Right_to_left else ProgressDirection.Left_to_right
            binding.progressBar.setProgress(0.0f, t)
        }
        // The lcd button and the two switches mirror the integer flags, with 1 meaning on. For
        // example, direction 1 checks the direction switch.
        binding.lcd.isSelected = (lcdMode == 1)
        binding.swLoop.isChecked = (loopMode == 1)
        binding.swDirection.isChecked = (direction == 1)

        // Update parameter labels
        updateSpeedText()
        // Each label helper reads the selected key point and the current mode on its own. The
        // order among them does not matter.
        updateIntervalText()
        updateOutputTimeText()
        updateFpsText()
        updateDelayText()
        updateStepText()
        updateAbLabels()
        updateProgressText()
    }

    /**
     * A delay of 0 shows the delayed title over the off text. Any other value is formatted into
     * delay_val; 10, for example, is passed to that resource as 10.
     */
    fun updateDelayText() {
        if (delaySeconds == 0) {
            binding.btnDelay.text = "${getString(R.string.delayed)}\n${getString(R.string.delayed_off)}"
        } else {
            binding.btnDelay.text = getString(
                R.string.delay_val, delaySeconds
            )
        }
    }

    /**
     * A single callback instance is passed to the point adapter in setupViews.
     */
    val pointClickListener = ControlCallback(this)

    /**
     * Only points with pointIndex above 0 count as a selection. Otherwise a reminder dialog is
     * shown and null is returned, so callers only need to check for null.
     */
    fun getSelectedKeyPoint(): KeyPoint? {
        val point = pointAdapter?.selectedPoint
        if (point != null && point.pointIndex > 0) return point
        TipsDialog(
            this, getString(R.string.reminder), getString(R.string.nano2_set_point_param_tips)
        ).show()
        return null
    }

    /**
     * Running states (Run, KeepOn, Pause) show done against total as HTML in the progress
     * counters. Idle states write a summary line to tvOutputText instead.
     */
    fun updateProgressText() {
        if (runMode == Nano2RunMode.Timelapse) {
            val totalTime = projectData.timelapseTotalRunTime
            val totalCount = projectData.timelapseTotalPic
            if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn || runState == Nano2RunState.Pause) {
                val runtime = runningData?.runTime ?: 0
                // takeIndex counts from zero, so one is added to show the frame number. A
                // takeIndex of 0 shows as 1, and with no report the count shows 0.
                val count = (runningData?.takeIndex?.plus(1)) ?: 0
                val temp = getString(
                    R.string.html_pb_leftred_rightblack,
                    TimeFormat.formatHms(runtime),
                    TimeFormat.formatHms(totalTime)
                )
                val temp2 = getString(
                    R.string.html_pb_leftred_rightblack,
                    count.toString(),
                    totalCount.toString()
                )
                binding.tvPbRuntime.text = Html.fromHtml(temp, Html.FROM_HTML_MODE_COMPACT)
                binding.tvPbCount.text = Html.fromHtml(temp2, Html.FROM_HTML_MODE_COMPACT)

            } else {
                val temp = getString(
                    R.string.frame_count_shoot_time,
                    totalCount.toString(),
                    TimeFormat.formatHms(totalTime)
                )
                binding.tvOutputText.text = Html.fromHtml(temp, Html.FROM_HTML_MODE_COMPACT)
            }
        } else if (runMode == Nano2RunMode.Video) {
            // Video compares elapsed runTime with the planned output time. Both are passed through
            // TimeFormat.formatHms.
            val totalOutput = projectData.videoTotalOutputTime
            if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn || runState == Nano2RunState.Pause) {
                val runtime = runningData?.runTime ?: 0
                val temp = getString(
                    R.string.html_pb_leftred_rightblack,
                    TimeFormat.formatHms(runtime),
                    TimeFormat.formatHms(totalOutput)
                )
                binding.tvPbRuntime.text = Html.fromHtml(temp, Html.FROM_HTML_MODE_COMPACT)
            } else {
                val temp = getString(
                    R.string.shoot_time, TimeFormat.formatHms(totalOutput)
                )
                binding.tvOutputText.text = Html.fromHtml(temp, Html.FROM_HTML_MODE_COMPACT)
            }
        } else if (runMode == Nano2RunMode.StopMotion) {
            val totalPic = projectData.stopMotionTotalPic
            if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn || runState == Nano2RunState.Pause) {
                // Stop motion has no runtime counter, so only the frame count is shown, for
                // example 1 of the total picture count after the first frame.
                val count = runningData?.takeIndex?.plus(1) ?: 0
                val temp = getString(
                    R.string.html_pb_leftred_rightblack,
                    count.toString(),
                    totalPic.toString()
                )
                binding.tvPbCount.text = Html.fromHtml(temp, Html.FROM_HTML_MODE_COMPACT)
            } else {
                // Idle stop motion shows the frame label, a colon and the total picture count as
                // plain text.
                binding.tvOutputText.text = "${getString(R.string.frame)}:$totalPic"
            }
        } else if (runMode == Nano2RunMode.Macro) {
            val totalPic = projectData.macroTotalPic
            if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn || runState == Nano2RunState.Pause) {
                val count = runningData?.takeIndex?.plus(1) ?: 0
                val temp = getString(
                    R.string.html_pb_leftred_rightblack, count.toString(), totalPic.toString()
                )
                binding.tvPbCount.text = Html.fromHtml(temp, Html.FROM_HTML_MODE_COMPACT)
            } else {
                binding.tvOutputText.text = "${getString(R.string.frame)}:$totalPic"
            }
        }
    }

    /**
     * Unregisters only if registered, which keeps this call matched to the registration in
     * setupViews. Only the refresh timer and dialog are stopped here; the poll and heartbeat
     * timers were already cancelled in onPause.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        stopTimers()
        super.onDestroy()
    }

    /**
     * Back is routed through handleExit. super is not called for it, so the default back handling
     * is not started from this method.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only Run asks for confirmation before leaving. Any other state, including Pause and KeepOn,
     * finishes the activity immediately.
     */
    fun handleExit() {
        if (runState != Nano2RunState.Run) {
            finish()
        } else {
            // The confirm dialog is given a ControlDialogListener with code 0. Closing the screen
            // after confirmation is left to that listener.
            ConfirmDialog(
                this, getString(R.string.exit), getString(R.string.interface_exit_title),
                ControlDialogListener(this, 0)
            ).show()
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly. Only device info and
     * running data are handled; all other commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNano2Resp(event: Nano2BleResp) {
        when (event.cmd) {
            Nano2Cmd.DeviceInfo_00 -> {
                // Snapshots are applied only while savedProjectData is null. The cast assumes a
                // DeviceInfo event carries a Nano2Device.
                if (savedProjectData == null) {
                    val device = event.data as Nano2Device
                    applyDeviceState(device)
                }
            }

            Nano2Cmd.RunningData_10 -> {
                // Running reports are processed only once the gap since lastRunningUpdate exceeds
                // refreshIntervalMs.
                if (System.currentTimeMillis() - lastRunningUpdate > refreshIntervalMs) {
                    val d = event.data as RunningData
                    val old = runningData
                    // A report whose mode, state, runtime, take index and total all equal the
                    // previous one is dropped before any redraw.
                    if (old != null && old.runMode == d.runMode && old.runState == d.runState && old.runTime == d.runTime && old.takeIndex == d.takeIndex && old.totalPic == d.totalPic) return
                    runningData = d

                    val runMode = Nano2RunMode.getRunMode(d.runMode)
                    val runState = Nano2RunState.getRunState(d.runState)

                    // A report with runMode 4 updates runningData and the labels but skips mode
                    // and state handling. runMode 5 is used only to detect the BackOrigin state.
                    if (d.runMode != 4) {
                        if (d.runMode == 5) {
                            // backingToOrigin is set once and redrawn immediately. It is not
                            // cleared anywhere in this class.
                            if (runState == Nano2RunState.BackOrigin && !backingToOrigin) {
                                backingToOrigin = true
                                updateUi()
                            }
                        } else {
                            // Local mode and state follow the report. The shadowing locals hold
                            // the decoded values while this.runMode and this.runState hold the
                            // screen's copy.
                            if (this.runMode != runMode) this.runMode = runMode
                            if (this.runState != runState) this.runState = runState

                            // While running, the adapter is told so and the bar shows progress.
                            // Any other state marks the adapter as not running.
                            if (runState == Nano2RunState.Run) {
                                pointAdapter?.setRunning(true)
                                // The total depends on the mode. For timelapse, stop motion and
                                // macro it is the picture count against takeIndex + 1; for video
                                // it is the output time against runTime.
                                var total: Int? = null
                                var current = 0
                                when (runMode) {
                                    Nano2RunMode.Timelapse -> {
                                        total = projectData.timelapseTotalPic
                                        current = d.takeIndex + 1
                                    }

                                    Nano2RunMode.Video -> {
                                        total = projectData.videoTotalOutputTime
                                        current = d.runTime
                                    }

                                    Nano2RunMode.StopMotion -> {
                                        total = projectData.stopMotionTotalPic
                                        current = d.takeIndex + 1
                                    }

                                    Nano2RunMode.Macro -> {
                                        total = projectData.macroTotalPic
                                        current = d.takeIndex + 1
                                    }

                                    else -> {}
                                }
                                // Percentage of total done, or 0 when the total is 0. For example,
                                // 300 pictures with takeIndex 149 gives 150 × 100 / 300 = 50;
                                // video with an output time of 60 and runTime 15 gives 25.
                                val pct = if (total!! > 0) (current * 100f / total) else 0f
                                // The fill direction comes from the report's own direction flag,
                                // not from the local direction field.
                                val t = if (d.direction == 1) ProgressDirection.Right_to_left else ProgressDirection.Left_to_right
                                binding.progressBar.setProgress(pct, t)
                            } else {
                                pointAdapter?.setRunning(false)
                            }
                        }
                    }
                    // Both labels and layout are refreshed for every accepted report, including
                    // reports with runMode 4 and 5.
                    updateProgressText()
                    updateUi()
                }
            }

            else -> {}
        }
    }

    /**
     * Cancels the refresh timer, resets its counter and closes the loading dialog if it is
     * showing. Safe to call when none of them exist, because every step is null-guarded.
     */
    fun stopTimers() {
        refreshTimer?.cancel()
        refreshTimer = null
        refreshCount = 0
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }

    /**
     * Both periodic timers stop while the screen is not in the foreground, so no polling or
     * heartbeat runs in the background.
     */
    override fun onPause() {
        pollTimer?.cancel()
        pollTimer = null

        heartbeatTimer?.cancel()
        heartbeatTimer = null

        super.onPause()
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so each resume cancels any old timer and
     * builds a fresh one. The tasks run on the timer's own thread, not on the main thread.
     */
    override fun onResume() {
        // Restart polling timer (every 500 ms)
        pollTimer?.cancel()
        pollTimer = null
        // Poll task, code 1: starts immediately and repeats every 500 ms.
        pollTimer = Timer().also { it.schedule(ControlTimerTask(this, 1), 0, 500) }

        // Restart periodic timer (every 15 s)
        heartbeatTimer?.cancel()
        heartbeatTimer = null
        // Heartbeat task, code 2: starts after 50 ms and repeats every 15 000 ms.
        heartbeatTimer = Timer().also { it.schedule(ControlTimerTask(this, 2), 50, 15_000) }

        super.onResume()
    }

    // -------------------------------------------------------------------------
    // Param label helpers
    // -------------------------------------------------------------------------
    fun updateSpeedText() {
        // A value is shown only for a selected key point in video mode. param.timeSpeedMode 1
        // shows speed as a percentage; anything else shows the output time. Every other case falls
        // back to the plain speed label.
        val point = pointAdapter?.selectedPoint
        if (point != null && point.pointIndex > 0 && runMode == Nano2RunMode.Video) {
            val param = projectData.videoParam.getPointParam(point.pointIndex)
            if (param != null) {
                if (param.timeSpeedMode == 1) {
                    binding.btnTimeSpeed.text = "${getString(R.string.speed)}\n${param.speed}%"
                } else {
                    binding.btnTimeSpeed.text = "${getString(R.string.time)}\n${
                        TimeFormat.formatHms(param.outputTime)
                    }"
                }
                return
            }
        }
        binding.btnTimeSpeed.setText(R.string.speed)
    }

    /**
     * Shows the interval for the selected point in timelapse or macro mode. No selection, another
     * mode, or a missing point parameter all fall through to the plain interval label.
     */
    fun updateIntervalText() {
        val point = pointAdapter?.selectedPoint
        if (point != null && point.pointIndex > 0) {
            when (runMode) {
                Nano2RunMode.Timelapse -> {
                    val param = projectData.timelapseParam.getPointParam(point.pointIndex)
                    if (param != null) {
                        // In bulb mode the exposure is added to the buffer time. For example,
                        // buffer 2 and exposure 3 give 5 with bulb 1, and give 2 with any other
                        // bulb value.
                        val interval = param.bufferTime + if (param.bulb == 1) param.exposureTime else 0
                        binding.btnIntervalTime.text = "${getString(R.string.interval)}\n${
                            TimeFormat.format(interval)
                        }"
                        return
                    }
                }

                Nano2RunMode.Macro -> {
                    val param = projectData.macroParam.getPointParam(point.pointIndex)
                    if (param != null) {
                        binding.btnIntervalTime.text = "${getString(R.string.interval)}\n${
                            TimeFormat.formatHms(param.intervalTime)
                        }"
                        return
                    }
                }

                else -> {}
            }
        }
        binding.btnIntervalTime.text = getString(R.string.interval)
    }

    /**
     * Output time is shown for the selected point in timelapse and stop motion only. Other modes,
     * or a missing parameter, show the bare label.
     */
    fun updateOutputTimeText() {
        val point = pointAdapter?.selectedPoint
        if (point != null && point.pointIndex > 0) {
            when (runMode) {
                Nano2RunMode.Timelapse -> {
                    val param = projectData.timelapseParam.getPointParam(point.pointIndex)
                    if (param != null) {
                        binding.btnOutputTime.text = "${getString(R.string.output_time)}\n${
                            TimeFormat.formatHms(param.outputTime)
                        }"
                        return
                    }
                }

                Nano2RunMode.StopMotion -> {
                    val pointParam = projectData.stopMotionParam.getPointParam(point.pointIndex)
                    if (pointParam != null) {
                        binding.btnOutputTime.text = "${getString(R.string.output_time)}\n${
                            TimeFormat.formatHms(pointParam.outputTime)
                        }"
                        return
                    }
                }

                else -> {}
            }
        }
        binding.btnOutputTime.text = getString(R.string.output_time)
    }

    /**
     * The frame rate comes from whichever of the timelapse or stop-motion parameters matches the
     * current mode.
     */
    fun updateFpsText() {
        val point = pointAdapter?.selectedPoint
        if (point != null && point.pointIndex > 0) {
            when (runMode) {
                Nano2RunMode.Timelapse -> {
                    val param = projectData.timelapseParam.getPointParam(point.pointIndex)
                    if (param != null) {
                        binding.btnFps.text = "${getString(R.string.fps)}\n${param.fps}"
                        return
                    }
                }

                Nano2RunMode.StopMotion -> {
                    val param = projectData.stopMotionParam.getPointParam(point.pointIndex)
                    if (param != null) {
                        binding.btnFps.text = "${getString(R.string.fps)}\n${param.fps}"
                        return
                    }
                }

                else -> {}
            }
        }
        binding.btnFps.text = getString(R.string.fps)
    }

    /**
     * Reads macro parameters whatever the current mode. The button is only visible in macro mode,
     * though.
     */
    fun updateStepText() {
        val point = pointAdapter?.selectedPoint
        if (point != null && point.pointIndex > 0) {
            val param = projectData.macroParam.getPointParam(point.pointIndex)
            if (param != null) {
                // unit 1 appends the micron unit; any other value appends millimetres. For
                // example, stepValue 50 with unit 1 shows 50 followed by the micron unit string.
                if (param.unit == 1) {
                    binding.btnStepLength.text = "${getString(R.string.step_text)}\n${param.stepValue}${
                        getString(R.string.micron_unit)
                    }"
                } else {
                    binding.btnStepLength.text = "${getString(R.string.step_text)}\n${param.stepValue}${
                        getString(R.string.millimeter_unit)
                    }"
                }
                return
            }
        }
        binding.btnStepLength.text = getString(R.string.step_text)
    }

    fun updateAbLabels() {
        // Requires the adapter to exist; updateUi reaches this line, so updateUi must not run
        // before setupViews has built the adapter.
        val points = pointAdapter!!.getPoints()
        // With at least two points, the first and last names are used; otherwise A and B are used.
        // The switch then shows A-B for one direction and B-A for the other.
        val (original, target) = if (points.size >= 2) {
            Pair((points[0] as KeyPoint).name, (points[points.size - 1] as KeyPoint).name)
        } else {
            Pair(
                "A",
                "B"
            )
        }
        val abValue = "$original-$target"
        val baValue = "$target-$original"
        binding.swDirection.setTexts(abValue, baValue)
    }


    /**
     * Merges a device snapshot into local state and redraws only if something differed. Lock, lcd
     * and direction are always taken from the device.
     */
    fun applyDeviceState(device: Nano2Device) {
        // Does nothing unless the gap since lastRunningUpdate exceeds refreshIntervalMs.
        if (System.currentTimeMillis() - lastRunningUpdate > refreshIntervalMs) {
            val runMode = Nano2RunMode.getRunMode(device.runMode)
            val runState = Nano2RunState.getRunState(device.runState)
            var changed = false
            // The device's mode replaces the local one only while the device is running, paused or
            // kept on. While the device is idle, a mode chosen on this screen survives snapshots.
            if (this.runMode != runMode && (runState == Nano2RunState.Run || runState == Nano2RunState.Pause
                        || runState == Nano2RunState.KeepOn)
            ) {
                this.runMode = runMode
                changed = true
            }
            if (this.runState != runState) {
                // A direct change from Run to Stop also tells the point adapter that running has
                // ended.
                if (this.runState == Nano2RunState.Run && runState == Nano2RunState.Stop) {
                    pointAdapter?.setRunning(false)
                }
                this.runState = runState
                changed = true
            }
            if (lcdMode != device.lcd) {
                lcdMode = device.lcd
                changed = true
            }
            if (direction != device.direction) {
                direction = device.direction
                changed = true
            }
            if (lockState != device.lockState) {
                lockState = device.lockState
                changed = true
            }
            // Take over the device's params of the current mode when they differ from the local ones
            when (runMode) {
                Nano2RunMode.Timelapse -> {
                    val timelapseParam = device.projectData.timelapseParam
                    // Parameters are compared through their JSON form, so a snapshot with equal
                    // content is not applied. The branch follows the device's reported mode, so
                    // while idle it may take over parameters for a mode other than the one shown.
                    if (JsonUtils.toJson(projectData.timelapseParam) != JsonUtils.toJson(timelapseParam)) {
                        projectData.timelapseParam = timelapseParam
                        changed = true
                    }
                }

                Nano2RunMode.Video -> {
                    val videoParam = device.projectData.videoParam
                    if (JsonUtils.toJson(projectData.videoParam) != JsonUtils.toJson(videoParam)) {
                        projectData.videoParam = videoParam
                        changed = true
                    }
                }

                Nano2RunMode.StopMotion -> {
                    val stopMotionParam = device.projectData.stopMotionParam
                    if (JsonUtils.toJson(projectData.stopMotionParam) != JsonUtils.toJson(stopMotionParam)) {
                        projectData.stopMotionParam = stopMotionParam
                        changed = true
                    }
                }

                Nano2RunMode.Macro -> {
                    val macroParam = device.projectData.macroParam
                    if (JsonUtils.toJson(projectData.macroParam) != JsonUtils.toJson(macroParam)) {
                        projectData.macroParam = macroParam
                        changed = true
                    }
                }

                else -> {}
            }
            // Redraws only when at least one value above was taken over.
            if (!changed) return
            updateUi()
        }
    }

    /**
     * Each view gets its own listener instance tagged with an integer code. The click codes run
     * from 0 to 20 with no repeats; the two switches use CheckedChangeListener codes 0 and 1.
     */
    override fun bindListeners() {
        binding.run {
            swLoop.setOnCheckedChangeListener(CheckedChangeListener(this@Nano2ControlActivity, 0))
            swDirection.setOnCheckedChangeListener(CheckedChangeListener(this@Nano2ControlActivity, 1))
            close.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 13))
            bluetooth.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 14))
            llMode.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 15))
            lcd.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 16))
            btnTimeSpeed.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 17))
            btnIntervalTime.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 18))
            btnOutputTime.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 19))
            btnFps.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 20))
            btnStepLength.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 0))
            btnSetKeyPoints.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 1))
            btnDelay.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 2))
            btnPreview.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 3))
            btnPause.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 4))
            btnStart.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 5))

            // The slide handle gets a new ControlCallback, separate from pointClickListener. The
            // pan/tilt handle reports moves through a HandleMoveListener with code 1.
            handleSlide.setCallback(ControlCallback(this@Nano2ControlActivity))
            handleTP.setOnHandleMoveListener(HandleMoveListener(this@Nano2ControlActivity, 1))

            sliderBackward.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 6))
            sliderForward.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 7))
            btnPrevious.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 8))
            btnNext.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 9))
            btnShoot.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 10))
            tvMacroward.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 11))
            btnInfo.setOnClickListener(ControlClickListener(this@Nano2ControlActivity, 12))
        }
    }

    /**
     * A static entry point that helper classes can call with the activity to push the current
     * joystick axes.
     */
    companion object {
        // Sends the current pan/tilt/roll joystick values to the device
        @JvmStatic
        fun sendJoystick(activity: Nano2ControlActivity) {
            val controller = activity.bleController()
            // toByte keeps only the low 8 bits of each axis. Values from -128 to 127 pass
            // unchanged, while 200, for example, becomes -56.
            val data = byteArrayOf(
                activity.joystickPan.toByte(),
                activity.joystickTilt.toByte(),
                activity.joystickRoll.toByte()
            )
            // Builds a write with the three axis bytes in pan, tilt, roll order and sends it with
            // a new SimpleBleCallback on each call.
            controller.sendCommand(
                controller.buildCommand(Nano2RW.Write, Nano2Cmd.Joystick_04, data),
                SimpleBleCallback(7)
            )
        }
    }
}
