/*
 * Builds one analytics config from the caller's endpoint and salt and hands it, with the
 * application, to the Tracker singleton.
 */
package com.melranor.track

import android.app.Application

import com.melranor.viaanalytics.Tracker
import com.melranor.viaanalytics.TrackConfig
import com.melranor.viaanalytics.http.UPLOAD_CATEGORY

object AnalyticsInitializer {
    fun init(context: Application, url: String, salt: String) {
        // Only url and salt vary per caller; real-time upload, batch size 10, timeout 10_000 and a
        // retry count of 1 are fixed here.
        val config = TrackConfig()
            .setDebug(false)
            .setUploadCategory(UPLOAD_CATEGORY.REAL_TIME.value)
            .setUrl(url)
            .setBatchSize(10)
            .setTimeout(10_000)
            .setRetryCount(1)
            .setSalt(salt)
            .attach(context)
        Tracker.getInstance().init(context, config)
    }
}
