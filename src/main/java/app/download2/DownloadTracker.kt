/*
 * Keeps an in-memory map of media downloads, keyed by request URI plus request id, and turns
 * caller requests into intents for ExoDownloadService. The map is filled from the download index
 * at construction and then kept current by DownloadManagerListener's change and removal callbacks.
 * Quality downloads go through a DownloadHelper: the media item id is a hash of the URL plus the
 * quality label, and once the helper is prepared the video format nearest the quality's target
 * height is chosen before a request is sent. Before any add, the map is checked: an entry in state
 * 3 is only logged, and any other existing entry gets a stop reason instead of a new add. Bulk
 * methods match map keys by substring against the given URLs to total bytes, set stop reasons or
 * send removals.
 */
package app.download2

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.l_2
import com.google.android.exoplayer2.util.Log
import com.melranor.videoplayer.media.exo2.ExoDownloadService
import com.melranor.videoplayer.quality.Quality
import config.DownloadConfig
import util.FileUtil
import videoquality.targetHeightOf
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

class DownloadTracker(
    context: Context, private val httpDataSourceFactory: l_2,
    private val downloadManager: DownloadManager
) {

    interface DownloadListener {

        fun onDownloadUpdated(download: Download)
    }

    private val appContext: Context
    /**
     * Every change and removal callback notifies each listener; a copy-on-write set lets those
     * loops iterate while the set is changed elsewhere.
     */
    private val listeners: CopyOnWriteArraySet<DownloadListener> = CopyOnWriteArraySet()
    private val downloadIndex: DownloadIndex
    /**
     * Key is request.uri.toString() + request.id; for a quality request the id is
     * buildDownloadKey's result, so the key reads url + hash + label.
     */
    private val downloads: HashMap<String, Download>

    init {
        appContext = context.applicationContext
        downloadIndex = downloadManager.downloadIndex
        downloads = HashMap()
        downloadManager.d(DownloadManagerListener())
        loadDownloads()
    }

    private fun createDownloadHelper(mediaItem: MediaItem): DownloadHelper {
        // The value read from c?.b is compared with three streaming MIME strings; a null c gives
        // null and falls through to the two-argument helper.
        val type = mediaItem.c?.b
        // HLS, SmoothStreaming and DASH are prepared with the data source factory
        if (type == "application/x-mpegURL" || type == "application/vnd.ms-sstr+xml" || type == "application/dash+xml") {
            val renderersFactory = DefaultRenderersFactory(appContext)
            return DownloadHelper.forMediaItem(appContext, mediaItem, renderersFactory, httpDataSourceFactory)
        } else {
            return DownloadHelper.forMediaItem(appContext, mediaItem)
        }
    }

    private fun buildDownloadKey(url: String, quality: Quality): String {
        // If md5 returns null the raw URL takes its place, so url "u" with label "HD" gives "uHD";
        // otherwise the hash text is followed by the label, giving each quality of one URL its own
        // id.
        val fileName = FileUtil.instance.md5(url) ?: url
        return fileName + quality.label
    }

    fun getDownloads(): HashMap<String, Download> {
        return downloads
    }

    fun canStartService(): Boolean {
        return DownloadConfig.instance.useForegroundService()
    }

    private fun isQualityDownloaded(url: String, quality: Quality): Boolean {
        val key = buildDownloadKey(url, quality)
        // Looks up url + key, the same form the map keys use; a missing entry yields null rather
        // than 3, so the result is false.
        val download: Download? = downloads[url + key]
        return download?.state == 3
    }

    private fun hasDownloadKey(url: String, quality: Quality): Boolean {
        val key = buildDownloadKey(url, quality)
        return downloads.keys.contains(url + key)
    }

    private fun hasDownloadId(url: String, id: String): Boolean {
        return downloads.keys.contains(url + id)
    }

    private fun isDownloaded(url: String, id: String): Boolean {
        val download: Download? = downloads[url + id]
        return download?.state == 3
    }


    fun downloadUrl(context: Context, url: String) {
        // The request id is the URL itself, so this download's map key is the URL written twice.
        val downloadRequest: DownloadRequest =
            DownloadRequest.Builder(url, Uri.parse(url)).build()
        startDownload(downloadRequest)
    }

    /**
     * 根据清晰度下载
     */
    fun downloadQuality(context: Context, url: String, quality: Quality) {
        val key = buildDownloadKey(url, quality)
        val mediaItem =
            MediaItem.Builder().i(Uri.parse(url)).d(key)
                .e("application/x-mpegURL").build()
        // Three outcomes: state 3 is only logged, any other existing entry goes to
        // removeQualityDownload, and only an unknown key starts a helper, since constructing
        // DownloadHelperCallback prepares it at once.
        if (isQualityDownloaded(url, quality)) {
            Log.b(TAG, "视频已经下载过了 $url ${quality.label}")
        } else if (hasDownloadKey(url, quality)) {
            removeQualityDownload(url, quality)
        } else {
            DownloadHelperCallback(context, createDownloadHelper(mediaItem), mediaItem, quality)
        }
    }

    fun removeDownload(requestId: String) {
        try {
            // Sends stop reason 0 for the given id; the last argument comes from DownloadConfig
            // and is passed as the service's foreground flag.
            DownloadService.sendSetStopReason(
                appContext,
                ExoDownloadService::class.java,
                requestId,
                0,
                canStartService()
            )
        } catch (e: IllegalStateException) {
            // IllegalStateException is itself a RuntimeException, so this catch takes it and the
            // next one takes the rest; neither rethrows, so a failed send only prints a trace.
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    fun removeQualityDownload(url: String, quality: Quality) {
        // This is the same id downloadQuality gives the media item, so it targets that quality's
        // request.
        val requestId = buildDownloadKey(url, quality)

        try {
            DownloadService.sendSetStopReason(
                appContext,
                ExoDownloadService::class.java,
                requestId,
                0,
                canStartService()
            )
        } catch (e: IllegalStateException) {
            e.printStackTrace()

        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private fun loadDownloads() {
        try {
            // use closes the cursor even if reading throws; on IOException the map keeps whatever
            // rows were read before the failure.
            downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download: Download = loadedDownloads.J()
                    getDownloads()[download.request.uri.toString() + download.request.id] =
                        download
                }
            }

        } catch (e: IOException) {
            Log.j(TAG, "Failed to query downloads", e)
        }
    }

    private fun getTotalDownloadSize(): Long {
        var totalSize: Long = 0
        for (download in downloads.values) {
            totalSize += download.bytesDownloaded
        }
        return totalSize
    }

    /**
     * Null or empty means nothing is excluded. Matching is by substring of the map key, so a URL
     * excludes every key containing it; keys "ua1" (100 bytes) and "ub1" (50 bytes) with ignore
     * list ["ua"] give 50.
     */
    fun getTotalSizeExcluding(ignoreDownloads: List<String>?): Long {
        if (ignoreDownloads == null || ignoreDownloads.isEmpty()) {
            return getTotalDownloadSize()
        }

        val excludedIds = mutableListOf<Download>()
        for (url in ignoreDownloads) {
            for ((downloadKey, download) in downloads) {
                if (downloadKey.contains(url)) {
                    excludedIds.add(download)
                }
            }
        }

        // A download matched by several URLs appears several times in the list, but toSet
        // collapses the duplicates before subtraction.
        val remainingDownloads = downloads.values - excludedIds.toSet()
        var totalSize: Long = 0
        for (download in remainingDownloads) {
            totalSize += download.bytesDownloaded
        }

        return totalSize
    }

    fun resumeDownloads(urls: List<String>) {
        if (urls.isEmpty()) {
            return
        }

        for (url in urls) {
            for ((downloadKey, download) in downloads) {
                // Downloads in state 3 are skipped; every other download whose key contains the
                // URL gets stop reason 0 under its own request id.
                if (downloadKey.contains(url) && download.state != 3) {
                    try {
                        DownloadService.sendSetStopReason(
                            appContext,
                            ExoDownloadService::class.java,
                            download.request.id,
                            0,
                            canStartService()
                        )

                    } catch (e: IllegalStateException) {
                        e.printStackTrace()

                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun removeDownloadsExcluding(ignoreDownloads: List<String>?) {
        // A null or empty ignore list sends a removal for every tracked download.
        if (ignoreDownloads == null || ignoreDownloads.isEmpty()) {
            removeAllDownloads()
            return
        }

        val excluded = mutableListOf<Download>()
        for (url in ignoreDownloads) {
            for ((downloadKey, download) in downloads) {
                if (downloadKey.contains(url)) {
                    excluded.add(download)
                }
            }
        }

        // Same substring matching as getTotalSizeExcluding; only downloads matched by no ignored
        // URL are sent for removal.
        val remainingDownloads = downloads.values - excluded.toSet()

        for (download in remainingDownloads) {
            try {
                DownloadService.sendRemoveDownload(
                    appContext,
                    ExoDownloadService::class.java,
                    download.request.id,
                    canStartService()
                )

            } catch (e: IllegalStateException) {
                e.printStackTrace()

            } catch (e: RuntimeException) {
                e.printStackTrace()

            }
        }
    }

    private fun removeAllDownloads() {
        for (download in downloads.values) {
            try {
                DownloadService.sendRemoveDownload(
                    appContext,
                    ExoDownloadService::class.java,
                    download.request.id,
                    canStartService()
                )

            } catch (e: IllegalStateException) {
                e.printStackTrace()

            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    private fun startDownload(downloadRequest: DownloadRequest) {
        val url = downloadRequest.uri.toString()
        val downloadId = downloadRequest.id
        // The map key is url + request id, the same form the listener stores, so a request seen
        // before is found here.
        if (isDownloaded(url, downloadId)) {
            Log.b(
                TAG,
                "视频已经下载过了 " + downloadRequest.uri
            )
        } else if (hasDownloadId(url, downloadId)) {
            removeDownload(downloadRequest.id)
        } else {
            try {
                DownloadService.sendAddDownload(
                    appContext,
                    ExoDownloadService::class.java,
                    downloadRequest,
                    canStartService()
                )
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    private inner class DownloadManagerListener : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            Log.f(
                TAG,
                "onDownloadChanged state == " + download.state + " url == " + download.request.uri
            )
            // A change to state 4 still reaches listeners but is not written, so the map keeps the
            // earlier snapshot, or nothing if the download was never stored.
            if (download.state != 4) {
                getDownloads()[download.request.uri.toString() + download.request.id] =
                    download
            }
            for (listener in listeners) {
                listener.onDownloadUpdated(download)
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            Log.f(
                TAG,
                "onDownloadRemoved: url == " + download.request.uri
            )
            // Removed under the same uri + id key used when storing, then listeners receive the
            // removed download.
            getDownloads().remove(download.request.uri.toString() + download.request.id)
            for (listener in listeners) {
                listener.onDownloadUpdated(download)
            }
        }
    }

    private inner class DownloadHelperCallback(
        private val context: Context,
        private val downloadHelper: DownloadHelper,
        private val mediaItem: MediaItem,
        private val quality: Quality
    ) :
        DownloadHelper.Callback {


        init {
            // Preparing in init means creating the object starts the work; results arrive in
            // onPrepared or onPrepareError.
            downloadHelper.prepare(this)
        }

        // MediaSource 的准备状态回调
        override fun onPrepared(helper: DownloadHelper) {
            // When u() returns 0, the request is built with no track choices, sent, and H() is
            // called before returning.
            if (helper.u() == 0) {
                Log.b(
                    TAG,
                    "No periods found. Downloading entire stream."
                )
                startService(downloadHelper.getDownloadRequest(mediaItem.mediaId, null))
                downloadHelper.H()
                return
            }

            // Formats are gathered from every renderer whose e(i) is 2, across all its groups;
            // other renderers add nothing.
            var availableFormats = mutableListOf<Format>()
            val mappedTrackInfo = downloadHelper.getMappedTrackInfo(0)
            val rendererCount = mappedTrackInfo.d()

            for (i in 0 until rendererCount) {
                // 2 is the video track type
                if (2 == mappedTrackInfo.e(i)) {
                    val trackGroups = mappedTrackInfo.f(i)

                    for (groupIndex in 0 until trackGroups.b_3) {
                        val trackGroup = trackGroups.b(groupIndex)

                        for (formatIndex in 0 until trackGroup.b_3) {
                            val format = trackGroup.c(formatIndex)
                            availableFormats.add(format)
                        }
                    }
                }
            }

            val targetHeight = targetHeightOf(quality)
            // Example: heights 480, 720 and 1080 with target 900 give gaps 420, 180 and 180; the
            // tie goes to 720, the earlier format.
            val selectedFormat = availableFormats.selectClosestFormat(targetHeight)
            // With an empty list no format is chosen, so no request is queued. The helper is
            // released either way.
            if (selectedFormat != null) {
                // The parameters come from m6.m_2(context), with the chosen format's r, s and i
                // values passed in.
                val trackSelectionOverride =
                    m6.m_2(context).D()
                        .q0(selectedFormat.r, selectedFormat.s)
                        .p0(selectedFormat.i)
                        .o0(selectedFormat.r, selectedFormat.s)
                        .n0(selectedFormat.i).A()

                // m(0) and j(0, ...) are applied to the helper before getDownloadRequest, so the
                // request is taken after them.
                helper.m(0)
                helper.j(0, trackSelectionOverride)

                val downloadRequest = downloadHelper.getDownloadRequest(mediaItem.mediaId, null)
                startService(downloadRequest)
            }
            // H() runs whether or not a request was sent.
            downloadHelper.H()
        }

        private fun startService(downloadRequest: DownloadRequest) {
            try {
                DownloadService.sendAddDownload(
                    appContext,
                    ExoDownloadService::class.java,
                    downloadRequest,
                    canStartService()
                )
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }

        // MediaSource 的准备失败回调
        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            // Only logs; nothing is queued and the map is not touched.
            Log.d(
                TAG,
                if (e is DownloadHelper.LiveContentUnsupportedException)
                    "Downloading live content unsupported" else "Failed to start download",
                e
            )
        }


    }

    fun isServiceRunning(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            // Compares each running service's class name with this exact string; a null manager
            // gives false.
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if ("com.melranor.videoplayer.media.exo2.ExoDownloadService" == service.service.className) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val TAG = "DownloadTracker"
    }
}
