/*
 * Keeps the video-cache settings screen in step with the persisted keys in KvStore and drives
 * VideoCacheController from them. Each setter writes its key first and then starts or stops
 * preloading. Most setters then republish the option values and the cache size through
 * single-event LiveData. The URL lists are rebuilt from the current week's courses on every call,
 * so they follow the stored definition at call time.
 */
package com.melranor.user.setting.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.setting.data.VideoCacheOptions
import com.melranor.videocache.VideoCacheController
import com.melranor.videoplayer.model.VideoUrlSet
import config.UrlConfig
import router.Router
import train.api.TrainService

class VideoCacheViewModel : BaseViewModel() {

    /**
     * The public LiveData field below reads this lazy property when it is set up, so the instance
     * is created as soon as the ViewModel is constructed.
     */
    private val videoOptionsLiveData by lazy {
        SingleLiveData<VideoCacheOptions>()
    }
    val videoOptionsData: LiveData<VideoCacheOptions> = videoOptionsLiveData

    /**
     * Held in memory only and never written to KvStore; it can differ from the stored definition
     * until setDefinition is called.
     */
    private var selectedDefinitionValue: Int = 1
    val selectedDefinition: Int get() = selectedDefinitionValue


    private val clearSuccessLiveData by lazy {
        SingleLiveData<Boolean>()
    }
    val clearSuccessData: LiveData<Boolean> = clearSuccessLiveData

    private val cacheSizeLiveData by lazy {
        SingleLiveData<String>()
    }
    val cacheSizeData: LiveData<String> = cacheSizeLiveData


    private fun reloadCache() {
        val urls = getCourseVideoUrls()
        VideoCacheController.preload(
            urls,
            KvStore.get().getBoolean("enable_operator_net", false)
        )
    }

    /**
     * Fixed entries that are counted in the cache size and cleared with the cache, but never
     * preloaded.
     */
    private fun getPresetUrls(): List<String> {
        return mutableListOf<String>().apply {
            add("https://cdn.example/course-video/20-0808-HD-1080p.mp4")
            add("https://media.example/course-video/second-generation-watch.mp4")
            add("https://media.example/course-video/cardiopulmonary-test.mp4")
            add(UrlConfig.getPresetVideoUrl())
        }
    }

    /**
     * Returns an empty list when the service gives no courses. A non-empty m3u8Url always wins
     * over the stored definition. If the chosen definition URL is null or empty, the course falls
     * back to videoUrl. A course whose videoUrl is also null is dropped by mapNotNull.
     */
    private fun getCourseVideoUrls(): List<String> {
        val courseUrls = (Router.build("/train/service").navigation() as TrainService)
            .getCurrentWeekCourses()
            ?.mapNotNull {
                val videoUrlSet =
                    Gson().fromJson(it.videoUrlSet, VideoUrlSet::class.java)
                val firstUseType = it.m3u8Url.let { url ->
                    if (url.isNullOrEmpty()) {
                        // Stored definition: 0 = LD, 1 = SD, 2 = HD; anything else falls back to SD
                        when (KvStore.get().getInt("video_cache_definition", 1)) {
                            0 -> videoUrlSet?.videoForLD
                            1 -> videoUrlSet?.videoForSD
                            2 -> videoUrlSet?.videoForHD
                            else -> videoUrlSet?.videoForSD
                        }
                    } else {
                        it.m3u8Url
                    }
                }
                val useUrl =
                    if (firstUseType.isNullOrEmpty()) {
                        it.videoUrl
                    } else {
                        firstUseType
                    }

                useUrl
            } ?: emptyList()
        return courseUrls
    }

    /**
     * Presets come first; a course URL that matches a preset appears twice.
     */
    private fun getAllUrls(): List<String> {
        return mutableListOf<String>().apply {
            addAll(getPresetUrls())
            addAll(getCourseVideoUrls())
        }
    }

    private fun updateCacheState() {
        videoOptionsLiveData.postValue(
            VideoCacheOptions(
                enableCache = KvStore.get().getBoolean("enable_video_cache", true),
                enableOperatorNet = KvStore.get().getBoolean("enable_operator_net", false),
                videoDefinition = KvStore.get().getInt("video_cache_definition", 1)
            )
        )
        // Converts bytes to megabytes with two decimals, for example 5242880 bytes gives "5.00".
        val size = VideoCacheController.getCacheSize(getAllUrls()).let {
            val mb = 1024 * 1024F
            String.format("%.2f", it / mb)
        }
        cacheSizeLiveData.postValue(size)
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        updateCacheState()
    }

    /**
     * Enabling preloads only the course URLs, not the presets; disabling stops every running
     * preload.
     */
    fun setVideoCacheEnabled(enable: Boolean) {
        KvStore.get().putBoolean("enable_video_cache", enable)
        if (enable) {
            val urls = getCourseVideoUrls()
            VideoCacheController.preload(
                urls,
                KvStore.get().getBoolean("enable_operator_net", false)
            )
        } else {
            VideoCacheController.stopAll()
        }
    }

    fun setDefinition(def: Int) {
        if (KvStore.get().getInt("video_cache_definition", 1) != def) {
            KvStore.get().putInt("video_cache_definition", def)
            VideoCacheController.stopAll()
            // Posting defers the reload until after this call returns, so updateCacheState below
            // runs first. The reload then reads the definition that was just stored.
            Handler(Looper.getMainLooper()).post {
                reloadCache()
            }
        }
        updateCacheState()
    }

    fun setSelectedDefinition(definition: Int) {
        selectedDefinitionValue = definition
    }

    fun setOperatorNetEnabled(enable: Boolean) {
        KvStore.get().putBoolean("enable_operator_net", enable)
        updateCacheState()
        // Turning the operator network off restarts preloading with the flag read back as false.
        // Turning it on starts nothing new.
        if (!enable) {
            VideoCacheController.stopAll()
            VideoCacheController.preload(
                getCourseVideoUrls(),
                KvStore.get().getBoolean(
                    "enable_operator_net",
                    false
                )
            )
        }
    }

    fun clearCache() {
        // Covers the presets as well, and reports true without checking any result.
        VideoCacheController.clearCache(getAllUrls())
        clearSuccessLiveData.postValue(true)
    }

    companion object {
        private val qualityLabels = listOf("标清", "准高清", "高清")
        fun getQualityLabels(): List<String> = qualityLabels
    }
}
