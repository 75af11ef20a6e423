/*
 * Handles every click on the timeline screen with a single listener whose behavior depends on the
 * action number fixed when it is built. Some actions make the tilt, slider or pan axis the one the
 * timeline edits. Others open or close one of the activity's popups, and three start a device run
 * after a connection check. All state lives on the TimelineActivity: its popup fields are built on
 * first use and then reused, its per-axis value fields and row view tags are read and overwritten
 * here, and the timeline view is redrawn. Each popup action is a toggle: a showing popup is
 * dismissed; otherwise its wheels are loaded from timelineData, it is shown, and its anchor is
 * marked.
 */
package app.mini.callbacks

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.pelrovan.ifootagemoco.utils.ToastUtils
import app.nano.popup.IntervalPopup
import app.nano.popup.FpsPopup
import app.nano.popup.PickerPopup
import app.nano.popup.TimelinePopup
import app.nano.popup.WheelPopupWindow
import app.wheel.WheelBinding
import app.base.BaseActivity
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView
import com.google.android.gms.internal.measurement.F0_2
import com.pelrovan.ifootagemoco.database.BufferBinding
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity
import app.camera.settings.MultiCallbackListener

/**
 * Holds no state of its own. Every field it reads or writes belongs to the activity, so several
 * instances with different action numbers can share one activity's popups and axis state.
 */
class TimelineClickListener2(
    val activity: TimelineActivity,
    val action: Int
) : View.OnClickListener {
    /**
     * Each action number matches at most one branch. Any value not listed, including negatives or
     * numbers above 12, falls to the final pan branch.
     */
    override fun onClick(v: View) {
        when (action) {
            // Makes tilt the edited axis and resets the other axes to 0.
            0 -> {
                // noValue marks an axis that is not available. If tilt is unavailable, the click
                // does nothing.
                if (activity.tiltValue != activity.noValue) {
                    // The maximum is passed before the minimum, matching the other axis range
                    // setters in this file.
                    activity.binding.timeRangeView.setTiltRange(
                        activity.timelineData.maxTilt,
                        activity.timelineData.minTilt
                    )
                    // selectedFlag becomes the tilt value and is captured in number so it can also
                    // be written to the tilt row's tag below.
                    activity.tiltValue = activity.selectedFlag
                    val number = activity.tiltValue
                    // Each other axis that is available is reset to 0 so that only tilt carries
                    // the selected flag; an unavailable axis keeps noValue.
                    if (activity.sliderValue != activity.noValue) {
                        activity.sliderValue = 0
                    }
                    if (activity.panValue != activity.noValue) {
                        activity.panValue = 0
                    }
                    if (activity.focusValue != activity.noValue) {
                        activity.focusValue = 0
                    }
                    if (activity.zoomValue != activity.noValue) {
                        activity.zoomValue = 0
                    }
                    // Row tags mirror the axis values for the views. Every row's tag must already
                    // hold an Int, because the checks below cast it with as Int, which throws on
                    // null or a non-Int tag.
                    activity.binding.tiltRow.tag = number
                    // Redraws the tilt icon and label for the selected state; the two resource ids
                    // are passed through unchanged to updateIndicator.
                    activity.updateIndicator(activity.binding.tiltIcon,activity.binding.tiltLabel,2131689738,2131689737,activity.selectedFlag)
                    // Only rows whose tag is not noValue are reset to 0 and redrawn with state 0.
                    // This check is on the tag, apart from the value-field check above.
                    if (activity.binding.sliderRow.tag as Int != activity.noValue) {
                        activity.binding.sliderRow.tag = 0
                        activity.updateIndicator(activity.binding.sliderIcon,activity.binding.sliderLabel,2131689735,2131689734,0)
                    }
                    if (activity.binding.panRow.tag as Int != activity.noValue) {
                        activity.binding.panRow.tag = 0
                        activity.updateIndicator(activity.binding.panIcon,activity.binding.panLabel,2131689708,2131689707,0)
                    }
                    if (activity.binding.focusRow.tag as Int != activity.noValue) {
                        activity.binding.focusRow.tag = 0
                        activity.updateIndicator(activity.binding.focusIcon,activity.binding.focusLabel,2131689690,2131689689,0)
                    }
                    if (activity.binding.zoomRow.tag as Int != activity.noValue) {
                        activity.binding.zoomRow.tag = 0
                        activity.updateIndicator(activity.binding.zoomIcon,activity.binding.zoomLabel,2131689745,2131689744,0)
                    }
                    // Switches the timeline to draw type 3, which this branch pairs with tilt, and
                    // turns on that curve's points.
                    activity.binding.timeline.setDrawType(3)
                    activity.binding.timeline.showPoints3 = true
                    // Clears the selection flag of any point still selected when the draw type
                    // read back is not 3, so a point from another curve does not stay highlighted.
                    if (activity.binding.timeline.drawType != 3) {
                        activity.binding.timeline.selectedPoint?.selected = false
                    }
                    // Assigns drawType directly as well, so it is 3 whatever setDrawType did, then
                    // requests a redraw.
                    activity.binding.timeline.drawType = 3
                    activity.binding.timeline.invalidate()
                    // tiltReady is set only on this path, after the axis has been made active.
                    activity.tiltReady = true
                }
            }

            // Toggles the mode picker under modeBtn.
            1 -> {
                if (activity.framePopup != null && activity.framePopup!!.isShowing) {
                    activity.framePopup!!.dismiss()
                } else {
                    // The popup is built and configured once and reused. A ColorDrawable of 0
                    // gives a transparent background, and with outside touch enabled while not
                    // focusable, a tap outside closes it without taking key focus.
                    if (activity.framePopup == null) {
                        activity.framePopup = TimelinePopup(activity, 0)
                        activity.framePopup!!.setBackgroundDrawable(ColorDrawable(0))
                        activity.framePopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        activity.framePopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        activity.framePopup!!.isFocusable = false
                        activity.framePopup!!.isOutsideTouchable = true
                        // Three entries, one per mode value 1 to 3; action 8 below branches on the
                        // same three modes.
                        activity.framePopup!!.content = ArrayList<String>().apply {
                            add(activity.getString(2131886814))
                            add(activity.getString(2131886870))
                            add(activity.getString(2131886792))
                        }
                        activity.framePopup!!.setTimelineCallback(FpsPickerCallback(activity))
                        // The number given to TimelineDismissHandler is this popup's own id: 0
                        // here, 1 for the shooting popup, 2 for the frame picker, 3 for the fps
                        // input, 4 for the pan popup.
                        activity.framePopup!!.setOnDismissListener(TimelineDismissHandler(activity,0))
                    }
                    // mode is 1-based while the wheel index is 0-based, so mode 1 selects entry 0
                    // and mode 3 selects entry 2. The selection is reloaded on every opening so it
                    // follows the current data.
                    if (!activity.framePopup!!.isShowing) {
                        (activity.framePopup!!.mBinding as WheelBinding).wheelView
                            .setItems(activity.timelineData.mode - 1, activity.framePopup!!.content as ArrayList<String>)
                        activity.framePopup!!.showAsDropDown(activity.binding.modeBtn)
                        // Sets a distinct background on the mode button while the picker is open.
                        activity.binding.modeBtn.setBackgroundResource(2131231053)
                    }
                }
            }

            // Toggles the shooting popup shown at totalTimeText.
            2 -> {
                if (activity.shootingPopup != null && activity.shootingPopup!!.isShowing) {
                    activity.shootingPopup!!.dismiss()
                } else {
                    if (activity.shootingPopup == null) {
                        // bulb is turned into a Boolean by comparing it with 1. These three values
                        // are passed only when the popup is first built; this code does not pass
                        // them again when the reused popup opens later.
                        activity.shootingPopup = IntervalPopup(activity,
                            activity.timelineData.bulb == 1,
                            activity.timelineData.buffer,
                            activity.timelineData.expo)
                        activity.shootingPopup!!.setOnDismissListener(TimelineDismissHandler(activity,1))
                    }
                    if (!activity.shootingPopup!!.isShowing) {
                        // Gets the anchor's position on screen. showAtLocation with NO_GRAVITY
                        // places the popup's top-left corner at those coordinates, so adding the
                        // dimension puts the popup that far below the anchor's top edge.
                        val anchor = activity.binding.totalTimeText
                        val location = IntArray(2)
                        anchor.getLocationOnScreen(location)
                        activity.shootingPopup!!.showAtLocation(anchor,
                            Gravity.NO_GRAVITY,
                            location[0],
                            location[1] + activity.shootingPopup!!.context.resources.getDimension(2131166853).toInt())
                        // Marks totalTimeText as selected while the popup is open.
                        activity.binding.totalTimeText.isSelected = true
                    }
                }
            }

            // Toggles a two-wheel picker at endTimeText, built on first use with type 2.
            3 -> {
                if (activity.unitPopup != null && activity.unitPopup!!.isShowing) {
                    activity.unitPopup!!.dismiss()
                } else {
                    if (activity.unitPopup == null) {
                        activity.unitPopup = WheelPopupWindow(activity,2)
                        activity.unitPopup!!.listener = TimelineDialogCallback(activity)
                    }
                    // runTime is split by 60 into two wheel indexes; for example, 125 gives index
                    // 2 on the first wheel and 5 on the second. The wheels are reloaded before the
                    // popup is shown.
                    val runTime = activity.timelineData.runTime
                    (activity.unitPopup!!.getTimeBinding().r as WheelView)
                        .setItems(runTime / 60, activity.unitPopup!!.columns as ArrayList<String>)
                    (activity.unitPopup!!.getTimeBinding().q as WheelView)
                        .setItems(runTime % 60, activity.unitPopup!!.selected as ArrayList<String>)
                    // Uses the same placement as the shooting popup, with a different dimension
                    // for the offset.
                    if (!activity.unitPopup!!.isShowing) {
                        val anchor = activity.binding.endTimeText
                        val location = IntArray(2)
                        anchor.getLocationOnScreen(location)
                        activity.unitPopup!!.showAtLocation(anchor,
                            Gravity.NO_GRAVITY,
                            location[0],
                            location[1] + activity.unitPopup!!.context.resources.getDimension(2131166609).toInt())
                        activity.binding.endTimeText.isSelected = true
                    }
                }
            }

            // Toggles a three-wheel picker at runTimeText, built on first use with type 1.
            4 -> {
                if (activity.intervalPopup != null && activity.intervalPopup!!.isShowing) {
                    activity.intervalPopup!!.dismiss()
                } else {
                    if (activity.intervalPopup == null) {
                        activity.intervalPopup = WheelPopupWindow(activity,1)
                        activity.intervalPopup!!.listener = IntervalSelectCallback(activity)
                    }
                    // Uses the same split as action 3; for runTime 125, second is 2 and frame is
                    // 5.
                    val second: Int = activity.timelineData.runTime / 60
                    val frame: Int = activity.timelineData.runTime % 60
                    (activity.intervalPopup!!.getPickerBinding().first as WheelView)
                        .setItems(second, activity.intervalPopup!!.columns as ArrayList<String>)
                    (activity.intervalPopup!!.getPickerBinding().second as WheelView)
                        .setItems(frame, activity.intervalPopup!!.selected as ArrayList<String>)
                    // The third wheel lists one entry per frame of a second and opens at runFrame.
                    // With fps 25 it holds 25 entries from index 0 to 24; with fps 0 the list is
                    // empty.
                    val fps = activity.timelineData.fps
                    val runFrame = activity.timelineData.runFrame
                    // One entry per frame of a second, single digits padded with a leading zero
                    val frames = ArrayList<String>()
                    for (i in 0 until fps) {
                        frames.add(if (i < 10) F0_2.prefixedInt(i, "0") else i.toString())
                    }
                    (activity.intervalPopup!!.getPickerBinding().third as WheelView).setItems(runFrame, frames)
                    (activity.intervalPopup!!.getPickerBinding().third as WheelView)
                        .setOnItemSelectedListener(MultiCallbackListener(4, activity.intervalPopup!!))
                    if (!activity.intervalPopup!!.isShowing) {
                        val anchor = activity.binding.runTimeText
                        val location = IntArray(2)
                        anchor.getLocationOnScreen(location)
                        activity.intervalPopup!!.showAtLocation(anchor,
                            Gravity.NO_GRAVITY,
                            location[0],
                            location[1] + activity.intervalPopup!!.context.resources.getDimension(2131166609).toInt())
                        activity.binding.runTimeText.isSelected = true
                    }
                }
            }

            // Toggles a five-wheel digit picker for the activity's frame count at framesText.
            5 -> {
                if (activity.timePopup != null && activity.timePopup!!.isShowing) {
                    activity.timePopup!!.dismiss()
                } else {
                    if (activity.timePopup == null) {
                        activity.timePopup = PickerPopup(
                            activity as BaseActivity
                        )
                        activity.timePopup!!.timer = FrameSelectCallback(activity)
                        activity.timePopup!!.setOnDismissListener(TimelineDismissHandler(activity, 2))
                    }
                    if (!activity.timePopup!!.isShowing) {
                        // Pad the frame count to five digits, one wheel per digit
                        val frame = activity.frame
                        val strFrame = StringBuilder(frame.toString())
                        // frame must not be negative, since a minus sign would land in one of the
                        // digit slots and fail toInt. A number longer than five digits is not
                        // padded, and only its first five characters are split.
                        while (strFrame.length < 5) {
                            strFrame.insert(0, "0")
                        }
                        val unit = strFrame.substring(4, 5)
                        val ten = strFrame.substring(3, 4)
                        val hundred = strFrame.substring(2, 3)
                        val nine = strFrame.substring(1, 2)
                        val thousand = strFrame.substring(0, 1)
                        (activity.timePopup!!.getPickerBinding().item1 as WheelView)
                            .setItems(unit.toInt(), activity.timePopup!!.data as ArrayList<String>)
                        (activity.timePopup!!.getPickerBinding().item2 as WheelView)
                            .setItems(ten.toInt(), activity.timePopup!!.data as ArrayList<String>)
                        (activity.timePopup!!.getPickerBinding().item3 as WheelView)
                            .setItems(hundred.toInt(), activity.timePopup!!.data as ArrayList<String>)
                        (activity.timePopup!!.getPickerBinding().item4 as WheelView)
                            .setItems(nine.toInt(), activity.timePopup!!.data as ArrayList<String>)
                        (activity.timePopup!!.getPickerBinding().item5 as WheelView)
                            .setItems(thousand.toInt(), activity.timePopup!!.data as ArrayList<String>)
                        val anchor = activity.binding.framesText
                        val location = IntArray(2)
                        anchor.getLocationOnScreen(location)
                        val resources = activity.timePopup!!.context.resources
                        // The x position is moved left by half of one dimension and the y position
                        // down by another, so this popup sits offset from framesText rather than
                        // aligned to its left edge.
                        activity.timePopup!!.showAtLocation(anchor,
                            Gravity.NO_GRAVITY,
                            location[0] - resources.getDimension(2131166658).toInt() / 2,
                            location[1] + resources.getDimension(2131166609).toInt())
                        activity.binding.framesText.isSelected = true
                    }
                }
            }

            // Toggles the fps input popup under fpsText, configured the same way as the mode
            // picker.
            6 -> {
                if(activity.inputPopup!=null&&activity.inputPopup!!.isShowing){
                    activity.inputPopup!!.dismiss()
                }else{
                    if (activity.inputPopup == null) {
                        activity.inputPopup = FpsPopup(activity)
                        activity.inputPopup!!.setBackgroundDrawable(ColorDrawable(0))
                        activity.inputPopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        activity.inputPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        activity.inputPopup!!.isFocusable = false
                        activity.inputPopup!!.isOutsideTouchable = true
                        activity.inputPopup!!.listener = FpsPickerCallback(activity)
                        activity.inputPopup!!.setOnDismissListener(TimelineDismissHandler(activity,3))
                    }
                    if (!activity.inputPopup!!.isShowing) {
                        // Clears fpsText before the popup opens, so the field starts empty for new
                        // input.
                        activity.binding.fpsText.setText("")
                        activity.inputPopup!!.showAsDropDown(activity.binding.fpsText)
                        activity.binding.fpsText.setBackgroundResource(2131231053)
                    }
                }
            }

            // Toggles a single-wheel picker under bufferText, built on first use with type 3.
            7 -> {
                if (activity.fpsPopup != null && activity.fpsPopup!!.isShowing) {
                    activity.fpsPopup!!.dismiss()
                } else {
                    if (activity.fpsPopup == null) {
                        activity.fpsPopup = TimelinePopup(activity, 3)
                        activity.fpsPopup!!.setBackgroundDrawable(ColorDrawable(0))
                        activity.fpsPopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        activity.fpsPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        activity.fpsPopup!!.isFocusable = false
                        activity.fpsPopup!!.isOutsideTouchable = true
                        // Holds 61 entries, from 0s to 60s, so each index equals its number of
                        // seconds; a buffer of 5 selects 5s. buffer must lie between 0 and 60 to
                        // match an entry.
                        val timelineDate1= arrayListOf<String>()
                        timelineDate1.add("0s")
                        for (i in 1..60) {
                            timelineDate1.add("${i}s")
                        }
                        activity.fpsPopup!!.content = timelineDate1
                        activity.fpsPopup!!.setTimelineCallback(TimelineDialogCallback(activity))
                    }
                    // The wheel is reloaded from timelineData.buffer on every opening.
                    if (!activity.fpsPopup!!.isShowing) {
                        ((activity.fpsPopup!!.mBinding as BufferBinding).wheelView as WheelView)
                            .setItems(activity.timelineData.buffer, activity.fpsPopup!!.content as ArrayList<String>)
                        activity.fpsPopup!!.showAsDropDown(activity.binding.bufferText)
                        activity.binding.bufferText.isSelected = true
                    }
                }
            }

            // Starts a run after resetting and hiding the panel. It needs at least one of the two
            // BLE managers to be connected; otherwise it only shows a toast.
            8 -> {
                TimelineActivity.resetAndHidePanel(activity)
                if (!activity.sliderBleManager.isConnected() && !activity.x2BleManager.isConnected()) {
                    ToastUtils.showToast(
                        activity.getMyApplication(),
                        2131886594
                    )
                } else {
                    // stateFlag is reset and the progress indicator is shown before the mode
                    // branch. The branches that cannot start dismiss the dialogs again.
                    activity.stateFlag = 0
                    activity.showProgress(
                        10000,
                        activity.getString(2131886590)
                    )
                    // The work depends on the mode. A mode value other than 1, 2 or 3 matches no
                    // branch here.
                    when (activity.timelineData.mode) {
                        1 -> {
                            // In mode 1, a displayUnit of 0 with activity.frame at 0 is rejected
                            // with a toast; any other combination posts the slider task.
                            if (activity.timelineData.displayUnit == 0 && activity.frame == 0) {
                                activity.dismissDialogs()
                                ToastUtils.showToast(
                                    activity.getMyApplication(),
                                    2131886598
                                )
                            } else {
                                activity.postTask(activity.ACTION_SLIDER)
                            }
                        }
                        2 -> {
                            // Mode 2 recalculates curves directly, using frame times interval as
                            // the second argument; for example, 100 frames at interval 3 gives
                            // 300.
                            activity.recalculateCurves(activity.timelineData.mode,activity.frame * activity.timelineData.interval,3,false)
                        }
                        3 -> {
                            // Mode 3 checks timelineData.frame instead of the activity's frame
                            // before posting the pan task.
                            if (activity.timelineData.frame == 0) {
                                activity.dismissDialogs()
                                ToastUtils.showToast(
                                    activity.getMyApplication(),
                                    2131886598
                                )
                            } else {
                                activity.postTask(activity.ACTION_PAN)
                            }
                        }
                    }
                }
            }

            // Toggles the pan popup at topRightBtn. Unlike the other popups, its content is synced
            // from timelineData each time it opens.
            9 -> {
                if (activity.panPopup != null && activity.panPopup!!.isShowing) {
                    activity.panPopup!!.dismiss()
                } else {
                    if (activity.panPopup == null) {
                        activity.panPopup = TimelinePopup(activity)
                    }
                    if (!activity.panPopup!!.isShowing) {
                        // Gives the popup the current timelineData before any check, so the radio
                        // states below reflect the data as it is now.
                        activity.panPopup!!.mTimelineData = activity.timelineData
                        // Each pair of radio buttons is set explicitly, checking one and
                        // unchecking the other. A shootingMode of 0 checks scanModeButton and a
                        // displayUnit of 0 checks horizonModeButton; any other value checks the
                        // second button.
                        if (activity.panPopup!!.getTimelineData().shootingMode == 0) {
                            activity.panPopup!!.getRadioBinding().scanModeButton.isChecked = true
                            activity.panPopup!!.getRadioBinding().customModeButton.isChecked = false
                        } else {
                            activity.panPopup!!.getRadioBinding().scanModeButton.isChecked = false
                            activity.panPopup!!.getRadioBinding().customModeButton.isChecked = true
                        }
                        if (activity.panPopup!!.getTimelineData().displayUnit == 0) {
                            activity.panPopup!!.getRadioBinding().horizonModeButton.isChecked = true
                            activity.panPopup!!.getRadioBinding().sleepModeButton.isChecked = false
                        } else {
                            activity.panPopup!!.getRadioBinding().horizonModeButton.isChecked = false
                            activity.panPopup!!.getRadioBinding().sleepModeButton.isChecked = true
                        }
                        // The two rows are shown only in mode 1 and hidden with GONE in every
                        // other mode.
                        if (activity.panPopup!!.getTimelineData().mode != 1) {
                            activity.panPopup!!.getRadioBinding().firstRow.visibility = View.GONE
                            activity.panPopup!!.getRadioBinding().secondRow.visibility = View.GONE
                        } else {
                            activity.panPopup!!.getRadioBinding().firstRow.visibility = View.VISIBLE
                            activity.panPopup!!.getRadioBinding().secondRow.visibility = View.VISIBLE
                        }
                        val anchor = activity.binding.topRightBtn
                        val location = IntArray(2)
                        anchor.getLocationOnScreen(location)
                        val resources = activity.panPopup!!.context.resources
                        // Unlike the other popups, this one is placed above the anchor: the y
                        // position is the anchor's top minus two dimensions added together.
                        activity.panPopup!!.showAtLocation(anchor,
                            Gravity.NO_GRAVITY,
                            location[0],
                            location[1] - resources.getDimension(2131166418).toInt()
                                    - resources.getDimension(2131166609).toInt())
                        activity.binding.topRightBtn.isSelected = true
                        // Sets the dismiss listener on every opening rather than once at creation.
                        activity.panPopup!!.setOnDismissListener(TimelineDismissHandler(activity,4))
                    }
                }
            }

            // Runs the same connection check and progress display as action 8, then recalculates
            // curves for the current mode. The third argument is 4 and the last is true.
            10 -> {
                TimelineActivity.resetAndHidePanel(activity)
                if (!activity.sliderBleManager.isConnected() && !activity.x2BleManager.isConnected()) {
                    ToastUtils.showToast(
                        activity.getMyApplication(),
                        2131886594
                    )
                } else {
                    activity.showProgress(
                        10000,
                        activity.getString(2131886590)
                    )
                    activity.recalculateCurves(activity.timelineData.mode,activity.frame * activity.timelineData.interval,4,true)
                }
            }

            // Like action 10, but before recalculating it hides the top-right and bottom bars,
            // shows the playing panel, and passes mode 2 with false as the last argument.
            11 -> {
                TimelineActivity.resetAndHidePanel(activity)
                if (!activity.sliderBleManager.isConnected() && !activity.x2BleManager.isConnected()) {
                    ToastUtils.showToast(
                        activity.getMyApplication(),
                        2131886594
                    )
                } else {
                    activity.showProgress(
                        10000,
                        activity.getString(2131886590)
                    )
                    activity.binding.topRightBar.visibility = View.GONE
                    activity.binding.bottomBar.visibility = View.GONE
                    activity.binding.playingPanel.visibility = View.VISIBLE
                    activity.recalculateCurves(2,activity.frame * activity.timelineData.interval,4,false)
                }
            }

            // Makes the slider the edited axis: draw type 1, with the slider range and indicator.
            12 -> {
                if (activity.sliderValue != activity.noValue) {
                    activity.binding.timeRangeView.setSliderRange(
                        activity.timelineData.maxSlider,
                        activity.timelineData.minSlider
                    )
                    // selectedFlag is captured once and used for both the row tag and, at the end,
                    // sliderValue. sliderValue is not changed until after the timeline is redrawn.
                    val number = activity.selectedFlag
                    activity.binding.sliderRow.tag = number
                    activity.updateIndicator(activity.binding.sliderIcon,activity.binding.sliderLabel,2131689735,2131689734,activity.selectedFlag)
                    // Here each other axis value field is reset only inside its row's tag check.
                    // An axis whose tag is noValue keeps its value even when that value is not
                    // noValue.
                    if (activity.binding.panRow.tag as Int != activity.noValue) {
                        activity.binding.panRow.tag = 0
                        activity.updateIndicator(activity.binding.panIcon,activity.binding.panLabel,2131689708,2131689707,0)
                        if (activity.panValue != activity.noValue) {
                            activity.panValue = 0
                        }
                    }
                    if (activity.binding.tiltRow.tag as Int != activity.noValue) {
                        activity.binding.tiltRow.tag = 0
                        activity.updateIndicator(activity.binding.tiltIcon,activity.binding.tiltLabel,2131689738,2131689737,0)
                        if (activity.tiltValue != activity.noValue) {
                            activity.tiltValue = 0
                        }
                    }
                    if (activity.binding.focusRow.tag as Int != activity.noValue) {
                        activity.binding.focusRow.tag = 0
                        activity.updateIndicator(activity.binding.focusIcon,activity.binding.focusLabel,2131689690,2131689689,0)
                        if (activity.focusValue != activity.noValue) {
                            activity.focusValue = 0
                        }
                    }
                    if (activity.binding.zoomRow.tag as Int != activity.noValue) {
                        activity.binding.zoomRow.tag = 0
                        activity.updateIndicator(activity.binding.zoomIcon,activity.binding.zoomLabel,2131689745,2131689744,0)
                        if (activity.zoomValue != activity.noValue) {
                            activity.zoomValue = 0
                        }
                    }
                    // Same redraw sequence as the tilt branch, using draw type 1 and the first
                    // points flag.
                    activity.binding.timeline.setDrawType(1)
                    activity.binding.timeline.showPoints1 = true
                    if (activity.binding.timeline.drawType != 1) {
                        activity.binding.timeline.selectedPoint?.selected = false
                    }
                    activity.binding.timeline.drawType = 1
                    activity.binding.timeline.invalidate()
                    activity.sliderValue = number
                    // sliderReady is set only after sliderValue holds the new flag.
                    activity.sliderReady = true
                }
            }

            else -> if (activity.panValue != activity.noValue) {
                // Reached for any action not matched above. It makes pan the edited axis with draw
                // type 2, following the same order as the tilt branch: value fields first, then
                // row tags and indicators, then the redraw.
                activity.binding.timeRangeView.setPanRange(
                    activity.timelineData.maxPan,
                    activity.timelineData.minPan
                )
                // The other axis value fields are reset regardless of their row tags, as in the
                // tilt branch.
                activity.panValue = activity.selectedFlag
                val number = activity.panValue
                if (activity.sliderValue != activity.noValue) {
                    activity.sliderValue = 0
                }
                if (activity.tiltValue != activity.noValue) {
                    activity.tiltValue = 0
                }
                if (activity.focusValue != activity.noValue) {
                    activity.focusValue = 0
                }
                if (activity.zoomValue != activity.noValue) {
                    activity.zoomValue = 0
                }
                activity.binding.panRow.tag = number
                activity.updateIndicator(activity.binding.panIcon,activity.binding.panLabel,2131689708,2131689707,activity.selectedFlag)
                if (activity.binding.sliderRow.tag as Int != activity.noValue) {
                    activity.binding.sliderRow.tag = 0
                    activity.updateIndicator(activity.binding.sliderIcon,activity.binding.sliderLabel,2131689735,2131689734,0)
                }
                if (activity.binding.tiltRow.tag as Int != activity.noValue) {
                    activity.binding.tiltRow.tag = 0
                    activity.updateIndicator(activity.binding.tiltIcon,activity.binding.tiltLabel,2131689738,2131689737,0)
                }
                if (activity.binding.focusRow.tag as Int != activity.noValue) {
                    activity.binding.focusRow.tag = 0
                    activity.updateIndicator(activity.binding.focusIcon,activity.binding.focusLabel,2131689690,2131689689,0)
                }
                if (activity.binding.zoomRow.tag as Int != activity.noValue) {
                    activity.binding.zoomRow.tag = 0
                    activity.updateIndicator(activity.binding.zoomIcon,activity.binding.zoomLabel,2131689745,2131689744,0)
                }
                // Draw type 2 with the second points flag. Any point still selected is cleared
                // when the type read back differs, and the type is then assigned directly.
                activity.binding.timeline.setDrawType(2)
                activity.binding.timeline.showPoints2 = true
                if (activity.binding.timeline.drawType != 2) {
                    activity.binding.timeline.selectedPoint?.selected = false
                }
                activity.binding.timeline.drawType = 2
                activity.binding.timeline.invalidate()
                // panReady is set only when pan is available and the redraw has been requested.
                activity.panReady = true
            }
        }
    }
}
