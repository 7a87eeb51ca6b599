package com.melranor.health.consultant.api

import app.network.result.ApiResult
import app.network.result.Resource
import com.google.gson.JsonElement
import com.melranor.health.consultant.data.ConsultantInfoData
import com.melranor.health.consultant.data.ExerciseMessageData
import com.melranor.health.consultant.data.WeekRecordDetailData
import com.melranor.health.content.data.ArticleItemEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The suspend form of [ConsultantApi] that ConsultantRepository calls: the advisor and its messages
 * on ConsultantApi's paths, the content centre's banner, tags and articles beside the favourites of
 * ContentService.
 */
interface ConsultantService {

    @GET("blood-lipid/health-advisor/advisor")
    suspend fun consultantInfo(): ApiResult<ConsultantInfoData>

    @POST("blood-lipid/health-advisor/message")
    suspend fun exerciseMessageList(@Body body: RequestBody): ApiResult<Resource<ExerciseMessageData>>

    /** The week record of a plan's week (the current week when both are null). */
    @GET("blood-lipid/health-advisor/week/details")
    suspend fun checkExerciseWeekly(
        @Query("scheduleStateId") scheduleStateId: String?,
        @Query("weekId") weekId: Int?
    ): ApiResult<WeekRecordDetailData>

    @GET("blood-lipid/health-advisor/course-report/read")
    suspend fun readCourseReport(): ApiResult<Any?>

    @GET("blood-lipid/content/banner/list")
    suspend fun fetchBanner(): ApiResult<List<ArticleItemEntity>>

    @GET("blood-lipid/content/article/tag/list")
    suspend fun fetchArticleTag(): ApiResult<List<Map<String, String>>?>

    @POST("blood-lipid/content/article/page")
    suspend fun getContentPage(@Body body: RequestBody): ApiResult<Resource<JsonElement>>

    @GET("blood-lipid/content/article/read")
    suspend fun readArticle(@Query("articleId") articleId: String, @Query("type") type: Int): ApiResult<Any?>
}
