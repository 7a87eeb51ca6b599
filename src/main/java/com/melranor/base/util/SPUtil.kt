/*
 * Wraps one MMKV store, opened in multi-process mode, behind typed get and put helpers. Each
 * one-argument getter calls its two-argument form with a default of zero, false, an empty string
 * or an empty set. The companion object holds the single instance. init must run before inst or
 * any accessor is used, because both instance and mmkv are lateinit and reading them earlier
 * throws. init creates the instance, initializes MMKV with the context, then opens the store by a
 * fixed ID.
 */
package com.melranor.base.util

import android.content.Context

import com.tencent.mmkv.MMKV

/**
 *描述：SharedPreferences管理
 */
@Suppress("unused")
class SPUtil private constructor() {

    /**
     * Assigned only inside init; any read or write before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mmkv: MMKV

    fun exists(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    fun getAll(): Map<String, *> {
        return mmkv.all
    }

    fun remove(key: String) {
        mmkv.remove(key)
    }

    fun getLong(key: String): Long {
        return getLong(key, 0L)
    }

    fun getLong(key: String, defaultVal: Long): Long {
        return mmkv.getLong(key, defaultVal)
    }

    fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    fun getInt(key: String, defaultVal: Int): Int {
        return mmkv.getInt(key, defaultVal)
    }

    fun getFloat(key: String): Float {
        return getFloat(key, 0.0f)
    }

    fun getFloat(key: String, defaultVal: Float): Float {
        return mmkv.getFloat(key, defaultVal)
    }

    fun getString(key: String): String {
        return getString(key, "")
    }

    fun getString(key: String, defaultVal: String): String {
        // The elvis falls back to defaultVal, so callers get a non-null String even when the store
        // returns null.
        return mmkv.getString(key, defaultVal) ?: defaultVal
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultVal: Boolean): Boolean {
        // decodeBool reads the value that putBoolean stores through encode.
        return mmkv.decodeBool(key, defaultVal)
    }

    fun getStringSet(key: String): Set<String>? {
        return getStringSet(key, emptySet())
    }

    fun getStringSet(key: String, defaultVal: Set<String>): Set<String>? {
        return mmkv.getStringSet(key, defaultVal)
    }

    fun putLong(key: String, newVal: Long) {
        mmkv.encode(key, newVal)
    }

    fun putInt(key: String, newVal: Int) {
        mmkv.encode(key, newVal)
    }

    fun putFloat(key: String, newVal: Float) {
        mmkv.encode(key, newVal)
    }

    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun putBoolean(key: String, newVal: Boolean) {
        mmkv.encode(key, newVal)
    }

    fun putStringSet(key: String, value: Set<String>) {
        mmkv.encode(key, value)
    }

    companion object {

        const val TAG = "SPUtil"

        private lateinit var instance: SPUtil

        /**
         * Only the read of instance is synchronized; init is not, so a second init call replaces
         * the instance and its store.
         */
        @get:Synchronized
        val inst: SPUtil
            get() = instance

        /**
         * Order matters here: MMKV.initialize must run before mmkvWithID, and instance must be
         * assigned before inst.mmkv is set through the getter.
         */
        fun init(context: Context) {
            instance = SPUtil()
            MMKV.initialize(context)
            inst.mmkv = MMKV.mmkvWithID(
                "com.vatris.patient",
                MMKV.MULTI_PROCESS_MODE
            )
        }
    }
}
