package com.melranor.home

import android.app.Application
import com.melranor.home.ui.guide.TrainQuesPanelActivity
import com.melranor.home.ui.guide.TrainQuesPanelRouter
import com.melranor.train.novice.ComposeScreen
import com.melranor.train.novice.ComposeScreen.app
import com.melranor.train.novice.ComposeScreen.await
import com.melranor.train.novice.ComposeScreen.settle
import com.melranor.train.novice.ComposeScreen.tap
import com.melranor.train.novice.ComposeScreen.texts
import com.melranor.train.novice.ui.NoviceCompleteActivity
import com.melranor.train.novice.ui.NoviceGuidanceActivity
import com.melranor.user.UserHealthBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInUser

/**
 * The novice quiz, opened as the guide video opens it (with both missions' states): each question the
 * backend serves must be answered right; then the quiz mission is submitted and the next novice page
 * opens — the completion page once the training mission is done too, the course list otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoviceQuizTest {

    private fun open(questionState: Int, trainState: Int): TrainQuesPanelActivity {
        ComposeScreen.initApp()
        TrainQuesPanelRouter.createBuilder()
            .withParam("missionQuestionState", questionState)
            .withParam("missionTrainState", trainState)
            .build().execute()
        return ComposeScreen.launchStarted()
    }

    private fun quizMission(user: StandInUser) =
        UserHealthBackend.records(user, "mission").first { it["missionId"].asInt == 1 }["missionState"].asString

    @Test
    fun answeringEveryQuestionSubmitsTheQuizAndOpensTheCompletionPage() {
        val user = UserHealthBackend.newUser()
        val quiz = open(questionState = 0, trainState = 1)
        assertTrue(await { texts(quiz).contains("运动中心率应保持在哪个区间？") })

        tap(quiz, "有效心率区间")
        settle()
        assertTrue(texts(quiz).contains("每周有效训练目标是多少分钟？"))
        tap(quiz, "150分钟")
        settle()

        assertTrue(await { quiz.isFinishing })
        assertEquals("1", quizMission(user))
        // both missions done, the quiz's for the first time: the completion page
        val next = shadowOf(app).nextStartedActivity
        assertEquals(NoviceCompleteActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("firstCompleteGuide", false))
        assertEquals(1, next.getIntExtra("from", 0))
    }

    @Test
    fun aWrongAnswerShowsTheRightOneAndTheQuestionComesBackUntilAnsweredRight() {
        val user = UserHealthBackend.newUser()
        val quiz = open(questionState = 0, trainState = 0)
        assertTrue(await { texts(quiz).contains("运动中心率应保持在哪个区间？") })

        tap(quiz, "越高越好")
        assertTrue(texts(quiz).containsAll(listOf("正确答案： A", "有效心率区间内的运动最能改善血脂。")))
        settle()
        tap(quiz, "150分钟")
        settle()
        // the wrongly answered question is asked again; nothing is submitted yet
        assertTrue(texts(quiz).contains("运动中心率应保持在哪个区间？"))
        assertFalse(quiz.isFinishing)
        tap(quiz, "有效心率区间")
        settle()

        assertTrue(await { quiz.isFinishing })
        assertEquals("1", quizMission(user))
        // the training mission is still open: the week's course list
        assertEquals(NoviceGuidanceActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
