/*
 * OldTrackerHandler runs against a fake BleDeviceHost that records every frame written, every
 * status and every result with its type. The test first gives the handler the user info through
 * handleCommand, then feeds tracker packets through handleCharacteristic. The handler answers each
 * request by writing a frame that starts with the same packet byte, and a closing packet reports
 * that the sync is over and delivers the records.
 */
package ble.tracker

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.GattUuids
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType
import com.belnolix.fitblekit.Protocol.OldTracker.FBKOldTrackerCmd
import device.base.BaseBleDevice
import device.base.BleDeviceHost
import model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** An older tracker's record exchange: each request is answered under its packet id, and a finished run ends the sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OldTrackerHandlerTest {

    private val written = mutableListOf<ByteArray>()
    private val statuses = mutableListOf<FBKBleDeviceStatus>()
    private val results = mutableListOf<Pair<Any, FBKResultType>>()
    private val handler = OldTrackerHandler(object : BleDeviceHost {
        override fun writeCommand(command: ByteArray, characteristicUuid: String, sender: BaseBleDevice) {
            written.add(command)
        }
        override fun writeDefaultCommand(command: ByteArray, sender: BaseBleDevice) {
            written.add(command)
        }
        override fun enableNotification(characteristicUuid: String, enable: Boolean, sender: BaseBleDevice) {}
        override fun onDataChanged(data: Any, dataType: Int, sender: BaseBleDevice) {
            // dataType is an FBKResultType ordinal, turned back into the enum so the assertions
            // can compare values.
            results.add(data to FBKResultType.values()[dataType])
        }
        override fun onStatusChanged(status: FBKBleDeviceStatus, sender: BaseBleDevice) {
            statuses.add(status)
        }
    })

    private fun send(vararg bytes: Int) {
        // Appends the checksum, the sum of the bytes mod 256; for example 0x42,0,0,0,0 gets 0x42.
        val value = (bytes.toList() + bytes.sum() % 256).map { it.toByte() }.toByteArray()
        handler.handleCharacteristic(BluetoothGattCharacteristic(UUID.fromString(GattUuids.oldTrackerWriteUuid), 0, 0).apply { this.value = value })
    }

    /**
     * Bytes are masked to unsigned before summing, so values of 0x80 and above do not count as
     * negative.
     */
    private fun checksumHolds(frame: ByteArray) = frame.dropLast(1).sumOf { it.toInt() and 0xFF } % 256 == (frame.last().toInt() and 0xFF)

    @Test
    fun requestsAreAnsweredUnderTheirPacketIdAndTheRunEndsTheSync() {
        handler.handleCommand(FBKOldTrackerCmd.OldTrackerCmdSetUserInfo.ordinal, UserInfo().apply {
            weight = 72.5; age = 40; height = 175; stepLength = 70; sleepGoal = 8; stepGoal = 70000
        })
        // packet 3 asks for the user info (data type 1), packet 4 for the time (data type 2)
        send(0x31, 0)
        send(0x42, 0, 0, 0, 0)
        // 2,213 is 0x02D5 = 725, the weight 72.5 × 10, and 1,17,112 is 0x011170 = 70000, the step
        // goal; both are big-endian. Between them sit age, height, step length and sleep goal.
        assertEquals(listOf(0x31, 2, 213, 40, 175, 70, 8, 1, 17, 112), written[0].dropLast(1).map { it.toInt() and 0xFF })
        assertEquals(0x42, written[1][0].toInt() and 0xFF)
        // Reads frame bytes 1–4 as a big-endian unsigned seconds value.
        val sent = written[1].slice(1..4).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
        // The 54000-second window accepts the phone's seconds with or without a zone offset of up
        // to 15 hours.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - sent) <= 15 * 3600) // the phone's wall clock, in seconds
        assertTrue(written.all { checksumHolds(it) })

        // packet 5 (data type 6) closes the run: the sync is over and the records follow
        send(0x56, 0)
        assertEquals(FBKBleDeviceStatus.BleSyncOver, statuses.last())
        assertEquals(FBKResultType.ResultRecordData, results.last().second)
    }
}
