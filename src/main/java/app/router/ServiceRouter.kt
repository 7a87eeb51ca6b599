package app.router

import com.melranor.android.talos.exception.TalosException
import router.ModuleService
import router.Router

/**
 * Gives the provider of a SERVICE route: one instance per class, created on first use, its fields
 * bound and init called with the route's extras.
 */
class ServiceRouter(builder: UriRouter.Builder<*>) : BaseRouter<Any?>(builder) {

    override fun execute(): Any? {
        val clz = target
        if (clz == null) {
            callback?.onError(this, TalosException("service not found: $routePath"))
            return null
        }
        val service = synchronized(Router.services) {
            Router.services.getOrPut(clz) {
                clz.newInstance().also {
                    Router.inject(it, extras)
                    (it as? ModuleService)?.init(extras)
                }
            }
        }
        callback?.onSuccess(this)
        return service
    }
}
