/*
 * Runs ExoPlayer's background download service. The superclass gets foreground notification id
 * 8989 only when DownloadConfig enables it, and 0 otherwise, which ExoPlayer treats as no
 * foreground notification. getDownloadManager takes the manager from ExoDownloadHelper and
 * attaches a DownloadListener. That listener posts a separate notification whenever a download
 * reaches state 3 or 4, with ids counting up from 8990. getScheduler supplies a PlatformScheduler
 * on API 21 and later, and getForegroundNotification renders progress for whatever downloads the
 * service passes in.
 */
package com.melranor.videoplayer.media.exo2

import android.app.Notification
import android.content.Context
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.Util
import config.DownloadConfig
import exo.ExoDownloadHelper
import p5.d
import p6.r_2
import tv.danmaku.ijk.media.exo2.R

class ExoDownloadService : DownloadService(
    if (DownloadConfig.isForegroundNotificationEnabled()) NOTIFICATION_ID else 0,
    DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    DOWNLOAD_NOTIFICATION_CHANNEL_ID,
    R.string.exo_download_notification_channel_name,
    0
) {

    @Synchronized
    fun createNotificationHelper(context: Context?): DownloadNotificationHelper {
        return DownloadNotificationHelper(context!!, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
    }

    /**
     * Each call builds a fresh notification helper and a fresh listener whose counter starts at
     * 8990, and registers them on the manager before returning it.
     */
    override fun getDownloadManager(): DownloadManager {
        val manager: DownloadManager = ExoDownloadHelper.getDownloadManager(this)
        val notificationHelper: DownloadNotificationHelper = createNotificationHelper(this)
        // ids of the completed/failed notifications count up from 8990
        manager.addListener(
            DownloadListener(
                this,
                notificationHelper, 8990
            )
        )
        return manager
    }

    override fun getScheduler(): d? {
        // Below API 21 no scheduler is returned. JOB_ID is the id PlatformScheduler registers its
        // job under.
        return if (Util.SDK_INT >= 21) PlatformScheduler(this, JOB_ID) else null
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // A new helper is built per call instead of going through createNotificationHelper. There
        // is no content intent and no message, so the notification shows only the icon, the
        // download progress and the passed notMetRequirements.
        return DownloadNotificationHelper(this, DOWNLOAD_NOTIFICATION_CHANNEL_ID).buildProgressNotification(
            this,
            R.drawable.ic_download,  /* contentIntent= */
            null,  /* message= */
            null,
            downloads,
            notMetRequirements
        )
    }

    /**
     * The manager holds this listener, so it keeps the application context rather than the service
     * it was created with.
     */
    private class DownloadListener(
        context: Context,
        private val notificationHelper: DownloadNotificationHelper,
        private var nextNotificationId: Int
    ) : DownloadManager.Listener {
        private val appContext: Context

        init {
            appContext = context.applicationContext
        }

        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?,
        ) {
            val notification: Notification
            // In ExoPlayer, state 3 is completed and state 4 is failed. Every other state returns
            // early, posting nothing and leaving the counter unchanged.
            when (download.state) {
                3 -> {
                    notification = notificationHelper.a(
                        appContext,
                        R.drawable.ic_download_done,  /* contentIntent= */
                        null,
                        Util.D(download.request.data)
                    )
                }
                4 ->             /* failed */ notification = notificationHelper.b(
                    appContext,
                    R.drawable.ic_download_done,
                    null,
                    Util.D(download.request.data)
                )
                else -> return
            }
            // The post-increment hands over the current id and then advances it. The first
            // finished download uses 8990 and the second uses 8991, so each notification gets its
            // own id below the foreground one.
            r_2.b(appContext, nextNotificationId++, notification)
        }
    }

    companion object {
        /**
         * The job id and the foreground id sit apart from the 8990-and-up range used by the
         * listener.
         */
        private const val JOB_ID = 8888
        private const val NOTIFICATION_ID = 8989

        private const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel"
    }
}
