package app.router.params

import android.content.Context

/** A route's parameters as text, by name (from the url's query). */
class RouteParams : LinkedHashMap<String, String>() {

    /** Turns a parameter's text into the type its route declares. */
    object ParamResolver {
        @JvmStatic
        fun resolve(context: Context?, key: String, value: String, type: String?): Any? = when (type) {
            "int", "java.lang.Integer" -> value.toIntOrNull()
            "long", "java.lang.Long" -> value.toLongOrNull()
            "boolean", "java.lang.Boolean" -> value.equals("true", true) || value == "1"
            "float", "java.lang.Float" -> value.toFloatOrNull()
            "double", "java.lang.Double" -> value.toDoubleOrNull()
            "short", "java.lang.Short" -> value.toShortOrNull()
            "byte", "java.lang.Byte" -> value.toByteOrNull()
            else -> value
        }
    }
}
