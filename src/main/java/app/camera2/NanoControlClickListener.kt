/*
 * Turns button taps on the camera control screen into actions on the hosting NanoCameraActivity,
 * choosing one branch by the integer actionId fixed when the listener is built, so one class
 * serves every button. Most branches either open a picker popup or dialog anchored to a binding
 * button, or change the activity's capture request and then call updatePreview. Other branches
 * send commands through the activity's BLE manager. The activity holds all shared state
 * (controlSaveParams, runMode, runState, originStatus, stopMotionFrame, timers), and this listener
 * reads and writes it directly. The start branch checks that both sliders are set and that the
 * carriage is at the origin before it validates the mode's settings and sends run parameters; the
 * follow-up work runs later through posted DelayedAction and DelayedUiTask objects.
 */
package app.camera2

import android.hardware.camera2.CameraCharacteristics
import android.view.View
import app.camera.params.CameraValueTable
import app.camera.settings.CameraSettingsDialog
import app.camera.settings.ConfirmDialog
import app.media.internal.TimeFormat
import com.pelrovan.ifootagemoco.utils.ToastUtils
import app.nano.popup.BasePopup
import app.nano.popup.OutputTimePopup
import app.nano.popup.RunModePopup
import app.nano.popup.VideoControlPopup
import app.nano.popup.WheelPopupWindow
import app.base.BaseActivity
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams
import com.pelrovan.ifootagemoco.bean.nano.enmus.LcdMode
import com.pelrovan.ifootagemoco.bean.nano.enmus.LoopStatus
import com.pelrovan.ifootagemoco.bean.nano.enmus.OriginStatus
import com.pelrovan.ifootagemoco.bean.nano.enmus.PreviewIntent
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState
import com.pelrovan.ifootagemoco.bean.nano.enmus.ShootRepType
import com.pelrovan.ifootagemoco.bean.nano.enmus.StopMotionRunIntent
import com.pelrovan.ifootagemoco.bean.nano.req.CmdLoop
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity
import com.pelrovan.ifootagemoco.ui2.activity.UI2MediaLibActivity
import java.io.File
import java.io.IOException
import java.util.Timer
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Holds no state of its own beyond actionId and the activity, so separate instances built with the
 * same id behave the same; unknown ids fall to the output-time branch at the end.
 */
class NanoControlClickListener(private val actionId: Int, private val activity: NanoCameraActivity) : View.OnClickListener {

    /**
     * The view argument is ignored; every branch acts through the activity's binding and fields,
     * so the result depends only on actionId and the activity's current state.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // Interval picker: builds one wheel entry per whole second from 1 to 60, each carrying
            // its integer value.
            0 -> {
                if (activity.cameraInfo != null) {
                    val selectedTime = activity.controlSaveParams.timelapseInterval
                    val items = ArrayList<SelectorItemEntity>()
                    var defaultIndex = 0
                    // The default index is the saved interval minus one, for example 12 s gives
                    // index 11; a saved interval outside 1..60 leaves index 0, so the wheel opens
                    // at 1s.
                    for (i in 1..60) {
                        val label = "${i}s"
                        items.add(SelectorItemEntity(label, i))
                        if (selectedTime == i) {
                            defaultIndex = i - 1
                        }
                    }
                    val callback: BasePopup = WheelPopupWindow(activity, items, defaultIndex, NanoCameraSettingCallbacks(activity))
                    // The anchor button is marked selected while the popup is open; the callbacks
                    // are expected to clear it, since nothing here does.
                    activity.binding.btnInterval.isSelected = true
                    callback.showAboveWithOffset(
                        activity.binding.btnInterval,
                        0,
                        -activity.resources.getDimension(R.dimen.nano_camera_popup_offset).roundToInt()
                    )
                }
            }

            // Output time option popup; NanoCameraModeCallbacks with id 0 gets the chosen value.
            1 -> {
                val focusCallback = NanoCameraModeCallbacks(0, activity)
                OutputTimePopup(activity, focusCallback).showAboveWithOffset(
                    activity.binding.btnTimeOption,
                    -activity.resources.getDimension(R.dimen.nano_camera_left_offset).roundToInt(),
                    -activity.resources.getDimension(R.dimen.nano_camera_popup_offset).roundToInt()
                )
                activity.binding.btnTimeOption.isSelected = true
            }

            2 -> {
                // Any facing that is not front, including external, switches to front, so only a
                // front camera ever switches to back.
                activity.lensFacing = if (activity.lensFacing == CameraCharacteristics.LENS_FACING_FRONT)
                    CameraCharacteristics.LENS_FACING_BACK
                else
                    CameraCharacteristics.LENS_FACING_FRONT
                activity.closeCamera()
                // The id is cleared between close and open, so openCamera does not carry over the
                // previous camera id after the facing changes.
                activity.cameraId = null
                activity.openCamera()
            }

            // Loop toggle: the new state is the inverse of the button's current selection, and it
            // is written to both the saved params and the button before the CmdLoop command is
            // sent.
            3 -> {
                val loop = !activity.binding.btnLoop.isSelected
                activity.controlSaveParams.isVideoLoop = loop
                activity.binding.btnLoop.isSelected = loop
                val status = if (loop) LoopStatus.LoopOn else LoopStatus.LoopOff
                val cmd = CmdLoop()
                cmd.loopCmd = status.value
                activity.getBleManager().sendCommand(cmd)
            }

            // Preview move: both pending flags are raised before the preview command goes out, so
            // the activity's later handling knows origin and focus still have to settle.
            4 -> {
                if (activity.isBothSlidersSet) {
                    activity.originPending = true
                    activity.focusPending = true
                    activity.getBleManager().sendPreview(
                        activity.runDirection(),
                        PreviewIntent.StartPreview
                    )
                    // The origin status is set locally right after sending, without waiting for
                    // the device to report, and focus is synced against that assumed position.
                    activity.originStatus = OriginStatus.AtTheOrigin
                    activity.syncFocusAtOrigin()
                    // Shows the "in position" progress for 5000 ms, longer than the 1500 ms used
                    // by the back-to-origin branch below.
                    activity.showProgressWithRes(R.string.nano_camera_camera_in_position, 5000L)
                    activity.applyFocusLock()
                } else {
                    BaseActivity.showMessage(activity, R.string.camera_command_rail_must_same)
                }
            }

            // Opens the media library screen with no extras.
            5 -> {
                activity.startActivityWithExtra(UI2MediaLibActivity::class.java, null)
            }

            // Main start/stop button; both sliders must be set, otherwise only a message is shown.
            6 -> {
                if (activity.isBothSlidersSet) {
                    // While away from the origin, the tap only sends the carriage back; a second
                    // tap within 1500 ms of the last accepted one is ignored, for example taps at
                    // t=0 and t=1200 ms send one command.
                    if (activity.originStatus === OriginStatus.OutOfOrigin) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - activity.lastTimestamp > 1500L) {
                            activity.showProgressWithRes(
                                R.string.nano_camera_camera_in_position, 1500L
                            )
                            activity.lastTimestamp = currentTime
                            // The battery update counter is reset on each accepted back-to-origin
                            // command.
                            activity.batteryUpdateCount = 0
                            activity.getBleManager().sendBackOrigin(
                                activity.runDirection()
                            )
                            activity.applyFocusLock()
                        }
                    } else if (!activity.dialogShowing) {
                        if (activity.runMode === RunMode.Timelapse
                            && activity.controlSaveParams.timelapseInterval <= 0
                        ) {
                            BaseActivity.showMessage(activity, R.string.nano_shutter_error_not_set)
                        } else if (activity.runMode === RunMode.Timelapse
                            && activity.controlSaveParams.timelapseOutputTimeInS <= 0
                        ) {
                            BaseActivity.showMessage(activity, R.string.time_lapse_error_output_time_not_set)
                        } else if (activity.runMode === RunMode.Video
                            && activity.controlSaveParams.videoTimeInMS <= 0
                        ) {
                            BaseActivity.showMessage(activity, R.string.video_error_output_time_not_set)
                        } else if (activity.runMode === RunMode.Video
                            && activity.controlSaveParams.videoSpeed <= 0f
                        ) {
                            BaseActivity.showMessage(activity, R.string.nano_camera_toast_video_slope)
                        } else if (activity.runMode === RunMode.StopMotion
                            && activity.controlSaveParams.stopMotionOutputTimeInS <= 0
                        ) {
                            BaseActivity.showMessage(activity, R.string.stop_motion_error_output_time_not_set)
                        } else if (activity.runState === RunState.Running) {
                            if (activity.runMode === RunMode.StopMotion) {
                                activity.getBleManager().sendStopMotionStart(
                                    activity.runDirection(), StopMotionRunIntent.Next, ShootRepType.Send
                                )
                            } else {
                                val title = activity.getString(R.string.nano_camera_dialog_discard_title)
                                val message = activity.getString(
                                    R.string.nano_camera_dialog_discard_message
                                )
                                val ok = activity.getString(R.string.ok)
                                val cancel = activity.getString(R.string.cancel)
                                // Cancel text is passed before OK, matching ConfirmDialog's
                                // parameter order.
                                ConfirmDialog(
                                    activity,
                                    title,
                                    message,
                                    cancel,
                                    ok,
                                    NanoDialogListener(2, activity)
                                ).show()
                            }
                        } else {
                            // Not running: the running flag is set before the mode-specific setup,
                            // even if the BLE link turns out to be disconnected below.
                            activity.running = true
                            val handler = activity.getMainHandler()
                            // Timelapse start: a new video target and an empty photo list are
                            // created before any command is sent.
                            if (activity.runMode === RunMode.Timelapse) {
                                activity.currentVideo = activity.createVideo(RunMode.Timelapse)
                                activity.timelapsePhotos = ArrayList()
                                val profile =
                                    activity.controlSaveParams.resolutionModel
                                val intervalTime =
                                    activity.controlSaveParams.timelapseInterval
                                val outputTime =
                                    activity.controlSaveParams.timelapseOutputTimeInS
                                // Frame count is output seconds times the resolution profile's
                                // fps; with a 10 s output at 30 fps, frame is 300, and with a 5 s
                                // interval the shown total is formatHms(1500).
                                val frame = outputTime * profile.fps
                                activity.binding.tvProgress.text =
                                    "${TimeFormat.formatHms(0)}/${TimeFormat.formatHms(intervalTime * frame)}"
                                activity.binding.tvElapsedTime.text =
                                    "${activity.getString(R.string.stop_motion_elapsed_time)}:00/$frame"
                                if (activity.getBleManager().isConnected) {
                                    // The interval is sent scaled by 1,000,000 (5 s becomes
                                    // 5,000,000), and the frame rate sent is controlFps, not the
                                    // profile fps used for the on-screen count.
                                    activity.getBleManager().sendTimeLapseParam(
                                        0,
                                        activity.controlSaveParams.timelapseInterval * 1000000,
                                        activity.controlSaveParams.timelapseOutputTimeInS,
                                        activity.controlSaveParams.cameraDelay.value,
                                        if (activity.controlSaveParams.isVideoLoop) LoopStatus.LoopOn else LoopStatus.LoopOff,
                                        activity.controlSaveParams.controlFps
                                    )
                                    // The follow-up action with id 1 runs on the main handler 30
                                    // ms after the parameters are sent.
                                    handler.postDelayed(
                                        DelayedAction(1, activity),
                                        30L
                                    )
                                    // Any existing stop timer is cancelled before a new one is
                                    // stored, so two timers never update the UI at the same time;
                                    // the new one fires DelayedUiTask id 0 every 400 ms after a
                                    // 400 ms delay.
                                    activity.cancelStopTimer()
                                    Timer().also { activity.stopTimer = it }.schedule(
                                        DelayedUiTask(0, activity), 400L, 400L
                                    )
                                } else {
                                    // Without a BLE connection only a toast is shown, and the
                                    // video and photo list created above stay in place.
                                    ToastUtils.showToast(
                                        activity.getMyApplication(),
                                        R.string.tips_tfs_connection_error
                                    )
                                }
                            } else if (activity.runMode === RunMode.StopMotion) {
                                // Stop motion start resets the frame counter to 0 and the photo
                                // list before showing progress.
                                activity.currentVideo =
                                    activity.createVideo(RunMode.StopMotion)
                                activity.stopMotionFrame = 0
                                activity.stopMotionPhotos = ArrayList()
                                val outputTime =
                                    activity.controlSaveParams.stopMotionOutputTimeInS
                                val profile =
                                    activity.controlSaveParams.resolutionModel
                                val fps = activity.controlSaveParams.controlFps
                                activity.binding.tvProgress.text =
                                    "${String.format("%02d", activity.stopMotionFrame)}/${outputTime * profile.fps}"
                                val prefix =
                                    activity.getString(R.string.stop_motion_time_left)
                                // Remaining time is split into minutes and seconds with hours
                                // dropped by the modulo; 75 s gives "01" and "15", and 3725 s
                                // gives "02" and "05".
                                val minute = outputTime % 3600 / 60
                                val seconds = outputTime % 60
                                val min =
                                    if (minute < 10) "0$minute" else minute.toString()
                                val second =
                                    if (seconds < 10) "0$seconds" else seconds.toString()
                                activity.binding.tvTimeLeft.text = "$prefix:$min:$second"
                                if (activity.getBleManager().isConnected) {
                                    // The total frame count sent is outputTime times controlFps,
                                    // with controlFps also sent alone, so the device count can
                                    // differ from the on-screen count when the two fps values
                                    // differ.
                                    activity.getBleManager().sendStopMotionParam(
                                        activity.controlSaveParams.cameraDelay.value,
                                        outputTime * fps,
                                        fps,
                                        outputTime
                                    )
                                    // The stop motion follow-up uses DelayedAction id 0 after 30
                                    // ms; this mode starts no 400 ms stop timer.
                                    handler.postDelayed(
                                        DelayedAction(0, activity),
                                        30L
                                    )
                                } else {
                                    ToastUtils.showToast(
                                        activity.getMyApplication(),
                                        R.string.tips_tfs_connection_error
                                    )
                                }
                            } else if (activity.runMode === RunMode.Video) {
                                // Video start: the capture session is closed so the recorder can
                                // be prepared on a new file, then preview restarts in both
                                // outcomes.
                                if (activity.runState !== RunState.Running) {
                                    activity.closeCaptureSession()
                                    try {
                                        activity.prepareRecorder(activity.createVideo(RunMode.Video))
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        activity.startPreview()
                                        return
                                    }
                                    activity.startPreview()
                                    val outputTime =
                                        (activity.controlSaveParams.videoTimeInMS / 1000f).roundToInt()
                                    activity.binding.tvProgress.text =
                                        "${TimeFormat.formatHms(0)}/${TimeFormat.formatHms(outputTime)}"
                                    val rangeSlide =
                                        activity.binding.paramsWheel
                                    // Slider 1 supplies the focus pair and slider 2 the zoom pair;
                                    // each pair is ordered into a smaller start and larger end
                                    // whatever the drag order.
                                    var start1 = rangeSlide.valueFor(1)
                                    var end1 = rangeSlide.zoomFor(1)
                                    var start2 = rangeSlide.valueFor(2)
                                    var end2 = rangeSlide.zoomFor(2)
                                    val finalStart1 =
                                        if (start1 > end1) end1 else start1
                                    val finalEnd1 =
                                        if (start1 < end1) end1 else start1
                                    val finalStart2 =
                                        if (start2 > end2) end2 else start2
                                    val finalEnd2 =
                                        if (start2 < end2) end2 else start2
                                    // Focus positions are scaled by the camera's minimum focus
                                    // value, and a missing value gives 0, which makes every manual
                                    // focus distance 0.
                                    val factor =
                                        if (activity.cameraInfo!!.minFocusLens == null) 0f else activity.cameraInfo!!.minFocusLens!!
                                            .toFloat()
                                    // True when the slider's values rise in the run direction
                                    // (A_To_B with end above start, or the other direction with
                                    // end below start); the lens is then set to the smaller value,
                                    // otherwise to the larger, for example A_To_B from 0.2 to 0.8
                                    // focuses at 0.2 times the factor.
                                    val aIsLeftRightSlide =
                                        (rangeSlide.direction == RunDirection.A_To_B) && end1 > start1 || !(rangeSlide.direction == RunDirection.A_To_B) && end1 < start1
                                    // The same direction test for the zoom pair picks the smaller
                                    // or larger zoom value as the starting zoom.
                                    val aIsDoubleSlide =
                                        (rangeSlide.direction == RunDirection.A_To_B) && end2 > start2 || !(rangeSlide.direction == RunDirection.A_To_B) && end2 < start2
                                    var isFocus = false
                                    var isZoom = false
                                    // A negative value on either end marks the slider as unset, so
                                    // focus or zoom is applied only when both ends are zero or
                                    // above.
                                    if (start1 >= 0 && end1 >= 0) {
                                        val sub1 = abs(end1 - start1)
                                        isFocus = true
                                    }
                                    if (start2 >= 0 && end2 >= 0) {
                                        val sub2 = abs(end2 - start2)
                                        isZoom = true
                                    }
                                    if (isZoom || isFocus) {
                                        // Fixed-focus cameras skip the manual focus step even when
                                        // the focus slider is set.
                                        if (isFocus && !activity.cameraInfo!!.fixedFocus) {
                                            if (aIsLeftRightSlide) {
                                                activity.applyManualFocus(
                                                    activity.captureRequestBuilder!!,
                                                    finalStart1 * factor
                                                )
                                            } else {
                                                activity.applyManualFocus(
                                                    activity.captureRequestBuilder!!,
                                                    finalEnd1 * factor
                                                )
                                            }
                                        }
                                        if (isZoom) {
                                            if (aIsDoubleSlide) {
                                                activity.applyZoom(
                                                    activity.captureRequestBuilder!!,
                                                    finalStart2
                                                )
                                            } else {
                                                activity.applyZoom(
                                                    activity.captureRequestBuilder!!,
                                                    finalEnd2
                                                )
                                            }
                                        }
                                        // The preview is refreshed once after both settings are
                                        // written into the shared capture request builder.
                                        activity.updatePreview()
                                    }
                                    if (activity.getBleManager().isConnected) {
                                        // The first value is 1e9 divided by the saved exposure
                                        // time and then by 1000; a saved value of 60 gives about
                                        // 16,666.7. Video speed is sent in thousandths, so 1.5
                                        // becomes 1500.
                                        activity.getBleManager().sendVideoParam(
                                            1000000000f / activity.controlSaveParams.exposureTime / 1000,
                                            (activity.controlSaveParams.videoSpeed * 1000).toInt(),
                                            activity.controlSaveParams.cameraDelay.value,
                                            if (activity.controlSaveParams.isVideoLoop) LoopStatus.LoopOn else LoopStatus.LoopOff,
                                            activity.controlSaveParams.videoTimeInMS
                                        )
                                        // The video follow-up uses DelayedAction id 2, and the
                                        // same 400 ms stop timer is restarted as in timelapse.
                                        handler.postDelayed(
                                            DelayedAction(2, activity),
                                            30L
                                        )
                                        activity.cancelStopTimer()
                                        Timer().also { activity.stopTimer = it }.schedule(
                                            DelayedUiTask(0, activity), 400L, 400L
                                        )
                                    } else {
                                        ToastUtils.showToast(
                                            activity.getMyApplication(),
                                            R.string.tips_tfs_connection_error
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    BaseActivity.showMessage(activity, R.string.camera_command_rail_must_same)
                }
            }

            // Previous frame in stop motion: only when at least one frame is taken and the run is
            // active.
            7 -> {
                if (activity.stopMotionFrame > 0 && activity.runState === RunState.Running) {
                    activity.getBleManager().sendStopMotionStart(
                        activity.runDirection(),
                        StopMotionRunIntent.Previous,
                        ShootRepType.Send
                    )
                    // The counter is decremented before the file lookup, so from frame 3 the photo
                    // at index 2 is deleted, and a list shorter than the new index deletes
                    // nothing.
                    activity.stopMotionFrame = activity.stopMotionFrame - 1
                    if (activity.stopMotionPhotos.size > activity.stopMotionFrame) {
                        val file = File(activity.stopMotionPhotos[activity.stopMotionFrame]!!)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                }
            }

            // Stopping stop motion is followed by a control refresh so the buttons reflect the
            // stopped state.
            8 -> {
                activity.stopStopMotion()
                activity.refreshControls()
            }

            9 -> {
                activity.resetCamera()
            }

            // Exposure mode toggle; nothing happens until a capture request builder exists.
            10 -> {
                if (activity.captureRequestBuilder != null) {
                    // Slot 1 switches to manual and applies the activity's stored ISO and exposure
                    // time in nanoseconds; any other slot returns to automatic metering.
                    if (activity.exposureDragView.slot == 1) {
                        activity.exposureDragView.updateIcon(3)
                        activity.autoExposure = false
                        activity.applyIso(
                            activity.captureRequestBuilder!!,
                            activity.isoValue
                        )
                        activity.applyManualExposure(
                            activity.captureRequestBuilder!!,
                            activity.exposureTimeNs
                        )
                    } else {
                        activity.autoExposure = true
                        activity.exposureDragView.updateIcon(1)
                        activity.applyExposureMetering(activity.captureRequestBuilder!!)
                    }
                    activity.updatePreview()
                }
            }

            // Focus mode toggle; slot 2 switches to manual focus at the stored distance, any other
            // slot returns to focus metering.
            11 -> {
                if (activity.captureRequestBuilder != null) {
                    if (activity.focusDragView.slot == 2) {
                        activity.focusDragView.updateIcon(4)
                        activity.autoFocus = false
                        activity.applyManualFocus(activity.captureRequestBuilder!!, activity.focusDistance)
                    } else {
                        activity.focusDragView.updateIcon(2)
                        activity.autoFocus = true
                        activity.applyFocusMetering(activity.captureRequestBuilder!!)
                    }
                    activity.updatePreview()
                }
            }

            // LCD toggle, only while connected; the device's screen flag and the button are
            // flipped right after sending, without a reply from the device.
            12 -> {
                if (activity.getBleManager().isConnected) {
                    val device = activity.getBleManager().device
                    val screenOn = device!!.isLcdScreenOn
                    if (screenOn) {
                        activity.getBleManager().sendLcdControl(LcdMode.TurnOff)
                    } else {
                        activity.getBleManager().sendLcdControl(LcdMode.TurnOn)
                    }
                    activity.getBleManager().device!!.isLcdScreenOn = !screenOn
                    activity.binding.btnScreen.isSelected = !screenOn
                }
            }

            // Run mode picker, blocked while a run is active so the mode cannot change mid-run.
            13 -> {
                if (activity.runState !== RunState.Running) {
                    val list = ArrayList<SelectorItemEntity>()
                    val timelapseLabel = activity.getString(RunMode.Timelapse.stringId)
                    list.add(SelectorItemEntity(timelapseLabel, RunMode.Timelapse))
                    val videoLabel = activity.getString(RunMode.Video.stringId)
                    list.add(SelectorItemEntity(videoLabel, RunMode.Video))
                    val stopMotionLabel = activity.getString(RunMode.StopMotion.stringId)
                    list.add(SelectorItemEntity(stopMotionLabel, RunMode.StopMotion))
                    var defaultIndex = 0
                    var index = 0
                    for (entity in list) {
                        // The current mode is matched by identity to set the default wheel
                        // position; Timelapse, Video and StopMotion sit at indices 0, 1 and 2.
                        if (entity.itemObj === activity.runMode) {
                            defaultIndex = index
                        }
                        index++
                    }
                    // The popup is kept in oldHelper so the activity can reach it later;
                    // NanoDialogListener id 1 gets the selection.
                    activity.oldHelper = RunModePopup(
                        activity,
                        list,
                        defaultIndex,
                        NanoDialogListener(1, activity)
                    )
                    activity.oldHelper!!.showBelowCentered(activity.binding.btnMode)
                }
            }

            // HDR is set to the opposite of the button's current selection; the button's selected
            // state is not changed here.
            14 -> if (activity.captureRequestBuilder != null) {
                activity.applyHdr(
                    activity.captureRequestBuilder!!,
                    !activity.binding.btnHdr.isSelected
                )
                activity.updatePreview()
            }

            // Opens the full settings dialog; it reads and edits the same controlSaveParams
            // instance the rest of the screen uses.
            15 -> {
                val callback = NanoCameraSettingCallbacks(activity)
                val settings = CameraSettingsDialog(activity)
                settings.host = callback
                settings.saveParams = activity.controlSaveParams
                settings.show()
                activity.binding.btnSettings.isSelected = true
            }

            // ISO picker: the sensor's sensitivity range is read and cached on cameraInfo each
            // time the button is tapped.
            16 -> if (activity.cameraInfo != null) {
                val isoValues: MutableList<Int> = ArrayList()
                val isoMax = activity.cameraInfo!!.characteristics.get(
                    CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE
                )
                activity.cameraInfo!!.isoRange = isoMax
                if (isoMax != null) {
                    activity.cameraInfo!!.isoMax = isoMax.upper
                    activity.cameraInfo!!.isoMin = isoMax.lower
                    val length = CameraValueTable.isoValues.size
                    var iso = -1
                    var maxIso = -1
                    // Scans the value table from both ends at once: the lower index is the first
                    // entry at or above the sensor minimum, and the upper is the last entry at or
                    // below the maximum. The table must be in ascending order for this to give a
                    // range.
                    for (r in 0 until length) {
                        if (iso == -1 && activity.cameraInfo!!.isoMin <= CameraValueTable.isoValues[r]) {
                            iso = r
                        }
                        if (maxIso == -1 && activity.cameraInfo!!.isoMax >= CameraValueTable.isoValues[length - 1 - r]) {
                            maxIso = length - 1 - r
                        }
                        // The loop stops as soon as both bounds are found; with a sensor range of
                        // 100 to 3200 and a table of 50, 100, ..., 6400, the bounds land on the
                        // 100 and 3200 entries.
                        if (maxIso != -1 && iso != -1) {
                            break
                        }
                    }
                    // If either bound is not found, or the bounds cross, the list stays empty and
                    // no popup is shown.
                    if (maxIso != -1 && iso != -1) {
                        var i = iso
                        while (i <= maxIso) {
                            isoValues.add(CameraValueTable.isoValues[i])
                            i++
                        }
                    }
                }
                if (isoValues.size > 0) {
                    val currentIso = activity.controlSaveParams.isoValue
                    var defaultIndex = 0
                    val isoList = ArrayList<SelectorItemEntity>()
                    var i = 0
                    for (iso in isoValues) {
                        isoList.add(SelectorItemEntity(iso.toString(), iso))
                        // The saved ISO picks the default wheel position; a value missing from the
                        // list leaves index 0.
                        if (currentIso == iso) {
                            defaultIndex = i
                        }
                        i++
                    }
                    val callback = NanoCameraModeCallbacks(1, activity)
                    val popup: BasePopup = WheelPopupWindow(activity, isoList, defaultIndex, callback)
                    activity.binding.btnIso.isSelected = true
                    popup.showAboveWithOffset(
                        activity.binding.btnIso,
                        0,
                        -activity.resources.getDimension(R.dimen.nano_camera_popup_offset).roundToInt()
                    )
                }
            }

            // Shutter picker: the sensor's exposure time range is read and cached on cameraInfo
            // the same way as ISO.
            17 -> if (activity.cameraInfo != null) {
                val exposureValues: MutableList<Int> = ArrayList()
                val exposureMax = activity.cameraInfo!!.characteristics.get(
                    CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE
                )
                activity.cameraInfo!!.exposureRange = exposureMax
                if (exposureMax != null) {
                    activity.cameraInfo!!.exposureMax = exposureMax.upper
                    activity.cameraInfo!!.exposureMin = exposureMax.lower
                    val length = CameraValueTable.exposureValues.size
                    var iso = -1
                    var maxIso = -1
                    for (r in 0 until length) {
                        // Table entries are denominators, converted to nanoseconds as one billion
                        // over the entry; 60 becomes 16,666,666 ns.
                        val exposureMax =
                            ((1 / CameraValueTable.exposureValues[r].toDouble()) * 1000000000).toLong()
                        // The lower index is the first entry strictly shorter than the sensor
                        // maximum, and the upper is the last entry strictly longer than the
                        // minimum. A value exactly equal to a sensor bound is left out, and the
                        // table must hold growing denominators.
                        if (iso == -1 && activity.cameraInfo!!.exposureMax > exposureMax) {
                            iso = r
                        }
                        val exposureMin = ((1 / CameraValueTable.exposureValues[length - 1 - r].toDouble()) * 1000000000).toLong()
                        if (maxIso == -1 && activity.cameraInfo!!.exposureMin < exposureMin) {
                            maxIso = length - 1 - r
                        }
                        if (maxIso != -1 && iso != -1) {
                            break
                        }
                    }
                    if (maxIso != -1 && iso != -1) {
                        var i = iso
                        while (i <= maxIso) {
                            exposureValues.add(CameraValueTable.exposureValues[i])
                            i++
                        }
                    }
                }
                if (exposureValues.size > 0) {
                    val selectedExposureTime = activity.controlSaveParams.exposureTime
                    var defaultIndex = 0
                    val exposureTimeItems = ArrayList<SelectorItemEntity>()
                    var i = 0
                    for (exposureTime in exposureValues) {
                        // Labels show the fraction form "1/60" while the item value keeps the bare
                        // denominator.
                        exposureTimeItems.add(SelectorItemEntity("1/$exposureTime", exposureTime))
                        // The saved exposure time is truncated to an int before matching, so only
                        // whole denominators can select a default.
                        if (selectedExposureTime.toInt() == exposureTime) {
                            defaultIndex = i
                        }
                        i++
                    }
                    val callback: BasePopup =
                        WheelPopupWindow(activity, exposureTimeItems, defaultIndex, NanoCameraCallbacks(activity))
                    activity.binding.btnShutterSpeed.isSelected = true
                    callback.showAboveWithOffset(
                        activity.binding.btnShutterSpeed,
                        0,
                        -activity.resources.getDimension(R.dimen.nano_camera_popup_offset).roundToInt()
                    )
                }
            }

            // Torque popup built from the activity's torque status; it is stored in popupWindow so
            // the activity can reach it later.
            18 -> {
                val settings = activity.controlTorqueStatus
                val torqueCallback = NanoCameraCallbacks(activity)
                activity.popupWindow = VideoControlPopup(activity, settings, torqueCallback)
                activity.binding.btnTorque.isSelected = true
                activity.popupWindow!!.showAboveWithOffset(
                    activity.binding.btnTorque,
                    -activity.resources.getDimension(R.dimen.nano_camera_right_offset).roundToInt(),
                    -activity.resources.getDimension(R.dimen.nano_camera_popup_offset).roundToInt()
                )
            }

            // Closes the camera screen.
            19 -> {
                activity.finish()
            }

            else -> {
                // Output time picker for any other id; video mode leaves time at 0, so it always
                // opens at the fallback digits.
                var time = 0
                if (activity.runMode === RunMode.Timelapse) {
                    time = activity.controlSaveParams.timelapseOutputTimeInS
                } else if (activity.runMode === RunMode.StopMotion) {
                    time = activity.controlSaveParams.stopMotionOutputTimeInS
                }
                val integers = arrayOfNulls<Int>(3)
                val items = arrayOfNulls<List<SelectorItemEntity>>(3)
                // Values outside 1..999 cannot fit three digits, so the wheels fall back to 0, 0,
                // 1.
                if (time <= 0 || time > 999) {
                    integers[0] = 0
                    integers[1] = 0
                    integers[2] = 1
                } else {
                    // one wheel per decimal digit of the output time
                    val timeString = time.toString()
                    // Digits are right-aligned into hundreds, tens and ones: 7 gives 0,0,7; 45
                    // gives 0,4,5; 120 gives 1,2,0.
                    when (timeString.length) {
                        1 -> {
                            integers[0] = 0
                            integers[1] = 0
                            integers[2] = time
                        }

                        2 -> {
                            integers[0] = 0
                            integers[1] = timeString.substring(
                                timeString.length - 2, timeString.length - 1
                            ).toInt()
                            integers[2] = timeString.substring(
                                timeString.length - 1,
                                timeString.length
                            ).toInt()
                        }

                        3 -> {
                            integers[0] = timeString.substring(
                                timeString.length - 3, timeString.length - 2
                            ).toInt()
                            integers[1] = timeString.substring(
                                timeString.length - 2, timeString.length - 1
                            ).toInt()
                            integers[2] = timeString.substring(
                                timeString.length - 1,
                                timeString.length
                            ).toInt()
                        }

                    }
                }
                // Each of the three wheels gets its own list of digits 0 through 9, with the digit
                // as the item value.
                for (i in 0..2) {
                    val list = ArrayList<SelectorItemEntity>()
                    for (n in 0..9) {
                        list.add(SelectorItemEntity(n.toString(), n))
                    }
                    items[i] = list
                }
                // The three wheels open at the split digits, and NanoDialogListener id 0 gets the
                // combined selection.
                WheelPopupWindow(activity, items, integers, NanoDialogListener(0, activity)).showAboveWithOffset(
                    activity.binding.btnOutputTime,
                    -activity.resources.getDimension(R.dimen.nano_camera_left_offset).roundToInt(),
                    -activity.resources.getDimension(R.dimen.nano_camera_popup_offset).roundToInt()
                )
                activity.binding.btnOutputTime.isSelected = true
            }
        }
    }

}
