/*
 * Final state of the course screen. On entry it hides the pause and network masks, the controller,
 * the close button and the three heart-state views. It then asks the view model to report a sport
 * summary using the activity's valid duration in seconds. Later messages are only logged.
 */
package com.melranor.train.test.state.course

import android.view.View
import com.melranor.train.test.state.course.message.CourseMessage
import com.melranor.base.fsm.State
import com.melranor.train.test.ui.CourseTrainActivity
import log2.XLogger

class CourseCompleteState : State<CourseTrainActivity, CourseMessage> {

    private val tag: String = "CourseCompleteState"

    override fun enter(owner: CourseTrainActivity) {
        XLogger.logWarn(tag, "enter")
        owner.mBinding?.pauseMask?.visibility = View.INVISIBLE
        owner.mBinding?.networkMask?.visibility = View.INVISIBLE
        owner.mBinding?.controller?.visibility = View.GONE
        owner.mBinding?.ivTrainClose?.visibility = View.INVISIBLE
        owner.mBinding?.heartStateHigh?.visibility = View.INVISIBLE
        owner.mBinding?.heartStateMedium?.visibility = View.INVISIBLE
        owner.mBinding?.heartStateLow?.visibility = View.INVISIBLE
        owner.mViewModel.reportSportSummary(owner, owner.validDurationSeconds)
    }

    /**
     * Returns true for every message, null included, without acting on it.
     */
    override fun onMessage(owner: CourseTrainActivity, onMessage: CourseMessage?): Boolean {
        XLogger.logWarn(tag, "onMessage == $onMessage")
        return true
    }

    override fun exit(owner: CourseTrainActivity) {
    }
}
