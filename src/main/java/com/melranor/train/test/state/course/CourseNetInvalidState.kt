/*
 * Handles a lost network connection. Entry pauses the video, shows the close button and the
 * network mask with the network-error text, and removes the refresh control from the layout. It
 * keeps the heart-state views visible and closes any connect view or dialog. NETWORK_RESUME seeks
 * back to the view model's current second and hands over to the ready state, while disconnect and
 * exception messages only stop their timers.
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
 * 网络异常状态
 */
class CourseNetInvalidState : State<CourseTrainActivity, CourseMessage> {

    private val tag: String = "CourseNetInvalidState"

    override fun enter(owner: CourseTrainActivity) {
        XLogger.logWarn(tag, "enter")
        owner.mBinding?.videoView?.onVideoPause()
        owner.mBinding?.ivTrainClose?.visibility = View.VISIBLE
        owner.mBinding?.pauseMask?.visibility = View.INVISIBLE
        owner.mBinding?.networkMask?.visibility = View.VISIBLE
        // GONE rather than INVISIBLE, so the refresh control takes no layout space; leaving this
        // state depends on a NETWORK_RESUME message instead.
        owner.mBinding?.networkRefresh?.visibility = View.GONE
        owner.mBinding?.tvNetworkRefresh?.setText(owner.getString(R.string.network_error_load_fail))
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
                owner.mViewModel.stopDisconnectTimer()
            }
            EnumCourseMessage.SHOW_EXCEPTION -> {
                owner.mViewModel.stopExceptionTimer()
            }
            EnumCourseMessage.NETWORK_RESUME -> {
                owner.mBinding?.apply {
                    XLogger.logWarn("CourseTrainActivity", "network_resume ++ seek == ${owner.mViewModel.getCurrentSecond()}")
                    videoView?.setSeekOnStart(owner.mViewModel.getCurrentSecond() * 1000L)
                    owner.stateMachine.changeState(owner.courseReadyState)
                }
                // After the resume, the disconnect timer is stopped and started again only when
                // the device status is UN_CONNECTED. The seek above uses the current second times
                // 1000, so second 7 becomes 7000.
                if (BleDeviceManager
                        .status == BleStatus.UN_CONNECTED
                ) {
                    owner.mViewModel.stopDisconnectTimer()
                    owner.mViewModel.startDisconnectTimer()
                }
            }
            else -> {
            }
        }

        return true
    }

    override fun exit(owner: CourseTrainActivity) {
    }


}
