package evvalix.alarm

import co.a
import co.f_2
import co.o_2
import com.melranor.user.setting.data.SettingClockData
import okhttp3.z_2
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
