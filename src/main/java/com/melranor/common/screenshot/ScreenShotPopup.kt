/*
 * Shows a small thumbnail popup after a screenshot and, when it is tapped, a full-screen share
 * sheet that sends the image file to WeChat chat or Moments through the UMeng share SDK.
 * showMiniPopup stores the image path and builds the mini popup on its first call. It then
 * schedules a 5-second auto-dismiss on the given handler and places the popup according to the
 * navigation bar and device type. The share button dismisses the mini popup and calls
 * showSharePopup, which builds a new share window on each call and reads the same imagePath. Both
 * popups anchor to the decor view of a visible DialogFragment if there is one, else to the
 * activity's.
 */
package com.melranor.common.screenshot

import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.TrackUtil
import app.popup.DimPopupWindow
import toast.ToastUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.melranor.base.util.AppContext
import com.melranor.base.util.ScreenUtils
import com.melranor.base.util.DeviceUtils
import com.melranor.common.R
import com.melranor.common.databinding.ScreenShotMiniPopBinding
import com.melranor.common.databinding.ScreenShotSharePopBinding
import com.melranor.login.route.LoginRouter
import com.melranor.image.engine.GlideEngine
import router.Router
import event.PageEvent
import java.io.File
import java.lang.ref.WeakReference

/**
 * The instance is its own share callback, so each ShareAction below reports back here, and these
 * callbacks only log.
 */
class ScreenShotPopup(
    activity: FragmentActivity,
    private val mainHandler: Handler
) : UMShareListener {

    companion object {
        @JvmStatic
        fun dpToPx(dp: Float): Int {
            // Adding 0.5 before truncating rounds positive values to the nearest pixel: 12.5dp at
            // density 3.0 gives 37.5 + 0.5 = 38, so 38px.
            return (dp * density + 0.5f).toInt()
        }

        @JvmStatic
        val density: Float
            get() {
                // Density comes from the application's resources on every read and is not cached.
                val metrics = AppContext.getApplication().resources.displayMetrics
                return metrics.density
            }
    }

    /**
     * Held weakly, so every method fetches the activity again and returns early once it has been
     * collected.
     */
    private val activityRef = WeakReference(activity)

    private var miniPopupBinding: ScreenShotMiniPopBinding? = null
    private var miniPopup: DimPopupWindow? = null

    private var sharePopupBinding: ScreenShotSharePopBinding? = null
    private var sharePopup: DimPopupWindow? = null

    /**
     * Empty until showMiniPopup sets it; the share buttons read it at click time, so a later
     * showMiniPopup changes which file an already-built share sheet sends.
     */
    private var imagePath = ""

    private fun findVisibleDialogFragment(activity: FragmentActivity): DialogFragment? {
        // Reversing the list makes the most recently added visible dialog win; only the activity's
        // own fragment manager is searched, not child fragments, and null means no visible dialog.
        return activity.supportFragmentManager.fragments.asReversed()
            .filterIsInstance<DialogFragment>()
            .firstOrNull { it.isVisible }
    }

    private fun inflateMiniPopup(activity: FragmentActivity): ScreenShotMiniPopBinding {
        val binding = ScreenShotMiniPopBinding.inflate(activity.layoutInflater)
        binding.closeIv.setOnClickListener {
            dismissMiniPopup()
        }
        binding.shareLl.setOnClickListener {
            TrackUtil.trackEventMap("c_share_523", mutableMapOf<String, String>(
                "detailPageName"  to "截图分享页"
            ))
            // The mini popup is closed before the full-screen sheet opens, so the two never show
            // together from this path.
            dismissMiniPopup()
            showSharePopup()
        }
        return binding
    }

    private fun inflateSharePopup(activity: FragmentActivity): ScreenShotSharePopBinding {
        val binding = ScreenShotSharePopBinding.inflate(activity.layoutInflater)
        // These views are nullable in the binding, so taps are wired only when the inflated layout
        // contains them.
        binding.closeIv?.setOnClickListener {
            sharePopup?.dismiss()
        }
        // The root fills the screen, so a tap on the dimmed area outside the sheet's content
        // closes it.
        binding.root.setOnClickListener {
            sharePopup?.dismiss()
        }
        binding.cancelShareTv?.setOnClickListener {
            val pageEvent = PageEvent.Builder().pageName("publicSharePage")
                .eventId("c_cancel_206").addParam("detailPageName", "screenshotSharePage").build()
            TrackUtil.trackEventData(pageEvent)
            sharePopup?.dismiss()
        }
        binding.shareToWeixinLl.setOnClickListener {
            val pageEvent = PageEvent.Builder().pageName("publicSharePage")
                .eventId("c_wechatShare_203").addParam("detailPageName", "screenshotSharePage").build()
            TrackUtil.trackEventData(pageEvent)

            // The service is looked up on every click; if it is absent, the share is still
            // attempted, and only a present service that reports no WeChat shows the toast.
            val loginRouter = Router.build("/login/service").navigation() as? LoginRouter
            if (loginRouter == null || loginRouter.isWxInstalled()) {
                ShareAction(activity)
                    .withMedia(UMImage(activity, File(imagePath)).apply {
                        setThumb(UMImage(activity, File(imagePath)).apply {
                            compressStyle = UMImage.CompressStyle.SCALE
                        })
                        compressStyle = UMImage.CompressStyle.QUALITY
                    })
                    .withText(activity.getString(R.string.screen_shot_share_tips))
                    .setCallback(this@ScreenShotPopup)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .share()
                // The sheet closes as soon as share() is called, without waiting for the
                // callbacks.
                sharePopup?.dismiss()
            } else {
                ToastUtil.makeText(
                    AppContext.getContext(),
                    activity.getString(R.string.screen_shot_wechat_not_installed)
                ).show()
            }
        }
        binding.shareToFriendsCircleLl.setOnClickListener {
            val pageEvent = PageEvent.Builder().pageName("publicSharePage")
                .eventId("c_wechatCircleShare_204").addParam("detailPageName", "screenshotSharePage").build()
            TrackUtil.trackEventData(pageEvent)

            val loginRouter = Router.build("/login/service").navigation() as? LoginRouter
            if (loginRouter == null || loginRouter.isWxInstalled()) {
                // Moments share sends only the image, with no separate thumbnail or compression
                // style.
                ShareAction(activity)
                    .withMedia(UMImage(activity, File(imagePath)))
                    .withText(activity.getString(R.string.screen_shot_share_tips))
                    .setCallback(this@ScreenShotPopup)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share()
                sharePopup?.dismiss()
            } else {
                ToastUtil.makeText(
                    AppContext.getContext(),
                    activity.getString(R.string.screen_shot_wechat_not_installed)
                ).show()
            }
        }
        return binding
    }

    private fun applyFullscreenFlags(view: View) {
        // These flags let the content lay out behind the status and navigation bars and hide both,
        // so together with disabled clipping the sheet can cover the whole screen.
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    private fun log(message: String) {
        val activity = activityRef.get() ?: return
        // The tag carries the activity class and hash so that logs from different instances stay
        // apart; nothing is logged once the activity is gone.
        val msg = "screenshot-helper@${activity.javaClass.simpleName}@${activity.hashCode()}"
        Log.i(msg, message)
    }

    private fun showSharePopup() {
        val activity = activityRef.get() ?: return
        // The binding is inflated once and reused, while the window is rebuilt on each call, so
        // its layout type follows whether a dialog is visible right now.
        if (sharePopupBinding == null) {
            sharePopupBinding = inflateSharePopup(activity)
        }
        // The old window is dismissed before its reference is replaced; otherwise it would stay on
        // screen with nothing left to close it.
        if (sharePopup?.isShowing == true) {
            sharePopup?.dismiss()
        }
        // A visible dialog needs an attached-dialog window type to stay above it
        sharePopup = DimPopupWindow.Builder()
            .setContentView(sharePopupBinding!!.root)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setWindowLayoutType(if (findVisibleDialogFragment(activity) != null) WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG else WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            .setOutsideTouchable(true)
            .setAnimationStyle(R.style.ScreenShotFade)
            .build().apply {
                isClippingEnabled = false
                contentView.run {
                    applyFullscreenFlags(this)
                }
            }
        // The thumbnail is reloaded from the current imagePath each time the sheet opens.
        sharePopupBinding?.thumbIv?.let {
            GlideEngine.getInstanse().loadImage(
                activity,
                imagePath,
                it
            )
        }
        // With MATCH_PARENT size, gravity TOP and zero offsets, the sheet fills the anchor's
        // window.
        sharePopup?.showAtLocation(
            findRootView(activity),
            Gravity.TOP,
            0, 0
        )

        val pageEvent = PageEvent.Builder().pageName("publicSharePage").eventId("v_publicSharePage_202")
            .addParam("detailPageName", "screenshotSharePage").build()
        TrackUtil.trackEventData(pageEvent)
    }

    // Decor view of a visible dialog if there is one, else the activity's
    private fun findRootView(activity: FragmentActivity): View {
        // The fragment, its dialog and the dialog's window can each be null, and any null falls
        // back to the activity's decor view.
        val dialogFragment = findVisibleDialogFragment(activity)
        val dialog = dialogFragment?.dialog
        val window = dialog?.window
        var rootView:View? = null
        if (dialogFragment != null && dialog != null && window != null) {
            rootView = window.decorView
        }
        if (rootView == null) {
            rootView = activity.window.decorView
        }
        return rootView
    }

    override fun onCancel(media: SHARE_MEDIA?) {
        log("onCancel")
    }

    override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
        log("onError")
    }

    override fun onResult(media: SHARE_MEDIA?) {
        log("onResult")
    }

    override fun onStart(media: SHARE_MEDIA?) {
        log("onStart")
    }

    fun dismissMiniPopup() {
        miniPopup?.dismiss()
    }

    fun showMiniPopup(imagePath: String) {
        // The path is stored before the activity checks, so it changes even when the call returns
        // early.
        this.imagePath = imagePath
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) {
            log("show#activity is finishing, return")
            return
        }
        // The binding, the window and the lifecycle observer are created only on the first call,
        // so a single observer dismisses the popup on every later ON_STOP.
        if (miniPopupBinding == null) {
            miniPopupBinding = inflateMiniPopup(activity)
            miniPopup = DimPopupWindow.Builder()
                .setContentView(miniPopupBinding!!.root)
                .setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG)
                .setBackgroundEnabled(true)
                .setOutsideTouchable(true)
                .setFocusable(false)
                .build()
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    log("source:${source.javaClass.simpleName}@${source.hashCode()},event:$event")
                    if (event == Lifecycle.Event.ON_STOP) {
                        dismissMiniPopup()
                    }
                }
            })
        }
        // Set in the block above on first use; this guard only unwraps it.
        val popup = miniPopup ?: return
        if (popup.isShowing) {
            popup.dismiss()
        }
        miniPopupBinding?.thumbIv?.let {
            GlideEngine.getInstanse().loadImage(
                activity,
                imagePath,
                it
            )
        }
        // Clears every pending callback and message on this handler, so a new screenshot restarts
        // the 5-second timer instead of stacking dismissals.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            dismissPopup(popup)
        }, 5000)
        // With a navigation bar it sits bottom-centred 12.5dp up (38px at density 3.0); on phones
        // without one it sits 20dp up; otherwise it is inset 20dp from the bottom-end corner.
        when {
            ScreenUtils.hasNavigationBar(activity) -> {
                popup.showAtLocation(findRootView(activity), Gravity.BOTTOM, 0, dpToPx(12.5f))
            }
            DeviceUtils.isPhone() -> {
                popup.showAtLocation(findRootView(activity), Gravity.BOTTOM, 0, dpToPx(20f))
            }
            else -> {
                popup.showAtLocation(
                    findRootView(activity), Gravity.BOTTOM or Gravity.END,
                    dpToPx(20f), dpToPx(20f)
                )
            }
        }

        // A view event is sent on each show, including repeat shows that replace a visible popup.
        val pageEvent = PageEvent.Builder().pageName("screenshotSharePage")
            .eventId("v_screenshotSharePage_251").build()
        TrackUtil.trackEventData(pageEvent)
    }

    private fun dismissPopup(popup: DimPopupWindow) {
        popup.dismiss()
    }

}
