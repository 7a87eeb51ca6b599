/*
 * Configures the shared HybridManager once at application start. It turns debug off, sets the
 * service class each web host instantiates and builds a service name carrying the app version. It
 * also installs hooks for permissions, images, file choosing and page events. Permission requests
 * go through XXPermissions, and the results are relayed back to the hybrid callback. Page events
 * are reposted on LiveEventBus as ViaJsEvent, and a router interceptor watches hybrid web routes
 * that lead to a challenge page.
 */
package com.melranor.hybrid.iml

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.filechooser.ViaFileChooserFactory
import app.router.BaseRouter
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.AppInfoUtils
import com.melranor.hybrid.entity.JSEvent
import com.melranor.hybrid.iml.bean.ViaJsEvent
import hybrid.web.HybridManager
import hybrid.web.PermissionRequester
import com.hjq.permissions.OnPermissionCallback
import router.Interceptor
import router.Router

object ViaWebInitializer {

    /**
     * Must run before any hybrid web host is created, because ViaWebDialog reads the service class
     * from HybridManager in initView.
     */
    fun init(application: Application) {
        HybridManager.init(application.applicationContext);
        HybridManager.setDebugEnabled(false)
        HybridManager.setServiceClass(ViaWebService::class.java)
        // Version 2.1, for example, yields " ViaWebkit/2.1 (Patient-Android)", leading space
        // included.
        HybridManager.setServiceName(" ViaWebkit/${AppInfoUtils.getVersionName(application.applicationContext)} (Patient-Android)")
        HybridManager.setPermissionRequester { activity, callback, permissions ->
            requestPermissions(activity, callback, permissions)
        }
        HybridManager.setImageLoader { context, imageView, url ->
            loadImage(context, imageView, url)
        }
        HybridManager.setWebViewProviderFactory(ViaFileChooserFactory())
        HybridManager.setEventHandler {
            postJsEvent(it)
        }
        Router.addInterceptor(ChallengeRouteInterceptor())
    }

    /**
     * When the activity is finishing or destroyed, no request is made and the callback is never
     * invoked, so the caller receives neither a grant nor a denial.
     */
    private fun requestPermissions(activity: FragmentActivity, callback: PermissionRequester.PermissionCallback, permissions: Array<String>) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            XXPermissions.with(activity).permission(*permissions).request(PermissionCallback(callback, activity))
        }
    }

    private fun loadImage(context: Context, imageView: ImageView, url: String) {


    }

    /**
     * Observers subscribe by the ViaJsEvent class, so they receive the name and data copied from
     * each page event.
     */
    private fun postJsEvent(event: JSEvent) {
        LiveEventBus.get(ViaJsEvent::class.java).post(ViaJsEvent(event.eventName, event.eventData))
    }

    /**
     * Adapts XXPermissions results to the hybrid PermissionRequester callback and keeps the
     * activity so it can open the permission settings screen.
     */
    internal class PermissionCallback(private val callback: PermissionRequester.PermissionCallback, activity: FragmentActivity) : OnPermissionCallback {

        private val activity: FragmentActivity

        init {
            this.activity = activity
        }

        /**
         * The callback always hears about a denial. When all is true, the denied list is also
         * passed to XXPermissions.startPermissionActivity.
         */
        override fun onDenied(permissions: List<String>, all: Boolean) {
            if (all) {
                callback.onDenied()
                XXPermissions.startPermissionActivity(activity, permissions)
            } else {
                callback.onDenied()
            }
        }

        override fun onGranted(permissions: List<String>, all: Boolean) {
            callback.onGranted()
        }
    }

    internal class ChallengeRouteInterceptor : Interceptor {

        /**
         * Always returns false, so the route always proceeds. A matching route only adds a delayed
         * second navigation.
         */
        override fun intercept(context: Context?, router: BaseRouter<*>): Boolean {
            if (router.routePath?.contains("/hybrid/web") == true) {
                val bundle = router.extras
                // A missing bundle or url becomes "", which fails the contains check below.
                val url = bundle?.getString("url") ?: ""
                // A url containing "/patient-h5/challenge?status=0" matches, while status=1 or no
                // status parameter does not.
                if (url.contains("/patient-h5/challenge")
                    && Uri.parse(url).getQueryParameter("status") == "0") {
                    // Posting to the main looper with a 100 ms delay opens the challenge home
                    // after intercept has returned and the original route has continued.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ openChallengeHome(context) }, 100)
                }
            }
            return false
        }

        private fun openChallengeHome(context: Context?) {
            // The context may be null and is passed through unchanged.
            Router.build("/home/challenge").navigate(context)
        }
    }
}
