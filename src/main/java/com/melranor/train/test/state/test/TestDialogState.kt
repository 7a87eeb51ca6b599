/*
 * Runs the test screen while a dialog is up. Entering hides the mask, pauses the video and
 * switches the play icon to its pause image. Incoming messages either restart the BLE scan and
 * show the Bluetooth connect view, show the disconnect dialog, or end the view model's exception
 * or interrupt timer.
 */
package com.melranor.train.test.state.test

import android.util.Log
import android.view.View
import com.melranor.base.fsm.State
import com.melranor.bledevice.ViaBleManager
import com.melranor.train.R
import com.melranor.train.test.state.test.message.EnumTestMessage
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.test.ui.TestStageActivity

class TestDialogState : State<TestStageActivity, TestMessage> {

    private val tag = "TestDialogState"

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
        // A null message is skipped but still returns true.
        message ?: return true
        // Enum values not listed fall into the empty else branch, so every path returns true.
        when (message.enumTestMessage) {
            EnumTestMessage.RE_CONNECT -> {
                // The scan is started with the application context, before the connect view is
                // shown through the activity's fragment manager.
                ViaBleManager.startScan(owner.application)
                owner.showBluetoothConnect(owner, owner.supportFragmentManager)
            }
            EnumTestMessage.SHOW_DISCONNECT -> {
                owner.showDeviceDisconnectDialog()
            }
            EnumTestMessage.SHOW_EXCEPTION -> {
                // The exception and interrupt messages only end their timers here; nothing else on
                // screen changes.
                owner.mViewModel.endExceptionTimer()
            }
            EnumTestMessage.SHOW_INTERRUPT -> {
                owner.mViewModel.endInvalidTrainingTimer()
            }
            else -> {}
        }
        return true
    }
}
