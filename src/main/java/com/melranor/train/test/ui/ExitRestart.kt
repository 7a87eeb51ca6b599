/*
 * Restarts the course from the exit prompt. It returns to playing, rewinds the video, and clears
 * the counted duration and timestamp so time credited before the restart is dropped.
 */
package com.melranor.train.test.ui

import app.analytics.TrackUtil

internal class ExitRestart(
    private val activity: CourseTrainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.stateMachine.changeState(activity.coursePlayingState)

        // When mBinding or videoView is null, the seek and progress reset are skipped, but the
        // state change and counters still apply.
        activity.mBinding?.apply {
            // Seeks to position 1 rather than 0 before resetting progress.
            videoView?.seekTo(1L)
            videoView?.resetProgress()
        }

        activity.validDurationSeconds = 0
        activity.mViewModel.resetTimestamp()

        // 课程退出重新开始，参数:1、预定义事件ID；2、所在页面
        TrackUtil.trackEvent("c_restart_98", "courseExit2")
    }
}
