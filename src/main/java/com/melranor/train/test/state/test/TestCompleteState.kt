/*
 * Puts the test screen into its finished state: entering hides the mask, pauses the video and
 * stops the heart icon's animation, while exit does nothing.
 */
package com.melranor.train.test.state.test

import android.util.Log
import android.view.View
import com.melranor.base.fsm.State
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.test.ui.TestStageActivity

class TestCompleteState : State<TestStageActivity, TestMessage> {

    private val tag = "ConnectCompleteState"

    override fun enter(owner: TestStageActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.mask?.visibility = View.INVISIBLE
        owner.mBinding?.videoView?.onVideoPause()
        owner.mBinding?.ivHeart?.clearAnimation()
    }

    override fun exit(owner: TestStageActivity) {
    }

    override fun onMessage(owner: TestStageActivity, message: TestMessage?): Boolean {
        Log.i(tag, "onMessage == $message")
        // Every message, null included, is only logged and reported as handled, so nothing reacts
        // to messages in this state.
        return true
    }
}
