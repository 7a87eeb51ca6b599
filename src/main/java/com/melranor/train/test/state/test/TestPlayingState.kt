/*
 * Handles the running test: entering sets l invisible, calls onVideoResume(false) on s and puts
 * the start icon on j. START_CLICK moves stateMachine to pauseState. Heart readings go to the view
 * model, device problems raise their dialogs, and video pause and resume messages are forwarded to
 * s. FLOW_NUM increments the view model's timerCount.
 */
package com.melranor.train.test.state.test

import android.util.Log
import android.view.View
import com.melranor.base.fsm.State
import com.melranor.train.R
import com.melranor.train.test.state.test.message.EnumTestMessage
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.test.ui.TestStageActivity
import com.melranor.train.test.viewmodel.TestStageViewModel

/**
 * 试玩开始状态
 */
class TestPlayingState : State<TestStageActivity, TestMessage> {
    private val tag = "TestPlayingState"

    override fun enter(owner: TestStageActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.l?.visibility = View.INVISIBLE
        owner.mBinding?.s?.onVideoResume(false)
        owner.mBinding?.j?.setImageResource(R.drawable.train_start_icon)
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
                // message is non-null here, because the when matched a non-null enum value.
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
            EnumTestMessage.FLOW_NUM -> {
                // The cast requires mViewModel to be a TestStageViewModel, or it throws
                // ClassCastException. A null count becomes 0 and each later message adds one, so
                // the first three FLOW_NUM messages give 0, 1 and 2.
                if ((owner.mViewModel as TestStageViewModel).timerCount.value == null) {
                    (owner.mViewModel as TestStageViewModel).timerCount.value = 0
                } else {
                    (owner.mViewModel as TestStageViewModel).timerCount.value =
                        (owner.mViewModel as TestStageViewModel).timerCount.value?.plus(1)
                }
            }
            else -> {}
        }

        return true
    }
}
