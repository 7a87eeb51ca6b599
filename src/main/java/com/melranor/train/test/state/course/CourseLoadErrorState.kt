/*
 * Handles a failed video load. Entry shows the close button, the network mask with its refresh
 * control and weak-network text, and the three heart-state views. It hides the pause mask, the
 * end/continue controls and the connect prompt, and closes any Bluetooth connect view and dialog.
 * VIDEO_RELOAD resumes from the view model's current second through the ready state, and
 * VIDEO_PLAY goes straight to the playing state. Other handled messages stop timers or toggle the
 * heart-device display.
 */
package com.melranor.train.test.state.course

import android.view.View
import com.melranor.train.test.state.course.message.CourseMessage
import com.melranor.base.fsm.State
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.R
import com.melranor.train.test.state.course.message.EnumCourseMessage
import com.melranor.train.test.ui.CourseTrainActivity
import log2.XLogger

/**
 * 加载异常状态
 */
class CourseLoadErrorState : State<CourseTrainActivity, CourseMessage> {

    private val tag: String = "CourseLoadErrorState"

    override fun enter(owner: CourseTrainActivity) {
        XLogger.logWarn(tag, "enter")
        owner.mBinding?.ivTrainClose?.visibility = View.VISIBLE
        owner.mBinding?.pauseMask?.visibility = View.INVISIBLE
        owner.mBinding?.networkMask?.visibility = View.VISIBLE
        owner.mBinding?.networkRefresh?.visibility = View.VISIBLE
        owner.mBinding?.tvNetworkRefresh?.setText(owner.getString(R.string.network_weak_load_fail))
        owner.mBinding?.controllerEnd?.visibility = View.INVISIBLE
        owner.mBinding?.controllerContinue?.visibility = View.INVISIBLE

        owner.mBinding?.heartStateHigh?.visibility = View.VISIBLE
        owner.mBinding?.heartStateMedium?.visibility = View.VISIBLE
        owner.mBinding?.heartStateLow?.visibility = View.VISIBLE
        owner.mBinding?.tvClickBluetoothDevice?.visibility = View.INVISIBLE
        owner.dismissBluetoothConnectView()
        owner.dialog?.dismissDialog()
    }

    override fun onMessage(owner: CourseTrainActivity, onMessage: CourseMessage?): Boolean {
        XLogger.logWarn(tag, "onMessage == $onMessage")
        when (onMessage?.enumCourseMessage) {
            EnumCourseMessage.SHOW_DISCONNECT -> {
                // Unlike the dialog state, a disconnect here shows no disconnect dialog; it stops
                // the disconnect timer and switches the prompt and video overlay to the
                // disconnected look.
                owner.mViewModel.stopDisconnectTimer()
                owner.mBinding?.tvClickBluetoothDevice?.visibility = View.VISIBLE
                owner.mBinding?.videoView?.hideHeartDevice()
            }
            EnumCourseMessage.SHOW_CONNECTED -> {
                owner.mBinding?.tvClickBluetoothDevice?.visibility = View.INVISIBLE
                owner.mBinding?.videoView?.showHeartDevice()
            }
            EnumCourseMessage.SHOW_EXCEPTION -> {
                owner.mViewModel.stopExceptionTimer()
            }
            EnumCourseMessage.VIDEO_RELOAD -> {
                owner.mBinding?.apply {
                    XLogger.logWarn("CourseTrainActivity", "network_resume ++ seek == ${owner.mViewModel.getCurrentSecond()}")
                    // The current second is scaled by 1000 to the value passed to setSeekOnStart,
                    // so second 42 seeks to 42000.
                    videoView?.setSeekOnStart(owner.mViewModel.getCurrentSecond() * 1000L)
                    owner.stateMachine.changeState(owner.courseReadyState)
                }
                // Only UN_CONNECTED restarts the disconnect timer, and stopping it before starting
                // means the restart always begins from a stopped timer; other statuses leave the
                // timer alone.
                if (BleDeviceManager
                        .status == BleStatus.UN_CONNECTED
                ) {
                    owner.mViewModel.stopDisconnectTimer()
                    owner.mViewModel.startDisconnectTimer()
                }
            }
            EnumCourseMessage.VIDEO_PLAY -> {
                owner.stateMachine.changeState(owner.coursePlayingState)
            }
            else -> {
            }
        }

        return true
    }

    override fun exit(owner: CourseTrainActivity) {
    }


}
