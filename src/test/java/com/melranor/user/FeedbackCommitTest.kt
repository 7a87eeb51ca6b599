/*
 * Builds the submit view model with its generated factory and injects a hand-built repository. It
 * then commits twice: first with a 5-character length that must send nothing, then with a
 * 12-character one that must reach the backend and start FeedbackCommitSuccessActivity. TrackInit
 * and Router are initialised before anything is committed.
 */
package com.melranor.user

import android.app.Application
import android.os.Looper
import com.melranor.track.TrackInit
import com.melranor.user.feedback.repo.FeedbackRepositoryFactory
import com.melranor.user.feedback.repo.FeedbackRepositoryMembersInjector
import com.melranor.user.feedback.ui.FeedbackCommitSuccessActivity
import com.melranor.user.feedback.viewmodel.FeedbackCommitViewModelFactory
import com.melranor.user.feedback.viewmodel.FeedbackCommitViewModelInjector
import feedbackapi.FeedbackApiFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router

/** The submit-feedback page's view model as the Hilt component builds it: under 10 characters nothing is sent; a full one is kept and opens the success page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackCommitTest {

    @Test
    fun shortFeedbackIsNotSentAndAFullOneIsKeptAndOpensTheSuccessPage() {
        val app = RuntimeEnvironment.getApplication()
        val user = UserHealthBackend.newUser()
        TrackInit.init(app)
        Router.init(app)
        val vm = FeedbackCommitViewModelFactory.create()
        FeedbackCommitViewModelInjector.injectRepository(vm, FeedbackRepositoryFactory.create().also {
            FeedbackRepositoryMembersInjector.injectRepository(it, FeedbackApiFactory.create())
        })

        // contentLength is set before each commit to the length the check should see.
        vm.contentLength.value = 5
        vm.commit(app, "连不上", "", 1)
        vm.contentLength.value = 12
        vm.commit(app, "心率带连不上手机蓝牙了", "13800138000", 1)
        // Idles the main looper every 50 ms for up to 20 s until an activity start is queued.
        // Peeking leaves that start queued for the final check.
        val until = System.currentTimeMillis() + 20_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val kept = UserHealthBackend.records(user, "feedback")
        // Exactly one kept record shows that the short commit sent nothing.
        assertEquals(1, kept.size)
        assertEquals("心率带连不上手机蓝牙了", kept[0]["description"].asString)
        assertEquals(FeedbackCommitSuccessActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
