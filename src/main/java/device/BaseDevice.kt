package device

import com.braretec.apiheartrate.base.FBKArmBandCmd
import com.braretec.apiheartrate.manager.FBKManagerController

/**
 * A band driven through the band SDK's FBKManagerController: the connection steps that follow a
 * connect, and the settings the app sends outside of BleDeviceController.
 */
open class BaseDevice {
    private var controller: FBKManagerController? = null

    fun setController(controller: FBKManagerController?) {
        this.controller = controller
    }

    fun getController(): FBKManagerController? = controller

    /** Asks the band its mode (daily or sport), which the service keeps to know when a sport ends. */
    fun notifyConnected() {
        controller?.queryDeviceMode()
    }

    /** Reads the battery level once; later changes come as notifications. */
    fun notifyReady() {
        controller?.readCharacteristic(FBKArmBandCmd.Battery)
    }

    /** A band whose address is not the one asked for is let go. */
    fun notifyMacInvalid() {
        controller?.disconnectBle()
    }

    /** Do-not-disturb keeps the band's light off. */
    fun setDoNotDisturb(on: Boolean) {
        controller?.setLightSwitch(!on)
    }
}
