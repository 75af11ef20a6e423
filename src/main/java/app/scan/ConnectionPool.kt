/*
 * Runs a Bluetooth LE scan for one device family, picked by startMiniScan, startNanoScan or
 * startNanoIIScan, which set deviceMode and scanFilters and then call startScan. Results reach
 * onScanResults, which moves main-thread batches onto a ResultDispatchThread. processResults turns
 * matching advertisements into BleDeviceEvents, records each address in seenAddresses and queues
 * the event in connections. flushPending later removes the delivered events and posts them to the
 * listener. seenAddresses and connections are guarded by locking on the pool itself.
 */
package app.scan

import app.base.BaseActivity
import app.media.internal.BtNameRepositoryHolder
import app.media.internal.DeviceUtils
import app.media.ui.DelayedUiTask
import app.device.BleDeviceEvent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper
import device.DeviceType
import java.util.Locale
import java.util.Timer
import java.util.UUID

class ConnectionPool(
    val activity: BaseActivity,
    val listener: ScanListener?,
) {

    private val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    val bluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter
    
    /**
     * Stays null until a start call, and processResults discards every result while it is null.
     */
    var deviceMode: DeviceMode? = null     
    /**
     * Left empty for Mini, so that scan is unfiltered; Nano and Nano II each add one service UUID
     * filter.
     */
    val scanFilters = ArrayList<ScanFilter>()
    /**
     * Created by each startScan; the next startScan and clearScanState cancel it.
     */
    var scanTimer: Timer? = null      
    // Devices found since the last flush, by address; the 1.5 s task hands them to the listener.
    @JvmField
    var connections: LinkedHashMap<String, BleDeviceEvent>? = LinkedHashMap()
    
    /**
     * Holds addresses that already produced an event. Every start call clears it, but stopScan
     * clears it only when autoRestart is off, so with auto restart a device is reported once
     * across restarts.
     */
    var seenAddresses = ArrayList<String>()
        
    /**
     * Delay before timeoutTask runs after a scan starts.
     */
    val scanTimeoutMs: Long = 10000
    /**
     * Used as both the first delay and the period of the scan timer.
     */
    val restartIntervalMs: Long = 1500
    /**
     * Blocks a second startScan and makes onScanResults drop batches while no scan runs.
     */
    var scanActive = false
    /**
     * Decides whether stopScan schedules restartTask or clears seenAddresses.
     */
    var autoRestart = false
    
    val timeoutTask = ScanStepTask(this, 0)
    val restartTask = ScanStepTask(this, 1)
    val mainHandler = Handler(Looper.getMainLooper())

    val scanCallback: ScanResultCallback

    init {
        scanCallback = ScanResultCallback(this)
    }

    fun clearScanState() {
        // autoRestart is switched off first so the stopScan below clears seenAddresses instead of
        // scheduling a restart.
        autoRestart = false
        scanTimer?.let {
            it.cancel()
            scanTimer = null
        }
        connections?.clear()
        stopScan()
    }

    fun startScan() {
        // stopScan marks the pool inactive and removes the timeout, then returns on the same
        // failed check, so the scanner is never called.
        if (!activity.isStorageGranted()) {
            stopScan()
            return
        }
        if (!bluetoothAdapter.isEnabled) {
            stopScan()
            return
        }
        // An active scan is left as it is, and its timer is not reset.
        if (scanActive) return

        val builder = ScanSettings.Builder()
        val settings = builder
            .setReportDelay(0)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        // Cancels any earlier timer and drops undelivered events before the new scan.
        scanTimer?.cancel()
        scanTimer = null
        connections?.clear()

        val interval = restartIntervalMs

        val timer = Timer().also { scanTimer = it }
        timer.schedule(
            DelayedUiTask(2, this),
            interval, interval
        )

        bluetoothAdapter.bluetoothLeScanner.startScan(scanFilters, settings, scanCallback)
        scanActive = true
        // The timeout fires 10 s after the start, and stopScan removes it.
        mainHandler.postDelayed(timeoutTask, scanTimeoutMs)
    }

    fun startMiniScan() {
        deviceMode = DeviceMode.MINI
        // Locks because processResults may be running on a dispatch thread, and a running scan is
        // stopped first since startScan ignores calls while scanActive is set.
        synchronized(this) { seenAddresses.clear() }
        if (scanActive) stopScan()
        // Mini scans always restart, and they use no filter because processResults tells Mini
        // models apart from the raw advertisement bytes.
        autoRestart = true
        scanFilters.clear()
        startScan()
    }

    fun startNanoScan(autoRestart: Boolean) {
        deviceMode = DeviceMode.NANO
        synchronized(this) { seenAddresses.clear() }
        if (scanActive) stopScan()
        this.autoRestart = autoRestart
        scanFilters.clear()
        val item = ScanFilter.Builder().setServiceUuid(ParcelUuid(BleUuids.NanoServiceUuid.value as UUID)).build()
        scanFilters.add(item)
        startScan()
    }

    fun startNanoIIScan(autoRestart: Boolean) {
        deviceMode = DeviceMode.NANO_II
        synchronized(this) { seenAddresses.clear() }
        if (scanActive) stopScan()
        this.autoRestart = autoRestart
        scanFilters.clear()
        val item = ScanFilter.Builder().setServiceUuid(ParcelUuid(BleUuids.NanoIiServiceUuid.value as UUID)).build()
        scanFilters.add(item)
        startScan()
    }

    fun stopScan() {
        // Clears the timeout and the active flag before the permission checks, so the pool counts
        // as stopped even when the adapter is off.
        mainHandler.removeCallbacks(timeoutTask)
        scanActive = false

        if (!activity.isStorageGranted()) return
        if (!bluetoothAdapter.isEnabled) return

        bluetoothAdapter.bluetoothLeScanner.stopScan(scanCallback)

        if (autoRestart) {
            if (activity.isDestroyed) {
                // clearScanState turns autoRestart off and calls stopScan again, and that second
                // call clears seenAddresses instead of posting a restart.
                clearScanState()
            } else {
                // The restart is posted 5000 ms later.
                mainHandler.postDelayed(restartTask, 5000)
            }
        } else {
            synchronized(this) { seenAddresses?.clear() }
        }
    }

    /**
     * Holds the pool's own lock, the same one the synchronized blocks use, so the nested block
     * below re-enters it.
     */
    @Synchronized
    fun processResults(list: List<ScanResult>) {
        for (result in list) {
            val ble = result.device ?: continue
            if (seenAddresses.contains(ble.address)) continue
            val scanRecord = result.getScanRecord() ?: continue
            
            var deviceEvent: BleDeviceEvent? = null
            
            if (deviceMode == DeviceMode.MINI) {
                val bytes = scanRecord.getBytes()
                // Bytes 11-12 of the advertisement tell the Mini model apart, bytes 18-23 carry its custom id
                if (bytes.size >= 25) {
                    if (bytes[11] == 0x20.toByte() && bytes[12] == 0x21.toByte()) {
                        val buffer = ByteArray(6)
                        // Six bytes starting at offset 18 become a hex id, giving a name such as
                        // "Slider Mini-" followed by 12 hex digits; the id is also stored under
                        // "miniCustomId-" plus the address.
                        System.arraycopy(bytes, 18, buffer, 0, buffer.size)
                        val customId = DeviceUtils.bytesToHex(buffer)
                        val name = "Slider Mini-" + customId
                        PreferenceWrapper.getInstance().putString("miniCustomId-" + ble.address, customId)
                        deviceEvent = BleDeviceEvent(DeviceType.MINI_SLIDER, result.device, name, ble.address)
                    } else if (bytes[11] == 0x21.toByte() && bytes[12] == 0x21.toByte()) {
                        val buffer2 = ByteArray(6)
                        System.arraycopy(bytes, 18, buffer2, 0, buffer2.size)
                        val customId = DeviceUtils.bytesToHex(buffer2)
                        val name = "X2 Mini-" + customId
                        PreferenceWrapper.getInstance().putString("miniCustomId-" + ble.address, customId)
                        deviceEvent = BleDeviceEvent(DeviceType.MINI_X2, result.device, name, ble.address)
                    }
                } else {
                    deviceEvent = null
                }
            } else {
                if (deviceMode == DeviceMode.NANO) {
                    val bytes = scanRecord.getBytes()
                    if (!activity.isStorageGranted() ||
                            !bluetoothAdapter.isEnabled ||
                            bytes.size <= 13 ||
                            ble.name == null) {
                        deviceEvent = null
                    } else if (ble.name.indexOf("Nano-") < 0 &&
                            String(bytes, Charsets.UTF_8).indexOf("Nano-") < 0) {
                        // Neither the device name nor the raw advertisement mentions a Nano
                        deviceEvent = null
                    } else {
                        // An address such as aa:bb:cc:dd:ee:ff becomes "Nano-AABBCCDDEEFF";
                        // Locale.ROOT keeps the uppercasing independent of the device locale.
                        val name = "Nano-" + ble.address.uppercase(Locale.ROOT).replace(":", "")
                        deviceEvent = BleDeviceEvent(DeviceType.NANO, result.device, name, ble.address)
                    }
                } else {
                    if (deviceMode == DeviceMode.NANO_II) {
                        val bytes = scanRecord.getBytes()
                        if (!activity.isStorageGranted() ||
                                !bluetoothAdapter.isEnabled ||
                                bytes.size <= 13 ||
                                ble.name == null) {
                            deviceEvent = null
                        } else if (ble.name.indexOf("Nano_II-") >= 0) {
                            val name = BtNameRepositoryHolder.getCatalog().toDisplayName(ble.name)
                            deviceEvent = BleDeviceEvent(DeviceType.NANO_II, result.device, name, ble.address)
                        } else if (ble.name.indexOf("L-") >= 0) {
                            val name = BtNameRepositoryHolder.getCatalog().toDisplayName(ble.name)
                            deviceEvent = BleDeviceEvent(DeviceType.L_BOARD, result.device, name, ble.address)
                        } else {
                            deviceEvent = null
                        }
                    } else {
                        deviceEvent = null
                    }
                }
            }
            
            // Rejected results are not added to seenAddresses, so later advertisements from the
            // same device are examined again.
            if (deviceEvent == null) continue
            
            seenAddresses?.add(ble.address)
            
            synchronized(this) {
                // Entries are keyed by address, so a later event for one address replaces the
                // earlier one.
                connections?.put(ble.address, deviceEvent)
            }
        }
    }

    companion object {
        // Hands the devices found since the last flush to the listener, on the main thread.
        @JvmStatic
        fun flushPending(connectionPool: ConnectionPool, list: ArrayList<BleDeviceEvent>) {
            // Only the delivered addresses are removed, so events queued while the list was built
            // stay for the next flush.
            synchronized(connectionPool) {
                for (event in list) connectionPool.connections?.remove(event.address)
            }
            connectionPool.mainHandler.post { connectionPool.listener?.onDevicesFound(list) }
        }

        // Results arriving on the main thread are processed on a separate thread
        fun onScanResults(connectionPool: ConnectionPool, list: List<ScanResult>) {
            // Batches are dropped when no scan is active or the list is null or empty.
            if (!connectionPool.scanActive || connectionPool.seenAddresses == null || list.isNullOrEmpty()) return
            
            if (java.lang.Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ResultDispatchThread(connectionPool, list).start()
            } else {
                // Off the main thread the batch is processed at once, under the pool's lock.
                connectionPool.processResults(list)
            }
        }
    }
}
