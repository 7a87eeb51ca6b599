/*
 * A ViaWebActivity routed at "/hybrid/web" that adds only lifecycle tracing and activity
 * registration. Each lifecycle callback wraps super with PageManger begin and end marks, a
 * LaunchManager mark, or both. onCreate also sets up RouteRequest and adds the activity to
 * ActivityManager, and onDestroy removes it again. The route fields declared here are not read
 * anywhere in this class.
 */
package com.melranor.hybrid.iml

import android.os.Bundle
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.RouteRequest
import com.melranor.hybrid.view.ViaWebActivity
import route.RouteAnnotation

@RouteAnnotation("/hybrid/web")
class ViaWebViewActivity : ViaWebActivity() {

    /**
     * No code in this class reads mUrl, mTitle, mOrientation or mNavHidden.
     */
    var mUrl: String? = null

    var mTitle: String? = null

    var mOrientation: Int? = null

    var mNavHidden: Int? = null

    /**
     * The LaunchManager mark and the PageManger begin both come before super, so the trace covers
     * the base class setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        RouteRequest.setup(resources);
        ActivityManager.addActivity(this)
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    /**
     * Unlike onCreate and onStart, the LaunchManager mark here comes after super and after the
     * PageManger end, and it passes false instead of true.
     */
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
     * The activity is unregistered before super, so ActivityManager no longer lists it while the
     * base class is destroyed.
     */
    override fun onDestroy() {
        ActivityManager.removeActivity(this)
        super.onDestroy()
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
}
