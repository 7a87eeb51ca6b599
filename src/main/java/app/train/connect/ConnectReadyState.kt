/*
 * Drives the heart-rate patch connect screen as one state of a state machine whose owner is the
 * activity. On entry it hides the mask, plays a guide video chosen from a stored device
 * generation, and shows the play icon. Afterwards each ConnectMessage is turned into view changes:
 * status text, power panel visibility, the Bluetooth animation, video pause or resume, and the
 * main button's label and enabled flag. Several button labels and the course jump row depend on
 * the owner's mType. Every view access goes through the nullable binding, so a null binding turns
 * each step into a no-op.
 */
package app.train.connect

import android.view.View
import com.melranor.base.fsm.State
import com.melranor.base.util.KvStore
import com.melranor.common.config.getBluetoothGuide2Url
import com.melranor.common.config.getBluetoothGuideUrl
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import log2.XLogger
import permission.LocationPermission

class ConnectReadyState : State<ConnectHeartRatePatchActivity, ConnectMessage> {
    private val logTag = "ConnectReadyState"

    override fun enter(owner: ConnectHeartRatePatchActivity) {
        XLogger.logWarn(logTag, "enter")
        val binding = owner.mBinding
        binding?.mask?.visibility = View.INVISIBLE

        binding?.videoView?.apply {
            // Device generation 1 gets the first guide video, every other generation the second one
            if (KvStore.getInstance().getInt("device_generation_info", 2) == 1)
                setUp(getBluetoothGuideUrl(), true, null, "connect device")
            else
                setUp(getBluetoothGuide2Url(), true, null, "connect device")
            startPlayLogic()

        }
        binding?.ivPlayState?.visibility = View.VISIBLE
        binding?.ivPlayState?.setImageResource(R.drawable.train_start_icon)
    }


    /**
     * The method returns true for every message. A null or unlisted message falls into the empty
     * else branch and changes nothing.
     */
    override fun onMessage(owner: ConnectHeartRatePatchActivity, message: ConnectMessage?): Boolean {
        XLogger.logWarn(logTag, "onMessage == $message")
        val binding = owner.mBinding
        when (message) {
            ConnectMessage.BL_UN_CONNECTED -> {
                binding?.tvState?.text = ""
                binding?.llPower?.visibility = View.GONE
                binding?.animBluetoothView?.let {
                    // The reconnect animation repeats with -1, so it keeps looping until another
                    // message replaces it. The connected animation below uses 0 and plays once.
                    it.repeatCount = -1
                    it.imageAssetsFolder = "blood_fat/reconnect/images"
                    it.setAnimation("blood_fat/reconnect/data.json")
                    it.playAnimation()
                }

            }
            ConnectMessage.BL_CONNECTED -> {
                binding?.tvState?.text = "已连接"
                binding?.llPower?.visibility = View.VISIBLE
                binding?.animBluetoothView?.let {
                    it.repeatCount = 0
                    it.imageAssetsFolder = "blood_fat/connected/images"
                    it.setAnimation("blood_fat/connected/data.json")
                    it.playAnimation()
                }
            }
            ConnectMessage.BL_CONNECTING -> {
                binding?.tvState?.text = "连接中"
                binding?.llPower?.visibility = View.GONE
            }
            ConnectMessage.BL_SEARCHING -> {
                binding?.tvState?.text = "搜索中"
                binding?.llPower?.visibility = View.GONE
                // Searching disables the button. Only the BTN_ branches set it enabled again, so
                // it stays disabled until one of them arrives.
                binding?.btnRefreshState?.isEnabled = false
            }
            // This branch clears the text and power panel like BL_UN_CONNECTED but leaves the
            // running animation untouched.
            ConnectMessage.BL_UN_MOUNT -> {
                binding?.tvState?.text = ""
                binding?.llPower?.visibility = View.GONE
            }
            ConnectMessage.VIDEO_PAUSE -> {
                binding?.videoView?.onVideoPause()
            }
            ConnectMessage.VIDEO_RESUME -> {
                binding?.videoView?.onVideoResume()
            }
            // A network resume restarts the video in the same way as VIDEO_RESUME.
            ConnectMessage.NETWORK_RESUME -> {
                binding?.videoView?.onVideoResume()
            }
            ConnectMessage.BTN_ENTER -> {
                // The label is chosen from mType converted to Int. For example, a value of 1 gives
                // the training label, 2 the course label, and 3 or anything else the test label.
                binding?.btnRefreshState?.text = when (owner.mType.toInt()) {
                    1 -> "进入训练"
                    2 -> "进入课程"
                    else -> "开始测试"
                }
                binding?.btnRefreshState?.isEnabled = true
                // Once entering is possible, the course jump row is hidden whatever the type.
                binding?.courseJumpLl?.visibility = View.GONE
            }
            ConnectMessage.BTN_SEARCHING -> {
                binding?.btnRefreshState?.text = "搜索设备"
                binding?.btnRefreshState?.isEnabled = true

                // Only type 1 shows the course jump row. Type 2 and all other values hide it. The
                // next three branches repeat this same rule.
                when (owner.mType.toInt()) {
                    1 -> binding?.courseJumpLl?.visibility = View.VISIBLE
                    2 -> binding?.courseJumpLl?.visibility = View.GONE
                    else -> binding?.courseJumpLl?.visibility = View.GONE
                }
            }
            ConnectMessage.BTN_OPEN_BL -> {
                binding?.btnRefreshState?.text = "开启蓝牙"
                binding?.btnRefreshState?.isEnabled = true

                when (owner.mType.toInt()) {
                    1 -> binding?.courseJumpLl?.visibility = View.VISIBLE
                    2 -> binding?.courseJumpLl?.visibility = View.GONE
                    else -> binding?.courseJumpLl?.visibility = View.GONE
                }

            }
            ConnectMessage.BTN_GRANT_LOCATION -> {

                // If location services are already on, the missing piece is the permission, so the
                // button asks for that. Otherwise it asks to turn location on.
                binding?.btnRefreshState?.setText(
                    if (LocationPermission.isLocationEnabled()) R.string.turn_on_permission
                    else R.string.turn_on_location
                )
                binding?.btnRefreshState?.isEnabled = true

                when (owner.mType.toInt()) {
                    1 -> binding?.courseJumpLl?.visibility = View.VISIBLE
                    2 -> binding?.courseJumpLl?.visibility = View.GONE
                    else -> binding?.courseJumpLl?.visibility = View.GONE
                }
            }
            ConnectMessage.BTN_OPEN_GPS -> {

                binding?.btnRefreshState?.text = "开启GPS"
                binding?.btnRefreshState?.isEnabled = true

                when (owner.mType.toInt()) {

                    1 -> binding?.courseJumpLl?.visibility = View.VISIBLE
                    2 -> binding?.courseJumpLl?.visibility = View.GONE
                    else -> binding?.courseJumpLl?.visibility = View.GONE
                }
            }
            else -> {
            }
        }

        return true
    }

    /**
     * Exit leaves every view as it is and does not pause the video or stop the animation.
     */
    override fun exit(owner: ConnectHeartRatePatchActivity) {
    }

}
