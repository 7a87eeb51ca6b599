package factory

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Primitives
import com.google.gson.reflect.TypeToken

/**
 * Factories that hand one adapter to Gson for one class.
 */
object AdapterFactories {

    /**
     * Matches the class in its primitive and boxed forms alike (Int and Int? fields).
     */
    fun <T> forClass(clazz: Class<T>, adapter: TypeAdapter<T>): TypeAdapterFactory =
        object : TypeAdapterFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? =
                if (Primitives.wrap(type.rawType) == Primitives.wrap(clazz)) adapter as TypeAdapter<R> else null
        }
}
