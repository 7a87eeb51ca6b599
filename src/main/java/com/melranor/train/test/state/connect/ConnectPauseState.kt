/*
 * Acts as the paused state of the connect screen's state machine, driving the views of a
 * ConnectHeartRatePatchActivity. On entry it hides o, shows m with the pause icon and calls
 * onVideoPause on t. While the state is active, each ConnectMessage passed to onMessage updates
 * d's label and enabled flag, f's visibility, the status text in s, or the animation assets on b.
 * Exit does nothing, so the views keep whatever this state last set.
 */
package com.melranor.train.test.state.connect

import android.util.Log
import android.view.View
import com.melranor.base.fsm.State
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity

class ConnectPauseState : State<ConnectHeartRatePatchActivity, ConnectMessage> {
    private val tag = "ConnectPauseState"

    /**
     * Entry sets its views once. Later messages change d, f, s and b but never o, m or t, so the
     * pause icon stays until another state changes it.
     */
    override fun enter(owner: ConnectHeartRatePatchActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.o?.visibility = View.INVISIBLE
        owner.mBinding?.m?.visibility = View.VISIBLE
        owner.mBinding?.m?.setImageResource(R.drawable.train_video_pause_icon)
        owner.mBinding?.t?.onVideoPause()
    }

    override fun exit(owner: ConnectHeartRatePatchActivity) {
    }

    /**
     * Always returns true. A null message, or any message without a branch, matches nothing in the
     * when statement and leaves the views untouched.
     */
    override fun onMessage(owner: ConnectHeartRatePatchActivity, message: ConnectMessage?): Boolean {
        Log.i(tag, "onMessage == $message")
        when (message) {
            // The four BTN_ cases before BTN_ENTER differ only in the label. Each re-enables d and
            // shows f only when mType equals 1.
            ConnectMessage.BTN_OPEN_GPS -> {
                owner.mBinding?.d?.text = "开启GPS"
                owner.mBinding?.d?.isEnabled = true
                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.f?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.f?.visibility = View.GONE
                }
            }
            ConnectMessage.BTN_GRANT_LOCATION -> {
                owner.mBinding?.d?.text = "开启位置"
                owner.mBinding?.d?.isEnabled = true
                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.f?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.f?.visibility = View.GONE
                }
            }
            ConnectMessage.BTN_OPEN_BL -> {
                owner.mBinding?.d?.text = "开启蓝牙"
                owner.mBinding?.d?.isEnabled = true
                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.f?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.f?.visibility = View.GONE
                }
            }
            ConnectMessage.BTN_SEARCHING -> {
                owner.mBinding?.d?.text = "搜索设备"
                owner.mBinding?.d?.isEnabled = true
                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.f?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.f?.visibility = View.GONE
                }
            }
            // BTN_ENTER always hides f, whatever mType is.
            ConnectMessage.BTN_ENTER -> {
                // An mType of 1 gives "进入训练". Any other value gives "开始测试".
                owner.mBinding?.d?.text =
                    if (owner.mType == 1.toByte()) "进入训练" else "开始测试"
                owner.mBinding?.d?.isEnabled = true
                owner.mBinding?.f?.visibility = View.GONE
            }
            ConnectMessage.BL_SEARCHING -> {
                owner.mBinding?.s?.text = "搜索中"
                // d stays disabled after a search starts. In this state only one of the BTN_
                // messages enables it again.
                owner.mBinding?.d?.isEnabled = false
            }
            ConnectMessage.BL_CONNECTING -> {
                owner.mBinding?.s?.text = "连接中"
            }
            ConnectMessage.BL_CONNECTED -> {
                owner.mBinding?.s?.text = "已连接"
                owner.mBinding?.b?.let {
                    // A repeat count of 0 here, against -1 in the BL_UN_CONNECTED branch, is the
                    // only playback setting that differs between the two animations.
                    it.repeatCount = 0
                    it.imageAssetsFolder = "blood_fat/connected/images"
                    it.setAnimation("blood_fat/connected/data.json")
                    it.playAnimation()
                }
            }
            ConnectMessage.BL_UN_MOUNT -> {
                // Clears the status text but leaves b's current animation as it is.
                owner.mBinding?.s?.text = ""
            }
            ConnectMessage.BL_UN_CONNECTED -> {
                owner.mBinding?.s?.text = ""
                owner.mBinding?.b?.let {
                    it.repeatCount = -1
                    // Swapping both the image folder and the JSON replaces the connected
                    // animation's assets with the reconnect ones.
                    it.imageAssetsFolder = "blood_fat/reconnect/images"
                    it.setAnimation("blood_fat/reconnect/data.json")
                    it.playAnimation()
                }
            }
        }

        return true
    }
}
