/*
 * Implements the connect-complete state of a state machine owned by ConnectHeartRatePatchActivity.
 * enter hides the mask and shows the play-state icon as a pause image. onMessage then maps each
 * ConnectMessage to updates on the activity's binding views. Button messages set the refresh
 * button's label, re-enable it and show or hide the course jump row according to the owner's
 * mType. Device messages set the status text, the power row and the Bluetooth Lottie animation.
 * Every view access goes through mBinding with safe calls, so nothing is updated while the binding
 * is null.
 */
package app.train.connect

import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import log2.XLogger
import permission.LocationPermission
import com.melranor.base.fsm.State

/**
 * 连接完成状态的处理
 */
class ConnectCompleteState : State<ConnectHeartRatePatchActivity, ConnectMessage> {
    /**
     * Tag passed to every XLogger call made by this state.
     */
    private val stateTag = "ConnectCompleteState"

    override fun enter(owner: ConnectHeartRatePatchActivity) {
        XLogger.logWarn(stateTag, "enter")
        // Hiding the mask uncovers the content underneath, and the play-state icon is shown with
        // the pause image on entry.
        owner.mBinding?.mask?.visibility = View.INVISIBLE
        owner.mBinding?.ivPlayState?.visibility = View.VISIBLE
        owner.mBinding?.ivPlayState?.setImageResource(R.drawable.train_video_pause_icon)
    }

    override fun exit(owner: ConnectHeartRatePatchActivity) {

    }

    override fun onMessage(
        owner: ConnectHeartRatePatchActivity,
        message: ConnectMessage?
    ): Boolean {
        XLogger.logWarn(stateTag, "onMessage == $message")

        // A null or unlisted message falls through to the empty else branch, which leaves every
        // view unchanged.
        when (message) {
            ConnectMessage.BTN_OPEN_GPS -> {
                owner.mBinding?.btnRefreshState?.text = "开启GPS"
                owner.mBinding?.btnRefreshState?.isEnabled = true
                // mType 1 shows the course jump row, while 2 and any other value hide it; each
                // button branch repeats this rule except BTN_ENTER.
                when (owner.mType.toInt()) {
                    1 -> owner.mBinding?.courseJumpLl?.visibility = View.VISIBLE
                    2 -> owner.mBinding?.courseJumpLl?.visibility = View.GONE
                    else -> owner.mBinding?.courseJumpLl?.visibility = View.GONE
                }
            }
            ConnectMessage.BTN_OPEN_BL -> {
                owner.mBinding?.btnRefreshState?.text = "开启蓝牙"
                owner.mBinding?.btnRefreshState?.isEnabled = true
                when (owner.mType.toInt()) {
                    1 -> owner.mBinding?.courseJumpLl?.visibility = View.VISIBLE
                    2 -> owner.mBinding?.courseJumpLl?.visibility = View.GONE
                    else -> owner.mBinding?.courseJumpLl?.visibility = View.GONE
                }
            }
            ConnectMessage.BTN_GRANT_LOCATION -> {
                owner.mBinding?.btnRefreshState?.setText(
                    if (LocationPermission.isLocationEnabled()) {
                        R.string.turn_on_permission
                    } else {
                        R.string.turn_on_location
                    }
                )
                owner.mBinding?.btnRefreshState?.isEnabled = true
                when (owner.mType.toInt()) {
                    1 -> owner.mBinding?.courseJumpLl?.visibility = View.VISIBLE
                    2 -> owner.mBinding?.courseJumpLl?.visibility = View.GONE
                    else -> owner.mBinding?.courseJumpLl?.visibility = View.GONE
                }
            }
            ConnectMessage.BTN_SEARCHING -> {
                owner.mBinding?.btnRefreshState?.text = "搜索设备"
                owner.mBinding?.btnRefreshState?.isEnabled = true
                when (owner.mType.toInt()) {
                    1 -> owner.mBinding?.courseJumpLl?.visibility = View.VISIBLE
                    2 -> owner.mBinding?.courseJumpLl?.visibility = View.GONE
                    else -> owner.mBinding?.courseJumpLl?.visibility = View.GONE
                }
            }
            ConnectMessage.BTN_ENTER -> {
                // The label depends on mType: 1 and 2 each get their own text, and any other value
                // gets the third. Unlike the other button branches, the course jump row is always
                // hidden here.
                owner.mBinding?.btnRefreshState?.text = when (owner.mType.toInt()) {
                    1 -> "进入训练"
                    2 -> "进入课程"
                    else -> "开始测试"
                }
                owner.mBinding?.btnRefreshState?.isEnabled = true
                owner.mBinding?.courseJumpLl?.visibility = View.GONE
            }
            ConnectMessage.BL_SEARCHING -> {
                owner.mBinding?.tvState?.text = "搜索中"
                owner.mBinding?.llPower?.visibility = View.GONE
                // The button stays disabled while searching; any later button message sets
                // isEnabled back to true.
                owner.mBinding?.btnRefreshState?.isEnabled = false
            }
            ConnectMessage.BL_CONNECTED -> {
                owner.mBinding?.tvState?.text = "已连接"
                owner.mBinding?.llPower?.visibility = View.VISIBLE

                owner.mBinding?.animBluetoothView?.let {
                    // A repeatCount of 0 plays the connected animation once, whereas
                    // BL_UN_CONNECTED loops its reconnect animation with INFINITE.
                    it.repeatCount = 0
                    // The image folder and the JSON both come from the same asset directory, so
                    // the animation finds its images.
                    it.setImageAssetsFolder("blood_fat/connected/images")
                    it.setAnimation("blood_fat/connected/data.json")
                    it.playAnimation()
                }
            }
            ConnectMessage.BL_CONNECTING -> {
                owner.mBinding?.tvState?.text = "连接中"
                owner.mBinding?.llPower?.visibility = View.GONE
            }
            ConnectMessage.BL_UN_CONNECTED -> {
                owner.mBinding?.tvState?.text = ""
                owner.mBinding?.llPower?.visibility = View.GONE

                owner.mBinding?.animBluetoothView?.let {
                    it.repeatCount = LottieDrawable.INFINITE
                    it.setImageAssetsFolder("blood_fat/reconnect/images")
                    it.setAnimation("blood_fat/reconnect/data.json")
                    it.playAnimation()
                }
            }
            // Clears the status text and hides the power row but, unlike BL_UN_CONNECTED, leaves
            // the animation as it was.
            ConnectMessage.BL_UN_MOUNT -> {
                owner.mBinding?.tvState?.text = ""
                owner.mBinding?.llPower?.visibility = View.GONE
            }
            else -> {}
        }
        // Returns true for every message, including those no branch handles.
        return true
    }
}
