package router

import android.content.Context
import app.router.BaseRouter

/** Runs before a route; returning true consumes it. */
interface Interceptor {
    fun intercept(context: Context?, router: BaseRouter<*>): Boolean
}

/** Where TLog sends its lines when set. */
interface LogAdapter {
    fun verbose(tag: String?, message: String?)
    fun debug(tag: String?, message: String?)
    fun info(tag: String?, message: String?)
    fun error(tag: String?, message: String?)
    fun errorWithThrowable(tag: String?, t: Throwable?)
}
