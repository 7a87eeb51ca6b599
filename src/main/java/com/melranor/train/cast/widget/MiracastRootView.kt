/*
 * Hosts the cast dialog: it builds one page per MiracastPageState, forwards the pages' callbacks
 * to a CastViewListener, and slides the dialog out when dismissed. Property initializers run in
 * order before init, so pages and binding exist when initPageCallbacks wires the callbacks. The
 * lambdas read listener only when they fire, so setOnCastViewClickListener may be called
 * afterwards. A main-looper Handler holds a delayed dismissTask: a device-list callback starts or
 * cancels it, and an outside tap or detaching clears it. Each dismissal goes through
 * hideWithAnimation, which hides the root and calls onDismissed once the animation ends.
 */
package com.melranor.train.cast.widget

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.os.Looper
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics.TrackUtil
import com.melranor.base.extension.onClick
import com.melranor.train.cast.consts.MiracastPageState
import com.melranor.train.cast.manager.CastDevice
import com.melranor.train.databinding.TrainLayoutCastViewBinding
import com.melranor.viaui.utils.setLayoutWidth
import com.melranor.viaui.utils.slideOutRight
import listener.CastViewListener
import log2.XLogger

/**
 * 控制ui,但不发后台请求
 */
class MiracastRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
     private var listener: CastViewListener? = null

     /**
      * Bound to the main looper so dismissTask runs on the UI thread, where the views may be
      * touched.
      */
     private val handler = Handler(Looper.getMainLooper())
     private val dismissTask = Runnable { hideWithAnimation() }

     // 页面集合
     private val pages: HashMap<MiracastPageState, MiracastPage> = hashMapOf(
        MiracastPageState.WIFI_SET to MiracastPageNetSet(context),
        MiracastPageState.DEVICE_LIST to MiracastPageDeviceList(context),
        MiracastPageState.DEVICE_NOT_FIND to MiracastPageDeviceMiss(context),
        MiracastPageState.HELP to MiracastPageHelp(context),
        MiracastPageState.SEARCHING to MiracastPageSearching(context),
    )

     private val binding = run {
        val binding = TrainLayoutCastViewBinding.inflate(LayoutInflater.from(context), this)


        binding.tvHelp.onClick {
            TrackUtil.trackEvent("c_screenHelp_244", "screenProjectionPage")
            listener?.onHelpClicked()
        }

        binding.ivHelp.onClick {
            listener?.onHelpClicked()
        }

        binding.vOutside.onClick {
            // 关闭投屏页
            handler.removeCallbacks(dismissTask)
            // Removing the pending task first stops a timed dismissal from starting the slide-out
            // a second time.
            hideWithAnimation()
        }

        // The dialog width is set to the screen height in pixels, e.g. 1080 on a 1920×1080
        // landscape screen.
        binding.llDialog.setLayoutWidth(context.resources.displayMetrics.heightPixels)
        // An empty click handler makes the dialog consume its own taps, so they are not passed to
        // views behind it.
        binding.llDialog.onClick {  }

        binding.root.visibility = View.GONE

        binding
    }

    init {
        
        initPageCallbacks()
    }


     /** 初始化页面各回调事件到调用方业务层*/
     private fun initPageCallbacks() {
         // 投屏设备列表页面回调
         pages[MiracastPageState.DEVICE_LIST]?.setCallback(100) {
             listener?.onDeviceSelected(it as? CastDevice)
         }
         pages[MiracastPageState.DEVICE_LIST]?.setCallback(101) {
             listener?.onStateViewClicked(it as? CastDevice)
         }
         pages[MiracastPageState.DEVICE_LIST]?.setCallback(102) {
             // A Boolean true schedules dismissal 2.5 s later, false cancels it, and any other
             // value is ignored.
             if (it is Boolean) {
                 if (it) {
                     handler.postDelayed(dismissTask, 2500)
                 } else {
                     handler.removeCallbacks(dismissTask)
                 }
             }
         }
         pages[MiracastPageState.DEVICE_LIST]?.setCallback(103) {
             listener?.onStopCast()
         }

         // 无投屏设备页面回调
         pages[MiracastPageState.DEVICE_NOT_FIND]?.setCallback {
             listener?.onDeviceNotFound()
         }

         // 连接网络页面回调
         pages[MiracastPageState.WIFI_SET]?.setCallback {
             listener?.onWifiSet()
         }

         // 帮助页面页面回调

         pages[MiracastPageState.HELP]?.setCallback {
             // A value that is not a MiracastPageState ends the lambda without notifying the
             // listener.
             listener?.onPageStateChanged(it as? MiracastPageState ?: return@setCallback)
         }

     }



     fun hideWithAnimation(duration: Long? = 200L) {
         // A null duration falls back to 200 ms, the same as the default.
         binding.llDialog.slideOutRight(duration ?: 200L, object : Animator.AnimatorListener {
             override fun onAnimationStart(animation: Animator) {
             }

             override fun onAnimationEnd(animation: Animator) {
                 // Only the end of the animation hides the root and reports dismissal; cancelling
                 // the animation leaves both undone.
                 binding.root.visibility = View.GONE
                 listener?.onDismissed()

             }

             override fun onAnimationCancel(animation: Animator) {
             }

             override fun onAnimationRepeat(animation: Animator) {
             }
         })
    }

     override fun onDetachedFromWindow() {
         XLogger.logWarn("MiracastRootView","onDetachedFromWindow")
         super.onDetachedFromWindow()
         // 清理Handler
         handler.removeCallbacks(dismissTask)
         listener?.onDetach()
     }

     fun setOnCastViewClickListener(listener: CastViewListener) {
         this.listener = listener
     }

}
