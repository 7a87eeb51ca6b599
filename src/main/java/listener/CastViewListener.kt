package listener

import com.melranor.train.cast.consts.MiracastPageState
import com.melranor.train.cast.manager.CastDevice

/** What the cast panel's pages hand to the screen that shows it. */
interface CastViewListener {
    fun onHelpClicked()
    fun onDeviceSelected(device: CastDevice?)
    fun onStateViewClicked(device: CastDevice?)
    fun onStopCast()
    fun onDeviceNotFound()
    fun onWifiSet()
    fun onPageStateChanged(state: MiracastPageState)
    fun onDismissed()
    fun onDetach()
}
