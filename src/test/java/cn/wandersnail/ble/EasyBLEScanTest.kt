/*
 * The scan is built the way the app builds it, with a heart-rate service filter, and runs on
 * Robolectric's Bluetooth shadows. The test grants scan permission, enables the adapter, and
 * builds and initializes EasyBLE with that filter and a listener that logs events. startScan must
 * register exactly one scan on the shadow LE scanner carrying the filter. One result is then
 * pushed through that scan's own callback before the scan stops, and the main looper is idled so
 * that the listener calls posted to it run.
 */
package cn.wandersnail.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Looper
import android.os.ParcelUuid
import org.robolectric.RuntimeEnvironment
import cn.wandersnail.ble.callback.ScanListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** A scan as the app sets it up (heart-rate service filter) reaches Android's LE scanner and its results come back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EasyBLEScanTest {

    @Test
    fun scanGoesThroughAndroidsScannerAndReportsTheBand() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        // This is 0x180D, the standard Heart Rate service, written in the Bluetooth base UUID.
        val heartRate = ParcelUuid.fromString("0000180d-0000-1000-8000-00805f9b34fb")
        val ble = EasyBLE.getBuilder().setScanConfiguration(
            ScanConfiguration().setScanPeriodMillis(20000)
                .setFilters(listOf(ScanFilter.Builder().setServiceUuid(heartRate).build()))
        ).build()
        ble.initialize(app)
        val events = mutableListOf<String>()
        ble.addScanListener(object : ScanListener {
            override fun onScanStart() { events += "start" }
            override fun onScanStop() { events += "stop" }
            override fun onScanResult(device: Device, isConnectedBySys: Boolean) { events += "found ${device.name} ${device.address}" }
            override fun onScanError(errorCode: Int, errorMsg: String) { events += "error $errorCode" }
        })

        ble.startScan()
        val scan = shadowOf(adapter.bluetoothLeScanner).activeScans.single()
        assertEquals(heartRate, scan.scanFilters().single().serviceUuid)
        // flags, the heart-rate service and the name "HW807"
        val record = byteArrayOf(2, 1, 6, 3, 3, 0x0D, 0x18, 6, 9) + "HW807".toByteArray()
        // The shadow device is named too, so device.name in the result reads "HW807".
        val band = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(band).setName("HW807")
        // Callback type 1 is all matches, with an RSSI of -60 and a timestamp of 0.
        scan.scanCallback()!!.onScanResult(1, ScanResult(band, ScanRecord.parseFromBytes(record), -60, 0L))
        ble.stopScan()
        // Listener calls are delivered through the main looper, so the events list stays empty
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("start", "found HW807 00:11:22:33:44:55", "stop"), events)
        // stopScan has to unregister the scan from Android's scanner, not only stop the reporting.
        assertEquals(0, shadowOf(adapter.bluetoothLeScanner).activeScans.size)
        ble.release()
    }
}
