/*
 * Handles an incoming URI. It first logs the URI as an analytics event. If an activity is already
 * on top, it forwards the URI through the router; otherwise it starts SplashActivity with the same
 * URI. On every path it finishes itself with the transition animation removed, so it never stays
 * on screen. The lifecycle callbacks carry the same launch and page tracing as MainActivity.
 */
package com.melranor.patient

import app.analytics.TrackUtil
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.util.ActivityManager
import com.melranor.login.route.LoginRouter
import event.PageEvent
import log2.XLogger
import app.router.BaseRouter
import router.Callback
import router.Router

class SchemeActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // May be null. The event then records "null", nothing is forwarded, and the splash intent
        // carries no data.
        val uri = intent.data

        // A tracking failure is only logged, so routing still runs.
        try {
            val event = PageEvent.Builder()
                .setPageName("")
                .setEventName("v_messageEvokes_148")
                .putProperty("url", uri.toString())
                .build()
            TrackUtil.trackEventData(event)
            TrackUtil.trackTechData(event)
        }catch (e:Exception){
            XLogger.logDebug("SchemeActivity", e.toString())
        }
        // A non-null top activity is taken to mean the app is already running.
        if (ActivityManager.getTopActivity() != null) {
            val service = Router.route("/login/service")
                .buildAndExecute() as LoginRouter?

            if ((service != null) && (!service.isLogin())) {
                //没有登录，直接过
                XLogger.logWarn("SchemeActivity", "not login $uri")
                // A logged-out user's URI is dropped. Because this returns early, the finish,
                // animation and page-end steps at the bottom are repeated here.
                finish()
                overridePendingTransition(0, 0)
                PageManger.onTracePageEnd(this, "onCreate", true)
                return
            }
            XLogger.logWarn("SchemeActivity", "forward====> $uri")
            if (uri != null) {
                Router.fromUri(uri)
                    .setCallback(object : Callback {
                        // Success only prints the route path, and errors are ignored.
                        override fun onSuccess(router: BaseRouter<*>?) {
                            println(router?.routePath)
                        }

                        override fun onError(router: BaseRouter<*>?, throwable: Throwable?) {}
                    })
                    .buildAndStart(this)
            }
        } else {
            XLogger.logWarn(
                "SchemeActivity",
                "cold start $uri,push splash activity first"
            )

            // With no activity on top, the URI is passed as intent data to SplashActivity rather
            // than routed directly.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.setClass(this, SplashActivity::class.java)
            intent.data = uri
            startActivity(intent)
        }
        // Reached after either forwarding or starting the splash screen, so this activity closes
        // in both cases.
        finish()

        //抹去转场动画，直接过
        overridePendingTransition(0, 0)

        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
