/*
 * Fetches favorite articles through the injected ContentService, with each call wrapped by
 * BaseRepository's executeRequest.
 */
package com.melranor.health.content.repo

import com.melranor.health.content.data.ArticleItemEntity
import com.melranor.network.http.BaseRepository
import javax.inject.Inject
import app.network.result.ApiResult
import app.network.result.Resource

class ContentRepository @Inject constructor(
) : BaseRepository() {

	/**
	 * Field-injected, so it must be set before getFavoriteArticles runs.
	 */
	@Inject
	lateinit var service: ContentService

	suspend fun getFavoriteArticles(page: Int, pageSize: Int): ApiResult<Resource<ArticleItemEntity>> =
		executeRequest {
			service.getFavoriteArticles(page, pageSize)
		}

}
