/*
 * Wraps one MMKV store, opened in multi-process mode under a fixed ID, behind typed reads and
 * writes. The companion's init must run first: it creates the single instance, starts MMKV, opens
 * the store and then starts SPUtil. instance and all its alias accessors return that one object,
 * and any of them throws before init because inst is lateinit. Reads without a default fall back
 * to false, 0 or the empty string.
 */
package com.melranor.base.util

import android.content.Context
import com.tencent.mmkv.MMKV

class KvStore private constructor() {

    companion object FACTORY {
        private lateinit var inst: KvStore

        val instance: KvStore
            @Synchronized
            get() = inst

        // The other ways the modules ask for the one store.
        @JvmName("instanceOf")
        fun getInstance(): KvStore = instance

        fun instance(): KvStore = instance

        fun get(): KvStore = instance

        fun create(): KvStore = instance

        val NORMAL: KvStore
            get() = instance

        val sharedPreferences: KvStore
            get() = instance

        /**
         * Order matters: inst is assigned before instance.mmkv is set, since instance reads inst,
         * and MMKV.initialize runs before mmkvWithID opens the store.
         */
        fun init(context: Context) {
            inst = KvStore()
            MMKV.initialize(context)
            instance.mmkv = MMKV.mmkvWithID("com.vatris.patient", MMKV.MULTI_PROCESS_MODE)
            // SPUtil reads the same store under its other name; the app starts only this one.
            SPUtil.init(context)
        }
    }

    lateinit var mmkv: MMKV

    fun clearAll() {
        mmkv.clearAll()
    }

    fun getBoolean(key: String): Boolean = getBoolean(key, false)

    fun getBoolean(key: String, default: Boolean): Boolean = mmkv.decodeBool(key, default)

    fun getInt(key: String): Int = getInt(key, 0)

    fun getInt(key: String, default: Int): Int = mmkv.getInt(key, default)

    fun getLong(key: String): Long = getLong(key, 0)

    fun getLong(key: String, default: Long): Long = mmkv.getLong(key, default)

    fun getString(key: String): String = getString(key, "")

    /**
     * A null from MMKV becomes defaultVal, so the result is never null.
     */
    fun getString(key: String, defaultVal: String): String =
        mmkv.getString(key, defaultVal) ?: defaultVal

    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun remove(key: String) {
        mmkv.remove(key)
    }

    // The same reads and writes under the names the modules call.
    fun int(key: String, default: Int): Int = getInt(key, default)

    fun getLongOrDefault(key: String, default: Long): Long = getLong(key, default)

    /**
     * Unlike getString, this gives null for a missing key rather than a default.
     */
    fun getStringOrNull(key: String): String? = mmkv.decodeString(key)

    fun put(key: String, value: Boolean) = putBoolean(key, value)


}
