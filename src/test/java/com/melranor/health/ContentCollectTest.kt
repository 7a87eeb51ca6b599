/*
 * HealthContent builds article JSON in the shape the backend catalogue keeps, replaces the
 * catalogue under the "articles" setting, and adds per-user "article_favorite" records.
 * ContentCollectTest builds the repository through ContentRepositoryProvider, injects a content
 * API into it, and wraps it in ContentCollectListSource. The test then calls load directly with
 * refresh params and checks each page's data and keys in turn.
 */
package com.melranor.health

import android.app.Application
import androidx.paging.PagingSource
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melranor.health.content.repo.ContentCollectListSource
import com.melranor.health.content.repo.ContentRepositoryInjector
import com.melranor.health.content.repo.ContentRepositoryProvider
import com.melranor.user.UserHealthBackend
import contentapi.ContentApiFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInUser

/** Kept content and favourites for the health tests: the stand-in's catalogue and one user's marks. */
object HealthContent {
    /**
     * Every field comes from the arguments. For example, article("11", "diet", ...) gets a title
     * ending in 11, a detail URL ending in /a/11, and a tag list holding only the given tag.
     */
    fun article(id: String, category: String, tag: String, banner: Boolean = false) = JsonObject().apply {
        addProperty("articleId", id)
        addProperty("title", "文章$id")
        addProperty("coverUrl", "")
        addProperty("articleDetailPageUrl", "https://example.org/a/$id")
        addProperty("categoryCode", category)
        add("tagNameList", JsonArray().apply { add(tag) })
        addProperty("isOnlyVideo", 0)
        addProperty("banner", banner)
    }

    fun keep(vararg articles: JsonObject) {
        // Replaces the whole list rather than appending to it. The settings map stays locked
        // during the write, so any reader taking the same lock sees either the old list or the new
        // one.
        synchronized(UserHealthBackend.data.settings) { UserHealthBackend.data.settings["articles"] = articles.toList() }
    }

    /**
     * Only the articleId is stored. The order of the calls is the order in which the articles were
     * favourited.
     */
    fun favourite(user: StandInUser, id: String) =
        UserHealthBackend.records(user, "article_favorite").add(JsonObject().apply { addProperty("articleId", id) })
}

/**
 * My favourites pages the user's favourite articles from the backend through the repository the app
 * component builds; the paging keys follow the rule of the list source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentCollectTest {

    /**
     * Built once, on first use, and shared by every load within a test.
     */
    private val source by lazy {
        val repository = ContentRepositoryProvider.createRepository()
        ContentRepositoryInjector.injectRepository(repository, ContentApiFactory.create())
        ContentCollectListSource(repository)
    }

    private fun load(page: Int?, size: Int) = runBlocking {
        // A refresh with the given key and load size. The cast throws ClassCastException if the
        // source returns an Error or Invalid result instead of a Page.
        source.load(PagingSource.LoadParams.Refresh(page, size, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun favouritesArePagedNewestFirstAndAnEmptyPageEnds() {
        val user = UserHealthBackend.newUser()
        // Five articles, of which 1, 3 and 4 are favourited, in that order.
        HealthContent.keep(*(1..5).map { HealthContent.article("$it", "diet", "饮食") }.toTypedArray())
        listOf("1", "3", "4").forEach { HealthContent.favourite(user, it) }

        // A null key asks for the first page. Newest first, the favourites are 4, 3, 1, so a size
        // of 2 gives [4, 3], with no previous key and 2 as the next key.
        val first = load(null, 2)
        assertEquals(listOf("4", "3"), first.data.map { it.articleId })
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)

        // Page 2 holds the one remaining favourite. Its keys are still page minus one and page
        // plus one, even though the page is short.
        val second = load(2, 2)
        assertEquals(listOf("1"), second.data.map { it.articleId })
        assertEquals(1, second.prevKey)
        assertEquals(3, second.nextKey)

        // Page 3 lies past the end. Empty data with a null next key ends the paging.
        val past = load(3, 2)
        assertEquals(emptyList<String>(), past.data.map { it.articleId })
        assertNull(past.nextKey)
    }
}
