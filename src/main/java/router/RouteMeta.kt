package router

import com.melranor.android.talos.RouteType

/** One route: its path, type, target class name and the declared types of its parameters. */
class RouteMeta private constructor(builder: Builder) {
    val type: RouteType? = builder.type
    val className: String? = builder.className
    val path: String = builder.path
    val params: Map<String, String> = builder.params

    /** The target class, or null while it is not part of the app. */
    val target: Class<*>? by lazy {
        try {
            className?.let { Class.forName(it) }
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    class Builder {
        internal var type: RouteType? = null
        internal var className: String? = null
        internal var path: String = ""
        internal val params = LinkedHashMap<String, String>()

        fun setType(type: RouteType) = apply { this.type = type }

        fun setClassName(className: String) = apply { this.className = className }

        fun setPath(path: String) = apply { this.path = path }

        fun addParam(name: String, type: String) = apply { params[name] = type }

        fun build() = RouteMeta(this)
    }
}
