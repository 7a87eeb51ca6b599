/*
 * Holds a tracker's settings as mutable fields with chained setters: each setter changes this
 * object and returns it through apply, so calls can be chained in any order before the config goes
 * to Tracker.init. Tracker reads debug, appInfo, uploadCategory, url, batchSize, interval,
 * retryCount, salt and storeName from it. build keeps a context and the name of the preferences
 * store the tracker caches events in.
 */
package com.melranor.viaanalytics

import android.content.Context
import com.melranor.viaanalytics.http.UPLOAD_CATEGORY
import org.json.JSONObject

/** A tracker's settings: where and how often events are uploaded, and how they are signed. */
class TrackConfig {
    var debug = false
    var appInfo: JSONObject? = null
    /**
     * Holds the enum's Int value rather than the enum, so Tracker compares it against .value; the
     * default 0 is REAL_TIME.
     */
    var uploadCategory = UPLOAD_CATEGORY.REAL_TIME.value
    var url: String = ""
    var batchSize = 10
    /**
     * Milliseconds between scheduled flushes in REAL_TIME mode; 0 or less schedules none.
     */
    var interval = 10_000L
    /**
     * Extra attempts after the first: the default 1 gives two upload tries per flush.
     */
    var retryCount = 1
    var salt: String = ""
    var context: Context? = null
    var storeName: String = "viaanalytics"

    fun debug(debug: Boolean) = apply { this.debug = debug }
    fun appInfo(info: JSONObject) = apply { appInfo = info }
    fun uploadCategory(category: Int) = apply { uploadCategory = category }
    fun url(url: String) = apply { this.url = url }
    fun batchSize(size: Int) = apply { batchSize = size }
    fun interval(millis: Long) = apply { interval = millis }
    fun retryCount(count: Int) = apply { retryCount = count }
    fun salt(salt: String) = apply { this.salt = salt }

    fun build(context: Context, storeName: String) = apply {
        // Keeps the application context when there is one, so a passed Activity is not held by the
        // config.
        this.context = context.applicationContext ?: context
        this.storeName = storeName
    }

    // The same settings under the setter names.
    fun setDebug(debug: Boolean) = debug(debug)
    fun setUploadCategory(category: Int) = uploadCategory(category)
    fun setUrl(url: String) = url(url)
    fun setBatchSize(size: Int) = batchSize(size)
    /**
     * Under this name it sets interval, the flush period.
     */
    fun setTimeout(millis: Long) = interval(millis)
    fun setRetryCount(count: Int) = retryCount(count)
    fun setSalt(salt: String) = salt(salt)
    fun attach(context: Context) = build(context, storeName)
}
