/*
 * Retrofit suspend endpoints for a user's body data and body photos, each returning its payload
 * wrapped in ApiResult.
 */
package evvalix.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import app.network.result.ApiResult
import app.network.result.Resource
import com.melranor.user.bodyrecord.data.BodyRecordData
import java.util.HashMap
import okhttp3.RequestBody
import com.melranor.user.bodyrecord.data.BodyPhotoData

/**
 * 血脂 身体影像
 *
 */
interface BodyPhotoApi {

    /**
     * The id fills the path segment.
     */
    @DELETE("blood-lipid/user/body-photo/{id}")
    suspend fun deleteBodyPhoto(@Path("id") id: String): ApiResult<String>

    @POST("blood-lipid/record/add")
    suspend fun addRecord(@Body body: RequestBody): ApiResult<String>

    @GET("blood-lipid/user/body")
    suspend fun fetchBody(): ApiResult<BodyRecordData>

    /**
     * Each map entry becomes a query parameter, and the photo list comes back wrapped in Resource.
     */
    @GET("blood-lipid/user/body-photo")
    suspend fun fetchBodyPhotos(
        @QueryMap params: HashMap<String, Any>
    ): ApiResult<Resource<BodyPhotoData>>
}
