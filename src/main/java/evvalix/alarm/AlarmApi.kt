/*
 * Retrofit suspend endpoints that save and fetch the exercise alarm configuration. Saving sends a
 * raw request body, and fetching parses the result as SettingClockData.
 */
package evvalix.alarm

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import com.melranor.user.setting.data.SettingClockData
import okhttp3.RequestBody
import app.network.result.ApiResult

interface AlarmApi {

    @POST("blood-lipid/exercise-alarm/save-config")
    suspend fun saveExerciseAlarmConfig(@Body body: RequestBody): ApiResult<String>

    @GET("blood-lipid/exercise-alarm/config")
    suspend fun getExerciseAlarmConfig(): ApiResult<SettingClockData>

}
