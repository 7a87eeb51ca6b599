/*
 * Checks what a BleDeviceManager reports when it is told to disconnect, under Robolectric with a
 * plain Application. The manager's callback ignores every event except status changes, which it
 * appends to a list. The test calls disconnect on a fresh manager, with no connect call made
 * first, and expects that list to hold only BleDisconnected.
 */
package device.ble

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import com.braretec.apiheartrate.ble.fbkBleDevice.FBKBleDeviceStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The first-generation device manager on top of app/ble's BleManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleDeviceManagerTest {

    /**
     * Filled in call order by onStatusChanged, so the equality check also fails if any other
     * status comes before or after BleDisconnected.
     */
    private val statuses = mutableListOf<FBKBleDeviceStatus>()
    private val manager = BleDeviceManager(RuntimeEnvironment.getApplication(), object : DeviceCallback {
        override fun onServicesDiscovered(services: List<BluetoothGattCharacteristic>, manager: BleDeviceManager) {}
        override fun onDeviceInfoReceived(info: Any, manager: BleDeviceManager) {}
        override fun onInfo(info: String, manager: BleDeviceManager) {}
        override fun onNotice(notice: String, manager: BleDeviceManager) {}
        override fun onError(error: String, manager: BleDeviceManager) {}
        override fun onStatusChanged(status: FBKBleDeviceStatus, manager: BleDeviceManager) {
            statuses.add(status)
        }
        override fun onDataChanged(data: Any, dataType: Int, manager: BleDeviceManager) {}
    })

    @Test
    fun disconnectDropsTheLinkAndReportsDisconnected() {
        manager.disconnect()
        assertEquals(listOf(FBKBleDeviceStatus.BleDisconnected), statuses)
    }
}
