/*
 * Manages a BLE link to an arm band on Android. It connects through FBKConnection, tracks link
 * status from that connection's listener callbacks and from system Bluetooth broadcasts, and turns
 * incoming notifications into BleControllerCallback calls based on their first byte. Outgoing
 * commands are byte arrays that start with an opcode byte, and their multi-byte numbers are
 * little-endian; writeToBle sends each one on a main-thread coroutine. History transfers are
 * stateful: a request method sets summaryType, pendingTime and the parser's mode, and the header,
 * chunk and end notifications then read those values. Any switch to BleDisconnected goes through
 * updateStatus, which closes the connection in resetConnection.
 */
package com.braretec.apiheartrate.ble.fbkBleController

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import app.band.summary.BandSummaryParser
import app.band.summary.SummaryCallback

import com.braretec.apiheartrate.base.FBKArmBandCmd
import com.braretec.apiheartrate.base.FBKSummaryType
import com.braretec.apiheartrate.ble.fbkBleDevice.BleDeviceInfo
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus

import observer.BleEventListener

import java.nio.ByteBuffer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.ktx.suspend

/**
 * Lint's MissingPermission check is off for the whole class. The only runtime permission checks
 * are in createDeviceInfo and stopScan, and they apply only on SDK levels above 30.
 */
@SuppressLint("MissingPermission")
class FBKBleController(private val mContext: Application, val mBleControllerCallBack: BleControllerCallback) : BleEventListener {

    /**
     * Counts reconnects after onOtaError code -2. It is capped by maxRetries and set back to 0
     * whenever updateStatus records BleConnected.
     */
    private var retryCount = 0
    private var scanning: Boolean = false
    /**
     * Time value from the last requestModeData call. sendSyncCommand sends it again, so it stays 0
     * until a mode request has been made.
     */
    private var pendingTime = 0

    /**
     * Set to the device of the most recent connectBluetooth call. The ACL_DISCONNECTED broadcast
     * is compared against it, so disconnects of other devices do not change the status.
     */
    @Volatile
    var firstDevice: BluetoothDevice? = null
        private set
    /**
     * Kept across resetConnection so that onOtaError can reconnect to the same device after the
     * connection object is gone.
     */
    var connectingDevice: BluetoothDevice? = null
        private set
    private var connection: FBKConnection? = null
    private val maxRetries = 5
    private var summaryType = FBKSummaryType.HeartRate
    /**
     * Collects chunk payloads between a transfer header and its end opcode. Its callback forwards
     * each finished summary list both as typed summaries and as a raw byte array tagged
     * "receiveAllData".
     */
    private val summaryBuffer = BandSummaryParser(object : SummaryCallback {
        override fun onSummary(type: FBKSummaryType, summaries: List<Byte>) {
            mBleControllerCallBack.onSummaryReceived(type, summaries)
            mBleControllerCallBack.onCharacteristicData("receiveAllData", summaries.toByteArray())
        }
    })
    private val bleHelper = FBKBleHelper()
    /**
     * Read by the connectBluetooth guard and the ACL_DISCONNECTED check. It changes only through
     * updateStatus.
     */
    private var status = FBKBleDeviceStatus.BleDisconnected
    @Volatile
    private var bluetoothAdapter: BluetoothAdapter =
        (mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * Created once at construction. It receives nothing until registerReceiver is called.
     */
    private var bleReceiver: BroadcastReceiver = createReceiver()
    private val handler = Handler(Looper.getMainLooper())
    private val lock: Lock = ReentrantLock()
    /**
     * Addresses already handled in this scan callback; a repeated advertisement from the same
     * address is ignored.
     */
    private val scannedAddresses = mutableListOf<String>()
    /**
     * Filled step by step by the 0x4A to 0x4D reply chain and handed whole to onDataMap at 0x4D.
     * Keys from earlier chains stay in it.
     */
    private val deviceInfo = mutableMapOf<String, Any>()
    /**
     * Cleared by handleSportCursor and completed by handleDayCursor, so one onSettingsReceived
     * call carries both replies.
     */
    private val cursorInfo = mutableMapOf<String, Any>()
    /**
     * Passed to every FBKConnection this class creates. All device data and connection errors come
     * back through it.
     */
    private val connectionCall = object : BleOtaCallback {
        override fun onOtaStart() {
            // Marking the link BleDisconnected here also runs resetConnection through
            // updateStatus.
            updateStatus(FBKBleDeviceStatus.BleDisconnected)
        }

        override fun onOtaData(data: ByteArray?) {
            mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.HeartRate, data)
        }

        override fun onOtaEnd() {
            mBleControllerCallBack.onWriteData(null)
        }

        // Every error message is reported. Code -2 also triggers up to maxRetries (5) full
        // reconnects to connectingDevice; once retryCount reaches 5, nothing more happens until a
        // successful connection resets it.
        override fun onOtaError(code: Int, message: String) {
            mBleControllerCallBack.onNameReceived(message)
            if (code == -2 && connectingDevice != null) {
                if (retryCount < maxRetries) {
                    log("service is empty , trying to reconnect")
                    ++retryCount
                    resetConnection()
                    // resetConnection has just set connection to null, so the guard in
                    // connectBluetooth lets this call through even while status is still
                    // BleConnecting.
                    connectBluetooth(connectingDevice!!)
                }
            }
        }

        override fun onOtaNotify(data: ByteArray?) {
            mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.Battery, data)
        }

        override fun receiveNotify(data: ByteArray?) {
            // The raw notification, including an empty or null one, is logged on a coroutine, so
            // this can run after the dispatch below.
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    mBleControllerCallBack.onCharacteristicData("receive Notify", data)
                }
            }
            if (data == null || data.isEmpty()) {
                mBleControllerCallBack.onNameReceived("receive wrong notify data")
                return
            }

            // The byte is sign-extended, so values 0x80 and above become negative and match no
            // branch. All branches here are below 0x80.
            when (data[0].toInt()) {
                0x01 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.Threshold, data)
                0x02 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.SyncTime, data)
                0x03 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.Serial, data)
                0x04 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.StepFrequency, data)
                0x05 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.RealTimeOxygen, data)
                0x06 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.PlayStatus, data)
                0x07 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.Reset, data)
                // After reporting the unbind reply, the link is closed from this side.
                0x08 -> {
                    mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.Unbind, data)
                    disconnectBle()
                }

                0x0A -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.BatteryStatus, data)
                0x0B -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.RateInitial, data)
                0x0E, 0x0D -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.DeviceMode, data)
                0x0F -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.Pressure, data)
                0x10 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.CurrentTime, data)
                0x13 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.SportModeDetail, data)
                0x14 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.DisturbTime, data)
                0x16 -> handleSportCursor(data)
                0x17 -> handleDayCursor(data)
                0x18 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.ExitAlgorithm, data)
                0x19 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.HeartRateLog, data)

                // Transfer header: total length in bytes 1..4, reset the counter and acknowledge
                0x21 -> if (data.size > 4) {
                    // Bytes 1..4 are little-endian. For example, 0x10 0x27 0x00 0x00 gives 0x2710
                    // = 10000.
                    val totalBytes =
                        (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8) or ((data[3].toInt() and 0xFF) shl 16) or ((data[4].toInt() and 0xFF) shl 24)
                    // The announced total length is passed on through onBatteryLevel.
                    mBleControllerCallBack.onBatteryLevel(totalBytes)
                    summaryBuffer.interval = totalBytes
                    summaryBuffer.byteCount = 0
                    sendOpcode(0x21)
                }

                // Data chunk: append and request the next one until the total length is reached
                0x22 -> {
                    summaryBuffer.appendData(data)
                    // interval comes from the latest header, so a chunk that arrives without a
                    // header is compared against the previous transfer's total.
                    if (summaryBuffer.byteCount < summaryBuffer.interval) {
                        sendOpcode(0x22)
                    }
                }

                // Builds with summaryType from the latest request, so the request method must have
                // run before this end opcode arrives.
                0x23 -> mBleControllerCallBack.onHistoryReceived(summaryBuffer.buildSummaries(summaryType), summaryType, false)
                // Same header handling as 0x21; only the opcode echoed as acknowledgement differs.
                0x25 -> if (data.size > 4) {
                    val totalBytes =
                        (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8) or ((data[3].toInt() and 0xFF) shl 16) or ((data[4].toInt() and 0xFF) shl 24)
                    mBleControllerCallBack.onBatteryLevel(totalBytes)
                    summaryBuffer.interval = totalBytes
                    summaryBuffer.byteCount = 0
                    sendOpcode(0x25)
                }

                0x26 -> {
                    summaryBuffer.appendData(data)
                    if (summaryBuffer.byteCount < summaryBuffer.interval) {
                        sendOpcode(0x26)
                    }
                }

                // 0x27 and 0x2B both build sport-or-mode summaries. The parser's sportMode flag,
                // set in requestModeData, is the only thing that separates them here.
                0x27 -> mBleControllerCallBack.onHistoryReceived(summaryBuffer.buildSportOrModeSummaries(), summaryType, false)
                0x29 -> if (data.size > 4) {
                    val totalBytes =
                        (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8) or ((data[3].toInt() and 0xFF) shl 16) or ((data[4].toInt() and 0xFF) shl 24)
                    mBleControllerCallBack.onBatteryLevel(totalBytes)
                    summaryBuffer.interval = totalBytes
                    summaryBuffer.byteCount = 0
                    sendOpcode(0x29)
                }

                0x2A -> {
                    summaryBuffer.appendData(data)
                    if (summaryBuffer.byteCount < summaryBuffer.interval) {
                        sendOpcode(0x2A)
                    }
                }

                0x2B -> mBleControllerCallBack.onHistoryReceived(summaryBuffer.buildSportOrModeSummaries(), summaryType, false)
                // Header of the transfer that ends with 0x2F and builds sleep summaries.
                0x2D -> if (data.size > 4) {
                    val totalBytes =
                        (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8) or ((data[3].toInt() and 0xFF) shl 16) or ((data[4].toInt() and 0xFF) shl 24)
                    mBleControllerCallBack.onBatteryLevel(totalBytes)
                    summaryBuffer.interval = totalBytes
                    summaryBuffer.byteCount = 0
                    sendOpcode(0x2D)
                }

                0x2E -> {
                    summaryBuffer.appendData(data)
                    if (summaryBuffer.byteCount < summaryBuffer.interval) {
                        sendOpcode(0x2E)
                    }
                }

                0x2F -> mBleControllerCallBack.onHistoryReceived(summaryBuffer.buildSleepSummaries(), summaryType, false)
                // Header of the transfer that ends with 0x33 and builds exercise times.
                0x31 -> if (data.size > 4) {
                    val totalBytes =
                        (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8) or ((data[3].toInt() and 0xFF) shl 16) or ((data[4].toInt() and 0xFF) shl 24)
                    mBleControllerCallBack.onBatteryLevel(totalBytes)
                    summaryBuffer.interval = totalBytes
                    summaryBuffer.byteCount = 0
                    sendOpcode(0x31)
                }

                0x32 -> {
                    summaryBuffer.appendData(data)
                    if (summaryBuffer.byteCount < summaryBuffer.interval) {
                        sendOpcode(0x32)
                    }
                }

                0x33 -> mBleControllerCallBack.onHistoryReceived(summaryBuffer.buildExerciseTimes(), summaryType, false)
                // The two ack opcodes map to one command, told apart by the single payload byte 0
                // or 1.
                0x34 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.AckMotion, byteArrayOf(0))
                0x35 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.AckMotion, byteArrayOf(1))
                0x40 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.LightControl, data)
                // Only a second byte of 0 is reported as OTAFailed; any other value is dropped.
                0x42 -> if (data.size > 1 && data[1].toInt() == 0) mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.OTAFailed, data)
                0x43 -> if (data.size > 1) mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.HeartRateMode, data)
                0x44 -> if (data.size > 1) mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.Gymnastics, data)
                // A second byte of 1 reports an empty history with the last flag set to true.
                0x45 -> if (data.size > 1 && data[1].toInt() == 1) mBleControllerCallBack.onHistoryReceived(emptyList(), summaryType, true)
                // Starts the device-info chain: each reply in 0x4A, 0x4B and 0x4C stores its
                // fields and then requests the next opcode, up to 0x4D.
                0x46 -> writeToBle(byteArrayOf(0x4A.toByte()))
                0x47 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.MockRate, data)
                0x48 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.WearDetection, data)
                0x49 -> mBleControllerCallBack.onCommandResponse(FBKArmBandCmd.Scenario, data)
                0x4A -> {
                    // Needs at least 20 bytes: a 16-byte serial in bytes 1..16, decoded with the
                    // default charset, then three one-byte counts that are sign-extended. The next
                    // request is sent even when the reply is too short.
                    if (data.size > 19) {
                        deviceInfo.put("serialNo", String(data.copyOfRange(1, 17)))
                        deviceInfo.put("dailyNum", data[17].toInt())
                        deviceInfo.put("sleepNum", data[18].toInt())
                        deviceInfo.put("sportNum", data[19].toInt())
                    }
                    writeToBle(byteArrayOf(0x4B.toByte()))
                }

                0x4B -> {
                    // Byte 1 gives the string length. For example, a length of 5 takes bytes 2..6
                    // and needs at least 7 bytes in total.
                    if (data.size > 1 && (data[1].toInt() and 0xFF) + 2 <= data.size) {
                        deviceInfo.put("firmwareVer", String(data.copyOfRange(2, (data[1].toInt() and 0xFF) + 2)))
                    }
                    writeToBle(byteArrayOf(0x4C.toByte()))
                }

                0x4C -> {
                    // Uses the same length-prefixed layout as 0x4B.
                    if (data.size > 1 && (data[1].toInt() and 0xFF) + 2 <= data.size) {
                        deviceInfo.put("hardVer", String(data.copyOfRange(2, (data[1].toInt() and 0xFF) + 2)))
                    }

                    writeToBle(byteArrayOf(0x4D.toByte()))
                }

                0x4D -> {
                    log(formatHex(data))
                    // Needs at least 15 bytes. sportRemain reads bytes 14..15, so with exactly 15
                    // bytes readUInt16 returns 0 for it.
                    if (data.size > 14) {
                        deviceInfo.put(
                            "timeStamp",
                            (data[1].toInt() and 0xFF) or
                                    ((data[2].toInt() and 0xFF) shl 8) or
                                    ((data[3].toInt() and 0xFF) shl 16) or
                                    ((data[4].toInt() and 0xFF) shl 24)
                        )
                        deviceInfo.putAll(
                            mapOf(
                                "doNotDisturbOn" to (data[5].toInt() == 1),
                                "startHour" to (data[6].toInt() and 0xFF),
                                "startMin" to (data[7].toInt() and 0xFF),
                                "endHour" to (data[8].toInt() and 0xFF),
                                "endMin" to (data[9].toInt() and 0xFF),
                                "lowArea" to (data[10].toInt() and 0xFF),
                                "highArea" to (data[11].toInt() and 0xFF),
                                "dailyRemain" to readUInt16(data, 12),
                                "sportRemain" to readUInt16(data, 14)
                            )
                        )
                    }
                    // Reported even when this reply was too short, in which case the map holds
                    // only values from earlier replies.
                    mBleControllerCallBack.onDataMap(deviceInfo)
                }

            }
        }
    }
    /**
     * Lookup table for formatHex, indexed by a nibble from 0 to 15.
     */
    private val hexDigits = "0123456789ABCDEF".toCharArray()
    /**
     * Parses the midnight strings built in sendSummaryRequest in the default time zone;
     * Locale.CHINA affects only locale-specific symbols, not the digits.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val scanCallback: ScanCallback = object : ScanCallback() {

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            mBleControllerCallBack.onFirmwareVersion("扫描失败")
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result?.let { scanResult ->
                if (scannedAddresses.contains(scanResult.device.address)) return
                // The address is stored before the name check, so if the first result has no
                // usable name, later results from that device are not reported either.
                scannedAddresses.add(scanResult.device.address).also {
                    createDeviceInfo(scanResult)?.let { info ->
                        mBleControllerCallBack.onDeviceInfo(info)
                    }
                }
            }
        }
    }

    /**
     * Clears the link state but keeps connectingDevice and status, so callers decide what status
     * follows.
     */
    private fun resetConnection() {
        stopScan()
        firstDevice = null
        connection?.close()
        connection = null
    }

    /**
     * retryTime is passed to FBKConnection.connectDevice, and null is treated as 0.
     */
    fun connectBluetooth(bluetoothDevice: BluetoothDevice, retryTime: Int? = 0) {

        // A second call while a connection exists and is connecting or connected is ignored and
        // only logged.
        if (connection != null && (status == FBKBleDeviceStatus.BleConnected || status == FBKBleDeviceStatus.BleConnecting)) {
            log("device is in connecting $status , con: $connection")
            return
        }

        resetConnection()

        // resetConnection has just cleared firstDevice, so this always stores the new device.
        if (firstDevice == null) {
            firstDevice = bluetoothDevice
        }

        connectingDevice = bluetoothDevice

        updateStatus(FBKBleDeviceStatus.BleConnecting)
        val newConnection = FBKConnection(mContext, bluetoothDevice, connectionCall).apply {
            setDelegate(this@FBKBleController)
        }
        connection = newConnection
        // The connection is stored before the coroutine starts, so a call made while it runs
        // already hits the guard above.
        MainScope().launch {
            newConnection.connectDevice(retryTime ?: 0)
        }
    }

    /**
     * Runs on a coroutine and returns at once. suspend() waits for the disconnect request, and
     * status changes come later through the listener callbacks.
     */
    fun disconnectBle() {
        log("call disconnectBle() --- --- --- ")

        MainScope().launch {
            try {
                // The invalid callback sends a fixed message through onNameReceived.
                connection?.disconnect()?.invalid {
                    mBleControllerCallBack.onNameReceived("断开连接超时")
                }?.suspend()
                // Reached only when the disconnect request finishes without an exception.
                connection?.close()
            } catch (e: DeviceDisconnectedException) {
                mBleControllerCallBack.onNameReceived("DeviceDisconnectedException断开连接失败：" + e.localizedMessage)
            } catch (e: Exception) {
                mBleControllerCallBack.onNameReceived("断开连接失败：" + e.localizedMessage)
            }

        }
    }

    /**
     * Little-endian unsigned 16-bit value at [offset], or 0 when it lies outside [data].
     */
    private fun readUInt16(data: ByteArray, offset: Int): Int {
        // For example, bytes 0x34 0x12 at offset 12 give 0x1234 = 4660; an array of 13 bytes gives
        // 0.
        return if (offset + 1 >= data.size) 0
        else (data[offset].toInt() and 0xFF) or ((data[offset + 1].toInt() and 0xFF) shl 8)
    }

    /**
     * A missing EXTRA_STATE reads as 0, which matches no branch and is ignored.
     */
    private fun handleAdapterState(intent: Intent) {
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
        when (state) {
            // Only BleDisconnected makes updateStatus reset the link. Here the disconnect is
            // started explicitly so the connection still gets closed.
            BluetoothAdapter.STATE_OFF -> {
                log("BroadcastReceiver BleTurnOff")
                updateStatus(FBKBleDeviceStatus.BleTurnOff)
                disconnectBle()
            }

            BluetoothAdapter.STATE_TURNING_OFF -> {
                log("BroadcastReceiver BleTurningOff")
                updateStatus(FBKBleDeviceStatus.BleTurningOff)
                disconnectBle()
            }

            BluetoothAdapter.STATE_ON -> {
                log("BroadcastReceiver BleTurnOn")

                updateStatus(FBKBleDeviceStatus.BleTurnOn)
            }

            BluetoothAdapter.STATE_TURNING_ON -> {
                log("BroadcastReceiver BleTurningOn")
                updateStatus(FBKBleDeviceStatus.BleTurningOn)
            }

            else -> {

            }
        }
    }

    @SuppressLint("InlinedApi")
    private fun createDeviceInfo(scanResult: ScanResult): BleDeviceInfo? {
        // Above SDK 30, reading the device name needs BLUETOOTH_CONNECT. Without it, every result
        // is dropped.
        if (Build.VERSION.SDK_INT > 30 && ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            log("do not have permission")
            return null
        }
        val scanRecord = scanResult.device
        // The advertised name is preferred, and the cached device name is the fallback; a null or
        // empty name yields no device info.
        var name = scanResult.scanRecord?.deviceName
        if (name == null) {
            name = scanRecord.name
        }

        var deviceInfo: BleDeviceInfo? = null
        if (name != null && name.isNotEmpty()) {
            deviceInfo = BleDeviceInfo(
                scanResult.device, name, scanResult.device.address,
                scanResult.rssi, scanResult.scanRecord?.bytes
            )
        }

        return deviceInfo
    }

    /**
     * The callback is told the new status before any reset runs, so a listener still sees the old
     * connection during onStatusChanged.
     */
    private fun updateStatus(status: FBKBleDeviceStatus) {
        this.status = status
        mBleControllerCallBack.onStatusChanged(status)
        if (status == FBKBleDeviceStatus.BleDisconnected) {
            resetConnection()
        } else if (status == FBKBleDeviceStatus.BleConnected) {
            retryCount = 0
        }
    }

    /**
     * For example, bytes 0x4D 0x0A become "[ 4D 0A  ]", with a space after every byte and one more
     * before the closing bracket.
     */
    private fun formatHex(data: ByteArray): String {
        val result = CharArray(data.size * 2)
        for (i in data.indices) {
            val value = data[i].toInt() and 0xFF
            result[i * 2] = hexDigits[value ushr 4]
            result[i * 2 + 1] = hexDigits[value and 0x0F]
        }
        val builder = StringBuilder()
        builder.append("[ ")
        for ((count, ch) in result.withIndex()) {
            builder.append(ch)
            if (count % 2 == 1) builder.append(" ")
        }
        builder.append(" ]")
        return builder.toString()
    }

    private fun createReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action.also { log("broad cast action $it") }
                var device: BluetoothDevice? = null
                // Null for ACTION_STATE_CHANGED, whose intent carries no device. Only the ACL
                // branch reads it.
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)

                when (action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        handleAdapterState(intent)
                    }

                    BluetoothDevice.ACTION_ACL_CONNECTED -> {
                        log("BroadcastReceiver BLE is connected")
                    }

                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        // BluetoothDevice equality compares addresses. The status check stops a
                        // repeated broadcast from running the disconnect reset twice.
                        if (firstDevice != null && firstDevice == device && status != FBKBleDeviceStatus.BleDisconnected) {
                            log("BroadcastReceiver BLE is disconnected")
                            updateStatus(FBKBleDeviceStatus.BleDisconnected)
                        } else {
                            log("BroadcastReceiver BLE is disconnected , but not need refresh")
                        }


                    }
                }
            }
        }
    }

    /**
     * The int as 4 little-endian bytes.
     */
    private fun intToBytes(value: Int): ByteArray {
        // ByteBuffer writes big-endian, so reversing the first four bytes gives little-endian. For
        // example, 0x01020304 becomes 04 03 02 01; the buffer's last four bytes are never read.
        val buffer = ByteBuffer.allocate(Int.SIZE_BYTES * 2)
        buffer.putInt(value)
        return buffer.array().copyOfRange(0, 4).reversedArray()
    }

    /**
     * The low 32 bits of the long as 4 little-endian bytes.
     */
    private fun longToBytes(value: Long): ByteArray {
        // Bytes 4..7 of the big-endian long are its low half. For example, 0x0000000112345678
        // becomes 78 56 34 12, and the high 1 is dropped.
        val buffer = ByteBuffer.allocate(Long.SIZE_BYTES)
        buffer.putLong(value)
        return buffer.array().copyOfRange(4, 8).reversedArray()
    }

    fun requestModeData(value: Int, sport: Boolean) {
        val timeVal: Int = if (sport) {
            // For sport, the value is divided by 60 with integer division, so 3600 becomes 60 and
            // 59 becomes 0.
            val daySent = value / 60
            summaryType = FBKSummaryType.ModeSport
            daySent
        } else {
            summaryType = FBKSummaryType.ModeDaily
            value
        }
        // The parser is set up and reset before the write, so chunks of the reply land in an empty
        // buffer in the right mode.
        summaryBuffer.sportMode = sport
        summaryBuffer.summaryType = summaryType
        summaryBuffer.reset()

        val pktType = if (sport) 0x28 else 0x24
        // Stored so that sendSyncCommand can send the same value.
        pendingTime = timeVal
        val timeBytes = intToBytes(timeVal)
        val command = byteArrayOf(pktType.toByte()) + timeBytes
        writeToBle(command)
    }

    /**
     * Throws ParseException if a midnight string fails to parse. The arguments are seconds since
     * the epoch.
     */
    @Throws(ParseException::class)
    fun requestSummary(sendSent: Long, endSent: Long, type: FBKSummaryType) {
        sendSummaryRequest(sendSent, endSent, type)
    }

    @Throws(ParseException::class)
    private fun sendSummaryRequest(sendSent: Long, endSent: Long, sendType: FBKSummaryType) {
        summaryType = sendType

        // Seconds are turned into milliseconds. Calendar then takes the date in the default time
        // zone, and the strings drop the time of day.
        val startDate = Date(sendSent * 1000)
        val endDate = Date(endSent * 1000)

        // Both bounds are truncated to midnight of their day
        val cal = Calendar.getInstance()
        cal.time = startDate
        val startDateString = String.format(
            "%04d-%02d-%02d 00:00:00",
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )

        cal.time = endDate
        val endDateString = String.format(
            "%04d-%02d-%02d 00:00:00",
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )

        // A null parse result becomes 0; the result is truncated back to whole seconds.
        val startTimestamp = (dateFormat.parse(startDateString)?.time?.div(1000.0))?.toLong() ?: 0L
        val endTimestamp = (dateFormat.parse(endDateString)?.time?.div(1000.0))?.toLong() ?: 0L

        summaryBuffer.reset()
        summaryBuffer.summaryType = summaryType

        // Sleep uses 0x2C and Sport uses 0x30; every other type, including the mode types, uses
        // 0x20.
        val commandByte: Byte =
            if (sendType == FBKSummaryType.Sleep) 0x2C
            else if (sendType == FBKSummaryType.Sport) 0x30
            else 0x20

        // Sleep ranges start one day earlier
        val startSec = if (sendType == FBKSummaryType.Sleep) startTimestamp - 86400L else startTimestamp
        val endSec = if (sendType == FBKSummaryType.Sleep) endTimestamp - 86400L else endTimestamp

        val startBytes = longToBytes(startSec)
        val endBytes = longToBytes(endSec)

        // Nine bytes: the opcode, then the start and end as little-endian 32-bit seconds. For
        // Sleep, both bounds are midnight of the day before the given dates.
        val command = byteArrayOf(commandByte) + startBytes + endBytes
        writeToBle(command)
    }

    /**
     * Needs at least 19 bytes: two single bytes, then eight little-endian 16-bit values from
     * offset 3. A shorter reply leaves the map empty.
     */
    fun handleSportCursor(data: ByteArray) {
        cursorInfo.clear()
        if (data.size > 18) {
            cursorInfo.put("flag", data[1].toInt() and 0xFF)
            cursorInfo.put("days", data[2].toInt() and 0xFF)
            cursorInfo.put("sportCursor", readUInt16(data, 3))
            cursorInfo.put("sportSub", readUInt16(data, 5))
            cursorInfo.put("sportRemain", readUInt16(data, 7))
            cursorInfo.put("sentSCursor", readUInt16(data, 9))
            cursorInfo.put("sentSSub", readUInt16(data, 11))
            cursorInfo.put("dayCursor", readUInt16(data, 13))
            cursorInfo.put("daySub", readUInt16(data, 15))
            cursorInfo.put("dayRemain", readUInt16(data, 17))
        }
        // Always asks for the day cursor; its 0x17 reply reaches handleDayCursor.
        writeToBle(byteArrayOf(0x17))
    }

    /**
     * Needs at least 7 bytes. If no sport reply came first, the map still holds entries from the
     * previous round, and it is reported either way.
     */
    fun handleDayCursor(data: ByteArray) {
        if (data.size > 6) {
            cursorInfo.put("sentDCursor", readUInt16(data, 1))
            cursorInfo.put("sentDSub", readUInt16(data, 3))
            cursorInfo.put("sleepAll", data[5].toInt() and 0xFF)
            cursorInfo.put("sportAll", data[6].toInt() and 0xFF)
        }
        mBleControllerCallBack.onSettingsReceived(cursorInfo)
    }

    /**
     * Without a connection, data is null and the callback still runs with null.
     */
    fun readCharacteristicValueby(type: FBKArmBandCmd) {
        MainScope().launch {
            val data = connection?.readCommand(type)?.value
            mBleControllerCallBack.onCommandResponse(type, data)
        }
    }

    /**
     * Unlike readCharacteristicValueby, a null read is not reported.
     */
    fun readOTAData() {
        MainScope().launch {
            val data = connection?.readOtaPacket()?.value
            if (data != null) {
                mBleControllerCallBack.onNotifyData(data)
            }
        }
    }

    /**
     * The filter covers adapter state and ACL connect and disconnect, the three actions
     * createReceiver handles.
     */
    fun registerReceiver() {
        val action = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        mContext.registerReceiver(bleReceiver, action)
    }

    fun sendOTAData(data: ByteArray) {
        MainScope().launch {
            connection?.sendOtaPacket(data)
        }
    }

    /**
     * Every log line goes to both onMacAddress and onError.
     */
    fun log(info: String) {
        mBleControllerCallBack.onMacAddress(info)
        mBleControllerCallBack.onError(info)
    }

    /**
     * Does nothing unless the scanning flag is set.
     */
    fun stopScan() {
        if (!scanning) {
            return
        }

        if (bluetoothAdapter.isEnabled == true) {
            log("BluetoothAdapter not available ===== stopScan() returned")
            return
        }

        // Above SDK 30, stopping a scan needs BLUETOOTH_SCAN; without it the flag stays set.
        if (Build.VERSION.SDK_INT > 30) {
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                log("do not have permission BLUETOOTH_SCAN ===== stopScan() returned")
                return
            }
        }

        scanning = false

        // bluetoothLeScanner is null while the adapter is off, so the stop is skipped in that
        // case.
        bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)

        // onConnected is called after the scan has been stopped here.
        mBleControllerCallBack.onConnected()

        log("stopScan Devices --- --- ---")
    }

    /**
     * unregisterReceiver throws if the receiver is not registered; that error is caught and
     * logged, so the lock is always released.
     */
    fun unregisterBleListenerReceiver() {
        lock.lock()
        try {
            bleReceiver?.let {
                mContext.unregisterReceiver(bleReceiver)
            };
        } catch (e: Exception) {
            log("unregisterBleListenerReceiver error : $e")
        }
        lock.unlock()
    }

    companion object

    /**
     * Sends 0x2B for sport or 0x27 otherwise, plus the four little-endian bytes of pendingTime. It
     * relies on a prior requestModeData call.
     */
    fun sendSyncCommand(isSport: Boolean) {
        val timeBytes = intToBytes(pendingTime)
        val opcode = if (isSport) 0x2B else 0x27
        val command = byteArrayOf(opcode.toByte()) + timeBytes
        writeToBle(command)
    }


    /**
     * 设备准备就绪后调用。
     */
    override fun onDeviceReady(device: BluetoothDevice) {
        // Records BleConnected, which resets retryCount, before any reads start.
        updateStatus(FBKBleDeviceStatus.BleConnected)
        MainScope().launch {
            // readCharacteristicValueby starts its own coroutine, so onSyncStarted comes 200 ms
            // after the read is launched, not after it finishes.
            delay(500)
            readCharacteristicValueby(FBKArmBandCmd.Firmware)
            delay(200)
            mBleControllerCallBack.onSyncStarted()
        }
    }

    /**
     * The command is logged at once, but the write happens later on a coroutine. Without a
     * connection it is logged and then dropped.
     */
    fun writeToBle(cmd: ByteArray) {
        mBleControllerCallBack.onCharacteristicData("sendToDevice:", cmd)

        MainScope().launch {
            connection?.sendCommand(cmd)
        }
    }

    /**
     * 在已成功发现 BLE 设备上的服务时调用。
     */
    override fun onServicesDiscovered(device: BluetoothDevice) {
        // Asks for an MTU of 55 as soon as services are known.
        connection?.updateMtu(55)
    }

    /**
     * 当我们开始连接到蓝牙设备时，将调用此回调。
     */
    override fun onDeviceConnecting(device: BluetoothDevice) {
        // A repeat BleConnecting status does not reset the link.
        updateStatus(FBKBleDeviceStatus.BleConnecting)
    }

    /**
     * 当设备断开连接过程开始时，将调用此回调。
     */
    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        updateStatus(FBKBleDeviceStatus.BleDisconnecting)
    }

    /**
     * 建立连接失败时调用此回调。
     */
    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        // The link is reset before the failure reason is reported.
        updateStatus(FBKBleDeviceStatus.BleDisconnected)

        mBleControllerCallBack.onNameReceived("onDeviceFailedToConnect" + reason)
    }

    /**
     * 当设备断开连接时调用此回调。
     */
    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        // Through updateStatus, this closes and clears the connection but keeps connectingDevice
        // for a later reconnect.
        updateStatus(FBKBleDeviceStatus.BleDisconnected)
    }

    /**
     * Single-byte command, used to acknowledge transfer headers and request the next chunk.
     */
    fun sendOpcode(opcode: Byte) {
        writeToBle(byteArrayOf(opcode))
    }
}
