/*
 * Launches an activity for a matched route. start runs the interceptors, checks the context and
 * target, and builds an Intent from either the target class or the route URI. It then starts the
 * activity, applies the transition, and can schedule the calling activity to finish. Each numeric
 * setting uses -1 to mean unset. execute goes through the application context, so that path never
 * gets the transition or the delayed finish, and it always adds FLAG_ACTIVITY_NEW_TASK.
 */
package app.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.melranor.android.talos.exception.TalosException
import router.Router

class ActivityRoute : BaseRouter<Any?> {

    private var extras2: Bundle? = null
    private var flags = -1
    private var enterAnim = -1
    private var exitAnim = -1
    private var delayMillis = -1L

    constructor(builder: UriRouter.Builder<*>) : super(builder) {
        extras2 = builder.extras
        flags = builder.requestCode
        enterAnim = builder.enterAnim
        exitAnim = builder.exitAnim
        delayMillis = builder.timeout
    }

    private constructor(builder: Builder<*>) : super(builder) {
        extras2 = builder.extras
        flags = builder.flags
        enterAnim = builder.enterAnim
        exitAnim = builder.exitAnim
        delayMillis = builder.delayMillis
    }

    /**
     * Posts finish on the main looper so it runs on the UI thread after the launch. A delay of -1
     * turns this off, and 0 still defers the finish to a later message.
     */
    private fun scheduleFinish(activity: Activity) {
        if (delayMillis > -1) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ finishActivity(activity) }, delayMillis)
        }
    }

    private fun finishActivity(
        activity: Activity?
    ) {
        activity?.finish()
    }

    /**
     * 构建，只为拼接 Intent
     */
    private fun buildIntent(
        context: Context?
    ): Intent? {
        val intent: Intent
        // With no target class, the route falls back to an implicit ACTION_VIEW Intent on the URI.
        // An empty URI is reported as unmatched and yields null.
        val clz = target
        if (clz == null) {
            val uri = uriData
            if (uri === Uri.EMPTY) {
                callback?.onError(
                    this, TalosException("路由未匹配，请检查路由地址是否正确，以及是否已进行 Talos.init() 初始化操作！")
                )
                return null
            }
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
        } else {
            intent = Intent(context, clz)
        }

        // Assigning flags replaces any earlier ones, so it must come before addFlags below or
        // NEW_TASK would be lost.
        if (-1 != flags) {
            intent.flags = flags
        }

        // 使用 Application Context 启动时，需要设置为 NEW TASK
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val bundle = extras
        bundle?.let {
            intent.putExtras(it)
        }
        return intent
    }

    /**
     * 转场动画及回调
     */
    private fun applyTransition(
        context: Context?
    ) {
        // Only an activity can override its pending transition, and both animations must be set.
        // onSuccess fires either way.
        if (-1 != enterAnim && -1 != exitAnim && context is Activity) {
            context.overridePendingTransition(enterAnim, exitAnim)
        }

        callback?.onSuccess(this)
    }

    override fun execute(): Any? {
        start(Router.AppContextProvider.appContext)
        return null
    }

    fun navigate(): Any? = execute()

    /**
     * 启动路由
     */
    fun start(context: Context?) {
        var flag = applyInterceptors(context)
        if (flag) {
            return
        }
        if (context == null) {
            callback?.onError(
                this, TalosException("context is null！")
            )
            return
        }
        if (target == null && uriData != Uri.EMPTY) {
            val uri = uriData.toString()
            if (!uri.startsWith("http")) {
                callback?.onError(
                    this, TalosException("target is null！")
                )
                return
            }
        }

        // 路由未匹配时已回调错误，不再启动
        val intent = buildIntent(context) ?: return
        // extras2 is passed as the launch options Bundle; the Intent's own extras come from extras
        // inside buildIntent.
        context.startActivity(intent, extras2)
        applyTransition(context)
        if (context is Activity) {
            scheduleFinish(context)
        }
    }

    open class Builder<T : Builder<T>>(url: String) :
        BaseBuilder<Builder<T>, ActivityRoute>(url) {

        val extras: Bundle? = null
        val enterAnim = -1
        val exitAnim = -1
        val flags = -1
        val delayMillis = -1L

        override fun build(): ActivityRoute {
            return ActivityRoute(this)
        }
    }
}
