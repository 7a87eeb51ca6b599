package com.melranor.common.config

import com.melranor.base.util.KvStore
import com.melranor.network.http.NetworkManager
import config.ConfigApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's remote settings: fetched from the front config, kept in the key-value store so they
 * hold across starts, and read by key with the caller's default when a key is missing or doesn't
 * parse as the asked type.
 */
class RemoteConfig private constructor() {

    companion object {
        private const val APP_ID = "patient-app"
        private const val NAMESPACE = "application"
        private const val KEYS = "remote_config_keys"
        private const val PREFIX = "remote_config."

        @JvmField
        val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance

        fun fetch() = instance.syncFromServer()
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fetches the namespace and replaces the stored values; a failed fetch keeps the old ones.
     */
    fun syncFromServer() {
        scope.launch {
            runCatching {
                NetworkManager.createService(ConfigApi::class.java).fetchConfig(APP_ID, NAMESPACE)
            }.getOrNull()?.takeIf { it.code == 0 }?.data?.items?.let { save(it.associate { item -> item.key to item.value }) }
        }
    }

    /** The values of the last fetch, read from the store on first use. */
    @Volatile
    private var values: Map<String, String>? = null

    @Synchronized
    private fun values(): Map<String, String> = values ?: storedKeys().associateWith {
        KvStore.getInstance().getString(PREFIX + it, "")
    }.also { values = it }

    private fun storedKeys() = KvStore.getInstance().getString(KEYS, "").split("\n").filter { it.isNotEmpty() }

    @Synchronized
    private fun save(values: Map<String, String>) {
        clear()
        values.forEach { (key, value) -> KvStore.getInstance().putString(PREFIX + key, value) }
        KvStore.getInstance().putString(KEYS, values.keys.joinToString("\n"))
        this.values = values
    }

    fun clear() {
        storedKeys().forEach { KvStore.getInstance().remove(PREFIX + it) }
        KvStore.getInstance().remove(KEYS)
        values = emptyMap()
    }

    private fun value(key: String): String? = values()[key]

    fun getStringValue(key: String, default: String): String = value(key) ?: default

    /** The text the store holds for the key, which the next start reads. */
    fun getStorageValue(key: String, default: String): String =
        if (key in storedKeys()) KvStore.getInstance().getString(PREFIX + key, default) else default

    fun getBoolean(key: String, default: Boolean): Boolean = value(key)?.toBooleanStrictOrNull() ?: default

    fun getInt(key: String, default: Int): Int = value(key)?.toIntOrNull() ?: default

    fun getLong(key: String, default: Long): Long = value(key)?.toLongOrNull() ?: default

    fun getFloat(key: String, default: Float): Float = value(key)?.toFloatOrNull() ?: default
}
