/*
 * The test stage screen is in this state once playback is running. On entry it hides the mask,
 * resumes the video and shows the start icon. While active, it routes each incoming test message
 * to the owning activity, its view model or its video view. START_CLICK hands control to the
 * owner's start state through the dispatcher, and messages that match no branch, including null,
 * fall through silently.
 */
package app.train.state

import android.view.View
import com.melranor.base.fsm.State
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.R
import com.melranor.train.test.state.test.message.EnumTestMessage
import com.melranor.train.test.ui.TestStageActivity
import com.melranor.train.test.viewmodel.TestStageViewModel
import log2.XLogger

class PlayingState : State<TestStageActivity, TestMessage> {
    private val tag = "TestPlayingState"
    override fun enter(owner: TestStageActivity) {
        XLogger.logWarn(tag, "enter")
        owner.mBinding?.mask?.visibility = View.INVISIBLE
        owner.mBinding?.videoView?.onVideoResume(false)
        owner.mBinding?.ivPlayState?.setImageResource(R.drawable.train_start_icon)
    }

    override fun onMessage(owner: TestStageActivity, testMessage: TestMessage?): Boolean {
        XLogger.logWarn(tag, "onMessage == $testMessage")
        when (testMessage?.enumTestMessage) {
            EnumTestMessage.INSERT_HEART -> {
                owner.mViewModel.recordHeartRate(testMessage.value)
            }

            EnumTestMessage.FLOW_NUM ->
                (owner.mViewModel as TestStageViewModel).heartRate.apply {
                    // FLOW_NUM treats heartRate as a counter: the first message sets it to 0 and
                    // each later one adds 1, so after three messages it holds 2.
                    if (value == null) {
                        value = 0
                    } else {
                        value = value?.plus(1)
                    }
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
        // Every message is reported as consumed, whether or not a branch handled it.
        return true
    }

    override fun exit(owner: TestStageActivity) = Unit

}
