package router

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.router.UriRouter
import com.melranor.android.talos.RouteType

/**
 * The app's in-house router: a table of route paths (filled by the route groups under
 * com.melranor.android.talos.routes), interceptors, provider instances and field binders.
 */
object Router {

    /** The route groups that Router.init loads, by class name. */
    private val GROUPS = arrayOf(
        "AppRoutes", "FlutterimlRoutes", "HealthimlRoutes", "HomeimlRoutes", "HybridimlRoutes",
        "LibcommonRoutes", "LoginimlRoutes", "TrainimlRoutes", "UserimlRoutes"
    )

    private val routes = LinkedHashMap<String, RouteMeta>()

    /** Provider instances of SERVICE routes, one per class. */
    internal val services = HashMap<Class<*>, Any>()

    @JvmStatic
    var interceptors: MutableList<Interceptor>? = mutableListOf()

    /** Default scheme prefixed to a path without one, for BaseRouter.toUri. */
    @JvmStatic
    var scheme: String? = null

    private var logAdapter: LogAdapter? = null

    object AppContextProvider {
        @JvmStatic
        var appContext: Context? = null
    }

    @JvmStatic
    fun init(context: Context) {
        AppContextProvider.appContext = context.applicationContext ?: context
        for (name in GROUPS) {
            val group = try {
                Class.forName("com.melranor.android.talos.routes.$name").newInstance() as RouteGroup
            } catch (e: ClassNotFoundException) {
                continue
            }
            group.init(context)
            group.register()
        }
    }

    @JvmStatic
    fun addRoute(meta: RouteMeta) {
        routes[normalize(meta.path)] = meta
    }

    @JvmStatic
    fun addInterceptor(interceptor: Interceptor) {
        interceptors?.add(interceptor)
    }

    /** The route registered for this path or uri, matched ignoring case. */
    @JvmStatic
    fun find(url: String?): RouteMeta? = routes[normalize(pathOf(url))]

    @JvmStatic
    fun getLogAdapter(): LogAdapter? = logAdapter

    @JvmStatic
    fun setLogAdapter(adapter: LogAdapter?) {
        logAdapter = adapter
    }

    @JvmStatic
    fun build(url: String?): UriRouter.Builder<*> = UriRouter.Builder<Nothing>(url ?: "")

    @JvmStatic
    fun route(url: String?): UriRouter.Builder<*> = build(url)

    @JvmStatic
    fun navigate(url: String?): UriRouter.Builder<*> = build(url)

    @JvmStatic
    fun create(url: String?): UriRouter.Builder<*> = build(url)

    @JvmStatic
    fun createBuilder(url: String?): UriRouter.Builder<*> = build(url)

    @JvmStatic
    fun newBuilder(url: String?): UriRouter.Builder<*> = build(url)

    @JvmStatic
    fun fromUri(uri: Uri): UriRouter.Builder<*> = build(uri.toString())

    /** Copies the target's extras into its fields through its generated `<Class>Binder`. */
    @JvmStatic
    fun inject(target: Any) {
        val extras = when (target) {
            is Activity -> target.intent?.extras
            is androidx.fragment.app.Fragment -> target.arguments
            is android.app.Fragment -> target.arguments
            else -> null
        }
        inject(target, extras)
    }

    @JvmStatic
    fun inject(target: Any, extras: Bundle?) {
        val binder = try {
            Class.forName(target.javaClass.name + "Binder").newInstance() as RouteBinder
        } catch (e: ClassNotFoundException) {
            return
        }
        binder.bind(target, extras)
    }

    /** The route path of a url: "viapatient://login/bind?x=1" and "/Login/Bind" both give /login/bind. */
    @JvmStatic
    fun pathOf(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        if (!url.contains("://")) return url.substringBefore('?').substringBefore('#')
        val uri = Uri.parse(url)
        if (uri.scheme == "http" || uri.scheme == "https") return url
        return (uri.authority.orEmpty().let { if (it.isEmpty()) "" else "/$it" }) + uri.path.orEmpty()
    }

    private fun normalize(path: String): String {
        val p = path.trim().lowercase()
        return if (p.startsWith("/") || p.contains("://")) p else "/$p"
    }

    internal fun typeOf(meta: RouteMeta?): RouteType? = meta?.type
}
