/*
 * A state that keeps the guide video paused while it goes on updating the connection status and
 * the main action button from incoming messages. On entry it hides the mask, shows the pause icon
 * and pauses the video. The BL_ messages set the status text and the power row, and some of them
 * also swap the Bluetooth animation. The BTN_ messages set the button label and enable the button.
 * Most BTN_ messages decide courseJumpLl from owner.mType, but BTN_ENTER always hides it. The
 * state keeps no data of its own, so the screen shows whatever the latest message of each kind
 * left behind.
 */
package app.train.connect

import android.view.View
import com.melranor.base.fsm.State
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import log2.XLogger
import permission.LocationPermission

class ConnectPauseState : State<ConnectHeartRatePatchActivity,ConnectMessage> {
    private val tag = "ConnectPauseState"
    override fun enter(owner: ConnectHeartRatePatchActivity) {
        XLogger.i(tag,"enter")
        owner.mBinding?.mask?.visibility = View.INVISIBLE
        owner.mBinding?.ivPlayState?.visibility = View.VISIBLE
        owner.mBinding?.ivPlayState?.setImageResource(R.drawable.train_video_pause_icon)
        owner.mBinding?.videoView?.onVideoPause()
    }

    override fun exit(owner: ConnectHeartRatePatchActivity) {
    }

    override fun onMessage(
        owner: ConnectHeartRatePatchActivity,
        message: ConnectMessage?
    ): Boolean {
        XLogger.i(tag,"onMessage == $message")
        when (message) {
            // When disconnected, the status text is cleared and the power row is hidden before the
            // looping reconnect animation starts.
            ConnectMessage.BL_UN_CONNECTED -> {
                owner.mBinding?.tvState?.text = ""
                owner.mBinding?.llPower?.visibility = View.GONE
                owner.mBinding?.animBluetoothView?.let {
                    // loop the reconnect animation
                    it.setRepeatCount(-1)
                    it.setImageAssetsFolder("blood_fat/reconnect/images")
                    it.setAnimation("blood_fat/reconnect/data.json")
                    it.playAnimation()
                }
            }
            ConnectMessage.BL_CONNECTED -> {
                owner.mBinding?.tvState?.text = "\u5df2\u8fde\u63a5"
                owner.mBinding?.llPower?.visibility = View.VISIBLE
                owner.mBinding?.animBluetoothView?.let {
                    // A repeat count of 0 plays the connected animation once, unlike the endless
                    // loop (-1) used for the reconnect animation.
                    it.setRepeatCount(0)
                    it.setImageAssetsFolder("blood_fat/connected/images")
                    it.setAnimation("blood_fat/connected/data.json")
                    it.playAnimation()
                }
            }
            // This case leaves the current animation as it is; only the text and the power row
            // change.
            ConnectMessage.BL_CONNECTING -> {
                owner.mBinding?.tvState?.text = "\u8fde\u63a5\u4e2d"
                owner.mBinding?.llPower?.visibility = View.GONE
            }
            ConnectMessage.BL_SEARCHING -> {
                owner.mBinding?.tvState?.text = "\u641c\u7d22\u4e2d"
                owner.mBinding?.llPower?.visibility = View.GONE
                // Searching disables the button, and only one of the BTN_ messages below turns it
                // back on.
                owner.mBinding?.btnRefreshState?.isEnabled = false
            }
            // This case clears the same views as BL_UN_CONNECTED but does not start or change any
            // animation.
            ConnectMessage.BL_UN_MOUNT -> {
                owner.mBinding?.tvState?.text = ""
                owner.mBinding?.llPower?.visibility = View.GONE
            }
            ConnectMessage.BTN_ENTER -> {
                // mType is converted with toInt() before matching, so 1 and 2 each get their own
                // label and any other value, such as 0, gets the default label.
                owner.mBinding?.btnRefreshState?.text = when (owner.mType.toInt()) {
                    1 -> "\u8fdb\u5165\u8bad\u7ec3"
                    2 -> "\u8fdb\u5165\u8bfe\u7a0b"
                    else -> "\u5f00\u59cb\u6d4b\u8bd5"
                }
                owner.mBinding?.btnRefreshState?.isEnabled = true
                // BTN_ENTER always hides courseJumpLl, whatever mType is.
                owner.mBinding?.courseJumpLl?.visibility = View.GONE
            }
            ConnectMessage.BTN_SEARCHING -> {
                owner.mBinding?.btnRefreshState?.text = "\u641c\u7d22\u8bbe\u5907"
                owner.mBinding?.btnRefreshState?.isEnabled = true
                // courseJumpLl shows only when mType is 1, the same rule as the other BTN_ messages
                // below.
                owner.mBinding?.courseJumpLl?.visibility = when (owner.mType.toInt()) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
            }
            ConnectMessage.BTN_OPEN_BL -> {
                owner.mBinding?.btnRefreshState?.text = "\u5f00\u542f\u84dd\u7259"
                owner.mBinding?.btnRefreshState?.isEnabled = true
                owner.mBinding?.courseJumpLl?.visibility = when (owner.mType.toInt()) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
            }
            ConnectMessage.BTN_GRANT_LOCATION -> {
                // The label comes from a string resource: one text when LocationPermission reports
                // the permission is still required, otherwise the text for turning on location.
                owner.mBinding?.btnRefreshState?.setText(
                    if (LocationPermission.isPermissionRequired()) R.string.turn_on_permission else R.string.turn_on_location
                )
                owner.mBinding?.btnRefreshState?.isEnabled = true
                owner.mBinding?.courseJumpLl?.visibility = when (owner.mType.toInt()) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
            }
            ConnectMessage.BTN_OPEN_GPS -> {
                owner.mBinding?.btnRefreshState?.text = "\u5f00\u542fGPS"
                owner.mBinding?.btnRefreshState?.isEnabled = true
                owner.mBinding?.courseJumpLl?.visibility = when (owner.mType.toInt()) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
            }
            else -> {}
        }
        // Like the other connect states, this returns true for every message, including those
        // ignored by the else branch.
        return true
    }
}
