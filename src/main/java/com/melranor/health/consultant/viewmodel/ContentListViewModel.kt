/*
 * Pages content-center articles for one category and converts raw JSON elements into
 * ArticleItemEntity objects. onRestoreState takes the category from the bundle into queryMap and
 * then refreshes. Both refresh and loadNextPage query getContentPage with that same map.
 * convertArticles either rewrites the held list in place or returns a fresh list to the caller.
 * postAddList re-posts the same list instance so that observers see the in-place change.
 */
package com.melranor.health.consultant.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.melranor.base.viewmodel.BaseListViewModel
import com.melranor.health.consultant.entity.ContentCenterEntity
import com.melranor.health.consultant.repo.ConsultantRepository
import com.melranor.health.content.data.ArticleItemEntity

class ContentListViewModel() : BaseListViewModel<JsonElement>() {
    private var type: String? = null

    private val contentCenterData by lazy {
        // The starting value is a mutable ArrayList, and convertArticles casts the value to
        // MutableList. An immutable list stored here would make its clear call throw.
        MutableLiveData<List<ContentCenterEntity>>(ArrayList())
    }

    /**
     * This refers to the same object as contentCenterData and forces its lazy creation at
     * construction.
     */
    private val contentCenterLiveData = getContentCenterData()


    @JvmName("getContentCenterDataSource")
    private fun getContentCenterData(): MutableLiveData<List<ContentCenterEntity>> {
        return contentCenterData
    }

    fun getContentCenterLiveData(): MutableLiveData<List<ContentCenterEntity>> {
        return contentCenterLiveData
    }

    fun getType(): String? {
        return type
    }


    @Suppress("UNCHECKED_CAST")
    fun convertArticles(
        articles: List<JsonElement>?,
        reset: Boolean = true
    ): Any? {
        val list = ArrayList<Any>()
        // Null input yields an empty list, so a reset with null empties the held list.
        articles?.let {
            for (element in it) {
                val article =
                    Gson().fromJson(
                        element,
                        ArticleItemEntity::class.java
                    )
                list.add(article)
            }
        }
        if (reset) {
            //刷新
            getContentCenterData().value?.let {
                (it as MutableList<Any?>).clear()
                (it as MutableList<Any?>).addAll(list)
            }
        } else {
            return list
        }
        return null
    }


    /** Takes a refreshed first page into the held list and tells its observers. */
    fun postAddList(articles: List<JsonElement>?) {
        convertArticles(articles)
        // The list was changed in place, so posting the same instance is what notifies observers.
        contentCenterData.postValue(contentCenterData.value)
    }

    fun readArticle(articleId: String, type: Int = 1) {
        launchRequestWithFlow {
            ConsultantRepository.getInstance().readArticle(articleId = articleId, type = type)
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        bundle?.let {
            type=it.getString("type")
            // When the bundle has no "type", queryMap keeps its existing categoryCode entry, if
            // any.
            type?.apply {
                queryMap["categoryCode"]=this
            }

        }
        // Paging is reset even when the bundle is null.
        resetPaging()
    }

    override fun loadNextPage() {
        // The base class is updated first, then the next page is loaded with the same queryMap
        // used by refresh.
        super.loadNextPage()
        launchLoadMore {
            ConsultantRepository.getInstance().getContentPage(queryMap)
        }
    }

    override fun resetPaging() {
        super.resetPaging()
        launchRefresh {
            ConsultantRepository.getInstance().getContentPage(queryMap)
        }
    }


}
