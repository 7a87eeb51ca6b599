/*
 * Declares the Retrofit GET endpoint for the favorite-article list, sending the page number and
 * page size as the pageNum and pageSize query parameters.
 */
package com.melranor.health.content.repo

import retrofit2.http.GET
import retrofit2.http.Query
import com.melranor.health.content.data.ArticleItemEntity
import app.network.result.ApiResult
import app.network.result.Resource

interface ContentService {

	@GET("blood-lipid/content/article/getFavoriteArticleList")
	suspend fun getFavoriteArticles(
		@Query("pageNum") pageNum: Int,
		@Query("pageSize") pageSize: Int,
	): ApiResult<Resource<ArticleItemEntity>>

}
