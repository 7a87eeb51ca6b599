/*
 * Builds one shared Gson on first use, with custom adapters for String, Boolean, BigDecimal,
 * Double, Float, Int and Long, nulls written out and HTML escaping turned off. The top-level
 * extensions all go through that instance, and GsonUtil offers the same two operations under
 * several names.
 */
package com.melranor.network.util

import app.gson.adapter.BigDecimalAdapter
import app.gson.adapter.BooleanAdapter
import app.gson.adapter.DoubleAdapter
import app.gson.adapter.FloatAdapter
import app.gson.adapter.IntegerAdapter
import app.gson.adapter.LongAdapter
import app.gson.adapter.StringAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import factory.AdapterFactories
import java.math.BigDecimal
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 * SYNCHRONIZED makes concurrent first callers wait, so they all get the same Gson instance.
 */
private val gsonLazy: Lazy<Gson> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    GsonBuilder()
        .registerTypeAdapterFactory(AdapterFactories.forClass(String::class.java, StringAdapter()))
        .registerTypeAdapterFactory(AdapterFactories.forClass(Boolean::class.java, BooleanAdapter()))
        .registerTypeAdapterFactory(AdapterFactories.forClass(BigDecimal::class.java, BigDecimalAdapter()))
        .registerTypeAdapterFactory(AdapterFactories.forClass(Double::class.java, DoubleAdapter()))
        .registerTypeAdapterFactory(AdapterFactories.forClass(Float::class.java, FloatAdapter()))
        .registerTypeAdapterFactory(AdapterFactories.forClass(Int::class.java, IntegerAdapter()))
        .registerTypeAdapterFactory(AdapterFactories.forClass(Long::class.java, LongAdapter()))
        .serializeNulls()
        .disableHtmlEscaping()
        .create()
}

fun getGson(): Gson {
    return gsonLazy.value
}

/**
 * Parses only text that starts with "{" and ends with "}". Arrays like "[1]", text with
 * surrounding spaces, and bare values return null without parsing. Malformed text inside braces
 * can still throw from Gson.
 */
fun <T> String.fromJson(clazz: Class<T>): T? {
    if (startsWith("{") && endsWith("}")) {
        return getGson().fromJson(this, clazz)
    }
    return null
}

/**
 * Because serializeNulls is set, null fields appear as "null" rather than being left out. A null
 * receiver gives the string "null".
 */
fun Any?.toJson(): String = getGson().toJson(this)

/**
 * The name callers reach the shared Gson and the helpers above by.
 */
object GsonUtil {
    val gson: Gson get() = getGson()

    fun toJson(any: Any?): String = any.toJson()

    // A null json returns null before any parsing.
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = json?.fromJson(clazz)

    fun toJSONString(any: Any?): String = toJson(any)

    fun <T> fromJSON(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)
}
