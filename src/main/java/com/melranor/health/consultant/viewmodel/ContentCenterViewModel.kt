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
        // Only the tag request drives the page state: success shows content, and any failure shows
        // the network error page.
        launchRequestWithFlow(
            state = articleTags,
            doOnSuccess = {
                getPageState().postValue(Pages.CONTENT)

            },
            doOnFailure = {
                getPageState().postValue(Pages.NET_ERROR)
            }
        ) {
            ConsultantRepository.instance.fetchArticleTags()
        }
    }

    fun loadBanner() {
        // There are no callbacks here, so a failed banner request leaves the page state as the tag
        // request set it.
        launchRequestWithFlow(
            state = banner,
        ) {
            ConsultantRepository.instance.fetchBanners()
        }
    }

    fun getBanner(): MutableLiveData<List<ArticleItemEntity>> {
        return banner

    }

    fun getArticleTags(): MutableLiveData<List<Map<String, String>>?> {
        return articleTags
    }


    fun readArticle(articleId: String, type: Int = 1) {
        // Nothing observes the result. It only reports the read, and type defaults to 1 when not
        // given.
        launchRequestWithFlow {
            ConsultantRepository.instance.readArticle(articleId = articleId, type = type)
        }
    }
}
