/*
 * Wraps one concrete router chosen by route type and forwards execute and start to it. The choice
 * is made once in init, after BaseRouter has copied the builder fields, so routeType is already
 * set there. The nested builder collects timeout, intent-flag and animation options, and it can
 * build the router or build and run it in one call.
 */
package app.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.log.TLog
import com.melranor.android.talos.RouteType

/**
 * <URI跳转>支持:
 * 1. Activity跳转
 * 2. Fragment获取
 * 3. Service获取
 */
class UriRouter private constructor(builder: Builder<*>) : BaseRouter<Any?>(builder) {
    /**
     * Stays null when routeType is unknown, or when there is no routeType and the url yields
     * Uri.EMPTY; in those cases execute and start return null.
     */
    private var delegate: BaseRouter<Any?>? = null

    override fun execute(): Any? {
        return delegate?.execute()
    }

    fun start(context: Context?): Any? {
        // Activity and method routes are started directly, without this router's own interceptors;
        // only other delegates pass through applyInterceptors first, and a true result cancels
        // them with null.
        when (delegate) {
            is ActivityRoute -> {
                (delegate as ActivityRoute).start(context)
                return null
            }
            is MethodRoute -> {
                return (delegate as MethodRoute).invokeRoute(context)
            }
            else -> {
                if (applyInterceptors(context)) return null
                return delegate?.execute()
            }
        }
    }

    init {
        when (routeType) {
            null -> {
                // A url with no routeType is still treated as an activity target if it can form a
                // Uri, using either its own scheme or the global one.
                if (toUri() != Uri.EMPTY) {
                    delegate = ActivityRoute(builder)
                }
            }
            RouteType.ACTIVITY -> {
                delegate = ActivityRoute(builder)
            }
            RouteType.FRAGMENT, RouteType.FRAGMENT_V4, RouteType.FRAGMENT_ANDROID_X -> {
                delegate = FragmentRouter(builder)
            }
            RouteType.SERVICE -> {
                delegate = ServiceRouter(builder)
            }
            RouteType.METHOD -> {
                delegate = MethodRoute(builder)
            }
            else -> {
                TLog.error("UriRouter",  "unknown routeType=${routeType}")
            }
        }
    }

    // ----------------------------------------------------------------------------------------------------
    // builder
    class Builder<T : Builder<T>>(url: String) : BaseBuilder<Builder<T>, UriRouter>(url) {
        var extras: Bundle? = null
            private set
        /**
         * Stays -1 until newTask or withClearTask stores intent flags here.
         */
        var requestCode = -1
            private set
        var enterAnim = 0
            private set
        var exitAnim = 0
            private set
        var timeout: Long = -1
            private set

        override fun build(): UriRouter {
            return UriRouter(this)
        }

        // ----------------------------------------------------------------------------------------------------
        // builder function
        fun setTimeout(timeout: Long): T {
            this.timeout = timeout
            return this as T
        }

        fun withDelay(delayMillis: Long): T = setTimeout(delayMillis)

        /** requestCode carries the intent flags that ActivityRoute sets. */
        fun newTask(): T {
            requestCode = Intent.FLAG_ACTIVITY_NEW_TASK
            return this as T
        }

        fun withClearTask(): T {
            requestCode = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return this as T
        }

        /**
         * 构造对象并执行
         *
         * @return
         * 1. Router对象
         * 2. 其他类型数据
         */
        fun buildAndExecute(): Any? {
            // Each call builds a fresh UriRouter, so the delegate choice reflects the builder's
            // state at that moment.
            return build().execute()
        }

        /**
         * 构造对象并跳转
         */
        fun buildAndStart(context: Context?): Any? {
            return build().start(context)
        }
    }
}
