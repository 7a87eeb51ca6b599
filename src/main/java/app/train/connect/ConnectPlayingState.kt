/*
 * Drives the connection screen's UI while the activity is in its video-playing state, as one state
 * of a state machine owned by ConnectHeartRatePatchActivity. enter hides the mask, shows the
 * play-state icon and resumes the video. onMessage turns each ConnectMessage into view changes on
 * the activity's binding: status text, the power row, the Bluetooth Lottie animation, the refresh
 * button's label and enabled flag, and the course-jump row. When mBinding is null, both enter and
 * onMessage only log, and onMessage still reports the message as handled.
 */
package app.train.connect

import android.view.View
import com.melranor.base.fsm.State
import com.airbnb.lottie.LottieDrawable
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import log2.XLogger
import permission.LocationPermission

class ConnectPlayingState : State<ConnectHeartRatePatchActivity, ConnectMessage> {
    private val tag = "ConnectPlayingState"
    override fun enter(owner: ConnectHeartRatePatchActivity) {
        XLogger.logWarn(tag, "enter")
        // The safe call means a null binding leaves the screen untouched; only the log line runs.
        owner.mBinding?.apply {
            mask.visibility = View.INVISIBLE
            ivPlayState.visibility = View.VISIBLE
            ivPlayState.setImageResource(R.drawable.train_start_icon)
            videoView.onVideoResume(false)
        }
    }

    override fun onMessage(owner: ConnectHeartRatePatchActivity, message: ConnectMessage?): Boolean {
        XLogger.logWarn(tag, "onMessage == $message")
        // Every branch writes to views of this binding, so with no binding nothing below runs.
        owner.mBinding?.apply {
            when (message) {
                ConnectMessage.BL_UN_CONNECTED -> {
                    tvState.text = ""
                    llPower.visibility = View.GONE
                    // With repeatCount set to INFINITE, the reconnect animation loops until
                    // another message, such as BL_CONNECTED, replaces it.
                    animBluetoothView?.apply {
                        repeatCount = LottieDrawable.INFINITE
                        // The image folder is set before setAnimation loads the JSON, so the
                        // animation's image assets are looked up in the matching folder.
                        imageAssetsFolder = "blood_fat/reconnect/images"
                        setAnimation("blood_fat/reconnect/data.json")
                        playAnimation()
                    }
                }
                ConnectMessage.BL_CONNECTING -> {
                    llPower.visibility = View.GONE
                    tvState.text = "连接中"
                }
                ConnectMessage.BL_UN_MOUNT -> {
                    llPower.visibility = View.GONE
                    tvState.text = ""
                }
                ConnectMessage.BL_SEARCHING -> {
                    tvState.text = "搜索中"
                    llPower.visibility = View.GONE
                    // The button stays disabled through the search; only the BTN_* branches below
                    // set isEnabled back to true.
                    btnRefreshState.isEnabled = false
                }
                ConnectMessage.BL_CONNECTED -> {
                    tvState.text = "已连接"
                    llPower.visibility = View.VISIBLE
                    animBluetoothView?.apply {
                        // A repeat count of zero plays the connected animation once and stops,
                        // unlike the looping reconnect animation.
                        repeatCount = 0
                        imageAssetsFolder = "blood_fat/connected/images"
                        setAnimation("blood_fat/connected/data.json")
                        playAnimation()
                    }
                }

                ConnectMessage.VIDEO_PAUSE -> {
                    videoView.onVideoPause()
                }
                // A network recovery resumes the video the same way as an explicit resume message.
                ConnectMessage.NETWORK_RESUME,
                ConnectMessage.VIDEO_RESUME -> {
                    videoView.onVideoResume()
                }
                ConnectMessage.BTN_ENTER -> {
                    // The label depends on mType: for example, mType 1 gives the training label, 2
                    // gives the course label, and any other value gives the test label.
                    btnRefreshState.text = when (owner.mType.toInt()) {
                        1 -> "进入训练"
                        2 -> "进入课程"
                        else -> "开始测试"
                    }
                    btnRefreshState.isEnabled = true
                    // Once the button offers entry, the course-jump row is hidden for every type.
                    courseJumpLl.visibility = View.GONE
                }
                ConnectMessage.BTN_SEARCHING -> {
                    btnRefreshState.text = "搜索设备"
                    btnRefreshState.isEnabled = true
                    // Only type 1 shows the course-jump row; type 2 and all other types hide it.
                    // The three branches below repeat this rule.
                    when (owner.mType.toInt()) {
                        1 -> courseJumpLl.visibility = View.VISIBLE
                        2 -> courseJumpLl.visibility = View.GONE
                        else -> {
                            courseJumpLl.visibility = View.GONE
                        }
                    }
                }
                ConnectMessage.BTN_OPEN_BL -> {
                    btnRefreshState.text = "开启蓝牙"
                    btnRefreshState.isEnabled = true
                    when (owner.mType.toInt()) {
                        1 -> courseJumpLl.visibility = View.VISIBLE
                        2 -> courseJumpLl.visibility = View.GONE
                        else -> {
                            courseJumpLl.visibility = View.GONE
                        }
                    }
                }
                ConnectMessage.BTN_GRANT_LOCATION -> {
                    // Picks the permission label while the location permission is still required,
                    // otherwise the label asking to turn location on.
                    btnRefreshState.setText(
                        if (LocationPermission.isPermissionRequired())
                            R.string.turn_on_permission
                        else
                            R.string.turn_on_location
                    )
                    btnRefreshState.isEnabled = true
                    when (owner.mType.toInt()) {
                        1 -> courseJumpLl.visibility = View.VISIBLE
                        2 -> courseJumpLl.visibility = View.GONE
                        else -> {
                            courseJumpLl.visibility = View.GONE
                        }
                    }
                }
                ConnectMessage.BTN_OPEN_GPS -> {
                    btnRefreshState.text = "开启GPS"
                    btnRefreshState.isEnabled = true
                    when (owner.mType.toInt()) {
                        1 -> courseJumpLl.visibility = View.VISIBLE
                        2 -> courseJumpLl.visibility = View.GONE
                        else -> {
                            courseJumpLl.visibility = View.GONE
                        }
                    }
                }
                else -> {}
            }
        }
        // Returns true for every message, whether or not a branch matched.
        return true
    }

    /**
     * Leaving the state resets nothing, so the views keep whatever the last message set.
     */
    override fun exit(owner: ConnectHeartRatePatchActivity) {}
}
