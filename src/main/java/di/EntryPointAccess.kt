package di

import android.content.Context
import dagger.hilt.EntryPoints

/** An entry point of the application's Hilt component, as Hilt's EntryPoints gives it. */
object EntryPointAccess {
    @JvmStatic
    fun <T> get(context: Context, entryPoint: Class<T>): T = EntryPoints.get(context.applicationContext, entryPoint)
}
