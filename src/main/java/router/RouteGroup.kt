package router

import android.content.Context

/** A module's route table, loaded by Router.init. */
interface RouteGroup {
    fun init(context: Context)

    fun register()
}
