/*
 * Starts the test: entering sets up the fixed test video on s, starts playback and sets l
 * invisible. It answers the same messages as the playing state except FLOW_NUM, which it ignores,
 * so timerCount does not change before playing begins. START_CLICK moves stateMachine to
 * pauseState.
 */
package com.melranor.train.test.state.test

import android.util.Log
import android.view.View
import com.melranor.base.fsm.State
import com.melranor.train.test.state.test.message.EnumTestMessage
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.test.ui.TestStageActivity

/**
 * 试玩准备状态
 */
class TestReadyState : State<TestStageActivity, TestMessage> {
    private val tag = "TestReadyState"

    override fun enter(owner: TestStageActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.s?.let {
            it.setUp("https://video-cdn.example/course-video/test-0805.mp4", true, "")
            // Playback starts from the beginning here; only the network-resume path seeks to an
            // elapsed position first.
            it.startPlayLogic()
        }
        owner.mBinding?.l?.visibility = View.INVISIBLE
    }

    override fun exit(owner: TestStageActivity) {

    }

    override fun onMessage(owner: TestStageActivity, message: TestMessage?): Boolean {
        Log.i(tag, "onMessage == $message")
        when (message?.enumTestMessage) {
            EnumTestMessage.START_CLICK -> {
                owner.stateMachine.changeState(owner.pauseState)
            }
            EnumTestMessage.INSERT_HEART -> {
                // message cannot be null here, because the when matched a non-null enum value.
                owner.mViewModel.insertHeartRate(message.value)
            }
            EnumTestMessage.SHOW_DISCONNECT -> {
                owner.showDeviceDisconnectDialog()
            }
            EnumTestMessage.SHOW_EXCEPTION -> {
                owner.showDeviceExceptionDialog()
            }
            EnumTestMessage.SHOW_INTERRUPT -> {
                owner.showInvalidTrainDialog()
            }
            EnumTestMessage.ON_VIDEO_PAUSE -> {
                owner.mBinding?.s?.onVideoPause()
            }
            EnumTestMessage.ON_VIDEO_RESUME -> {
                owner.mBinding?.s?.onVideoResume(false)
            }
            else -> {}
        }

        // Every message counts as handled, including null or unmatched ones.
        return true
    }
}
