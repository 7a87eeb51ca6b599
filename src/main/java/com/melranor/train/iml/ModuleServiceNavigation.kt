package com.melranor.train.iml

import android.app.Activity
import android.content.Context
import android.content.Intent
import router.ModuleService
import router.Router

/**
 * Opens [path] for a service provider. With a [callback], the route only passes the interceptors
 * and the callback does the work; without one, an activity route opens directly, skipping the
 * interceptors, so an interceptor can itself send the user to the page it guards.
 */
fun ModuleService.navigate(
    context: Context,
    callback: (() -> Unit)? = null,
    path: String,
    closeCurrent: Boolean = false
) {
    val route = Router.build(path).build()
    if (callback != null) {
        if (!route.applyInterceptors(context)) callback()
    } else {
        val target = route.target
        if (target != null && Activity::class.java.isAssignableFrom(target)) {
            val intent = Intent(context, target).putExtras(route.extras ?: android.os.Bundle())
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            route.start(context)
        }
    }
    if (closeCurrent && context is Activity) context.finish()
}
