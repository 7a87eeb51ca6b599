/*
 * Holds the route data copied from a builder and provides the steps that every concrete router
 * shares: turning the raw url into a Uri and running the global interceptor chain before a
 * subclass's execute does the routing.
 */
package app.router

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.melranor.android.talos.RouteType
import router.Callback
import router.Router

abstract class BaseRouter<T> internal constructor(builder: BaseBuilder<*, *>) {
    val rawUrl: String? = builder.rawUrl
    val extras: Bundle?
    val target: Class<*>?
    val callback: Callback?
    val routePath: String?
    val routeType: RouteType?
    private val routeTag: String?
    val extraTypes: Map<String, String>?

    /** The route as a uri; Uri.EMPTY when it has no scheme and Router.scheme is unset. */
    val uriData: Uri
        get() = toUri()

    fun toUri(): Uri {
        return if (rawUrl?.contains("://") == true) {
            // 带schema和host的完整路由转换为 Uri
            Uri.parse(rawUrl)
        } else if (Router.scheme.isNullOrBlank().not()) {
            // 未指定host的schema: 拼上全局默认schema
            Uri.parse(Router.scheme + "://" + rawUrl)
        } else {
            Uri.EMPTY
        }
    }

    fun applyInterceptors(context: Context?): Boolean {
        // Interceptors run in list order, and the first one that returns true stops the rest; a
        // null list means no interception, so the result is false.
        Router.interceptors?.forEach {
            var end = it.intercept(context, this)
            if (end) return true
        }
        return false;
    }

    abstract fun execute(): T

    override fun toString(): String {
        return "Router(rawUrl=$rawUrl, extras=$extras, target=$target, callback=$callback, routePath=$routePath, routeType=$routeType, routeTag=$routeTag, extraTypes=$extraTypes)"
    }

    init {
        extras = builder.extras
        target = builder.target
        callback = builder.callback
        routePath = builder.routePath
        routeType = builder.routeType
        routeTag = builder.routeTag
        extraTypes = builder.extraTypes
    }
}
