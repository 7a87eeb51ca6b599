/*
 * Converts between ArticleItemEntity objects and LocalArticleRecord rows kept through
 * LocalArticleItemDao, storing each tag name list as a Gson JSON string. getArticleList reads all
 * rows on the IO dispatcher, decodes their tags and collects the entities into a new list. insert
 * goes the other way and writes records one at a time, while clearAll deletes every row.
 */
package com.melranor.health.content.repo

import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.melranor.health.content.data.ArticleItemEntity
import dao.LocalArticleItemDao
import entity.LocalArticleRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import reflect.TypeCapture

class LocalArticleItemRepository(localArticleItemDao: LocalArticleItemDao) {

    private val dao = localArticleItemDao

    private suspend fun queryAll() = dao.getAll()

    suspend fun clearAll() {
        dao.deleteAll()
    }

    suspend fun getArticleList(): List<ArticleItemEntity> {
        // withContext suspends until the collection finishes, so the list handed back by also is
        // already filled.
        return ArrayList<ArticleItemEntity>().also { list ->
            withContext(Dispatchers.IO) {
                queryAll().asFlow().map { article ->
                    // Tag names are stored as a JSON array string
                    val tagNameList: List<String>? = Gson().fromJson(
                        article.aTagNameListString,
                        object : TypeCapture<List<String>>() {}.type
                    )
                    // Gson yields null for a null or empty string, so a row stored with no tags
                    // comes back with the one-element list [""].
                    ArticleItemEntity(
                        articleId = article.aId,
                        title = article.aTitle,
                        coverUrl = article.aCover,
                        articleDetailPageUrl = article.adDetailPageUrl,
                        tagNameList = tagNameList ?: mutableListOf(""),
                    )
                }.collect(object : FlowCollector<ArticleItemEntity> {
                    override suspend fun emit(value: ArticleItemEntity) {
                        list.add(value)
                    }
                })
            }
        }
    }

    @WorkerThread
    suspend fun insert(list: List<ArticleItemEntity>) {
        // Each entity becomes its own dao.insert call, in list order; an empty list makes no
        // calls.
        list.asFlow().map { entity ->

            val tagNameListString = entity.tagNameList?.let {
                Gson().toJson(it)
            } ?: ""

            val localArticleItem = LocalArticleRecord(
                aId = entity.articleId,
                aTitle = entity.title,
                aCover = entity.coverUrl,
                adDetailPageUrl = entity.articleDetailPageUrl,
                aTagNameListString = tagNameListString,
            )
            localArticleItem
        }.collect { data ->
            dao.insert(data)
        }
    }
}
