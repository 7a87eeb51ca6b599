/*
 * Acts as one state of a state machine for ConnectHeartRatePatchActivity once connection is
 * complete. enter switches the start button to its pause icon. onMessage maps each ConnectMessage
 * to status text, a Lottie animation, or the label and enabled flag of the operation button. The
 * owner's mType decides between training and test wording and whether llOpen shows. Every view
 * access goes through the nullable mBinding, so a message that arrives while there is no binding
 * changes nothing.
 */
package com.melranor.train.test.state.connect

import android.annotation.SuppressLint
import android.util.Log
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieDrawable
import com.melranor.base.fsm.State
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity

/**
 *
 * @Description : 检测连接完成后的状态
 */
class ConnectCompleteState : State<ConnectHeartRatePatchActivity, ConnectMessage> {

    private val tag = "ConnectCompleteState"

    override fun enter(owner: ConnectHeartRatePatchActivity) {
        Log.i(tag, "enter")
        // isInvisible hides the left star but keeps its layout space. The start button is then
        // shown with the pause icon.
        owner.mBinding?.ivLeftStar?.isInvisible = true
        owner.mBinding?.ivStart?.isVisible = true
        owner.mBinding?.ivStart?.setImageResource(R.drawable.train_video_pause_icon)
    }

    /**
     * Nothing is reset on exit, so the views keep whatever enter and the last message set.
     */
    override fun exit(owner: ConnectHeartRatePatchActivity) {

    }

    @SuppressLint("SetTextI18n")
    override fun onMessage(
        owner: ConnectHeartRatePatchActivity,
        message: ConnectMessage?
    ): Boolean {
        Log.i(tag, "onMessage == $message")
        when (message) {
            ConnectMessage.BL_UN_CONNECTED -> {
                owner.mBinding?.tvBlStatus?.text = ""
                // The reconnect animation loops with no end until another message loads a
                // different animation.
                owner.mBinding?.blAnimationView?.run {
                    repeatCount = LottieDrawable.INFINITE
                    setImageAssetsFolder("blood_fat/reconnect/images")
                    setAnimation("blood_fat/reconnect/data.json")
                    playAnimation()
                }
            }

            ConnectMessage.BL_CONNECTING -> {
                owner.mBinding?.tvBlStatus?.text = "连接中"
            }

            ConnectMessage.BL_CONNECTED -> {
                owner.mBinding?.tvBlStatus?.text = "已连接"
                owner.mBinding?.blAnimationView?.run {
                    // A repeat count of 0 plays the connected animation only once, in contrast to
                    // the endless reconnect loop.
                    repeatCount = 0
                    setImageAssetsFolder("blood_fat/connected/images")
                    setAnimation("blood_fat/connected/data.json")
                    playAnimation()
                }
            }

            ConnectMessage.BL_UN_MOUNT -> {
                owner.mBinding?.tvBlStatus?.text = ""
            }

            ConnectMessage.BL_SEARCHING -> {
                owner.mBinding?.tvBlStatus?.text = "搜索中"
                // The button stays disabled while searching until one of the BTN_ messages enables
                // it again.
                owner.mBinding?.btnOperation?.isEnabled = false
            }

            ConnectMessage.BTN_OPEN_BL -> {
                owner.mBinding?.btnOperation?.text = "开启蓝牙"
                owner.mBinding?.btnOperation?.isEnabled = true

                // An mType of 1 shows llOpen and any other value hides it. The GPS, location and
                // search-device cases below repeat this same choice.
                if (owner.mType == 1) {
                    owner.mBinding?.llOpen?.isVisible = true
                } else {
                    owner.mBinding?.llOpen?.isVisible = false

                }
            }

            ConnectMessage.BTN_OPEN_GPS -> {
                owner.mBinding?.btnOperation?.text = "开启GPS"
                owner.mBinding?.btnOperation?.isEnabled = true
                if (owner.mType == 1) {
                    owner.mBinding?.llOpen?.isVisible = true
                } else {
                    owner.mBinding?.llOpen?.isVisible = false

                }
            }

            ConnectMessage.BTN_GRANT_LOCATION -> {
                owner.mBinding?.btnOperation?.text = "开启位置"
                owner.mBinding?.btnOperation?.isEnabled = true
                if (owner.mType == 1) {
                    owner.mBinding?.llOpen?.isVisible = true
                } else {
                    owner.mBinding?.llOpen?.isVisible = false

                }
            }

            ConnectMessage.BTN_SEARCHING -> {
                owner.mBinding?.btnOperation?.text = "搜索设备"
                owner.mBinding?.btnOperation?.isEnabled = true
                if (owner.mType == 1) {
                    owner.mBinding?.llOpen?.isVisible = true
                } else {
                    owner.mBinding?.llOpen?.isVisible = false

                }
            }

            ConnectMessage.BTN_ENTER -> {
                // For example, an mType of 1 gives 进入训练 and any other value, such as 2, gives
                // 开始测试. llOpen is hidden in both cases.
                owner.mBinding?.btnOperation?.text = if (owner.mType == 1) {
                    "进入训练"
                } else {
                    "开始测试"
                }

                owner.mBinding?.btnOperation?.isEnabled = true
                owner.mBinding?.llOpen?.isVisible = false
            }

            else -> {
                /*no-op*/
            }
        }
        // Returns true even for null or unmatched messages, which fall into the else branch, so
        // every message counts as handled.
        return true
    }
}
