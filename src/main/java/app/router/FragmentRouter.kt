package app.router

import com.melranor.android.talos.exception.TalosException

/** Gives a new fragment of a FRAGMENT route, with the route's extras as its arguments. */
class FragmentRouter(builder: UriRouter.Builder<*>) : BaseRouter<Any?>(builder) {

    override fun execute(): Any? {
        val fragment = target?.newInstance()
        when (fragment) {
            is androidx.fragment.app.Fragment -> fragment.arguments = extras
            is android.app.Fragment -> fragment.arguments = extras
            else -> {
                callback?.onError(this, TalosException("fragment not found: $routePath"))
                return null
            }
        }
        callback?.onSuccess(this)
        return fragment
    }
}
