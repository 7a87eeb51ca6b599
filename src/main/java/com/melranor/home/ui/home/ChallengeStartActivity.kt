/*
 * A countdown screen routed at /home/challenge. It plays a PAG animation, then posts a
 * challenge_start JSEvent on LiveEventBus and finishes. The same runnable does the posting and
 * finishing, and it is scheduled in two places: 6000 ms after initView, and 300 ms after the
 * animation ends and the start sound plays. Back presses are ignored, so the screen leaves only
 * through that runnable.
 */
package com.melranor.home.ui.home

import android.os.Handler
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.home.databinding.ActivityChallengeStartBinding
import com.melranor.home.viewmodel.ChallengeStartModel
import com.melranor.hybrid.entity.JSEvent
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView
import route.RouteAnnotation

@RouteAnnotation("/home/challenge")
class ChallengeStartActivity : BaseMvvmActivity<ActivityChallengeStartBinding, ChallengeStartModel>() {

    val mHandler = Handler(Looper.getMainLooper())

    /**
     * The event carries only its eventName, and finish follows the post, so the listeners receive
     * it as this screen closes.
     */
    val mRunnable = Runnable {
        val obj = JSONObject()
            .put("eventName", "challenge_start")
        val event = JSEvent(obj.toString())
        LiveEventBus.get(JSEvent::class.java).post(event)
        finish()
    }

    override fun initView() {
        super.initView()

        // If the binding or view is null, no animation plays and only the 6000 ms post can finish
        // the screen.
        mBinding?.pagCountDown?.let { pagView ->
            pagView.setScaleMode(3)
            val pagFile = PAGFile.Load(self.assets, "pag/challenge-entrance.pag")
            pagView.composition = pagFile
            pagView.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView?) {
                }

                override fun onAnimationEnd(view: PAGView?) {
                    mViewModel.playStartSound()
                    // removeCallbacks drops every pending post of this runnable, including the
                    // 6000 ms one, so after the animation ends a single run remains, 300 ms later.
                    mHandler.removeCallbacks(mRunnable)
                    mHandler.postDelayed(mRunnable, 300)
                }

                override fun onAnimationCancel(view: PAGView?) {
                }

                override fun onAnimationRepeat(view: PAGView?) {
                }

                override fun onAnimationUpdate(view: PAGView?) {
                }
            })
        }
        mBinding?.pagCountDown?.play()

        // This caps the wait at 6000 ms if the animation's end callback has not come by then.
        mHandler.postDelayed(mRunnable, 6000)

    }

    override fun getViewBinding(): ActivityChallengeStartBinding {
        return ActivityChallengeStartBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        //屏蔽掉返回事件
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending posts are removed so the event is not sent and finish is not called after the
        // activity is destroyed.
        mHandler.removeCallbacks(mRunnable)
    }

}
