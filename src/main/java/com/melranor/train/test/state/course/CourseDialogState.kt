/*
 * State held while a dialog covers the course video. Entry pauses the video, hides the masks and
 * the end/continue controls, and shows the tap-a-Bluetooth-device prompt when the BLE manager is
 * not connected. Incoming messages then update the heart-rate UI on connect or disconnect, stop
 * the exception timer, or restart scanning. Around device connection, they also save and restore
 * the video position before handing over to the ready state.
 */
package com.melranor.train.test.state.course

import android.view.View
import com.melranor.train.test.state.course.message.CourseMessage
import com.melranor.base.fsm.State
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.test.state.course.message.EnumCourseMessage
import com.melranor.train.test.ui.CourseTrainActivity
import log2.XLogger

/**
 * 弹窗状态
 */
class CourseDialogState : State<CourseTrainActivity, CourseMessage> {

    private val tag: String = "CourseDialogState"

    override fun enter(owner: CourseTrainActivity) {
        XLogger.logWarn(tag, "enter")
        owner.mBinding?.videoView?.onVideoPause()
        owner.mBinding?.pauseMask?.visibility = View.INVISIBLE
        owner.mBinding?.networkMask?.visibility = View.INVISIBLE

        owner.mBinding?.controllerEnd?.visibility = View.INVISIBLE
        owner.mBinding?.controllerContinue?.visibility = View.INVISIBLE


        // Any status other than CONNECTED counts as disconnected here, so the heart-rate view is
        // hidden and the prompt shown; when connected, the heart-rate view is left as it was.
        if(BleDeviceManager.status != BleStatus.CONNECTED){
            owner.mBinding?.heartRateView?.visibility = View.INVISIBLE
            owner.mBinding?.tvClickBluetoothDevice?.visibility = View.VISIBLE
        }else{
            owner.mBinding?.tvClickBluetoothDevice?.visibility = View.INVISIBLE
        }
    }

    override fun onMessage(owner: CourseTrainActivity, onMessage: CourseMessage?): Boolean {
        XLogger.logWarn(tag, "onMessage == $onMessage")

        when (onMessage?.enumCourseMessage) {
            EnumCourseMessage.SHOW_DISCONNECT -> {
                owner.showDeviceDisconnectDialog()
                owner.mBinding?.heartRateView?.visibility = View.INVISIBLE
                owner.mBinding?.tvClickBluetoothDevice?.visibility = View.VISIBLE
                owner.mBinding?.videoView?.hideHeartDevice()
            }
            EnumCourseMessage.SHOW_EXCEPTION -> {
                owner.mViewModel.stopExceptionTimer()
            }
            EnumCourseMessage.SHOW_CONNECTED -> {
                owner.mBinding?.tvClickBluetoothDevice?.visibility = View.INVISIBLE
                owner.mBinding?.videoView?.showHeartDevice()
            }
            EnumCourseMessage.ON_CONNECT_DEVICE -> {
                // A value of 0 saves the current playback position (0L if the binding or video is
                // null) in the view model. Any other value, null included, seeks to the saved
                // position on start and switches to the ready state, so the 0 message must come
                // first for the resume point to match.
                if(onMessage?.value == 0){
                    owner.mViewModel.setProgressMs(owner.mBinding?.videoView?.currentPositionWhenPlaying ?: 0L)
                }else{
                    owner.mBinding?.videoView?.setSeekOnStart(owner.mViewModel.getProgressMs())
                    owner.stateMachine.changeState(owner.courseReadyState)
                }
            }
            EnumCourseMessage.RE_CONNECT -> {
                BleDeviceManager.startScan(owner.application)
                owner.showBluetoothConnectView(owner, owner.supportFragmentManager)
            }
            else -> {
            }
        }

        return true
    }

    override fun exit(owner: CourseTrainActivity) {
    }


}
