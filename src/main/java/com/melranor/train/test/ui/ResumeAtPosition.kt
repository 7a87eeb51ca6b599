/*
 * Resumes playback at a saved position. The position is fixed at construction, and the callback
 * switches to playing before it seeks.
 */
package com.melranor.train.test.ui

import app.analytics.TrackUtil

internal class ResumeAtPosition(
    private val activity: CourseTrainActivity,
    private val position: Long,
) : Function0<Unit> {

    override fun invoke() {
        activity.stateMachine.changeState(activity.coursePlayingState)
        // With no binding or video view the seek is skipped, but the state already changed to
        // playing.
        activity.mBinding?.videoView?.seekTo(position)
        // 点击继续，参数:1、预定义事件ID；2、所在页面
        TrackUtil.trackEvent("c_continue_92", "courseContinue")
    }
}
