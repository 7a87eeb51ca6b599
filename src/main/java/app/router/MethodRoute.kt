/*
 * Runs a route by reflection. Once the interceptors pass, it copies the route's extras into
 * routeParams as strings. It then finds a public method of the target class whose RouteAnnotation
 * value equals routePath, ignoring case. Arguments are built from extraTypes, and the method is
 * invoked statically; its return value is the result. If no method matches, null is returned and
 * no callback fires. Without a callback, invocation errors are only logged.
 */
package app.router

import android.app.Application
import android.content.Context
import app.log.TLog
import com.melranor.android.talos.exception.TalosException
import router.Router
import route.RouteAnnotation
import app.router.params.RouteParams
import java.net.HttpURLConnection

class MethodRoute(builder: UriRouter.Builder<*>) : BaseRouter<Any?>(builder) {

    companion object {
        private const val TAG = "MethodRouter"
    }

    private val routeParams = builder.routeParams

    override fun execute(): Any? {
        // No context is passed, so Context parameters receive the application context.
        return invokeRoute(null)
    }

    /**
     * 启动路由
     */
    fun invokeRoute(context: Context?): Any? {
        val flag = applyInterceptors(context)
        if (flag) {
            return null
        }

        val clz = target
        if (clz == null) {
            callback?.onError(
                this,
                TalosException(
                    HttpURLConnection.HTTP_NOT_FOUND,
                    "路由未匹配，请检查路由地址是否正确，以及是否已进行 Talos.init() 初始化操作！"
                )
            )
            return null
        }

        val bundle = extras
        // Each extra is stored by its toString(), so a null value becomes "null". A failing put is
        // logged and the loop continues.
        if (bundle != null && !bundle.isEmpty) {
            val keys = bundle.keySet()
            for (key in keys) {
                val value = bundle[key]
                try {
                    routeParams?.put(key, value.toString())
                } catch (e: Exception) {
                    TLog.error(TAG, "Unable to put uriKvs --- ${e.message}")
                }
            }
        }

        try {
            // 反射获取方法，并依据参数类型、值序列依次调用、传值
            clz.methods?.forEach { method ->
                val annotation = method.getAnnotation(RouteAnnotation::class.java)
                // Only the first matching method runs, because the return inside forEach leaves
                // invokeRoute.
                if (annotation != null && annotation.value.equals(routePath, true)) {
                    val paramsList = mutableListOf<Any?>()
                    val params = extraTypes
                    params?.let {
                        // 遍历参数，传递
                        for (entry in it.entries) {
                            val key = entry.key
                            val value = entry.value

                            var targetValue: Any? = null
                            when {
                                // Uri
                                "d3V6b25nYm8" == key -> {
                                    targetValue = uriData
                                }

                                // Application
                                Application::class.java.name == value -> {
                                    targetValue = Router.AppContextProvider.appContext
                                }

                                // Context
                                Context::class.java.name == value -> {
                                    targetValue = context ?: Router.AppContextProvider.appContext
                                }

                                else -> {
                                    // The parameter name is matched against routeParams ignoring
                                    // case. A missing or empty value leaves the argument null
                                    // without calling the resolver.
                                    val kv =
                                        routeParams?.asIterable()?.firstOrNull { e -> e.key.equals(key, true) }
                                    val valStr = kv?.value
                                    if (!valStr.isNullOrEmpty()) {
                                        targetValue =
                                            RouteParams.ParamResolver.resolve(context, key, valStr, value)
                                    }
                                }
                            }

                            paramsList.add(targetValue)
                        }
                    }
                    // The receiver is null, so the method must be static; an instance method
                    // throws and is handled by the catch below.
                    val returnValue = method.invoke(null, *paramsList.toTypedArray())
                    callback?.onSuccess(this)
                    return returnValue
                }
            }
        } catch (e: Exception) {
            if (callback != null) {
                callback?.onError(
                    this, TalosException(2000, "方法调用异常!", e)
                )
            } else {
                TLog.errorWithThrowable(TAG, "方法调用异常!", e)
            }
        }
        return null
    }
}
