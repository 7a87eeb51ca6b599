/*
 * Handles loss of network on the connect screen. Entering pauses the player, shows the banner with
 * the no network tip, and hides the retry label and ready button. On NETWORK_RESUME it restarts
 * the video from the view model's saved position on the calling thread, without touching the
 * cache. Every message returns true.
 */
package com.melranor.train.test.state.connect

import android.util.Log
import android.view.View
import com.melranor.base.fsm.State
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity

/**
 * 无网络状态
 */
class ConnectNetworkInvalidState : State<ConnectHeartRatePatchActivity, ConnectMessage> {

    private val tag = "ConnectNetInvalidState"
    override fun enter(owner: ConnectHeartRatePatchActivity) {
        Log.i(tag, "enter")
        // 无网络
        owner.mBinding?.playerView?.onVideoPause()
        owner.mBinding?.llyNetwork?.visibility = View.VISIBLE
        owner.mBinding?.tvNetworkTip?.text = owner.getString(R.string.network_error_load_fail)
        // GONE drops the retry label from the layout entirely, whereas the load-error state shows
        // it.
        owner.mBinding?.tvRetry?.visibility = View.GONE
        owner.mBinding?.btnReady?.visibility = View.INVISIBLE
    }

    override fun exit(owner: ConnectHeartRatePatchActivity) {
    }

    override fun onMessage(
        owner: ConnectHeartRatePatchActivity,
        message: ConnectMessage?
    ): Boolean {
        Log.i(tag, "onMessage == $message")
        if (message == ConnectMessage.NETWORK_RESUME) {
            owner.mBinding?.llyNetwork?.visibility = View.INVISIBLE
            owner.mBinding?.playerView?.let {
                // The seek position is set before setUp and startPlayLogic, so playback resumes at
                // curPosition rather than at the start.
                it.setSeekOnStart(owner.mViewModel.curPosition)
                it.setUp(
                    "https://cdn-static.example/course-video/20-0808-HD-1080p.mp4",
                    true,
                    ""
                )
                it.startPlayLogic()
            }
            owner.mBinding?.btnReady?.visibility = View.VISIBLE
            owner.mBinding?.btnReady?.setImageResource(R.drawable.train_start_icon)
        }
        return true
    }
}
