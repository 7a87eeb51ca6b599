/*
 * Backs a course report screen. It fetches the report into LiveData, preloads the report's images,
 * exposes a load-failure flag and drives a looping background track. The player is created once by
 * startMusic and freed by releasePlayer. One pause/resume pair is gated on the user's musicOn
 * choice and suits lifecycle events; the other is gated on the player's own state and is used by
 * toggleMusic.
 */
package com.melranor.train.report.viewmodel

import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.R
import com.melranor.train.report.data.CourseReportData
import com.melranor.train.report.repo.CourseReportRepo
import com.melranor.viaui.picture.viewer.PictureLoader

class CourseReportViewModel : BaseViewModel() {

    private val reportData = MutableLiveData<CourseReportData>()
    val reportDataLive = reportData
    // false after a successful load, true after a failed one
    private val loading3 = MutableLiveData(false)
    val loadingLive = loading3
    private val musicOn = MutableLiveData(true)
    val musicOnLive = musicOn
    private var player: MediaPlayer? = null
    private val repo by lazy { CourseReportRepo() }

    /**
     * Decides from the value before it is flipped: when on, it pauses and the flag becomes false;
     * when off, it resumes and the flag becomes true.
     */
    fun toggleMusic() {
        if (musicOn.value == true) pausePlaying() else resumePaused()
        musicOn.value = musicOn.value?.not()
    }

    /**
     * A null scheduleStateId is sent as an empty string. On failure, the error text is posted to
     * toastMessage.
     */
    fun fetchData(context: Context, scheduleStateId: String?) {
        launchRequestWithFlow(
            liveData = reportData,
            success = {
                it?.userImgUrl?.let { url -> PictureLoader.preload(context, url) }
                it?.firstFinishCourseCoverUrl?.let { url -> PictureLoader.preload(context, url) }
                it?.mostEffectCourseCoverUrl?.let { url -> PictureLoader.preload(context, url) }
                loading3.postValue(false)
            },
            handleEx = { e ->
                toastMessage.postValue(e.msg)
                loading3.postValue(true)
            },
            request = {
                repo.fetchCourseReport(scheduleStateId.orEmpty())
            }
        )
    }

    fun startMusic(application: Application?) {
        // Repeated calls do nothing while a player exists. After releasePlayer clears the player,
        // a new one is created. If creation yields null, the later safe calls do nothing.
        if (player == null) {
            player = MediaPlayer.create(application, R.raw.course_report)
            player?.isLooping = true
            player?.start()
        }
    }

    fun pauseIfEnabled() {
        // MediaPlayer throws IllegalStateException when called in an invalid state, so each call
        // is wrapped and the error is only logged.
        try {
            if (musicOn.value == true) player?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resumeIfEnabled() {
        try {
            if (musicOn.value == true) player?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pausePlaying() {
        try {
            if (player?.isPlaying == true) player?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resumePaused() {
        try {
            if (player?.isPlaying == false) player?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun releasePlayer() {
        try {
            player?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release and reset run even if stop throws, so the player is freed and startMusic can
            // create a new one.
            player?.release()
            player = null
        }
    }

    fun needsScheduleFeedback(): Boolean {
        // Returns false until data has loaded, and whenever the flag is anything other than 1.
        return reportData.value?.let { it.isNeedScheduleFeedback == 1 } ?: false
    }
}
