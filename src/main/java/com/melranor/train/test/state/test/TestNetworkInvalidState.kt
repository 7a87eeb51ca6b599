/*
 * Handles the test stage while the network is down: entering pauses the video, shows the mask,
 * hides networkRefresh, shows the load-failure text, and closes the Bluetooth view and any current
 * dialog. While in this state, disconnect, exception and interrupt messages only end their
 * view-model timers and show no dialog. NETWORK_RESUME restarts playback and removes the mask, and
 * this file never changes state itself.
 */
package com.melranor.train.test.state.test

import android.util.Log
import android.view.View
import com.melranor.base.fsm.State
import com.melranor.bledevice.ViaBleManager
import com.melranor.bledevice.quabevio.QuabeVioStatus
import com.melranor.train.R
import com.melranor.train.test.state.test.message.EnumTestMessage
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.test.ui.TestStageActivity

/**
 * 网络异常状态
 */
class TestNetworkInvalidState : State<TestStageActivity, TestMessage> {
    private val tag = "TestNetworkInvalidState"

    override fun enter(owner: TestStageActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.videoView?.onVideoPause()
        owner.mBinding?.mask?.visibility = View.VISIBLE
        owner.mBinding?.networkRefresh?.visibility = View.GONE
        owner.mBinding?.tvNetworkRefresh?.text = owner.getString(R.string.network_error_load_fail)
        owner.dismissBluetoothView()
        owner.currentDialog?.dismissDialog()
    }

    override fun exit(owner: TestStageActivity) {
    }

    override fun onMessage(owner: TestStageActivity, message: TestMessage?): Boolean {
        Log.i(tag, "onMessage == $message")
        when (message?.enumTestMessage) {
            EnumTestMessage.SHOW_DISCONNECT -> {
                owner.mViewModel.endDisconnectTimer()
            }
            EnumTestMessage.SHOW_EXCEPTION -> {
                owner.mViewModel.endExceptionTimer()
            }
            EnumTestMessage.SHOW_INTERRUPT -> {
                owner.mViewModel.endInvalidTrainingTimer()
            }
            EnumTestMessage.NETWORK_RESUME -> {
                // 网络恢复后从记录的位置继续播放
                owner.mBinding?.videoView?.let {
                    // The seek is set before setUp and startPlayLogic, so playback resumes at the
                    // view model's elapsed time; for example, 95000 ms elapsed resumes 95 s in
                    // rather than at zero.
                    it.setSeekOnStart(owner.mViewModel.getElapsedMillis())
                    it.setUp("https://video-cdn.example/course-video/test-0805.mp4", true, "")
                    it.startPlayLogic()
                }
                if (ViaBleManager.status == QuabeVioStatus.UN_CONNECTED) {
                    // Ending the disconnect timer before starting it means it begins again from
                    // the start when the BLE device is still unconnected.
                    owner.mViewModel.endDisconnectTimer()
                    owner.mViewModel.startDisconnectTimer()
                }
                owner.mBinding?.mask?.visibility = View.INVISIBLE
            }
            else -> {}
        }
        // Every message counts as handled, including null or unmatched ones.
        return true
    }
}
