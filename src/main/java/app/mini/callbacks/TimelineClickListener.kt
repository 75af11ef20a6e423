package app.mini.callbacks

import android.util.Log
import android.view.View
import android.widget.RadioButton
import com.pelrovan.ifootagemoco.utils.ToastUtils
import app.motion.BezierCommand
import app.motion.MotionPlaybackController
import app.motion.PositionCommand
import app.motion.SliderCommand
import app.camera.settings.MultiTypeDialog
import controller.BaseController
import bezier.BezierPoint
import app.timeline.KeyPointComparator
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils
import java.util.Collections
import kotlin.math.abs
import kotlin.math.max

/**
 * 时间线页面各按钮的点击监听，按 action 区分具体按钮。
 */
class TimelineClickListener(
    private val activity: TimelineActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * Only the constructor's action picks the branch, and v is never read. Actions 0 to 9 each
     * have their own branch, and any other value falls through to the keyframe add or delete logic
     * at the end.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.stopPlayback()
            1 -> {
                val helper = activity.timelineHelper
                // Both timers below get this same start time, one second from now, so the slider
                // and X2 commands are scheduled against the same moment.
                val startTime = System.currentTimeMillis() + 1000L
                val mode = helper.playMode
                // Modes 1 and 2 go to the else branch, which toggles the delayed start. Mode 3
                // restarts the running timers with commands 6 and 7, and any other mode does
                // nothing here.
                if (mode != 1 && mode != 2) {
                    if (mode == 3) {
                        // Each timer field is cancelled before it is given a new timer, so the
                        // field never drops a timer that was still running.
                        helper.cancelSliderTimer()
                        helper.cancelX2Timer()
                        MotionPlaybackController.createTimer(SliderCommand(helper, startTime, 6))
                            .also { helper.sliderTimer = it }.start()
                        MotionPlaybackController.createTimer(SliderCommand(helper, startTime, 7))
                            .also { helper.x2Timer = it }.start()
                    }
                } else {
                    // 在状态 5 与 3 之间切换并通知播放器
                    if (helper.startDelayed == 5) {
                        helper.startDelayed = 3
                        helper.player?.showIdleStatus()
                    } else {
                        helper.startDelayed = 5
                        helper.player?.updateForMode(mode, true)
                    }
                    // All four timers, including both start timers, are cancelled before the
                    // start-timer fields are reassigned below.
                    helper.cancelSliderTimer()
                    helper.cancelX2Timer()
                    helper.cancelSliderStartTimers()
                    // Commands 4 and 5 go to the slider and X2 start timers respectively, and both
                    // use the same startTime.
                    helper.sliderStartTimer = MotionPlaybackController.startTimer(SliderCommand(helper, startTime, 4))
                    helper.x2StartTimer = MotionPlaybackController.startTimer(SliderCommand(helper, startTime, 5))
                }
            }
            // This branch computes an initial value from the three axis curves, then sends each
            // connected device to a target frame using that value.
            2 -> {
                // 1. 提取滑轨、水平、俯仰三路曲线数据
                val allSlider = activity.binding.timeline.buildPathArrays(1)
                val allPan = activity.binding.timeline.buildPathArrays(2)
                val allTilt = activity.binding.timeline.buildPathArrays(3)

                // 2. 根据三路曲线与各轴限位计算目标值
                val frame = activity.frame
                // The final argument is false here and true in action 3. The Float result is
                // truncated to Int before it is passed to the position commands.
                val initialValue = SharkMiniUtils.computeTrajectoryError(
                    allSlider, allPan, allTilt, frame, activity.timelineHelper.sliderFrame,
                    activity.timelineHelper.x2Frame, activity.binding.timeline.realViewHeight,
                    activity.timelineData.minSlider.toFloat(), activity.timelineData.maxSlider.toFloat(),
                    activity.timelineData.minPan.toFloat(), activity.timelineData.maxPan.toFloat(),
                    activity.timelineData.minTilt.toFloat(), activity.timelineData.maxTilt.toFloat(), false
                ).toInt()

                // 3. 停止计时器后，按各设备启用状态启动定位任务
                val helper = activity.timelineHelper
                val startTime = System.currentTimeMillis() + 1000L
                Log.e("frame", "before sliderFrame==" + helper.sliderFrame + " x2Frame=" + helper.x2Frame)

                helper.cancelSliderTimer()
                helper.cancelX2Timer()
                helper.cancelSliderStartTimers()

                // Connection is read once, up front. A device that is not connected gets no new
                // start timer, so its field keeps the reference it held after the cancel above.
                val flag1 = helper.sliderDevice.isConnected()
                val flag2 = helper.x2Device.isConnected()
                // 按设备模式选取基准帧
                val baseFrame = if (BaseController.isSliderOnly()) {
                    helper.sliderFrame
                } else if (BaseController.isX2Only()) {
                    helper.x2Frame
                } else {
                    // Both arms give the larger frame, so the mixed-device case is just the
                    // maximum. For example, sliderFrame 5 and x2Frame 8 give 8.
                    if (helper.sliderFrame != helper.x2Frame) max(
                        helper.sliderFrame,
                        helper.x2Frame
                    ) else helper.sliderFrame
                }

                // 基准帧不足 2 时按 2 计，再减一帧，结果至少为帧 1
                val targetFrame = max(baseFrame, 2) - 1
                Log.e("frame", "frame====>>$targetFrame")

                // Both commands share startTime, targetFrame and initialValue, and differ only in
                // the last argument: 2 for the slider and 3 for X2.
                if (flag1) {
                    helper.sliderStartTimer =
                        MotionPlaybackController.startTimer(PositionCommand(helper, startTime, targetFrame, initialValue, 2))
                }

                if (flag2) {
                    helper.x2StartTimer =
                        MotionPlaybackController.startTimer(PositionCommand(helper, startTime, targetFrame, initialValue, 3))
                }
                // Both states are set to 16 even when a device was not connected and got no
                // command.
                helper.sliderState = 16
                helper.x2State = 16

            }

            // This branch repeats the curve extraction from action 2, but passes true as the last
            // flag. It then hands the value straight to startPlayback instead of scheduling
            // per-device commands.
            3 -> {
                val allSlider = activity.binding.timeline.buildPathArrays(1)
                val allPan = activity.binding.timeline.buildPathArrays(2)
                val allTilt = activity.binding.timeline.buildPathArrays(3)

                val frame = activity.frame
                val initialValue = SharkMiniUtils.computeTrajectoryError(
                    allSlider, allPan, allTilt, frame, activity.timelineHelper.sliderFrame,
                    activity.timelineHelper.x2Frame, activity.binding.timeline.realViewHeight,
                    activity.timelineData.minSlider.toFloat(), activity.timelineData.maxSlider.toFloat(),
                    activity.timelineData.minPan.toFloat(), activity.timelineData.maxPan.toFloat(),
                    activity.timelineData.minTilt.toFloat(), activity.timelineData.maxTilt.toFloat(), true
                ).toInt()

                activity.timelineHelper.startPlayback(initialValue, false)
            }

           4 -> {
                // This toggles between 0 and 1, and any non-zero value counts as "on", so it goes
                // back to 0. loopCount copies the result, and the save button's selected state
                // shows it.
                if (activity.stateFlag == 0) {
                    activity.stateFlag = 1
                    activity.binding.saveBtn.isSelected = true
                } else {
                    activity.stateFlag = 0
                    activity.binding.saveBtn.isSelected = false
                }
                activity.timelineHelper.loopCount = activity.stateFlag

                val helper = activity.timelineHelper
                helper.cancelSliderTimer()
                helper.cancelX2Timer()
                // Both timers are restarted with Bezier commands 4 and 5 on every toggle,
                // whichever way the flag went.
                MotionPlaybackController.createTimer(BezierCommand(helper, 4))
                    .also { helper.sliderTimer = it }.start()
                MotionPlaybackController.createTimer(BezierCommand(helper, 5))
                    .also { helper.x2Timer = it }.start()
                // 无控制进行时通知播放器并复位状态
               if (helper.lastControl == 0) {
                   helper.player?.onRecordingStopped()
                   helper.sliderState = 12
                   helper.x2State = 12
                   helper.playing = false

                }
            }

            // Actions 5 and 6 are a matched pair. Each sets shootingMode to 0 or 1, shows its own
            // radio at full alpha and dims the other to 0.3. The mode is stored before
            // syncFrameAndTime is called.
            5 -> {
                (activity.binding.layoutTwo.radioFirstRef as RadioButton).alpha = 1.0f
                (activity.binding.layoutTwo.radioSecondRef as RadioButton).alpha = 0.3f
                activity.timelineData.shootingMode = 0
                activity.syncFrameAndTime()
            }

            6 -> {
                (activity.binding.layoutTwo.radioFirstRef as RadioButton).alpha = 0.3f
                (activity.binding.layoutTwo.radioSecondRef as RadioButton).alpha = 1.0f
                activity.timelineData.shootingMode = 1
                activity.syncFrameAndTime()
            }

            7 -> {
                activity.handleBackPress()
            }

            8 -> {
                // The tag is compared with the Int 0. A null tag, or any other value, goes to the
                // else branch, so the handles are shown on the first click. hasPendingSave follows
                // the handles' visibility, and the final else branch of this method reads it to
                // choose the keyframe path.
                if (activity.binding.movieframe.tag == 0) {
                    activity.binding.movieframe.tag = activity.noValue
                    activity.binding.frameHandle.visibility = View.GONE
                    activity.binding.fpsHandle.visibility = View.GONE
                    activity.binding.movieframe.isSelected = false
                    activity.hasPendingSave = false
                } else {
                    activity.binding.movieframe.tag = 0
                    activity.binding.frameHandle.visibility = View.VISIBLE
                    activity.binding.fpsHandle.visibility = View.VISIBLE
                    activity.binding.frameHandle.setType(2)
                    activity.binding.fpsHandle.setType(1)
                    activity.binding.movieframe.isSelected = true
                    activity.hasPendingSave = true
                }
            }

            9 -> {
                activity.binding.topRightLine.isSelected = true
                val currentName = activity.timelineData.name
                // The dialog is created with type 0. Its callback and its content, which is the
                // current timeline name, are both set before show is called.
                val dialog = MultiTypeDialog(activity, 0)
                dialog.callback = TimelineDialogCallback(activity)
                dialog.content = currentName
                dialog.show()
            }

            else -> if (!activity.hasPendingSave) {
                val tag = activity.binding.zoomBtn.tag
                if (tag != null && tag as Int == activity.selectedFlag) {
                    //删除关键帧
                    val timelineView2 = activity.binding.timeline
                    val cursorKeyPoint = activity.binding.timeline.curSelectPoint
                    // The first and last keyframes are never removed. With 5 points, only indices
                    // 1 to 3 can be deleted.
                    if (cursorKeyPoint != 0 && cursorKeyPoint != timelineView2.points.size - 1) {
                        timelineView2.points.removeAt(cursorKeyPoint)
                        timelineView2.invalidate()
                    }
                    // The icon and tag are reset to the "add" state even when no point was
                    // removed.
                    activity.binding.infoIcon.setImageResource(R.drawable.kf_add)
                    activity.binding.zoomBtn.tag = 0
                    activity.scheduleRedraw()
                    return
                }
                //记录关键帧
                val timelineView = activity.binding.timeline
                val keyframes = timelineView.points
                if (keyframes != null) {
                    val frame = timelineView.cursorX
                    val size = keyframes.size
                    // The search starts at the view width, so any keyframe closer than that lowers
                    // nearestDistance.
                    var nearestDistance = timelineView.viewWidth.toFloat()
                    for (i2 in 0 until size) {
                        val remoteX = keyframes[i2].anchorX
                        val distance = abs(remoteX - frame)
                        if (nearestDistance > distance) {
                            nearestDistance = distance
                        }
                        // The comparisons are strict. The cursor is rejected when it lies strictly
                        // between a keyframe's handle1X and its anchor, or strictly between the
                        // anchor and handle2X. A cursor exactly on an anchor passes this test, but
                        // with a positive stepWidth the distance check below then rejects it,
                        // because the distance is 0.
                        if ((frame > keyframes[i2].handle1X && frame < remoteX) || (frame > remoteX && frame < keyframes[i2].handle2X)) {
                            Log.e("addKeyFrames", "添加关键点错误")
                            ToastUtils.showToast(activity, R.string.shark_error_timing_time)
                            activity.scheduleRedraw()
                            return
                        }
                    }
                    // For example, with stepWidth 20, a keyframe 15 px from the cursor blocks the
                    // add, while one 25 px away does not.
                    if (nearestDistance < timelineView.stepWidth) {
                        Log.e("addKeyFrames", "添加关键点错误")
                        ToastUtils.showToast(activity, R.string.shark_error_timing_time)
                        activity.scheduleRedraw()
                        return
                    }
                    // Adding stops at exactly 9 keyframes. The list must already have fewer than 9
                    // for a point to be added.
                    if (keyframes.size == 9) {
                        ToastUtils.showToast(activity, R.string.shark_error_timing_time)
                        activity.scheduleRedraw()
                        return
                    }
                    // The Y at the cursor is computed from two arrays built from the existing
                    // keyframes. The anchor and both handles then share that single Y.
                    val fArr = SharkMiniUtils.calcBezierYForX(
                        frame,
                        SharkMiniUtils.pointsToFloatArray(keyframes, false, false),
                        SharkMiniUtils.pointsToFloatArray(keyframes, true, false)
                    )
                    // The handles sit segmentLength to each side of the anchor, and both offsets
                    // record that length with a zero Y offset, so the handles are level with the
                    // anchor.
                    val curveFrame = BezierPoint()
                    curveFrame.anchorX = frame
                    curveFrame.anchorY = fArr
                    curveFrame.handle1X = frame - timelineView.segmentLength
                    curveFrame.handle1Y = fArr
                    curveFrame.handle1OffsetX = timelineView.segmentLength
                    curveFrame.handle1OffsetY = 0.0f
                    curveFrame.handle2X = frame + timelineView.segmentLength
                    curveFrame.handle2Y = fArr
                    curveFrame.handle2OffsetX = timelineView.segmentLength
                    curveFrame.handle2OffsetY = 0.0f
                    keyframes.add(curveFrame)
                    // The index is looked up after sorting, because sorting can move the new
                    // point. Setting selectedIndex, the delete icon and the selectedFlag tag means
                    // the next click in this path deletes this point.
                    Collections.sort(keyframes, KeyPointComparator(0))
                    timelineView.selectedIndex = keyframes.indexOf(curveFrame)
                    timelineView.invalidate()
                    activity.binding.infoIcon.setImageResource(R.drawable.kf_delete)
                    activity.binding.zoomBtn.tag = activity.selectedFlag
                    activity.scheduleRedraw()
                    return
                }
                // This line is reached only when the points list is null.
                ToastUtils.showToast(activity, R.string.shark_error_timing_time)
                activity.scheduleRedraw()
            } else {
                //正常关键帧添加
                var paramOffset: Int
                var paramMaxY: Int
                var paramMinY: Int

                // drawType picks the axis: 1 is slider, 2 is pan and 3 is tilt. Each gets a fixed
                // offset and its limits. Any other type gets zeros for all three, so the range
                // check below passes only because 0 lies within [0, 0].
                when (activity.binding.timeline.drawType) {
                    1 -> {
                        paramOffset = 0
                        paramMaxY = activity.timelineData.maxSlider
                        paramMinY = activity.timelineData.minSlider
                    }

                    2 -> {
                        paramOffset = 360
                        paramMaxY = activity.timelineData.maxPan
                        paramMinY = activity.timelineData.minPan
                    }

                    3 -> {
                        paramOffset = 35
                        paramMaxY = activity.timelineData.maxTilt
                        paramMinY = activity.timelineData.minTilt
                    }

                    else -> {
                        paramOffset = 0
                        paramMaxY = 0
                        paramMinY = 0
                    }
                }

                // yValue is just the negated offset. For example, drawType 2 needs -360 to lie
                // within [minPan, maxPan], and drawType 1 needs 0 to lie within the slider limits.
                val yValue = 0.0f - paramOffset
                if (yValue > paramMaxY || yValue < paramMinY) {
                    ToastUtils.showToast(activity, R.string.shark_error_timing_time)
                    activity.scheduleRedraw()
                    return
                }

                val timelineView = activity.binding.timeline
                val keyframes = timelineView.points
                if (keyframes != null) {
                    val frame = timelineView.cursorX
                    val size = keyframes.size
                    var nearestDistance = timelineView.viewWidth.toFloat()
                    for (i in 0 until size) {
                        val remoteX = keyframes[i].anchorX
                        val distance = abs(remoteX - frame)
                        if (nearestDistance > distance) {
                            nearestDistance = distance
                        }
                        // Unlike the path above, these bounds are inclusive. A cursor exactly on
                        // an anchor or a handle X is rejected here. This path has no step-width
                        // check and no 9-point limit.
                        if ((frame >= keyframes[i].handle1X && frame <= remoteX) || (frame >= remoteX && frame <= keyframes[i].handle2X)) {
                            Log.e("addKeyFrames", "添加关键点错误")
                            ToastUtils.showToast(activity, R.string.shark_error_timing_time)
                            activity.scheduleRedraw()
                            return
                        }
                    }

                    // The vertical range bounds for the current axis are taken from the view.
                    var range1MaxY: Float
                    var min: Float
                    if (timelineView.drawType == 1) {
                        range1MaxY = timelineView.range1Top
                        min = timelineView.range1Bottom
                    } else if (timelineView.drawType == 2) {
                        range1MaxY = timelineView.range2Top
                        min = timelineView.range2Bottom
                    } else if (timelineView.drawType == 3) {
                        range1MaxY = timelineView.range3Top
                        min = timelineView.range3Bottom
                    } else {
                        range1MaxY = 0.0f
                        min = 0.0f
                    }
                    val f = range1MaxY - min

                    val viewHeight = timelineView.viewHeight
                    val marginTop = timelineView.marginTop
                    val realViewHeight = (viewHeight - marginTop) - timelineView.marginBottom
                    // The second term is multiplied by 0.0f. For example, with viewHeight 500,
                    // marginTop 40, marginBottom 60 and a range span of 100, realViewHeight is 400
                    // and y is 440, which is the bottom of the drawable area.
                    val y = (realViewHeight - (realViewHeight / f * 0.0f)) + marginTop

                    val point = BezierPoint()
                    val remoteX = timelineView.cursorX
                    point.anchorX = remoteX
                    point.anchorY = y
                    point.handle1X = remoteX - timelineView.segmentLength
                    point.handle1Y = y
                    point.handle1OffsetX = timelineView.segmentLength
                    point.handle1OffsetY = 0.0f
                    point.handle2X = remoteX + timelineView.segmentLength
                    point.handle2Y = y
                    point.handle2OffsetX = timelineView.segmentLength
                    point.handle2OffsetY = 0.0f
                    keyframes.add(point)
                    // This path sorts with comparator 1 instead of 0. It updates neither the
                    // selection, the icon nor the zoom tag.
                    Collections.sort(keyframes, KeyPointComparator(1))
                    timelineView.invalidate()
                    activity.scheduleRedraw()
                    return
                }
                ToastUtils.showToast(activity, R.string.shark_error_timing_time)
                activity.scheduleRedraw()
                return
            }

        }
    }
}
