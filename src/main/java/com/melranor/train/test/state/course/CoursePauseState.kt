/*
 * Puts the course training screen into its paused state within the activity's state machine.
 * enter() pauses the video and shows the pause mask with the end and continue controls, both
 * animated. It hides the close button and every heart-rate indicator, and shows the Bluetooth
 * prompt only when no device is connected. It also records when the pause began and reports the
 * page entry. While paused, onMessage reacts to device, network and back-press messages. exit()
 * restores nothing.
 */
package com.melranor.train.test.state.course

import android.view.View
import androidx.core.content.ContextCompat
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.R
import com.melranor.train.test.state.course.message.EnumCourseMessage
import com.melranor.train.test.ui.CourseTrainActivity
import app.analytics.TrackUtil
import log2.XLogger
import com.melranor.train.test.state.course.message.CourseMessage
import com.melranor.base.fsm.State

class CoursePauseState:State<CourseTrainActivity, CourseMessage>{

    private val logTag = "CoursePauseState"

    override fun enter(owner: CourseTrainActivity){
        XLogger.logWarn(logTag, "enter")
        // The video is paused first, then the pause overlay replaces the network overlay so only
        // one mask covers the video.
        owner.mBinding?.videoView?.onVideoPause()
        owner.mBinding?.pauseMask?.visibility = View.VISIBLE
        owner.mBinding?.networkMask?.visibility = View.INVISIBLE
        owner.mBinding?.pauseMask?.setBackgroundColor(ContextCompat.getColor(owner, R.color.mask_pause))
        owner.mBinding?.controllerEnd?.visibility = View.VISIBLE
        owner.mBinding?.controllerContinue?.visibility = View.VISIBLE
        owner.mBinding?.ivControllerContinue?.startAnimation(owner.pauseAnimation)
        owner.mBinding?.ivControllerEnd?.startAnimation(owner.pauseAnimation)
        owner.mBinding?.ivTrainClose?.visibility = View.INVISIBLE
        owner.mBinding?.heartStateHigh?.visibility = View.INVISIBLE
        owner.mBinding?.heartStateMedium?.visibility = View.INVISIBLE
        owner.mBinding?.heartStateLow?.visibility = View.INVISIBLE
        owner.mBinding?.heartRateView?.visibility = View.INVISIBLE
        // The connection status is checked once, on entry; later changes arrive as SHOW_DISCONNECT
        // or SHOW_CONNECTED and are handled in onMessage.
        owner.mBinding?.tvClickBluetoothDevice?.visibility =
            if(BleDeviceManager.status == BleStatus.CONNECTED){
                View.INVISIBLE
            }else{
                View.VISIBLE
            }
            // The pause start time is stored on the activity, and exit() leaves it unchanged.
            owner.pauseStartTime = System.currentTimeMillis()
            TrackUtil.trackEnter("v_coursePause_172", "coursePause", owner.enterTime)
    }


    /**
     * Returns true for every message, including a null message or a kind this state ignores. Both
     * of those fall into the empty else branch.
     */
    override fun onMessage(owner: CourseTrainActivity, a1: CourseMessage?): Boolean {
        XLogger.logWarn(logTag, "onMessage == $a1")
        when(a1?.enumCourseMessage){
            EnumCourseMessage.SHOW_DISCONNECT -> {
                owner.showDeviceDisconnectDialog()
                owner.mBinding?.tvClickBluetoothDevice?.visibility = View.VISIBLE
                owner.mBinding?.videoView?.hideHeartDevice()
            }
            EnumCourseMessage.SHOW_EXCEPTION -> owner.mViewModel.stopExceptionTimer()
            EnumCourseMessage.ON_BACK_PRESS -> {
            // Back press leaves the pause by switching to the playing state. Because exit() here
            // is empty, the mask and controls stay as they are unless the next state changes them.
            owner.stateMachine.changeState(owner.coursePlayingState)
            owner.mBinding?.videoView?.resetGestures()
        }
            // Network resume and network loss both leave fullscreen in the same way.
            EnumCourseMessage.NETWORK_RESUME ->{
                owner.mBinding?.videoView?.onFullscreenExit()
            }
            EnumCourseMessage.NETWORK_LOST ->{
                owner.mBinding?.videoView?.onFullscreenExit()
            }
            EnumCourseMessage.ON_MIRROR_RESUME ->{
                owner.mBinding?.videoView?.onFullscreenEnter()
            }
            // Only the overlay is hidden; the state machine stays in this pause state and the
            // video is not resumed.
            EnumCourseMessage.HIDE_PAUSE_MASK -> {
                owner.mBinding?.pauseMask?.visibility = View.INVISIBLE
                owner.mBinding?.controllerEnd?.visibility = View.INVISIBLE
                owner.mBinding?.controllerContinue?.visibility = View.INVISIBLE
            }
            EnumCourseMessage.SHOW_CONNECTED ->{
                owner.mBinding?.tvClickBluetoothDevice?.visibility = View.INVISIBLE
                owner.mBinding?.videoView?.showHeartDevice()
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Intentionally empty, so nothing shown by enter() is hidden on the way out.
     */
    override fun exit(owner: CourseTrainActivity) {

    }
}
