package evvalix.alarm

import retrofit2.http.Body as a
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import com.melranor.user.setting.data.SettingClockData
import okhttp3.RequestBody as z_2
import app.network.result.ApiResult

interface AlarmApi {

    /**
     * Saves the exercise alarm config from the given body and returns a string result.
     */
    @o_2("blood-lipid/exercise-alarm/save-config")
    suspend fun saveExerciseAlarmConfig(@a body: z_2): ApiResult<String>

    /**
     * Reads back the saved exercise alarm config.
     */
    @f_2("blood-lipid/exercise-alarm/config")
    suspend fun getExerciseAlarmConfig(): ApiResult<SettingClockData>

}
