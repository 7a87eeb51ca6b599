/*
 * Events become JSON objects in track and wait in one in-memory list guarded by its own lock;
 * flush takes the whole list, posts it signed and puts it back at the front when every attempt
 * fails. init must come first: before it, track returns null and flush returns false. Flushes
 * queued by init and track, and the scheduled ones, run one at a time on a single daemon thread,
 * while a direct call to flush runs on the caller's thread.
 */
package com.melranor.viaanalytics

import android.content.Context
import com.melranor.viaanalytics.http.UPLOAD_CATEGORY
import com.melranor.viaanalytics.util.AppUtil
import com.melranor.viaanalytics.util.LogUtil
import event.PageEvent
import event.PageResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Collects events and uploads them in batches to the configured url: a JSON body
 * {app, user_id, events:[{event_id, page_name, page_id, time, properties}]} signed with
 * sign = md5(body + salt). REAL_TIME uploads when a batch is full and every interval; NEXT_CACHE
 * keeps events in the tracker's store (shared preferences) and sends them at the next init.
 */
class Tracker {
    var context: Context? = null
        private set
    private var config: TrackConfig? = null
    private var userId: String? = null
    private val pending = mutableListOf<JSONObject>()
    /**
     * One worker thread runs every queued and scheduled flush in order; as a daemon it does not
     * keep the process alive.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "via-analytics").apply { isDaemon = true } }
    /**
     * Built on first upload; callTimeout caps each whole call at ten seconds.
     */
    private val client by lazy { OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build() }

    fun init(context: Context, config: TrackConfig) {
        this.context = context.applicationContext ?: context
        this.config = config
        LogUtil.enabled = config.debug
        // Fills appInfo only when the caller gave none, writing it back into the caller's config
        // object.
        if (config.appInfo == null) config.appInfo = AppUtil.getAppInfo(context)
        val stored = store()?.getString("events", null)
        // Events stored by an earlier NEXT_CACHE run move into pending and are removed from the
        // store before the flush is queued on the worker.
        if (stored != null) {
            val events = JSONArray(stored)
            synchronized(pending) { for (i in 0 until events.length()) pending.add(events.getJSONObject(i)) }
            store()?.edit()?.remove("events")?.apply()
            executor.execute { flush() }
        }
        // For example, interval 10000 flushes 10 s after init and then 10 s after each flush ends.
        if (config.uploadCategory == UPLOAD_CATEGORY.REAL_TIME.value && config.interval > 0) {
            executor.scheduleWithFixedDelay({ flush() }, config.interval, config.interval, TimeUnit.MILLISECONDS)
        }
    }

    fun setUserId(id: String?) {
        userId = id
    }

    /** Queues the event; null before init, when the event is dropped. */
    fun track(event: PageEvent): PageResult? {
        val config = config ?: return null
        val item = JSONObject()
            .put("event_id", event.eventId)
            .put("page_name", event.pageName)
            .put("page_id", event.pageId)
            .put("time", System.currentTimeMillis())
            .put("properties", event.properties)
        // Adding and reading the size under one lock makes the size include this event even while
        // other threads add.
        val size = synchronized(pending) {
            pending.add(item)
            pending.size
        }
        LogUtil.log("track $item")
        // NEXT_CACHE rewrites the whole pending list into the store on every event and queues no
        // flush here.
        if (config.uploadCategory == UPLOAD_CATEGORY.NEXT_CACHE.value) {
            val all = synchronized(pending) { JSONArray(pending.toList()) }
            store()?.edit()?.putString("events", all.toString())?.apply()
        } else if (size >= config.batchSize) {
            executor.execute { flush() }
        }
        return PageResult(true)
    }

    /** Uploads what is pending; on failure the events stay for the next try. */
    fun flush(): Boolean {
        val config = config ?: return false
        // Takes and clears the list in one locked step, so events tracked during the upload go
        // behind this batch.
        val batch = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (batch.isEmpty()) return true
        if (config.url.isEmpty()) {
            synchronized(pending) { pending.addAll(0, batch) }
            return false
        }
        // The sign header is the hex MD5 of this exact body string plus the salt.
        val body = JSONObject().put("app", config.appInfo).put("user_id", userId).put("events", JSONArray(batch)).toString()
        val request = Request.Builder().url(config.url)
            .header("sign", md5(body + config.salt))
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        // A non-success status and an exception both count as a failed attempt; returning from
        // inside use closes the response first.
        repeat(config.retryCount + 1) {
            try {
                client.newCall(request).execute().use { if (it.isSuccessful) return true }
            } catch (e: Exception) {
                LogUtil.log("upload failed: ${e.message}")
            }
        }
        // Index 0 keeps the failed batch ahead of events tracked since.
        synchronized(pending) { pending.addAll(0, batch) }
        return false
    }

    /**
     * Falls back to the default store name while no config is set.
     */
    private fun store() = context?.getSharedPreferences(config?.storeName ?: "viaanalytics", Context.MODE_PRIVATE)

    /**
     * Hashes the UTF-8 bytes; each byte becomes two lowercase hex digits, 32 characters in all.
     */
    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        /**
         * getInstance always returns this object, though other Tracker objects can still be made,
         * each with its own list and thread.
         */
        private val DEFAULT = Tracker()

        @JvmStatic
        fun getInstance() = DEFAULT
    }
}
