/*
 * A state for the heart rate patch screen. On entry it pauses the guide video, shows the mask with
 * a load-failure message, and hides the refresh and play controls. It then waits for
 * NETWORK_RESUME, which removes the mask, restarts the guide video from the timestamp saved in the
 * view model and shows the start icon again.
 */
package app.train.connect

import android.view.View
import com.melranor.base.fsm.State
import com.melranor.base.util.KvStore
import com.melranor.common.config.getBluetoothGuideUrl
import com.melranor.common.config.getBluetoothGuide2Url
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import log2.XLogger

class ConnectNetInvalidState : State<ConnectHeartRatePatchActivity, ConnectMessage> {
    private val tag = "ConnectNetInvalidState"
    override fun enter(owner: ConnectHeartRatePatchActivity) {
        XLogger.i(tag, "enter")
        owner.mBinding?.videoView?.onVideoPause()
        owner.mBinding?.mask?.visibility = View.VISIBLE
        owner.mBinding?.tvNetworkRefresh?.text = owner.getString(R.string.network_error_load_fail)
        // The refresh control stays hidden, so the mask shows only the failure text while this
        // state is active.
        owner.mBinding?.networkRefresh?.visibility = View.GONE
        owner.mBinding?.ivPlayState?.visibility = View.INVISIBLE
    }

    /**
     * Nothing is undone on exit; the mask and hidden controls remain until another state or
     * message changes them.
     */
    override fun exit(owner: ConnectHeartRatePatchActivity) {
    }

    override fun onMessage(owner: ConnectHeartRatePatchActivity, message: ConnectMessage?): Boolean {
        XLogger.i(tag, "onMessage == $message")
        when (message) {
            ConnectMessage.NETWORK_RESUME -> {
                owner.mBinding?.mask?.visibility = View.INVISIBLE
                owner.mBinding?.videoView?.let {
                    it.setSeekOnStart(owner.mViewModel.timestamp)
                    // the guide video depends on the stored device generation
                    if (KvStore.getInstance().getInt("device_generation_info", 2) == 1){
                        it.setUp(getBluetoothGuideUrl(), true, null, "")
                    }else{
                        it.setUp(getBluetoothGuide2Url(), true, null, "")
                    }
                    it.startPlayLogic()
                }
                owner.mBinding?.ivPlayState?.visibility = View.VISIBLE
                owner.mBinding?.ivPlayState?.setImageResource(R.drawable.train_start_icon)
            }
            else -> {}
        }
        // Every message counts as handled, including those that fall into the empty else branch.
        return true
    }

}
