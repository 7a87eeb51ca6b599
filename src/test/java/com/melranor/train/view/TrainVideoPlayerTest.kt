/*
 * Runs the training video player on real media files under Robolectric. Generated silent MP3s are
 * played by file URL, and the main looper is pumped until position and listener callbacks show
 * progress. Each player case releases its player at the end. Beyond plain playback, the tests
 * check that a seek-bar drag is tracked as one event, that a quality tap leaves a directly set-up
 * guide video playing, and that an HLS media playlist offers only auto without a thread crash. The
 * switch tests show a successful quality switch taking over, a failed one keeping the current
 * stream, and the course player falling back to 720P when the hd object is missing from a backend
 * started for the test.
 */
package com.melranor.train.view

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.TextView
import com.melranor.videoplayer.R
import com.melranor.base.util.KvStore
import com.melranor.track.TrackInit
import com.melranor.train.player.CourseVideoPlayer
import com.melranor.viaanalytics.util.LogUtil
import com.melranor.videoplayer.model.VideoUrlSet
import com.melranor.videoplayer.parser.HlsSourceParser
import com.melranor.videoplayer.quality.Quality
import com.melranor.videoplayer.video.base.GSYVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import server.BackendStandIn
import java.io.File
import java.time.Duration

/**
 * A course video set on the training player plays through ExoPlayer: prepared, playing, its progress
 * moves; a quality switch loads the new stream beside it and takes over, or falls back when it fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainVideoPlayerTest {

    /** A constant-bitrate MP3 (128 kbit/s, 44.1 kHz, mono) of silent frames, about [seconds] long. */
    private fun mp3(seconds: Int): File {
        // Every frame is the same 417 bytes: only the first four are set and the rest stay zero.
        val frame = ByteArray(417).apply {
            this[0] = 0xFF.toByte(); this[1] = 0xFB.toByte(); this[2] = 0x90.toByte(); this[3] = 0xC0.toByte()
        }
        // A new temp file is created on each call, so the sd and hd files in a test are different
        // paths even when they have the same length.
        val file = File.createTempFile("course", ".mp3")
        // The frame count is seconds * 44100 / 1152 in integer division: mp3(4) writes 153 frames
        // and mp3(30) writes 1148.
        file.outputStream().use { out -> repeat(seconds * 44100 / 1152) { out.write(frame) } }
        return file
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Pumps the main looper in 20 ms steps and sleeps 5 ms of real time in between so player
        // threads can run. It gives up silently after 15 s and leaves the asserts that follow to
        // report the failure.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    @Test
    fun urlSetVideoPlaysAndProgresses() {
        TrackInit.init(RuntimeEnvironment.getApplication()) // XLogger writes through it
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val player = TrainVideoPlayer(activity)
        activity.setContentView(player)
        // Events are appended in arrival order. Only the first two are compared, so anything
        // reported later does not affect the check.
        val events = mutableListOf<String>()
        var progress = 0
        player.mViaVideoPlayerListener = object : TrainVideoPlayer.PlayerEventListener {
            // Keeps the last reported progress; the total is ignored.
            override fun onProgressChanged(progress2: Int, total: Long) { progress = progress2 }
            override fun onBuffering() {}
            override fun onPreparing() { events += "preparing" }
            override fun onPause() {}
            override fun onPlaying() { events += "playing" }
            override fun onClear() {}
            override fun onSeekStart() {}
            override fun onComplete() { events += "complete" }
            override fun onError() { events += "error" }
        }
        val url = Uri.fromFile(mp3(4)).toString()

        // Only the fourth URL of the set is filled. playVideo must accept it, returning true, with
        // 720P requested.
        assertTrue(player.playVideo(null, VideoUrlSet(null, null, null, url, null, null, null), null, Quality.Quality720, "course"))
        // Waits until playback is past one second and the listener has reported some progress.
        idleUntil { player.currentPositionWhenPlaying > 1000 && progress > 0 }

        assertEquals(listOf("preparing", "playing"), events.take(2))
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
        // A range rather than exactly 4000 ms, since the generated file is only about four seconds
        // long.
        assertTrue(player.duration in 3500L..4500L)
        assertTrue(player.currentPositionWhenPlaying > 1000)
        assertTrue(progress > 0)

        // The paused state must be visible right after the call, with no looper pumping in
        // between.
        player.onVideoPause()
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.currentState)
        player.release()
    }

    @Test
    fun aDragOnTheBarIsTrackedWithItsDirectionAndWhereItWasLetGo() {
        TrackInit.init(RuntimeEnvironment.getApplication())
        // With logging on, each tracked event shows up in ShadowLog under the ViaAnalytics tag,
        // where the test reads it back.
        LogUtil.enabled = true // the tracker logs each event it is given
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val player = TrainVideoPlayer(activity)
        activity.setContentView(player)
        val bar = player.findViewById<SeekBar>(R.id.progress)!!
        // Laid out 400 px wide by hand, so a touch at x = 400 lands at the bar's end.
        bar.layout(0, 0, 400, 24)
        // Progress 30 is the position the drag starts from.
        bar.progress = 30 // where playback is

        // dragged from there to the bar's end
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400f, 12f, 0))
        // Down and up at the same point, 10 ms apart, make up one gesture.
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 400f, 12f, 0))

        // Counts only tracker entries for the drag event; the whole gesture must produce exactly
        // one.
        val drags = ShadowLog.getLogsForTag("ViaAnalytics").map { it.msg }.filter { it.startsWith("TrackUtil-track:") && it.contains("sc_dragProgress_83") }
        assertEquals(1, drags.size)
        // The drag field is expected to be "1_100", ending at 100 after a release at the bar's
        // end. The entry itself is the failure message.
        assertTrue(drags[0], drags[0].contains("\"drag\":\"1_100\""))
    }

    @Test
    fun guideVideoIgnoresATapOnTheQualityButton() {
        TrackInit.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val player = TrainVideoPlayer(activity)
        activity.setContentView(player)
        // a guide video is set up directly, as the band-connect screen does: no quality list is built
        player.setUp(Uri.fromFile(mp3(4)).toString(), true, null, "")
        player.startPlayLogic()
        idleUntil { player.currentPositionWhenPlaying > 500 }

        try {
            // The tap must leave playback running, so the state still reads playing afterwards.
            player.findViewById<TextView>(R.id.switchSize)!!.performClick()

            assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
        } finally {
            player.release() // a player left holding ExoPlayer stalls the next test's start
        }
    }

    @Test
    fun hlsMediaPlaylistOffersAutoWithoutCrashing() {
        val playlist = File.createTempFile("course", ".m3u8")
        // A media playlist with one 10 s segment and no variant entries; the test expects only
        // QualityAuto from it.
        playlist.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg0.ts\n#EXT-X-ENDLIST\n")
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Replaces the process-wide handler so exceptions thrown on other threads are collected.
        // The finally block restores the previous handler for later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            val parser = HlsSourceParser(RuntimeEnvironment.getApplication(), Uri.fromFile(playlist).toString())
            parser.load()
            val deadline = System.currentTimeMillis() + 5_000
            // Polls readiness for up to 5 s without failing on timeout; the asserts below report
            // any problem.
            while (!parser.isReady() && System.currentTimeMillis() < deadline) Thread.sleep(10)
            Thread.sleep(300) // an exception escaping the parse thread reaches the handler just after
            // Copied under the same lock the handler uses before it is compared.
            assertEquals(listOf<Throwable>(), synchronized(crashes) { crashes.toList() })
            assertEquals(listOf(Quality.QualityAuto), parser.getAvailableQualities())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /**
     * Common start for the switch tests: sd in the fourth slot, hd in the seventh and 720P
     * requested. The player is returned once playback passes 500 ms.
     */
    private fun playingPlayer(sd: String, hd: String): TrainVideoPlayer {
        TrackInit.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val player = TrainVideoPlayer(activity)
        activity.setContentView(player)
        player.playVideo(null, VideoUrlSet(null, null, null, sd, null, null, hd), null, Quality.Quality720, "course")
        idleUntil { player.currentPositionWhenPlaying > 500 }
        return player
    }

    /**
     * Reads a TextView's text by id; the !! throws if the view is missing.
     */
    private fun TrainVideoPlayer.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun qualitySwitchTakesOverAtThePlayingPosition() {
        val sd = Uri.fromFile(mp3(30)).toString()
        // A separate file from sd, so comparing player.url shows which stream is loaded.
        val hd = Uri.fromFile(mp3(30)).toString()
        val player = playingPlayer(sd, hd)

        player.selectQuality(Quality.Quality1080)
        // Waits until switching is false and the quality label reads 1080P.
        idleUntil { !player.switching && player.text(R.id.switchSize) == "1080P" }

        assertEquals("1080P", player.text(R.id.switchSize))
        assertEquals(player.context.getString(R.string.video_clarify_switch_success, "1080P"), player.text(R.id.bottom_clarify_switch))
        // After the switch, the player's url must be the hd file.
        assertEquals(hd, player.url)
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
        val position = player.currentPositionWhenPlaying
        assertTrue(position > 500)
        // The position is taken after the switch and must still grow by 300 ms, which shows the
        // new stream keeps playing.
        idleUntil { player.currentPositionWhenPlaying > position + 300 }
        assertTrue(player.currentPositionWhenPlaying > position + 300)
        player.release()
    }

    @Test
    fun failedQualitySwitchKeepsThePlayingStream() {
        val sd = Uri.fromFile(mp3(30)).toString()
        // The hd URL points at a path that does not exist, so loading it fails.
        val player = playingPlayer(sd, Uri.fromFile(File("/nonexistent/hd.mp3")).toString())

        player.selectQuality(Quality.Quality1080)
        idleUntil { !player.switching }

        assertEquals(player.context.getString(R.string.video_clarify_switch_error), player.text(R.id.bottom_clarify_switch))
        // The label stays 720P, and the sd stream keeps playing and advancing.
        assertEquals("720P", player.text(R.id.switchSize))
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
        val position = player.currentPositionWhenPlaying
        idleUntil { player.currentPositionWhenPlaying > position + 300 }
        assertTrue(player.currentPositionWhenPlaying > position + 300)
        player.release()
    }

    @Test
    fun courseVideoFallsBackToALowerQualityWhenItsStreamIsMissing() {
        val backend = BackendStandIn.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            TrackInit.init(app)
            KvStore.init(app)
            // Stored preference 2 requests 1080P, but only sd.mp3 is put in the backend, so the hd
            // URL has nothing behind it.
            KvStore.getInstance().putInt("video_cache_definition", 2) // 1080P preferred
            backend.data.objects["course/sd.mp3"] = mp3(30).readBytes()
            // The endpoint is read from a system property after the backend has started. The
            // finally block clears this property along with the API base.
            val endpoint = System.getProperty("melranor.oss.endpoint") + "/melranor-stand-in/course/"
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val player = CourseVideoPlayer(activity)
            activity.setContentView(player)

            player.playCourseVideo(null, VideoUrlSet(null, null, null, endpoint + "sd.mp3", null, null, endpoint + "hd.mp3"), null)
            idleUntil { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING && player.currentPositionWhenPlaying > 500 }

            // Playback must drop to 720P, play the sd URL, and leave that URL in KvStore under
            // current_play_url.
            assertEquals(Quality.Quality720, player.currentQuality)
            assertEquals(endpoint + "sd.mp3", player.url)
            assertEquals(endpoint + "sd.mp3", KvStore.getInstance().getString("current_play_url"))
            assertTrue(player.currentPositionWhenPlaying > 500)
            player.release()
        } finally {
            // Stops the backend and clears both properties even when an assert has failed.
            backend.stop()
            System.clearProperty("melranor.api.base")
            System.clearProperty("melranor.oss.endpoint")
        }
    }
}
