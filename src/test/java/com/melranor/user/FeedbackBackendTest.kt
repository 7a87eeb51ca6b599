package com.melranor.user

import android.app.Application
import com.alibaba.fastjson.JSONObject
import com.melranor.network.basedata.State
import com.melranor.user.feedback.repo.FeedbackRepository
import com.melranor.user.feedback.repo.FeedbackRepositoryFactory
import com.melranor.user.feedback.repo.FeedbackRepositoryMembersInjector
import feedbackapi.FeedbackApiFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Feedback through the repository as the Hilt component builds it: types, commit, history, detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackBackendTest {

    private lateinit var repo: FeedbackRepository

    @Before
    fun setUp() {
        UserHealthBackend.newUser()
        repo = FeedbackRepositoryFactory.create()
        // The API is injected through the members injector, the same step the Hilt component
        // performs.
        FeedbackRepositoryMembersInjector.injectRepository(repo, FeedbackApiFactory.create())
    }


    @Test
    fun committedFeedbackIsInTheHistoryAndItsDetail() = runBlocking {
        val type = repo.getFeedbackType().data!!.first()
        val body = JSONObject(mapOf("description" to "心率带连不上", "feedbackImgs" to listOf("a.jpg"), "phone" to "13800138000", "type" to type.typeId))
            .toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        assertEquals(State.Success, repo.commitFeedback(body).state)

        // single() requires the commit to have produced the only record in the first page of the
        // list.
        val item = repo.getFeedbackList(1, 10).data!!.records!!.single()
        assertEquals(type.typeName, item.typeName)
        assertFalse(item.resolved)
        val detail = repo.getFeedbackDetail(item.id).data!!
        assertEquals("心率带连不上", detail.description)
        assertEquals(listOf("a.jpg"), detail.feedbackImgs)
        // An id one past the committed one has no feedback, so the detail request must come back
        // in the Error state.
        assertEquals(State.Error, repo.getFeedbackDetail(item.id + 1).state)
    }
}
