/*
 * Handles the test stage while the user has paused it: entering hides the mask, pauses the video
 * and puts the pause icon on ivPlayState. START_CLICK moves to restState, a disconnect still shows
 * its dialog, and exception and interrupt messages only end their timers.
 */
package com.melranor.train.test.state.test

import android.util.Log
import android.view.View
import com.melranor.base.fsm.State
import com.melranor.train.R
import com.melranor.train.test.state.test.message.EnumTestMessage
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.test.ui.TestStageActivity

/**
 * 暂停状态
 */
class TestPauseState : State<TestStageActivity, TestMessage> {
    private val tag = "TestPauseState"

    override fun enter(owner: TestStageActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.mask?.visibility = View.INVISIBLE
        owner.mBinding?.videoView?.onVideoPause()
        owner.mBinding?.ivPlayState?.setImageResource(R.drawable.train_video_pause_icon)
    }

    override fun exit(owner: TestStageActivity) {
    }

    override fun onMessage(owner: TestStageActivity, message: TestMessage?): Boolean {
        Log.i(tag, "onMessage == $message")
        when (message?.enumTestMessage) {
            EnumTestMessage.START_CLICK -> {
                // Unlike the ready and playing states, which use stateMachine and pauseState, this
                // transition goes through dispatcher to restState.
                owner.dispatcher.changeState(owner.restState)
            }
            EnumTestMessage.SHOW_DISCONNECT -> {
                owner.showDeviceDisconnectDialog()
            }
            EnumTestMessage.SHOW_EXCEPTION -> {
                owner.mViewModel.endExceptionTimer()
            }
            EnumTestMessage.SHOW_INTERRUPT -> {
                owner.mViewModel.endInvalidTrainingTimer()
            }
            else -> {}
        }
        // Every message counts as handled, including null or unmatched ones.
        return true
    }
}
