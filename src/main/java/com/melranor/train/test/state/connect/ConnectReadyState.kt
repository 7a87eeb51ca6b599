/*
 * Drives the connect screen's views while the owning activity is in its ready state. enter hides
 * o, starts playback on t and shows m with the start icon. onMessage maps each ConnectMessage to
 * label text, enabled flags, visibility or Lottie animation changes on the owner's binding. Every
 * view access goes through the nullable mBinding, so with no binding a message changes nothing.
 * exit is empty, so views keep whatever this state last set.
 */
package com.melranor.train.test.state.connect

import android.util.Log
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.melranor.base.fsm.State
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.state.connect.message.ConnectMessage.*
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity

class ConnectReadyState : State<ConnectHeartRatePatchActivity, ConnectMessage?> {
    private val tag: String = "ConnectReadyState"

    /**
     * State进入
     */
    override fun enter(owner: ConnectHeartRatePatchActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.o?.setVisibility(View.INVISIBLE)
        //设置视频播放源
        owner.mBinding?.t?.apply {
            // setUp receives the video URL, true and a title string, and startPlayLogic follows
            // it, so playback restarts on every enter.
            setUp(
                "https://static-cdn.example/course-video/20-0808-HD-1080p.mp4", true,"connect device")
            startPlayLogic()
        }
        owner.mBinding?.m?.visibility = View.VISIBLE
        owner.mBinding?.m?.setImageResource(R.drawable.train_start_icon)

    }

    /**
     * State退出
     */
    override fun exit(owner: ConnectHeartRatePatchActivity) {
    }

    /**
     * 接受消息处理
     */
    override fun onMessage(owner: ConnectHeartRatePatchActivity, message: ConnectMessage?): Boolean {
        Log.i(tag, "onMessage == $message")
        when (message) {
            BTN_ENTER -> {
                // An mType of 1 selects the "enter training" label and any other value selects
                // "start test"; f is hidden in both cases.
                owner.mBinding?.d?.setText(if (owner.mType == 1.toByte()) "进入训练" else "开始测试")
                owner.mBinding?.d?.setEnabled(true)
                owner.mBinding?.f?.visibility = View.GONE
            }

            BTN_SEARCHING -> {
                owner.mBinding?.d?.setText("搜索设备")
                owner.mBinding?.d?.setEnabled(true)
                // The four prompt messages (searching, Bluetooth, location, GPS) share one rule: d
                // stays enabled and f is shown only when mType is 1.
                if(owner.mType ==1.toByte()){
                    owner.mBinding?.f?.visibility = View.VISIBLE
                }else{
                    owner.mBinding?.f?.visibility = View.GONE
                }
            }

            BTN_OPEN_BL -> {
                owner.mBinding?.d?.setText("开启蓝牙")
                owner.mBinding?.d?.setEnabled(true)
                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.f?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.f?.visibility = View.GONE
                }
            }

            BTN_GRANT_LOCATION -> {
                owner.mBinding?.d?.setText("开启位置")
                owner.mBinding?.d?.setEnabled(true)
                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.f?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.f?.visibility = View.GONE
                }
            }

            BTN_OPEN_GPS -> {
                owner.mBinding?.d?.setText("开启GPS")
                owner.mBinding?.d?.setEnabled(true)
                if (owner.mType == 1.toByte()) {
                    owner.mBinding?.f?.visibility = View.VISIBLE
                } else {
                    owner.mBinding?.f?.visibility = View.GONE
                }
            }

            BL_UN_CONNECTED -> {
                owner.mBinding?.s?.text = ""
                val animationView: LottieAnimationView? = owner.mBinding?.b
                // With no b view the branch returns true at once, after s has already been
                // cleared.
                if (animationView == null) {
                    return true
                }
                // An INFINITE repeat count keeps the reconnect animation looping until a later
                // message loads another animation.
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                animationView.imageAssetsFolder = "blood_fat/reconnect/images"
                animationView.setAnimation("blood_fat/reconnect/data.json")
                animationView.D()
            }

            BL_SEARCHING -> {
                owner.mBinding?.s?.text = "搜索中"
                // d is disabled while searching, and only the BTN_* messages enable it again.
                owner.mBinding?.d?.setEnabled(false)
            }

            BL_CONNECTING -> {
                owner.mBinding?.s?.text = "连接中"
            }

            BL_CONNECTED -> {
                owner.mBinding?.s?.text = "已连接"
                val animationView: LottieAnimationView? = owner.mBinding?.b
                if (animationView == null) {
                    return true
                }
                // A repeat count of 0 plays the connected animation once, unlike the looping
                // reconnect animation.
                animationView.setRepeatCount(0); // 一次性播放结束
                animationView.imageAssetsFolder = "blood_fat/connected/images"
                animationView.setAnimation("blood_fat/connected/data.json")
                animationView.D()
            }

            BL_UN_MOUNT -> {
                // Only s is cleared here; b and d keep their current state.
                owner.mBinding?.s?.text = ""
            }

            VIDEO_PAUSE -> {
                owner.mBinding?.t?.onVideoPause()
            }
            VIDEO_RESUME -> {
                owner.mBinding?.t?.onVideoResume()
            }

            // NETWORK_RESUME resumes t exactly as VIDEO_RESUME does.
            NETWORK_RESUME -> {
                owner.mBinding?.t?.onVideoResume()
            }


            else -> {
            }
        }
        // A null or unlisted message falls through the empty else branch, so this method returns
        // true for every message.
        return true
    }
}
