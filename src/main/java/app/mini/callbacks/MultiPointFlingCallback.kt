package app.mini.callbacks

import app.dispatch.EventDispatcher
import android.bluetooth.BluetoothDevice
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.device.BleDeviceEvent
import app.scan.ScanListener
import app.nano2.ui.AbstractCameraActivity
import app.nano2.ui.SettingsHolder
import com.hjq.permissions.XXPermissions
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity
import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingActivity
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoSensitivityActivity
import com.pelrovan.ifootagemoco.ui2.activity.MediaVideoPreviewActivity
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity
import com.pelrovan.ifootagemoco.ui2.page.BasePage
import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage
import com.pelrovan.ifootagemoco.utils.MediaFileUtils
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView
import app.media.internal.NumberUtils
import store.DeviceStore
import com.pelrovan.ifootagemoco.utils.ToastUtils
import app.ui.task.CancelableListener
import app.ui.task.ParamsWheelFlingCallback
import app.adapter.DeviceListAdapter2
import app.hostconfig.HostConfig
import app.pages.PageTimerTask
import library.HandleMoveListener
import app.nano.ble.NanoDeviceManager
import app.dialog.BaseDialog
import app.dialog.DialogCallback
import app.dialog.ExposureDialog
import app.dialog.ModeSelectorDialog
import app.media.CompositeHandler
import app.camera2.NanoSensitivityRunnable
import app.nano.popup.ResultCallback
import app.nano.popup.TimelinePopup
import app.nano.popup.WheelPopupWindow
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.listener.ModeSelectedListener
import app.camera.settings.MultiCallbackListener
import app.camera.settings.MultiTypeDialog
import app.tracking.MovementListener
import java.util.Timer
import kotlin.reflect.KProperty

/**
 * Shared callback object; [kind] selects which screen or component the calls are routed to,
 * and [target] holds that screen or component.
 */
class MultiPointFlingCallback : CancelableListener, ResultCallback, ScanListener, MovementListener, DialogCallback,
    ModeSelectedListener, ParamsWheelFlingCallback, WheelView.OnItemSelectedListener {
    @JvmField
    var target: Any? = null

    /**
     * With no arguments the object is kind 8 with no target, and getValue, setValue and toString
     * then behave as a not-null property delegate.
     */
    constructor() : this(8, null)

    /**
     * Kind 19 holds the group's overlay rather than the group itself.
     */
    constructor(group: ViewGroup) : this(19, group.overlay)

    @JvmField
    val kind: Int

    constructor(kind: Int, target: Any?){
        this.kind = kind
        this.target = target
    }

    private fun ignoreSelected(item: String) {}

    private fun ignoreChanged(item: String) {}

    private fun ignoreStart() {}

    private fun ignoreStop() {}

    /**
     * The property is ignored; the value replaces target whatever the kind.
     */
    fun setValue(property: KProperty<*>, value: Any) {
        this.target = value
    }

    /* Library-internal role (its library class is not part of this build):
    override fun measuredHeight(): Int {
        // target must be an ExtendedFloatingActionButton; any other target throws
        // ClassCastException.
        return (target as ExtendedFloatingActionButton).getMeasuredHeight()
    }
    */

    override fun onConfirm(dialog: BaseDialog?) {
        when (this.kind) {
            11 -> {
                val sdkInt: Int = Build.VERSION.SDK_INT
                val activity = target as MediaVideoPreviewActivity
                // Below API 28 export needs storage permission first; without it a permission
                // request carrying a PendingAction is made and this call returns without
                // exporting. From API 28 on no check is made.
                if (sdkInt < 28) {
                    if (!XXPermissions.isGranted(activity, *HostConfig.storagePermissions)) {
                        activity.requestStoragePermission(
                            EventDispatcher(
                                29, activity
                            )
                        )
                        return
                    }
                }
                MediaFileUtils.exportVideo(activity, activity.video)
                ToastUtils.showToast(activity.getMyApplication(), 2131886268)
                return
            }
            else -> {
                // Every kind other than 11 treats target as a UI2MediasPage.
                val page = target as UI2MediasPage
                val mActivity = page.getMActivity()
                val message = page.context.getString(2131886244)
                val listener = CompositeHandler(29)
                val deletingDialog = MultiTypeDialog(mActivity, message, listener)
                page.refreshTask = deletingDialog
                deletingDialog.show()
                page.lastPosition = 0
                // The selection is read before the adapter leaves selection mode on the next line.
                page.selectedItems = page.adapter.getSelectedVideos()
                page.adapter.setSelectionMode(false)
                page.updateActionBar()
                // Any earlier timer is cancelled before the new one is stored, so one poll timer
                // per page runs at a time.
                page.hideTimer?.cancel()
                val timer = Timer()
                page.hideTimer = timer
                // First run is immediate, then every 1000 ms until the timer is cancelled.
                timer.schedule(PageTimerTask(page, 0), 0L, 1000L)
                return
            }
        }
    }

    /* Library-internal role (its library class is not part of this build):
    /**
     * Only cmd values 1, 2, 4 and 8 are forwarded, each with positionStart and itemCount; any
     * other cmd is dropped.
     */
    fun dispatchUpdate(event: AdapterUpdateEvent) {
        val recyclerView = target as RecyclerView
        when (event.cmd) {
            4 -> {
                recyclerView.B.c0(event.positionStart, event.itemCount)
                return
            }
            8 -> {
                recyclerView.B.a0(event.positionStart, event.itemCount)
                return
            }
            1 -> {
                recyclerView.B.Y(event.positionStart, event.itemCount)
                return
            }
            2 -> {
                recyclerView.B.b0(event.positionStart, event.itemCount)
                return
            }
            else -> return
        }
    }
    */

    override fun cancel() {
        when (this.kind) {
            0 -> {
                val activity = target as ManualActivity
                // Command 5 is sent before the speed labels are reset to "0.00".
                activity.miniHelper.send(5, ManualRunnable(activity, 5))
                activity.getBinding().panSpeedText.setText("0.00")
                activity.getBinding().tiltSpeedText.setText("0.00")
                return
            }
            else -> {
                // Only the slide value is reset here; the pan value is left as it is.
                val activity = target as NanoSensitivityActivity
                activity.slideValue = 0
                activity.getBinding().slidePercentText.setText("0")
                // Since slideValue was just set to 0, this sends only when panValue is also 0,
                // then posts a follow-up after 30 ms.
                if (activity.panValue == 0 && activity.slideValue == 0) {
                    activity.getBleManager().sendAdjustPosition(activity.panValue, activity.slideValue)
                    activity.handler.postDelayed(NanoSensitivityRunnable(activity, 1), 30L)
                }
                return
            }
        }
    }

    override fun onValueChanged(x: Int, y: Int) {
        when (this.kind) {
            // With a speed percent of 1.0, x = 400 gives 1000 + 3000 = 4000 and x = 250 gives 3000
            // - 500 = 2500; a percent of 0.5 halves the offset, so x = 400 gives 3500. toInt
            // truncates toward zero.
            0 -> {
                // Joystick offsets around the 300 centre are scaled into speeds around 3000.
                val panSpeed = if (x > 300) {
                    (PreferenceWrapper.getInstance().getFloatSetting(
                        "MINI_PAN_SPEED_PERCENT", 1.0f
                    ) * ((x - 300) * 10) + 3000).toInt()
                } else {
                    (3000 - PreferenceWrapper.getInstance().getFloatSetting(
                        "MINI_PAN_SPEED_PERCENT", 1.0f
                    ) * ((300 - x) * 10)).toInt()
                }
                // Tilt uses the same scaling with its own MINI_TILT_SPEED_PERCENT setting, read
                // again on every call.
                val tiltSpeed = if (y > 300) {
                    (PreferenceWrapper.getInstance().getFloatSetting(
                        "MINI_TILT_SPEED_PERCENT", 1.0f
                    ) * ((y - 300) * 10) + 3000).toInt()
                } else {
                    (3000 - PreferenceWrapper.getInstance().getFloatSetting(
                        "MINI_TILT_SPEED_PERCENT", 1.0f
                    ) * ((300 - y) * 10)).toInt()
                }
                val activity = target as ManualActivity
                // Pan and tilt are sent together in one runnable.
                activity.miniHelper.send(1, DelayedSettingRunnable(activity, panSpeed, tiltSpeed, 0))
                return
            }
            else -> {
                val activity = target as NanoSensitivityActivity
                // The slide value is x as a percentage of a cap of panSpeedPercent times 20,
                // rounded; with panSpeedPercent 1.0 the cap is 20, so x = 50 gives 10 and x = 100
                // gives 20. The pan percent, not a slide percent, sets this cap.
                activity.slideValue = NumberUtils.round(x / 100.0f * NumberUtils.round(activity.controlSaveParams.panSpeedPercent * 20.0f))
                val binding = activity.getBinding()
                binding.slidePercentText.setText(activity.slideValue.toString())
                // The timer is reset on every change, even when the value is unchanged.
                NanoSensitivityActivity.resetTimer(activity)
                return
            }
        }
    }

    override fun onResult(value: Any?) {
        val activity: StitchingActivity = target as StitchingActivity
        // value must be an Int; it is saved under KEY_INTERVAL before the labels are refreshed.
        activity.interval = value as Int
        PreferenceWrapper.getInstance().putInt(activity.interval, "KEY_INTERVAL")
        activity.refreshLabels()
    }

    /**
     * Merges a scan result into the device list by address. A known address is replaced in place,
     * so order is kept and no address appears twice; an unknown one is appended.
     */
    override fun onDevicesFound(list: ArrayList<*>?) {
        val activity = target as BluetoothNanoActivity
        (activity.getBinding().refreshLayout as SwipeRefreshLayout).setRefreshing(false)
        // The shared cache is updated even when the adapter is not set yet.
        DeviceStore.getInstance().updateDevices(list)
        val adapter = activity.deviceAdapter as DeviceListAdapter2?
        if (adapter != null) {
            var isUpdate: Boolean = false
            var nano: BluetoothDevice? = null
            // list must be non-null and hold BleDeviceEvent entries with a non-null device.
            for (status: BleDeviceEvent in list as ArrayList<BleDeviceEvent>) {
                val devices = adapter.items
                var isDeviceAdded: Boolean = true
                for (index in devices.indices.reversed()) {
                    val item = devices[index]
                    val device: BluetoothDevice = item as BluetoothDevice
                    if (device.getAddress() == null) {
                        devices.removeAt(index)
                    } else if (device.getAddress() == status.address) {
                        devices.set(index, status.device!!)
                        isDeviceAdded = false
                    }
                }
                if (isDeviceAdded) {
                    val found: BluetoothDevice = status.device!!
                    devices.add(found)
                    // Only a newly appended device can become the auto-connect candidate; a device
                    // replaced in place is never picked. If several appended devices match, the
                    // last one wins.
                    val pendingAddress = adapter.pendingState as String?
                    if (pendingAddress != null && pendingAddress == found.getAddress()) {
                        nano = found
                    }
                    // Replacing an existing device alone does not trigger refreshList.
                    isUpdate = true
                }
            }
            if (isUpdate) {
                adapter.updateIfIdle()
                if (nano != null) {
                    // Auto-connects only when the user did not disconnect manually, and then keeps
                    // the pending address. Otherwise the address is cleared, so no later scan
                    // picks that device.
                    if (!(adapter.deviceState as NanoDeviceManager).isConnected()) {
                        HandleMoveListener(29, activity).updateDeviceSelection(true, nano)
                        return
                    }
                    adapter.pendingState = null
                }
            }
        }
    }

    override fun onItemScrolled(item: String?) {
    }

    /* Library-internal role (its library class is not part of this build):
    /**
     * target must be a MultiCallbackListener whose get returns a CameraSource; the builder always
     * starts from CameraParams.DEFAULT.
     */
    override fun get(): Any {
        val handler = CompositeHandler(29)
        val callback = TimingCallback(29)
        val params = CameraParams.DEFAULT
        val source = (target as MultiCallbackListener).get()
        return CameraRequestBuilder(handler, callback, params, source as CameraSource)
    }
    */

    /* Library-internal role (its library class is not part of this build):
    override fun expandedPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).O
    }
    */

    /* Library-internal role (its library class is not part of this build):
    override fun expandedPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).N
    }
    */

    /* Library-internal role (its library class is not part of this build):
    /**
     * Removed holders never match. A matching holder whose view is listed in t_3.q is kept only as
     * a fallback and the scan goes on; the first match whose view is not listed ends the scan. If
     * only listed matches exist, null is returned.
     */
    fun findViewHolderForPosition(position: Int): ViewHolder? {
        val recyclerView: RecyclerView = target as RecyclerView
        val childCount = recyclerView.t_3.v()
        var viewHolder: ViewHolder? = null
        for (index in 0..<childCount) {
            val holder = RecyclerView.M(recyclerView.t_3.t(index))
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (!(recyclerView.t_3.q as ArrayList<*>).contains(holder.itemView)) {
                    viewHolder = holder
                    break
                } else {
                    viewHolder = holder
                }
            }
        }
        if (viewHolder != null) {
            if (!(recyclerView.t_3.q as ArrayList<*>).contains(viewHolder.itemView)) {
                return viewHolder
            }
            if (RecyclerView.P0) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden")
            }
        }

        return null
    }
    */

    override fun onCancel(dialog: BaseDialog?) {
    }

    override fun onMove(x: Int, y: Int) {
        (target as AbstractCameraActivity).onTrackingMove(x, y)
    }

    /* Library-internal role (its library class is not part of this build):
    /**
     * Collapsed padding is removed from both sides and N and O are added; width 200, collapsed
     * padding 16 and N, O of 12 each give 200 - 32 + 24 = 192.
     */
    override fun getMeasuredWidthOffset(): Int {
        val button = target as ExtendedFloatingActionButton
        return button.measuredWidth - button.getCollapsedPadding() * 2 + button.N + button.O
    }
    */

    override fun onItemCentered(item: String?) {
    }

    /**
     * Kind 5 stores position in slot 2 of the selection and submits it; kind 6 reports it as the
     * middle value between the left and right wheels' positions; other kinds set the timeline
     * buffer.
     */
    override fun onItemSelected(position: Int, item: String?) {
        when (this.kind) {
            5 -> {
                val popup: WheelPopupWindow = target as WheelPopupWindow
                (popup.selected as IntArray)[2] = position
                popup.submitSelection()
                return
            }
            6 -> {
                val popup: WheelPopupWindow = target as WheelPopupWindow
                val listener = popup.listener as IntervalSelectCallback?
                if (listener != null) {
                    listener.onSelected(
                        (popup.getPickerBinding().first as WheelView).getSelectedPosition(),
                        position,
                        (popup.getPickerBinding().third as WheelView).getSelectedPosition()
                    )
                }
                return
            }
            else -> {
                val timelineDialogCallback = (target as TimelinePopup).callback as TimelineDialogCallback?
                if (timelineDialogCallback != null) {
                    val activity = timelineDialogCallback.activity
                    // Choosing the buffer already set just dismisses the popup without touching
                    // the label or the data.
                    if (position == activity.getTimelineData().getBuffer()) {
                        activity.fpsPopup!!.dismiss()
                    } else {
                        activity.getBinding().bufferText.setText(item)
                        // The buffer is stored before syncFrameAndTime and scheduleRedraw run.
                        activity.getTimelineData().setBuffer(position)
                        activity.syncFrameAndTime()
                        activity.getBinding().bufferText.setSelected(false)
                        activity.scheduleRedraw()
                    }
                }
                return
            }
        }
    }

    override fun onDismiss() {
    }

    /**
     * Throws instead of returning null while target is unset; the message names the property being
     * read.
     */
    fun getValue(property: KProperty<*>): Any {
        val v: Any? = this.target
        if (v == null) {
            throw IllegalStateException(
                "Property " + property.name + " should be initialized before get."
            )
        }
        return v
    }

    /**
     * Kind 14 treats item as an Int white-balance mode; other kinds treat target as a
     * ModeSelectorDialog.
     */
    override fun onValueChanged(value: Int, item: Any?) {
        when (this.kind) {
            14 -> {
                val whiteBalance: Int = item as Int
                val exposureDialog = target as ExposureDialog
                exposureDialog.whiteBalance = whiteBalance
                val binding = exposureDialog.mBinding
                val wbAdapter = exposureDialog.wbAdapter
                // The label comes from the adapter's selected index, not from item.
                val text = (wbAdapter.items.get(wbAdapter.selectedIndex) as SelectorItemEntity).text
                (binding.tvWbValue as TextView).setText(text)
                val changeListener = exposureDialog.changeListener
                if (changeListener != null) {
                    val awbMode = exposureDialog.whiteBalance
                    val cameraActivity = changeListener.activity
                    val cameraView = cameraActivity.binding.cameraView as IfootageCamera2View
                    // The camera is touched only when a capture session exists and the mode
                    // differs; otherwise the view's mode stays as it was and no preview update is
                    // made.
                    if (cameraView.captureSession != null && cameraView.awbMode != awbMode) {
                        cameraView.awbMode = awbMode
                        // The value goes straight into CONTROL_AWB_MODE, so item must be one of
                        // the camera2 AWB mode constants.
                        cameraView.previewRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, awbMode)
                        (cameraActivity.binding.cameraView as IfootageCamera2View).updatePreview()
                    }
                }
                return
            }
            else -> {
                val selectorDialog = target as ModeSelectorDialog
                // The listener is called before the dialog is dismissed.
                selectorDialog.selectedListener.onValueChanged(value, item)
                selectorDialog.dismiss()
                return
            }
        }
    }

    /* Library-internal role (its library class is not part of this build):
    override fun onMenuStateChanged(menu: MenuState) {
    }
    */

    /* Library-internal role (its library class is not part of this build):
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // -2 is WRAP_CONTENT for both width and height.
        return ViewGroup.LayoutParams(-2, -2)
    }
    */

    /* Bottom-bar role, now served by SettingsHolder (NavigationBarView.OnItemSelectedListener):
    /**
     * Maps fav to page 0, medias to 1, setting to 2, and any other id to 1.
     */
    override fun onMenuItemSelected(menu: MenuState?, item: MenuItem): Boolean {
        val listener = (target as NavigationBarView).s

        if (listener != null) {
            val holder = listener as SettingsHolder
            val index: Int
            when (item.itemId) {
                R.id.medias -> {
                    index = 1
                }
                R.id.fav -> index = 0
                R.id.setting -> index = 2
                else -> index = 1
            }
            val activity: UI2MainActivity = holder.target as UI2MainActivity
            (activity.getBinding().viewPager as ViewPager2).setCurrentItem(index, activity.initialized)
            if (activity.initialized) {
                val basePage: BasePage = activity.pageList!!.get(index) as BasePage
                activity.pageList?.forEach {
                    (it as BasePage).onPageSelected(basePage)
                }
            }
            // Set after the first call, so only the first selection skips the animation and the
            // notifications.
            activity.initialized = true
        }

        return false
    }
    */

    /* Library-internal role (its library class is not part of this build):
    /**
     * The removed range runs from positionStart inclusive to positionStart plus itemCount
     * exclusive; start 3 with count 2 covers positions 3 and 4. Holders outside it keep their
     * positions here.
     */
    fun markRangeRemoved(positionStart: Int, itemCount: Int) {
        val recyclerView: RecyclerView = target as RecyclerView
        val childCount = recyclerView.t_3.v()
        val positionEnd = itemCount + positionStart
        for (index in 0..<childCount) {
            val childView = recyclerView.t_3.t(index)
            val childViewHolder = RecyclerView.M(childView)
            if (childViewHolder != null && !childViewHolder.shouldIgnore()) {
                val position = childViewHolder.position
                if (position >= positionStart && position < positionEnd) {
                    childViewHolder.addFlags(2)
                    childViewHolder.addFlags(1024)
                    (childView.layoutParams as RecyclerLayoutParams).insetsDirty = true
                }
            }
        }
        val recycler = recyclerView.q
        val cachedViews = recycler.cachedViews
        // Walked from the end, so if recycleCachedViewAt drops the entry, the lower indices still
        // to visit keep pointing at the same holders.
        for (index in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[index] as ViewHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(index)
                }
            }
        }
        recyclerView.z0 = true
    }
    */

    override fun onLost() {
        (target as AbstractCameraActivity).resetTracking()
    }

    /* Library-internal role (its library class is not part of this build):
    /**
     * Every attached or cached holder at or after positionStart moves up by itemCount; inserting 2
     * at 5 takes a holder at 5 to 7 and leaves one at 4 where it is. Holders marked to be ignored
     * are skipped only among attached children.
     */
    fun offsetPositionRecordsForInsert(positionStart: Int, itemCount: Int) {
        val rv: RecyclerView = target as RecyclerView
        val childCount = rv.t_3.v()

        for (i in 0..<childCount) {
            val holder = RecyclerView.M(rv.t_3.t(i))
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                if (RecyclerView.P0) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert attached child " + i + " holder " + holder + " now at position " + (holder.position + itemCount))
                }
                holder.offsetPosition(itemCount, false)
                rv.v0.f = true
            }
        }
        val cachedViews = rv.q.cachedViews
        val size = cachedViews.size
        for (i in 0..<size) {
            val holder = cachedViews[i] as ViewHolder?
            if (holder != null && holder.position >= positionStart) {
                if (RecyclerView.P0) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert cached " + i + " holder " + holder + " now at position " + (holder.position + itemCount))
                }
                holder.offsetPosition(itemCount, false)
            }
        }
        rv.requestLayout()
        rv.y0 = true
    }
    */

    /* Library-internal role (its library class is not part of this build):
    /**
     * Shifts recorded positions for a move of one item. Holders inside the inclusive range between
     * the two positions move one step toward the vacated slot, and the moved item jumps the full
     * distance. Moving 2 to 5 takes 2 to 5 and 3, 4, 5 to 2, 3, 4; moving 5 to 2 takes 5 to 2 and
     * 2, 3, 4 to 3, 4, 5. Positions outside the range are untouched.
     */
    fun offsetPositionRecordsForMove(fromPosition: Int, toPosition: Int) {
        val recyclerView: RecyclerView = target as RecyclerView
        val childCount = recyclerView.t_3.v()
        var rangeStart: Int
        var rangeEnd: Int
        var shift: Int
        if (fromPosition < toPosition) {
          rangeStart = fromPosition
          rangeEnd = toPosition
          shift = -1
        } else {
            rangeStart = toPosition
            rangeEnd = fromPosition
          shift = 1
        }
        var childIndex: Int = 0
        while (childIndex < childCount) {
            val holder = RecyclerView.M(recyclerView.t_3.t(childIndex))
            if (holder != null) {
                val position = holder.position
                if (position >= rangeStart && position <= rangeEnd) {
                    if (RecyclerView.P0) {
                        Log.d(
                            "RecyclerView",
                            "offsetPositionRecordsForMove attached child " + childIndex + " holder " + holder
                        )
                    }
                    // Each holder is tested against the range once before it is shifted, so no
                    // holder moves twice in a pass.
                    if (holder.position == fromPosition) {
                        holder.offsetPosition(toPosition - fromPosition, false)
                    } else {
                        holder.offsetPosition(shift, false)
                    }
                    recyclerView.v0.f = true
                }
            }
            childIndex++
        }
        val recycler = recyclerView.q
        // Cached holders get the same shift as attached ones, and neither list is filtered by
        // shouldIgnore here.
        var cachedStart: Int
        var cachedEnd: Int
        var cachedShift: Int
        if (fromPosition < toPosition) {
            cachedStart = fromPosition
            cachedEnd = toPosition
            cachedShift = -1
        } else {
            cachedStart = toPosition
            cachedEnd = fromPosition
            cachedShift = 1
        }
        var cachedIndex: Int = 0
        val cachedViews = recycler.cachedViews
        val size: Int = cachedViews.size
        while (cachedIndex < size) {
            val holder = cachedViews.get(cachedIndex) as ViewHolder?
            if (holder != null) {
                val position: Int = holder.position

                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == fromPosition) {
                        holder.offsetPosition(toPosition - fromPosition, false)
                    } else {
                        holder.offsetPosition(cachedShift, false)
                    }
                    if (RecyclerView.P0) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + cachedIndex + " holder " + holder)
                    }
                }
            }
            cachedIndex++
        }
        recyclerView.requestLayout()
        recyclerView.y0 = true
    }
    */

    /**
     * Kind 8 prints "NotNullProperty(value=5)" for a target of 5 and "NotNullProperty(value not
     * initialized yet)" while target is null; other kinds use the default.
     */
    override fun toString(): String {
        when (this.kind) {
            8 -> {
                val v = this.target
                return "NotNullProperty(" + (if (v != null) "value=$v" else "value not initialized yet") + ")"
            }
            else -> return super.toString()
        }
    }
}
