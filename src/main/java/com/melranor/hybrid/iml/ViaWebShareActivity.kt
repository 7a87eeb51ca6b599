/*
 * Shows a web page in a rounded, inset card over a colored window background and immediately opens
 * a share dialog for it. onCreate adds page tracing, registers the activity and calls
 * Router.inject before initView. initView hides the navigation, status bar and progress bar,
 * styles the card and launches ShareDialogLauncher from the share fields. Closing or dismissing
 * the share dialog finishes the activity, and a finished share asks the page script to save the
 * share page.
 */
package com.melranor.hybrid.iml

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.DensityUtils
import com.melranor.base.util.RouteRequest
import com.melranor.common.share.ShareDialogLauncher
import com.melranor.common.share.data.WebShareData
import com.melranor.hybrid.entity.StatusStyle
import com.melranor.hybrid.view.ViaWebActivity
import route.RouteAnnotation
import router.Router

@RouteAnnotation("/hybrid/web/share")
class ViaWebShareActivity : ViaWebActivity() {

    /**
     * The share fields are read only by initView, which onCreate calls after Router.inject.
     */
    var mUrl: String? = null

    var shareTitle: String? = null

    var shareContent: String? = null

    var shareSource: String? = null

    var shareIconUrl: String? = null

    private fun initView() {
        setNavVisibility(false)
        val statusStyle = StatusStyle()
        statusStyle.visible = false
        setStatusStyle(statusStyle)

        // Gives all four corners 20 dp. On a density-3.0 screen, dp2px returns 60 px for each
        // corner.
        webView.setCornerRadii(
            DensityUtils.dp2px(context, 20F).toFloat(),
            DensityUtils.dp2px(context, 20F).toFloat(),
            DensityUtils.dp2px(context, 20F).toFloat(),
            DensityUtils.dp2px(context, 20F).toFloat()
        )
        window.decorView.setBackgroundColor(Color.parseColor("#B2000000"))

        // The !! throws if the layout has no progressBar. The empty setProgressVisibility override
        // below keeps the bar hidden afterwards.
        findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE


        // The cast requires the container's parent to be a LinearLayout, or ClassCastException is
        // thrown. The margins are 24 dp on the sides, 80 dp on top and 160 dp at the bottom.
        val container = findViewById<RelativeLayout>(R.id.web_view_container)!!
        (container.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(DensityUtils.dp2px(container.context, 24F), DensityUtils.dp2px(container.context, 80F), DensityUtils.dp2px(container.context, 24F), DensityUtils.dp2px(container.context, 160F))
        }

        // The share URL comes from getUrl() rather than mUrl.
        ShareDialogLauncher(
            WebShareData.Builder()
                .setCoverUrl(shareIconUrl)
                .setUrl(getUrl())
                .setTitle(shareTitle)
                .setDescription(shareContent)
                .setPageSource(shareSource)
                .build(),
            this,
            onClose = { finish() },
            onDismiss = {
                Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 100)
            },
            onFinish = {
                getWebView().evaluateJavascript("javascript:window.ViaWebkit._saveSharePage()", null)
            }
        ).show(true)
    }

    /**
     * Left empty so the base class cannot show the progress bar that initView hid.
     */
    override fun setProgressVisibility(visible: Int) {

    }

    /**
     * Tracing begins before super. Router.inject must come before initView, which reads the
     * injected share fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        RouteRequest.setup(resources);
        ActivityManager.addActivity(this)
        Router.inject(this)
        initView()
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    /**
     * The activity is unregistered from ActivityManager before super tears it down.
     */
    override fun onDestroy() {
        ActivityManager.removeActivity(this)
        super.onDestroy()
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }
}
