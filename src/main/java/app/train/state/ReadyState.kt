/*
 * The test stage screen starts in this state. On entry it loads the guide video from the
 * configured URL, starts playing it, and then hides the mask. Its message handling matches the
 * playing state except that FLOW_NUM has no branch here, so heart rate counting does not happen
 * while this state is active. START_CLICK moves to the owner's start state.
 */
package app.train.state

import android.view.View
import com.melranor.base.fsm.State
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.test.state.test.message.EnumTestMessage
import com.melranor.train.test.ui.TestStageActivity
import log2.XLogger

class ReadyState : State<TestStageActivity, TestMessage> {
    private val tag = "TestReadyState"

    override fun enter(owner: TestStageActivity) {
        XLogger.logWarn(tag, "enter")
        //视频地址
        owner.mBinding?.videoView?.apply {
            setUp(com.melranor.common.config.getTestGuideUrl(), true, null, "")
            startPlayLogic()
        }
        owner.mBinding?.mask?.visibility = View.INVISIBLE
    }

    override fun onMessage(owner: TestStageActivity, testMessage: TestMessage?): Boolean {
        XLogger.logWarn(tag, "onMessage == $testMessage")
        when (testMessage?.enumTestMessage) {
            EnumTestMessage.INSERT_HEART -> {
                owner.mViewModel.recordHeartRate(testMessage.value)
            }

            EnumTestMessage.START_CLICK -> {
                owner.dispatcher.changeState(owner.startState)
            }

            EnumTestMessage.SHOW_EXCEPTION -> {
                owner.showDeviceExceptionDialog()
            }

            EnumTestMessage.SHOW_INTERRUPT -> {
                owner.showInvalidTrainDialog()
            }

            EnumTestMessage.SHOW_DISCONNECT -> {
                owner.showDeviceDisconnectDialog()
            }

            EnumTestMessage.ON_VIDEO_RESUME -> {
                owner.mBinding?.videoView?.onVideoResume(false)
            }

            EnumTestMessage.ON_VIDEO_PAUSE -> {
                owner.mBinding?.videoView?.onVideoPause()
            }

            else -> {}
        }
        // True is returned even for null or unmatched messages, which fall through the else
        // branch.
        return true
    }

    override fun exit(owner: TestStageActivity) = Unit
}
