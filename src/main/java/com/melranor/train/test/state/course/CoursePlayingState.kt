/*
 * Plays the role of the course screen's state while the video is playing, as one state of the
 * activity's state machine. On entry it resumes the video and resets the overlays. Each
 * CourseMessage is then turned into changes on the activity's views, calls on its view model, or a
 * switch to the paused or ready state. The only state it keeps is deviceConnected:
 * ON_CONNECT_DEVICE writes it and ON_VIDEO_PAUSE reads it.
 */
package com.melranor.train.test.state.course

import app.analytics.TrackUtil
import android.view.View
import com.melranor.base.extension.onClick
import com.melranor.base.util.toChinese
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.test.enums.DialogEnum
import com.melranor.train.test.state.course.message.EnumCourseMessage
import com.melranor.train.test.ui.CourseTrainActivity
import com.melranor.train.test.state.course.message.CourseMessage
import log2.XLogger
import com.melranor.base.fsm.State
import event.PageEvent

class CoursePlayingState :
    State<CourseTrainActivity, CourseMessage> {

    private val logTag = "CoursePlayingState"

    /**
     * Becomes true only when an ON_CONNECT_DEVICE message carries value 0. While it is true,
     * ON_VIDEO_PAUSE leaves the video running. enter does not reset it, so it keeps its value
     * until the next ON_CONNECT_DEVICE.
     */
    private var deviceConnected = false

    override fun enter(owner: CourseTrainActivity) {
        XLogger.logWarn(logTag, "enter")
        // Resumes playback on every entry. This includes re-entry from the positive button of the
        // SHOW_EXCEPTION dialog, which switches to this same state.
        owner.mBinding?.videoView?.onVideoResume(false)
        // No UI state change while the buffer-back value is -1
        if (owner.mBinding?.videoView?.bufferBackValue != -1) {
            owner.mBinding?.videoView?.setStateAndUi(3)
        }
        // Hides the pause, network and end overlays and shows the three heart-state indicators. A
        // null binding turns each line into a no-op.
        owner.mBinding?.pauseMask?.visibility = View.INVISIBLE
        owner.mBinding?.networkMask?.visibility = View.INVISIBLE
        owner.mBinding?.controllerEnd?.visibility = View.INVISIBLE
        owner.mBinding?.controllerContinue?.visibility = View.INVISIBLE
        owner.mBinding?.ivTrainClose?.visibility = View.INVISIBLE
        owner.mBinding?.heartStateHigh?.visibility = View.VISIBLE
        owner.mBinding?.heartStateMedium?.visibility = View.VISIBLE
        owner.mBinding?.heartStateLow?.visibility = View.VISIBLE
        // The Bluetooth prompt follows the device status only at the moment of entry. After that,
        // SHOW_CONNECTED and SHOW_DISCONNECT keep it up to date.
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

                EnumCourseMessage.SHOW_HEART_RATE -> {
                    owner.handleHeartRate(message.value)

                }
                // 设备断开连接
                EnumCourseMessage.SHOW_DISCONNECT -> {
                    // Shows the disconnect dialog, brings back the Bluetooth prompt and hides the
                    // heart device on the video view.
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
                    // The positive action first re-enters this state, which runs enter again, and
                    // then stops the exception timer. The negative action leaves the state and the
                    // timer as they are.
                    owner.showTextDialog(
                        enum = DialogEnum.DEVICE_EXCEPTION,
                        positive = {
                            owner.stateMachine.changeState(owner.coursePlayingState)
                            owner.mViewModel.stopExceptionTimer()
                        },
                        negative = {
                            // do nothing
                        },
                        positiveActionText = "继续测试"
                    )

                }
                EnumCourseMessage.ON_VIDEO_RESUME -> {
                    // Resumes only when the call returns exactly false. If the binding or video
                    // view is null, the result is null and nothing happens.
                    if (owner.mBinding?.videoView?.isGuideToastShowing() == false) {
                        owner.mBinding?.videoView?.onVideoResume(false)
                    }
                }
                EnumCourseMessage.ON_VIDEO_PAUSE -> {
                    // Skips the pause while a device connection was reported with value 0.
                    if (deviceConnected.not())owner.mBinding?.videoView?.onVideoPause()
                }
                EnumCourseMessage.ON_BACK_PRESS -> {

                    owner.stateMachine.changeState(owner.coursePausedState)
                }
                // 可跳过阶段时显示跳过入口
                EnumCourseMessage.CLEAR -> {
                    val change = owner.mBinding?.videoView
                    if (change != null) {
                        // Converts the playing position from milliseconds to whole seconds before
                        // the stage lookup. For example, 65400 ms becomes 65, which is passed to
                        // findStageAt(65).
                        val current = change.currentPositionWhenPlaying / 1000
                        val findStage = owner.mViewModel.findStageAt(current.toInt())
                        if (findStage != null && findStage.canSkip) {
                            owner.mBinding?.courseIntroLl?.visibility = View.VISIBLE
                            owner.mBinding?.courseIntroLl?.translationX = 0f
                            val stringBuilder = StringBuilder()
                            // For a stage with inx 0 the label is "第", then the result of
                            // toChinese on 1, then "步 / " and the stage's courseStage.
                            stringBuilder.append("第").also {
                                it.append((findStage.inx + 1).toChinese())
                                it.append("步 / ${findStage.courseStage}")
                            }
                            owner.mBinding?.tvName?.text = stringBuilder.toString()
                            // The click listener is set again every time a skippable stage is
                            // shown.
                            owner.mBinding?.tvJump?.onClick {
                                owner.updateCourseStage()
                                TrackUtil.trackEventData(
                                    PageEvent.Builder().pageName("coursePlay")
                                        .eventName("c_skipIntro_239").build()
                                )
                            }
                            // Returning here keeps the skip entry visible. Without this return,
                            // the fall-through below would hide it.
                            return true
                        }
                    }
                    // Reached when there is no video view, when no stage is found, or when the
                    // stage cannot be skipped.
                    owner.mBinding?.courseIntroLl?.visibility = View.GONE
                }
                EnumCourseMessage.PLAYING_SHOW -> {
                    owner.mBinding?.courseIntroLl?.visibility = View.GONE
                }
                EnumCourseMessage.ON_CONNECT_DEVICE -> {
                    // Value 0 saves the current playing position, or 0 if there is no view, into
                    // the view model and stays in this state. Any other value gives the saved
                    // progress to the view's seekOnStart and then switches to the ready state,
                    // whose enter reloads and restarts the video.
                    deviceConnected = message.value == 0
                    if (message.value == 0) {
                        val value = owner.mBinding?.videoView?.currentPositionWhenPlaying ?: 0L
                        owner.mViewModel.setProgressMs(value)
                    } else {
                        owner.mBinding?.videoView?.seekOnStart = owner.mViewModel.getProgressMs()
                        owner.stateMachine.changeState(owner.courseReadyState)
                    }
                }
                else -> {}
            }
        }
        return true
    }

    /**
     * Does nothing. Views set by this state stay as they are until the next state's enter changes
     * them.
     */
    override fun exit(owner: CourseTrainActivity) {
    }
}
