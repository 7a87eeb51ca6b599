package com.melranor.train.test

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.android.flutter_iml.FlutterInitializer
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleActionData
import com.melranor.network.http.NetworkManager
import com.melranor.patient.AppDriver
import com.melranor.train.R
import com.melranor.train.database.course.LocalCourse
import com.melranor.train.test.repo.LocalCourseRepository
import com.melranor.track.TrackInit
import com.melranor.train.test.ui.CourseTrainActivity
import com.melranor.train.test.ui.CourseTrainGuideActivity
import com.melranor.train.test.viewmodel.CourseTrainViewModel
import com.melranor.videoplayer.video.base.GSYVideoView
import config2.AppConfig
import network.NetworkDependency
import network.NetworkDependencyHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import router.Router
import server.BackendStandIn
import train.app.TrainAppHolder
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.Duration

/**
 * The video course (/train/course with a course task): the launcher opens the training screen, the
 * course video plays through the player, the band's heart rates are kept while it plays, and at the
 * end the course record is posted; the screen's states follow the back key and the band's button;
 * a course left midway (its position in Room) offers to resume there; a pre-course questionnaire
 * opens instead of the training; the view model counts valid time only inside the heart-rate zone
 * and prompts a low rate once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseTrainTest {

    companion object {
        private lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty("melranor.api.base")
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun forgetTheZone() {
        listOf("course_property_alert_dialog", "course_property_low_heart_rate", "course_property_high_heart_rate")
            .forEach { KvStore.getInstance().remove(it) }
    }

    /** A constant-bitrate MP3 (128 kbit/s, 44.1 kHz, mono) of silent frames, about [seconds] long. */
    private fun mp3(seconds: Int): File {
        // 417-byte frames whose first four bytes are set and whose remaining bytes stay zero.
        val frame = ByteArray(417).apply {
            this[0] = 0xFF.toByte(); this[1] = 0xFB.toByte(); this[2] = 0x90.toByte(); this[3] = 0xC0.toByte()
        }
        val file = File.createTempFile("course", ".mp3")
        // Each frame holds 1152 samples, so seconds × 44100 / 1152 frames last about that long: 3
        // s gives 114 frames and 30 s gives 1148.
        file.outputStream().use { out -> repeat(seconds * 44100 / 1152) { out.write(frame) } }
        return file
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Gives up after 20 s of real time without failing. Callers assert on the state
        // afterwards.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Advances the looper's clock 20 ms per pass and sleeps 5 ms, so the player's own
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun startApp(phone: String): server.StandInUser {
        val user = backend.data.addUser(phone)
        // A new session for that user. Its id and the user id are handed to the network layer as
        // the caller's identity.
        val session = backend.data.newSession(user.id).id
        NetworkDependencyHolder.register(object : NetworkDependency {
            override val token = ""
            override val userId = user.id.toString()
            override val sessionId = session
        })
        System.setProperty("melranor.api.base", backend.baseUrl())
        TrackInit.init(app) // XLogger writes through it
        KvStore.init(app)
        KvStore.getInstance().putInt("course_property_alert_dialog", -1) // no blood-pressure question first
        KvStore.getInstance().putInt("course_property_low_heart_rate", 110) // the zone: 110 to 160
        KvStore.getInstance().putInt("course_property_high_heart_rate", 160)
        Router.init(app)
        NetworkManager.init(app, AppConfig("release"))
        TrainAppHolder.init(app)
        FlutterInitializer.init(app)
        return user
    }

    /** Opens /train/course with the task as the app's course list does and follows the launcher. */
    private fun openCourse(courseId: String, seconds: Int): ActivityController<CourseTrainActivity> {
        val url = Uri.fromFile(mp3(seconds)).toString()
        // Both quality variants point at the same local file.
        val urls = JsonObject().apply { addProperty("SD", url); addProperty("HD", url) }
        val json = JsonObject().apply {
            addProperty("courseType", "1")
            addProperty("scheduleCourseId", courseId)
            addProperty("courseName", "有氧热身课")
            addProperty("status", 2)
            addProperty("videoUrl", url)
            addProperty("videoUrlSet", urls.toString())
        }.toString()
        // The app's own entry route. The launcher it starts chooses between the training screen
        // and a questionnaire.
        Router.build("/train/course").withString("course_task_json", json).navigation()
        val launcher = Robolectric.buildActivity(CourseTrainGuideActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The launcher only forwards: it finishes itself and starts the training screen, whose
        // intent the next line uses.
        assertTrue(launcher.isFinishing)
        // Returned as a controller so each test can pause, stop and destroy the activity when it
        // is done.
        return Robolectric.buildActivity(CourseTrainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
    }

    private fun band(action: String, data: String = "") {
        // The idle lets observers of the event run before the caller asserts.
        LiveEventBus.get("ble_connect", BleActionData::class.java).post(BleActionData(action, data))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCourseVideoPlaysAndItsRecordIsPostedAtTheEnd() {
        val user = startApp("13900008801")
        // A 3-second clip, so playback ends well within idleUntil's 20 s.
        val controller = openCourse("77-1-2", 3)
        val activity = controller.get()
        val player = activity.mBinding!!.videoView
        // Both conditions must hold: the player is playing and the screen's state machine is in
        // its playing state.
        idleUntil { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING && activity.stateMachine.getCurrState() === activity.coursePlayingState }
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)

        // Two readings inside the 110–160 zone. Their mean, (130 + 132) / 2 = 131, is the average
        // the record carries.
        band("ble_action_heart_rate", "130")
        band("ble_action_heart_rate", "132")
        assertEquals(View.VISIBLE, activity.mBinding!!.heartRateView.visibility)
        // The activity finishes itself when the video ends.
        idleUntil { activity.isFinishing }

        assertSame(activity.courseCompleteState, activity.stateMachine.getCurrState())
        val summary = shadowOf(activity).nextStartedActivity
        // The course summary opens as a Flutter page that carries the course id.
        assertEquals("/flutter/sport/sport_sum", summary.getStringExtra(FlutterBoostActivity.EXTRA_URL))
        assertEquals("77-1-2", (summary.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM) as Map<*, *>)["scheduleCourseId"])
        // The record is posted in the background, hence the wait.
        idleUntil { backend.data.userRecords(user, "course_record").isNotEmpty() }
        val record = backend.data.userRecords(user, "course_record").single()
        assertEquals("77-1-2", record["scheduleCourseId"].asString)
        assertEquals(1, record["type"].asInt)
        assertEquals(131, record["avgHeartRate"].asInt)
        controller.pause().stop().destroy()
    }

    @Test
    fun theBackKeyTheBandButtonAndAHighRateDriveTheScreen() {
        startApp("13900008802")
        // A 30-second clip, long enough that it does not end during the test.
        val controller = openCourse("77-1-3", 30)
        val activity = controller.get()
        val player = activity.mBinding!!.videoView
        idleUntil { activity.stateMachine.getCurrState() === activity.coursePlayingState }

        // Back pauses the screen when it is playing and resumes it when paused; it does not leave
        // the screen.
        activity.onBackPressed()
        assertSame(activity.coursePausedState, activity.stateMachine.getCurrState())
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.currentState)
        assertEquals(View.VISIBLE, activity.mBinding!!.pauseMask.visibility)
        activity.onBackPressed()
        assertSame(activity.coursePlayingState, activity.stateMachine.getCurrState())
        assertEquals(View.INVISIBLE, activity.mBinding!!.pauseMask.visibility)

        // The band's toggle event switches between the same two states as the back key.
        band("ble_action_player_toggle")
        assertSame(activity.coursePausedState, activity.stateMachine.getCurrState())
        band("ble_action_player_toggle")
        assertSame(activity.coursePlayingState, activity.stateMachine.getCurrState())
        idleUntil { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)

        // above the zone: the warning background and the warning toast, the toast once
        val binding = activity.mBinding!!
        // 170 is above the 160 upper bound seeded in startApp.
        band("ble_action_heart_rate", "170")
        assertEquals(View.VISIBLE, binding.highHeartRateBg.visibility)
        assertEquals(View.VISIBLE, binding.spanToastView.visibility)
        // Cleared after the first warning, so the toast does not repeat.
        assertFalse(activity.mViewModel.canShowHighWarning)
        band("ble_action_heart_rate", "130")
        // Back inside the zone, the warning background hides again.
        assertEquals(View.INVISIBLE, binding.highHeartRateBg.visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun aCourseLeftMidwayOffersToResumeAtItsSavedPosition() {
        startApp("13900008805")
        runBlocking {
            // A saved position of 15,000 ms under the same course id. runBlocking waits for the
            // save to finish before the course opens.
            LocalCourseRepository(TrainAppHolder.localCourseDatabase.courseDao()).saveCourse(LocalCourse("77-1-5", "有氧热身课", 15_000L))
        }
        val controller = openCourse("77-1-5", 30)
        val activity = controller.get()
        val player = activity.mBinding!!.videoView
        // The resume dialog appears while the player stays paused.
        idleUntil { activity.dialog != null }
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.currentState)

        AppDriver.click(activity, activity.getString(R.string.recover_last_training))
        // Choosing to resume continues playback from the saved 15 s.
        idleUntil { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING && player.currentPositionWhenPlaying >= 15_000 }
        assertSame(activity.coursePlayingState, activity.stateMachine.getCurrState())
        assertTrue(player.currentPositionWhenPlaying >= 15_000)
        controller.pause().stop().destroy()
    }

    @Test
    fun aCourseWithAQuestionnaireOpensTheQuestionnaireInstead() {
        startApp("13900008804")
        // No video URLs, only a pre-course questionnaire.
        val json = """{"scheduleCourseId":"77-1-4","courseName":"有氧热身课","courseBeforeQuestionList":[{"questionnaireUrl":"https://stand-in.melranor/q/1"}]}"""
        Router.build("/train/course").withString("course_task_json", json).navigation()
        val launcher = Robolectric.buildActivity(CourseTrainGuideActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertTrue(launcher.isFinishing)
        // The next page may have been started from the launcher or from the application context,
        // so both are checked.
        val next = shadowOf(launcher).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertFalse(next.component?.className == CourseTrainActivity::class.java.name)
        // The questionnaire URL travels in the started intent.
        assertTrue(next.toUri(0).contains("stand-in.melranor/q/1"))
    }

    @Test
    fun validTimeGrowsOnlyInsideTheZoneAndALowRateIsPromptedOnce() {
        startApp("13900008803")
        val model = CourseTrainViewModel()
        val guides = mutableListOf<Boolean>()
        model.getHeartRateGuideLiveData().observeForever { guides.add(it) }

        model.setHeartRateEffective(true)
        // Progress goes from 0 to 1,000 ms with more than a second of real time between the calls,
        // all inside the zone.
        model.onPlayProgress(0)
        Thread.sleep(1_100)
        model.onPlayProgress(1_000)
        val inZone = model.getTrainedDurationLiveData().value!!
        assertTrue(inZone >= 1_000)

        model.setHeartRateEffective(false)
        Thread.sleep(1_100)
        model.onPlayProgress(2_000)
        // Outside the zone the LiveData value stays where it was, while the total from
        // getTrainedDuration still reaches 2,000 ms.
        assertEquals(inZone, model.getTrainedDurationLiveData().value)
        assertTrue(model.getTrainedDuration() >= 2_000)
        model.setHeartRateEffective(false)
        // Only the first drop below the zone posted the guide, so the list holds a single true.
        assertEquals(listOf(true), guides)

        // With this key at 0, a new view model does not post the low-rate guide.
        KvStore.getInstance().putInt("course_property_heart_rate_guide", 0)
        val quiet = CourseTrainViewModel()
        quiet.setHeartRateEffective(false)
        assertFalse(quiet.getHeartRateGuideLiveData().value == true)
        // Removed here because forgetTheZone does not clear this key.
        KvStore.getInstance().remove("course_property_heart_rate_guide")
    }
}
