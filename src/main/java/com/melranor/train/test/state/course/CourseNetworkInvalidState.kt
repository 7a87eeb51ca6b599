/*
 * Shows a network-failure screen in the course training state machine and waits for the network to
 * return. On entry it pauses the video, shows the load-failure tip with the blur, bottom and title
 * bars, hides the stop button, heart rate, calories and progress views, and closes both dialogs.
 * Incoming messages then stop the view model's timers or, on network resume, return to the ready
 * state.
 */
package com.melranor.train.test.state.course

import android.util.Log
import android.view.View

import com.melranor.base.fsm.State
import com.melranor.bledevice.ViaBleManager
import com.melranor.bledevice.quabevio.QuabeVioStatus
import com.melranor.train.R
import com.melranor.train.test.state.course.message.CourseMessage
import com.melranor.train.test.state.course.message.EnumCourseMessage
import com.melranor.train.test.ui.CourseTrainActivity

class CourseNetworkInvalidState : State<CourseTrainActivity, CourseMessage> {
    private val tag = "CourseNetInvalidState"

    /**
     * If mBinding is null, every view step is skipped, but the Bluetooth dialog and mDialog are
     * still dismissed.
     */
    override fun enter(owner: CourseTrainActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.video?.onVideoPause()
        owner.mBinding?.blurView?.visibility = View.VISIBLE
        owner.mBinding?.videoMask?.visibility = View.INVISIBLE
        owner.mBinding?.bottomLayout?.visibility = View.VISIBLE
        owner.mBinding?.btnStopTraining?.visibility = View.GONE
        owner.mBinding?.tvTip?.text = owner.getString(R.string.network_error_load_fail)
        owner.mBinding?.llHearRate?.visibility = View.INVISIBLE
        owner.mBinding?.llCalories?.visibility = View.INVISIBLE
        owner.mBinding?.ivProgress?.visibility = View.GONE
        owner.mBinding?.llTitleBar?.visibility = View.VISIBLE
        owner.mBinding?.ivClose?.visibility = View.VISIBLE
        owner.mBinding?.ivCoach?.visibility = View.VISIBLE
        owner.mBinding?.ivLogo?.visibility = View.VISIBLE
        owner.dismissBluetoothDialog()
        owner.mDialog?.dismissDialog()
    }

    override fun exit(owner: CourseTrainActivity) {

    }

    /**
     * Returns true for every message, including null, so each one counts as handled here.
     */
    override fun onMessage(owner: CourseTrainActivity, message: CourseMessage?): Boolean {
        Log.i(tag, "onMessage == $message")
        message?.let {
            when (it.enumCourseMessage) {
                EnumCourseMessage.SHOW_DISCONNECT -> {
                    owner.mViewModel.endDeviceDisconnectTimer()
                }
                EnumCourseMessage.NETWORK_RESUME -> {
                    owner.mBinding?.let { binding ->
                        Log.i(
                            "CourseTrainActivity",
                            "network_resume ++ seek == ${owner.mViewModel.offset}"
                        )
                        // The offset is multiplied by 1000 (75 becomes 75000) and set as the start
                        // seek before the state change, so it is in place when the ready state is
                        // entered.
                        binding.video.setSeekOnStart(owner.mViewModel.offset * 1000L)
                        owner.stateMachine.changeState(owner.readyState)
                    }
                    // Runs even when mBinding is null. Ending before starting leaves one fresh
                    // disconnect timer.
                    if (ViaBleManager.getStatus() == QuabeVioStatus.UN_CONNECTED) {
                        owner.mViewModel.endDeviceDisconnectTimer()
                        owner.mViewModel.startDeviceDisconnectTimer()
                    }
                }
                EnumCourseMessage.SHOW_EXCEPTION -> {
                    owner.mViewModel.endDeviceExceptionTimer()
                }
                else -> {}
            }
        }
        return true
    }
}
