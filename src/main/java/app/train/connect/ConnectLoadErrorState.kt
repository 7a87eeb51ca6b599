/*
 * Implements the network load-error state for ConnectHeartRatePatchActivity. enter shows the mask
 * and the network refresh panel with the weak-network message, and it hides the play-state icon.
 * In this state only NETWORK_RESUME changes the views: it hides the mask, sets up the guide video
 * to resume from the view model's saved timestamp and restarts playback. Any other message is
 * logged and returns true without changes.
 */
package app.train.connect

import android.view.View
import com.melranor.base.util.KvStore
import com.melranor.common.config.getBluetoothGuide2Url
import com.melranor.common.config.getBluetoothGuideUrl
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import log2.XLogger
import com.melranor.base.fsm.State

/**
 * 网络加载错误的状态处理
 */
class ConnectLoadErrorState : State<ConnectHeartRatePatchActivity, ConnectMessage> {
    private val stateTag = "ConnectLoadErrorState"

    override fun enter(owner: ConnectHeartRatePatchActivity) {
        XLogger.logWarn(stateTag, "enter")
        owner.mBinding?.mask?.visibility = View.VISIBLE
        owner.mBinding?.networkRefresh?.visibility = View.VISIBLE
        owner.mBinding?.tvNetworkRefresh?.text = owner.getString(R.string.network_weak_load_fail)
        owner.mBinding?.ivPlayState?.visibility = View.INVISIBLE
    }

    override fun exit(owner: ConnectHeartRatePatchActivity) {

    }

    override fun onMessage(
        owner: ConnectHeartRatePatchActivity,
        message: ConnectMessage?
    ): Boolean {
        XLogger.logWarn(stateTag, "onMessage == $message")
        when(message) {
            ConnectMessage.NETWORK_RESUME -> {
                owner.mBinding?.mask?.visibility = View.INVISIBLE
                owner.mBinding?.videoView?.apply {
                    // The saved seek position is set before startPlayLogic, so it is already in place
                    // when playback starts.
                    setSeekOnStart(owner.mViewModel.timestamp)
                    // Reads device_generation_info with a default of 2. Only a stored 1 selects
                    // getBluetoothGuideUrl; every other value, including the default, uses
                    // getBluetoothGuide2Url.
                    val generationInfo = KvStore.getInstance().getInt("device_generation_info", 2)
                    if (generationInfo == 1) {
                        setUp(getBluetoothGuideUrl(), true, null, "")
                    } else {
                        setUp(getBluetoothGuide2Url(), true, null, "")
                    }
                    // Playback starts only after setUp has given the player its URL and the seek
                    // position.
                    startPlayLogic()
                }
                owner.mBinding?.ivPlayState?.visibility = View.VISIBLE
                // The play-state icon returns with the start image rather than the pause image
                // used by ConnectCompleteState.
                owner.mBinding?.ivPlayState?.setImageResource(R.drawable.train_start_icon)
            }
            else -> {}
        }
        // Every message, handled or not, returns true.
        return true
    }
}
