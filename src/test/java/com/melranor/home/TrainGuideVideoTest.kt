/*
 * Drives the guide video screen for a new user and checks that its test button only opens the quiz
 * once the 10 s countdown has run out, passing both mission states.
 */
package com.melranor.home

import android.app.Application
import android.os.Looper
import com.melranor.home.ui.guide.TrainGuideVideoActivity
import com.melranor.home.ui.guide.TrainQuesPanelActivity
import com.melranor.train.novice.ComposeScreen
import com.melranor.train.novice.ComposeScreen.app
import com.melranor.train.novice.ComposeScreen.tap
import com.melranor.train.novice.ComposeScreen.texts
import com.melranor.user.UserHealthBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servicehub.ServiceHub
import java.time.Duration

/**
 * The novice guide video (home/trainguide), opened as the course tab opens it: until the quiz mission
 * is done its test button waits out a 10 s countdown, then opens the quiz with both missions' states.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainGuideVideoTest {

    @Test
    fun theTestButtonOpensTheQuizAfterTheCountdown() {
        UserHealthBackend.newUser()
        ComposeScreen.initApp()
        // Opens the guide as the course tab does; launchStarted then builds the activity from the
        // intent this call started.
        ServiceHub.getInstance().beginnerQuestionService().open()
        val guide = ComposeScreen.launchStarted<TrainGuideVideoActivity>()
        assertTrue(texts(guide).any { it.matches(Regex("开始测试 \\d秒")) })
        // While the countdown runs, tap returns false because the button does not take the tap.
        assertFalse(tap(guide, texts(guide).first { it.startsWith("开始测试") }))

        // Ten seconds of main-looper time runs the countdown out, so the label becomes plain
        // "开始测试".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(tap(guide, "开始测试"))
        val quiz = shadowOf(app).nextStartedActivity
        assertEquals(TrainQuesPanelActivity::class.java.name, quiz.component?.className)
        // The -1 default tells a missing extra apart from 0, the undone state a new user's
        // missions have.
        assertEquals(0, quiz.getIntExtra("missionQuestionState", -1))
        assertEquals(0, quiz.getIntExtra("missionTrainState", -1))
        assertTrue(guide.isFinishing)
    }
}
