/*
 * Drives the heart-rate patch connect screen during its playing phase, as a State in the fsm
 * package whose owner is ConnectHeartRatePatchActivity. On entry it shows the start icon and
 * resumes the video player. After that, each ConnectMessage is mapped onto views in the owner's
 * binding: status text, the bottom-right Lottie animation, video playback, or the confirm button
 * and GPS layout. Every view access goes through mBinding's nullable chain, so with no binding
 * each update does nothing instead of failing.
 */
package com.melranor.train.test.state.connect

import android.util.Log
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.melranor.base.fsm.State
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity

/**
 * Keeps no fields beyond the log tag, so all screen state lives in the owner's views.
 */
class ConnectPlayingState :
    State<ConnectHeartRatePatchActivity, ConnectMessage> {
    private val tag = "ConnectPlayingState"
    /**
     * Hides the prepare marker and swaps in the start icon so the screen shows playback, then
     * resumes the video with false passed to onVideoResume, unlike the no-argument resumes in
     * onMessage.
     */
    override fun enter(owner: ConnectHeartRatePatchActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.imgPreparePoint?.visibility = View.INVISIBLE
        owner.mBinding?.ivStart?.visibility = View.VISIBLE
        owner.mBinding?.ivStart?.setImageResource(R.drawable.train_start_icon)

        owner.mBinding?.videoPlayer?.onVideoResume(false)
    }

    override fun exit(owner: ConnectHeartRatePatchActivity) {
    }

    /**
     * Returns true for every message, including null or any value that no branch matches, so the
     * machine treats each message as consumed by this state.
     */
    override fun onMessage(owner: ConnectHeartRatePatchActivity, message: ConnectMessage?): Boolean {
        Log.i(tag, "onMessage == $message")

        when (message) {
            ConnectMessage.BL_UN_CONNECTED -> {
                owner.mBinding?.tvConnectionStatus?.text = ""

                // Both connection branches reuse this one animation view, so loading a new folder
                // and JSON replaces whatever is playing. The reconnect animation loops until the
                // connected one takes over; that one has repeat count zero and plays once.
                owner.mBinding?.animationViewBottomRight?.let {
                    it.repeatCount = LottieDrawable.INFINITE
                    it.imageAssetsFolder = "blood_fat/reconnect/images"
                    it.setAnimation("blood_fat/reconnect/data.json")
                    it.playAnimation()
                }
            }
            ConnectMessage.BL_CONNECTED -> {
                owner.mBinding?.tvConnectionStatus?.text = "已连接"

                owner.mBinding?.animationViewBottomRight?.let {
                    it.repeatCount = 0
                    it.imageAssetsFolder = "blood_fat/connected/images"
                    it.setAnimation("blood_fat/connected/data.json")
                    it.playAnimation()
                }
            }
            ConnectMessage.BL_CONNECTING -> {
                owner.mBinding?.tvConnectionStatus?.text = "连接中"
            }
            ConnectMessage.BL_SEARCHING -> {
                owner.mBinding?.tvConnectionStatus?.text = "搜索中"
                // Searching disables the confirm button, and only the BTN_ branches below enable
                // it again.
                owner.mBinding?.btnConfirm?.isEnabled = false
            }
            ConnectMessage.BL_UN_MOUNT -> {
                owner.mBinding?.tvConnectionStatus?.text = ""
            }

            ConnectMessage.VIDEO_PAUSE -> {
                owner.mBinding?.videoPlayer?.onVideoPause()
            }

            ConnectMessage.VIDEO_RESUME -> {
                owner.mBinding?.videoPlayer?.onVideoResume()
            }

            ConnectMessage.NETWORK_RESUME -> {
                owner.mBinding?.videoPlayer?.onVideoResume()
            }

            // The label depends on mType: 1 shows "进入训练", and any other value shows "开始测试". The
            // GPS layout is hidden here whatever mType is.
            ConnectMessage.BTN_ENTER -> {
                owner.mBinding?.btnConfirm?.text =
                    if (owner.mType == 1.toByte()) "进入训练" else "开始测试"
                owner.mBinding?.btnConfirm?.isEnabled = true

                owner.mBinding?.layoutOpenGPS?.visibility = View.GONE
            }

            ConnectMessage.BTN_SEARCHING -> {
                owner.mBinding?.btnConfirm?.text = "搜索设备"
                owner.mBinding?.btnConfirm?.isEnabled = true

                // The GPS layout shows only when mType is 1, and the three button branches after
                // this one repeat the same rule.
                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.layoutOpenGPS?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.layoutOpenGPS?.visibility = View.GONE
                }
            }

            ConnectMessage.BTN_OPEN_BL -> {
                owner.mBinding?.btnConfirm?.text = "开启蓝牙"
                owner.mBinding?.btnConfirm?.isEnabled = true

                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.layoutOpenGPS?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.layoutOpenGPS?.visibility = View.GONE
                }
            }

            ConnectMessage.BTN_GRANT_LOCATION -> {
                owner.mBinding?.btnConfirm?.text = "开启位置"
                owner.mBinding?.btnConfirm?.isEnabled = true

                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.layoutOpenGPS?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.layoutOpenGPS?.visibility = View.GONE
                }
            }

            ConnectMessage.BTN_OPEN_GPS -> {
                owner.mBinding?.btnConfirm?.text = "开启GPS"
                owner.mBinding?.btnConfirm?.isEnabled = true


                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.layoutOpenGPS?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.layoutOpenGPS?.visibility = View.GONE
                }
            }

        }
        return true
    }


}
