/*
 * Fetches article-type tags and banner articles through ConsultantRepository into two
 * MutableLiveData holders, and reports article reads. Only the tag request moves pageState, to
 * CONTENT on success or NET_ERROR on failure, so the page state follows the tags and not the
 * banner.
 */
package com.melranor.health.consultant.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melranor.base.emptypages.Pages
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.health.consultant.repo.ConsultantRepository
import com.melranor.health.content.data.ArticleItemEntity
import com.melranor.health.content.repo.LocalArticleRepository
import database.DatabaseManager

class ContentCenterViewModel : BaseViewModel() {

    private val articleTags = MutableLiveData<List<Map<String, String>>?>()

    private val banner = MutableLiveData<List<ArticleItemEntity>>()
    private val localRepository by lazy { LocalArticleRepository(DatabaseManager.instance.db) }

    /**
     * 获取文章类型标签
     */
    fun loadArticleTags() {
        // The tag result goes to articleTags; the callbacks here only switch the page state.
        launchRequestWithFlow(
            liveData = articleTags,
            success = {
                pageState.postValue(Pages.CONTENT)

            },
            handleEx = {
                pageState.postValue(Pages.NET_ERROR)
            }
        ) {
            ConsultantRepository.getInstance().fetchArticleTag()
        }
    }

    fun loadBanner() {
        launchRequestWithFlow(
            liveData = banner,
        ) {
            ConsultantRepository.getInstance().fetchBanner()
        }
    }

    /**
     * This returns the mutable holder itself, so callers can write to it as well as observe it.
     */
    fun getBanner(): MutableLiveData<List<ArticleItemEntity>> {
        return banner

    }

    fun getArticleTags(): MutableLiveData<List<Map<String, String>>?> {
        return articleTags
    }


    /**
     * No LiveData is passed, so no result of the read report is kept here; type defaults to 1.
     */
    fun readArticle(articleId: String, type: Int = 1) {
        launchRequestWithFlow {
            ConsultantRepository.getInstance().readArticle(articleId = articleId, type = type)
        }
    }
}
