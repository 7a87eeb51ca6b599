/*
 * Acts as the course screen's state before playback has begun. On entry it loads the video from
 * the view model's URL, URL set and m3u8 URL, starts it, and resets the overlays the same way the
 * playing state does. VIDEO_PLAY moves to the playing state and loads the course progress. Unlike
 * the playing state, SHOW_EXCEPTION only stops the exception timer, ON_VIDEO_PAUSE always pauses,
 * PLAYING_SHOW also hides enterDoneLl, and ON_CONNECT_DEVICE is not handled.
 */
package com.melranor.train.test.state.course

import app.analytics.TrackUtil
import android.view.View
import com.melranor.base.extension.onClick
import com.melranor.base.util.toChinese
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.test.state.course.message.EnumCourseMessage
import com.melranor.train.test.ui.CourseTrainActivity
import com.melranor.train.test.state.course.message.CourseMessage
import log2.XLogger
import com.melranor.base.fsm.State
import event.PageEvent

class CourseReadyState : State<CourseTrainActivity, CourseMessage> {

    private val logTag = "CourseReadyState"

    override fun enter(owner: CourseTrainActivity) {
        XLogger.logWarn(logTag, "enter")
        // playCourseVideo receives all three sources, and startPlayLogic is called after it. With
        // a null binding or video view, neither call runs.
        owner.mBinding?.videoView
            ?.playCourseVideo(
                owner.mViewModel.getVideoUrl(),
                owner.mViewModel.getVideoUrlSet(),
                owner.mViewModel.getM3u8Url()
            )
        owner.mBinding?.videoView?.startPlayLogic()
        owner.mBinding?.pauseMask?.visibility = View.INVISIBLE
        owner.mBinding?.networkMask?.visibility = View.INVISIBLE
        owner.mBinding?.controllerEnd?.visibility = View.INVISIBLE
        owner.mBinding?.controllerContinue?.visibility = View.INVISIBLE
        owner.mBinding?.ivTrainClose?.visibility = View.INVISIBLE
        owner.mBinding?.heartStateHigh?.visibility = View.VISIBLE
        owner.mBinding?.heartStateMedium?.visibility = View.VISIBLE
        owner.mBinding?.heartStateLow?.visibility = View.VISIBLE
        // The Bluetooth prompt reflects the device status at entry. After that, SHOW_CONNECTED and
        // SHOW_DISCONNECT update it.
        owner.mBinding?.tvClickBluetoothDevice?.visibility =
            if (BleDeviceManager.status == BleStatus.CONNECTED) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Returns true for every message, including null and the kinds that fall into the else branch.
     */
    override fun onMessage(owner: CourseTrainActivity, message: CourseMessage?): Boolean {
        XLogger.logWarn(logTag, "onMessage == $message")
        if (message != null) {
            when (message.enumCourseMessage) {
                EnumCourseMessage.VIDEO_PLAY -> {
                    // The state switch comes first, so the playing state's enter runs before
                    // loadProgress is called with the course id and name.
                    owner.stateMachine.changeState(owner.coursePlayingState)
                    owner.mViewModel.loadProgress(owner.mViewModel.getCourseId(), owner.mViewModel.getCourseName())
                }
                // 设备断开连接
                EnumCourseMessage.SHOW_DISCONNECT -> {
                    owner.showDeviceDisconnectDialog()
                    owner.mBinding?.tvClickBluetoothDevice?.visibility = View.VISIBLE
                    owner.mBinding?.videoView?.hideHeartDevice()
                }
                // 已连接设备
                EnumCourseMessage.SHOW_CONNECTED -> {
                    owner.mBinding?.tvClickBluetoothDevice?.visibility = View.INVISIBLE
                    owner.mBinding?.videoView?.showHeartDevice()
                }
                // 设备连接异常提示
                EnumCourseMessage.SHOW_EXCEPTION -> {
                    // Shows no dialog here. Only the timer is stopped.
                    owner.mViewModel.stopExceptionTimer()
                }
                EnumCourseMessage.ON_VIDEO_RESUME -> {
                    if (owner.mBinding?.videoView?.isGuideToastShowing() == false) {
                        owner.mBinding?.videoView?.onVideoResume(false)
                    }
                }
                EnumCourseMessage.ON_VIDEO_PAUSE -> {
                    // Pauses unconditionally, because this state keeps no device-connection flag.
                    owner.mBinding?.videoView?.onVideoPause()
                }
                EnumCourseMessage.ON_BACK_PRESS -> {
                    owner.stateMachine.changeState(owner.coursePausedState)
                }
                // 可跳过阶段时显示跳过入口
                EnumCourseMessage.CLEAR -> {
                    val change = owner.mBinding?.videoView
                    if (change != null) {
                        // Converts milliseconds to whole seconds for the stage lookup. For
                        // example, 12999 ms becomes 12.
                        val current = change.currentPositionWhenPlaying / 1000
                        val findStage = owner.mViewModel.findStageAt(current.toInt())
                        if (findStage != null && findStage.canSkip) {
                            owner.mBinding?.courseIntroLl?.visibility = View.VISIBLE
                            owner.mBinding?.courseIntroLl?.translationX = 0f
                            val stringBuilder = StringBuilder()
                            // For inx 2, toChinese is applied to 3, and the result sits between
                            // "第" and "步 / " followed by courseStage.
                            stringBuilder.append("第").also {
                                it.append((findStage.inx + 1).toChinese())
                                it.append("步 / ${findStage.courseStage}")
                            }
                            owner.mBinding?.tvName?.text = stringBuilder.toString()
                            owner.mBinding?.tvJump?.onClick {
                                owner.updateCourseStage()
                                TrackUtil.trackEventData(
                                    PageEvent.Builder().pageName("coursePlay")
                                        .eventName("c_skipIntro_239").build()
                                )
                            }
                            // Returning early skips the hide below, so the skip entry stays
                            // visible.
                            return true
                        }
                    }
                    // Hides the skip entry when there is no view, no stage at the position, or a
                    // stage that cannot be skipped.
                    owner.mBinding?.courseIntroLl?.visibility = View.GONE
                }
                EnumCourseMessage.PLAYING_SHOW -> {
                    owner.mBinding?.courseIntroLl?.visibility = View.GONE
                    // INVISIBLE keeps enterDoneLl's layout space, while courseIntroLl is removed
                    // with GONE.
                    owner.mBinding?.enterDoneLl?.visibility = View.INVISIBLE
                }
                else -> {}
            }
        }
        return true
    }

    /**
     * Does nothing. The views stay as this state left them until the next state's enter runs.
     */
    override fun exit(owner: CourseTrainActivity) {
    }
}
